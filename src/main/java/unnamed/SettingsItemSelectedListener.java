/*
 * Receives spinner selections for a CqemutActivity and stores the chosen position in the activity
 * field picked by type. Types 0 to 16 each have a branch, and any other type falls to the
 * disk-type branch. Several branches also enable, dim or hide dependent widgets, and every
 * selection branch ends by calling updateCommandLine after its writes. The accel branch
 * additionally calls buildAccelArgs first. onNothingSelected does nothing for any type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meltezo.cqcm.app.CqemutActivity;

import java.util.HashMap;

public final class SettingsItemSelectedListener implements AdapterView.OnItemSelectedListener {
    // Selects which settings spinner this listener handles
    public final int type;
    /**
     * Every branch reads and writes this activity's fields and views directly. Its view fields
     * must be set before the first selection arrives, or the widget calls throw.
     */
    public final CqemutActivity activity;

    public SettingsItemSelectedListener(CqemutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Every type, known or not, returns with no change, so clearing a selection keeps the last
        // stored value.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            default:
                return;
        }
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, final int position, long id) {
        // Only the aio branch reads aioMode; it stays "native" unless overwritten.
        String aioMode = "native";
        CqemutActivity activity = this.activity;
        switch (this.type) {
            // Types 0, 3, 4, 5, 7, 8, 9, 12, 13, 14 and 15 only store the position in their own
            // field and call updateCommandLine. They touch no widgets.
            case 0:
                activity.diskCacheValue = position;
                activity.updateCommandLine();
                return;
            case 1:
                activity.diskAioValue = position;
                // The position maps to diskAioOption as follows: 0 gives "", 1 gives "threads", 2 gives
                // "native", and 3 or higher gives "io_uring". diskAioValue keeps the raw index.
                if (position == 0) {
                    activity.diskAioOption = "";
                } else if (position == 1) {
                    activity.diskAioOption = "threads";
                } else {
                    if (position != 2) {
                        aioMode = "io_uring";
                    }
                    activity.diskAioOption = aioMode;
                }
                activity.updateCommandLine();
                return;
            case 2:
                activity.gpuValue = position;
                // Each of vgaRamCheck, vgaVramCheck and vgaVramBar64Check gates its own block.
                // When a box is unchecked, that group's widgets keep their previous state instead
                // of being dimmed.
                boolean checked = activity.vgaRamCheck.isChecked();
                int gpuIndex = position;
                if (checked) {
                    // On aarch64 the VGA RAM group is always disabled at alpha 0.5. Elsewhere it
                    // is enabled only for GPU position 4, so position 4 gives alpha 1.0 and
                    // position 2 gives 0.5.
                    if (activity.isAarch64) {
                        activity.vgaRamInput.setEnabled(false);
                        activity.vgaRamInput.setAlpha(0.5f);
                        activity.ramVgaMbLabel.setAlpha(0.5f);
                        activity.vgaRamSizeBar.setAlpha(0.5f);
                    } else {
                        if (position == 4) {
                            activity.vgaRamInput.setEnabled(true);
                            activity.vgaRamInput.setAlpha(1.0f);
                            activity.ramVgaMbLabel.setAlpha(1.0f);
                            activity.vgaRamSizeBar.setAlpha(1.0f);
                        } else {
                            activity.vgaRamInput.setEnabled(false);
                            activity.vgaRamInput.setAlpha(0.5f);
                            activity.ramVgaMbLabel.setAlpha(0.5f);
                            activity.vgaRamSizeBar.setAlpha(0.5f);
                        }
                    }
                    // gpuValue was set to position above, so gpuIndex still equals position here.
                    gpuIndex = (int) activity.gpuValue;
                }
                if (activity.vgaVramCheck.isChecked()) {
                    if (activity.isAarch64) {
                        activity.vgaVramInput.setEnabled(false);
                        activity.vgaVramInput.setAlpha(0.5f);
                        activity.vgaVramMbLabel.setAlpha(0.5f);
                        activity.vgaVramSizeBar.setAlpha(0.5f);
                        gpuIndex = (int) activity.gpuValue;
                    } else {
                        // Outside aarch64 the VRAM group is enabled only for GPU positions 2 and
                        // 4. For example, position 3 disables it and dims it to 0.5.
                        if (gpuIndex != 2 && gpuIndex != 4) {
                            activity.vgaVramInput.setEnabled(false);
                            activity.vgaVramInput.setAlpha(0.5f);
                            activity.vgaVramMbLabel.setAlpha(0.5f);
                            activity.vgaVramSizeBar.setAlpha(0.5f);
                        } else {
                            activity.vgaVramInput.setEnabled(true);
                            activity.vgaVramInput.setAlpha(1.0f);
                            activity.vgaVramMbLabel.setAlpha(1.0f);
                            activity.vgaVramSizeBar.setAlpha(1.0f);
                        }
                        gpuIndex = (int) activity.gpuValue;
                    }
                }
                if (activity.vgaVramBar64Check.isChecked()) {
                    if (!activity.isAarch64) {
                        // The BAR64 group follows the VGA RAM rule: it is enabled only for
                        // position 4 and never on aarch64.
                        if (gpuIndex == 4) {
                            activity.vgaVramBar64MbInput.setEnabled(true);
                            activity.vgaVramBar64MbInput.setAlpha(1.0f);
                            activity.vgaVramBar64MbLabel.setAlpha(1.0f);
                            activity.vgaVramBar64SizeBar.setAlpha(1.0f);
                        } else {
                            activity.vgaVramBar64MbInput.setEnabled(false);
                            activity.vgaVramBar64MbInput.setAlpha(0.5f);
                            activity.vgaVramBar64MbLabel.setAlpha(0.5f);
                            activity.vgaVramBar64SizeBar.setAlpha(0.5f);
                        }
                    } else {
                        activity.vgaVramBar64MbInput.setEnabled(false);
                        activity.vgaVramBar64MbInput.setAlpha(0.5f);
                        activity.vgaVramBar64MbLabel.setAlpha(0.5f);
                        activity.vgaVramBar64SizeBar.setAlpha(0.5f);
                    }
                }
                activity.updateCommandLine();
                return;
            case 3:
                activity.vgpuResValue = position;
                activity.updateCommandLine();
                return;
            case 4:
                activity.soundValue = position;
                activity.updateCommandLine();
                return;
            case 5:
                activity.audioDevValue = position;
                activity.updateCommandLine();
                return;
            case 6:
                activity.networkTypeValue = position;
                // Position 0 enables the port forwarding tab and hides tapInterfaceRow. Any
                // other position disables that tab and shows the section.
                if (position == 0) {
                    activity.portForwardingTab.setEnabled(true);
                    activity.portForwardingTab.setAlpha(1.0f);
                    activity.tapInterfaceInput.setEnabled(false);
                    activity.tapInterfaceInput.setEnabled(true);
                    activity.tapInterfaceRow.setVisibility(View.GONE);
                } else {
                    activity.portForwardingTab.setAlpha(0.5f);
                    activity.portForwardingTab.setEnabled(false);
                    activity.tapInterfaceRow.setVisibility(View.VISIBLE);
                }
                activity.updateCommandLine();
                return;
            case 7:
                activity.netCardValue = position;
                activity.updateCommandLine();
                return;
            case 8:
                activity.mouseValue = position;
                activity.updateCommandLine();
                return;
            case 9:
                activity.usbKbdValue = position;
                activity.updateCommandLine();
                return;
            case 10:
                // Chipset position 0 dims pauthRow and disables iiommuCheck, and any other
                // position restores both. Only the alpha of pauthRow changes, not its enabled
                // state.
                activity.chipsetValue = position;
                if (position == 0) {
                    activity.pauthRow.setAlpha(0.5f);
                    activity.iiommuCheck.setEnabled(false);
                } else {
                    activity.pauthRow.setAlpha(1.0f);
                    activity.iiommuCheck.setEnabled(true);
                }
                activity.updateCommandLine();
                return;
            case 11:
                activity.displayStyleValue = position;
                // Each displayDrivers entry needs non-null Boolean values under "c" and "d", or
                // unboxing throws. "c" gates the OpenGL row and checkbox, "d" gates the
                // force-mouse row and checkbox. The position must have an entry in displayDrivers.
                activity.openGlDisplayRow.setAlpha(((Boolean) activity.displayDrivers.get(position).get("c")).booleanValue() ? 1.0f : 0.5f);
                activity.displayOpenGlCheck.setEnabled(((Boolean) activity.displayDrivers.get(position).get("c")).booleanValue());
                activity.forceMouseRow.setAlpha(((Boolean) activity.displayDrivers.get(position).get("d")).booleanValue() ? 1.0f : 0.5f);
                activity.displayMouseCheck.setEnabled(((Boolean) activity.displayDrivers.get(position).get("d")).booleanValue());
                activity.updateCommandLine();
                return;
            case 12:
                activity.bootValue = position;
                activity.updateCommandLine();
                return;
            case 13:
                activity.usbControllersValue = position;
                activity.updateCommandLine();
                return;
            case 14:
                activity.monitorValue = position;
                activity.updateCommandLine();
                return;
            case 15:
                activity.cpuValue = position;
                activity.updateCommandLine();
                return;
            case 16:
                activity.accelValue = position;
                // buildAccelArgs runs before the row visibility changes and before
                // updateCommandLine.
                activity.buildAccelArgs();
                // tcgOptionsRow is shown only for positions 1 and 2. Position 0 or anything above
                // 2, such as 3, falls through to hide it.
                if (position <= 2) {
                    if (position != 0) {
                        activity.tcgOptionsRow.setVisibility(View.VISIBLE);
                        activity.updateCommandLine();
                        return;
                    }
                }
                activity.tcgOptionsRow.setVisibility(View.GONE);
                activity.updateCommandLine();
                return;
            default:
                // Any type outside 0 to 16, including 17, lands here and writes diskTypeValue.
                activity.diskTypeValue = position;
                // Position 1 shows the NVMe cache label and size row. The size widgets are at full
                // alpha and the field is enabled only while nvmeCacheCheck is checked. Other
                // positions hide the label and row but leave their alpha and enabled state as they
                // were.
                if (position == 1) {
                    activity.nvmeCacheLabel.setVisibility(View.VISIBLE);
                    activity.nvmeCacheSizeRow.setVisibility(View.VISIBLE);
                    if (activity.nvmeCacheCheck.isChecked()) {
                        activity.nvmeCacheSizeField.setAlpha(1.0f);
                        activity.nvmeCacheSizeRow.setAlpha(1.0f);
                        activity.nvmeCacheSizeBar.setAlpha(1.0f);
                        activity.nvmeCacheSizeField.setEnabled(true);
                    } else {
                        activity.nvmeCacheSizeField.setAlpha(0.5f);
                        activity.nvmeCacheSizeRow.setAlpha(0.5f);
                        activity.nvmeCacheSizeBar.setAlpha(0.5f);
                        activity.nvmeCacheSizeField.setEnabled(false);
                    }
                } else {
                    activity.nvmeCacheLabel.setVisibility(View.GONE);
                    activity.nvmeCacheSizeRow.setVisibility(View.GONE);
                }
                // Position 3 shows intelPiixIdeRow only when not on aarch64. On aarch64 with
                // position 3 its visibility stays unchanged instead of being hidden.
                if (position == 3) {
                    if (!activity.isAarch64) {
                        activity.intelPiixIdeRow.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.intelPiixIdeRow.setVisibility(View.GONE);
                }
                activity.updateCommandLine();
                return;
        }
    }
}
