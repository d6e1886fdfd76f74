/*
 * Sorted map that keeps its smallest 16 keys in an ArrayList of SmallSortedEntry, held in key
 * order, and any further keys in a TreeMap overflow. Inserts, removals and refills keep every
 * listed key smaller than every overflow key, and the overflow gains entries only once the list
 * holds 16. Lookups therefore binary-search the list before falling back to the overflow.
 * newEmptyMap starts with shared empty collections that are replaced on the first write. Setting
 * immutable makes every mutator fail through checkMutable. Keys must be Comparable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
  public static final int EMPTY_SIZE = 0;
  public List entryList;
  public Map overflowEntries;
  public boolean immutable;
  public volatile LazyEntrySet entrySetView;
  public Map descendingOverflowEntries;

  public static SmallSortedMap newEmptyMap() {
    SmallSortedMap map = new SmallSortedMap();
    map.entryList = Collections.EMPTY_LIST;
    map.descendingOverflowEntries = map.overflowEntries = Collections.EMPTY_MAP;
    return map;
  }

  // Returns the index of the key in the sorted list, or -(insertion point + 1) if absent.
  public final int binarySearch(Comparable key) {
    // The last key is compared first, so ascending appends finish in one step. Example with keys
    // [2, 5, 9]: 12 returns -4 (insert at 3), 9 returns 2, and 6 returns -3 (insert at 2); an
    // empty list returns -1.
    int low = 0;
    int high = this.entryList.size() - 1;
    if (high >= 0) {
      int comp = key.compareTo(((SmallSortedEntry) this.entryList.get(high)).key);
      if (comp > 0) {
        return -(high + 2);
      }

      if (comp == 0) {
        return high;
      }
    }

    while (low <= high) {
      int mid = (low + high) / 2;
      int cmp = key.compareTo(((SmallSortedEntry) this.entryList.get(mid)).key);
      if (cmp < 0) {
        high = mid - 1;
      } else {
        if (cmp <= 0) {
          return mid;
        }

        low = mid + 1;
      }
    }

    return -(low + 1);
  }

  public final void checkMutable() {
    if (this.immutable) {
      ErrorLogger.throwUnsupported();
    }

  }

  @Override
  public final void clear() {
    this.checkMutable();
    // The isEmpty checks leave the shared empty collections from newEmptyMap untouched.
    if (!this.entryList.isEmpty()) {
      this.entryList.clear();
    }

    if (!this.overflowEntries.isEmpty()) {
      this.overflowEntries.clear();
    }

  }

  @Override
  public final boolean containsKey(Object o) {
    Comparable comparable = (Comparable) o;
    // A key that is not Comparable fails the cast with ClassCastException before any lookup.
    return this.binarySearch(comparable) >= 0 ||
        this.overflowEntries.containsKey(comparable);
  }

  public final Map.Entry getArrayEntry(int index) {
    return (Map.Entry) this.entryList.get(index);
  }

  public final Set getOverflowEntrySet() {
    return (Set) (this.overflowEntries.isEmpty() ? Collections.EMPTY_SET :
        this.overflowEntries.entrySet());
  }

  @Override
  public final Set entrySet() {
    if (this.entrySetView == null) {
      this.entrySetView = new LazyEntrySet(1, this);
    }

    return this.entrySetView;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof SmallSortedMap)) {
      return super.equals(o);
    } else {
      SmallSortedMap other = (SmallSortedMap) o;
      int size = this.size();
      if (size != other.size()) {
        return false;
      }
      // With equal list sizes, entries are compared position by position, then the overflow maps
      // only if any entries overflowed. Differing list sizes fall back to comparing the entry
      // sets.
      int numArrayEntries = this.entryList.size();
      if (numArrayEntries != other.entryList.size()) {
        Set entrySet = this.entrySet();
        Set otherEntrySet = other.entrySet();
        return entrySet.equals(otherEntrySet);
      } else {
        for (int i = 0; i < numArrayEntries; ++i) {
          if (!this.getArrayEntry(i).equals(other.getArrayEntry(i))) {
            return false;
          }
        }
        if (numArrayEntries != size) {
          return this.overflowEntries.equals(other.overflowEntries);
        } else {
          return true;
        }
      }
    }
  }

  public final SortedMap ensureOverflowMap() {
    this.checkMutable();
    // Swaps the shared empty map for a TreeMap on first use and keeps descendingOverflowEntries as
    // its reversed view.
    if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
      TreeMap childMap = new TreeMap();
      this.overflowEntries = childMap;
      this.descendingOverflowEntries = childMap.descendingMap();
    }

    return (SortedMap) this.overflowEntries;
  }

  @Override
  public final Object get(Object o) {
    Comparable key = (Comparable) o;
    int index = this.binarySearch(key);
    return index >= 0 ? ((SmallSortedEntry) this.entryList.get(index)).value
        : this.overflowEntries.get(key);
  }

  // Keeps at most 16 entries in the sorted list; the rest go to the overflow map.
  public final Object putInternal(Comparable key, Object value) {
    this.checkMutable();
    int index = this.binarySearch(key);
    if (index >= 0) {
      return ((SmallSortedEntry) this.entryList.get(index)).setValue(value);
    } else {
      this.checkMutable();
      // The first insert swaps the shared empty list for an ArrayList sized for 16.
      if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
        this.entryList = new ArrayList(16);
      }

      int insertionPoint = -(index + 1);
      // Example: with 16 listed keys, a key above them all has insertion point 16 and goes
      // straight to the overflow. A smaller key instead pushes the list's largest entry into the
      // overflow and takes a slot.
      if (insertionPoint >= 16) {
        return this.ensureOverflowMap().put(key, value);
      } else {
        if (this.entryList.size() == 16) {
          SmallSortedEntry lastEntry = (SmallSortedEntry) this.entryList.remove(15);
          this.ensureOverflowMap().put(lastEntry.key, lastEntry.value);
        }

        this.entryList.add(insertionPoint, new SmallSortedEntry(this, key, value));
        return null;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Sums the listed entries' hashes and adds the overflow map's hash, which the Map contract
    // defines as the sum of its entries' hashes.
    int h = 0;
    int n = this.entryList.size();

    for (int i = 0; i < n; ++i) {
      h += ((SmallSortedEntry) this.entryList.get(i)).hashCode();
    }

    if (this.overflowEntries.size() > 0) {
      h += this.overflowEntries.hashCode();
    }

    return h;
  }

  public final Object removeArrayEntry(int index) {
    this.checkMutable();
    Object removed = ((SmallSortedEntry) this.entryList.remove(index)).value;
    // Keeps the list full while overflow entries exist, by moving the smallest overflow entry,
    // which sorts after every listed key, to the end of the list.
    if (!this.overflowEntries.isEmpty()) {
      Iterator iterator = this.ensureOverflowMap().entrySet().iterator();
      Map.Entry entry = (Map.Entry) iterator.next();
      this.entryList.add(
          new SmallSortedEntry(
              this, (Comparable) entry.getKey(),
              entry.getValue()));
      iterator.remove();
    }
    return removed;
  }

  @Override
  public final Object put(Object key, Object value) {
    return this.putInternal((Comparable) key, value);
  }

  @Override
  public final Object remove(Object o) {
    this.checkMutable();
    Comparable key = (Comparable) o;
    int index = this.binarySearch(key);
    // A miss in the list falls back to the overflow, which is skipped while empty.
    return index >= 0 ? this.removeArrayEntry(index) : (this.overflowEntries.isEmpty() ? null :
        this.overflowEntries.remove(key));
  }

  @Override
  public final int size() {
    return this.entryList.size() + this.overflowEntries.size();
  }

}
