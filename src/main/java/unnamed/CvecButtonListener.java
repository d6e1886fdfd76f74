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
        // 0 animates the logo, 1 launches the VM, any other value sends a command to another app.
        switch (this.action) {
            case 0: {
                CvecActivity activity = this.activity;
                ObjectAnimator animator = activity.animator;
                if (!animator.isRunning()) {
                    animator.setTarget(activity.imageview1);
                    animator.setPropertyName("alpha");
                    animator.setFloatValues(1.0f, 0.0f);
                    animator.setDuration(1000L);
                    // Repeat mode 2 is reverse, and with one repeat the logo fades out and back
                    // once.
                    animator.setRepeatMode(2);
                    animator.setRepeatCount(1);
                    animator.start();
                    return;
                }
                return;
            }
            case 1:
                ThemeUtils.pulseScale(activity.saveText);
                if (activity.textview22.getText().toString().equals("None")) {
                    activity.hdaPath = "";
                } else {
                    // Double quotes are backslash-escaped, so these values can be embedded in a
                    // double-quoted string.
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
                CvecActivity activity2 = this.activity;
                ThemeUtils.pulseScale(activity2.extraButton);
                String str;
                // Assumes the arch extra is present; a missing extra throws here before the try
                // block.
                if (true == activity2.getIntent().getStringExtra("arch").contains("aarch64")) {
                    str = "qemu-system-aarch64 ";
                } else {
                    str = "qemu-system-x86_64 ";
                }
                activity2.pendingText = str;
                // A checked box leaves the drive out, as does the text None; paths go inside
                // single quotes without escaping.
                if (!activity2.hdaCheck.isChecked() && !activity2.textview22.getText().toString().equals("None")) {
                    activity2.pendingText += "-drive file='" + activity2.textview22.getText().toString() + "',media=disk ";
                }
                if (!activity2.cdromCheck.isChecked() && !activity2.textview24.getText().toString().equals("None")) {
                    activity2.pendingText += "-drive file='" + activity2.textview24.getText().toString() + "',media=cdrom ";
                }
                activity2.pendingText += activity2.paramsEdit.getText().toString();
                try {
                    Intent intent = new Intent();
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK and 134217728 is
                    // FLAG_ACTIVITY_MULTIPLE_TASK, so the target opens in a separate task.
                    intent.addFlags(268435456);
                    intent.addFlags(134217728);
                    intent.setComponent(new ComponentName("com.vectras.vm", "com.vectras.vm.CqcmActivity"));
                    intent.putExtra("command", activity2.pendingText);
                    activity2.startActivity(intent);
                    return;
                } catch (Exception e5) {
                    return;
                }
        }
    }
}
