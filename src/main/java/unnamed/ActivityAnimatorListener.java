package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import com.meltezo.cqcm.app.Main2Activity;
import com.meltezo.cqcm.app.PptosActivity;
import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.RestoreActivity;
import com.meltezo.cqcm.app.RrestoreActivity;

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
            case 0: {
                // Main2Activity: once the logo has faded in, the next screen as on MainActivity.
                Main2Activity main2 = (Main2Activity) activity;
                // A missing "py" reads as empty and so leads to PptosActivity.
                if (main2.prefs.getString("py", "").contains("1")) {
                    main2.accounts.setClass(main2.getApplicationContext(), RrestoreActivity.class);
                } else {
                    main2.accounts.setClass(main2.getApplicationContext(), PptosActivity.class);
                }
                main2.startActivity(main2.accounts);
                // Finishing keeps this screen out of the back stack.
                main2.finish();
                break;
            }
            case 2:
                // RestoreActivity (MainActivity's kind 2 is told apart by the class): after the
                // blink the intro gives way to the buttons.
                if (activity instanceof RestoreActivity) {
                    activity.findViewById(R.id.layIntro).setVisibility(View.GONE);
                } else {
                    // MainActivity: the logo has faded in; move on to the next screen.
                    ((MainActivity) activity).openNextScreen();
                }
                break;
            // Kind 1 and any other value ignore the end of the animation.
            default:
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
