/*
 * Runs one of two deferred touch steps for a TouchHandler's view, chosen by the action code.
 * Action 0 stops the parent from intercepting touches. Any other code prepares the handler and,
 * when a long press can start on an enabled view that is not itself long-clickable, sends the view
 * a synthetic cancel and marks the owner cancelled.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class ViewTouchTask implements Runnable {

    public final int action;
    public final TouchHandler owner;

    public ViewTouchTask(TouchHandler owner, int action) {

        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        int action = this.action;
        TouchHandler owner = this.owner;
        switch (action) {
            case 0:
                ViewParent parent = owner.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return;
            default:
                owner.prepare();
                View view = owner.view;
                if (view.isEnabled() && !view.isLongClickable() && owner.canStartLongPress()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptime = SystemClock.uptimeMillis();
                    // A cancel event stamped with the current uptime makes the view drop its own
                    // in-progress gesture; its coordinates do not matter for a cancel.
                    MotionEvent e = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                    view.onTouchEvent(e);
                    // The event comes from a pool, so it is recycled once the view has handled it.
                    e.recycle();
                    owner.cancelled = true;
                }
        }
    }
}
