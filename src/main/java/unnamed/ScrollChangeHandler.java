package unnamed;

import android.view.ViewTreeObserver;

import com.meltezo.cqcm.app.CqemutActivity;

/**
 * Scrolling the editor: scrolling down moves the bottom panel away, scrolling up brings it back
 * (animatePanel), once per change of direction.
 */
public final class ScrollChangeHandler implements ViewTreeObserver.OnScrollChangedListener {
    public final CqemutActivity activity;
    public int lastScrollY;
    public boolean panelAway;

    public ScrollChangeHandler(CqemutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = activity.scrollView.getScrollY();
        // panelAway makes each direction call animatePanel once; further scrolls the same way do
        // nothing until the direction flips.
        if (scrollY > lastScrollY && !panelAway) {
            panelAway = true;
            activity.animatePanel(true);
        } else if (scrollY < lastScrollY && panelAway) {
            panelAway = false;
            activity.animatePanel(false);
        }
        // Updated on every change, so the next comparison uses the latest position, not the one
        // where the direction last flipped.
        lastScrollY = scrollY;
    }
}
