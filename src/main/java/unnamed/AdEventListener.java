/*
 * Declares IInterface callbacks for ad lifecycle events; a failed load reports an int error code
 * and a successful one delivers ResultData.
 */
package unnamed;

import android.os.IInterface;

public interface AdEventListener extends IInterface {

    void onAdClicked();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded(ResultData data);

    void onAdOpened();

    void onAdClosed();

    void onAdImpression();

    void onAdLeftApplication();

    void onAdSwipeGestureClicked();

    void onAdMetadataChanged();
}
