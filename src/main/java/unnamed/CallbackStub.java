/*
 * Handles incoming binder transactions. Code 1 is unpacked into a string and two wrapped binders,
 * which are passed to handleCallback, and a no-exception reply is written. Any other code returns
 * false, which reports it as unhandled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbdk;
import com.google.android.gms.internal.ads.zzbdl;

public abstract class CallbackStub extends zzbdk implements RemoteCallback
{
	@Override
	public final boolean zzdd(int code, Parcel parcel, Parcel reply, int flags)
	{
		if(code == 1)
		{
			// Values must be read in the order the sender wrote them: the string first, then the
			// two strong binders.
			final String s = parcel.readString();
			WrappedObject firstObject = WrapperUtils.asWrappedObject(parcel.readStrongBinder());
			WrappedObject secondObject = WrapperUtils.asWrappedObject(parcel.readStrongBinder());
			zzbdl.zzh(parcel);
			handleCallback(s, firstObject, secondObject);
			reply.writeNoException();
			return true;
		}
		return false;
	}

	public CallbackStub(String interfaceName)
	{
		super(interfaceName);		
	}
}
