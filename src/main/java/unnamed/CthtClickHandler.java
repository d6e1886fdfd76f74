/*
 * Sends the file picker screen's two buttons to CthtActivity. Kind 0 goes through onBackPressed,
 * and any other kind launches the activity's prepared getapk intent.
 */
package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.CthtActivity;

/**
 * The file picker's buttons: 0 goes back, 1 opens the system file picker (result code 101).
 */
public final class CthtClickHandler implements View.OnClickListener {
    public final CthtActivity activity;
    public final int kind;

    public CthtClickHandler(CthtActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                // This branch is reached by kind 1 and by any unlisted kind. The answer is
                // delivered to the activity's onActivityResult under request code 101.
                activity.startActivityForResult(activity.getapk, 101);
                break;
        }
    }
}
