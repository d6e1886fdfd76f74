/*
 * Parcelable saved state that stores one side-sheet state int after its parent state. The parcel
 * constructor reads the fields in the same order writeToParcel writes them, parent first and then
 * the int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends SavedStateBase {
  public static final Parcelable.Creator<SideSheetSavedState> CREATOR =
      new SavedStateCreatorFactory(6);
  public final int sideSheetState;

  public SideSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    this.sideSheetState = source.readInt();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.sideSheetState);
  }

  public SideSheetSavedState(SideSheetBehavior<?> behavior) {
    super(AbsSavedState.EMPTY_STATE);
    // Copies behavior.h as it stands, over an empty parent state.
    this.sideSheetState = behavior.h;
  }
}
