/*
 * Cancellable completion node that passes the cancellation cause to its handler at most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends CompletionNode {
    public static final AtomicIntegerFieldUpdater<InvokeOnceHandler> INVOKED_UPDATER = AtomicIntegerFieldUpdater
            .newUpdater(InvokeOnceHandler.class, "_invoked$volatile");

    public final Invokable handler;
    private volatile int _invoked$volatile = 0;

    public InvokeOnceHandler(Invokable handler) {
        this.handler = handler;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public void onCancel(Throwable throwable) {
        // compareAndSet moves the flag from 0 to 1 atomically, so when onCancel is called
        // repeatedly or concurrently, only the first call runs the handler.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            handler.invoke(throwable);
        }
    }
}
