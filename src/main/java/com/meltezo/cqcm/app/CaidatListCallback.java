package com.meltezo.cqcm.app;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DbError;
import unnamed.Node;
import unnamed.SnapshotIterator;
import unnamed.ErrorListener;
import unnamed.Snapshot;
import unnamed.SnapshotIterable;
import unnamed.UiThreadTimerTask;

/**
 * One-shot read of the update list for CaidatActivity. It replaces activity.items and then chooses
 * which panel to show.
 */
public final class CaidatListCallback implements ErrorListener {
    public final CaidatRequestListener owner;

    public CaidatListCallback(CaidatRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(DbError error) {}

    @Override
    public final void onDataChange(Snapshot snapshot) {
        var activity = owner.activity;
        // A new list is created on every callback, so entries from earlier reads are never kept.
        activity.items = new ArrayList<HashMap<String, Object>>();

        try {
            var indicator = new CaidatActivityClosure1x2x1(this);
            var records = new SnapshotIterator(
                    new SnapshotIterable(
                            snapshot,
                            ((Node) snapshot.node).iterator()
                    ),
                    3
            );
            while (records.hasNext()) {
                // Any cast or parse failure stops the loop, and the rows read so far stay in the
                // list.
                HashMap<String, Object> map = (HashMap<String, Object>) ((Snapshot) records.next()).getValue(indicator);
                activity.items.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The initialized flag stops this block from running again while it is already in
        // progress. An empty result leaves every panel as it is.
        if (activity.items.size() > 0 && activity.initialized) {
            activity.initialized = false;

            activity.hiddenLayout3.setVisibility(View.GONE);
            activity.hiddenLayout2.setVisibility(View.GONE);
            // Only the first record counts. Its "capnhatcmd" must parse as a double, for example
            // "12" or "12.0", or NumberFormatException escapes the callback. A value above
            // versionCode shows panel 3; otherwise panel 2 shows and a task runs after 1 s.
            if (activity.versionCode < Double.parseDouble(((HashMap<String, Object>) activity.items.get((int) (0))).get("capnhatcmd").toString())) {
                activity.hiddenLayout3.setVisibility(View.VISIBLE);
            } else {
                activity.hiddenLayout2.setVisibility(View.VISIBLE);

                var updateTimerTask = new UiThreadTimerTask(activity, 0);
                activity.timer.schedule(updateTimerTask, 1000);
            }
            activity.hiddenLayout1.setVisibility(View.GONE);

            activity.initialized = true;
        }
    }
}
