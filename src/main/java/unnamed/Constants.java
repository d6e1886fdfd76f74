/*
 * Loading this class sets DEFAULT_VALUE to zero and runs StaticRegistry.INSTANCE.initialize()
 * once.
 */
package unnamed;

public abstract class Constants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        StaticRegistry.INSTANCE.initialize();
    }
}
