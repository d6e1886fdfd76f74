package unnamed;

import java.util.Random;

public final class RandomUtils {
    private static final Random random = new Random();

    private RandomUtils() {}

    /** A whole number from 0 to max, both included. */
    public static int random(int max) {
        // max must be 0 or more. Integer.MAX_VALUE overflows the bound to a negative number, which
        // nextInt rejects.
        return random.nextInt(max + 1);
    }
}
