/*
 * Packs many unrelated callbacks into one Runnable. A constructor fixes kind, target and payload,
 * and run() switches on kind, casting target and payload to the types that branch needs, so a kind
 * paired with the wrong objects fails with ClassCastException. Kinds outside 0 to 28, including
 * the 29 set by the app-name constructor, reach run()'s default branch. Kind 15 and kind 20 keep
 * state in payload across steps, and kind 20 shares queue and workerState with a SerialExecutor
 * under the queue's lock. Kinds 15 and 22 reschedule this same instance.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.internal.ads.zzduc;
import com.google.android.gms.internal.ads.zzhav;
import com.google.android.gms.internal.base.zao;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.auth.FirebaseAuth;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/** Runnable whose work is selected by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * The object the selected branch acts on. Its runtime type must match the kind, for example a
     * SerialExecutor for kind 20 or a SwipeDismissBehavior for kind 22.
     */
    public final Object target;
    /**
     * Chooses the branch in run() and toString() and never changes after construction.
     */
    public final int kind;
    /**
     * Not final because run() rewrites it. Kind 15 replaces it with each next task, and kind 20
     * sets it to the polled task and back to null once that task returns.
     */
    public Object payload;

    /**
     * Builds the kind 29 job, which run() handles in its default branch by looking up the auth
     * instance for the named app. The name goes through Checks.checkNotEmpty before it is stored.
     */
    public DispatchRunnable(TokenRefresher refresher, String appName) {
        this.kind = 29;
        this.target = refresher;
        Checks.checkNotEmpty(appName);
        this.payload = appName;
    }

    /**
     * Generic form taking target first and kind third; the boolean is not read.
     */
    public DispatchRunnable(Object target, Object payload, int kind, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other generic constructor but takes kind first and target last,
     * so argument order matters when choosing between them.
     */
    public DispatchRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kind 20 worker over the executor's queue. Payload starts null, which toString reports as a
     * state rather than a running task.
     */
    public DispatchRunnable(SerialExecutor executor) {
        this.kind = 20;
        this.target = executor;
    }

    /**
     * Kind 22 settle loop; the view is where run() re-posts this runnable.
     */
    public DispatchRunnable(SwipeDismissBehavior behavior, View view, boolean unused) {
        this.kind = 22;
        this.target = behavior;
        this.payload = view;
    }

    @Override
    public String toString() {
        // Only kinds 0 and 20 get a custom description; every other kind falls back to Object's
        // default.
        switch (this.kind) {
            case 0:
                // The trigger callback from target is placed in a new node linked into a holder
                // named after this class, and the holder's own toString produces the text.
                MultiRoleHolder holder = new MultiRoleHolder(DispatchRunnable.class.getSimpleName());
                ValueNode node = new ValueNode(24);
                ((ValueNode) holder.third).ref = node;
                holder.third = node;

                node.value = (TriggerUriCallback) this.target;
                return holder.toString();
            case 20:
                final String description;
                final Runnable running = (Runnable) this.payload;
                // While runTasks is executing a task, payload holds it and that task is printed.
                // Otherwise workerState is mapped to a name: state 3 gives
                // SequentialExecutorWorker{state=QUEUED}, and any value outside 1 to 4 prints
                // state=null.
                if (running != null) {
                    description = "SequentialExecutorWorker{running=" + running + "}";
                } else {
                    final String state;
                    switch (((SerialExecutor) this.target).workerState) {
                        case 1:
                            state = "IDLE";
                            break;
                        case 2:
                            state = "QUEUING";
                            break;
                        case 3:
                            state = "QUEUED";
                            break;
                        case 4:
                            state = "RUNNING";
                            break;
                        default:
                            state = "null";
                            break;
                    }

                    description = "SequentialExecutorWorker{state=" + state + "}";
                }

                return description;
            default:
                return super.toString();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Completes one trigger registration. Target is the callback and payload is the future
            // whose outcome is checked first.
            case 0:
                final TriggerUriCallback triggerCallback = (TriggerUriCallback) this.target;
                final ResultFuture registration = (ResultFuture) this.payload;

                // A failed future goes to onFailure, with ExecutionException unwrapped to its
                // cause. The break then skips every success step below.
                try {
                    FutureUtils.getDone(registration);
                } catch (final ExecutionException e) {
                    triggerCallback.onFailure(e.getCause());
                    break;
                } catch (final RuntimeException | Error failure) {
                    triggerCallback.onFailure(failure);
                    break;
                }

                // On success the registrar is marked as no longer registering and its attempt
                // count is reset to 1. Only then does registerNextTrigger run, so it sees that
                // fresh state.
                final TriggerRegistrar registrar = (TriggerRegistrar) triggerCallback.owner;
                registrar.ensureInitialized();
                triggerCallback.finishRegistration();
                registrar.registering = false;
                registrar.attempt = 1;

                final MeasurementLogger logger = ((MeasurementService) registrar.service).logger;
                MeasurementService.checkInitialized(logger);
                logger.verbose.log("Successfully registered trigger URI", ((TriggerUri) triggerCallback.trigger).uri);

                registrar.registerNextTrigger();
                break;
            case 1:
                // Handles the failed connection in payload, but only while the callback's started
                // flag is set; otherwise nothing happens.
                if (((ResolutionCallback) this.target).started) {
                    final ConnectionStatus status = ((FailedConnection) this.payload).result;
                    // Three outcomes are tried in order. First, launch the error's own resolution
                    // intent. Next, show an error dialog when the availability helper has a
                    // resolution intent for the code. Last, treat code 18 specially or report the
                    // failure.
                    final boolean hasResolution = status.errorCode != 0 && status.resolution != null;

                    final ResolutionCallback callback = (ResolutionCallback) this.target;
                    if (hasResolution) {
                        final LifecycleHost lifecycleFragment = callback.mLifecycleFragment;
                        final Activity activity = callback.getActivity();
                        final PendingIntent resolution = status.resolution;
                        Checks.checkNotNull(resolution);

                        final int clientId = ((FailedConnection) this.payload).clientId;

                        int activityMarker = GoogleApiActivity.b;
                        // Wraps the pending intent and failing client id in an intent for
                        // GoogleApiActivity, started for result with request code 1 through the
                        // lifecycle host.
                        Intent resolutionIntent = new Intent(activity, GoogleApiActivity.class);
                        resolutionIntent.putExtra("pending_intent", resolution);
                        resolutionIntent.putExtra("failing_client_id", clientId);
                        resolutionIntent.putExtra("notify_manager", false);

                        lifecycleFragment.startActivityForResult(resolutionIntent, 1);
                    } else {
                        final Activity activity2 = callback.getActivity();
                        final int errorCode = status.errorCode;
                        if (callback.apiAvailability.getErrorResolutionIntent(activity2, null, errorCode) != null) {
                            final ResolutionCallback errorCallback = (ResolutionCallback) this.target;
                            final Activity activity3 = errorCallback.getActivity();
                            final LifecycleHost mLifecycleFragment = errorCallback.mLifecycleFragment;
                            final int errorCode2 = status.errorCode;

                            errorCallback.apiAvailability.showErrorDialogFragment(activity3, mLifecycleFragment, errorCode2,
                                    (ResolutionCallback) this.target);
                        } else {
                            final int errorCode3 = status.errorCode;
                            final ResolutionCallback failedCallback = (ResolutionCallback) this.target;
                            // Code 18 shows an indeterminate progress dialog and waits for
                            // package-added broadcasts instead of failing at once.
                            if (errorCode3 == 18) {
                                final ApiAvailability availability = failedCallback.apiAvailability;
                                final Activity dialogActivity = failedCallback.getActivity();
                                availability.getClass();
                                final ProgressBar progressBar = new ProgressBar(dialogActivity, null, android.R.attr.progressBarStyleLarge);

                                progressBar.setIndeterminate(true);
                                progressBar.setVisibility(View.VISIBLE);

                                final AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
                                builder.setView(progressBar);

                                builder.setMessage(ErrorStrings.getErrorMessage(dialogActivity, 18));

                                builder.setPositiveButton("", null);

                                final AlertDialog dialog = builder.create();

                                ApiAvailability.showDialog(dialogActivity, dialog, "GooglePlayServicesUpdatingDialog", failedCallback);

                                final ResolutionCallback receiverCallback = (ResolutionCallback) this.target;
                                final Context applicationContext = receiverCallback.getActivity().getApplicationContext();

                                final TaggedHolder taggedHolder = new TaggedHolder(this, dialog, 29, false);

                                receiverCallback.apiAvailability.getClass();

                                // The receiver matches package-added broadcasts with the package
                                // data scheme. It gets a holder of this runnable and the dialog.
                                final IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                                intentFilter.addDataScheme("package");

                                final PackageAddedReceiver receiver = new PackageAddedReceiver(taggedHolder);

                                zao.zaa(applicationContext, receiver, intentFilter);

                                // The context is stored after registration so that the same
                                // context can later unregister the receiver.
                                receiver.context = applicationContext;
                                // If the package check already reports no update in progress, the
                                // wait is undone at once. The pending result is cleared, message 3
                                // is sent to the manager's handler, the dialog is dismissed and
                                // the receiver is removed.
                                if (!ServicesCheck.isPackageUpdating(applicationContext)) {
                                    final ResolutionCallback resetCallback = (ResolutionCallback) this.target;

                                    resetCallback.pendingResult.set(null);

                                    final Handler handler = resetCallback.apiManager.handler;
                                    handler.sendMessage(handler.obtainMessage(3));

                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }

                                    // Locking the receiver makes unregistering and clearing its
                                    // context one step. The null check plus the reset keep this
                                    // path from calling unregisterReceiver twice.
                                    synchronized (receiver) {
                                        final Context receiverContext = receiver.context;
                                        if (receiverContext != null) {
                                            receiverContext.unregisterReceiver(receiver);
                                        }
                                        receiver.context = null;
                                    }
                                }
                            } else {
                                // Any other code without a resolution clears the pending result
                                // and passes the status and client id to the manager's failure
                                // handling.
                                final int clientId2 = ((FailedConnection) this.payload).clientId;

                                failedCallback.pendingResult.set(null);
                                failedCallback.apiManager.handleFailure(status, clientId2);
                            }
                        }
                    }
                }
                break;
            case 2:
                // Opens the presenter's overflow popup. The menu's callback is told about the mode
                // change first, then the popup is shown only if the anchor view is attached to a
                // window.
                final PopupHelper popupHelper = (PopupHelper) this.payload;
                final ActionMenuController presenter = (ActionMenuController) this.target;

                final MenuModel menuModel = presenter.menu;
                if (menuModel != null) {
                    final MenuCallback menuCallback = menuModel.callback;
                    if (menuCallback != null) {
                        menuCallback.onMenuModeChange(menuModel);
                    }
                }

                final View anchorView = (View) presenter.menuView;

                if (anchorView != null && anchorView.getWindowToken() != null) {
                    // If tryShow fails, the popup is shown at offset 0,0 only when it has its own
                    // anchor view. The presenter keeps a reference only to a popup that was
                    // actually shown.
                    if (!popupHelper.tryShow()) {
                        if (popupHelper.anchorView != null) {
                            popupHelper.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popupHelper;
                        }
                    } else {
                        presenter.overflowPopup = popupHelper;
                    }
                }

                // Cleared on every path, including a detached anchor, since this posted runnable
                // has finished.
                presenter.postedOpenRunnable = null;
                break;
            case 3:
                ((RecreationCallbacks) this.payload).token = this.target;
                break;
            case 4:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                break;
            case 5:
                final Object recreateReceiver = this.payload;

                final Object recreateToken = this.target;
                try {
                    // Prefers the three-argument stop method with a reason when it was found,
                    // otherwise the two-argument one. Both receive the token and false.
                    final Method stopWithReason = RecreateHelper.stopWithReason;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(recreateReceiver, new Object[]{recreateToken, Boolean.FALSE, "AppCompat recreation"});

                        break;
                    }

                    RecreateHelper.stopActivity.invoke(recreateReceiver, recreateToken, false);
                    break;
                } catch (final RuntimeException exception) {
                    // Only a plain RuntimeException whose message starts with Unable to stop is
                    // rethrown; subclasses and other messages are dropped. Exceptions thrown
                    // inside the invoked method arrive wrapped in InvocationTargetException, which
                    // the next catch logs.
                    if (exception.getClass() != RuntimeException.class) {
                        break;
                    }

                    final String message = exception.getMessage();
                    if (message == null || !message.startsWith("Unable to stop")) {
                        break;
                    }

                    throw exception;
                } catch (final Throwable error) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error);
                    break;
                }
            case 6:
                // Running this kind always throws, with payload as the message and target as the
                // cause.
                throw new RuntimeException((String) this.payload, (Throwable) this.target);
            case 7:
                final FontRequestHolder fontRequest = (FontRequestHolder) this.payload;
                final Typeface typeface = (Typeface) this.target;

                // Delivers the loaded typeface only if a callback is still attached to the
                // request.
                final FontCallback fontCallback = (FontCallback) fontRequest.callback;
                if (fontCallback != null) {
                    fontCallback.onTypefaceRetrieved(typeface);
                }
                break;
            case 8:
                final ArrayList listeners = (ArrayList) this.payload;
                final ValueSource source = (ValueSource) this.target;

                // The size is read once, so listeners appended during notification are skipped
                // this pass. Source.value is reread for each listener, so a value changed by one
                // listener is what later ones receive.
                final int size = listeners.size();
                for (int i = 0; i < size; ++i) {
                    final ValueListener listener = (ValueListener) listeners.get(i);
                    final Object latest = source.value;
                    listener.current = latest;
                    listener.onChanged(listener.key, latest);
                }
                break;
            case 9:
                this.deliverResult();
                break;
            case 10:
                // Logs the work id, then passes the item to the wrapped scheduler.
                final WorkLogger workLogger = WorkLogger.get();
                final String tag = DelayedWorkScheduler.TAG;
                final WorkItem workItem = (WorkItem) this.payload;
                workLogger.debug(tag, StringChecks.concat("Scheduling work ", workItem.id));
                ((DelayedWorkScheduler) this.target).scheduler.schedule(workItem);
                break;
            case 11:
                final ValueNode loggerNode = (ValueNode) this.target;
                final ArrayList events = (ArrayList) this.payload;

                final int eventCount = events.size();
                // Events fire in list order, and the debug check is repeated for each event.
                for (int j = 0; j < eventCount; ++j) {
                    final RaisedEvent event = (RaisedEvent) events.get(j);
                    if (((EventLogger) loggerNode.ref).isDebugEnabled()) {
                        ((EventLogger) loggerNode.ref).debug(null, "Raising ".concat(event.toString()));
                    }
                    event.fire();
                }
                break;
            case 12:
                // Marks first draw globally, which requires the main thread. It then records the
                // draw on the listener's state, detaches the on-draw listener from the view and
                // drops the queued callbacks.
                final FirstDrawTracker tracker = FirstDrawTracker.getInstance();
                tracker.getClass();
                ThreadChecks.ensureMainThread();
                tracker.firstDrawDone.set(true);

                ((FirstDrawListener) this.target).state.drawn = true;

                final View drawView = ((FirstDrawListener) this.target).view;

                final FirstDrawListener drawListener = (FirstDrawListener) this.payload;

                drawView.getViewTreeObserver().removeOnDrawListener(drawListener);
                ((FirstDrawListener) this.target).state.callbacks.clear();
                break;
            case 13:
                // Body run on a pool thread.
                final PoolThreadFactory threadFactory = (PoolThreadFactory) this.target;
                final boolean preventNetwork = threadFactory.preventNetwork;
                // With preventNetwork set, any network access on this thread triggers the
                // StrictMode death penalty.
                if (preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }

                // A throwable from the task is logged when ERROR logging is enabled and otherwise
                // dropped, so it does not escape this run.
                try {
                    ((Runnable) this.payload).run();
                } catch (final Throwable error) {
                    threadFactory.errorStrategy.getClass();

                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", error);
                    }
                }
                break;
            case 14:
                ((ResultDispatcher) this.payload).acceptItem((LoadedItem) this.target);
                break;
            case 15:
                // Drains tasks for a limited dispatcher on one thread. Each failure goes to the
                // exception reporter, and the loop continues with nextTask until none is left.
                final LimitedDispatcher limitedDispatcher = (LimitedDispatcher) this.target;
                final TaskDispatcher dispatcher = limitedDispatcher.dispatcher;
                int processed = 0;

                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (final Throwable error) {
                        ExceptionReporter.handleException(EmptyContext.INSTANCE, error);
                    }
                    final Runnable nextTask = limitedDispatcher.nextTask();
                    if (nextTask == null) {
                        return;
                    }

                    // The next task is stored before the yield check, so a re-dispatched run
                    // starts with it. With 20 tasks and a dispatch needed, tasks 1 to 16 run and
                    // payload becomes task 17 as processed reaches 16. The loop then exits, and
                    // dispatch resumes from task 17 with the counter back at 0.
                    this.payload = nextTask;
                    // After 16 tasks, hand back to the dispatcher if it asks for a dispatch
                    if (++processed >= 16 && dispatcher.isDispatchNeeded(limitedDispatcher)) {
                        break;
                    }
                }
                dispatcher.dispatch(limitedDispatcher, this);
                break;
            case 16:
                ((ValueConsumer) this.payload).accept(this.target);
                break;
            case 17:
                final TaggedHolder lostHolder = (TaggedHolder) this.target;
                // Reports a lost connection to the listener held in the holder's second slot.
                final ConnectionListener connectionListener = (ConnectionListener) lostHolder.second;

                ((IOException) this.payload).getMessage();

                connectionListener.onConnectionLost();
                break;
            case 18:
                ((ResultDispatcher) this.target).acceptEvent((DataEvent) this.payload);
                break;
            case 19:
                ((PendingCallbackOwner) this.target).pending = null;
                ((PendingAction) this.payload).run();
                break;
            case 20:
                this.runGuarded();
                break;
            case 21:
                // The finally block schedules the next queued task even when this one throws; the
                // throwable still propagates afterwards.
                final SerialTaskQueue taskQueue = (SerialTaskQueue) this.payload;
                try {
                    ((Runnable) this.target).run();
                } finally {
                    taskQueue.scheduleNext();
                }
                break;
            case 22:
                // Re-posts itself on each animation frame while the drag helper reports it is
                // still settling. It stops once the helper is null or settling ends.
                final DragHelper viewDragHelper = ((SwipeDismissBehavior) this.target).viewDragHelper;

                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    ((View) this.payload).postOnAnimation(this);
                }
                break;
            case 23:
                // Handles one incoming socket frame. Nothing is done once the session is closed,
                // and every accepted frame resets the timeout.
                final SocketSession session = (SocketSession) ((TaggedHolder) this.target).second;

                final String frame = (String) this.payload;

                if (!session.closed) {
                    session.resetTimeout();
                    // While a buffer is open, the frame extends the message being assembled.
                    if (session.frameBuffer != null) {
                        session.appendFrame(frame);
                    } else {
                        // A short numeric frame announces how many frames follow
                        String dataFrame = null;
                        try {
                            // Frames longer than six characters are data, and shorter ones are
                            // parsed as a count. A 3 makes the session expect three frames, and 0
                            // or a negative count is ignored. A non-numeric short frame such as ok
                            // becomes data, which is first announced as one expected frame and
                            // then appended.
                            if (frame.length() > 6) {
                                dataFrame = frame;
                            } else {
                                final int count = Integer.parseInt(frame);
                                if (count > 0) {
                                    session.expectFrames(count);
                                }
                            }
                        } catch (final NumberFormatException ignored) {
                            dataFrame = frame;
                        } finally {
                            if (dataFrame != null) {
                                session.expectFrames(1);
                            }
                        }

                        if (dataFrame != null) {
                            session.appendFrame(dataFrame);
                        }
                    }
                }
                break;
            case 24:
                final SocketSession errorSession = (SocketSession) ((TaggedHolder) this.target).second;

                final SocketError socketError = (SocketError) this.payload;

                // An EOF cause is logged without the exception and other errors with it; either
                // way the session is shut down.
                if (socketError.getCause() != null && socketError.getCause() instanceof EOFException) {
                    errorSession.logger.debug(null, "WebSocket reached EOF.");
                } else {
                    errorSession.logger.debug(socketError, "WebSocket error.");
                }

                SocketSession.shutdown(errorSession);
                break;
            case 25:
                // Result of connecting one client to the service broker. Nothing happens if the
                // manager no longer holds a connection for the key.
                final ConnectionStatus brokerStatus = (ConnectionStatus) this.payload;
                final ClientConnectionState connectionState = (ClientConnectionState) this.target;

                final ApiClient client = (ApiClient) connectionState.client;

                final ApiKey apiKey = (ApiKey) connectionState.apiKey;
                final ApiConnection apiConnection = (ApiConnection) ((ApiManager) connectionState.manager).connections.get(apiKey);

                if (apiConnection != null) {
                    // Cases 25 and 26 meet through connectionState. This one sets
                    // serviceBrokerReady and fetches the service if an account accessor is already
                    // stored. Case 26 stores the accessor and fetches only if the broker is ready,
                    // so whichever finishes second makes the call.
                    if (brokerStatus.errorCode == 0) {
                        connectionState.serviceBrokerReady = true;

                        if (client.requiresSignIn()) {
                            if (connectionState.serviceBrokerReady) {
                                final AccountAccessor accessor = (AccountAccessor) connectionState.accountAccessor;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) connectionState.scopes);
                                }
                            }
                        } else {
                            // Clients that do not need sign-in fetch at once with connectionless
                            // scopes. A SecurityException disconnects the client and reports
                            // status code 10.
                            try {
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            } catch (final SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.disconnect("Failed to get service from broker.");
                                apiConnection.onConnectionFailed(new ConnectionStatus(10, null, null), null);
                            }
                        }
                    } else {
                        apiConnection.onConnectionFailed(brokerStatus, null);
                    }
                }
                break;
            case 26:
                // Finishes sign-in. A failure at either the sign-in step or the resolve-account
                // step is reported to the connection state, and the sign-in client is disconnected
                // on every path.
                final SignInHandler signInHandler = (SignInHandler) this.target;

                final SignInResponse response = (SignInResponse) this.payload;

                final ConnectionStatus signInStatus = response.connectionResult;
                if (signInStatus.errorCode == 0) {
                    final BinderCallbackParams resolveResponse = response.resolveResponse;
                    Checks.checkNotNull(resolveResponse);

                    final ConnectionStatus resolveStatus = resolveResponse.connectionResult;
                    if (resolveStatus.errorCode != 0) {
                        final String statusText = String.valueOf(resolveStatus);
                        final Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(statusText), trace);
                        signInHandler.connectionState.onSignInFailed(resolveStatus);

                        signInHandler.signInClient.disconnect();
                        // The break skips the final disconnect, which has already been done here.
                        break;
                    }

                    final ClientConnectionState signInState = signInHandler.connectionState;
                    final IBinder accessorBinder = resolveResponse.accountBinder;

                    AccountAccessor accountAccessor = null;

                    // A binder from the same process yields its local interface; otherwise a proxy
                    // with the same descriptor wraps it. No binder leaves the accessor null, which
                    // counts as failure below.
                    if (accessorBinder != null) {
                        final int stubMarker = AccountAccessorStub.marker;
                        final IInterface queryLocalInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            accountAccessor = (AccountAccessor) queryLocalInterface;
                        } else {
                            accountAccessor = new AccountAccessorProxy(accessorBinder, "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }

                    final Set requiredScopes = signInHandler.requiredScopes;

                    signInState.getClass();
                    if (accountAccessor != null && requiredScopes != null) {
                        signInState.accountAccessor = accountAccessor;

                        signInState.scopes = requiredScopes;

                        if (signInState.serviceBrokerReady) {
                            ((ApiClient) signInState.client).getRemoteService(accountAccessor, requiredScopes);
                        }
                    } else {
                        // A missing accessor or scope set fails sign-in with status code 4.
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());

                        signInState.onSignInFailed(new ConnectionStatus(4, null, null));
                    }
                } else {
                    signInHandler.connectionState.onSignInFailed(signInStatus);
                }

                signInHandler.signInClient.disconnect();
                break;
            case 27:
                final AdLoadRequest adRequest = (AdLoadRequest) this.payload;

                final AdRequestData requestData = (AdRequestData) this.target;
                // Builds a parcel from the request's context and data and passes it to the loader.
                // A RemoteException is logged, not thrown.
                try {
                    adRequest.loader.zze(AdRequestMapper.toParcel(adRequest.context, requestData));
                } catch (final RemoteException e) {
                    AdLog.logError("Failed to load ad.", e);
                }
                break;
            case 28:
                final AdEventSink eventSink = (AdEventSink) this.payload;
                // Only the array's first element is read, and a null entry sends nothing.
                final zzduc adEvent = ((zzduc[]) this.target)[0];
                if (adEvent != null) {
                    eventSink.listener.zzc(zzhav.zza(adEvent));
                }
                break;
            default:
                // Default branch, reached by kind 29. It gets the auth instance for the app named
                // by payload and starts a refresh only when the instance's f field is non-null.
                final FirebaseAuth instance = FirebaseAuth.getInstance(AppRegistry.getInstance((String) this.payload));
                if (instance.f != null) {
                    final Task refreshTask = instance.a(true);

                    TokenRefresher.log.info("Token refreshing started");

                    // Failures of the refresh task go to a listener built from this runnable with
                    // kind 21.
                    refreshTask.addOnFailureListener(new FailureListener(this, 21));
                }
                break;
        }
    }

    /**
     * Holds the worker's lock p while choosing. When q is set, r gets a new RetryResult; otherwise
     * r follows the payload future. Holding p keeps the q check and the update of r together.
     */
    private final void deliverResult() {
        final ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;

        synchronized (constraintTrackingWorker.p) {
            if (constraintTrackingWorker.q) {
                constraintTrackingWorker.r.set(new RetryResult());
            } else {
                constraintTrackingWorker.r.setFuture((ResultFuture) this.payload);
            }
        }
    }

    /**
     * Errors escape runTasks, while RuntimeExceptions are caught per task. Before an Error is
     * rethrown, workerState is set back to 1. Otherwise it would stay at 4 and make any later
     * runTasks return at once.
     */
    private final void runGuarded() {
        try {
            this.runTasks();
        } catch (Error e) {
            synchronized (((SerialExecutor) this.target).queue) {
                ((SerialExecutor) this.target).workerState = 1;
            }
            throw e;
        }
    }

    /**
     * Drains the executor's queue until it is empty. Each task runs outside the lock, so new tasks
     * can be queued meanwhile, and a RuntimeException is logged before the next task runs.
     */
    public void runTasks() {
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;

        try {
            while (true) {
                final ArrayDeque queue = ((SerialExecutor) this.target).queue;
                synchronized (queue) {
                    // Claims the worker once, on the first pass: runCount increments and the state
                    // becomes 4.
                    if (!hasSetRunning) {
                        final SerialExecutor executor = (SerialExecutor) this.target;
                        // Another worker is already draining the queue
                        if (executor.workerState == 4) {
                            return;
                        }
                        executor.runCount += 1L;
                        executor.workerState = 4;
                        hasSetRunning = true;
                    }
                    // An empty queue ends the loop and sets the state to 1 inside the same lock,
                    // so queue and state change together.
                    this.payload = ((SerialExecutor) this.target).queue.poll();

                    if (this.payload == null) {
                        ((SerialExecutor) this.target).workerState = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not
                // carry into the next. If any interrupt was seen, the finally block re-interrupts
                // the thread on exit.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    SerialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
                } finally {
                    // Cleared after each task so toString stops reporting it.
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
