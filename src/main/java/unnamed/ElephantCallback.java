package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * The callback this app hands to the companion app's ElephantReceiverService. Its answer (an int,
 * non-zero when the user is entitled to the ad-free app) sets caidat "anbuione" to "1" or clears
 * it; then the service is let go.
 */
public final class ElephantCallback extends Binder {
    public static final String DESCRIPTOR = "com.meltezo.app.elephant.IElephantCallback";
    public final ElephantServiceConnection connection;

    public ElephantCallback(ElephantServiceConnection connection) {
        this.connection = connection;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only the first transaction code carries the answer. Other codes get Binder's default
        // handling.
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws on a parcel written for another interface, before the int is read.
        data.enforceInterface(DESCRIPTOR);
        boolean entitled = data.readInt() != 0;
        Log.d("NovaOneElephant", "answer: " + entitled);
        // apply writes in the background, but the in-memory value is set at once, before the
        // unbind.
        connection.preferences.edit().putString("anbuione", entitled ? "1" : "").apply();
        connection.activity.unbindService(connection.connections[0]);
        // A one-way call has no reply parcel to write into.
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
