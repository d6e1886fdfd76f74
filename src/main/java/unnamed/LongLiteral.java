/*
 * Wraps a long as a tree value node with type code 3, comparing numerically and using the long and
 * the node's tag for equality and hashing.
 */
package unnamed;

public final class LongLiteral extends ValueNode {
    public final long value;

    public LongLiteral(Long value, TreeNode treeNode) {
        super(treeNode);
        this.value = value.longValue();
    }

    @Override
    public final int compareValue(ValueNode valueNode) {
        // Expects another LongLiteral and compares numerically: 5 vs 9 gives -1, 9 vs 9 gives 0, 9
        // vs 5 gives 1.
        long otherValue = ((LongLiteral) valueNode).value;
        char[] cArr = StringChecks.CHARS;
        long ownValue = this.value;
        if (ownValue < otherValue) {
            return -1;
        }
        return ownValue == otherValue ? 0 : 1;
    }

    @Override
    public final TreeNode copyWith(TreeNode treeNode) {
        // The copy keeps the same long but is built on the given tree node.
        return new LongLiteral(Long.valueOf(this.value), treeNode);
    }

    @Override
    public final String describe(int i) {
        return tagPrefix(i).concat("number:").concat(StringChecks.format(this.value));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongLiteral)) {
            return false;
        }
        LongLiteral longLiteral = (LongLiteral) obj;
        return this.value == longLiteral.value && this.tag.equals(longLiteral.tag);
    }

    @Override
    public final Object getValue() {
        return Long.valueOf(this.value);
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits into the low 32, as Long.hashCode does, and adds the tag's hash
        // so equal objects hash alike.
        long j = this.value;
        return this.tag.hashCode() + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final int getTypeCode() {
        return 3;
    }
}
