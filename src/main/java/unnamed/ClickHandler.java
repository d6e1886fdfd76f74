/*
 * Dispatches every click on the home screen by a kind fixed when the listener is attached. Most
 * preset kinds go through newMachine, which stores a fresh setup in the qemu preferences and then
 * opens the editor. Panel kinds set the activity's open flags and call animatePanel with a panel
 * code. Link kinds share openLink, which reuses the activity's spareIntent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.meltezo.cqcm.app.CaidatActivity;
import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.RrestoreActivity;
import com.meltezo.cqcm.app.TtipsActivity;

import java.util.HashMap;

/**
 * The clicks of the home screen. Presets of the new-VM panel: 0-2 and 4-8 (best "1".."8"), 23
 * ("w11"), 24 ("w11v"), 25 ("": CqemutActivity.applyDefaults' fallback), 19 a blank setup; 20
 * closes the panel, 21/22 pick x86_64 / aarch64. Rename panel: 9 rename, 10 close. 11 import, 13
 * opens the new-VM panel, 14 continue; top bar: 3 store page, 12 update, 15 settings, 16 the ad-free
 * One app, 17 share, 18 tips.
 */
public final class ClickHandler implements View.OnClickListener {
    public final RrestoreActivity activity;
    public final int kind;

    public ClickHandler(RrestoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                newMachine("1");
                break;
            case 1:
                newMachine("2");
                break;
            case 2:
                newMachine("3");
                break;
            case 3:
            // Both kinds open the same listing, built from this app's own package name.
            case 12:
                ThemeUtils.pulseScale(view);
                openLink("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                break;
            case 4:
                newMachine("4");
                break;
            case 5:
                newMachine("5");
                break;
            case 6:
                newMachine("6");
                break;
            case 7:
                newMachine("7");
                break;
            case 8:
                newMachine("8");
                break;
            case 9:
                // Writes the new name into the setup's file, closes the panel and lists again.
                activity.newName = activity.renameInput.getText().toString();
                try {
                    // Gson reads the file into a raw HashMap, so every other key of the setup
                    // survives and only name is replaced on write-back. A missing or unreadable
                    // file throws, and an empty one gives null and then a NullPointerException.
                    // Either way the exception text is toasted, yet the panel still closes and the
                    // list is still refreshed.
                    HashMap config = new Gson().fromJson(FileUtil.readFileText(activity.lastPath), HashMap.class);
                    config.put("name", activity.newName);
                    FileUtil.writeFileText(activity.lastPath, new Gson().toJson(config));
                } catch (Exception e) {
                    ToastUtils.showMessage(activity.getApplicationContext(), e.toString());
                }
                closeRenamePanel();
                activity.refreshSavedList();
                break;
            case 10:
                closeRenamePanel();
                break;
            case 11:
                ThemeUtils.pulseScale(view);
                activity.importLauncher.launch("*/*");
                break;
            case 13:
                // The flag records that the new-VM panel is open, and kind 20 clears it when the
                // panel is closed.
                activity.newVmOpen = true;
                activity.animatePanel(0);
                break;
            case 14: {
                // The setup in the qemu preferences: its saved file when there is one, else the
                // preferences themselves.
                String savedPath = FileUtil.getExternalFilesDirPath(activity.getApplicationContext())
                        .concat(StringHelper.wrapPref(activity.qemuPrefs, "filename", "", ".json", "/saved/"));
                if (FileUtil.fileExists(savedPath)) {
                    activity.restoreConfig(savedPath);
                } else {
                    // launchIntent is shared with kinds 15 and 18, which also only change its
                    // class before starting it.
                    activity.launchIntent.setClass(activity.getApplicationContext(), CqemutActivity.class);
                    activity.launchIntent.putExtra("restore", "1");
                    activity.startActivity(activity.launchIntent);
                }
                break;
            }
            case 15:
                ThemeUtils.pulseScale(view);
                activity.launchIntent.setClass(activity.getApplicationContext(), CaidatActivity.class);
                activity.startActivity(activity.launchIntent);
                break;
            case 16:
                ThemeUtils.pulseScale(view);
                openLink("https://play.google.com/store/apps/details?id=com.meltezo.one");
                break;
            case 17: {
                ThemeUtils.pulseScale(view);
                // A new intent is built here instead of reusing launchIntent or spareIntent.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // share_text is formatted with the listing link for this package as its argument.
                share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(share);
                break;
            }
            case 18:
                ThemeUtils.pulseScale(view);
                activity.launchIntent.setClass(activity.getApplicationContext(), TtipsActivity.class);
                activity.startActivity(activity.launchIntent);
                break;
            case 19:
                // Passing null leaves the best extra out entirely. The default branch differs: it
                // sends best as an empty string.
                newMachine(null);
                break;
            case 20:
                activity.newVmOpen = false;
                // Clearing the name field keeps the next newMachine call from reusing this name.
                activity.newVmNameInput.setText("");
                activity.animatePanel(2);
                break;
            case 21:
                // x86_64: the presets apply.
                activity.aarch64Selected = false;
                activity.presetTitle.setVisibility(View.VISIBLE);
                activity.presetScroll.setVisibility(View.VISIBLE);
                break;
            case 22:
                // aarch64: the presets are x86 setups, so they go away.
                activity.aarch64Selected = true;
                activity.presetTitle.setVisibility(View.GONE);
                activity.presetScroll.setVisibility(View.GONE);
                break;
            case 23:
                newMachine("w11");
                break;
            case 24:
                newMachine("w11v");
                break;
            // Kind 25 and any unlisted kind reach this branch.
            default:
                newMachine("");
                break;
        }
    }

    /**
     * A new setup in the qemu preferences (the panel's name, a new uuid, the architecture and a new
     * file name), then the editor; best names the preset that CqemutActivity.applyDefaults fills in.
     */
    public void newMachine(String best) {
        // All four keys are written before the editor is started below, so they are in place when
        // it opens.
        ViewStyler.putString(activity.qemuPrefs, "name", activity.newVmNameInput.getText().toString());
        ViewStyler.putString(activity.qemuPrefs, "uuid", RrestoreActivity.generateUuid());
        // An empty arch stands for x86_64, the choice that kind 21 makes by clearing
        // aarch64Selected.
        ViewStyler.putString(activity.qemuPrefs, "arch", activity.aarch64Selected ? "aarch64" : "");
        String fileName = "";
        // The file name joins ten randomAlphanumeric results, so its length is ten times the
        // length of each result.
        for (int i = 0; i < 10; i++) {
            fileName = fileName.concat(RrestoreActivity.randomAlphanumeric());
        }
        ViewStyler.putString(activity.qemuPrefs, "filename", fileName);
        Intent intent = new Intent(activity.getApplicationContext(), CqemutActivity.class);
        // Only a null best skips the extra. An empty string is still put on the intent.
        if (best != null) {
            intent.putExtra("best", best);
        }
        activity.startActivity(intent);
    }

    /**
     * The flag and the input are reset before animatePanel(3) hides the rename panel, so the next
     * rename starts empty.
     */
    public void closeRenamePanel() {
        activity.renameOpen = false;
        activity.renameInput.setText("");
        activity.animatePanel(3);
    }

    public void openLink(String url) {
        // spareIntent is shared, so each call sets its action and data again. Anything else set on
        // it earlier stays.
        activity.spareIntent.setAction(Intent.ACTION_VIEW);
        activity.spareIntent.setData(Uri.parse(url));
        activity.startActivity(activity.spareIntent);
    }
}
