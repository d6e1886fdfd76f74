/*
 * Binder proxy implementing RemoteServiceInterface; its constructor only forwards to the base.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase implements RemoteServiceInterface {
    public ServiceBinderProxy(IBinder impl, String descriptor) {
        super(impl, descriptor);
    }
}
