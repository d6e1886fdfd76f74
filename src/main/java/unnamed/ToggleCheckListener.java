package unnamed;

import android.widget.CompoundButton;

import com.meltezo.cqcm.app.CqemutActivity;

/**
 * The editor's disk, graphics, audio, network, display, boot and device switches and checkboxes.
 * The kind selects the control; a switch makes the controls that depend on it usable or dims
 * them, and every change rebuilds the command line.
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CqemutActivity activity;
    public final int kind;

    public ToggleCheckListener(CqemutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        CqemutActivity activity = this.activity;
        // On gives full opacity and off gives half, the same values the helpers below use.
        float alpha = checked ? 1.0f : 0.5f;
        switch (kind) {
            case 0:
                // NVMe controller memory buffer size.
                activity.nvmeCacheSizeField.setEnabled(checked);
                activity.nvmeCacheSizeField.setAlpha(alpha);
                activity.nvmeCacheLabel.setAlpha(alpha);
                activity.nvmeSizeLabel.setEnabled(checked);
                activity.nvmeCacheSizeRow.setAlpha(alpha);
                activity.nvmeCacheSizeBar.setAlpha(alpha);
                break;
            case 2:
                // Graphics card switch.
                activity.gpuSpinner.setEnabled(checked);
                activity.vgaRamCheck.setEnabled(checked);
                activity.vgaVramCheck.setEnabled(checked);
                activity.vgaVramBar64Check.setEnabled(checked);
                activity.vgaRamGroup.setAlpha(alpha);
                activity.vgaVramGroup.setAlpha(alpha);
                // The three helpers run after the switch changes because each also checks its own
                // box, the card and the architecture.
                setVgaRam(activity);
                setVgaVram(activity);
                setVgaVramBar(activity);
                break;
            case 3:
                setVgaRam(activity);
                break;
            case 4:
                // Termux:X11 cannot be used with the VNC or SPICE server.
                if (checked) {
                    activity.vncSwitch.setChecked(false);
                    activity.spiceSwitch.setChecked(false);
                }
                break;
            case 5:
                setVgaVram(activity);
                break;
            case 6:
                setVgaVramBar(activity);
                break;
            case 7:
                // VirtIO GPU switch.
                activity.vgpuResSpinner.setEnabled(checked);
                activity.vgaOptionsRow.setAlpha(alpha);
                activity.virtioVramGroup.setAlpha(alpha);
                activity.virtioVramRow.setAlpha(alpha);
                activity.virtioVramCheck.setEnabled(checked);
                activity.virglCheck.setEnabled(checked);
                activity.virglLabel.setAlpha(alpha);
                setVirtioVram(activity);
                break;
            case 8:
                setVirtioVram(activity);
                break;
            case 10:
                // Sound switch.
                activity.soundSpinner.setEnabled(checked);
                activity.audioDevSpinner.setEnabled(checked);
                activity.recordAudioCheck.setEnabled(checked);
                activity.audioGroup.setAlpha(alpha);
                activity.soundCardRow.setAlpha(alpha);
                activity.audioDevRow.setAlpha(alpha);
                activity.recordAudioRow.setAlpha(alpha);
                setSpiceAudio(activity);
                break;
            case 12:
                // Network switch.
                activity.setControlsEnabled(checked);
                break;
            case 13:
                // DNS server: the address field is usable while the box is ticked and the network is on.
                activity.dnsInput.setEnabled(checked && activity.networkSwitch.isChecked());
                activity.dnsInput.setAlpha(checked && activity.networkSwitch.isChecked() ? 1.0f : 0.5f);
                break;
            case 14:
                // Port forwarding switch.
                activity.guestPortInput.setEnabled(checked);
                activity.hostPortInput.setEnabled(checked);
                activity.copyCommandButton.setEnabled(checked);
                activity.guestPortRow.setAlpha(alpha);
                activity.hostPortRow.setAlpha(alpha);
                activity.copyCommandLabel.setAlpha(alpha);
                activity.portForwardingRow.setAlpha(alpha);
                break;
            case 15:
                // VNC server switch.
                if (checked) {
                    // Turning VNC on clears termuxX11Check; turning it off leaves that box alone.
                    activity.termuxX11Check.setChecked(false);
                }
                activity.vncPortInput.setEnabled(checked);
                activity.vncAddressText.setEnabled(checked);
                activity.pageAFirst.setAlpha(alpha);
                break;
            case 16:
                // SPICE server switch.
                if (checked) {
                    // Turning SPICE on clears termuxX11Check as well; then SPICE audio is checked
                    // again.
                    activity.termuxX11Check.setChecked(false);
                }
                activity.spicePortInput.setEnabled(checked);
                activity.spiceAddressText.setEnabled(checked);
                setSpiceAudio(activity);
                break;
            case 21:
                // Custom date and time: the clock and date rows open their pickers only while it is on.
                activity.clockRow.setAlpha(alpha);
                activity.dateRow.setAlpha(alpha);
                break;
            default:
                // 1 PIIX3 IDE, 9 VirGL, 11 record audio, 17 SPICE audio, 18 OpenGL, 19 mouse,
                // 20 boot menu, 22 HMAT, 23 pflash, 24 VirtIO serial, 25 RNG, 26 NX, 27 SVM,
                // 28 pauth-impdef, 29 IOMMU: only the command changes.
                break;
        }
        // Runs for every kind, including the ones the switch above ignores.
        activity.updateCommandLine();
    }

    /** VGA RAM size: only the QXL card (position 4) off aarch64 takes it. */
    private static void setVgaRam(CqemutActivity activity) {
        // The graphics switch is checked too, so turning the card off greys this out even while
        // its box stays ticked.
        boolean on = activity.graphicsSwitch.isChecked() && activity.vgaRamCheck.isChecked() && !activity.isAarch64 && activity.gpuValue == 4;
        activity.vgaRamInput.setEnabled(on);
        activity.vgaRamInput.setAlpha(on ? 1.0f : 0.5f);
        activity.ramVgaMbLabel.setAlpha(on ? 1.0f : 0.5f);
        activity.vgaRamSizeBar.setAlpha(on ? 1.0f : 0.5f);
    }

    /** VRAM size: the VMware (2) and QXL (4) cards off aarch64 take it. */
    private static void setVgaVram(CqemutActivity activity) {
        // The card must be position 2 or 4 as well as switched on, ticked and not aarch64.
        boolean on = activity.graphicsSwitch.isChecked() && activity.vgaVramCheck.isChecked() && !activity.isAarch64
                && (activity.gpuValue == 2 || activity.gpuValue == 4);
        activity.vgaVramInput.setEnabled(on);
        activity.vgaVramInput.setAlpha(on ? 1.0f : 0.5f);
        activity.vgaVramMbLabel.setAlpha(on ? 1.0f : 0.5f);
        activity.vgaVramSizeBar.setAlpha(on ? 1.0f : 0.5f);
    }

    /** 64-bit VRAM BAR size: only the QXL card (position 4) off aarch64 takes it. */
    private static void setVgaVramBar(CqemutActivity activity) {
        boolean on = activity.graphicsSwitch.isChecked() && activity.vgaVramBar64Check.isChecked() && !activity.isAarch64 && activity.gpuValue == 4;
        activity.vgaVramBar64MbInput.setEnabled(on);
        activity.vgaVramBar64MbInput.setAlpha(on ? 1.0f : 0.5f);
        activity.vgaVramBar64MbLabel.setAlpha(on ? 1.0f : 0.5f);
        activity.vgaVramBar64SizeBar.setAlpha(on ? 1.0f : 0.5f);
    }

    /** VirtIO GPU memory: its field needs the VirtIO GPU and its own checkbox. */
    private static void setVirtioVram(CqemutActivity activity) {
        // Unlike the VGA fields, there is no architecture check, so this also applies on aarch64.
        boolean on = activity.vgpuSwitch.isChecked() && activity.virtioVramCheck.isChecked();
        activity.virtioVramInput.setEnabled(on);
        activity.virtioVramInput.setAlpha(on ? 1.0f : 0.5f);
        activity.virtioVramMbLabel.setAlpha(on ? 1.0f : 0.5f);
        activity.virtioVramSizeBar.setAlpha(on ? 1.0f : 0.5f);
    }

    /** Streaming audio through SPICE needs both the SPICE server and the sound card. */
    private static void setSpiceAudio(CqemutActivity activity) {
        // Called from both the sound switch (10) and the SPICE switch (16), so a change to either
        // one updates it.
        boolean on = activity.spiceSwitch.isChecked() && activity.soundSwitch.isChecked();
        activity.spiceAudioRow.setAlpha(on ? 1.0f : 0.5f);
        // The box is only disabled here, never unticked.
        activity.spiceAudioCheck.setEnabled(on);
    }
}
