package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adds the system bar insets to the padding a view had when the listener was made. The mode picks
 * the sides: 0 left and right, 1 top, 2 bottom, 3 top only, 5 bottom only, any other all four.
 * Modes 1 and 2 keep the left and right sides too.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * These are the view's padding from before any insets were applied. Each pass adds insets to
     * these, not to the current padding, so repeated passes do not pile up.
     */
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int mode;

    public PaddingInsetsListener(int left, int top, int right, int bottom, int mode) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Cutout insets are merged in, so a notch on a side pads that side like a bar would.
        Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        boolean sides = mode != 3 && mode != 5;
        boolean topSide = mode != 0 && mode != 2 && mode != 5;
        boolean bottomSide = mode != 0 && mode != 1 && mode != 3;
        view.setPadding(
                left + (sides ? bars.left : 0),
                top + (topSide ? bars.top : 0),
                right + (sides ? bars.right : 0),
                bottom + (bottomSide ? bars.bottom : 0));
        // Returned unchanged, so the insets are not consumed here.
        return windowInsets;
    }
}
