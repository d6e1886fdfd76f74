/*
 * Future whose timing comes from a ScheduledFuture built by the factory for a task that refers
 * back to this wrapper. Delay and ordering queries forward to that delegate, and cancelling this
 * wrapper cancels it.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureWrapper extends BaseFuture implements ScheduledFuture {
  public final ScheduledFuture delegate;

  public ScheduledFutureWrapper(FutureFactory factory) {
    delegate = factory.create(new DispatchTask(this, 9));
  }

  @Override
  public final int compareTo(Object o) {
    Delayed delayed = (Delayed) o;
    return delegate.compareTo(delayed);
  }

  @Override
  public final long getDelay(TimeUnit unit) {
    return delegate.getDelay(unit);
  }

  // Cancels the scheduled task, interrupting it when this future was cancelled that way.
  @Override
  public final void cancelFuture() {
    Future future = delegate;
    Object state = value;
    // Interrupts only when the stored value is a CancelFlag requesting it; any other value cancels
    // without interrupting.
    future.cancel(state instanceof CancelFlag && ((CancelFlag) state).mayInterruptIfRunning);
  }
}
