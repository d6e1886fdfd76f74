/*
 * Holds one shared KeyList made from four short string keys.
 */
package unnamed;

public abstract class FieldKeys {

    public static final KeyList keys = KeyList.of("nm", "ind", "ks", "hd");
}
