/*
 * Handles "Change" in the editor's path dialog. It opens either the folder browser or the file
 * picker, then records on the editor the preference key and the two text views that the returned
 * path belongs to, so the editor can fill them in later.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.meltezo.cqcm.app.ChontepActivity;
import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.CthtActivity;

/**
 * "Change" in the editor's change-or-none dialog (chooseFileOrFolder): opens the folder browser
 * (ChontepActivity) or the file picker (CthtActivity) and records where the picked path goes.
 */
public final class ChangePathListener implements DialogInterface.OnClickListener {
    public final CqemutActivity activity;
    public final boolean folder;
    public final String key;
    public final TextView path;
    public final TextView label;

    public ChangePathListener(CqemutActivity activity, boolean folder, String key, TextView path, TextView label) {
        this.activity = activity;
        this.folder = folder;
        this.key = key;
        this.path = path;
        this.label = label;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // The folder browser gets fileorfolder set to "folder" and an empty type extra. The file
        // picker gets no extras here.
        if (folder) {
            intent = activity.folderIntent;
            intent.setClass(activity.getApplicationContext(), ChontepActivity.class);
            intent.putExtra("fileorfolder", "folder");
            intent.putExtra("type", "");
        } else {
            intent = activity.cpathIntent;
            intent.setClass(activity.getApplicationContext(), CthtActivity.class);
        }
        // The pending fields can be set after startActivity because the new screen only starts
        // once this handler has returned.
        activity.startActivity(intent);
        activity.pendingKey = key;
        activity.pendingView = path;
        activity.pendingChangeView = label;
    }
}
