/*
 * Lazily builds one ServiceLocator per InstanceKey and caches it, so repeat lookups with an equal
 * key return the same object. Each new locator gets a ClientConfig filled from the shared
 * AppInitializer and from the two ProviderAdapter wrappers made once in the constructor, so every
 * locator shares those adapters.
 */
package unnamed;

import java.util.HashMap;

public final class AppInstanceFactory {

    public final AppInitializer options;

    public final ProviderAdapter foregroundFactory;

    public final ProviderAdapter backgroundFactory;

    /**
     * Raw map from InstanceKey to ServiceLocator, written here only in getOrCreate, so lookups
     * depend on InstanceKey's equals and hashCode.
     */
    public final HashMap instances = new HashMap();

    public AppInstanceFactory(AppInitializer appInitializer, DeferredProvider foregroundProvider, DeferredProvider backgroundProvider) {
        this.options = appInitializer;
        this.foregroundFactory = new ProviderAdapter(foregroundProvider, 1);
        this.backgroundFactory = new ProviderAdapter(backgroundProvider, 0);
    }

    /**
     * Synchronized so that two callers with the same key cannot both miss the map and each create
     * a locator.
     */
    public final synchronized ServiceLocator getOrCreate(InstanceKey key) {
        ServiceLocator instance;
        instance = (ServiceLocator) instances.get(key);
        if (instance == null) {
            ClientConfig builder = new ClientConfig();
            builder.mode = 2;
            builder.enabled = false;
            AppInitializer appInitializer = this.options;
            appInitializer.ensureValid();
            // The builder gets an app name only when it differs from "[DEFAULT]", and ensureValid
            // runs again before each read of name.
            if (!"[DEFAULT]".equals(appInitializer.name)) {
                appInitializer.ensureValid();
                builder.setAppName(appInitializer.name);
            }
            builder.setApp(this.options);
            builder.foregroundFactory = foregroundFactory;
            builder.backgroundFactory = backgroundFactory;
            instance = new ServiceLocator(builder, key);
            instances.put(key, instance);
        }
        return instance;
    }
}
