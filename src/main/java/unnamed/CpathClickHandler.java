package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.CpathActivity;

/**
 * The two buttons of the path or command editor: 0 confirms the text, 1 cancels.
 */
public final class CpathClickHandler implements View.OnClickListener {
    public final CpathActivity activity;
    public final int kind;

    public CpathClickHandler(CpathActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The text goes back in "choosed" as a confirmed, not cancelled, choice.
                activity.file.edit().putString("choosed", activity.path.getText().toString()).commit();
                // Both values use commit, which writes synchronously, so they are stored before
                // the screen finishes.
                activity.file.edit().putString("huy", "").commit();
                // A static flag, so its value remains after this activity has finished.
                CpathActivity.confirmed = true;
                activity.finish();
                break;
            default:
                // Any kind other than 0 cancels the same way the back button does.
                activity.onBackPressed();
                break;
        }
    }
}
