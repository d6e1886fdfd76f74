/*
 * Maps each long-press kind in CqemutActivity's editor to one action. Kinds 0 to 9, and every kind
 * outside 0 to 13, clear a path field through clearSelection with its matching label. Kinds 10 to
 * 13 jump the core or thread count to a fixed value. The two helpers update the stored count, its
 * text, the animated bar and its tint, then rebuild the command line, so the command shows the new
 * value.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.meltezo.cqcm.app.CqemutActivity;

/**
 * Long presses in the editor: on a path (kinds 0-9, 14) it clears the path; on the core and
 * thread steppers (10-13) it jumps to the lowest or highest count.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final CqemutActivity activity;
    public final int kind;

    public LongPressListener(CqemutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        CqemutActivity activity = this.activity;
        // Kinds 10 and 12 set the lowest value, 1. Kind 11 sets 128 cores and kind 13 sets 2
        // threads, and the tints below mark both of those red.
        switch (kind) {
            case 0:
                activity.clearSelection(activity.hdbPath, activity.hdbChange);
                break;
            case 1:
                activity.clearSelection(activity.usbStoragePath, activity.usbStorageChange);
                break;
            case 2:
                activity.clearSelection(activity.cdPath, activity.cdChangeLabel);
                break;
            case 3:
                activity.clearSelection(activity.fdaPath, activity.fdaChangeLabel);
                break;
            case 4:
                activity.clearSelection(activity.fdbPath, activity.fdbChangeLabel);
                break;
            case 5:
                activity.clearSelection(activity.sharedPath, activity.sharedChangeLabel);
                break;
            case 6:
                activity.clearSelection(activity.biosFileText, activity.biosChangeText);
                break;
            case 7:
                activity.clearSelection(activity.biosStorageFileText, activity.biosStorageChangeText);
                break;
            case 8:
                activity.clearSelection(activity.kernelFileText, activity.kernelChangeText);
                break;
            case 9:
                activity.clearSelection(activity.initrdFileText, activity.initrdChangeText);
                break;
            case 10:
                setCores(activity, 1);
                break;
            case 11:
                setCores(activity, 128);
                break;
            case 12:
                setThreads(activity, 1);
                break;
            case 13:
                setThreads(activity, 2);
                break;
            // Kind 14 lands here, as would any other unlisted kind, and clears the hda path.
            default:
                activity.clearSelection(activity.hdaPath, activity.hdaChange);
                break;
        }
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // for it.
        return true;
    }

    /** Same display as the steppers: the bar is white up to 8 cores and red above. */
    private static void setCores(CqemutActivity activity, int cores) {
        activity.coresValue = cores;
        activity.coreText.setText(String.valueOf(cores));
        ThemeUtils.setProgressAnimated(activity.coreProgress, cores);
        // Kind 11 sets 128 cores, and 128 > 8 tints the bar red. Kind 10 sets 1, which tints it
        // white.
        activity.coreProgress.getProgressDrawable().setColorFilter(cores > 8 ? Color.RED : Color.WHITE, PorterDuff.Mode.SRC_IN);
        activity.updateCommandLine();
    }

    /** Same display as the steppers: the bar is white at one thread per core and red above. */
    private static void setThreads(CqemutActivity activity, int threads) {
        activity.threadsValue = threads;
        activity.threadText.setText(String.valueOf(threads));
        ThemeUtils.setProgressAnimated(activity.threadProgress, threads);
        // Kind 13's two threads exceed 1 and give red. Kind 12's single thread gives white.
        activity.threadProgress.getProgressDrawable().setColorFilter(threads > 1 ? Color.RED : Color.WHITE, PorterDuff.Mode.SRC_IN);
        activity.updateCommandLine();
    }
}
