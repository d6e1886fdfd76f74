/*
 * Dialog click handler that passes the path view and its label to the editor activity's
 * clearSelection. The button index the dialog reports is not checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.meltezo.cqcm.app.CqemutActivity;

/**
 * "None" in the editor's change-or-none dialog (kind 0): the path is cleared (clearSelection).
 */
public final class PathViewAction implements DialogInterface.OnClickListener {
    public final CqemutActivity activity;
    public final TextView path;
    public final TextView label;
    public final int kind;

    /**
     * The views are held by reference, so the click acts on the same widgets the editor shows.
     */
    public PathViewAction(CqemutActivity activity, TextView path, TextView label, int kind) {
        this.activity = activity;
        this.path = path;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearSelection(path, label);
    }
}
