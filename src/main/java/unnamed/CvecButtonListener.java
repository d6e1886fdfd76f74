/*
 * Runs one of three actions on a click, picked by the action code given at construction. Code 0
 * fades the activity's image out and back in. Code 1 copies the disk, CD-ROM and parameter fields
 * into the activity with double quotes escaped, then starts an export. Any other code builds an
 * emulator command line and sends it to an activity in another package. The listener reads and
 * writes the activity's public fields directly, so the activity's views and animator must exist
 * before the first click.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.meltezo.cqcm.app.CvecActivity;

public final class CvecButtonListener implements View.OnClickListener {
    public final int action;
    public final CvecActivity activity;

    public CvecButtonListener(CvecActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ObjectAnimator animator = activity.animator;
                // A click while the fade is still running is ignored, so the animation is not
                // restarted halfway through.
                if (!animator.isRunning()) {
                    animator.setTarget(activity.imageview1);
                    animator.setPropertyName("alpha");
                    animator.setFloatValues(1.0f, 0.0f);
                    animator.setDuration(1000L);
                    // With one repeat in reverse the logo fades out and back once.
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                    animator.setRepeatCount(1);
                    animator.start();
                    return;
                }
                return;
            }
            case 1:
                ThemeUtils.pulseScale(activity.saveText);
                // The text "None" means no file was chosen, and it is stored as an empty path.
                if (activity.textview22.getText().toString().equals("None")) {
                    activity.hdaPath = "";
                } else {
                    // A backslash is put before each double quote, so a"b is stored as a\"b.
                    activity.hdaPath = activity.textview22.getText().toString().replace("\"", "\\\"");
                }
                if (activity.textview24.getText().toString().equals("None")) {
                    activity.cdromPath = "";
                } else {
                    activity.cdromPath = activity.textview24.getText().toString().replace("\"", "\\\"");
                }
                activity.extraParams = activity.paramsEdit.getText().toString().replace("\"", "\\\"");
                activity.startExport();
                return;
            default:
                ThemeUtils.pulseScale(activity.runCommandButton);
                String binary;
                // An "arch" extra that contains aarch64 selects the ARM binary, and any other
                // value selects the x86-64 one. The trailing space separates the binary from the
                // options that follow.
                if (activity.getIntent().getStringExtra("arch").contains("aarch64")) {
                    binary = "qemu-system-aarch64 ";
                } else {
                    binary = "qemu-system-x86_64 ";
                }
                activity.commandLine = binary;
                // A drive is added only when its box is unchecked and a file was chosen. The path
                // is wrapped in single quotes.
                if (!activity.hdaCheck.isChecked() && !activity.textview22.getText().toString().equals("None")) {
                    activity.commandLine += "-drive file='" + activity.textview22.getText().toString() + "',media=disk ";
                }
                if (!activity.cdromCheck.isChecked() && !activity.textview24.getText().toString().equals("None")) {
                    activity.commandLine += "-drive file='" + activity.textview24.getText().toString() + "',media=cdrom ";
                }
                // Example: arch aarch64, disk a.img, CD-ROM None and parameters "-m 512" give
                // "qemu-system-aarch64 -drive file='a.img',media=disk -m 512".
                activity.commandLine += activity.paramsEdit.getText().toString();
                try {
                    Intent intent = new Intent();
                    // The target opens in a separate task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    // An explicit component in another package is used. If that package is
                    // missing, startActivity throws and the catch below drops the error.
                    intent.setComponent(new ComponentName("com.vectras.vm", "com.vectras.vm.CqcmActivity"));
                    intent.putExtra("command", activity.commandLine);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
