/*
 * Acts as a pre-draw hook in one of two modes set by the constructor: kind 0 makes a
 * CoordinatorLayout recheck its child views, kind 1 measures a TargetHolder's view and delivers
 * the size to its pending SizeListener callbacks. The holder sits behind a WeakReference, so this
 * listener does not keep it reachable. Every path returns true, so drawing always proceeds.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object target;

    public PreDrawListener(CoordinatorLayout layout){
        kind = 0;
        target = layout;
    }

    public PreDrawListener(TargetHolder holder){
        kind = 1;
        target = new WeakReference(holder);
    }

    @Override
    public final boolean onPreDraw(){
        int which = kind;
        Object target = this.target;

        switch (which) {
            case 0:{
                CoordinatorLayout layout = (CoordinatorLayout) target;
                layout.onChildViewsChanged(0);
                return true;
            }

            default:{
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                WeakReference weak = (WeakReference) target;
                TargetHolder holder = (TargetHolder) weak.get();

                // With the holder collected or no callbacks pending nothing happens, and the
                // listener stays registered to try again on the next pre-draw.
                if (holder != null) {
                    ArrayList callbacks = holder.callbacks;
                    if (!callbacks.isEmpty()) {
                        View targetView = holder.view;
                        // Width comes from the current width, the layout-params width (0 without
                        // params) and horizontal padding; height below uses vertical padding the
                        // same way.
                        int padding1 = targetView.getPaddingLeft() + targetView.getPaddingRight();
                        ViewGroup.LayoutParams params = targetView.getLayoutParams();
                        int width = 0;

                        if (params != null) {
                            width = params.width;
                        }
                        int size1 = holder.computeSize(targetView.getWidth(), width, padding1);
                        int padding2 = targetView.getPaddingTop() + targetView.getPaddingBottom();
                        ViewGroup.LayoutParams params2 = targetView.getLayoutParams();
                        int height = 0;

                        if (params2 != null) {
                            height = params2.height;
                        }
                        int size2 = holder.computeSize(targetView.getHeight(), height, padding2);

                        // Each size must be positive or exactly Integer.MIN_VALUE; for sizes 300
                        // and 0 the check fails, nothing is delivered and a later pre-draw
                        // retries.
                        if (((size1 > 0) || size1 == Integer.MIN_VALUE) && ((size2 > 0) || size2 == Integer.MIN_VALUE)) {
                            // Listeners run over a copy, so one that changes holder.callbacks
                            // inside onSizeReady does not disturb this loop.
                            ArrayList list = new ArrayList(callbacks);
                            int size = list.size();

                            for (int i = 0; i < size; i++) {
                                SizeListener listener = (SizeListener) list.get(i);
                                listener.onSizeReady(size1, size2);
                            }

                            // After delivery the holder's listener is unregistered if the observer
                            // is still alive, then cleared with the callback list, so each
                            // callback gets one size.
                            ViewTreeObserver observer = targetView.getViewTreeObserver();
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(holder.preDrawListener);
                            }
                            holder.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            }
        }
    }
}
