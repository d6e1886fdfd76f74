package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.CdiskActivity;
import com.meltezo.cqcm.app.R;

/**
 * A long press on the disk image screen's save folder (0) sets it to none: the command then names
 * the bare file.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final CdiskActivity activity;
    public final int kind;

    public LongClickListener(CdiskActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // The label and the button text are reset first; the command is rebuilt after them.
        activity.savePathLabel.setText(activity.getString(R.string.none));
        activity.choosePathButton.setText(activity.getString(R.string.cdisk_choose));
        activity.updateCommandText();
        // True consumes the long press, so no plain click follows.
        return true;
    }
}
