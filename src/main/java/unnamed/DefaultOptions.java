/*
 * Singleton u6 options value. Equality with another DefaultOptions depends on five dr1.i(null,
 * null) calls. The hash comes from a fixed nine-element array, so it is the same for every
 * instance.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultOptions implements u6 {
    public static final DefaultOptions INSTANCE = new DefaultOptions();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultOptions)) {
            return false;
        }
        return dr1.i(null, null) && dr1.i(null, null) && dr1.i(null, null) && dr1.i(null, null) && dr1.i(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
