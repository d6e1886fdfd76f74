/*
 * Dispatches each click on the disk image screen by the kind fixed at construction. The mode and
 * format cases write flags and visibilities straight into the activity's public fields, then ask
 * it to redo its space warning and command text. The path cases start another screen with one of
 * the activity's two reusable intents and raise an awaiting flag that the activity reads when it
 * comes back. The copy cases all go through copyCommand, which takes the command preview as it
 * reads at click time.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.meltezo.cqcm.app.CdiskActivity;
import com.meltezo.cqcm.app.CpathActivity;
import com.meltezo.cqcm.app.CthtActivity;
import com.meltezo.cqcm.app.R;

/**
 * The clicks of the disk image screen: 0/1 create or resize mode, 2/3 raw or qcow2, 4/5 the save
 * folder (typed in the path editor), 6 the resize file typed in the path editor, 8 the resize file
 * from the file picker, 7/10/11 copy the command, 9 copy it and open Vectras VM, 12 close.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final CdiskActivity activity;
    /**
     * Picks the branch in onClick; 7, 10, 11 and any other number without its own case fall to the
     * default copy branch.
     */
    public final int kind;

    public ViewClickListener(CdiskActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Cases 0 and 1 mirror each other: each shows one pair of layouts, hides the other
            // pair and bolds only its own mode label.
            case 0:
                activity.resizeMode = false;
                activity.createOptionsLayout.setVisibility(View.VISIBLE);
                activity.createSizeLayout.setVisibility(View.VISIBLE);
                activity.resizeSectionLayout.setVisibility(View.GONE);
                activity.resizeOptionsLayout.setVisibility(View.GONE);
                activity.createModeLabel.setTypeface(null, Typeface.BOLD);
                activity.resizeModeLabel.setTypeface(null, Typeface.NORMAL);
                // The flag and views change before both refreshes, so the warning and command are
                // rebuilt for the mode just chosen.
                activity.updateSpaceWarning();
                activity.updateCommandText();
                break;
            case 1:
                activity.resizeMode = true;
                activity.createOptionsLayout.setVisibility(View.GONE);
                activity.createSizeLayout.setVisibility(View.GONE);
                activity.resizeSectionLayout.setVisibility(View.VISIBLE);
                activity.resizeOptionsLayout.setVisibility(View.VISIBLE);
                activity.createModeLabel.setTypeface(null, Typeface.NORMAL);
                activity.resizeModeLabel.setTypeface(null, Typeface.BOLD);
                activity.updateSpaceWarning();
                activity.updateCommandText();
                break;
            case 2:
                // The same look as a raw format restored in onPostCreate.
                activity.rawFormat = true;
                activity.diskExtensionLabel.setText(activity.getString(R.string.dotimg));
                activity.rawFormatLabel.setBackgroundColor(0);
                // The chosen format label loses its background and goes to normal weight, while
                // the other label gets _bbotronnut and bold; case 3 does the same with the roles
                // swapped.
                activity._bbotronnut(activity.qcowFormatLabel);
                activity.rawFormatLabel.setTypeface(null, Typeface.NORMAL);
                activity.qcowFormatLabel.setTypeface(null, Typeface.BOLD);
                activity.updateSpaceWarning();
                activity.updateCommandText();
                break;
            case 3:
                activity.rawFormat = false;
                activity.diskExtensionLabel.setText(activity.getString(R.string.dotqcow2));
                activity.qcowFormatLabel.setBackgroundColor(0);
                activity._bbotronnut(activity.rawFormatLabel);
                activity.qcowFormatLabel.setTypeface(null, Typeface.NORMAL);
                activity.rawFormatLabel.setTypeface(null, Typeface.BOLD);
                activity.updateSpaceWarning();
                activity.updateCommandText();
                break;
            case 4:
            // Both folder views open the same editor through the same intent, so they behave
            // alike.
            case 5:
                // onStart takes the folder back only when the path editor was confirmed.
                activity.createDiskIntent.setClass(activity.getApplicationContext(), CpathActivity.class);
                // The editor starts with the current folder, or with "" when the label is empty or
                // shows the "none" text, so the placeholder is never passed on as a path.
                activity.createDiskIntent.putExtra("path", ViewStyler.hasText(activity.savePathLabel) ? activity.savePathLabel.getText().toString() : "");
                activity.startActivity(activity.createDiskIntent);
                activity.awaitingSavePath = true;
                break;
            case 6:
                // resizeDiskIntent serves both case 6 and case 8: setClass replaces the target
                // each time, but a "path" extra put here stays on the intent when case 8 later
                // reuses it.
                activity.resizeDiskIntent.setClass(activity.getApplicationContext(), CpathActivity.class);
                activity.resizeDiskIntent.putExtra("path", ViewStyler.hasText(activity.resizeFilePathLabel) ? activity.resizeFilePathLabel.getText().toString() : "");
                activity.startActivity(activity.resizeDiskIntent);
                activity.awaitingResizePath = true;
                break;
            case 8:
                // The file picker is started with no path extra of its own.
                activity.resizeDiskIntent.setClass(activity.getApplicationContext(), CthtActivity.class);
                activity.startActivity(activity.resizeDiskIntent);
                activity.awaitingResizePath = true;
                break;
            case 9: {
                copyCommand();
                // getLaunchIntentForPackage returns null when that package is not installed; then
                // the click only copies.
                Intent vectras = activity.getPackageManager().getLaunchIntentForPackage("com.vectras.vm");
                if (vectras != null) {
                    activity.startActivity(vectras);
                }
                break;
            }
            case 12:
                activity.finish();
                break;
            default:
                // 7, 10 and 11
                copyCommand();
                break;
        }
    }

    public void copyCommand() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "command" and holds whatever the preview shows at this moment; the
        // toast confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText("command", activity.commandPreviewText.getText().toString()));
        ToastUtils.showMessage(activity, activity.getString(R.string.cdisk_copied));
    }
}
