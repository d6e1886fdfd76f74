/*
 * On every draw pass of the observed view tree, posts a DispatchRunnable with code 12 to the main
 * handler, so that work runs later rather than inside the draw.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener {

	public final ContentHost host;
	public final View view;

	public ViewDrawListener(ContentHost host, View view) {
		this.host = host;
		this.view = view;
	}

	@Override
	public final void onDraw() {
		MainHandler.getHandler().post(new DispatchRunnable(this, this, 12, false));
	}
}
