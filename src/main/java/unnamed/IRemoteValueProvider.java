/*
 * A Binder interface whose calls return an ObjectWrapper and an integer version, and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteValueProvider extends IInterface {
    ObjectWrapper getWrapper() throws RemoteException;

    int getVersion() throws RemoteException;
}
