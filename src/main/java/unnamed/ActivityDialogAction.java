package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * A dialog button that acts for a screen. Kind 3 (CqemutActivity, HAXM dialog, "Get"): opens
 * the HAXM releases page.
 */
public final class ActivityDialogAction implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityDialogAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 3 opens the page; every other kind only dismisses the dialog.
        switch (kind) {
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/intel/haxm/releases")));
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
