package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Credential2 extends AbstractParcelable {
    /**
     * Parcel creation is routed through a shared dispatcher selected by 26.
     */
    public static final Parcelable.Creator<Credential2> CREATOR = new ParcelableCreatorDispatcher(26);
    public final String accountId;
    public final String accountType;
    public final String familyName;
    public final String idToken;
    public final String name;
    public final String password;
    public final Uri profilePictureUri;
    public final ProfileInfo tokenList;
    public final String givenName;

    public Credential2(String str, String str2, String str3, String str4, Uri uri, String str5, String str6, String str7, ProfileInfo uiInfo) {
        // The account id must be non-empty, and every other field may be null.
        Preconditions.checkNotEmpty(str);
        this.accountId = str;
        this.name = str2;
        this.givenName = str3;
        this.familyName = str4;
        this.profilePictureUri = uri;
        this.password = str5;
        this.accountType = str6;
        this.idToken = str7;
        this.tokenList = uiInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Credential2)) {
            return false;
        }
        Credential2 user = (Credential2) obj;
        // Every field takes part in equality, including password and token. hashCode must keep
        // using the same set.
        return DialogUtils.equal(this.accountId, user.accountId) && DialogUtils.equal(this.name, user.name) && DialogUtils.equal(this.givenName, user.givenName) && DialogUtils.equal(this.familyName, user.familyName) && DialogUtils.equal(this.profilePictureUri, user.profilePictureUri) && DialogUtils.equal(this.password, user.password) && DialogUtils.equal(this.accountType, user.accountType) && DialogUtils.equal(this.idToken, user.idToken) && DialogUtils.equal(this.tokenList, user.tokenList);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.accountId, this.name, this.givenName, this.familyName, this.profilePictureUri, this.password, this.accountType, this.idToken, this.tokenList});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        // Field ids 1 to 9 are the parcel format. Readers depend on each id keeping its meaning,
        // so ids must not be reordered or reused.
        int size = ParcelWriter.beginObjectHeader(20293, out);
        ParcelWriter.writeString(out, 1, this.accountId, false);
        ParcelWriter.writeString(out, 2, this.name, false);
        ParcelWriter.writeString(out, 3, this.givenName, false);
        ParcelWriter.writeString(out, 4, this.familyName, false);
        ParcelWriter.writeParcelable(out, 5, this.profilePictureUri, i, false);
        ParcelWriter.writeString(out, 6, this.password, false);
        ParcelWriter.writeString(out, 7, this.accountType, false);
        ParcelWriter.writeString(out, 8, this.idToken, false);
        ParcelWriter.writeParcelable(out, 9, this.tokenList, i, false);
        ParcelWriter.finishObjectHeader(size, out);
    }
}
