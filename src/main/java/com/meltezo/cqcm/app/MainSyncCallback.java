/*
 * Handles the one-shot read that MainChildListener starts when a child changes. It swaps in a new
 * MainActivity.versionList built from every child record of the snapshot, then calls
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

public final class MainSyncCallback implements ErrorListener {
    public final MainChildListener owner;

    public MainSyncCallback(MainChildListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(DbError error) {}

    @Override
    public final void onDataChange(Snapshot snapshot) {
        var activity = owner.activity;

        // Every read builds from scratch; nothing from the previous versionList is merged or kept.
        activity.versionList = new ArrayList<HashMap<String, Object>>();

        try {
            var indicator = new MainSyncMapIndicator(this);
            var records = new SnapshotIterator(new SnapshotIterable(snapshot, snapshot.node.iterator()), 3);
            while (records.hasNext()) {
                HashMap<String, Object> map = (HashMap<String, Object>) ((Snapshot) records.next()).getValue(indicator);
                activity.versionList.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is called after the catch, so an exception in any record still saves whatever was
        // added up to that point.
        activity.saveVersionInfo();
    }
}
