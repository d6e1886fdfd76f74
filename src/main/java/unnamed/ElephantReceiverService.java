package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of the companion app's ElephantReceiverService
 * (com.meltezo.app.elephant.IElephantReceiverService): this app registers its package name and a
 * callback that receives the ad-free answer.
 */
public interface ElephantReceiverService extends IInterface {
    /**
     * This must equal the companion app's interface name exactly, or the companion's interface
     * check rejects the call.
     */
    String DESCRIPTOR = "com.meltezo.app.elephant.IElephantReceiverService";

    void register(String packageName, ElephantCallback callback) throws RemoteException;
}
