package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.meltezo.cqcm.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Small helpers the screens share: preferences, text checks, labels and rounded backgrounds.
 */
public final class ViewStyler {
    private ViewStyler() {}

    /** Stores the value and commits at once. */
    public static void putString(SharedPreferences prefs, String key, String value) {
        // commit writes before it returns, so a screen started next reads the new value.
        prefs.edit().putString(key, value).commit();
    }

    /** Stores the view's text and commits at once. */
    public static void saveText(TextView view, SharedPreferences.Editor editor, String key) {
        // Commits every change already pending on this editor, not only this key.
        editor.putString(key, view.getText().toString()).commit();
    }

    public static boolean isEmpty(TextView view) {
        return view.getText().toString().isEmpty();
    }

    /** True when a path label holds a path: not empty and not the "none" text. */
    public static boolean hasText(TextView view) {
        String text = view.getText().toString();
        // The "none" text is read from the view's context, so the check follows the app's current
        // language.
        return !text.isEmpty() && !text.equals(view.getContext().getString(R.string.none));
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Adds an option labelled with resource label and returns the text of resource next. */
    public static String resolveLabel(Context context, int label, ArrayList<HashMap<String, Object>> list, String value, int next) {
        OptionRows.addEntry(list, context.getString(label), value);
        return context.getString(next);
    }

    /** Puts key = value in map, adds map to list and gives a new map for the next option. */
    public static HashMap<String, Object> addOption(HashMap<String, Object> map, String key, Object value,
                                                    ArrayList<HashMap<String, Object>> list, HashMap<String, Object> sameMap) {
        // The list gets sameMap, not map; this entry reaches the list only when both are the same
        // object.
        map.put(key, value);
        list.add(sameMap);
        // A fresh map each time keeps later options from overwriting this one.
        return new HashMap<>();
    }

    /** Appends the separator, the resource text and the suffix. */
    public static void appendLabel(StringBuilder builder, String separator, Context context, int label, String suffix) {
        builder.append(separator).append(context.getString(label)).append(suffix);
    }

    public static void appendResourceLabel(Context context, int label, StringBuilder builder, String suffix) {
        builder.append(context.getString(label)).append(suffix);
    }

    /** Gives the view a background of the colour with the eight corner radii. */
    public static void applyRoundedBackground(GradientDrawable drawable, float[] radii, String color, View view, GradientDrawable background) {
        // Radii are four x,y pairs from top-left clockwise. parseColor throws
        // IllegalArgumentException on an unknown colour text.
        drawable.setCornerRadii(radii);
        drawable.setColor(Color.parseColor(color));
        // The view shows background; the styling above reaches it only when background is
        // drawable.
        view.setBackground(background);
    }
}
