/*
 * Chooses the scroll feedback handler once, at construction: on API 35 and above one bound to the
 * given NestedScrollView, below that a CompatFallback built with 14.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollHelperHolder {
    public final ScrollFeedbackHandler scrollHelper;

    public ScrollHelperHolder(NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.scrollHelper = new Api35ScrollFeedbackHandler(nestedScrollView);
        } else {
            this.scrollHelper = new CompatFallback(14);
        }
    }
}
