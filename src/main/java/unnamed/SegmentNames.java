/*
 * Holds three fixed groups of short name options, built once as shared constants.
 */
package unnamed;

public abstract class SegmentNames {
  public static final NameOptions segmentsA = NameOptions.of("s", "a");
  public static final NameOptions segmentsB = NameOptions.of("s", "e", "o", "r");
  public static final NameOptions segmentsC = NameOptions.of("fc", "sc", "sw", "t", "o");
}
