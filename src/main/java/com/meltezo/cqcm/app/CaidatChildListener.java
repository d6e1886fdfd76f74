/*
 * Handles child events for CaidatActivity. Each change, addition or removal reads the child's key
 * and converts its value to a string-keyed map, and keeps neither. Only an addition goes further:
 * it asks activity.messageBus for a one-shot read, which CaidatListCallback handles.
 */
package com.meltezo.cqcm.app;

import java.util.HashMap;

import unnamed.DbError;
import unnamed.Snapshot;
import unnamed.ChildListener;

public final class CaidatChildListener implements ChildListener {
    public final CaidatActivity activity;

    public CaidatChildListener(CaidatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled(DbError error) {}

    @Override
    public final void onChildChanged(Snapshot snapshot) {
        snapshot.getKey();
        HashMap<String, Object> map = (HashMap<String, Object>) snapshot.getValue(new CaidatChangedMapIndicator(this));
    }

    @Override
    public final void onChildAdded(Snapshot snapshot) {
        snapshot.getKey();
        HashMap<String, Object> map = (HashMap<String, Object>) snapshot.getValue(new CaidatAddedMapIndicator(this));
        // Each added child queues its own read, so several children added together start several
        // reads of the list.
        activity.messageBus.addSingleValueListener(new CaidatListCallback(this));
    }

    @Override
    public final void onChildRemoved(Snapshot snapshot) {
        snapshot.getKey();
        HashMap<String, Object> map = (HashMap<String, Object>) snapshot.getValue(new CaidatRemovedMapIndicator(this));
    }
}
