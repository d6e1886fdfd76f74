package unnamed;

import android.animation.Animator;
import android.app.Activity;

/**
 * The end of a screen's animation. The kind selects the screen and what happens next.
 */
public final class ActivityAnimatorListener implements Animator.AnimatorListener {
    public final Activity activity;
    public final int kind;

    public ActivityAnimatorListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
