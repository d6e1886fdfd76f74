package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.CaidatActivity;

/**
 * The UI-thread part of UiThreadTimerTask's kind 0: a second after CaidatActivity showed its
 * "up to date" note (linear19), the note is hidden again.
 */
public final class DispatchTask implements Runnable {
    public final UiThreadTimerTask task;
    public final int kind;

    public DispatchTask(UiThreadTimerTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Only kind 2 acts, and task.activity must then be a CaidatActivity or the cast
            // throws. Other kinds do nothing.
            case 2:
                ((CaidatActivity) task.activity).linear19.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
