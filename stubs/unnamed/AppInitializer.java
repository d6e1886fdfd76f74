/*
 * Stand-in for Firebase app start-up (FirebaseApp.initializeApp, not served here): each screen calls
 * it before using the other Firebase stand-ins, and there is nothing to start.
 */
package unnamed;

import android.content.Context;

public final class AppInitializer {
    private AppInitializer() {}

    public static void initialize(Context context) {}
}
