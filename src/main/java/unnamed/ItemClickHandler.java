/*
 * Handles a tap in ChontepActivity's folder list by the tapped entry's path. A directory becomes
 * the current folder: its child paths are loaded into the activity's shared lists, sorted and
 * shown through a fresh adapter. Any other entry is saved to preferences and closes the activity,
 * unless the launching intent asks for folders.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.meltezo.cqcm.app.ChontepActivity;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

/**
 * A tap on an entry of the folder browser: a folder is entered and listed; in file mode (no
 * "folder" in "fileorfolder") a file is picked.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final ChontepActivity activity;
    public final int kind;

    public ItemClickHandler(ChontepActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row map holds its full path under "a", as the loop below fills it.
        String entry = activity.listmap.get(position).get("a").toString();
        if (new File(entry).isDirectory()) {
            activity.path = entry;
            activity.i = 0;
            // Both lists are emptied first so that rows of the previous folder don't remain.
            activity.listmap.clear();
            activity._data.clear();
            FileUtil.listDirectoryPaths(entry, activity._data);
            for (String item : activity._data) {
                HashMap<String, Object> _item = new HashMap<>();
                _item.put("a", item);
                activity.listmap.add(_item);
                activity.i++;
            }
            // The rows are sorted before the new adapter is built from them, so the list shows
            // them already in order.
            Collections.sort(activity.listmap, new FileComparator(3));
            activity.listfile.setAdapter(new FileListAdapter(activity, activity.listmap, 2));
            ((BaseAdapter) activity.listfile.getAdapter()).notifyDataSetChanged();
            activity.rootpath.setText(entry);
            activity.upbtn.setText(Uri.parse(entry).getLastPathSegment());
            // An empty folder hides the list instead of showing it with no rows.
            activity.listfile.setVisibility(activity._data.size() > 0 ? View.VISIBLE : View.GONE);
        }
        else if (!activity.getIntent().getStringExtra("fileorfolder").contains("folder")) {
            // Two separate commits store the picked path and an empty "huy" before the activity
            // finishes.
            activity.file.edit().putString("choosed", entry).commit();
            activity.file.edit().putString("huy", "").commit();
            activity.finish();
        }
    }
}
