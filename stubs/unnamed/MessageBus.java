/*
 * Replacement for a Firebase Realtime Database reference: child listeners hear onChildAdded for
 * each child that is there, and single reads get the whole node, both on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MessageBus {
    public final Node target;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Executor executor = handler::post;

    public MessageBus(Node target) {
        this.target = target;
    }

    public void addListener(ChildListener listener) {
        submit(new RequestTask(target, listener, new ResponseHandler(executor, handler)));
    }

    /** A child listener hears only the children there when it is added, so none is kept to remove. */
    public void removeListener(ChildListener listener) {
    }

    public void addSingleValueListener(ErrorListener listener) {
        executor.execute(() -> listener.onDataChange(new Snapshot(target)));
    }

    public void submit(RequestTask task) {
        task.responseHandler.executor.execute(() -> {
            // Children are sent once; Firebase also reports later adds, changes and removals.
            for (Node child : task.target) {
                task.listener.onChildAdded(new Snapshot(child));
            }
        });
    }
}
