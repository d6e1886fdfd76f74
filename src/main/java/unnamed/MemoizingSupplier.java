/*
 * Caches the first result of a wrapped supplier so later calls return it without calling the
 * delegate again. The value and flag are transient, so a deserialized copy computes afresh.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public final ValueSupplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(ValueSupplier valueSupplier) {
        this.delegate = valueSupplier;
    }

    @Override
    public final Object get() {
        // Double-checked locking: the volatile flag is read without the lock, then rechecked
        // inside it so racing threads call the delegate only once.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Object result = this.delegate.get();
                    this.value = result;
                    // The flag is set after the value is stored, so a thread that reads true from
                    // the volatile flag also sees the value.
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        Object shown;
        if (this.initialized) {
            String valueText = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueText.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueText);
            sb.append(">");
            shown = sb.toString();
        } else {
            shown = this.delegate;
        }
        String shownText = String.valueOf(shown);
        StringBuilder builder = new StringBuilder(shownText.length() + 19);
        builder.append("Suppliers.memoize(");
        builder.append(shownText);
        builder.append(")");
        return builder.toString();
    }
}
