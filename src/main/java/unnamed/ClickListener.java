/*
 * Handles clicks on several views of a CaidatActivity, picking the behavior from the action code
 * fixed at construction. Each branch works through fields shared on the activity: wurl opens a
 * page in TaiActivity through a url extra, shareInternet carries VIEW intents, the caidat
 * preferences decide between an account screen and a guest dialog, and the apps list supplies an
 * external link. Some branches first play a pulse animation on a view before acting.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meltezo.cqcm.app.CaidatActivity;
import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.TaiActivity;

public final class ClickListener implements View.OnClickListener {

    public final CaidatActivity activity;

    /**
     * Selects the branch in onClick: 0 to 4 each have their own behavior, and any other value
     * opens the first app's urlcmd link.
     */
    public final int action;

    public ClickListener(CaidatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Pulses imageview3, then closes the activity.
                ThemeUtils.pulseScale(activity.imageview3);
                activity.finish();
                return;
            case 1:
                // The same wurl instance is reused and changed on every click.
                Intent webIntent = activity.wurl;
                // Because wurl is shared, the url extra set here replaces the value left by an
                // earlier click on case 1 or 2.
                webIntent.setClass(activity.getApplicationContext(), TaiActivity.class);
                webIntent.putExtra("url", "https://app-site.example/webview/dpp.html");
                activity.startActivity(webIntent);
                return;
            case 2:
                Intent webIntent2 = activity.wurl;
                webIntent2.setClass(activity.getApplicationContext(), TaiActivity.class);
                webIntent2.putExtra("url", "https://app-site.example/webview/dtos.html");
                activity.startActivity(webIntent2);
                return;
            case 3:
                Intent intent = activity.shareInternet;
                // A missing tkten key reads as the empty default, so it is handled the same as an
                // empty value and the guest dialog shows.
                if (!activity.caidat.getString("tkten", "").isEmpty()) {
                    try {
                        Intent settingsIntent = new Intent();
                        settingsIntent.setComponent(
                                new ComponentName(
                                        "com.google.android.gms",
                                        "com.google.android.gms.app.settings.GoogleSettingsIALink"));
                        activity.startActivity(settingsIntent);
                    } catch (Exception e) {
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://myaccount.google.com/"));
                        activity.startActivity(intent);
                    }
                } else {
                    String title = activity.getString(R.string.guest);
                    String message = activity.getString(R.string.you_are_using_the_app_as_guest);
                    activity.getString(R.string.ok);
                    DialogUtils.showDialog(
                            activity,
                            title,
                            message,
                            new DialogAction(1));
                }
                return;
            case 4:
                ThemeUtils.pulseScale(activity.textview61);
                Intent storeIntent = activity.shareInternet;
                // shareInternet is shared with cases 3 and default; its action and data are
                // overwritten each time before it is started.
                storeIntent.setAction("android.intent.action.VIEW");
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                activity.startActivity(storeIntent);
                return;
            default:
                Intent intent2 = activity.shareInternet;
                ThemeUtils.pulseScale(activity.textview15);
                // An empty apps list leaves only the pulse; otherwise just the first entry's
                // urlcmd value, turned into text with toString, becomes the link.
                if (activity.apps.size() > 0) {
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(
                            Uri.parse(activity.apps.get(0).get("urlcmd").toString()));
                    activity.startActivity(intent2);
                }
        }
    }
}
