package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.meltezo.cqcm.app.R;

import java.security.MessageDigest;

/**
 * The app's dialogs, and the check of another app's signing certificate.
 */
public final class DialogUtils {
    private DialogUtils() {}

    /** A message with one button; a null action just closes it. */
    public static AlertDialog showDialog(Activity activity, String title, String message, DialogInterface.OnClickListener action) {
        // show builds and displays the dialog. The returned dialog lets callers dismiss it later.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.ok), action)
                .show();
    }

    /** A question with a positive and a negative button. */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive, String negative,
                                                DialogInterface.OnClickListener positiveAction,
                                                DialogInterface.OnClickListener negativeAction) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveAction)
                .setNegativeButton(negative, negativeAction)
                .show();
    }

    /**
     * A summary followed by up to five sections (a heading and its text; empty headings are left
     * out) and a link.
     */
    public static AlertDialog showInfo(Activity activity, String title, String message,
                                       String heading1, String heading2, String heading3, String heading4, String heading5,
                                       String text1, String text2, String text3, String text4, String text5, String link) {
        // The headings and link must not be null, since isEmpty is called on them. A text is
        // dropped whenever its heading is empty.
        String[] headings = {heading1, heading2, heading3, heading4, heading5};
        String[] texts = {text1, text2, text3, text4, text5};
        StringBuilder builder = new StringBuilder(message);
        for (int i = 0; i < headings.length; i++) {
            if (!headings[i].isEmpty()) {
                // For example, message "M" with heading "H" and text "T" becomes "M\n\nH\nT".
                builder.append("\n\n").append(headings[i]).append("\n").append(texts[i]);
            }
        }
        if (!link.isEmpty()) {
            builder.append("\n\n").append(link);
        }
        return showDialog(activity, title, builder.toString(), null);
    }

    /**
     * True when the installed package is signed with the certificate whose SHA-256 fingerprint is
     * given ("AB:CD:..."); false when it is missing or signed otherwise.
     */
    public static boolean hasSignature(Context context, String packageName, String sha256) {
        try {
            // GET_SIGNING_CERTIFICATES and signingInfo need API 28. A package that is not
            // installed throws NameNotFoundException, which is caught below.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo == null) {
                return false;
            }
            // A match with any one signer is enough.
            for (Signature signature : info.signingInfo.getApkContentsSigners()) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    if (hex.length() > 0) {
                        hex.append(':');
                    }
                    // Each byte becomes two upper-case hex digits, joined by colons: bytes 0x0A
                    // and 0xFF give "0A:FF". equalsIgnoreCase lets a lower-case fingerprint match
                    // too.
                    hex.append(String.format("%02X", b));
                }
                if (hex.toString().equalsIgnoreCase(sha256)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing package or an unavailable digest, counts as no match.
            return false;
        }
        return false;
    }
}
