/*
 * Parcelable that pairs an int tag with a list. It is written as one header-framed record: field 1
 * holds the tag, field 2 holds the list, and the record is closed with the mark returned by
 * beginHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ListParcel extends AbstractParcelable {
  public static final Parcelable.Creator<ListParcel> CREATOR = new ParcelableCreator(19);
  public final int tag;
  public List items;

  public ListParcel(int tag, List items) {
    this.tag = tag;
    this.items = items;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int size = ParcelWriter.beginHeader(20293, dest);
    ParcelWriter.writeFieldHeader(dest, 1, 4);
    dest.writeInt(this.tag);
    ParcelWriter.writeList(dest, 2, this.items, false);
    ParcelWriter.endHeader(size, dest);
  }
}
