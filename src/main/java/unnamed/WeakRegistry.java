/*
 * Holds one shared WeakHashMap, whose entries drop out once their keys are garbage collected.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class WeakRegistry {
    public static final WeakHashMap REGISTRY = new WeakHashMap<>();
}
