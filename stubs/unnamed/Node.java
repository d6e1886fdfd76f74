/*
 * Replacement for a Firebase Realtime Database node: a key and a JSON value read from a file.
 * Children are ordered by key as Firebase orders them: integer keys first, in number order, then
 * the others by name. Whole numbers come back as Long.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Node implements Iterable<Node> {
    public final String key;
    public final JsonElement value;

    public Node(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    /** The root of the tree in the JSON file at path; empty when there is no path or file. */
    public static Node load(String path) {
        if (path == null || path.isEmpty()) {
            return new Node(null, null);
        }
        try (Reader reader = new FileReader(path)) {
            return new Node(null, JsonParser.parseReader(reader));
        } catch (Exception e) {
            return new Node(null, null);
        }
    }

    @Override
    public Iterator<Node> iterator() {
        List<Node> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            // Keys of up to 18 digits sort as numbers here, but Firebase sorts as numbers only
            // keys that parse as 32-bit integers.
            Map<String, JsonElement> sorted = new TreeMap<>(Comparator
                    .comparing((String k) -> !isInteger(k))
                    .thenComparing((a, b) -> isInteger(a) && isInteger(b)
                            ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b)));
            // A child whose JSON value is null is still listed here, though Firebase keeps no null
            // children.
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                sorted.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, JsonElement> entry : sorted.entrySet()) {
                children.add(new Node(entry.getKey(), entry.getValue()));
            }
        } else if (value != null && value.isJsonArray()) {
            for (int i = 0; i < value.getAsJsonArray().size(); i++) {
                children.add(new Node(String.valueOf(i), value.getAsJsonArray().get(i)));
            }
        }
        return children.iterator();
    }

    public Object toValue() {
        return convert(value);
    }

    private static Object convert(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // An object keyed by array indexes stays a HashMap here, where Firebase may return a list.
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(convert(item));
            }
            return list;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        if (element.getAsJsonPrimitive().isNumber()) {
            double number = element.getAsDouble();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number;
        }
        return element.getAsString();
    }

    private static boolean isInteger(String key) {
        return key.matches("-?\\d{1,18}");
    }
}
