package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The cancel button of a dialog with its own layout: hands the dialog to its DialogAction, which
 * closes it.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final DialogAction action;
    public final AlertDialog dialog;

    public DialogCancelListener(DialogAction action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The button value is passed for form only; DialogAction ignores it and simply closes the
        // dialog.
        action.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
