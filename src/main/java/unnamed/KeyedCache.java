/*
 * IterableEntryMap subclass whose getEntry reads only its own cache map, while remove clears a key
 * from both the parent map and that cache.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedCache extends IterableEntryMap {

    public final HashMap cache = new HashMap();

    @Override
    public final MapEntry getEntry(Object key) {
        return (MapEntry) cache.get(key);
    }

    @Override
    public final Object remove(Object key) {
        Object removed = super.remove(key);
        cache.remove(key);
        return removed;
    }
}
