package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltezo.cqcm.app.TaiActivity;

/**
 * The web view client of TaiActivity (kind 0): once the page has loaded, the activity's timer
 * hides the loading views (UiThreadTimerTask kind 1).
 */
public final class ActivityWebViewClient extends WebViewClient {
    public final TaiActivity activity;
    public final int kind;

    public ActivityWebViewClient(TaiActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The kind is not consulted; the loading views hide 500 ms after the page finishes.
        activity.timer.schedule(new UiThreadTimerTask(activity, 1), 500);
    }
}
