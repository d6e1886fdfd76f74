package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the option lists: "a" is the label, "b" the QEMU value, "c" and "d" extra values or
 * flags.
 */
public final class OptionRows {
    private OptionRows() {}

    /**
     * Rows built here have no "c" or "d", so looking either up returns null.
     */
    public static void addEntry(ArrayList<HashMap<String, Object>> list, String a, String b) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("a", a);
        map.put("b", b);
        list.add(map);
    }

    public static void addEntryPair(ArrayList<HashMap<String, Object>> list, String a, String b, String c) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("a", a);
        map.put("b", b);
        map.put("c", c);
        list.add(map);
    }

    /**
     * Here "c" and "d" are Booleans, while addEntryPair stores "c" as a String. Readers must know
     * which builder made the row.
     */
    public static void addEntryFlagged(ArrayList<HashMap<String, Object>> list, String a, String b, boolean c, boolean d) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("a", a);
        map.put("b", b);
        map.put("c", c);
        map.put("d", d);
        list.add(map);
    }
}
