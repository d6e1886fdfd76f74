/*
 * Static wrappers, each making one platform call on the object passed in. They create labelled
 * render nodes, set system bar contrast enforcement, save style attribute data for inspection, and
 * turn on TLS session tickets. Each call needs Android 10 (API 29) or later.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.meltezo.cqcm.app.R;

import javax.net.ssl.SSLSocket;

public abstract class ViewCompatHelper {

    public static RenderNode createMainOffscreenNode() {
        // The string is the node's debug name.
        return new RenderNode("OffscreenLayer.main");
    }

    public static void disableStatusBarContrast(Window window) {
        // With enforcement off, the system adds no contrast scrim behind a transparent status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveStyleAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray a) {
        // The coordinator layout style attribute is passed as the default style, with no default
        // style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, a, R.attr.coordinatorLayoutStyle, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // SSLSockets accepts only sockets from the platform's TLS provider.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static RenderNode createShadowOffscreenNode() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void enableNavigationBarContrast(Window window) {
        // With enforcement on, the system may add a scrim behind the navigation bar so its buttons
        // stay readable.
        window.setNavigationBarContrastEnforced(true);
    }
}
