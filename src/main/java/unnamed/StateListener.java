/*
 * Callback for an integer code change and a visibility change.
 */
package unnamed;

public interface StateListener {
    void onCodeChanged(int code);
    void onVisibilityChanged(boolean isVisible);
}
