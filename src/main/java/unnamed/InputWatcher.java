package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltezo.cqcm.app.CvecActivity;
import com.meltezo.cqcm.app.RrestoreActivity;

/**
 * Serves several screens through one watcher type. Modes 0 and 1 expect a RrestoreActivity host
 * and any other mode a CvecActivity, so a mismatched host throws ClassCastException on the first
 * edit.
 */
public final class InputWatcher implements TextWatcher {

    public final int mode;
    public final BaseActivity host;

    public InputWatcher(BaseActivity activity, int mode){
        this.mode = mode;
        this.host = activity;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count){
        switch (mode) {

            // Mode 0 rejects input with a double quote, a backslash or more than 50 characters. On
            // rejection it hides the filter and the result views and shows the notice.
            case 0: {
                RrestoreActivity act = (RrestoreActivity) host;
                String text = sequence.toString();

                // Quotes, backslashes or more than 50 characters: show the notice instead
                if (text.contains("\"") || text.contains("\\") || text.length() > 50) {
                    act.filterTextOne.setVisibility(View.GONE);
                    act.noticeText.setVisibility(View.VISIBLE);
                    act.statusText.setVisibility(View.GONE);
                    act.mainScroll.setVisibility(View.GONE);
                    act.detailText.setVisibility(View.GONE);
                    act.footerLayout.setVisibility(View.GONE);
                } else {
                    act.filterTextOne.setVisibility(View.VISIBLE);
                    act.noticeText.setVisibility(View.GONE);
                    // When unusedFlag is true, status and scroll keep their previous visibility,
                    // so they can stay hidden after an earlier rejection.
                    if (!act.unusedFlag) {
                        act.statusText.setVisibility(View.VISIBLE);
                        act.mainScroll.setVisibility(View.VISIBLE);
                    }
                    act.detailText.setVisibility(View.VISIBLE);
                    act.footerLayout.setVisibility(View.VISIBLE);
                }
                break;
            }

            // Mode 1 applies the same rule to the rename panel: its rename button and its notice.
            case 1: {
                RrestoreActivity act = (RrestoreActivity) host;
                String text = sequence.toString();

                if (text.contains("\"") || text.contains("\\") || text.length() > 50) {
                    act.actionTextOne.setVisibility(View.GONE);
                    act.errorText.setVisibility(View.VISIBLE);
                } else {
                    act.actionTextOne.setVisibility(View.VISIBLE);
                    act.errorText.setVisibility(View.GONE);
                }
                break;
            }

            // Copies the text into titleText on every change, with no length or character check.
            default: {
                String text = sequence.toString();
                CvecActivity act = (CvecActivity) host;
                act.titleText.setText(text);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after){
    }

    @Override
    public final void afterTextChanged(Editable editable){
    }
}
