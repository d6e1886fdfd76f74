/*
 * Four visibility levels declared in the order PUBLIC, PROTECTED, INTERNAL, PRIVATE, so ordinal 0
 * is PUBLIC.
 */
package unnamed;

public enum Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE;

    private Visibility() {
    }
}
