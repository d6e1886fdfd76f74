package unnamed;

import android.content.SharedPreferences;

public final class StringHelper {
    private StringHelper() {}

    /** The preference's value between prefix and suffix. */
    public static String wrapPref(SharedPreferences prefs, String key, String defaultValue, String suffix, String prefix) {
        // The escaping check looks at the prefix only; any other prefix leaves the value as
        // stored.
        String value = prefs.getString(key, defaultValue);
        // Inside a JSON string ("key":"value") a backslash or a quote is escaped, so the file stays valid.
        if (prefix.endsWith("\":\"")) {
            value = value.replace("\\", "\\\\").replace("\"", "\\\"");
        }
        // Example: prefix "\"name\":\"", stored value a"b and suffix "\"" give "name":"a\"b".
        return prefix + value + suffix;
    }

    /**
     * Appends to the given builder, so any text already in it starts the returned string.
     */
    public static String joinTo(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
