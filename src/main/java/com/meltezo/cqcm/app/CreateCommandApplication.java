/*
 * Keeps the application context in a static field for process-wide use and starts Firebase
 * Analytics when the process is created.
 */
package com.meltezo.cqcm.app;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class CreateCommandApplication extends Application {
    public static Context appContext;
    @Override
    public final void onCreate() {
        appContext = getApplicationContext();
        super.onCreate();
        FirebaseAnalytics.getInstance(getApplicationContext());
    }
}
