package unnamed;

import android.view.View;

/**
 * Pads a view by the system bar insets alone, on the sides that the mode picks (the modes of
 * PaddingInsetsListener), replacing the padding it had.
 */
public final class InsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final int mode;

    public InsetsListener(int mode) {
        this.mode = mode;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsets) {
        // A zero base makes the padding equal to the insets alone; a new delegate is built on
        // every call.
        return new PaddingInsetsListener(0, 0, 0, 0, mode).onApplyWindowInsets(view, windowInsets);
    }
}
