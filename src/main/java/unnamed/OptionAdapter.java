/*
 * Backs a spinner with the option list it is handed and keeps that same list object. Changes to
 * the list show once the spinner redraws or is notified.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A spinner's options: each entry is a map whose "a" is the label shown. The kind names the
 * spinner it serves (the editor's, or the disk image screen's units: 0 create, 1 resize).
 */
public final class OptionAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<HashMap<String, Object>> options;
    public final int kind;

    public OptionAdapter(Activity activity, ArrayList<HashMap<String, Object>> options, int kind) {
        this.activity = activity;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id only stays tied to an option while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View label(int layout, int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is passed in. Otherwise it inflates the given layout
        // without attaching it, because the spinner adds the returned view itself.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // String.valueOf turns a missing "a" entry into the text "null" rather than throwing.
        view.setText(String.valueOf(options.get(position).get("a")));
        return view;
    }
}
