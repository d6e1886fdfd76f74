/*
 * Timer task that moves its work onto the activity's UI thread. Kind 0 posts a DispatchTask on a
 * CaidatActivity, and any other kind posts a UiRunnable on a TaiActivity.
 */
package unnamed;

import com.meltezo.cqcm.app.CaidatActivity;
import com.meltezo.cqcm.app.TaiActivity;

import java.util.TimerTask;

public final class UiThreadTimerTask extends TimerTask {
    public final BaseActivity activity;
    /**
     * Must match the activity's real type, or the cast in run() fails.
     */
    public final int kind;

    public UiThreadTimerTask(BaseActivity activity, int kind) {
        super();

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CaidatActivity) this.activity).runOnUiThread(new DispatchTask(this, 2));
                break;
            default:
                ((TaiActivity) this.activity).runOnUiThread(new UiRunnable(this, 1));
                break;
        }
    }
}
