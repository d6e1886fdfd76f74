package unnamed;

import android.animation.Animator;
import android.app.Activity;

import com.meltezo.cqcm.app.MainActivity;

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
            case 2:
                // MainActivity: the logo has faded in; move on to the next screen.
                ((MainActivity) activity).openNextScreen();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
