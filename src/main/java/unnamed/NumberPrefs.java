package unnamed;

import android.content.SharedPreferences;

public final class NumberPrefs {
    private NumberPrefs() {}

    /** Stores the number as text and commits. */
    public static void putLong(long value, SharedPreferences.Editor editor, String key) {
        // Kept as a String, so readers must parse it back.
        editor.putString(key, String.valueOf(value)).commit();
    }
}
