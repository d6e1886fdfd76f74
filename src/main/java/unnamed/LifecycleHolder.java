/*
 * Declares one accessor that exposes an AndroidX LifecycleRegistry.
 */
package unnamed;

public interface LifecycleHolder {
    androidx.lifecycle.LifecycleRegistry getLifecycle();
}
