package unnamed;

import android.widget.CompoundButton;

import com.meltezo.cqcm.app.CaidatActivity;

/**
 * The switches of CaidatActivity; the kind picks the switch and its "caidat" key. A key holds "1"
 * or "". Kinds 0, 1, 2, 4 and 5 are inverted: the switch is on while the key is empty. Nothing is
 * written until the screen has finished loading (checkDone).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CaidatActivity activity;
    public final int kind;

    public CheckedChangeListener(CaidatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Setting the switches while loading fires this listener too; the guard keeps those writes
        // out.
        if (!activity.checkDone) {
            return;
        }
        switch (kind) {
            case 0:
                save("nutannhanh", !isChecked);
                break;
            case 1:
                save("nutmeo", !isChecked);
                break;
            case 2:
                save("nutplaystore", !isChecked);
                break;
            case 3:
                save("antatca", isChecked);
                break;
            case 4:
                save("duongchia", !isChecked);
                break;
            case 5:
                save("livecreating", !isChecked);
                break;
            case 6:
                save("daunhaydon", isChecked);
                break;
            case 7:
                save("uselanip", isChecked);
                break;
            // Unknown kinds write nothing.
            default:
                break;
        }
    }

    private void save(String key, boolean set) {
        // Off is stored as an empty string rather than by removing the key.
        ViewStyler.putString(activity.caidat, key, set ? "1" : "");
    }
}
