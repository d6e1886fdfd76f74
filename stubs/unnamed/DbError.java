/*
 * Replacement for Firebase Realtime Database's error.
 */
package unnamed;

public final class DbError {
    public final String message;

    public DbError(String message) {
        this.message = message;
    }
}
