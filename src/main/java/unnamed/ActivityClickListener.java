package unnamed;

import android.app.Activity;
import android.view.View;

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
            case 4:
                // TaiActivity: textview1 closes the page.
                activity.finish();
                break;
            default:
                break;
        }
    }
}
