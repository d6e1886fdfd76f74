package unnamed;

import android.app.Activity;
import android.view.View;

import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.RestoreActivity;
import com.meltezo.cqcm.app.RrestoreActivity;

/**
 * Clicks on a screen's buttons. The kind selects the screen and the button.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // RestoreActivity fun2 "Restore": the saved setups on the home screen.
                RestoreActivity restore = (RestoreActivity) activity;
                // The shared intent is reused; setClass keeps any extras put on it earlier.
                restore.i.setClass(restore.getApplicationContext(), RrestoreActivity.class);
                restore.startActivity(restore.i);
                break;
            }
            case 1: {
                // RestoreActivity fun3 "Help".
                RestoreActivity restore = (RestoreActivity) activity;
                restore.dal.setTitle(R.string.restore_help_title);
                restore.dal.setMessage(R.string.restore_help_message);
                // With a null listener the button only dismisses the dialog.
                restore.dal.setPositiveButton(R.string.ok, null);
                restore.dal.create().show();
                break;
            }
            case 2:
                // RestoreActivity fun4 "Exit".
                activity.finish();
                break;
            case 4:
                // TaiActivity: textview1 closes the page.
                activity.finish();
                break;
            // Kind 3 and unknown kinds do nothing.
            default:
                break;
        }
    }
}
