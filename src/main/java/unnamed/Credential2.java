/*
 * Holds an account id plus optional names, profile picture Uri, password, account type, ID token
 * and a ProfileInfo, all in final fields. The constructor passes accountId to
 * Preconditions.checkNotEmpty before any field is set. equals and hashCode both use all nine
 * fields, and writeToParcel writes them under tags 1 to 9 between an object header and its finish
 * call. CREATOR comes from a ParcelableCreatorDispatcher built with 26.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Credential2 extends AbstractParcelable {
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

    public Credential2(String accountId, String name, String givenName, String familyName, Uri profilePictureUri, String password, String accountType, String idToken, ProfileInfo tokenList) {
        // Runs before any assignment, so if the check throws, no instance is created.
        Preconditions.checkNotEmpty(accountId);
        this.accountId = accountId;
        this.name = name;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.accountType = accountType;
        this.idToken = idToken;
        this.tokenList = tokenList;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is also false for null, so equals(null) returns false without touching any
        // field.
        if (!(obj instanceof Credential2)) {
            return false;
        }
        Credential2 other = (Credential2) obj;
        return DialogUtils.equal(this.accountId, other.accountId) && DialogUtils.equal(this.name, other.name) && DialogUtils.equal(this.givenName, other.givenName) && DialogUtils.equal(this.familyName, other.familyName) && DialogUtils.equal(this.profilePictureUri, other.profilePictureUri) && DialogUtils.equal(this.password, other.password) && DialogUtils.equal(this.accountType, other.accountType) && DialogUtils.equal(this.idToken, other.idToken) && DialogUtils.equal(this.tokenList, other.tokenList);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode counts a null element as 0, so null optional fields are fine here; keep
        // this list in step with the fields compared in equals.
        return Arrays.hashCode(new Object[]{this.accountId, this.name, this.givenName, this.familyName, this.profilePictureUri, this.password, this.accountType, this.idToken, this.tokenList});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // The returned value must be passed to finishObjectHeader after the last field is written,
        // so every field write belongs between the two calls.
        int size = ParcelWriter.beginObjectHeader(20293, out);
        ParcelWriter.writeString(out, 1, this.accountId, false);
        ParcelWriter.writeString(out, 2, this.name, false);
        ParcelWriter.writeString(out, 3, this.givenName, false);
        ParcelWriter.writeString(out, 4, this.familyName, false);
        // Parcelable fields receive the caller's flags unchanged; string fields take none.
        ParcelWriter.writeParcelable(out, 5, this.profilePictureUri, flags, false);
        ParcelWriter.writeString(out, 6, this.password, false);
        ParcelWriter.writeString(out, 7, this.accountType, false);
        ParcelWriter.writeString(out, 8, this.idToken, false);
        ParcelWriter.writeParcelable(out, 9, this.tokenList, flags, false);
        ParcelWriter.finishObjectHeader(size, out);
    }
}
