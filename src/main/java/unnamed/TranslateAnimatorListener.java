package unnamed;

import android.animation.Animator;

import com.meltezo.cqcm.app.CqemutActivity;

/**
 * The end of the bottom panel's animations in the editor (animatePanel): kind 0 follows the
 * slide, kind 1 the fade. A panel that came back settles at its resting place, fully opaque.
 */
public final class TranslateAnimatorListener implements Animator.AnimatorListener {
    public final CqemutActivity activity;
    public final int kind;

    public TranslateAnimatorListener(CqemutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animator) {}

    /**
     * Only a panel coming back is touched: one left at or below its resting place, or faded below
     * half, keeps what the animation ended on and stays hidden.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                // The slide back stops 20 px above the resting place; settle there.
                if (activity.panelLayout.getTranslationY() < 0) {
                    activity.panelLayout.setTranslationY(0);
                }
                break;
            // Every kind other than 0 lands here, not only 1.
            default:
                // A fade that ended half visible or more belongs to a panel that came back.
                if (activity.panelLayout.getAlpha() >= 0.5f) {
                    activity.panelLayout.setAlpha(1.0f);
                }
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
