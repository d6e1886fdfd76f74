package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen.
 */
public final class ToastUtils {
    private ToastUtils() {}

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
