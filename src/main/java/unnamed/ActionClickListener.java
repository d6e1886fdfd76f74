package unnamed;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.meltezo.cqcm.app.JvecActivity;
import com.meltezo.cqcm.app.R;

/**
 * JvecActivity's buttons: 0 "Grant permission" (permission row), 1 "Done" (success row),
 * 2 "Close" and 3 "Open Vectras VM" (error row; 3 shows when its VM list is corrupted).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final JvecActivity activity;
    public final int kind;

    public ActionClickListener(JvecActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The answer comes back in onRequestPermissionsResult, which schedules the start.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                break;
            case 3: {
                // Null when the package is not installed or has no launcher entry; a toast then
                // explains and the screen stays open.
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.vectras.vm");
                if (intent == null) {
                    ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.the_support_app_for_creation_is_not_installed));
                } else {
                    activity.startActivity(intent);
                    // The screen closes only after the other app has been started.
                    activity.finish();
                }
                break;
            }
            // Kinds 1 and 2, and any other value, only close the screen.
            default:
                activity.finish();
                break;
        }
    }
}
