/*
 * Permits an action at most once per minIntervalMillis of elapsed realtime; tryAcquire, under a
 * lock, records the time and returns true only when the interval has passed.
 */
package unnamed;

import android.os.SystemClock;

public final class RateLimiter {

    public final Object lock = new Object();
    public long lastRunTime = Long.MIN_VALUE;
    public long minIntervalMillis;

    public RateLimiter(long minIntervalMillis){
        this.minIntervalMillis = minIntervalMillis;
    }

    public final boolean tryAcquire(){
        synchronized (lock) {
            Globals.instance.clock.getClass();
            long elapsed = SystemClock.elapsedRealtime();
            // Starting at Long.MIN_VALUE lets the first call pass; with interval 1000 and a
            // success at 5000, 5900 fails and 6000 passes.
            if (lastRunTime + minIntervalMillis <= elapsed) {
                lastRunTime = elapsed;
                return true;
            }
            return false;
        }
    }
}
