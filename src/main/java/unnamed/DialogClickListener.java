package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.meltezo.cqcm.app.CqemutActivity;

/**
 * The buttons of the app's dialogs. The kind selects the case; target and extra are what the case
 * works on.
 */
public final class DialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    /**
     * With no target or extra, use this only for kinds that never cast them: 0, 1, 3 and the
     * default.
     */
    public DialogClickListener(int kind) {
        this(null, null, kind);
    }

    public DialogClickListener(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    /** A button of a dialog with its own layout. */
    @Override
    public void onClick(View view) {
        // The dialog is passed as null, so kinds 0 and 1, which dismiss it without a null check,
        // need the DialogInterface form.
        onClick(null, DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // CdiskActivity: the chosen path cannot be used; OK closes the error.
                dialog.dismiss();
                break;
            case 1:
                // CdiskActivity: the resize file may not be a disk image; OK closes the note and the
                // file stays chosen.
                dialog.dismiss();
                break;
            case 2:
                // CqemutActivity, draft mode, "Save": save the setup, then leave when asked to.
                ((CqemutActivity) target).saveConfig("");
                // Only Boolean.TRUE closes the screen; null or false keeps it open.
                if (Boolean.TRUE.equals(extra)) {
                    ((CqemutActivity) target).finish();
                }
                break;
            case 3:
                // CqemutActivity, draft mode, "Cancel": leave without saving when asked to. Made
                // without a screen (the NUMA notice), it only closes the dialog.
                if (target != null && Boolean.TRUE.equals(extra)) {
                    ((CqemutActivity) target).finish();
                } else if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 5:
                // RrestoreActivity's remove dialog: run the removal, close the dialog.
                ((ContextAction) target).run();
                ((AlertDialog) extra).dismiss();
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
