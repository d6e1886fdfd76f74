package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.meltezo.cqcm.app.CqemutActivity;

import java.util.Locale;

/**
 * The editor's start date (pickDate): stored as year and two-digit month and day for -rtc base=
 * and shown as DD/MM/YYYY.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CqemutActivity activity;

    public DateSetListener(CqemutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.startYear = String.valueOf(year);
        // The picker's month is zero-based.
        activity.startMonth = String.format(Locale.ROOT, "%02d", month + 1);
        activity.startDay = String.format(Locale.ROOT, "%02d", dayOfMonth);
        activity.dateText.setText(activity.startDay + "/" + activity.startMonth + "/" + activity.startYear);
        // The command line is rebuilt only after all three fields are set, so it reads the new
        // date.
        activity.updateCommandLine();
    }
}
