package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Marks the ad debug logging state as out of date and triggers an update of it.
 */
public final class AdDebugReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Both flags reset under one lock so readers never see a half-updated state.
    synchronized (AdDebugState.lock) {
      AdDebugState.enabled = false;
      AdDebugState.checked = false;
      AdLog.info("Ad debug logging enablement is out of date.");
    }
    // Runs outside the lock, after the state is marked stale.
    AdDebugUpdater.update(context);
  }
}
