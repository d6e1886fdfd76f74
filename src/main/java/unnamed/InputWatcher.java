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

    /**
     * Fixed at construction; it picks both the branch in onTextChanged and the host class that
     * branch casts to.
     */
    public final int mode;
    public final BaseActivity host;

    public InputWatcher(BaseActivity activity, int mode){
        this.mode = mode;
        this.host = activity;
    }

    /**
     * Runs after every edit on the whole current text, so removing the offending character, or the
     * 51st one, brings the hidden views back.
     */
    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count){
        switch (mode) {

            // Mode 0 rejects input with a double quote, a backslash or more than 50 characters. On
            // rejection it hides the create button, the presets and the blank-setup row and shows
            // the notice.
            case 0: {
                RrestoreActivity act = (RrestoreActivity) host;
                String text = sequence.toString();

                // Quotes, backslashes or more than 50 characters: show the notice instead
                if (text.contains("\"") || text.contains("\\") || text.length() > 50) {
                    act.createText.setVisibility(View.GONE);
                    act.noticeText.setVisibility(View.VISIBLE);
                    act.presetTitle.setVisibility(View.GONE);
                    act.presetScroll.setVisibility(View.GONE);
                    act.blankSetupText.setVisibility(View.GONE);
                    // The footer is hidden with the rest and comes back in the else branch
                    // together with the blank-setup row.
                    act.footerLayout.setVisibility(View.GONE);
                } else {
                    act.createText.setVisibility(View.VISIBLE);
                    act.noticeText.setVisibility(View.GONE);
                    // With aarch64 chosen the presets stay hidden: they are x86 setups.
                    if (!act.aarch64Selected) {
                        act.presetTitle.setVisibility(View.VISIBLE);
                        act.presetScroll.setVisibility(View.VISIBLE);
                    }
                    act.blankSetupText.setVisibility(View.VISIBLE);
                    act.footerLayout.setVisibility(View.VISIBLE);
                }
                break;
            }

            // Mode 1 applies the same rule to the rename panel: its rename button and its notice.
            case 1: {
                RrestoreActivity act = (RrestoreActivity) host;
                String text = sequence.toString();

                // A text of exactly 50 characters still passes; 51 fails.
                if (text.contains("\"") || text.contains("\\") || text.length() > 50) {
                    act.renameText.setVisibility(View.GONE);
                    act.errorText.setVisibility(View.VISIBLE);
                } else {
                    act.renameText.setVisibility(View.VISIBLE);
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

    /**
     * Nothing to do before a change: every check reads the new text in onTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after){
    }

    @Override
    public final void afterTextChanged(Editable editable){
    }
}
