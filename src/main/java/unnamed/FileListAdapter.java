/*
 * Shows the folder browser's entries as list rows, one row per map, with the last path segment of
 * its "a" value as the name. The adapter reads the caller's list directly, so entries added or
 * sorted there show up after notifyDataSetChanged.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltezo.cqcm.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the folder browser: each entry's name (the last segment of its path under "a").
 */
public final class FileListAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<HashMap<String, Object>> data;
    public final int kind;

    public FileListAdapter(Activity activity, ArrayList<HashMap<String, Object>> data, int kind) {
        this.activity = activity;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, because its only text is overwritten below. Otherwise a
        // new row is inflated without attaching it to the parent.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.chontep_item, parent, false);
        TextView name = view.findViewById(R.id.textview1);
        // For example, "/sdcard/vms/win.qcow2" is shown as "win.qcow2".
        name.setText(Uri.parse(data.get(position).get("a").toString()).getLastPathSegment());
        return view;
    }
}
