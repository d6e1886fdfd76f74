/*
 * Adds nothing to BaseListener; implementing it means implementing BaseListener alone.
 */
package unnamed;

public interface ExtendedListener extends BaseListener {
}
