package unnamed;

import com.meltezo.cqcm.app.RrestoreActivity;

/**
 * An action a dialog button runs. 12: remove the saved setup at path and list the setups again.
 */
public final class ContextAction implements Runnable {
    public final int kind;
    public final RrestoreActivity activity;
    public final String path;

    public ContextAction(int kind, RrestoreActivity activity, String path) {
        this.kind = kind;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        // The setup is deleted before the list is rebuilt, so the refreshed list no longer shows
        // it.
        FileUtil.deleteRecursively(path);
        activity.refreshSavedList();
    }
}
