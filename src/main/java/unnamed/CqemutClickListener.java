/*
 * Routes clicks on CqemutActivity's views to one action, chosen by an index fixed for each
 * listener instance. The actions launch other screens, rebuild, export or copy the command line,
 * switch tab pages, collapse sections, step core and thread counts, and show a disk summary
 * dialog. The listener keeps no state of its own: each branch reads and writes the activity's
 * fields directly and calls methods such as updateCommandLine, refreshSections and copyCommand.
 * The activity's folderIntent and cpathIntent are reused across clicks, and this class only ever
 * adds extras to them. Values put by one branch therefore stay on the object when another branch
 * launches it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.meltezo.cqcm.app.CaidatActivity;
import com.meltezo.cqcm.app.CpathActivity;
import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.CvecActivity;
import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.RrestoreActivity;

import java.util.HashMap;

public final class CqemutClickListener implements View.OnClickListener {
    /**
     * Set at construction and never changed. Indexes 0 to 24 each have a branch; any other value,
     * negative ones included, runs the default branch, which shows the shared tab.
     */
    public final int index;
    /**
     * Every branch reads and mutates this activity directly, so all effects of a click end up in
     * the activity's own state.
     */
    public final CqemutActivity activity;

    public CqemutClickListener(CqemutActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CqemutActivity activity = this.activity;
        // Each index stands for one clickable element of the activity.
        switch (index) {
            case 0:
                // Launches CpathActivity with customOptions as "path" and "customcommand" as
                // "type". pendingKey is set to "cparams" after startActivity returns;
                // startActivity only queues the launch, so the key is in place before this
                // activity pauses.
                Intent folderIntent = activity.folderIntent;
                folderIntent.setClass(activity.getApplicationContext(), CpathActivity.class);
                folderIntent.putExtra("path", activity.customOptions);
                folderIntent.putExtra("type", "customcommand");
                activity.startActivity(folderIntent);
                activity.pendingKey = "cparams";
                break;
            case 1: {
                // This is the same object as folderIntent, so extras left by case 0 or case 4,
                // such as "path" and "type", go along to CvecActivity unless they are overwritten
                // here.
                Intent exportIntent = activity.folderIntent;
                // The pulse plays before any work, so the tap gets feedback even when the branch
                // ends in the error dialog.
                ThemeUtils.pulseScale(activity.exportLabel);
                // commandText keeps the text shown before the rebuild below; the "command" extra
                // takes the rebuilt line that passed the check.
                activity.commandText = activity.commandOutput.getText().toString();
                // A shown command without "qemu" is rebuilt first, as the copy icon does. The
                // preview rebuild below runs whatever the live-creating setting says.
                if (!activity.commandOutput.getText().toString().contains("qemu")) {
                    activity.pendingRefresh = true;
                    activity.updateCommandLine();
                }
                // previewMode is true only across the rebuild, saveSettings and buildConfigJson,
                // and it is false again before the result is read below.
                activity.pendingRefresh = true;
                activity.previewMode = true;
                activity.updateCommandLine();
                activity.saveSettings();
                activity.buildConfigJson();
                activity.previewMode = false;
                // The command is tested again after the rebuild. Only a line containing "qemu" is
                // exported; otherwise the error dialog appears and nothing is launched.
                if (activity.commandOutput.getText().toString().contains("qemu")) {
                    exportIntent.setClass(activity.getApplicationContext(), CvecActivity.class);
                    exportIntent.putExtra("hda", activity.hdaPath.getText().toString());
                    exportIntent.putExtra("hdavec", activity.deferredDiskArgs);
                    exportIntent.putExtra("cdrom", activity.cdPath.getText().toString());
                    exportIntent.putExtra("cdromvec", activity.deferredCdArgs);
                    // Drops the first character of commandBuilder, so a builder holding " -m 512"
                    // passes "-m 512". An empty builder would make substring(1, 0) throw
                    // StringIndexOutOfBoundsException, so it must hold at least one character
                    // here.
                    exportIntent.putExtra("params", activity.commandBuilder.toString().substring(1, activity.commandBuilder.toString().length()));
                    exportIntent.putExtra("name", activity.prefs.getString("name", ""));
                    exportIntent.putExtra("soundvec", activity.audioArgs);
                    exportIntent.putExtra("vncvec", activity.vncArgs);
                    exportIntent.putExtra("command", activity.commandOutput.getText().toString());
                    exportIntent.putExtra("cqcmcontent", activity.configJson);
                    // These flags travel as strings rather than booleans: "1" or "" for the edit
                    // mode, and "aarch64" or "" for the architecture below.
                    if (activity.editForVectras) {
                        exportIntent.putExtra("pendingEditForVectras", "1");
                    } else {
                        exportIntent.putExtra("pendingEditForVectras", "");
                    }
                    // The VM id from the launching intent wins whenever that extra exists, even if
                    // its value is null. Otherwise the saved "filename" preference is used,
                    // defaulting to an empty string.
                    exportIntent.putExtra("pendingVMIdVectras",
                            activity.getIntent().hasExtra("pendingVMIdVectras")
                                    ? activity.getIntent().getStringExtra("pendingVMIdVectras")
                                    : activity.prefs.getString("filename", ""));
                    if (activity.isAarch64) {
                        exportIntent.putExtra("arch", "aarch64");
                    } else {
                        exportIntent.putExtra("arch", "");
                    }
                    // CvecActivity starts directly only when the isAllowGetAppsInfo preference is
                    // true. Without it, a consent dialog is shown and this branch launches nothing
                    // itself.
                    if (activity.appPrefs.getBoolean("isAllowGetAppsInfo", false)) {
                        activity.startActivity(exportIntent);
                    } else {
                        DialogUtils.showConfirmDialog(activity,
                                activity.getString(R.string.privacy_and_security),
                                activity.getString(R.string.get_apps_info_consent_content),
                                activity.getString(R.string.accept_and_continue),
                                activity.getString(R.string.cancel),
                                new CqemutActionListener(activity, 1),
                                new DialogAction(2));
                    }
                } else {
                    String errorTitle = activity.getString(R.string.error);
                    String errorMessage = activity.getString(R.string.something_went_wrong_causing_the_command_to_not_be_created);
                    DialogUtils.showDialog(activity, errorTitle, errorMessage, new DialogAction(2));
                }
                // These fields are cleared on both outcomes, after any copy into the intent.
                // Reassigning them does not change the strings already stored as extras.
                activity.deferredDiskArgs = "";
                activity.audioArgs = "";
                activity.vncArgs = "";
                break;
            }
            // Cases 2, 11, 12, 13 and 14 switch among five tabs. The chosen label goes through
            // _bbotrontrententab and turns bold, the other labels get a transparent background and
            // normal style, and only the chosen content row stays visible.
            case 2:
                // memoryInput is enabled only on the fourth tab and tbSizeInput only on the
                // fifth, so every other tab disables both.
                activity.memoryInput.setEnabled(false);
                activity.tbSizeInput.setEnabled(false);
                activity._bbotrontrententab(activity.machineTab);
                activity.machinePage.setVisibility(View.VISIBLE);
                activity.processorTab.setBackgroundColor(Color.TRANSPARENT);
                activity.processorPage.setVisibility(View.GONE);
                activity.flagsTab.setBackgroundColor(Color.TRANSPARENT);
                activity.flagsPage.setVisibility(View.GONE);
                activity.memoryTab.setBackgroundColor(Color.TRANSPARENT);
                activity.memoryPage.setVisibility(View.GONE);
                activity.accelTab.setBackgroundColor(Color.TRANSPARENT);
                activity.accelPage.setVisibility(View.GONE);
                // A null typeface with a style makes TextView use the default family in that
                // style, so any custom font on these labels is replaced on each tab switch.
                activity.machineTab.setTypeface(null, Typeface.BOLD);
                activity.processorTab.setTypeface(null, Typeface.NORMAL);
                activity.flagsTab.setTypeface(null, Typeface.NORMAL);
                activity.memoryTab.setTypeface(null, Typeface.NORMAL);
                activity.accelTab.setTypeface(null, Typeface.NORMAL);
                break;
            case 3:
                // Runs the same copyCommand as the copy icon in case 10, but pulses the link
                // instead of swapping in a done image.
                ThemeUtils.pulseScale(activity.copyCommandLink);
                activity.copyCommand();
                break;
            case 4:
                Intent folderIntent2 = activity.folderIntent;
                // A command containing "qemu" opens read-only in CpathActivity through the shared
                // folderIntent. Without it, the branch only rebuilds the command, so a later tap
                // can show it.
                if (activity.commandOutput.getText().toString().contains("qemu")) {
                    folderIntent2.setClass(activity.getApplicationContext(), CpathActivity.class);
                    folderIntent2.putExtra("path", activity.commandOutput.getText().toString());
                    folderIntent2.putExtra("type", "readonly");
                    activity.startActivity(folderIntent2);
                } else {
                    activity.pendingRefresh = true;
                    activity.updateCommandLine();
                }
                break;
            case 5:
                // Switches the nav row from its second content back to its first, requesting a
                // layout animation on navRow before each of the two visibility changes.
                ThemeUtils.animateLayoutChange(activity.navRow);
                activity.navContentTwo.setVisibility(View.GONE);
                ThemeUtils.animateLayoutChange(activity.navRow);
                activity.navContentOne.setVisibility(View.VISIBLE);
                break;
            case 6:
                ThemeUtils.pulseScale(activity.homeIcon);
                // Build.VERSION.SDK is the API level as a string, so "24" parses to 24.0 and
                // passes, while "23" fails and shows the unsupported-version toast. Only API 24
                // and above open RrestoreActivity.
                if (Double.parseDouble(Build.VERSION.SDK) > 23.0) {
                    // The flag value is passed as it stands. This launch uses a fresh intent
                    // rather than a shared one, so no extras from other branches go along with
                    // "restore" and "nhap".
                    Intent intent = new Intent(activity, RrestoreActivity.class).setFlags(402657280);
                    intent.putExtra("restore", "");
                    intent.putExtra("nhap", "1");
                    activity.startActivity(intent);
                } else {
                    ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.the_android_version_you_are_using_does_not_support_this_feature));
                }
                break;
            case 7:
                ThemeUtils.pulseScale(activity.settingsIcon);
                // Uses cpathIntent, not folderIntent, so extras put by cases 0, 1 and 4 do not
                // reach CaidatActivity; whatever cpathIntent already holds does.
                Intent caidatIntent = activity.cpathIntent;
                caidatIntent.setClass(activity.getApplicationContext(), CaidatActivity.class);
                activity.startActivity(caidatIntent);
                break;
            case 8:
                ThemeUtils.pulseScale(activity.quickButton);
                // Sets all twelve collapsed flags to true except collapsed8, which becomes false,
                // then calls refreshSections once with every flag already set.
                activity.collapsed1 = true;
                activity.collapsed2 = true;
                activity.collapsed3 = true;
                activity.collapsed4 = true;
                activity.collapsed5 = true;
                activity.collapsed6 = true;
                activity.collapsed7 = true;
                activity.collapsed8 = false;
                activity.collapsed9 = true;
                activity.collapsed10 = true;
                activity.collapsed11 = true;
                activity.collapsed12 = true;
                activity.refreshSections();
                break;
            case 9:
                ThemeUtils.pulseScale(activity.saveIcon);
                // confirmExit runs with (true, false) before the icon changes. The done248 image
                // appears at once, and CqemutActionListener with code 2 is posted to run on the
                // main thread 500 ms later.
                activity.confirmExit(true, false);
                activity.saveIcon.setImageResource(R.drawable.done248);
                new Handler(Looper.getMainLooper()).postDelayed(new CqemutActionListener(activity, 2), 500L);
                break;
            case 10:
                ThemeUtils.pulseScale(activity.copyIcon);
                activity.copyIcon.setImageResource(R.drawable.done248);
                // The delayed action is queued before copyCommand runs, so the 500 ms wait is
                // counted from the tap, not from the end of the copy.
                new Handler(Looper.getMainLooper()).postDelayed(new CqemutActionListener(activity, 4), 500L);
                activity.copyCommand();
                break;
            case 11:
                activity.memoryInput.setEnabled(false);
                activity.tbSizeInput.setEnabled(false);
                activity.machineTab.setBackgroundColor(Color.TRANSPARENT);
                activity.machinePage.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.processorTab);
                activity.processorPage.setVisibility(View.VISIBLE);
                activity.flagsTab.setBackgroundColor(Color.TRANSPARENT);
                activity.flagsPage.setVisibility(View.GONE);
                activity.memoryTab.setBackgroundColor(Color.TRANSPARENT);
                activity.memoryPage.setVisibility(View.GONE);
                activity.accelTab.setBackgroundColor(Color.TRANSPARENT);
                activity.accelPage.setVisibility(View.GONE);
                activity.machineTab.setTypeface(null, Typeface.NORMAL);
                activity.processorTab.setTypeface(null, Typeface.BOLD);
                activity.flagsTab.setTypeface(null, Typeface.NORMAL);
                activity.memoryTab.setTypeface(null, Typeface.NORMAL);
                activity.accelTab.setTypeface(null, Typeface.NORMAL);
                break;
            case 12:
                activity.memoryInput.setEnabled(false);
                activity.tbSizeInput.setEnabled(false);
                activity.machineTab.setBackgroundColor(Color.TRANSPARENT);
                activity.machinePage.setVisibility(View.GONE);
                activity.processorTab.setBackgroundColor(Color.TRANSPARENT);
                activity.processorPage.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.flagsTab);
                activity.flagsPage.setVisibility(View.VISIBLE);
                activity.memoryTab.setBackgroundColor(Color.TRANSPARENT);
                activity.memoryPage.setVisibility(View.GONE);
                activity.accelTab.setBackgroundColor(Color.TRANSPARENT);
                activity.accelPage.setVisibility(View.GONE);
                activity.machineTab.setTypeface(null, Typeface.NORMAL);
                activity.processorTab.setTypeface(null, Typeface.NORMAL);
                activity.flagsTab.setTypeface(null, Typeface.BOLD);
                activity.memoryTab.setTypeface(null, Typeface.NORMAL);
                activity.accelTab.setTypeface(null, Typeface.NORMAL);
                break;
            case 13:
                activity.memoryInput.setEnabled(true);
                activity.tbSizeInput.setEnabled(false);
                activity.machineTab.setBackgroundColor(Color.TRANSPARENT);
                activity.machinePage.setVisibility(View.GONE);
                activity.processorTab.setBackgroundColor(Color.TRANSPARENT);
                activity.processorPage.setVisibility(View.GONE);
                activity.flagsTab.setBackgroundColor(Color.TRANSPARENT);
                activity.flagsPage.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.memoryTab);
                activity.memoryPage.setVisibility(View.VISIBLE);
                activity.accelTab.setBackgroundColor(Color.TRANSPARENT);
                activity.accelPage.setVisibility(View.GONE);
                activity.machineTab.setTypeface(null, Typeface.NORMAL);
                activity.processorTab.setTypeface(null, Typeface.NORMAL);
                activity.flagsTab.setTypeface(null, Typeface.NORMAL);
                activity.memoryTab.setTypeface(null, Typeface.BOLD);
                activity.accelTab.setTypeface(null, Typeface.NORMAL);
                break;
            case 14:
                activity.memoryInput.setEnabled(false);
                // When ctbSizeCheck is unchecked, this branch leaves tbSizeInput's enabled state
                // as it was rather than disabling it.
                if (activity.ctbSizeCheck.isChecked()) {
                    activity.tbSizeInput.setEnabled(true);
                }
                activity.machineTab.setBackgroundColor(Color.TRANSPARENT);
                activity.machinePage.setVisibility(View.GONE);
                activity.processorTab.setBackgroundColor(Color.TRANSPARENT);
                activity.processorPage.setVisibility(View.GONE);
                activity.flagsTab.setBackgroundColor(Color.TRANSPARENT);
                activity.flagsPage.setVisibility(View.GONE);
                activity.memoryTab.setBackgroundColor(Color.TRANSPARENT);
                activity.memoryPage.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.accelTab);
                activity.accelPage.setVisibility(View.VISIBLE);
                activity.machineTab.setTypeface(null, Typeface.NORMAL);
                activity.processorTab.setTypeface(null, Typeface.NORMAL);
                activity.flagsTab.setTypeface(null, Typeface.NORMAL);
                activity.memoryTab.setTypeface(null, Typeface.NORMAL);
                activity.accelTab.setTypeface(null, Typeface.BOLD);
                break;
            case 15:
                // Flips collapsed2 and calls refreshSections. Cases 20 and 21 do the same for
                // collapsed3 and collapsed4, bouncing header3 and header4.
                ThemeUtils.bounceVertically(activity.header2);
                if (activity.collapsed2) {
                    activity.collapsed2 = false;
                } else {
                    activity.collapsed2 = true;
                }
                activity.refreshSections();
                break;
            case 16: {
                ThemeUtils.pulseScale(activity.coresDownIcon);
                // The bound test uses exact equality, so coresValue must hold a whole number from 1
                // to 128 for the steps of 1 to stop at those ends.
                double value = activity.coresValue;
                if (value != 1.0) {
                    // The cast to long is for display, so 4.0 shows as "4" rather than "4.0".
                    // updateCommandLine is called only after coresValue has changed.
                    double newValue = activity.coresValue = value - 1.0;
                    activity.coreText.setText(String.valueOf((long) newValue));
                    activity.updateCommandLine();
                    ThemeUtils.setProgressAnimated(activity.coreProgress, (int) activity.coresValue);
                    // The bar is white at 8 cores or fewer and red
                    // above 8. Each direction sets only the colour it can reach; going from 9 down
                    // to 8 restores white.
                    if (activity.coresValue < 9.0) {
                        activity.coreProgress.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }
            case 17: {
                ThemeUtils.pulseScale(activity.coresUpIcon);
                double value2 = activity.coresValue;
                // Example: from 8, a tap sets coresValue to 9, shows "9", rebuilds the command
                // and, since 9 > 8, tints the bar red. At 128 the tap does nothing.
                if (value2 != 128.0) {
                    double newValue = activity.coresValue = value2 + 1.0;
                    activity.coreText.setText(String.valueOf((long) newValue));
                    activity.updateCommandLine();
                    ThemeUtils.setProgressAnimated(activity.coreProgress, (int) activity.coresValue);
                    if (activity.coresValue > 8.0) {
                        activity.coreProgress.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }
            case 18: {
                ThemeUtils.pulseScale(activity.threadsDownIcon);
                // Threads step between 1 and 2 and are shown in threadText; the bar turns white on
                // reaching 1 and red when raised above 1.
                double value3 = activity.threadsValue;
                // Example: a threadsValue of 2 becomes 1, threadText shows "1", the command is
                // rebuilt and the bar goes white because 1 < 2. At 1 the tap is ignored.
                if (value3 != 1.0) {
                    double newValue = activity.threadsValue = value3 - 1.0;
                    activity.threadText.setText(String.valueOf((long) newValue));
                    activity.updateCommandLine();
                    ThemeUtils.setProgressAnimated(activity.threadProgress, (int) activity.threadsValue);
                    if (activity.threadsValue < 2.0) {
                        activity.threadProgress.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }
            case 19: {
                ThemeUtils.pulseScale(activity.threadsUpIcon);
                double value4 = activity.threadsValue;
                // Capped at 2: from 1, a tap yields 2 and a red bar, because 1.0 < 2; at 2 nothing
                // happens.
                if (value4 != 2.0) {
                    double newValue = activity.threadsValue = value4 + 1.0;
                    activity.threadText.setText(String.valueOf((long) newValue));
                    activity.updateCommandLine();
                    ThemeUtils.setProgressAnimated(activity.threadProgress, (int) activity.threadsValue);
                    if (1.0 < activity.threadsValue) {
                        activity.threadProgress.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }
            case 20:
                ThemeUtils.bounceVertically(activity.header3);
                if (activity.collapsed3) {
                    activity.collapsed3 = false;
                } else {
                    activity.collapsed3 = true;
                }
                activity.refreshSections();
                break;
            case 21:
                ThemeUtils.bounceVertically(activity.header4);
                if (activity.collapsed4) {
                    activity.collapsed4 = false;
                } else {
                    activity.collapsed4 = true;
                }
                activity.refreshSections();
                break;
            case 22: {
                // Builds a summary of all disk settings and shows it in a dialog.
                String ioTitle;
                String ioContent;
                // diskAioValue is also the index into ioThreadOptions used below. Only index 3
                // adds the io_uring note; any other index passes an empty title and content.
                if (activity.diskAioValue == 3.0) {
                    ioTitle = activity.getString(R.string.io_uring);
                    ioContent = activity.getString(R.string.io_uring_content);
                } else {
                    ioContent = "";
                    ioTitle = "";
                }
                StringBuilder builder = new StringBuilder(activity.getString(R.string.hard_disks));
                ViewStyler.appendLabel(builder, ":\n\n", activity, R.string.harddisk0, ": ");
                // Each path row shows the field's text when ViewStyler.hasText is true and the
                // not_in_use string otherwise. The same pattern repeats for hdb, USB storage, CD,
                // both floppies and the shared folder.
                builder.append(ViewStyler.hasText(activity.hdaPath) ? activity.hdaPath.getText().toString() : activity.getString(R.string.not_in_use));
                ViewStyler.appendLabel(builder, ".\n", activity, R.string.harddisk1, ": ");
                builder.append(ViewStyler.hasText(activity.hdbPath) ? activity.hdbPath.getText().toString() : activity.getString(R.string.not_in_use));
                ViewStyler.appendLabel(builder, ".\n", activity, R.string.textinterface, ": ");
                // diskTypeValue is truncated to an int index into diskOptions, and that entry's
                // "a" value gives the label. An index outside the list, or a missing "a", throws
                // here.
                builder.append(activity.diskOptions.get((int) activity.diskTypeValue).get("a").toString());
                builder.append('.').append('\n');
                // Optional rows are listed only while they are visible, so the summary matches
                // what the screen shows.
                if (activity.nvmeCacheSizeRow.getVisibility() == View.VISIBLE) {
                    ViewStyler.appendResourceLabel(activity, R.string.cache_size, builder, ": ");
                    // The size in MB is listed only when nvmeCacheCheck is ticked. An unticked box
                    // reads as not in use even if the size field has text.
                    if (activity.nvmeCacheCheck.isChecked()) {
                        builder.append(activity.nvmeCacheSizeField.getText().toString());
                        builder.append(" ");
                        builder.append(activity.getString(R.string.mb));
                    } else {
                        builder.append(activity.getString(R.string.not_in_use));
                    }
                    builder.append('.').append('\n');
                }
                if (activity.intelPiixIdeRow.getVisibility() == View.VISIBLE) {
                    ViewStyler.appendResourceLabel(activity, R.string.use_intel_piix3_ide_instead_of_intel_piix4_ide, builder, ": ");
                    builder.append(activity.intelPiixIdeCheck.isChecked() ? activity.getString(R.string.using) : activity.getString(R.string.not_in_use));
                    builder.append('.').append('\n');
                }
                ViewStyler.appendResourceLabel(activity, R.string.cache_mode, builder, ": ");
                // The cache and AIO modes use the same "a" label lookup, indexed by the truncated
                // diskCacheValue and diskAioValue, and throw under the same conditions.
                builder.append(activity.cacheOptions.get((int)activity.diskCacheValue).get("a").toString());
                builder.append('.').append('\n');
                ViewStyler.appendResourceLabel(activity, R.string.aio_mode, builder, ": ");
                builder.append(activity.ioThreadOptions.get((int)activity.diskAioValue).get("a").toString());
                builder.append('.');
                builder.append('\n');
                // With the three newlines, the hard-disk section ends and a blank gap opens before
                // the removable heading.
                builder.append('\n');
                builder.append('\n');
                builder.append(activity.getString(R.string.removable));
                builder.append(":\n\n");
                // The USB storage resource id is kept for reuse as the first floppy row's label
                // below.
                int usbStorage = R.string.usb_storage;
                builder.append(activity.getString(R.string.usb_storage));
                builder.append(": ");
                builder.append(ViewStyler.hasText(activity.usbStoragePath) ? activity.usbStoragePath.getText().toString() : activity.getString(R.string.not_in_use));
                ViewStyler.appendLabel(builder, ".\n", activity, R.string.cd_drive, ": ");
                builder.append(ViewStyler.hasText(activity.cdPath) ? activity.cdPath.getText().toString() : activity.getString(R.string.not_in_use));
                if (activity.floppyARow.getVisibility() == View.VISIBLE) {
                    builder.append(".\n");
                    // On aarch64 the first floppy row is labelled with the USB storage string
                    // instead of floppy drive A, while its value still comes from fdaPath.
                    builder.append(activity.getString(!activity.isAarch64 ? R.string.floppy_drive_a : usbStorage));
                    builder.append(": ");
                    builder.append(ViewStyler.hasText(activity.fdaPath) ? activity.fdaPath.getText().toString() : activity.getString(R.string.not_in_use));
                }
                if (activity.floppyBRow.getVisibility() == View.VISIBLE) {
                    ViewStyler.appendLabel(builder, ".\n", activity, R.string.floppy_drive_b, ": ");
                    builder.append(ViewStyler.hasText(activity.fdbPath) ? activity.fdbPath.getText().toString() : activity.getString(R.string.not_in_use));
                }
                ViewStyler.appendLabel(builder, ".\n\n\n", activity, R.string.shared, ":\n\n");
                ViewStyler.appendResourceLabel(activity, R.string.shared_folder, builder, ": ");
                StringBuilder result = builder.append(ViewStyler.hasText(activity.sharedPath) ? activity.sharedPath.getText().toString() : activity.getString(R.string.not_in_use)).append('.');
                // ioTitle and ioContent fill their fixed argument positions, and every other
                // optional slot is passed an empty string.
                DialogUtils.showInfo(activity, activity.getString(R.string.disks), result.toString(), ioTitle, "", "", "", "", ioContent, "", "", "", "", "");
                break;
            }
            case 23:
                // Cases 23, 24 and the default switch the three disk tabs the same way the
                // five-tab group does, but they leave memoryInput and tbSizeInput alone.
                activity._bbotrontrententab(activity.hardDisksTab);
                activity.hardDisksPage.setVisibility(View.VISIBLE);
                activity.removableTab.setBackgroundColor(Color.TRANSPARENT);
                activity.removablePage.setVisibility(View.GONE);
                activity.sharedTab.setBackgroundColor(Color.TRANSPARENT);
                activity.sharedPage.setVisibility(View.GONE);
                activity.hardDisksTab.setTypeface(null, Typeface.BOLD);
                activity.removableTab.setTypeface(null, Typeface.NORMAL);
                activity.sharedTab.setTypeface(null, Typeface.NORMAL);
                break;
            case 24:
                activity.hardDisksTab.setBackgroundColor(Color.TRANSPARENT);
                activity.hardDisksPage.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.removableTab);
                activity.removablePage.setVisibility(View.VISIBLE);
                activity.sharedTab.setBackgroundColor(Color.TRANSPARENT);
                activity.sharedPage.setVisibility(View.GONE);
                activity.hardDisksTab.setTypeface(null, Typeface.NORMAL);
                activity.removableTab.setTypeface(null, Typeface.BOLD);
                activity.sharedTab.setTypeface(null, Typeface.NORMAL);
                break;
            default:
                activity.hardDisksTab.setBackgroundColor(Color.TRANSPARENT);
                activity.hardDisksPage.setVisibility(View.GONE);
                activity.removableTab.setBackgroundColor(Color.TRANSPARENT);
                activity.removablePage.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.sharedTab);
                activity.sharedPage.setVisibility(View.VISIBLE);
                activity.hardDisksTab.setTypeface(null, Typeface.NORMAL);
                activity.removableTab.setTypeface(null, Typeface.NORMAL);
                activity.sharedTab.setTypeface(null, Typeface.BOLD);
                break;
        }
    }
}
