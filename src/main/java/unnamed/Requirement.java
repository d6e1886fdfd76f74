/*
 * Three states: not yet known, not required, or required.
 */
package unnamed;

public enum Requirement {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
