/*
 * Replacement for a Firebase Realtime Database snapshot's children: wraps the child nodes as
 * snapshots.
 */
package unnamed;

import java.util.Iterator;

public final class SnapshotIterable implements Iterable<Snapshot> {
    public final Snapshot parent;
    public final Iterator<Node> children;

    public SnapshotIterable(Snapshot parent, Iterator<Node> children) {
        this.parent = parent;
        this.children = children;
    }

    @Override
    public Iterator<Snapshot> iterator() {
        // Iterators share one child iterator, so a second loop sees nothing, unlike Firebase.
        return new Iterator<Snapshot>() {
            @Override
            public boolean hasNext() {
                return children.hasNext();
            }

            @Override
            public Snapshot next() {
                return new Snapshot(children.next());
            }
        };
    }
}
