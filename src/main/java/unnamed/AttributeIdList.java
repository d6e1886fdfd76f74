/*
 * Shared table of attribute resource ids: two framework size attributes, then app-defined ones.
 */
package unnamed;

/** Attribute resource ids of a styleable, in index order. */
public abstract class AttributeIdList {
    /**
     * A position in this array is the index used to read that attribute.
     */
    public static final int[] attributeIds = new int[]{
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            2130903202,
            2130903203,
            2130903204,
            2130903206,
            2130903207,
            2130903208,
            2130903399,
            2130903400,
            2130903402,
            2130903403,
            2130903405,
    };
}
