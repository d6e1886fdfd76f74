/*
 * Immutable holder that pairs a name with an x and y coordinate.
 */
package unnamed;

public final class LabeledPoint {
  public final float x;
  public final float y;
  public final String name;

  public LabeledPoint(String name, float x, float y) {
    this.name = name;
    this.x = x;
    this.y = y;
  }
}
