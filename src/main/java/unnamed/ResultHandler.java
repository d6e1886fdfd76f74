package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.meltezo.cqcm.app.RrestoreActivity;

/**
 * The home screen's activity results: 0 the file picked for import (GetContent's Uri) is
 * restored; 1 a screen started for a result came back, so the saved list is read again.
 */
public final class ResultHandler implements ActivityResultCallback {
    /**
     * The activity whose restoreConfig or refreshSavedList runs for the result.
     */
    public final RrestoreActivity activity;
    public final int kind;

    public ResultHandler(RrestoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 0) {
            // No Uri: the picker was closed without a choice.
            if (result != null) {
                // The picker returns a content Uri but restoreConfig takes a file path, so a Uri
                // that yields no path does nothing.
                String path = FileUtil.getFilePathFromUri(activity, (Uri) result);
                if (path != null) {
                    activity.restoreConfig(path);
                }
            }
        } else {
            // Any kind other than 0 reads the list again whatever the result holds, including a
            // null one.
            activity.refreshSavedList();
        }
    }
}
