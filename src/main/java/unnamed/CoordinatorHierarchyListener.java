/*
 * Relays child add and remove events from a CoordinatorLayout to the listener held in the layout's
 * mOnHierarchyChangeListener field, when one is set. On removal it first calls the layout's
 * onChildViewsChanged with 2, so the layout updates before the relayed listener runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * {@link android.view.ViewGroup.OnHierarchyChangeListener} that forwards
 * hierarchy changes to the layout's own listener.
 */
public final class CoordinatorHierarchyListener implements android.view.ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // The field is read once into a local, so the null check and the call use the same value.
        final ViewGroup.OnHierarchyChangeListener listener = layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(final View parent, final View child) {
        // Let the layout react to the removed child
        layout.onChildViewsChanged(2);
        final ViewGroup.OnHierarchyChangeListener listener = layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
