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
                    animator.setTarget(activity.logoImage);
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
                ThemeUtils.pulseScale(activity.launchButton);
                try {
                    // A store install or a zero version code clears the flag before verfe is read.
                    if (activity.installerPackage.equals("com.android.vending") || activity.appVersionCode == 0.0d) {
                        activity.pendingFlag = false;
                    } else if (!activity.settingsPrefs.getString("verfe", "").isEmpty() && activity.appVersionCode > 0.0d) {
                        // The flag is set only when appVersionCode lies strictly within 3 of the
                        // stored verfe, e.g. verfe 700 accepts 697.5 to 702.9 but not 697 or 703.
                        activity.pendingVersion = Double.parseDouble(activity.settingsPrefs.getString("verfe", "")) + 3.0d;
                        double lowerVersion = Double.parseDouble(activity.settingsPrefs.getString("verfe", "")) - 3.0d;
                        if (activity.appVersionCode < activity.pendingVersion && activity.appVersionCode > lowerVersion) {
                            activity.pendingFlag = true;
                        } else {
                            activity.pendingFlag = false;
                        }
                    } else if (activity.appVersionCode == 0.0d) {
                        activity.pendingFlag = false;
                    } else {
                        activity.pendingFlag = true;
                    }
                } catch (Exception e) {
                    activity.pendingFlag = false;
                }
                if (ViewStyler.isEmpty(activity.nameEdit)) {
                    activity.vmName = "One";
                } else {
                    activity.vmName = activity.nameEdit.getText().toString();
                }
                if (activity.hdaText.getText().toString().equals("None")) {
                    activity.hdaPath = "";
                } else {
                    // Double quotes are backslash-escaped, so these values can be embedded in a
                    // double-quoted string.
                    activity.hdaPath = activity.hdaText.getText().toString().replace("\"", "\\\"");
                }
                if (activity.cdromText.getText().toString().equals("None")) {
                    activity.cdromPath = "";
                } else {
                    activity.cdromPath = activity.cdromText.getText().toString().replace("\"", "\\\"");
                }
                activity.extraParams = activity.paramsEdit.getText().toString().replace("\"", "\\\"");
                if (activity.pendingFlag) {
                    try {
                        // Above 718 the flag path opens Vectras; at 718 or below it opens the
                        // editor, and launchAppMain is the fallback if either throws.
                        if (activity.appVersionCode > 718.0d) {
                            activity.launchVectras();
                        } else {
                            activity.launchVecEditor();
                        }
                    } catch (Exception e2) {
                        try {
                            activity.launchAppMain();
                        } catch (Exception e3) {
                            activity.showProblemDialog();
                        }
                    }
                } else if (!(activity.cqcmexVersionCode > 0.0d)) {
                    if (activity.vectrasVersionCode > 0.0d) {
                        activity.launchVectras();
                    } else if (Build.VERSION.SDK_INT > 29) {
                        activity.showProblemDialog();
                    } else {
                        activity.launchVectras();
                    }
                } else {
                    try {
                        // A cqcmex version above 3 goes to Vectras; a failed launch falls back to
                        // Vectras if present, otherwise to the dialog.
                        if (activity.cqcmexVersionCode > 3.0d) {
                            activity.launchVectras();
                        } else {
                            activity.launchCqcmexMain();
                        }
                    } catch (Exception e4) {
                        if (activity.vectrasVersionCode > 0.0d) {
                            activity.launchVectras();
                        } else {
                            activity.showProblemDialog();
                        }
                    }
                }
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
                if (!activity2.hdaCheck.isChecked() && !activity2.hdaText.getText().toString().equals("None")) {
                    activity2.pendingText += "-drive file='" + activity2.hdaText.getText().toString() + "',media=disk ";
                }
                if (!activity2.cdromCheck.isChecked() && !activity2.cdromText.getText().toString().equals("None")) {
                    activity2.pendingText += "-drive file='" + activity2.cdromText.getText().toString() + "',media=cdrom ";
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
