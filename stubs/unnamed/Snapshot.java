/*
 * Replacement for a Firebase Realtime Database snapshot: one node of the tree.
 */
package unnamed;

import com.google.firebase.database.GenericTypeIndicator;

public final class Snapshot {
    public final Node node;

    public Snapshot(Node node) {
        this.node = node;
    }

    public String getKey() {
        return node.key;
    }

    /** The node's value as Firebase gives it: objects as HashMap, lists as ArrayList. */
    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        // Ignores the indicator and only casts; Firebase converts to the indicated type.
        return (T) node.toValue();
    }
}
