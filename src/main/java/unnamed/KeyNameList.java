/*
 * Shared constant node built from five short key strings by ValueNode.of.
 */
package unnamed;

public abstract class KeyNameList {
    public static final ValueNode keys = ValueNode.of("nm", "p", "s", "r", "hd");
}
