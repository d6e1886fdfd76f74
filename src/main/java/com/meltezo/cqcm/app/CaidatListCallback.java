package com.meltezo.cqcm.app;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DbError;
import unnamed.SnapshotIterator;
import unnamed.ErrorListener;
import unnamed.Snapshot;
import unnamed.SnapshotIterable;
import unnamed.UiThreadTimerTask;

/**
 * One-shot read of the update list for CaidatActivity. It replaces activity.apps and then chooses
 * which panel to show.
 */
public final class CaidatListCallback implements ErrorListener {
    public final CaidatChildListener owner;

    public CaidatListCallback(CaidatChildListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(DbError error) {}

    @Override
    public final void onDataChange(Snapshot snapshot) {
        var activity = owner.activity;
        // A new list is created on every callback, so entries from earlier reads are never kept.
        activity.apps = new ArrayList<HashMap<String, Object>>();

        try {
            var indicator = new CaidatListMapIndicator(this);
            var records = new SnapshotIterator(
                    new SnapshotIterable(
                            snapshot,
                            snapshot.node.iterator()
                    ),
                    3
            );
            while (records.hasNext()) {
                // Any cast or parse failure stops the loop, and the rows read so far stay in the
                // list.
                HashMap<String, Object> map = (HashMap<String, Object>) ((Snapshot) records.next()).getValue(indicator);
                activity.apps.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The block runs once per check: it hides the checking panel (linear18), so the reads that
        // the other added children start find it hidden. An empty result leaves every panel as it
        // is.
        if (activity.apps.size() > 0 && activity.checkDone && activity.linear18.getVisibility() == View.VISIBLE) {
            activity.checkDone = false;

            activity.linear20.setVisibility(View.GONE);
            activity.linear19.setVisibility(View.GONE);
            // Only the first record counts. Its "capnhatcmd" must parse as a double, for example
            // "12" or "12.0", or NumberFormatException escapes the callback. A value above
            // version_code shows panel 3; otherwise panel 2 shows and a task runs after 1 s.
            if (activity.version_code < Double.parseDouble(activity.apps.get(0).get("capnhatcmd").toString())) {
                activity.linear20.setVisibility(View.VISIBLE);
            } else {
                activity.linear19.setVisibility(View.VISIBLE);

                var updateTimerTask = new UiThreadTimerTask(activity, 0);
                activity._timer.schedule(updateTimerTask, 1000);
            }
            activity.linear18.setVisibility(View.GONE);

            activity.checkDone = true;
        }
    }
}
