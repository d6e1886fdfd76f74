/*
 * Implements many orderings in one Comparator, and mode chooses which: natural order, Scope by its
 * b field, view depth, RecyclerView prefetch tasks, weight, integer keys, order fields, view tops,
 * Long values, or position in a ranking list. Shared instances exist for modes 0, 1, 15 and 16,
 * and other modes are built with the constructor. Callers must pass objects of the type that their
 * mode casts to.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    public static final SortComparator NATURAL_ORDER;
    public static final SortComparator SCOPE_NAME_ORDER;
    public static final SortComparator LONG_VALUE_ORDER;
    public static final SortComparator STRING_INDEX_ORDER;
    /**
     * mode is fixed at construction and selects the case in compare.
     */
    public final int mode;

    static {
        NATURAL_ORDER = new SortComparator(0);
        SCOPE_NAME_ORDER = new SortComparator(1);
        LONG_VALUE_ORDER = new SortComparator(15);
        STRING_INDEX_ORDER = new SortComparator(16);
    }

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Modes without their own case, such as 3 or 16, fall to the ranking order in default.
        switch (this.mode) {
            case 0: {
                return ((Comparable) first).compareTo((Comparable) second);
            }
            case 1: {
                Scope scope = (Scope) first;
                Scope scope2 = (Scope) second;
                return scope.b.compareTo(scope2.b);
            }
            case 2: {
                return ((RankedValue) first).compareWith((RankedValue) second);
            }
            case 4: {
                View view = (View) first;
                View view2 = (View) second;
                WeakHashMap weakHashMap = ViewCompatState.animatorMap;
                float z1 = ViewDepth.getZ(view);
                float z2 = ViewDepth.getZ(view2);
                // Higher Z sorts first: z 4 against z 2 gives -1.
                return z1 > z2 ? -1 : z1 < z2 ? 1 : 0;
            }
            case 5: {
                PrefetchTask task = (PrefetchTask) first;
                PrefetchTask task2 = (PrefetchTask) second;
                // Tasks with a RecyclerView come before those without, then immediate tasks, then
                // higher view velocity, then smaller distance. Example: velocities 5 and 3 give 3
                // - 5 = -2, so the faster task goes first.
                boolean z = task.recyclerView == null;
                if (z != (task2.recyclerView == null)) {
                    return z ? 1 : -1;
                }
                boolean z2 = task.immediate;
                if (z2 != task2.immediate) {
                    return z2 ? -1 : 1;
                }
                int velocityDiff = task2.viewVelocity - task.viewVelocity;
                if (velocityDiff != 0) {
                    return velocityDiff;
                }
                int distanceDiff = task.distanceToItem - task2.distanceToItem;
                return distanceDiff != 0 ? distanceDiff : 0;
            }
            case 6: {
                // Same natural ordering as mode 0.
                return ((Comparable) first).compareTo((Comparable) second);
            }
            case 7: {
                WeightedItem item = (WeightedItem) first;
                WeightedItem item2 = (WeightedItem) second;
                // Ascending weight: weights 2 and 7 give -5.
                return item.weight - item2.weight;
            }
            case 8: {
                Map.Entry entry = (Map.Entry) first;
                Map.Entry entry2 = (Map.Entry) second;
                // The keys are cast to Integer and compared by CompareUtils.compareValues.
                return CompareUtils.compareValues((Integer) entry.getKey(), (Integer) entry2.getKey());
            }
            case 9: {
                Map.Entry entry3 = (Map.Entry) first;
                Map.Entry entry4 = (Map.Entry) second;
                return CompareUtils.compareValues((Integer) entry3.getKey(), (Integer) entry4.getKey());
            }
            case 10: {
                OrderedItem orderedItem = (OrderedItem) first;
                OrderedItem orderedItem2 = (OrderedItem) second;
                return CompareUtils.compareValues(orderedItem.order, orderedItem2.order);
            }
            case 11: {
                OrderedRecord record = (OrderedRecord) first;
                OrderedRecord record2 = (OrderedRecord) second;
                return CompareUtils.compareValues(record.order, record2.order);
            }
            case 12: {
                View view3 = (View) first;
                View view4 = (View) second;
                // Views sort by top edge: tops 10 and 40 give -30.
                return view3.getTop() - view4.getTop();
            }
            case 13: {
                OrderedEntry orderedEntry = (OrderedEntry) first;
                OrderedEntry orderedEntry2 = (OrderedEntry) second;
                return CompareUtils.compareValues(orderedEntry.order, orderedEntry2.order);
            }
            case 14: {
                Scope scope3 = (Scope) first;
                Scope scope4 = (Scope) second;
                return scope3.b.compareTo(scope4.b);
            }
            case 15: {
                Long firstValue = (Long) first;
                Long secondValue = (Long) second;
                return firstValue.compareTo(secondValue);
            }
            default: {
                String secondName = (String) second;
                String firstName = (String) first;
                // A name missing from the ranking has index -1, so it sorts before every listed
                // name: with ranking [a, b], comparing b to x gives 1 - (-1) = 2.
                return PriorityList.ranking.indexOf(firstName) - PriorityList.ranking.indexOf(secondName);
            }
        }
    }
}
