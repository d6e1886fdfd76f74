/*
 * Replacement for Firebase Realtime Database's child event listener.
 */
package unnamed;

public interface ChildListener {
    void onChildAdded(Snapshot snapshot);

    void onChildChanged(Snapshot snapshot);

    void onChildRemoved(Snapshot snapshot);

    void onCancelled(DbError error);
}
