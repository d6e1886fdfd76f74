/*
 * Runnable that answers one query picked by mode and puts the answer in a shared AtomicReference.
 * Modes 0 to 4 each read one settings value for the host's app id under a fixed key. They store
 * the value inside a block synchronized on the reference and call notify in a finally, so a thread
 * waiting on that monitor is woken even when the read throws. Mode 5 and every other mode store
 * nothing here. Instead they pass the reference to a ConnectorTask queued on the host's service
 * connector, with code 15 or 16.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class QueryTask implements Runnable {
    public final int mode;
    /**
     * Both the answer and the wake-up go through this object's monitor, so a waiter must
     * synchronize on this same instance.
     */
    public final AtomicReference result;
    public final TaskHolder holder;

    public QueryTask(TaskHolder taskHolder, AtomicReference atomicReference, int mode) {
        this.mode = mode;
        this.result = atomicReference;
        // A null holder fails here at construction, not later inside run().
        Objects.requireNonNull(taskHolder);
        this.holder = taskHolder;
    }

    // Each query stores its value in the shared reference and wakes the thread waiting on it.
    private final void queryFirst() {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            try {
                // The holder's host must be a SessionHost; any other type makes this cast throw
                // before a value is set.
                SessionHost sessionHost = (SessionHost) this.holder.host;
                atomicReference.set(sessionHost.settings.readFirstValue(sessionHost.appInfo().appId(), QueryKeys.firstKey));
            } finally {
                // The notify runs whether or not the read succeeded; after a failed read the
                // reference keeps whatever value it had before.
                this.result.notify();
            }
        }
    }

    private final void querySecond() {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            try {
                SessionHost sessionHost = (SessionHost) this.holder.host;
                atomicReference.set(sessionHost.settings.readSecondValue(sessionHost.appInfo().appId(), QueryKeys.secondKey));
            } finally {
                this.result.notify();
            }
        }
    }

    private final void queryThird() {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            try {
                SessionHost sessionHost = (SessionHost) this.holder.host;
                atomicReference.set(sessionHost.settings.readThirdValue(sessionHost.appInfo().appId(), QueryKeys.thirdKey));
            } finally {
                this.result.notify();
            }
        }
    }

    private final void queryFourth() {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            try {
                SessionHost sessionHost = (SessionHost) this.holder.host;
                atomicReference.set(sessionHost.settings.readFourthValue(sessionHost.appInfo().appId(), QueryKeys.fourthKey));
            } finally {
                this.result.notify();
            }
        }
    }

    @Override
    public final void run() {
        // Mode 0 reads the base key inline, modes 1 to 4 go to the matching helper, 5 queues a
        // request carrying the session extras, and any other value queues a request with client
        // event params.
        switch (this.mode) {
            case 0: {
                AtomicReference atomicReference = this.result;
                synchronized (atomicReference) {
                    try {
                        SessionHost sessionHost = (SessionHost) this.holder.host;
                        atomicReference.set(sessionHost.settings.readBaseValue(sessionHost.appInfo().appId(), QueryKeys.baseKey));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }
            case 1:
                queryFirst();
                return;
            case 2:
                querySecond();
                return;
            case 3:
                queryThird();
                return;
            case 4:
                queryFourth();
                return;
            case 5: {
                HostHolder hostHolder = this.holder;
                SessionState state = ((SessionHost) hostHolder.host).state;
                // The session state is checked first, so its extras are only copied into a Bundle
                // once that check has passed.
                SessionHost.checkInitialized(state);
                Bundle bundle = state.extras.toBundle();
                ServiceConnector connector = ((SessionHost) hostHolder.host).connector();
                AtomicReference atomicReference = this.result;
                // If either connector check throws, no request is built and nothing is queued.
                connector.checkThread();
                connector.checkActive();
                RequestInfo request = connector.createRequest(false);
                // No value is set and no notify happens in this branch; the reference is handed to
                // the ConnectorTask, tagged 15, together with the extras bundle.
                connector.enqueue(new ConnectorTask(connector, atomicReference, request, bundle, 15, false));
                return;
            }
            // Covers every mode outside 0 to 5, including negative values.
            default: {
                ServiceConnector connector = ((SessionHost) this.holder.host).connector();
                EventParams params = EventParams.forSource(RequestSource.SGTM_CLIENT);
                AtomicReference atomicReference = this.result;
                connector.checkThread();
                connector.checkActive();
                RequestInfo request = connector.createRequest(false);
                // Same path as mode 5, but tagged 16 and carrying the event params in place of a
                // bundle.
                connector.enqueue(new ConnectorTask(connector, atomicReference, request, params, 16, false));
                return;
            }
        }
    }

    /**
     * This constructor ignores the flag and does not null-check the holder.
     */
    public QueryTask(TaskHolder taskHolder, AtomicReference atomicReference, int mode, boolean flag) {
        this.mode = mode;
        this.holder = taskHolder;
        this.result = atomicReference;
    }
}
