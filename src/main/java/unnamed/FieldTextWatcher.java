package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltezo.cqcm.app.CdiskActivity;

/**
 * The text fields of the disk image screen: 0 the size to create (checked against the free space),
 * 1 the file name, 2 the new size; each change rebuilds the command.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final CdiskActivity activity;
    public final int kind;

    public FieldTextWatcher(CdiskActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs on every change, including text set from code.
        switch (kind) {
            case 0:
                // Only the size field checks the free space. The warning is updated before the
                // command is rebuilt.
                activity.updateSpaceWarning();
                activity.updateCommandText();
                break;
            // Kinds 1 and 2, and any other, only rebuild the command.
            default:
                activity.updateCommandText();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
