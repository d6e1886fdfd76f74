package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meltezo.cqcm.app.R;

/**
 * The banner listener of the screens with an ad view (kind 0 CdiskActivity, 1 CqemutActivity, 2
 * RrestoreActivity): a banner that gets no ad folds away.
 */
public final class ActivityAdListener extends AdListener {
    public final Activity activity;
    public final int kind;

    public ActivityAdListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        View adView = activity.findViewById(R.id.adview1);
        // The view may be absent from the layout; then nothing is hidden.
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }
}
