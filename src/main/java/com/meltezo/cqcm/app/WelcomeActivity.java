/*
 * Builds the welcome layout and wires two taps, one opening CaidatActivity and one opening
 * TtipsActivity, through a single shared Intent. It sets the status bar style from the "light"
 * preference and pads the content for insets. The logo fades in over one second, and the label
 * shows the welcome_to_create_command string followed by the app's version name.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import unnamed.BaseActivity;
import unnamed.ThemeUtils;
import unnamed.AppInitializer;

/**
 * Shown once after an update. It fades the logo in, shows the version, and links to the
 * settings and tips screens.
 */
public class WelcomeActivity extends BaseActivity {
    public LinearLayout contentLayout;
    public ImageView logoImage;
    public TextView versionLabel;
    public ImageView settingsButton;
    public TextView tipsLabel;

    public SharedPreferences prefs;

    /**
     * The version name shown in versionLabel; it is filled from the package manager in onCreate.
     */
    public String appVersion = "";

    /**
     * Configured and started at the end of onCreate; it runs once per creation of the screen.
     */
    public final ObjectAnimator fadeAnimator = new ObjectAnimator();
    /**
     * Both taps reuse this one Intent. setClass overwrites the target each time, so each start
     * goes to the class set just before it.
     */
    public final Intent launchIntent = new Intent();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.welcome);

        contentLayout = (LinearLayout) findViewById(R.id.linear5);
        var linear1 = (LinearLayout) findViewById(R.id.linear1);
        var linear2 = (LinearLayout) findViewById(R.id.linear2);
        logoImage = (ImageView) findViewById(R.id.imageview1);
        versionLabel = (TextView) findViewById(R.id.textview1);
        var vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
        var linear3 = (LinearLayout) findViewById(R.id.linear3);
        var linear4 = (LinearLayout) findViewById(R.id.linear4);
        var textview4 = (TextView) findViewById(R.id.textview4);
        var textview3 = (TextView) findViewById(R.id.textview3);
        settingsButton = (ImageView) findViewById(R.id.imageview2);
        tipsLabel = (TextView) findViewById(R.id.textview2);
        prefs = getSharedPreferences("caidat", Context.MODE_PRIVATE);

        settingsButton.setOnClickListener(v -> {
            launchIntent.setClass(getApplicationContext(), CaidatActivity.class);
            startActivity(launchIntent);
        });

        tipsLabel.setOnClickListener(v -> {
            launchIntent.setClass(getApplicationContext(), TtipsActivity.class);
            startActivity(launchIntent);
        });

        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        // A non-empty "light" preference selects the light theme
        if (!prefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(true, this);
        } else {
            ThemeUtils.setLightStatusBar(false, this);
        }

        ThemeUtils.applyPaddingInsetsMode4(contentLayout);

        // MULTIPLY with opaque black gives every opaque pixel of the icon a black color and leaves
        // transparent pixels alone, whatever the theme.
        settingsButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        // The logo's alpha goes from 0 (invisible) to 1 (opaque) over 1000 ms at a constant rate,
        // since a LinearInterpolator is used.
        fadeAnimator.setTarget(logoImage);
        fadeAnimator.setPropertyName("alpha");
        fadeAnimator.setFloatValues(0.0f, 1.0f);
        fadeAnimator.setDuration(1000);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.start();

        // The app's own version; if it cannot be read, the exception is shown as a toast and
        // appVersion stays "".
        try {
            // versionName can be null when the package declares none, and the concat call below
            // would then throw NullPointerException.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (Exception e) {
            var message = e.toString();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        // The label is built as the string, a space, then appVersion; for example, version "1.2"
        // gives the greeting followed by " 1.2", and a failed lookup leaves a trailing space.
        versionLabel.setText(getString(R.string.welcome_to_create_command).concat(" ".concat(appVersion)));
    }
}
