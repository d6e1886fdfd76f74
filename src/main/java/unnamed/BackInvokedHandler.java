package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

/**
 * The back gesture of API 33 and later, handed to the screen's onBackPressed (kind 1
 * ChontepActivity, 2 CpathActivity, 3 CqemutActivity, 5 RrestoreActivity). Made without a
 * screen (QuangcaoActivity) it swallows the gesture.
 */
public final class BackInvokedHandler implements OnBackInvokedCallback {
    public final Activity activity;
    public final int kind;

    /**
     * Without a screen onBackInvoked does nothing, so registering this swallows the gesture.
     */
    public BackInvokedHandler() {
        this(null, 0);
    }

    public BackInvokedHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
