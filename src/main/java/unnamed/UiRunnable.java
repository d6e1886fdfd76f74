package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.R;

/**
 * TaiActivity's case of UiThreadTimerTask (kind 1), on the UI thread: the page has loaded, so the
 * loading views (linear13 with lottie1) go away.
 */
public final class UiRunnable implements Runnable {
    public final UiThreadTimerTask task;
    public final int kind;

    public UiRunnable(UiThreadTimerTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is never read, so every run hides linear13 whichever kind was given.
        task.activity.findViewById(R.id.linear13).setVisibility(View.GONE);
    }
}
