package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.InqemuActivity;

/**
 * The two steppers beside InqemuActivity's value (textview7): kind 0 (textview4) takes one off,
 * down to 1, kind 1 (textview8) adds one.
 */
public final class InqemuClickListener implements View.OnClickListener {
    public final InqemuActivity activity;
    public final int kind;

    public InqemuClickListener(InqemuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Throws NumberFormatException if valueText does not hold a plain integer; kind 1 has no
        // upper limit, and other kinds change nothing.
        int value = Integer.parseInt(activity.valueText.getText().toString());
        switch (kind) {
            case 0:
                if (value > 1) {
                    activity.valueText.setText(String.valueOf(value - 1));
                }
                break;
            case 1:
                activity.valueText.setText(String.valueOf(value + 1));
                break;
        }
    }
}
