package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.RrestoreActivity;

/**
 * Long clicks of the home screen: 1 on the One icon (imageview15) tells what it is for.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final RrestoreActivity activity;
    public final int kind;

    public LongClickHandler(RrestoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Every kind shows the same toast, built with the application context.
        ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.remove_ads_with_one));
        // True consumes the press, so no plain click follows.
        return true;
    }
}
