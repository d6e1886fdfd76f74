/*
 * Adapts a KeyEventTarget to the KeyEventListener interface by passing each event straight
 * through.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * Forwards {@link KeyEvent}s to {@link KeyEventTarget}.
 */
public final class KeyEventForwarder implements KeyEventListener {

  public final KeyEventTarget delegate;

  public KeyEventForwarder(KeyEventTarget delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean onKeyEvent(KeyEvent keyEvent) {
    // The target's boolean is returned unchanged as this listener's result.
    return delegate.dispatchKeyEvent(keyEvent);
  }
}
