package unnamed;

import android.content.DialogInterface;

import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.R;

/**
 * Actions the editor posts to its main thread or hands to a dialog. Kind 0: once laid out, the
 * content gets room below it for the bottom panel. 1: the consent to read the installed apps is
 * stored and the export to Vectras VM goes on. 2 and 4: the save and copy icons come back after
 * their "done" tick. 5: after the sections changed, the bottom panel comes back.
 */
public final class CqemutActionListener implements Runnable, DialogInterface.OnClickListener {
    public final CqemutActivity activity;
    public final int kind;

    public CqemutActionListener(CqemutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Only the bottom padding changes. A view's height is 0 until it has been laid
                // out, so this must run after layout.
                activity.blurArea.setPadding(activity.blurArea.getPaddingLeft(), activity.blurArea.getPaddingTop(),
                        activity.blurArea.getPaddingRight(), activity.panelLayout.getHeight());
                break;
            case 1:
                // commit writes synchronously, so the consent is stored before the next screen
                // starts.
                activity.appPrefs.edit().putBoolean("isAllowGetAppsInfo", true).commit();
                activity.startActivity(activity.folderIntent);
                break;
            case 2:
                activity.saveIcon.setImageResource(R.drawable.save48);
                break;
            case 4:
                activity.copyIcon.setImageResource(R.drawable.copy48);
                break;
            // Kind 5, and any kind not listed above, brings the bottom panel back.
            default:
                activity.animatePanel(false);
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // As a dialog button it does exactly what the posted action does; the dialog and button
        // are ignored.
        run();
    }
}
