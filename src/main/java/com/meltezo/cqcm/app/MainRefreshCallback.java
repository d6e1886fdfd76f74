/*
 * Handles the one-shot read that MainChildListener starts when a child is added. It refills
 * MainActivity.versionList with one map per child record of the snapshot and then calls
 * saveVersionInfo. A read error does nothing.
 */
package com.meltezo.cqcm.app;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DbError;
import unnamed.SnapshotIterator;
import unnamed.ErrorListener;
import unnamed.Snapshot;
import unnamed.SnapshotIterable;

public final class MainRefreshCallback implements ErrorListener {
    public final MainChildListener owner;

    public MainRefreshCallback(MainChildListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(DbError error) {}

    @Override
    public final void onDataChange(Snapshot snapshot) {
        var activity = owner.activity;

        // The old list is dropped first, so when the snapshot has no children, versionList ends up
        // empty rather than stale.
        activity.versionList = new ArrayList<HashMap<String, Object>>();

        try {
            var indicator = new MainRefreshMapIndicator(this);
            var records = new SnapshotIterator(new SnapshotIterable(snapshot, snapshot.node.iterator()), 3);
            while (records.hasNext()) {
                HashMap<String, Object> map = (HashMap<String, Object>) ((Snapshot) records.next()).getValue(indicator);
                activity.versionList.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is reached whether or not the loop finished, so a record that fails to convert
        // leaves only the maps read before it.
        activity.saveVersionInfo();
    }
}
