package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The size units of the disk image screen's spinners (0 create, 1 resize): each item's label is
 * under "a".
 */
public final class UnitSpinnerAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<HashMap<String, Object>> data;
    public final int kind;

    public UnitSpinnerAdapter(Activity activity, ArrayList<HashMap<String, Object>> data, int kind) {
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
        return label(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View label(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = (TextView) (convertView != null ? convertView : activity.getLayoutInflater().inflate(layout, parent, false));
        view.setText(data.get(position).get("a").toString());
        return view;
    }
}
