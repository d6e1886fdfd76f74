/*
 * Immutable four-sided inset value with per-side union and intersection, conversion to and from
 * platform Insets, and value equality. Each static factory here goes through create, which hands
 * back the shared NONE instance for all-zero sides, so zero results allocate nothing. The public
 * constructor can still build another zero value, so compare with equals rather than identity.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsCompat {
    public static final InsetsCompat NONE = new InsetsCompat(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side, e.g. (1,5,0,0) and (3,2,0,0) give (3,5,0,0).
     */
    public static InsetsCompat union(InsetsCompat a, InsetsCompat b) {
        return create(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom)
        );
    }

    /**
     * Takes the smaller value on each side, e.g. (1,5,0,0) and (3,2,0,0) give (1,2,0,0), and
     * (4,0,0,0) with (0,4,0,0) gives NONE.
     */
    public static InsetsCompat intersection(InsetsCompat a, InsetsCompat b) {
        return create(
                Math.min(a.left, b.left),
                Math.min(a.top, b.top),
                Math.min(a.right, b.right),
                Math.min(a.bottom, b.bottom)
        );
    }
    
    public static InsetsCompat create(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    /**
     * Converts a platform {@link android.graphics.Insets} object to an
     * {@link InsetsCompat}.
     *
     * @param insets The platform {@link Insets} object to
     *               convert.
     * @return The converted {@link InsetsCompat} object.
     */
    public static InsetsCompat fromPlatform(Insets insets) {
        return create(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Converts this {@link InsetsCompat} object to a platform
     * {@link Insets}
     * object.
     *
     * @return The converted platform {@link Insets} object.
     */
    public Insets toPlatform() {
        return PlatformInsets.of(left, top, right, bottom);

    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The class is final, so the exact-class check only ever matches another InsetsCompat.
        if (o == null || getClass() != o.getClass())
            return false;

        InsetsCompat insets = (InsetsCompat) o;
        return (bottom == insets.bottom) && (left == insets.left)
                && (right == insets.right) && (top == insets.top);
    }

    @Override
    public int hashCode() {
        // Folds the sides in left, top, right, bottom order with multiplier 31, so it agrees with
        // equals, which compares all four sides.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
