/*
 * Handles taps on the consent screen's rows and reuses the activity's single launch intent for
 * each of them. Two rows open a web page screen with a "url" extra. One row saves acceptance and
 * moves on to the home screen, and any other row closes the screen.
 */
package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.PptosActivity;
import com.meltezo.cqcm.app.RrestoreActivity;
import com.meltezo.cqcm.app.TaiActivity;

/**
 * The four rows of the first-run consent screen: 0 the privacy policy, 1 the terms of service
 * (both in TaiActivity), 2 accept (caidat "py" = "1", so later starts go straight home), 3 decline.
 */
public final class PptosClickListener implements View.OnClickListener {
    public final PptosActivity activity;
    public final int row;

    public PptosClickListener(PptosActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        switch (row) {
            case 0:
                activity.launchIntent.setClass(activity.getApplicationContext(), TaiActivity.class);
                activity.launchIntent.putExtra("url", "https://app-site.example/webview/dpp.html");
                activity.startActivity(activity.launchIntent);
                break;
            case 1:
                activity.launchIntent.setClass(activity.getApplicationContext(), TaiActivity.class);
                activity.launchIntent.putExtra("url", "https://app-site.example/webview/dtos.html");
                activity.startActivity(activity.launchIntent);
                break;
            case 2:
                // The flag is saved before the home screen starts, so a later launch can skip this
                // screen.
                ViewStyler.putString(activity.settingsPrefs, "py", "1");
                activity.launchIntent.setClass(activity.getApplicationContext(), RrestoreActivity.class);
                activity.startActivity(activity.launchIntent);
                // Finishing removes the consent screen, so Back from the home screen does not
                // return here.
                activity.finish();
                break;
            // Any row number other than 0 to 2 counts as decline and only closes the screen.
            default:
                activity.finish();
                break;
        }
    }
}
