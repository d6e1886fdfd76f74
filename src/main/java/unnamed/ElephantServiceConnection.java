/*
 * Resolves the bound service's binder to a receiver and registers this app's package name with a
 * new callback that holds this connection. The receiver is the in-process implementation when one
 * exists, or otherwise a proxy wrapping the binder. A RemoteException during registration resets
 * the "anbuione" preference, and a disconnect is only logged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.meltezo.cqcm.app.RrestoreActivity;

/**
 * Binds to a receiver service and registers this app's package with a callback; a failed
 * registration clears the stored "anbuione" value.
 */
public final class ElephantServiceConnection implements ServiceConnection {
  public final RrestoreActivity activity;
  public final ServiceConnection[] connections;
  public final SharedPreferences preferences;

  public ElephantServiceConnection(RrestoreActivity activity, SharedPreferences preferences, ServiceConnection[] connections) {
    this.activity = activity;
    this.preferences = preferences;
    this.connections = connections;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    Log.d("NovaOneElephant", "serviceConnected");
    ElephantReceiverService receiver = null;
    if (service != null) {
      // This lookup returns an object only when the binder lives in this process under that
      // descriptor.
      IInterface tempServer = service.queryLocalInterface("com.meltezo.app.elephant.IElephantReceiverService");

      if (tempServer != null && tempServer instanceof ElephantReceiverService) {
        receiver = (ElephantReceiverService) tempServer;
      } else {
        // Otherwise, calls cross the process boundary through a proxy that holds the raw binder.
        ElephantReceiverProxy proxy = new ElephantReceiverProxy();
        proxy.remote = service;
        receiver = proxy;
      }
    }
    try {
      ElephantCallback callback = new ElephantCallback(this);
      String packageName = activity.getPackageName();
      ((ElephantReceiverProxy) receiver).register(packageName, callback);
    } catch (RemoteException re) {
      // A failed registration stores an empty string under the key, and apply writes it
      // asynchronously.
      preferences.edit().putString("anbuione", "").apply();
      Log.d("NovaOneElephant", "Received but error");
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    Log.d("NovaOneElephant", "serviceDisconnected");
  }
}
