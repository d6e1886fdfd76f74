package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.meltezo.cqcm.app.QuangcaoActivity;

/**
 * The interstitial's load result on QuangcaoActivity: a loaded ad is shown, with "dongqc" set so
 * that the screen closes when the user comes back from the ad; no ad closes the screen at once.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final QuangcaoActivity activity;

    public AdLoadCallback(QuangcaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Kept on the activity so the ad stays reachable after this callback returns.
        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(activity.adShowCallback);
        // Set before show, so the flag is in place when the screen resumes after the ad.
        ViewStyler.putString(activity.settingsPrefs, "dongqc", "1");
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.finish();
    }
}
