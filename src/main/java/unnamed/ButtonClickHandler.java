package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.ChontepActivity;

/**
 * The folder browser's buttons: 0 goes up a level (or cancels at the storage root), 1 picks the
 * folder on show.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final ChontepActivity activity;
    public final int kind;

    public ButtonClickHandler(ChontepActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            // Kind 1 and any other value pick the folder on show.
            default:
                // commit writes at once, so both keys are stored before the caller resumes.
                activity.file.edit().putString("choosed", activity.path).commit();
                activity.file.edit().putString("huy", "").commit();
                activity.finish();
                break;
        }
    }
}
