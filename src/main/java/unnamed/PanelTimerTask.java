package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.RrestoreActivity;

import java.util.TimerTask;

/**
 * Runs when animatePanel's 250 ms animation is over: modes 0/1 show the new-VM / rename panel in
 * place of the faded home view, modes 2/3 hide that panel again, reset it and bring the home view
 * back.
 */
public final class PanelTimerTask extends TimerTask {
    public final RrestoreActivity activity;
    public final double mode;

    public PanelTimerTask(RrestoreActivity activity, double mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's own thread, and views may only be touched on the UI
        // thread.
        activity.runOnUiThread(() -> {
            // Modes 0 and 2 use the new-VM panel and any other mode uses the rename panel. The
            // double is compared exactly.
            View panel = (mode == 0 || mode == 2) ? activity.newVmPanel : activity.renamePanel;
            if (mode < 2) {
                activity.homeLayout.setVisibility(View.GONE);
                // Clears any offset left from the slide, so the panel sits where it was laid out.
                panel.setTranslationY(0);
                panel.setVisibility(View.VISIBLE);
            } else {
                panel.setVisibility(View.GONE);
                panel.setTranslationY(0);
                // The home view was faded, so its alpha is restored before it is shown.
                activity.homeLayout.setAlpha(1);
                activity.homeLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
