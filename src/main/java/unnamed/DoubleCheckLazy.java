/*
 * Wraps an nj1 so the delegate's get runs on first use and its result is reused. Once that call
 * returns, later calls read the stored value without locking, and the delegate reference is
 * cleared.
 */
package unnamed;

public final class DoubleCheckLazy implements nj1 {
    /**
     * A unique non-null sentinel marks the unset state, so a delegate result of null is still
     * stored and not recomputed.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value;
    public volatile nj1 delegate;

    public DoubleCheckLazy(nj1 delegate) {
        this.value = UNINITIALIZED;
        this.delegate = delegate;
    }

    // Computes the value once under double-checked locking, then drops the delegate
    @Override
    public final Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        if (result != uninitialized) {
            return result;
        }
        Object current;
        synchronized (this) {
            current = this.value;
            if (current == uninitialized) {
                current = this.delegate.get();
                this.value = current;
                this.delegate = null;
            }
        }
        return current;
    }
}
