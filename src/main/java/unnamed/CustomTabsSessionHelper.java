/*
 * Packs several unrelated helpers into one class whose four fields change meaning with the
 * constructor used: a Custom Tabs VIEW intent builder, a connectivity monitor, a disk cache
 * editor, a toggle list, a cached string preference and a key-value store wrapper. Each method
 * casts the fields to the types its own constructor stored, so it is meant only for instances
 * built by that constructor. The intent path runs from a constructor through buildIntent. The
 * preference path caches the first read in secondary and uses extraFlag as the loaded marker.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class CustomTabsSessionHelper implements NetworkMonitor {
    /**
     * Holds the Intent, the toggle list, the NetworkChangeListener, the Context, the preference
     * key, the CacheEntry or the AtomicMarkableReference key map, depending on the constructor.
     */
    public final Object primary;
    public Object secondary;
    public boolean extraFlag;
    public Object target;

    /**
     * Kind 2 sets up a toggle list with a copy-on-write list and the flag off. Every other kind
     * builds a VIEW intent with a ColorSchemeBuilder and instant apps enabled.
     */
    public CustomTabsSessionHelper(int kind) {
        switch (kind) {
            case 2: {
                this.primary = new ArrayList();
                this.extraFlag = false;
                this.secondary = new CopyOnWriteArrayList();
                return;

            }
            default: {
                this.primary = new Intent("android.intent.action.VIEW");
                this.secondary = new ColorSchemeBuilder(20);
                this.extraFlag = true;
                return;
            }
        }
    }

    @Override
    public boolean registerCallback() {
        ValueSupplier provider = (ValueSupplier) this.secondary;
        // The network state is recorded before registering, so extraFlag is set even if
        // registration fails. A RuntimeException returns false and is logged only when WARN is
        // loggable.
        extraFlag = ((ConnectivityManager) provider.get()).getActiveNetwork() != null;
        try {
            NetworkCallbackCompat.registerDefaultCallback((ConnectivityManager) provider.get(), (NetworkStateCallback) target);
            return true;
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            return false;
        }
    }

    /**
     * Unregisters the NetworkStateCallback that the provider constructor created and
     * registerCallback passed.
     */
    @Override
    public void unregisterCallback() {
        ((ConnectivityManager) ((ValueSupplier) secondary).get()).unregisterNetworkCallback((NetworkStateCallback) target);
    }

    /**
     * Passes this editor back to its DiskCache with the flag false, so it needs the
     * DiskCache/CacheEntry constructor.
     */
    public void commitEdit() throws IOException {
        DiskCache.completeEdit((DiskCache) target, this, false);
    }

    /**
     * Changes the stored Intent in place, so repeated calls add to the same Intent. On API 34 and
     * up, ActivityOptions are created once in target and then reused.
     */
    public DurationScaleHolder buildIntent() {
        Bundle bundle;
        Intent intent = (Intent) this.primary;
        // A null SESSION binder is added when no session was given, so the extra is always
        // present.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle2 = new Bundle();
            bundle2.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle2);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.extraFlag);
        Bundle extras = null;
        ((ColorSchemeBuilder) this.secondary).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        if (Build.VERSION.SDK_INT >= 24) {
            String string = LocaleTags.defaultLanguageTag();
            if (!TextUtils.isEmpty(string)) {
                if (intent.hasExtra("com.android.browser.headers")) {
                    bundle = intent.getBundleExtra("com.android.browser.headers");
                } else {
                    bundle = new Bundle();
                }
                // An existing Accept-Language header is kept, and the default tag is written only
                // when none is set.
                if (!bundle.containsKey("Accept-Language")) {
                    bundle.putString("Accept-Language", string);
                    intent.putExtra("com.android.browser.headers", bundle);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 34) {
            if (this.target == null) {
                this.target = ActivityOptionsFactory.create();
            }
            ActivityOptionsConfig.setOptionEnabled((ActivityOptions) this.target, false);
        }
        ActivityOptions activityOptions = (ActivityOptions) this.target;
        if (activityOptions != null) {
            extras = activityOptions.toBundle();
        }
        return new DurationScaleHolder(25, intent, extras);
    }

    /**
     * Under the cache lock it checks that this is still the entry's editor and marks slot 0
     * written for an entry that is not yet readable. It also recreates the cache directory so the
     * returned dirty file can be written.
     */
    public File getDirectory() {
        File file;
        synchronized (target) {
            CacheEntry entry = (CacheEntry) this.primary;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.secondary)[0] = true;
            }
            file = entry.dirtyFiles[0];
            ((DiskCache) target).directory.mkdirs();
        }
        return file;
    }

    /**
     * An item becomes active only when it was requested and enabled is true, and the listener
     * fires only on a change. Example: a requested, inactive item turns active and fires once, and
     * a second call with true fires nothing.
     */
    public void setEnabled(boolean enabled) {
        this.extraFlag = enabled;
        ArrayList arrayList = (ArrayList) this.primary;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object item = arrayList.get(i);
            i++;
            ToggleItem toggle = (ToggleItem) item;
            boolean z = false;
            if (toggle.requested && enabled) {
                z = true;
            }
            if (toggle.active != z) {
                toggle.active = z;
                ItemOwner owner = toggle.owner;
                if (owner != null) {
                    ChangeListener listener = (ChangeListener) owner.listener;
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
            }
        }
    }

    // Reads the preference once, then returns the cached value.
    public String getStoredValue() {
        // extraFlag marks the value as loaded, so a missing key caches null and is not read again.
        if (!this.extraFlag) {
            this.extraFlag = true;
            SessionState sessionState = (SessionState) this.target;
            String key = (String) this.primary;
            this.secondary = sessionState.getPreferences().getString(key, null);
        }
        return (String) this.secondary;
    }

    public void putStoredValue(String value) {
        SessionState sessionState = (SessionState) this.target;
        SharedPreferences.Editor edit = sessionState.getPreferences().edit();
        edit.putString((String) this.primary, value);
        // apply writes in the background, and updating secondary stops a later get from returning
        // the old cached value.
        edit.apply();
        this.secondary = value;
    }

    public CustomTabsSessionHelper(ValueSupplier provider, NetworkChangeListener listener) {
        this.target = new NetworkStateCallback(this, 1);
        this.secondary = provider;
        this.primary = listener;
    }

    /**
     * The getClass calls throw a NullPointerException at once for a null context or callback.
     */
    public CustomTabsSessionHelper(Context context, String name, HelperCallback callback, boolean flag) {
        context.getClass();
        callback.getClass();
        this.primary = context;
        this.secondary = name;
        this.target = callback;
        this.extraFlag = flag;
    }

    public CustomTabsSessionHelper(KeyValueStore store, boolean internal) {
        this.target = store;
        this.secondary = new AtomicReference(null);
        this.extraFlag = internal;
        // An internal store gets a key map bounded at 8192 and any other store one bounded at
        // 1024; the mark starts false.
        BoundedKeyMap keyMap = new BoundedKeyMap(internal ? 8192 : 1024);
        this.primary = new AtomicMarkableReference(keyMap, false);
    }

    public CustomTabsSessionHelper(ToggleHost host) {
        this(2);
        this.target = host;
    }

    /**
     * extraFlag starts false, so the first getStoredValue reads SharedPreferences.
     */
    public CustomTabsSessionHelper(SessionState sessionState, String key) {
        this.target = sessionState;
        ArgumentChecks.checkNotEmpty(key);
        this.primary = key;
    }

    public CustomTabsSessionHelper(TabsSession session) {
        this.primary = new Intent("android.intent.action.VIEW");
        this.secondary = new ColorSchemeBuilder(20);
        this.extraFlag = true;
        // With a session, the intent targets the session's package and carries its callback
        // binder; without one, buildIntent adds a null binder later.
        if (session != null) {
            ((Intent) this.primary).setPackage(session.componentName.getPackageName());
            TabsCallbackBinder service = session.callbackBinder;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", service);
            ((Intent) this.primary).putExtras(bundle);
        }
    }

    public CustomTabsSessionHelper(DiskCache cache, CacheEntry entry) {
        this.target = cache;
        this.primary = entry;
        // A not-yet-readable entry gets one written flag per cache value, which getDirectory sets;
        // a readable entry needs none.
        this.secondary = entry.readable ? null : new boolean[cache.valueCount];
    }
}
