package unnamed;

import android.content.DialogInterface;

/**
 * The button of an information dialog: it closes the dialog. The kind names the screen that made
 * it (1 CaidatActivity, 2 CqemutActivity, 4 RrestoreActivity).
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every kind behaves the same way; kind only records which screen made the dialog.
        dialog.dismiss();
    }
}
