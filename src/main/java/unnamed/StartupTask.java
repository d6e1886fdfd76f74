package unnamed;

import com.meltezo.cqcm.app.CqemutActivity;

import java.util.TimerTask;

/**
 * The editor's start-up steps, run once the screen has settled (the Timer's thread hands them to
 * the main thread). Kind 0: dialogs may show from now on, the x86 flags become usable and the
 * command is built. 2 (aarch64): the machine is always "virt" with its own USB controllers, so
 * those two choices are locked. 3: the sections take their collapsed or expanded state.
 */
public final class StartupTask extends TimerTask {
    public final CqemutActivity activity;
    public final int kind;

    public StartupTask(CqemutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's own thread, and views may only be touched on the main
        // thread, so the work is posted there.
        activity.runOnUiThread(this::runOnMainThread);
    }

    public void runOnMainThread() {
        switch (kind) {
            case 0:
                activity.dialogsAllowed = true;
                // On aarch64 the flags page keeps whatever alpha it already had.
                if (!activity.isAarch64) {
                    activity.flagsPage.setAlpha(1.0f);
                }
                activity.updateCommandLine();
                break;
            case 2:
                activity.chipsetSpinner.setEnabled(false);
                activity.usbControllersSpinner.setEnabled(false);
                break;
            // Kind 3 lands here, and so does any kind other than 0 and 2.
            default:
                activity.refreshSections();
                break;
        }
    }
}
