package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The shown interstitial's callback on QuangcaoActivity. It needs no case of its own: when the ad
 * is dismissed the screen resumes and closes on "dongqc" (set when the ad loaded).
 */
public final class AdShowCallback extends FullScreenContentCallback {
}
