/*
 * One callback class that plays many unrelated roles, each reached through a different method. A
 * single target object, set by a constructor, carries the state, and each method casts it to the
 * type its role needs. An instance therefore works only for the methods that match what it was
 * built with. Roles include turning permission results into grant codes, forwarding menu events,
 * hashing a long, writing request params as JSON, keeping a versioned state atomically, scheduling
 * RecyclerView animations, recording event uploads, and sending stored crash reports once settings
 * arrive.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResultCallback implements LoaderFactory, MenuCallback, EventCallback, SuccessContinuation, ConnectionCallback, MenuListener, ContainerFunction, ResultListener, InstanceFactory, DigestUpdater, JsonParamsWriter, RemoteCallback {

    /**
     * Picks the starting target: a 16-slot concurrent map for 6, a list for 10, nothing for 15,
     * and an 8-byte buffer for 16, which updateDigest fills. Any other value gets an atomic
     * reference holding the initial state.
     */
    public ResultCallback(int kind) {
        this.kind = kind;
        switch (i) {
            case 6:
                this.target = new ConcurrentHashMap(16);
                return;
            case 10:
                this.target = new ArrayList();
                return;
            case 15:
                return;
            case 16:
                this.target = ByteBuffer.allocate(8);
                return;
            default:
                this.target = new AtomicRef(StateDefaults.initial);
                return;
        }
    }

    @Override
    public void handlePermissionResult(Object obj) {
        Map map = (Map) obj;
        FragmentHost fragmentHost = (FragmentHost) this.target;
        // keySet and values of the same map iterate in the same order, so permissions[i] pairs
        // with grantResults[i].
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            // Granted becomes 0 and denied becomes -1, the platform's PERMISSION_GRANTED and
            // PERMISSION_DENIED codes. A null value would throw when unboxed.
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        // The result pairs with the oldest outstanding request at the front of the queue. An empty
        // queue means nothing was requested, so the result is dropped with a warning.
        LaunchedFragment launchedFragment = (LaunchedFragment) fragmentHost.launchedFragments.pollFirst();
        if (launchedFragment == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = launchedFragment.who;
        if (fragmentHost.fragmentStore.findByWho(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        FidoRequestOptions fidoRequestOptions = (FidoRequestOptions) this.target;
        GmsClientBase client = (zzp) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // Wrapping the completion source lets the service's reply complete the caller's task. The
        // options sent are the ones stored in target.
        TaskResultCallback resultCallback = new TaskResultCallback(taskCompletionSource);
        ((zzs) client.getService()).zzc(resultCallback, fidoRequestOptions);
    }

    @Override
    public void onCloseMenu(MenuModel menuModel, boolean allMenusAreClosing) {
        CompatDelegate compatDelegate = (CompatDelegate) this.target;
        compatDelegate.closeMenu(menuModel);
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        boolean isEmpty = TextUtils.isEmpty(str);
        TaskHolder taskHolder = (TaskHolder) this.target;
        if (isEmpty) {
            ((SessionHost) taskHolder.sessionHost).clock.getClass();
            // An empty name is logged as an "_err" event from origin "auto" with the current
            // wall-clock time. The getClass call before it only makes a null clock fail early. A
            // non-empty name always throws.
            taskHolder.logInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        taskHolder.getClass();
        TypeErrors.raise("Unexpected call on client side");
    }

    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest messageDigest) {
        Long number = (Long) value;
        // The caller's bytes go in first and the number's eight bytes after them, in ByteBuffer's
        // default big-endian order. For example, 1L adds seven zero bytes and then 0x01.
        messageDigest.update(bytes);
        // Every call on this instance shares the eight-byte buffer, so the lock stops one thread
        // from overwriting it while another reads its array.
        synchronized (((ByteBuffer) this.target)) {
            ((Buffer) (ByteBuffer) this.target).position(0);
            // Rewinding to position 0 lets putLong fill the same eight bytes each time. Without
            // the rewind, a second call would overflow the buffer.
            messageDigest.update(((ByteBuffer) this.target).putLong(number.longValue()).array());
        }
    }

    @Override
    public void onConnectionFailed2(ClientIdentity clientIdentity) {
        GmsClientBase client = (GmsClientBase) this.target;
        // Status code 0 counts as success, so the client goes on to request its remote service
        // with its scopes. Other codes go to the failure listener, if one is set.
        if (clientIdentity.statusCode == 0) {
            client.getRemoteService(null, client.getScopes());
        } else {
            if (client.zzl() == null) {
                return;
            }
            client.zzl().onConnectionFailed(clientIdentity);
        }
    }

    @Override
    public boolean onOpenMenu(MenuModel menuModel) {
        CompatDelegate compatDelegate = (CompatDelegate) this.target;
        Window.Callback callback = compatDelegate.window.getCallback();
        // With no window callback nobody is told, but true is returned either way.
        if (callback == null) {
            return true;
        }
        callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuModel);
        return true;
    }

    @Override
    public boolean onSelectItem(MenuModel menuModel, MenuItem menuItem) {
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        ItemClickListener itemClickListener = actionMenuView.mOnMenuItemClickListener;
        if (itemClickListener != null) {
            // The first provider that handles the item ends the loop. Iterating a
            // CopyOnWriteArrayList reads a snapshot, so providers added or removed during the loop
            // are not seen.
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) ((Toolbar) ((ToolbarItemClickListener) itemClickListener).toolbar).P.c) {
                if (entry.provider.onItemSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Object invokeWith(DependencyContainer dependencyContainer) {
        return ((Invokable) this.target).invoke(dependencyContainer);
    }

    @Override
    public void writeParams(JsonWriter jsonWriter) throws IOException {
        Object debugState = AdDebugState.state;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.target;
        int length = body.length;
        String encodedBody = Base64.encodeToString(body, Base64.DEFAULT);
        // Large bodies are only written as a digest
        if (length < 10000) {
            jsonWriter.name("body").value(encodedBody);
        } else {
            // The limit applies to raw bytes. A 9,999-byte body is written inline as Base64, while
            // a 10,000-byte body is written only as an MD5 of that Base64 text.
            String digest = HashUtils.digest(encodedBody, "MD5");
            // When no digest comes back, neither body nor digest is written, and only bodylength
            // remains.
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    public ResultState getCachedResult() {
        return (ResultState) ((AtomicRef) this.target).get();
    }

    @Override
    public Object buildResult() {
        JobFactory jobFactory = (JobFactory) this.target;
        // Each new job gets the factory's four executors, both listeners and its pool, so all jobs
        // from one factory share them.
        return new LoadJob((TaskExecutor) jobFactory.diskCacheExecutor, (TaskExecutor) jobFactory.sourceExecutor, (TaskExecutor) jobFactory.unlimitedExecutor, (TaskExecutor) jobFactory.animationExecutor, (JobListener) jobFactory.jobListener, (JobListener) jobFactory.resourceListener, (JobPool) jobFactory.pool);
    }

    public void animateChange(ChildRecord childRecord, ItemBounds itemBounds, ItemBounds itemBounds2) {
        boolean scheduled;
        RecyclerView recyclerView = (RecyclerView) this.target;
        childRecord.setRecyclable(false);
        DefaultAnimator defaultAnimator = (DefaultAnimator) recyclerView.mItemAnimator;
        // With no earlier bounds, or the same left and top, the item fades in: its alpha goes to 0
        // and it waits as a pending addition. Otherwise it slides from the old corner to the new
        // one, for example from (0,100) to (0,200).
        if (itemBounds == null || (itemBounds.left == itemBounds2.left && itemBounds.top == itemBounds2.top)) {
            defaultAnimator.resetAnimation(childRecord);
            childRecord.itemView.setAlpha(0.0f);
            defaultAnimator.pendingAdditions.add(childRecord);
            scheduled = true;
        } else {
            scheduled = defaultAnimator.animateMove(childRecord, itemBounds.left, itemBounds.top, itemBounds2.left, itemBounds2.top);
        }
        // The animation runner is posted only when the animator queued something.
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }

    public void animatePersistence(ChildRecord childRecord, ItemBounds itemBounds, ItemBounds itemBounds2) {
        boolean scheduled;
        RecyclerView recyclerView = (RecyclerView) this.target;
        // The view leaves the recycler's scrap and is tracked as animating, so it stays on screen
        // while it disappears.
        recyclerView.mRecycler.unscrapView(childRecord);
        recyclerView.addAnimatingView(childRecord);
        childRecord.setRecyclable(false);
        DefaultAnimator defaultAnimator = (DefaultAnimator) recyclerView.mItemAnimator;
        defaultAnimator.getClass();
        int fromLeft = itemBounds.left;
        int fromTop = itemBounds.top;
        View view = childRecord.itemView;
        // With no end bounds, the view's current left and top become the end point. The start
        // bounds are read without a null check.
        int left = itemBounds2 == null ? view.getLeft() : itemBounds2.left;
        int top = itemBounds2 == null ? view.getTop() : itemBounds2.top;
        // A removed item, or one that did not move, is queued as a pending removal. A moved item
        // is first laid out at its end position with the same size and then animated from its
        // start.
        if (childRecord.isRemoved() || (fromLeft == left && fromTop == top)) {
            defaultAnimator.resetAnimation(childRecord);
            defaultAnimator.pendingRemovals.add(childRecord);
            scheduled = true;
        } else {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            scheduled = defaultAnimator.animateMove(childRecord, fromLeft, fromTop, left, top);
        }
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }

    public void updateState(ResultState resultState) {
        resultState.getClass();
        AtomicRef atomicRef = (AtomicRef) this.target;
        Object current;
        Object next;
        // Retry until the new state is stored atomically
        do {
            current = atomicRef.get();
            ResultState currentState = (ResultState) current;
            next = currentState;
            // The new state outright replaces a ResettableState or the initial state. It replaces
            // a VersionedState only when its version is strictly higher: with current 3, new 5 is
            // stored, but new 3 keeps 3. A TerminalState stays in place, and any other kind
            // throws.
            if (next instanceof ResettableState ? false : !AdDebugUpdater.objectsEqual(next, StateDefaults.initial)) {
                if (!(next instanceof VersionedState)) {
                    if (!(next instanceof TerminalState)) {
                        throw new UninitializedPropertyException();
                    }
                } else if (resultState.version > currentState.version) {
                    next = resultState;
                }
            } else {
                next = resultState;
            }
            CompletionState completionState = FileNames.nullValue;
            // Nulls are swapped for the FileNames.nullValue marker before the compare-and-set.
            if (current == null) {
                current = completionState;
            }
            if (next == null) {
                next = completionState;
            }
        } while (!atomicRef.compareAndSet(current, next));
    }

    @Override
    public void onPrepareMenu(MenuModel menuModel) {
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        MenuModeCallback menuModeCallback = actionMenuView.mMenuBuilderCallback;
        if (menuModeCallback != null) {
            menuModeCallback.onModeChange(menuModel);
        }
    }

    public void logEventWithParams(Bundle bundle, String name) {
        SessionHost sessionHost = (SessionHost) this.target;
        WorkerScheduler scheduler = sessionHost.scheduler;
        SessionState sessionState = sessionHost.sessionState;
        // The scheduler must be ready and the call must run on its worker thread. A disabled host
        // records nothing.
        SessionHost.checkReady(scheduler);
        scheduler.checkOnWorker();
        if (sessionHost.isDisabled()) {
            return;
        }
        String paramsText = null;
        if (!bundle.isEmpty()) {
            // An empty name becomes "auto". Bundle entries become query parameters of a URI whose
            // path is the name, so name "open" with key "a" = "1" gives open?a=1.
            if (true == name.isEmpty()) {
                name = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(name);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            paramsText = builder.build().toString();
        }
        // An empty bundle leaves the text null, so nothing is stored and the last-sent time stays
        // untouched.
        if (TextUtils.isEmpty(paramsText)) {
            return;
        }
        SessionHost.checkStateReady(sessionState);
        sessionState.lastParams.set(paramsText);
        LongPreference lastSentTime = sessionState.lastSentTime;
        sessionHost.clock.getClass();
        lastSentTime.set(System.currentTimeMillis());
    }

    public boolean isUploadDue() {
        if (hasSentBefore()) {
            SessionHost sessionHost = (SessionHost) this.target;
            sessionHost.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            SessionState sessionState = sessionHost.sessionState;
            SessionHost.checkStateReady(sessionState);
            // An upload is due only when strictly more than the configured interval has passed.
            // Last sent at 1,000 ms, now 5,000 ms and an interval of 3,000 ms gives 4,000 > 3,000,
            // so true; an interval of 4,000 would give false.
            long elapsed = currentTimeMillis - sessionState.lastSentTime.get();
            if (elapsed > sessionHost.config.getLong(null, QueryKeys.uploadInterval)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSentBefore() {
        SessionState sessionState = ((SessionHost) this.target).sessionState;
        SessionHost.checkStateReady(sessionState);
        // A last-sent time of 0 or below is read as never sent.
        return sessionState.lastSentTime.get() > 0;
    }

    @Override
    public DataLoader createLoader(SocketHolder socketHolder) {
        return new ResourceUriLoader((Resources) this.target, socketHolder.build(Uri.class, InputStream.class));
    }

    @Override
    public Task then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        DurationScaleHolder durationScaleHolder = (DurationScaleHolder) this.target;
        // Null settings skip sending cached reports, but the returned task still completes
        // successfully with null.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashReportController controller = (CrashReportController) durationScaleHolder.crashController;
        // The controller is prepared, then its stored reports are sent on its background executor,
        // and then reportsHandled is completed. trySetResult makes a second completion a no-op
        // rather than an error.
        CrashReportController.prepare(controller);
        controller.reportManager.sendReports(null, (WorkerExecutor) controller.backgroundWorker.executor);
        controller.reportsHandled.trySetResult(null);
        return Tasks.forResult(null);
    }

    public ResultCallback(FidoApiClient fidoApiClient, FidoRequestOptions fidoRequestOptions) {
        this.kind = 18;
        this.target = fidoRequestOptions;
    }

    public ResultCallback(GmsClientBase client) {
        this.kind = 2;
        Objects.requireNonNull(client);
        this.target = client;
    }

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
