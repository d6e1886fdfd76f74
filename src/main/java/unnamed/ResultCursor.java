/*
 * Base for a cursor over the rows of one SQL statement on a connection. Subclasses supply column
 * access and row stepping, and the closed flag gates use through checkNotClosed.
 */
package unnamed;

public abstract class ResultCursor implements AutoCloseable {
    public boolean closed;
    public final DatabaseConnection connection;
    public final String sql;

    public ResultCursor(DatabaseConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            AdDebugUpdater.fail(21, "statement is closed");
            // If fail returns normally, throw null raises a NullPointerException, so a closed
            // cursor never gets past this check.
            throw null;
        }
    }

    public abstract int getColumnCount();

    public abstract String getColumnName(int index);

    public abstract String getString(int index);

    public abstract long getLong(int index);

    public abstract boolean isNull(int index);

    public abstract boolean moveToNext();

    // Reads the first column as a boolean.
    public boolean readBoolean() {
        // Any nonzero value, for example 2 or -1, reads as true.
        return getLong(0) != 0L;
    }

    public void assertOpen() {
        checkNotClosed();
    }
}
