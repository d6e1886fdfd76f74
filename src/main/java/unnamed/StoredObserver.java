/*
 * Lifecycle observer that binds one keyed result callback to an ObserverStore. On start it
 * registers the callback and delivers any result that arrived while it was not registered. On stop
 * it removes only the live registration. On destroy it asks the store to unregister the key
 * entirely.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StoredObserver implements StateObserver {
    public final ObserverStore store;
    public final String key;
    public final ResultCallback callback;
    public final Util restorer;

    public StoredObserver(ObserverStore observerStore, String key, ResultCallback resultCallback, Util restorer) {
        this.store = observerStore;
        this.key = key;
        this.callback = resultCallback;
        this.restorer = restorer;
    }

    @Override
    public final void onStateChanged(StateOwner owner, LifecycleEvent lifecycleEvent) {
        ObserverStore observerStore = this.store;
        String key = this.key;
        if (LifecycleEvent.ON_START == lifecycleEvent) {
            Map registeredCallbacks = observerStore.registeredCallbacks;
            Bundle savedResults = observerStore.savedResults;
            LinkedHashMap pendingResults = observerStore.pendingResults;
            ResultCallback resultCallback = this.callback;
            Util restorer = this.restorer;
            registeredCallbacks.put(key, new ObserverEntry(resultCallback, restorer));
            // The check uses containsKey, so a stored null is still delivered; the entry is
            // removed before delivery so the same result is delivered only once.
            if (pendingResults.containsKey(key)) {
                Object pendingResult = pendingResults.get(key);
                pendingResults.remove(key);
                resultCallback.deliver(pendingResult);
            }
            // A saved result is handled after the pending one, so one start can deliver twice,
            // pending first. The saved data is rebuilt through the restorer using its code.
            SavedState savedState = (SavedState) BundleUtils.getSavedState(savedResults, key);
            if (savedState != null) {
                savedResults.remove(key);
                int code = savedState.code;
                resultCallback.deliver(restorer.restoreValue(savedState.data, code));
                return;
            }
            return;
        }
        // Events other than start, stop and destroy change nothing.
        if (LifecycleEvent.ON_STOP == lifecycleEvent) {
            observerStore.registeredCallbacks.remove(key);
        } else if (LifecycleEvent.ON_DESTROY == lifecycleEvent) {
            observerStore.unregister(key);
        }
    }
}
