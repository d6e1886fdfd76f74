/*
 * Sends register calls to the companion app's receiver service in another process. remote must
 * hold that service's binder before any call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ElephantReceiverService in another process: each call is a transaction on the remote binder.
 */
public final class ElephantReceiverProxy implements ElephantReceiverService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void register(String packageName, ElephantCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeStrongBinder(callback);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply. The
            // finally block recycles both parcels either way.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
