/*
 * Records the unit chosen in one of two spinners, both in a field of the activity and, as a
 * string, in settingsPrefs, and then rebuilds the command text. Only the create spinner also
 * checks the space warning again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meltezo.cqcm.app.CdiskActivity;

/**
 * The unit spinners of the disk image screen (0 create, 1 resize): the position is the unit, kept
 * in caidat "gigacgreatedisk" / "gigacgresizedisk" for the next visit.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final CdiskActivity activity;
    public final int kind;

    public SpinnerSelectionListener(CdiskActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any kind other than 0 is handled as the resize spinner.
        switch (kind) {
            case 0:
                activity.createUnitIndex = position;
                ViewStyler.putString(activity.settingsPrefs, "gigacgreatedisk", String.valueOf(position));
                activity.updateSpaceWarning();
                activity.updateCommandText();
                break;
            default:
                activity.resizeUnitIndex = position;
                ViewStyler.putString(activity.settingsPrefs, "gigacgresizedisk", String.valueOf(position));
                activity.updateCommandText();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
