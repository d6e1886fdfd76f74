/*
 * Exposes a zero constant; class loading also constructs two Locales, which it discards.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
