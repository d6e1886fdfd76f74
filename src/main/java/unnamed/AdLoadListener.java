/*
 * Subclasses receive either a load error or the loaded ad object.
 */
package unnamed;

public abstract class AdLoadListener {
    public abstract void onAdFailedToLoad(AdLoadError adLoadError);

    public abstract void onAdLoaded(Object obj);
}
