/*
 * Turns incoming binder transactions into message lifecycle callbacks that subclasses implement.
 * dispatchTransaction maps codes 2, 3, 4 and 5 to started, sent, failed and received. Each of
 * those reads one Bundle from the parcel and checks the parcel end before calling its handler.
 * Codes outside 2 to 5 return false and reach no callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class MessageCallbackStub extends BinderStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 2:
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel);
                // onMessageStarted is reached only after both readParcelable and checkEnd return
                // normally; the same order holds in the other three cases.
                ParcelUtils.checkEnd(parcel);
                onMessageStarted(bundle);
                return true;
            case 3:
                Parcelable.Creator<Bundle> creator2 = Bundle.CREATOR;
                Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(parcel);
                ParcelUtils.checkEnd(parcel);
                onMessageSent(bundle2);
                return true;
            case 4:
                Parcelable.Creator<Bundle> creator3 = Bundle.CREATOR;
                Bundle bundle3 = (Bundle) ParcelUtils.readParcelable(parcel);
                ParcelUtils.checkEnd(parcel);
                onMessageFailed(bundle3);
                return true;
            case 5:
                Parcelable.Creator<Bundle> creator4 = Bundle.CREATOR;
                Bundle bundle4 = (Bundle) ParcelUtils.readParcelable(parcel);
                ParcelUtils.checkEnd(parcel);
                onMessageReceived(bundle4);
                return true;
            default:
                // Returning false reports the code as not handled by this stub.
                return false;
        }
    }

    public abstract void onMessageFailed(Bundle bundle);

    public abstract void onMessageReceived(Bundle bundle);

    public abstract void onMessageSent(Bundle bundle);

    public abstract void onMessageStarted(Bundle bundle);

    /**
     * The descriptor is passed unchanged to BinderStub.
     */
    public MessageCallbackStub(String descriptor) {
        super(descriptor);
    }
}
