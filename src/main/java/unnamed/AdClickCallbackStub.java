/*
 * Forwards incoming click calls to an AdClickSink: the constructor passes an interface descriptor
 * string to the base class, and zzdd routes operation code 1 to onAdClicked.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbdk;

public final class AdClickCallbackStub extends zzbdk implements AdClickListener {

    public final AdClickSink callback;

    public AdClickCallbackStub(AdClickSink callback){
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.callback = callback;
    }

    @Override
    public final boolean zzdd(int op, Parcel parcel, Parcel reply, int flags){
        // Code 1 writes a no-exception marker to the reply and returns true; any other code
        // returns false without touching the reply.
        switch (op) {
            case 1:
                onAdClicked();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onAdClicked(){
        callback.onAdClicked();
    }
}
