/*
 * Handles clicks for many controls on one emulator settings screen and picks its behaviour from
 * the action code given at construction. The codes fall into a few kinds: toggling a collapsible
 * section and refreshing, opening a file picker or a file-or-folder chooser for a named drive
 * slot, switching tabs, building a summary from the current switches and showing it in an info
 * dialog, copying a port command to the clipboard, and launching a tips screen. All state lives on
 * the activity: this listener reads and writes its fields directly and keeps nothing of its own
 * beyond the code.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.Tipsx11tActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 28 each have a case, and any other value falls to
     * default.
     */
    public final int action;
    public final CqemutActivity activity;

    public MenuActionListener(CqemutActivity activity, int action) {
        super();
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Java tries the listed cases before default wherever default is written, so this
            // branch runs only for codes outside 0 to 28. It bounces the section 9 header, flips
            // collapsed9 (false becomes true, true becomes false), then asks the activity to
            // refresh its sections.
            default -> {
                ThemeUtils.bounceVertically(activity.header9);
                if (activity.collapsed9 == false) {
                    activity.collapsed9 = true;
                } else {
                    activity.collapsed9 = false;
                }
                activity.refreshSections();
            }
            // Codes 0/1, 3/4, 5/6, 7/8, 10/11, 12/14 and 15/16 each pair a picker call with a
            // chooser call for one drive slot. Both calls in a pair get the same path field, label
            // view and slot name, so the two stay matched when a slot is changed.
            case 0 -> activity.pickDriveFile(activity.hdaPath, activity.hdaChange, "hd0");
            // Every chooser call passes false as its last argument except code 16 for the shared
            // folder, which passes true.
            case 1 -> activity.chooseFileOrFolder(activity.hdaPath, activity.hdaChange, "hd0", false);
            // Codes 2, 9, 13, 18 and 22 follow the same toggle pattern as default, each tied to
            // its own header and collapsed flag. Keep each header and flag paired when adding or
            // renumbering a section.
            case 2 -> {
                ThemeUtils.bounceVertically(activity.header5);
                if (activity.collapsed5 == false) {
                    activity.collapsed5 = true;
                } else {
                    activity.collapsed5 = false;
                }
                activity.refreshSections();
            }
            case 3 -> activity.pickDriveFile(activity.hdbPath, activity.hdbChange, "hd1");
            case 4 -> activity.chooseFileOrFolder(activity.hdbPath, activity.hdbChange, "hd1", false);
            case 5 -> activity.pickDriveFile(activity.usbStoragePath, activity.usbStorageChange, "usbstorage");
            case 6 -> activity.chooseFileOrFolder(activity.usbStoragePath, activity.usbStorageChange, "usbstorage", false);
            case 7 -> activity.pickDriveFile(activity.cdPath, activity.cdChangeLabel, "cdrom");
            case 8 -> activity.chooseFileOrFolder(activity.cdPath, activity.cdChangeLabel, "cdrom", false);
            case 9 -> {
                ThemeUtils.bounceVertically(activity.header6);
                if (activity.collapsed6 == false) {
                    activity.collapsed6 = true;
                } else {
                    activity.collapsed6 = false;
                }
                activity.refreshSections();
            }
            case 10 -> activity.pickDriveFile(activity.fdaPath, activity.fdaChangeLabel, "fd0");
            case 11 -> activity.chooseFileOrFolder(activity.fdaPath, activity.fdaChangeLabel, "fd0", false);
            case 12 -> activity.pickDriveFile(activity.fdbPath, activity.fdbChangeLabel, "fd1");
            case 13 -> {
                ThemeUtils.bounceVertically(activity.header1);
                if (activity.collapsed1 == false) {
                    activity.collapsed1 = true;
                } else {
                    activity.collapsed1 = false;
                }
                activity.refreshSections();
            }
            case 14 -> activity.chooseFileOrFolder(activity.fdbPath, activity.fdbChangeLabel, "fd1", false);
            case 15 -> activity.pickDriveFile(activity.sharedPath, activity.sharedChangeLabel, "sharedfolder");
            case 16 -> activity.chooseFileOrFolder(activity.sharedPath, activity.sharedChangeLabel, "sharedfolder", true);
            case 17 -> {
                // gpuValue is a double. Here it is compared exactly to choose the warning, and
                // below it is cast to int to index vgaTypes. A value of 4.0 shows no warning; 2.0
                // and any other value each get their own title, and both share the
                // unsupported-card message.
                double cardIndex = activity.gpuValue;
                String warningMessage = "";
                String warningTitle;
                if (cardIndex == 4.0) {
                    // Both title and message stay empty on this path, so the dialog gets no
                    // warning text.
                    warningTitle = warningMessage;
                } else {
                    if (cardIndex == 2.0) {
                        warningTitle = activity.getString(R.string.ram_vrambar64bit);
                    } else {
                        warningTitle = activity.getString(R.string.ram_vram_vrambar64bit);
                    }
                    warningMessage = activity.getString(R.string.the_graphics_card_you_selected_is_not_supported);
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(activity.getString(R.string.graphic_card));
                sb.append(":\n\n");
                // With the graphics switch off, the whole card block becomes a single not-in-use
                // entry.
                if (activity.graphicsSwitch.isChecked()) {
                    ViewStyler.appendResourceLabel(activity, R.string.graphic_card, sb, ": ");
                    // Each vgaTypes entry is a map whose "a" value is the name shown. For example,
                    // a gpuValue of 2.0 reads entry 2.
                    sb.append(((HashMap) activity.vgaTypes.get((int) activity.gpuValue)).get("a").toString());
                    sb.append(".\n");
                    ViewStyler.appendResourceLabel(activity, R.string.vram, sb, ": ");
                    // The VRAM size is reported only when its check box is both checked and
                    // enabled; otherwise the summary reads not in use, even if a value was typed.
                    if (activity.vgaVramCheck.isChecked() && activity.vgaVramCheck.isEnabled()) {
                        sb.append(activity.vgaVramInput.getText().toString());
                        sb.append(" ");
                        sb.append(activity.getString(R.string.mb));
                    } else {
                        sb.append(activity.getString(R.string.not_in_use));
                    }
                } else {
                    sb.append(activity.getString(R.string.not_in_use));
                }
                ViewStyler.appendLabel(sb, ".\n\n\n", activity, R.string.virtio_gpu, ":\n\n");
                if (activity.vgpuSwitch.isChecked()) {
                    ViewStyler.appendResourceLabel(activity, R.string.vram, sb, ": ");
                    // Unlike the card's VRAM above, only isChecked is tested here.
                    if (activity.virtioVramCheck.isChecked()) {
                        sb.append(activity.virtioVramInput.getText().toString());
                        sb.append(" ");
                        sb.append(activity.getString(R.string.mb));
                    } else {
                        sb.append(activity.getString(R.string.not_in_use));
                    }
                    ViewStyler.appendLabel(sb, ".\n", activity, R.string.use_virgl, ": ");
                    if (activity.virglCheck.isChecked()) {
                        sb.append(activity.getString(R.string.using));
                    } else {
                        sb.append(activity.getString(R.string.not_in_use));
                    }
                } else {
                    sb.append(activity.getString(R.string.not_in_use));
                }
                // A closing period is added before display. The warning title and message go in
                // their own argument slots, and the remaining slots get empty strings.
                DialogUtils.showInfo(activity, activity.getString(R.string.graphics), sb.append(".").toString(), warningTitle, "", "", "", "", warningMessage, "", "", "", "", "");
            }
            case 18 -> {
                ThemeUtils.bounceVertically(activity.header7);
                if (activity.collapsed7 == false) {
                    activity.collapsed7 = true;
                } else {
                    activity.collapsed7 = false;
                }
                activity.refreshSections();
            }
            case 19 -> {
                // Codes 19 and 20 switch the two graphics tabs as mirror images. The chosen tab
                // goes through _bbotrontrententab and gets its page shown and a bold face; the
                // other tab gets a transparent background, a hidden page and a normal face.
                activity._bbotrontrententab(activity.graphicsCardTab);
                // The bold label marks the active tab.
                activity.graphicsCardPage.setVisibility(View.VISIBLE);
                activity.virtioGpuTab.setBackgroundColor(Color.TRANSPARENT);
                activity.virtioGpuPage.setVisibility(View.GONE);
                activity.graphicsCardTab.setTypeface(null, Typeface.BOLD);
                activity.virtioGpuTab.setTypeface(null, Typeface.NORMAL);
            }
            case 20 -> {
                // Disabling and re-enabling the input drops its focus; it keeps its enabled state.
                boolean vramEnabled = activity.vgaVramInput.isEnabled();
                activity.vgaVramInput.setEnabled(false);
                activity.vgaVramInput.setEnabled(vramEnabled);
                activity.graphicsCardTab.setBackgroundColor(Color.TRANSPARENT);
                activity.graphicsCardPage.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.virtioGpuTab);
                activity.virtioGpuPage.setVisibility(View.VISIBLE);
                activity.graphicsCardTab.setTypeface(null, Typeface.NORMAL);
                activity.virtioGpuTab.setTypeface(null, Typeface.BOLD);
                // Opening the virtio tab brings its controls back in line with vgpuSwitch. When
                // the switch is on, the virgl and VRAM checks return to full opacity and are
                // enabled, and the VRAM input follows its own check box. When it is off, those
                // controls are disabled and dimmed to half opacity.
                if (activity.vgpuSwitch.isChecked()) {
                    activity.virglLabel.setAlpha(1.0f);
                    activity.virglCheck.setEnabled(true);
                    activity.virtioVramRow.setAlpha(1.0f);
                    activity.virtioVramCheck.setEnabled(true);
                    if (activity.virtioVramCheck.isChecked()) {
                        activity.virtioVramInput.setEnabled(true);
                        activity.virtioVramInput.setAlpha(1.0f);
                        activity.virtioVramMbLabel.setAlpha(1.0f);
                    } else {
                        activity.virtioVramInput.setEnabled(false);
                        activity.virtioVramInput.setAlpha(0.5f);
                        activity.virtioVramMbLabel.setAlpha(0.5f);
                    }
                } else {
                    activity.virglLabel.setAlpha(0.5f);
                    activity.virglCheck.setEnabled(false);
                    activity.virtioVramRow.setAlpha(0.5f);
                    activity.virtioVramMbLabel.setAlpha(0.5f);
                    activity.virtioVramInput.setEnabled(false);
                    activity.virtioVramCheck.setEnabled(false);
                }
            }
            case 21 -> {
                String audioDevTitle;
                String audioDevMessage;
                // The audiodev warning appears only when SPICE and its audio option are both on,
                // and the record warning only when recording is checked. Unused slots get empty
                // strings so the dialog shows nothing for them.
                if (activity.spiceSwitch.isChecked() && activity.spiceAudioCheck.isChecked()) {
                    audioDevTitle = activity.getString(R.string.Audiodev);
                    audioDevMessage = activity.getString(R.string.UnabletoadjustAudiodev);
                } else {
                    audioDevTitle = "";
                    audioDevMessage = "";
                }
                String recordTitle;
                String recordMessage;
                if (activity.recordAudioCheck.isChecked()) {
                    recordTitle = activity.getString(R.string.record_audio);
                    recordMessage = activity.getString(R.string.record_audio_content);
                } else {
                    recordTitle = "";
                    recordMessage = "";
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(activity.getString(R.string.Audio));
                sb.append(":\n\n");
                if (activity.soundSwitch.isChecked()) {
                    ViewStyler.appendResourceLabel(activity, R.string.sound_card, sb, ": ");
                    // soundValue and audioDevValue are doubles cast to int to index their lists,
                    // so 1.0 selects entry 1; an index past the end of the list throws
                    // IndexOutOfBoundsException.
                    sb.append(activity.soundDevices.get((int) activity.soundValue).get("a").toString());
                    sb.append(".\n");
                    ViewStyler.appendResourceLabel(activity, R.string.Audiodev, sb, ": ");
                    sb.append(activity.audioOptions.get((int) activity.audioDevValue).get("a").toString());
                    sb.append(".\n");
                    ViewStyler.appendResourceLabel(activity, R.string.record_audio, sb, ": ");
                    // The record line reads using or not in use directly from the check box.
                    sb.append(activity.getString(activity.recordAudioCheck.isChecked() ? R.string.using : R.string.not_in_use));
                } else {
                    sb.append(activity.getString(R.string.not_in_use));
                }
                // This dialog gets two warning titles and two messages, in the same slot positions
                // the other summary dialogs use for one.
                DialogUtils.showInfo(activity, activity.getString(R.string.Audio), sb.append(".").toString(), audioDevTitle, recordTitle, "", "", "", audioDevMessage, recordMessage, "", "", "", "");
            }
            case 22 -> {
                ThemeUtils.bounceVertically(activity.header8);
                if (activity.collapsed8 == false) {
                    activity.collapsed8 = true;
                } else {
                    activity.collapsed8 = false;
                }
                activity.refreshSections();
            }
            // Codes 23 and 25 switch between the network and port-forwarding tabs with the same
            // mirrored pattern as the graphics tabs.
            case 23 -> {
                activity._bbotrontrententab(activity.networkTab);
                activity.networkPage.setVisibility(View.VISIBLE);
                activity.portForwardingTab.setBackgroundColor(Color.TRANSPARENT);
                activity.portForwardingPage.setVisibility(View.GONE);
                activity.networkTab.setTypeface(null, Typeface.BOLD);
                activity.portForwardingTab.setTypeface(null, Typeface.NORMAL);
            }
            case 24 -> {
                ThemeUtils.pulseScale(activity.x11TipsButton);
                // tipsIntent is a shared activity field, so each launch overwrites its target
                // class and its "cmd" extra with the current command.
                activity.tipsIntent.setClass(activity.getApplicationContext(), Tipsx11tActivity.class);
                activity.tipsIntent.putExtra("cmd", activity.command);
                activity.startActivity(activity.tipsIntent);
            }
            case 25 -> {
                activity.networkTab.setBackgroundColor(Color.TRANSPARENT);
                activity.networkPage.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.portForwardingTab);
                activity.portForwardingPage.setVisibility(View.VISIBLE);
                activity.networkTab.setTypeface(null, Typeface.NORMAL);
                activity.portForwardingTab.setTypeface(null, Typeface.BOLD);
                // The port-forwarding inputs and copy button are enabled at full opacity only
                // while hostFwdSwitch is on; otherwise they are disabled at half opacity.
                if (activity.hostFwdSwitch.isChecked()) {
                    activity.hostPortInput.setEnabled(true);
                    activity.guestPortInput.setEnabled(true);
                    activity.copyCommandButton.setEnabled(true);
                    activity.hostPortRow.setAlpha(1.0f);
                    activity.guestPortRow.setAlpha(1.0f);
                    activity.copyCommandLabel.setAlpha(1.0f);
                } else {
                    activity.hostPortInput.setEnabled(false);
                    activity.guestPortInput.setEnabled(false);
                    activity.copyCommandButton.setEnabled(false);
                    activity.hostPortRow.setAlpha(0.5f);
                    activity.guestPortRow.setAlpha(0.5f);
                    activity.copyCommandLabel.setAlpha(0.5f);
                }
            }
            case 26 -> {
                ThemeUtils.pulseScale(activity.copyCommandButton);
                // Copying requires both port inputs to be filled. The clip holds portPreview's
                // text, not the raw port values.
                if (!ViewStyler.isEmpty(activity.guestPortInput) && !ViewStyler.isEmpty(activity.hostPortInput)) {
                    // "clipboard" is the system service name that returns the ClipboardManager,
                    // and it is also reused as the clip's label.
                    final String clipboard = "clipboard";
                    ((ClipboardManager) activity.getSystemService(clipboard)).setPrimaryClip(ClipData.newPlainText(clipboard, activity.portPreview.getText().toString()));
                    ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.Copied));
                } else {
                    ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.please_enter_the_port_number_to_use_this_feature));
                }
            }
            case 27 -> {
                final ArrayList displays = activity.displayDrivers;
                String spiceAudioTitle;
                String spiceAudioMessage = "";
                // The SPICE audio warning shows only when the sound switch is off while SPICE and
                // its audio option are both on.
                if (!activity.soundSwitch.isChecked() && activity.spiceSwitch.isChecked() && activity.spiceAudioCheck.isChecked()) {
                    spiceAudioTitle = activity.getString(R.string.StreamaudioviaSPICEServer);
                    spiceAudioMessage = activity.getString(R.string.CannotenableStreamaudioviaSPICEServer);
                } else {
                    spiceAudioTitle = "";
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(activity.getString(R.string.general));
                ViewStyler.appendLabel(sb, ":\n\n", activity, R.string.display, ": ");
                // displayStyleValue, cast to int, indexes displayDrivers. In each entry, "a" is
                // the name shown, and "c" and "d" are flags that decide whether OpenGL and forced
                // mouse can count as used.
                sb.append(((HashMap) displays.get((int) activity.displayStyleValue)).get("a").toString());
                sb.append(".\n");
                ViewStyler.appendResourceLabel(activity, R.string.opengl, sb, ": ");
                // OpenGL counts as used only when its box is checked and the selected entry's "c"
                // is true. The Boolean cast unboxes, so an entry without "c" throws
                // NullPointerException.
                if (activity.displayOpenGlCheck.isChecked() && (Boolean) ((HashMap) displays.get((int) activity.displayStyleValue)).get("c")) {
                    sb.append(activity.getString(R.string.using));
                } else {
                    sb.append(activity.getString(R.string.not_in_use));
                }
                ViewStyler.appendLabel(sb, ".\n", activity, R.string.force_show_mouse, ": ");
                if (activity.displayMouseCheck.isChecked() && (Boolean) ((HashMap) displays.get((int) activity.displayStyleValue)).get("d")) {
                    sb.append(activity.getString(R.string.using));
                } else {
                    sb.append(activity.getString(R.string.not_in_use));
                }
                ViewStyler.appendLabel(sb, ".\n", activity, R.string.termuxcolonx11, ": ");
                if (activity.termuxX11Check.isChecked()) {
                    sb.append(activity.getString(R.string.using));
                } else {
                    sb.append(activity.getString(R.string.not_in_use));
                }
                ViewStyler.appendLabel(sb, ".\n\n\n", activity, R.string.vnc_server, ":\n\n");
                // The VNC and SPICE sections print the typed port as is, or not in use when their
                // switch is off.
                if (activity.vncSwitch.isChecked()) {
                    ViewStyler.appendResourceLabel(activity, R.string.port, sb, ": ");
                    sb.append(activity.vncPortInput.getText().toString());
                } else {
                    sb.append(activity.getString(R.string.not_in_use));
                }
                ViewStyler.appendLabel(sb, ".\n\n\n", activity, R.string.spice_server, ":\n\n");
                if (activity.spiceSwitch.isChecked()) {
                    ViewStyler.appendResourceLabel(activity, R.string.port, sb, ": ");
                    sb.append(activity.spicePortInput.getText().toString());
                } else {
                    sb.append(activity.getString(R.string.not_in_use));
                }
                DialogUtils.showInfo(activity, activity.getString(R.string.display), sb.append(".").toString(), spiceAudioTitle, "", "", "", "", spiceAudioMessage, "", "", "", "", "");
            }
            case 28 -> {
                // Code 28 selects the third of three tabs by resetting both others, so it works
                // whichever tab was active before.
                activity.tabAFirst.setBackgroundColor(Color.TRANSPARENT);
                activity.pageAFirst.setVisibility(View.GONE);
                activity.tabASecond.setBackgroundColor(Color.TRANSPARENT);
                activity.pageASecond.setVisibility(View.GONE);
                activity._bbotrontrententab(activity.tabAThird);
                activity.pageAThird.setVisibility(View.VISIBLE);
                activity.tabAFirst.setTypeface(null, Typeface.NORMAL);
                activity.tabASecond.setTypeface(null, Typeface.NORMAL);
                activity.tabAThird.setTypeface(null, Typeface.BOLD);
            }
        }
    }
}
