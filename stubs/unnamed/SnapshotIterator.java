/*
 * Replacement for the iterator over a Firebase Realtime Database snapshot's children. The kind is
 * the one the callers pass (3); it has no other use here.
 */
package unnamed;

import java.util.Iterator;

public final class SnapshotIterator implements Iterator<Object> {
    private final Iterator<Snapshot> snapshots;
    public final int kind;

    public SnapshotIterator(SnapshotIterable iterable, int kind) {
        this.snapshots = iterable.iterator();
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return snapshots.hasNext();
    }

    @Override
    public Object next() {
        return snapshots.next();
    }
}
