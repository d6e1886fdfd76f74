/*
 * Contract for an Activity owner that registers named result handlers, looks them up and starts
 * activities for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {

  void registerResultHandler(String name, ResultHandler listener);
  ResultHandler getResultHandler(Class dataType, String requestName);

  Activity getActivity();
  void startActivityForResult(Intent intent, int requestCode);
}
