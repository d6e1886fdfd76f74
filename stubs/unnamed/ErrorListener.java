/*
 * Replacement for Firebase Realtime Database's value event listener.
 */
package unnamed;

public interface ErrorListener {
    void onDataChange(Snapshot snapshot);

    void onError(DbError error);
}
