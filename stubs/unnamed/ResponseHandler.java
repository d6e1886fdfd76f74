/*
 * Replacement for the Firebase Realtime Database's event target: the executor that runs the
 * events (the main thread) and its handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ResponseHandler {
    public final Executor executor;
    public final Handler handler;

    public ResponseHandler(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }
}
