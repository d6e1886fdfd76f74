package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.meltezo.cqcm.app.CqemutActivity;

import java.util.Locale;

/**
 * The editor's start time (pickTime): stored as two-digit hour and minute for -rtc base= and
 * shown as HH:MM.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final CqemutActivity activity;

    public TimeSetListener(CqemutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Locale.ROOT keeps ASCII digits on any device locale; %02d pads, e.g. hour 7 and minute 5
        // give "07" and "05", shown as 07:05.
        activity.startHour = String.format(Locale.ROOT, "%02d", hourOfDay);
        activity.startMinute = String.format(Locale.ROOT, "%02d", minute);
        activity.clockText.setText(activity.startHour + ":" + activity.startMinute);
        activity.updateCommandLine();
    }
}
