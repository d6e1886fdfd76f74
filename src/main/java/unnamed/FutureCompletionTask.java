/*
 * Completes a future from another source. run acts only while the future still holds this task as
 * its value. It then swaps in the source's result by compare-and-set, and if that succeeds it
 * triggers completion. A lost race does nothing.
 */
package unnamed;

public final class FutureCompletionTask implements Runnable {
    public final FutureState future;
    public final FutureSource source;

    public FutureCompletionTask(FutureState future, FutureSource source) {
        this.future = future;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.future.value == this) {
            Object value = AsyncOps.getFutureValue(this.source);
            if (AsyncOps.ATOMIC_HELPER.casValue(this.future, this, value)) {
                AsyncOps.complete(this.future);
            }
        }
    }
}
