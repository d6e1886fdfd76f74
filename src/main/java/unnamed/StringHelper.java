package unnamed;

import android.content.SharedPreferences;

public final class StringHelper {
    private StringHelper() {}

    /** The preference's value between prefix and suffix. */
    public static String wrapPref(SharedPreferences prefs, String key, String defaultValue, String suffix, String prefix) {
        return prefix + prefs.getString(key, defaultValue) + suffix;
    }

    public static String joinTo(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
