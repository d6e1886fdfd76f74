/*
 * A smooth scroller whose behaviour is fixed by the constructor used. In mode 0 both offsets are
 * zero and there is no scroll vector. Mode 1 keeps the base behaviour except for a per-pixel speed
 * scaled by screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends SmoothScrollerBase {
    /**
     * Set to 0 by the manager constructor and to 1 by the context-only one. Each override switches
     * on it and otherwise defers to the base class.
     */
    public final int mode;

    public CarouselSmoothScroller(CarouselLayoutManager manager, Context context) {
        super(context);

        this.mode = 0;
    }

    public CarouselSmoothScroller(Context context) {
        super(context);

        this.mode = 1;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // Mode 0 reports no horizontal or vertical offset for any view.
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Mode 1 returns 100 / densityDpi. A 160 dpi screen gives 0.625 and a 320 dpi screen gives
        // 0.3125, so denser screens get smaller per-pixel values.
        switch (this.mode) {
            case 1:
                return 100.0F / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int position) {
        // Mode 0 yields null instead of a direction vector.
        switch (this.mode) {
            case 0:
                return null;
            default:
                return super.computeScrollVectorForPosition(position);
        }
    }
}
