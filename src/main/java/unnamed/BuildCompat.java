/*
 * Answers whether the running Android build is at least a given release, combining the numeric SDK
 * level with the preview codename. The static initializer runs once when the class loads: it sets
 * NONE and, on API 30 and above, queries extension versions for four keys. isAtLeastS falls back
 * to isPreviewAtLeast for API 30 devices that may run an S preview.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

/** Helper for accessing features in {@link Build}. */
public abstract class BuildCompat {

  public static final int NONE;

  static {
      NONE = 0;
      int sdk = Build.VERSION.SDK_INT;
      // Queried on API 30 and above; the results are not kept.
      if (sdk >= 30) {
          Api30Impl.getExtensionVersion(30);
      }
      if (sdk >= 30) {
          Api30Impl.getExtensionVersion(31);
      }
      if (sdk >= 30) {
          Api30Impl.getExtensionVersion(33);
      }
      if (sdk >= 30) {
          Api30Impl.getExtensionVersion(1000000);
      }
  }

    /**
     * Any release build gives false. For previews, two known preview levels are compared as
     * numbers, and two unknown ones by codename in dictionary order, e.g. codename "T" against
     * target "S" gives a positive compareTo and so true.
     */
    public static final boolean isPreviewAtLeast(final String target){
        final String codename = Build.VERSION.CODENAME;
        if ("REL".equals(codename)) {
            return false;
        }
        // Only the BAKLAVA codename has a known preview SDK level (0).
        Integer previewSdkInt = codename.toUpperCase(Locale.ROOT).equals("BAKLAVA") ? Integer.valueOf(0) : null;
        Integer reqPreSdkInt = target.toUpperCase(Locale.ROOT).equals("BAKLAVA") ? Integer.valueOf(0) : null;

        if (previewSdkInt != null && reqPreSdkInt != null) {
            return previewSdkInt.intValue() >= reqPreSdkInt.intValue();
        }
        if (previewSdkInt == null && reqPreSdkInt == null) {
            return codename.toUpperCase(Locale.ROOT).compareTo(target.toUpperCase(Locale.ROOT)) >= 0;
        }
        // Exactly one side is known here, and the result is true only when it is the device
        // codename, e.g. codename BAKLAVA with target S yields true.
        return previewSdkInt != null;
    }

    public static final boolean isAtLeastS(){

        // API 31 and up is S or later; API 30 counts only when it runs a preview whose codename
        // reaches S.
        if(Build.VERSION.SDK_INT < 31){
            if(Build.VERSION.SDK_INT >= 30){
                String target = "S";
                return isPreviewAtLeast(target);
            }else{
                return false;
            }
        }else{
            return true;
        }

    }

}
