/*
 * Builds a table sized from StringChecks.values(3), with index 0 set to 1.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] indexMap;

    static {
        int[] map = new int[StringChecks.values(3).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        indexMap = map;
    }
}
