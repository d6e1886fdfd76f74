/*
 * Packs many unrelated roles into one holder with three untyped slots, first, second and third,
 * plus an int kind. Each constructor sets kind and stores its role's objects in the slots, and
 * each instance method casts the slots back to the types its role needs. The roles include
 * building and checking a WebSocket handshake, handling upload results, building WorkManager
 * requests, reading styled attributes, querying the SystemIdInfo table, keeping view models,
 * ordering interval keys and rate-limiting telemetry. An instance method works only on a holder
 * built by the matching constructor; on any other it fails on a cast or a null slot.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.work.OverwritingInputMerger;
import androidx.work.impl.WorkDatabase_Impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal._HeadersCommonKt;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.url._UrlKt;

public final class MultiRoleHolder implements ValueFactory, ValueProvider, ChildLookup, ListenResultHandler,
        SgtmUploadCallback, BatchUploadCallback {

    public static MultiRoleHolder sharedInstance;
    public static MultiRoleHolder fallbackInstance;
    // Selects the role of this instance; the three slots below are read according to it.
    public int kind;
    public Object second;

    /**
     * Starts a work-request builder (kind 3). A random id goes in first, a spec for that id and
     * the worker class in second, and a tag set seeded with the class name in third.
     * createWorkRequest reads these slots and then renews them.
     */
    public MultiRoleHolder(Class cls) {
        kind = 3;
        HashSet set = new HashSet<>();
        third = set;
        first = UUID.randomUUID();
        second = new WorkSpecRecord(((UUID) first).toString(), cls.getName());
        set.add(cls.getName());
        ((WorkSpecRecord) second).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    /**
     * The returned kind 11 holder owns the TypedArray, which must go back through
     * recycleAttributes once all reads are done; defStyleRes is passed as 0.
     */
    public static MultiRoleHolder createFromAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new MultiRoleHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * Header names are looked up in lower case and values are compared exactly, so keys and values
     * must already be lower-cased. A missing header yields null, fails equals and throws. Upgrade
     * is checked before Connection.
     */
    public static void checkHandshakeHeaders(HashMap map) {
        if (!"websocket".equals(map.get("upgrade"))) {
            throw new HandshakeException("connection failed: missing header field in server handshake: Upgrade");
        }
        if (!"upgrade".equals(map.get("connection"))) {
            throw new HandshakeException("connection failed: missing header field in server handshake: Connection");
        }
    }

    /**
     * Reads the three characters at offsets 9 to 11, the code after "HTTP/1.1 ": "HTTP/1.1 101
     * Switching Protocols" gives 101 and passes. 407 and 404 get their own messages, and any other
     * code gets a generic message carrying the number. A line shorter than 12 characters, or one
     * with non-digits there, throws from substring or parseInt instead.
     */
    public static void checkStatusLine(String statusLine) {
        int statusCode = Integer.parseInt(statusLine.substring(9, 12));
        if (statusCode == 407) {
            throw new HandshakeException("connection failed: proxy authentication not supported");
        }
        if (statusCode == 404) {
            throw new HandshakeException("connection failed: 404 not found");
        }
        if (statusCode != 101) {
            throw new HandshakeException(TextFormat.withNumber(statusCode, "connection failed: unknown status code "));
        }
    }

    /**
     * Finds the child nearest to post: after it in comparator order, or before it when reverse is
     * set. Candidates come from the pending writes under the ref's path, used directly when they
     * fully define a node. Otherwise the writes are applied over the server node, taken from third
     * or else completed from second. With no server node the result is null.
     */
    @Override
    public KeyedNode findClosestEntry(NodeComparator comparator, KeyedNode post, boolean reverse) {
        TreeNode serverNode = (TreeNode) third;
        if (serverNode == null) {
            serverNode = ((MultiRoleRef) second).completeNode();
        }
        MultiRoleRef ref = (MultiRoleRef) first;
        CompositeRef tree = (CompositeRef) ref.secondary;
        NodePath path = (NodePath) ref.primary;
        PendingWrites writes = ((PendingWrites) tree.content).childWrites(path);
        Iterable candidates = writes.completeNode(NodePath.EMPTY);
        KeyedNode best = null;
        if (candidates == null) {
            if (serverNode == null) {
                return best;
            }
            candidates = writes.apply(serverNode);
        }
        // A candidate is kept only if it is strictly past post and nearer than the current best.
        // With integer order and post 5, candidates 3, 7, 6 give 7 and then 6 going forward; in
        // reverse, candidates 3, 4, 7 give 3 and then 4.
        for (KeyedNode candidate : (Iterable<KeyedNode>) candidates) {
            if ((reverse ? comparator.compare(post, candidate) : comparator.compare(candidate, post)) > 0
                    && (best == null || (reverse ? comparator.compare(best, candidate) : comparator.compare(candidate, best)) < 0)) {
                best = candidate;
            }
        }
        return best;
    }

    @Override
    public void onUploadResult(String tag, int status, Throwable error, byte[] body, Map headers) {
        // Kind 24 hands the result to the collector handler, with first as the app id and second
        // as the list. Any other kind treats second as a queued batch row and handles it here.
        switch (kind) {
            case 24:
                ((UploadService) third).onCollectorUploadResult(true, status, error, body, (String) first, (ArrayList) second);
                return;
            default: {
                long rowId = ((QueuedBatch) second).rowId;
                UploadService service = (UploadService) third;
                String appId = (String) first;
                service.scheduler().checkOnThread();
                service.checkInitialized();
                try {
                    // A null body becomes an empty array so that the text snippet below can always
                    // be built.
                    if (body == null) {
                        body = new byte[0];
                    }
                    // Only 200 or 204 with no exception counts as success; an exception alongside
                    // 200 still takes the retry path.
                    if ((status == 200 || status == 204) && error == null) {
                        UploadStore store = service.store;
                        UploadService.checkRegistered(store);
                        store.deleteQueuedBatch(rowId);
                        service.log().verbose.logWith(appId, "Successfully uploaded batch from upload queue. appId, status", status);
                        NetworkState network = service.network;
                        UploadService.checkRegistered(network);
                        // When the device is online and the app still has queued batches, the next
                        // one is uploaded at once. The finally block runs only after that call
                        // returns.
                        if (network.isNetworkConnected()) {
                            UploadStore store2 = service.store;
                            UploadService.checkRegistered(store2);
                            if (store2.hasQueuedBatches(appId)) {
                                service.uploadQueued(appId);
                                return;
                            }
                        }
                        service.scheduleUpload();
                        return;
                    }
                    String responseText = new String(body, StandardCharsets.UTF_8);
                    // At most 32 characters of the body are logged, and only when there is no
                    // exception to log instead.
                    String snippet = responseText.substring(0, Math.min(32, responseText.length()));
                    service.log().warn.logAll("Network upload failed. Will retry later. appId, status, error", appId, status,
                            error == null ? snippet : error);
                    UploadStore store3 = service.store;
                    UploadService.checkRegistered(store3);
                    // The batch stays queued with its retry count raised, and another upload is
                    // scheduled.
                    store3.incrementRetry(rowId);
                    service.scheduleUpload();
                } finally {
                    // Runs on every exit path, including the early returns above.
                    service.uploading = false;
                    service.finishUploading();
                }
                return;
            }
        }
    }

    /**
     * Maps an sgtm upload response to an outcome and stores a status update for the row. It then
     * hands the outcome to the waiting thread through the AtomicReference in second.
     */
    @Override
    public void onUploadComplete(int status, Throwable error, byte[] body) {
        UploadOutcome outcome;
        SgtmUploadTask task = (SgtmUploadTask) first;
        task.checkOnWorkerThread();
        UploadRow row = (UploadRow) third;
        if ((status == 200 || status == 204 || status == 304) && error == null) {
            EventLog log = ((MeasurementRuntime) task.runtime).log;
            MeasurementRuntime.checkInitialized(log);
            log.verbose.log("[sgtm] Upload succeeded for row_id", row.rowId);
            outcome = UploadOutcome.SUCCESS;
        } else {
            EventLog log = ((MeasurementRuntime) task.runtime).log;
            MeasurementRuntime.checkInitialized(log);
            log.error.logAll("[sgtm] Upload failed for row_id. response, exception", row.rowId, status, error);
            // The flag is a comma-separated list matched by exact string. With "429,503", status
            // 503 gives BACKOFF and 500 gives FAILURE; a space after a comma would keep that code
            // from matching.
            if (Arrays.asList(((String) MeasurementFlags.SGTM_RETRY_STATUS_CODES.get(null)).split(",")).contains(String.valueOf(status))) {
                outcome = UploadOutcome.BACKOFF;
            } else {
                outcome = UploadOutcome.FAILURE;
            }
        }
        AtomicReference result = (AtomicReference) second;
        StorageClient storage = ((MeasurementRuntime) task.runtime).storageClient();
        long rowId;
        UploadStatusUpdate update = new UploadStatusUpdate(rowId = row.rowId, outcome.code, row.uploadMetadata);
        storage.checkOnWorkerThread();
        storage.checkInitialized();
        AppInfo appInfo = storage.snapshot(true);
        // The row's new status is posted as a task before the waiter is woken.
        storage.post(new KindedTask(storage, appInfo, update, 22));
        EventLog log = ((MeasurementRuntime) task.runtime).log;
        MeasurementRuntime.checkInitialized(log);
        log.verbose.logWith(rowId, "[sgtm] Updated status for row_id", outcome);
        // Setting the value and calling notifyAll under the result's monitor wakes any thread
        // waiting on that same object, and that thread then sees the outcome.
        synchronized (result) {
            result.set(outcome);
            result.notifyAll();
        }
    }

    /**
     * Returns a bundle holding the current id, spec and tags, then renews the id and spec so the
     * holder can build another request.
     */
    public WorkRequestBundle createWorkRequest() {
        UUID uuid = (UUID) first;
        WorkSpecRecord spec = (WorkSpecRecord) second;
        HashSet set = (HashSet) third;

        WorkRequestBundle workTask = new WorkRequestBundle();
        workTask.id = uuid;
        workTask.spec = spec;
        workTask.tags = set;

        WorkConstraints constraints = spec.constraints;
        // Because && binds tighter than ||, the SDK 24 check guards only the content trigger
        // count. The battery, charging and idle constraints count on every version.
        boolean hasContentUriTriggers = Build.VERSION.SDK_INT >= 24
                && constraints.contentTriggers.triggers.size() > 0
                || constraints.requiresBatteryNotLow
                || constraints.requiresCharging
                || constraints.requiresDeviceIdle;
        // An expedited request with any of these constraints is refused with a warning and null,
        // and first and second stay unchanged.
        if (((WorkSpecRecord) second).expedited && hasContentUriTriggers) {
            Logs.warn("Expedited jobs only support network and storage constraints");
            return null;
        }

        // Start a new id and a copy of the current spec for the next request
        first = UUID.randomUUID();
        // Every default set on the next spec here is replaced by a source value further down.
        WorkSpecRecord source = (WorkSpecRecord) second;
        WorkSpecRecord nextSpec = new WorkSpecRecord();
        nextSpec.state = 1;
        nextSpec.output = nextSpec.input = WorkData.EMPTY;
        nextSpec.constraints = WorkConstraints.NONE;
        nextSpec.backoffPolicy = 1;
        nextSpec.backoffDelayDuration = 30000L;
        nextSpec.scheduleRequestedAt = -1L;
        nextSpec.outOfQuotaPolicy = 1;
        nextSpec.id = source.id;
        nextSpec.workerClassName = source.workerClassName;
        nextSpec.state = source.state;
        nextSpec.inputMergerClassName = source.inputMergerClassName;
        nextSpec.input = new WorkData(source.input);
        nextSpec.output = new WorkData(source.output);
        nextSpec.initialDelay = source.initialDelay;
        nextSpec.intervalDuration = source.intervalDuration;
        nextSpec.flexDuration = source.flexDuration;
        WorkConstraints sourceConstraints = source.constraints;
        // The constraints get a new object that takes the source values, but the content trigger
        // object itself is shared with the source.
        WorkConstraints copy = new WorkConstraints(0);
        copy.networkType = 1;
        copy.triggerContentUpdateDelay = -1L;
        copy.triggerMaxContentDelay = -1L;
        copy.contentTriggers = new ContentTriggers();
        copy.requiresCharging = sourceConstraints.requiresCharging;
        copy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle;
        copy.networkType = sourceConstraints.networkType;
        copy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow;
        copy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow;
        copy.contentTriggers = sourceConstraints.contentTriggers;
        nextSpec.constraints = copy;
        nextSpec.runAttemptCount = source.runAttemptCount;
        nextSpec.backoffPolicy = source.backoffPolicy;
        nextSpec.backoffDelayDuration = source.backoffDelayDuration;
        nextSpec.periodStartTime = source.periodStartTime;
        nextSpec.minimumRetentionDuration = source.minimumRetentionDuration;
        nextSpec.scheduleRequestedAt = source.scheduleRequestedAt;
        nextSpec.expedited = source.expedited;
        nextSpec.outOfQuotaPolicy = source.outOfQuotaPolicy;
        // The tag set in third is not replaced, so the returned bundle and the next request hold
        // the same set object.
        second = nextSpec;
        // The copied spec takes the new id, so the next request built here differs in id from the
        // returned one.
        nextSpec.id = ((UUID) first).toString();
        return workTask;
    }

    /**
     * Kind 5: third maps types to encoders. The EventBatch encoder must be registered there, or
     * EncodingException is thrown and encoding is not attempted.
     */
    public void encode(EventBatch batch, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        HashMap map;
        StreamEncoder encoderContext = new StreamEncoder(byteArrayOutputStream, map = (HashMap) third, (HashMap) first,
                (FallbackEncoder) second);
        ObjectEncoder encoder = (FallbackEncoder) map.get(EventBatch.class);
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(EventBatch.class));
        }
        encoder.encode(batch, encoderContext);
    }

    public void execute(Runnable runnable) {
        ((SerialExecutor) first).execute(runnable);
    }

    /**
     * Returns the model stored under key when it is an instance of cls. A missing entry (null) or
     * one of another class leads to creating a new model.
     */
    public StoredViewModel getOrCreateViewModel(Class cls, String key) {
        ModelFactory factory = (ModelFactory) second;
        ModelStore store = (ModelStore) first;
        LinkedHashMap linkedHashMap = store.models;
        StoredViewModel existing = (StoredViewModel) linkedHashMap.get(key);
        if (cls.isInstance(existing)) {
            SavedStateModelFactory savedStateFactory;
            if (factory instanceof SavedStateModelFactory) {
                savedStateFactory = (SavedStateModelFactory) factory;
            } else {
                savedStateFactory = null;
            }
            // A reused model is attached to saved state only when the factory is a
            // SavedStateModelFactory that has a lifecycle.
            if (savedStateFactory != null) {
                androidx.lifecycle.LifecycleRegistry lifecycle = savedStateFactory.lifecycle;
                if (lifecycle != null) {
                    StateRegistry registry = savedStateFactory.savedStateRegistry;
                    StateHandles.attachIfNeeded(existing, registry, lifecycle);
                }
            }
            return existing;
        }
        MutableExtras extras = new MutableExtras((CreationExtras) third);
        ExtrasKeys viewModelKey = ExtrasKeys.VIEW_MODEL_KEY;
        ((LinkedHashMap) extras.map).put(viewModelKey, key);
        StoredViewModel created;
        try {
            created = factory.createWithExtras(cls, extras);
        } catch (AbstractMethodError e) {
            created = factory.create(cls);
        }
        // Storing replaces any old entry under the key, and that entry is then cleared. Asking for
        // class B at a key holding an A leaves a B stored and the A cleared.
        StoredViewModel replaced = (StoredViewModel) linkedHashMap.put(key, created);
        if (replaced != null) {
            replaced.clear();
        }
        return created;
    }

    @Override
    public Object get() {
        // Each call builds a new object from the three slot providers. Kinds 6 and 8 have their
        // own cases, and every other kind builds an EventRuntime.
        switch (kind) {
            case 6: {
                Context context = (Context) ((InstanceProvider) first).get();
                WallClock wallClock = (WallClock) ((InstanceProvider) second).get();
                UptimeClock uptimeClock = (UptimeClock) ((KindedProvider) third).get();
                return new CompositeRef(context, wallClock, uptimeClock, 25, false);
            }
            case 8: {
                EventStoreRef eventStore = (EventStoreRef) ((InstanceProvider) first).get();
                WorkScheduler scheduler = (WorkScheduler) ((InstanceProvider) second).get();
                SchedulerConfig config = (SchedulerConfig) ((ConfigProvider) third).get();
                return new SchedulingHelper(eventStore, scheduler, config);
            }
            default: {
                KindedProvider provider = new KindedProvider(23);
                KindedClock clock = new KindedClock(19);
                EventStorage storage = (EventStorage) ((CachingProvider) first).get();
                BackendRegistry registry = (BackendRegistry) ((LazyRef) second).get();
                SelfRef self = (SelfRef) ((SelfRef) third).get();
                return new EventRuntime(provider, clock, storage, registry, self);
            }
        }
    }

    /**
     * Kind 11: a resource id is resolved through CompatResources first. An id of 0 or a null
     * result falls back to the TypedArray's own reading.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = CompatResources.getColorStateList((Context) first, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.second;
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            return DrawableResources.getDrawable(((Context) this.first), resourceId);
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Unlike getDrawable, this has no TypedArray fallback: a missing value or id 0 gives null. The
     * load holds the loader's lock.
     */
    public Drawable getDrawableFromResource(int index) {
        if (((TypedArray) second).hasValue(index)) {
            int resourceId = ((TypedArray) second).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableLoader loader = DrawableLoader.get();
                Context context = (Context) first;
                Drawable drawable;
                synchronized (loader) {
                    drawable = loader.resources.loadDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * The scratch TypedValue in third is made on first use and then reused. An id of 0 or a
     * restricted context returns null without loading.
     */
    public Typeface getFont(int index, int style, FontLoadCallback callback) {
        int resourceId = ((TypedArray) second).getResourceId(index, 0);
        if (resourceId != 0) {
            if (this.third == null) {
                this.third = new TypedValue();
            }
            Context context = (Context) this.first;
            TypedValue typedValue = (TypedValue) this.third;
            ThreadLocal threadLocal = FontResources.TEMP_VALUE;
            if (!context.isRestricted()) {
                return FontResources.loadFont(context, resourceId, typedValue, style, callback, true, false);
            }
        }
        return null;
    }

    /**
     * Builds the handshake request to be sent to the server.
     * @return the bytes of the handshake.
     */
    public byte[] buildHandshakeRequest() {
        // For this role, first is the target URI, second the Sec-WebSocket-Key value and third the
        // extra headers.
        HashMap mAdditionalHeaders = (HashMap) this.third;
        URI mURI = (URI) this.first;

        String uriPath = mURI.getPath();
        String query = mURI.getQuery();
        String path = TextBuilders.startWith(uriPath).append(query == null ? "" : "?".concat(query)).toString();

        String host = mURI.getHost();
        // getPort returns -1 when the URI has no port, and Host is then the bare host; with port
        // 8080 it is "host:8080".
        String hostHeader = mURI.getPort() != -1
                ? TextFormat.builderOf(host, ":").append(mURI.getPort()).toString()
                : host;

        // A LinkedHashMap keeps insertion order, so these five headers are written first and in
        // this order.
        LinkedHashMap headerMap = new LinkedHashMap<>();
        headerMap.put("Host", hostHeader);
        headerMap.put("Upgrade", "websocket");
        headerMap.put("Connection", "Upgrade");
        headerMap.put("Sec-WebSocket-Version", "13");
        headerMap.put("Sec-WebSocket-Key", (String) this.second);

        for (String key : (Set<String>) mAdditionalHeaders.keySet()) {
            // An extra header cannot replace a built-in one with the same exact-case name. The
            // other extras follow in their HashMap's iteration order.
            if (!headerMap.containsKey(key)) {
                headerMap.put(key, (String) mAdditionalHeaders.get(key));
            }
        }

        StringBuilder requestLine = TextBuilders.startWith(TextBuilders.concat("GET ", path, " HTTP/1.1\r\n"));

        String requestString = new String();
        // Each pass appends one "Name: value\r\n" line, such as "Upgrade: websocket\r\n".
        for (String key : (Set<String>) headerMap.keySet()) {
            requestString = TextBuilders.finish(new StringBuilder().append(requestString).append(key).append(": "),
                    (String) headerMap.get(key), "\r\n");
        }

        // The final "\r\n" adds the empty line that ends the header block. The text is encoded
        // with the platform default charset.
        byte[] requestBytes = requestLine.append(requestString).toString().concat("\r\n")
                .getBytes(Charset.defaultCharset());
        byte[] handshake = new byte[requestBytes.length];
        System.arraycopy(requestBytes, 0, handshake, 0, requestBytes.length);
        return handshake;
    }

    /**
     * Builds the path from the root down, with each holder adding its key after its parent's path.
     * A root without a key yields EMPTY, so child a and then grandchild b give a/b. A holder that
     * has a parent must have a key, or checkArgument fails.
     */
    public NodePath getParentIdSpec() {
        MultiRoleHolder parent = (MultiRoleHolder) second;
        ChildKey key = (ChildKey) first;
        if (parent != null) {
            Checks.checkArgument(key != null);
            return parent.getParentIdSpec().child(key);
        }
        if (key != null) {
            return new NodePath(key);
        }
        return NodePath.EMPTY;
    }

    /**
     * Binds workSpecId, or null when it is absent, to the single parameter. Returns the first
     * matching row, or null when none matches. Must not be called on the main thread.
     */
    public SystemIdRecord getSystemIdInfo(String workSpecId) {
        BaseDatabase __db = (WorkDatabase_Impl) this.first;
        RoomQuery _statement = RoomQuery.acquire(1,
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (workSpecId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, workSpecId);
        }
        __db.assertNotMainThread();
        Cursor _cursor = QueryRunner.query(__db, _statement);
        SystemIdRecord _result;
        try {
            int _cursorIndexOfWorkSpecId = Cursors.columnIndexOrThrow(_cursor, "work_spec_id");
            int _cursorIndexOfSystemId = Cursors.columnIndexOrThrow(_cursor, "system_id");
            if (_cursor.moveToFirst()) {
                String _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId);
                int _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                _result = new SystemIdRecord(_tmpWorkSpecId, _tmpSystemId);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped and the transaction ends without being
     * marked successful.
     */
    public void insertSystemIdInfo(SystemIdRecord systemIdInfo) {
        BaseDatabase __db = (WorkDatabase_Impl) this.first;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            ((EntityAdapter) second).insert(systemIdInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * With no error, a tagged query (second not null) runs operation 2 with its tag, and an
     * untagged one runs operation 1 with its path, both through the tree's persistence. With an
     * error, the failure is logged, the registration is removed and that removal's list is
     * returned.
     */
    public List listen(SyncError error) {
        SyncTree mSyncTree = (SyncTree) this.third;
        TransactionRunner mPersistenceManager = mSyncTree.persistence;
        ListenRegistration registration = (ListenRegistration) this.first;
        if (error == null) {
            QuerySpec spec = registration.spec;
            QueryTag mQuery = (QueryTag) this.second;
            if (mQuery != null) {
                return (List) mPersistenceManager.run(new SyncOperation(2, mSyncTree, mQuery));
            }
            NodePath path = spec.path;
            return (List) mPersistenceManager.run(new SyncOperation(1, mSyncTree, path));
        }
        mSyncTree.log.warn("Listen at " + registration.spec.path + " failed: " + error.toString());
        return mSyncTree.removeRegistration(registration.spec, null, error);
    }

    /**
     * The previous runnable in third runs directly before the next one is posted, so its event is
     * dispatched first. The new runnable goes to the front of the handler's queue and is kept in
     * third for the next call.
     */
    public void postUpdate(LifecycleEvent msg) {
        DispatchRunnable oldRunnable = (DispatchRunnable) third;
        if (oldRunnable != null) {
            oldRunnable.run();
        }
        DispatchRunnable command = new DispatchRunnable((androidx.lifecycle.LifecycleRegistry) first, msg);
        third = command;
        ((Handler) second).postAtFrontOfQueue(command);
    }

    /**
     * After this the TypedArray in second must not be read, so every attribute getter on this
     * holder has to run before it.
     */
    public void recycleAttributes() {
        ((TypedArray) second).recycle();
    }

    /**
     * The delete statement in third is acquired for this call and given back in finally, after the
     * transaction ends.
     */
    public void deleteSystemIdInfo(String workSpecId) {
        BaseDatabase __db = (WorkDatabase_Impl) this.first;
        __db.assertNotMainThread();
        SharedStatement _stmt = (DeleteByIdStatement) this.third;
        BoundStatement _stmtAcquire = _stmt.acquire();
        if (workSpecId == null) {
            _stmtAcquire.bindNull(1);
        } else {
            _stmtAcquire.bindString(1, workSpecId);
        }
        __db.beginTransaction();
        try {
            _stmtAcquire.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            _stmt.release(_stmtAcquire);
        }
    }

    @Override
    public String toString() {
        int currentKind = kind;
        String separator = "";
        // Kind 2 prints first and then the values linked from the head node in second: name Point
        // with values 1 and x gives "Point{1, x}". Kind 13 prints the key name, or <anon> without
        // a key, then the tree indented by tabs.
        switch (currentKind) {
            case 2: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                ValueNode node = (ValueNode) ((ValueNode) this.second).next;
                while (node != null) {
                    Object value = node.value;
                    builder.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping the array in Object[] lets deepToString format primitive and
                        // nested arrays. Cutting the outer brackets makes int[]{1, 2} print as
                        // "[1, 2]".
                        String arrayText = Arrays.deepToString(new Object[]{value});
                        builder.append(arrayText, 1, arrayText.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    node = (ValueNode) node.next;
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            case 13: {
                ChildKey key = (ChildKey) this.first;
                return TextBuilders.builderOf("", key == null ? "<anon>" : key.name, "\n")
                        .append(((IndexedTree) third).format("\t")).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 21: keeps three parallel lists ordered by left bound, then by right bound. The new
     * entry goes before the first one with a larger left, or an equal left and a larger right, so
     * equal pairs keep insertion order. With lefts [1, 3] and rights [5, 4], adding (3, 2) stops
     * at index 1, giving lefts [1, 3, 3] and rights [5, 2, 4].
     */
    public void insertSorted(String key, double left, double right) {
        ArrayList rightBoundaries = (ArrayList) second;
        ArrayList leftBoundaries = (ArrayList) third;
        int insertIndex = 0;
        ArrayList keys;
        while (true) {
            keys = (ArrayList) first;
            if (insertIndex >= keys.size()) {
                break;
            }
            double insertLeft = (Double) leftBoundaries.get(insertIndex);
            double insertRight = (Double) rightBoundaries.get(insertIndex);
            if (left < insertLeft || insertLeft == left && right < insertRight) {
                break;
            }
            insertIndex++;
        }
        keys.add(insertIndex, key);
        leftBoundaries.add(insertIndex, Double.valueOf(left));
        rightBoundaries.add(insertIndex, Double.valueOf(right));
    }

    /**
     * Kind 22, synchronized so that concurrent calls run one at a time. Third starts at -1, which
     * lets a report through. With a stored value of 1,000,000, a call at 2,500,000 (gap 1,500,000
     * ms) is skipped, but one at 2,900,000 (gap 1,900,000) is logged.
     */
    public synchronized void reportMetric(long startTime, int statusCode, int elapsed, long endTime) {
        ((MeasurementRuntime) first).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong lastFailure = (AtomicLong) third;
        // Skip reporting for 30 minutes after a failed attempt
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            TelemetryLoggingClient client = (TelemetryLoggingClient) second;
            List list = Arrays.asList(new MethodInvocationRecord[]{
                    new MethodInvocationRecord(36301, statusCode, 0, startTime, endTime, null, null, 0, elapsed)});
            // The failure listener receives this holder and this call's elapsed-realtime value.
            client.log(new TelemetryPayload(0, list))
                    .addOnFailureListener(new TelemetryFailureListener(this, elapsedRealtime));
            return;
        }
    }

    public MultiRoleHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 19 puts the shared immutable empty list in both first and second. Kind 21 gives
     * insertSorted three separate lists. Any other kind leaves the slots null.
     */
    public MultiRoleHolder(int i) {
        kind = i;
        switch (i) {
            case 19:
                second = first = Collections.EMPTY_LIST;
                return;
            case 21:
                first = new ArrayList<>();
                second = new ArrayList<>();
                third = new ArrayList<>();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 22 for reportMetric: third starts at -1, second is a telemetry client for the
     * measurement:api options and first is the runtime.
     */
    public MultiRoleHolder(Context context, MeasurementRuntime runtime) {
        kind = 22;
        third = new AtomicLong(-1L);
        TelemetryOptions options = new TelemetryOptions("measurement:api");
        ClientSettings settings = ClientSettings.DEFAULT;
        ClientApi api = TelemetryLoggingClient.API;
        this.second = new TelemetryLoggingClient(context, null, api, options, settings);
        first = runtime;
    }

    public MultiRoleHolder(EncoderConfig config) {
        kind = 5;
        third = new HashMap<>();
        first = new HashMap<>();
        second = config;
    }

    /**
     * Kind 10 for the SystemIdInfo methods: the database, an insert adapter and a shared delete
     * statement, all built on the same database.
     */
    public MultiRoleHolder(WorkDatabase_Impl workDatabase_Impl) {
        kind = 10;
        first = workDatabase_Impl;
        second = new EntityAdapter(workDatabase_Impl, 2);
        this.third = new DeleteByIdStatement(workDatabase_Impl, 0);
    }

    /**
     * Kind 7 for postUpdate: Handler() binds to the looper of the thread that builds this, so that
     * thread must have one.
     */
    public MultiRoleHolder(LifecycleOwnerRef owner) {
        kind = 7;
        first = new androidx.lifecycle.LifecycleRegistry(owner);
        second = new Handler();
    }

    /**
     * Kind 18: a main-looper Handler, a poster created with this holder, and the executor that
     * execute hands work to.
     */
    public MultiRoleHolder(ExecutorService service) {
        kind = 18;
        second = new Handler(Looper.getMainLooper());
        third = new MainThreadPoster(this, 1);
        first = new SerialExecutor(service);
    }

    /**
     * Kind 15 for getOrCreateViewModel: the store, the factory and the extras that new models are
     * created with.
     */
    public MultiRoleHolder(ModelStore store, ModelFactory factory, CreationExtras extras) {
        kind = 15;
        this.first = store;
        this.second = factory;
        this.third = extras;
    }

    public MultiRoleHolder(ModelStore store, ModelFactory factory) {
        this(store, factory, EmptyExtras.INSTANCE);
    }

    public MultiRoleHolder(Context context, TypedArray typedArray) {
        kind = 11;
        first = context;
        second = typedArray;
    }

    public MultiRoleHolder(Runnable runnable) {
        kind = 0;
        second = new CopyOnWriteArrayList<>();
        third = new HashMap<>();
        first = runnable;
    }

    public MultiRoleHolder(Context context, LocationManager locationManager) {
        kind = 14;
        this.third = new LocationStateCache();
        this.first = context;
        this.second = locationManager;
    }

    /**
     * Kind 9 for listen: second is the tag the tree gives the registration's query, and it may be
     * null, which listen checks.
     */
    public MultiRoleHolder(SyncTree syncTree, ListenRegistration registration) {
        kind = 9;
        third = syncTree;
        first = registration;
        second = syncTree.tagFor(registration.spec);
    }

    /**
     * The slot order differs from the general constructor: the first argument goes to third, the
     * Serializable to first and the third argument to second.
     */
    public MultiRoleHolder(Object obj, Serializable serializable, Object obj2, int i) {
        kind = i;
        third = obj;
        first = serializable;
        second = obj2;
    }

    /**
     * Kind 2 for toString: second and third start as one shared head node. toString begins at the
     * head's next, so the head's own value is never printed.
     */
    public MultiRoleHolder(String str) {
        kind = 2;
        third = second = new ValueNode(24);
        this.first = str;
    }
}
