/*
 * Handles the one-shot read that MainChildListener starts when a child is removed. It rebuilds
 * MainActivity.versionList from the snapshot's child records, one map per record, and then hands
 * off to saveVersionInfo. A read error does nothing.
 */
package com.meltezo.cqcm.app;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DbError;
import unnamed.SnapshotIterator;
import unnamed.ErrorListener;
import unnamed.Snapshot;
import unnamed.SnapshotIterable;

public final class MainFetchCallback implements ErrorListener {
    public final MainChildListener owner;

    public MainFetchCallback(MainChildListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(DbError error) {}

    @Override
    public final void onDataChange(Snapshot snapshot) {
        var activity = owner.activity;

        // A new list replaces the old one before any record is read, so entries from earlier reads
        // never carry over.
        activity.versionList = new ArrayList<HashMap<String, Object>>();

        try {
            var indicator = new MainFetchMapIndicator(this);
            var records = new SnapshotIterator(new SnapshotIterable(snapshot, snapshot.node.iterator()), 3);
            while (records.hasNext()) {
                HashMap<String, Object> map = (HashMap<String, Object>) ((Snapshot) records.next()).getValue(indicator);
                activity.versionList.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even after an exception, so it may save a partial or empty list.
        activity.saveVersionInfo();
    }
}
