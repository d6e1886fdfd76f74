/*
 * Marker type that adds no members to those of Annotated.
 */
package unnamed;

public interface ValueSource extends Annotated {
}
