/*
 * Overlay controller that checks its type at creation: type 4 logs a warning, sets the state to 4
 * and finishes the activity, while any other type runs the normal creation.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class OverlayActivity extends OverlayController {
   public final int overlayType;

   public OverlayActivity(Activity activity, int type) {
      super(activity);
      this.overlayType = type;
   }

   @Override
   public void onCreate(Bundle bundle) {
      switch(this.overlayType) {
      case 4:
         AdLogger.warn("AdOverlayParcel is null or does not contain valid overlay type.");
         state = 4;
         activity.finish();
         return;
      default:
         super.onCreate(bundle);
      }
   }
}
