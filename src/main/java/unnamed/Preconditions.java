package unnamed;

/**
 * Fails fast when something a screen needs is missing.
 */
public final class Preconditions {
    private Preconditions() {}

    /**
     * Always throws, so a call never returns normally.
     */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
