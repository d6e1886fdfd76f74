/*
 * Fills the home screen's saved list, one row per saved setup path. For each position the path and
 * that setup's name, status, architecture and match flag come from six parallel lists of maps, all
 * read at the same index, so every list must stay as long as items and in the same order. The
 * status picks which texts and icons show and what a tap does. Each tap hands the path back to the
 * activity, which restores the setup, opens the editor, or opens the remove dialog or the rename
 * panel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.R;
import com.meltezo.cqcm.app.RrestoreActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the home screen's saved list. items are the paths (key "a"); the activity's
 * nameEntries, statusEntries, archEntries and matchEntries run beside them. Status "0" opens the
 * setup in the editor, "1" (corrupted) and "2" (not a setup) offer to remove it, "3" (the corrupt
 * file of the setup now in the qemu preferences) opens those preferences in the editor.
 */
public final class SavedConfigAdapter extends RecyclerView.Adapter<SavedConfigAdapter.ViewHolder> {
    public final RrestoreActivity activity;
    /**
     * The adapter keeps the caller's list itself, so the activity can change it and notify the
     * adapter rather than build a new adapter.
     */
    public final ArrayList items;

    public SavedConfigAdapter(RrestoreActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout root;
        public final TextView nameText;
        public final TextView archText;
        public final TextView statusText;
        public final ImageView renameIcon;
        public final ImageView removeIcon;

        public ViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.linear1);
            nameText = view.findViewById(R.id.textview1);
            archText = view.findViewById(R.id.textview2);
            statusText = view.findViewById(R.id.textview3);
            renameIcon = view.findViewById(R.id.imageview2);
            removeIcon = view.findViewById(R.id.imageview3);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout parameters apply; false leaves adding the view
        // to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // entry throws if any parallel list is shorter than position + 1, or if a map has no "a"
        // value.
        final String path = entry(items, position);
        final String name = entry(activity.nameEntries, position);
        final String status = entry(activity.statusEntries, position);
        String arch = entry(activity.archEntries, position);

        holder.nameText.setText(name);
        // Any architecture string containing "aarch64" gets the arm64 label; every other value,
        // including an empty one, gets x86_64.
        holder.archText.setText(arch.contains("aarch64") ? activity.getString(R.string.arm64) : activity.getString(R.string.x86_64));
        holder.archText.setVisibility(status.equals("0") ? View.VISIBLE : View.GONE);
        if (status.equals("1")) {
            holder.statusText.setText(activity.getString(R.string.data_corrupted));
        } else if (status.equals("2")) {
            holder.statusText.setText(activity.getString(R.string.format_not_supported));
        } else if (status.equals("3")) {
            holder.statusText.setText(activity.getString(R.string.not_saved));
        }
        holder.statusText.setVisibility(status.equals("0") ? View.GONE : View.VISIBLE);
        holder.renameIcon.setVisibility(status.equals("0") ? View.VISIBLE : View.GONE);

        // First and last rows get rounded ends; the setup now in the qemu preferences is outlined.
        holder.root.setBackground(null);
        // The background was cleared just above, so a recycled holder keeps no rounding or outline
        // from its earlier row. In a one-row list both calls run on the same view, the top one
        // first.
        if (position == 0) {
            activity._bbotrontren(holder.root);
        }
        if (position == getItemCount() - 1) {
            activity._botronduoi(holder.root);
        }
        if (entry(activity.matchEntries, position).equals("1")) {
            activity._bbstroke20(holder.root);
        }

        // path, name and status are captured at bind time, so a tap acts on the row as it was last
        // bound.
        holder.root.setOnClickListener(v -> {
            if (status.equals("0")) {
                activity.restoreConfig(path);
            } else if (status.equals("3")) {
                // The activity's shared intent is reused here; the "restore" extra tells the
                // editor to open the setup already in the qemu preferences.
                activity.launchIntent.setClass(activity.getApplicationContext(), CqemutActivity.class);
                activity.launchIntent.putExtra("restore", "1");
                activity.startActivity(activity.launchIntent);
            } else {
                // showRemoveDialog reads errorType, which is set before the call: 1 for a
                // corrupted file, 2 for any other status besides "0" and "3", and 0 from the
                // remove icon below.
                activity.errorType = status.equals("1") ? 1 : 2;
                activity.showRemoveDialog(path);
            }
        });
        holder.renameIcon.setOnClickListener(v -> {
            // The old path and name are kept on the activity before the panel opens, so the later
            // rename knows which file to change.
            activity.lastPath = path;
            activity.lastName = name;
            activity.renameInput.setText(name);
            activity.renameOpen = true;
            activity.animatePanel(1);
        });
        holder.removeIcon.setOnClickListener(v -> {
            activity.errorType = 0;
            activity.showRemoveDialog(path);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each element is a HashMap, and its "a" value is turned into text with toString.
     */
    public static String entry(ArrayList list, int position) {
        return ((HashMap) list.get(position)).get("a").toString();
    }
}
