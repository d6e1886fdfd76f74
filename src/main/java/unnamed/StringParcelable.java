/*
 * Wraps one string for passing through a Parcel. writeToParcel frames the value between a header
 * and a footer from ParcelWriter, and CREATOR rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends AbstractParcelable {
  public static final Parcelable.Creator<StringParcelable> CREATOR =
      new StringCreatorFactory(16);
  public final String value;

  public StringParcelable(String value) {
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = ParcelWriter.writeHeader(20293, dest);
    ParcelWriter.writeString(dest, 15, this.value, false);
    ParcelWriter.writeFooter(start, dest);
  }
}
