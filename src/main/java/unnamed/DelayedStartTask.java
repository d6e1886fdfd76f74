package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.JvecActivity;

import java.util.TimerTask;

/**
 * JvecActivity's start after its permission step, hopping to the UI thread: kind 0 (API above 29,
 * no storage permission to check) prepares the VM; kind 1 (API 29 and older) prepares it once
 * storage may be read, else shows the permission row.
 */
public final class DelayedStartTask extends TimerTask {
    public final JvecActivity activity;
    public final int kind;

    public DelayedStartTask(JvecActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A TimerTask runs on the timer's thread. Views may be touched only from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onResume may have prepared the VM already, or the user left the screen.
                if (activity.finished || activity.isFinishing()) {
                    return;
                }
                // Kind 0 skips the permission check. Any other kind checks first.
                if (kind == 0) {
                    activity.prepareVm();
                } else {
                    activity.hideLayout.setVisibility(View.GONE);
                    activity.checkStoragePermission();
                    if (activity.hasStoragePermission) {
                        activity.permissionLayout.setVisibility(View.GONE);
                        activity.prepareVm();
                    } else {
                        // Without the permission the VM is not prepared, and the permission row
                        // stays on screen.
                        activity.permissionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
