package unnamed;

import android.widget.CompoundButton;

import com.meltezo.cqcm.app.CqemutActivity;

/**
 * The editor's processor, memory and USB pass-through checkboxes. The kind selects the checkbox;
 * every change rebuilds the command line.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CqemutActivity activity;
    public final int kind;

    public CheckChangeListener(CqemutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Shadows the field, so each case reads the editor through this local.
        CqemutActivity activity = this.activity;
        switch (kind) {
            case 0:
                // USB pass-through: the host bus and port fields are usable only while it is on.
                activity.usbHostBusInput.setEnabled(checked);
                activity.usbHostPortInput.setEnabled(checked);
                // Half alpha marks the fields as disabled.
                activity.usbHostBusInput.setAlpha(checked ? 1.0f : 0.5f);
                activity.usbHostPortInput.setAlpha(checked ? 1.0f : 0.5f);
                break;
            case 7:
                // 3DNow! row: adds +pae to the CPU flags.
                activity.paeEnabled = checked;
                break;
            case 10:
                // Translation block size: its bar row follows the checkbox; the field and label
                // follow it in updateCommandLine.
                activity.tbSizeBarRow.setAlpha(checked ? 1.0f : 0.5f);
                break;
            case 14:
                // NUMA and dual channel memory exclude each other.
                activity.dualChannelCheck.setEnabled(!checked);
                activity.numaNoticeRow.setAlpha(checked ? 1.0f : 0.5f);
                activity.numaNotice.setAlpha(checked ? 1.0f : 0.5f);
                break;
            default:
                // 1 virtualization, 2 VM name, 3 UUID, 4-6, 8, 9 CPU flags, 11 split W^X,
                // 12 overcommit, 13 balloon, 15 NVDIMM, 16 dual channel: only the command changes.
                break;
        }
        // Runs for every kind after the per-kind change, so the command line sees the new state.
        activity.updateCommandLine();
    }
}
