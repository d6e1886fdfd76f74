/*
 * Runs one step of the file picker's tutorial when a Timer fires, with the kind fixed at
 * construction choosing the step. Each step drives views and the shared animators obj1 and obj2
 * that belong to CthtActivity, so this task keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.CthtActivity;
import com.meltezo.cqcm.app.R;

import java.util.TimerTask;

/**
 * The file picker's tutorial steps, run on the UI thread: 0 shows the storage panel, 1 points at
 * the device in it, 2 points at the device row of the list, 3 enables the pick button.
 */
public final class AnimationTimerTask extends TimerTask {
    public final CthtActivity activity;
    public final int kind;

    public AnimationTimerTask(CthtActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A TimerTask runs on the timer's background thread, and views may only be changed on the
        // UI thread, so the whole step is posted there.
        activity.runOnUiThread(() -> {
            switch (kind) {
                case 0:
                    // Alpha goes to 0 before the panel is made visible, so it never shows at full
                    // opacity before the 300 ms fade starts.
                    activity.linear15.setAlpha(0f);
                    activity.linear15.setVisibility(View.VISIBLE);
                    // The animator is reused across runs, so target, property, values and duration
                    // are all set again before each start.
                    activity.obj1.setTarget(activity.linear15);
                    activity.obj1.setPropertyName("alpha");
                    activity.obj1.setFloatValues(0f, 1f);
                    activity.obj1.setDuration(300);
                    activity.obj1.start();
                    break;
                case 1:
                    activity.obj2.setTarget(activity.imageview11);
                    activity.obj2.setPropertyName("translationY");
                    // Moves the image up by 12 pixels and back down within 300 ms, ending where it
                    // began.
                    activity.obj2.setFloatValues(0f, -12f, 0f);
                    activity.obj2.setDuration(300);
                    activity.obj2.start();
                    break;
                case 2:
                    ThemeUtils.pulseScale(activity.linear11);
                    break;
                // Any kind other than 0, 1 or 2 lands here, so kind 3 and any unlisted kind both
                // colour and enable the pick button.
                default:
                    activity.imageview14.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    activity.imageview14.setEnabled(true);
                    break;
            }
        });
    }
}
