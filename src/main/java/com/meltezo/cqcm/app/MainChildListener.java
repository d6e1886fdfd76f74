/*
 * Turns each child event into a fresh one-shot read of activity.database. A changed child
 * registers MainSyncCallback, an added one MainRefreshCallback and a removed one
 * MainFetchCallback. Each of those rebuilds activity.versionList from the read and then calls
 * saveVersionInfo. The child's key and converted map are read here but not used, and cancellation
 * does nothing.
 */
package com.meltezo.cqcm.app;

import java.util.HashMap;

import unnamed.DbError;
import unnamed.Snapshot;
import unnamed.ChildListener;

public final class MainChildListener implements ChildListener {
    public final MainActivity activity;

    public MainChildListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled(DbError error) {}

    @Override
    public final void onChildChanged(Snapshot snapshot) {
        snapshot.getKey();
        HashMap<String, Object> map = (HashMap<String, Object>) snapshot.getValue(new MainChangedMapIndicator(this));
        activity.database.addSingleValueListener(new MainSyncCallback(this));
    }

    @Override
    public final void onChildAdded(Snapshot snapshot) {
        snapshot.getKey();
        HashMap<String, Object> map = (HashMap<String, Object>) snapshot.getValue(new MainAddedMapIndicator(this));
        activity.database.addSingleValueListener(new MainRefreshCallback(this));
    }

    @Override
    public final void onChildRemoved(Snapshot snapshot) {
        snapshot.getKey();
        HashMap<String, Object> map = (HashMap<String, Object>) snapshot.getValue(new MainRemovedMapIndicator(this));
        activity.database.addSingleValueListener(new MainFetchCallback(this));
    }
}
