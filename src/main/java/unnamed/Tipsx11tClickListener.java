/*
 * On a click, either opens a release page through the activity's shared intent or copies the text
 * a view shows at that moment to the clipboard and confirms it with a short message. The kind
 * given at construction picks the action.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.Tipsx11tActivity;

/**
 * The links and copy buttons of Tipsx11tActivity: 0 opens the Termux:X11 page, 1 the Termux page;
 * 2 to 5 copy the command beside them (packagesText, commandText, pulseText, outputText).
 */
public final class Tipsx11tClickListener implements View.OnClickListener {
    public final Tipsx11tActivity activity;
    public final int kind;

    public Tipsx11tClickListener(Tipsx11tActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind above 4 copies outputText.
        switch (kind) {
            case 0:
                open("https://github.com/termux/termux-x11/releases");
                break;
            case 1:
                open("https://github.com/termux/termux-app/releases");
                break;
            case 2:
                copy(activity.packagesText);
                break;
            case 3:
                copy(activity.commandText);
                break;
            case 4:
                copy(activity.pulseText);
                break;
            default:
                copy(activity.outputText);
                break;
        }
    }

    private void open(String url) {
        // Setting the action and the data on each call means the shared intent always opens the
        // page of this click.
        activity.launchIntent.setAction("android.intent.action.VIEW");
        activity.launchIntent.setData(Uri.parse(url));
        activity.startActivity(activity.launchIntent);
    }

    private void copy(TextView text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "clipboard" is only the clip's label; the copied content is the view's current text.
        clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", text.getText().toString()));
        ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.Copied));
    }
}
