/*
 * Runs the launch screen. onCreate finds the views, adds dataListener to the shared MessageBus,
 * sets the status-bar style from the "light" preference, passes four "caidat" keys to
 * ViewStyler.putString and starts two alpha animations. onPostCreate then copies non-empty "ten",
 * "anh" and "mail" extras into "tkten", "tkanh" and "tkmail" and starts a logo scale-down.
 * openNextScreen leaves by picking RrestoreActivity or PptosActivity from the "py" preference and
 * finishing. The paused flag ties onPause to onResume: a pause makes openNextScreen do nothing,
 * and the next resume clears the flag and calls it.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityAnimatorListener;
import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.MessageBus;
import unnamed.ServiceLocator;
import unnamed.ThemeUtils;
import unnamed.ViewStyler;

/**
 * Entry screen. It fades in the logo and content, stores any account extras, and moves on to the
 * next screen when the logo fade ends (ActivityAnimatorListener 2) or after a pause/resume cycle.
 */
public class MainActivity extends BaseActivity {
    public LinearLayout primaryLayout;
    public LinearLayout contentLayout;
    public LinearLayout footerLayout;
    public ImageView logoImage;
    public SharedPreferences settingsPrefs;
    /**
     * Taken from ServiceLocator when the activity object is constructed, so it exists before
     * onCreate adds dataListener to it and until onDestroy removes it.
     */
    public final MessageBus database = ServiceLocator.getInstance().getMessageBus();
    public String userName = "";
    public String userAvatar = "";
    public String userMail = "";
    /**
     * Raw list read only by saveVersionInfo, which casts entry 0 to a HashMap.
     */
    public ArrayList versionList = new ArrayList<>();
    public MainChildListener dataListener;
    /**
     * Set by onPause and cleared by onResume; while true, openNextScreen returns without starting
     * anything.
     */
    public boolean paused = false;
    public final ObjectAnimator logoFadeAnimator = new ObjectAnimator();
    public final ObjectAnimator contentFadeAnimator = new ObjectAnimator();
    public final ObjectAnimator scaleXAnimator = new ObjectAnimator();
    public final ObjectAnimator scaleYAnimator = new ObjectAnimator();
    /**
     * Reused for each launch; setClass replaces the target component before each startActivity.
     */
    public final Intent launchIntent = new Intent();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.main);

        // Initialize views
        primaryLayout = findViewById(R.id.linear4);
        RelativeLayout headerLayout = findViewById(R.id.linear5);
        contentLayout = findViewById(R.id.linear6);
        footerLayout = findViewById(R.id.linear7);
        LinearLayout primaryDiv = findViewById(R.id.linear1);
        LinearLayout secondaryDiv = findViewById(R.id.linear3);
        logoImage = findViewById(R.id.imageview1);
        ImageView googleIcon = findViewById(R.id.imageview3);

        // Mode 0 is Context.MODE_PRIVATE; the other screens here open the same "caidat" file, so
        // keys written to it are visible to them.
        settingsPrefs = getSharedPreferences("caidat", 0);
        FirebaseAuth.getInstance();
        getSharedPreferences("qemu", 0);

        // Listen to the logo fade animation
        logoFadeAnimator.addListener(new ActivityAnimatorListener(this, 2));

        // Initialize database listener
        dataListener = new MainChildListener(this);
        database.addListener(dataListener);

        // Setup ads
        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        // Apply theme based on settings
        if (settingsPrefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        } else {
            ThemeUtils.setLightStatusBar(true, this);
        }

        ThemeUtils.applyPaddingInsetsMode4(footerLayout);

        // Tint the primary layout on newer SDK versions
        if (Double.parseDouble(Build.VERSION.SDK) > 30.0) {
            primaryLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        // Start logo animation
        logoFadeAnimator.setTarget(logoImage);
        logoFadeAnimator.setPropertyName("alpha");
        logoFadeAnimator.setFloatValues(0.0f, 1.0f);
        logoFadeAnimator.setDuration(1000);
        // No interpolator is set, so the default accelerate-decelerate curve applies and the logo
        // reaches full opacity after 1000 ms; the listener added above observes this animator.
        logoFadeAnimator.start();

        // Start content animation
        contentFadeAnimator.setTarget(contentLayout);
        contentFadeAnimator.setPropertyName("alpha");
        contentFadeAnimator.setFloatValues(0.0f, 1.0f);
        contentFadeAnimator.setDuration(500);
        // With one REVERSE repeat, the content goes 0 → 1 in 500 ms and back 1 → 0 in the next 500
        // ms, so it ends fully transparent at 1000 ms, when the logo fade ends.
        contentFadeAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        contentFadeAnimator.setRepeatCount(1);
        contentFadeAnimator.setInterpolator(new LinearInterpolator());
        contentFadeAnimator.start();

        // Reset settings
        ViewStyler.putString(settingsPrefs, "dongqc", "");
        ViewStyler.putString(settingsPrefs, "otn", "1");
        ViewStyler.putString(settingsPrefs, "autoluu", "");
        ViewStyler.putString(settingsPrefs, "luonrestore", "");

        database.addListener(dataListener);

        try {
            int version = getPackageManager().getPackageInfo(
                getPackageName(),
                PackageManager.GET_ACTIVITIES
            ).versionCode;
        } catch (Exception e) {
            // A failed package lookup is shown as a short toast with the exception text instead of
            // ending onCreate.
            String errorMessage = e.toString();
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // getExtras() is null when the launching intent carried no extras; then none of the
            // account keys are written.
            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras != null) {
                userName = intentExtras.getString("ten", "");
                userAvatar = intentExtras.getString("anh", "");
                userMail = intentExtras.getString("mail", "");

                // A missing extra comes back empty and is not stored; the others still are.
                if (!userName.isEmpty()) {
                    // commit() writes synchronously, and each key gets its own edit, so one stored
                    // value does not wait on the others.
                    settingsPrefs.edit().putString("tkten", userName).commit();
                }
                if (!userAvatar.isEmpty()) {
                    settingsPrefs.edit().putString("tkanh", userAvatar).commit();
                }
                if (!userMail.isEmpty()) {
                    settingsPrefs.edit().putString("tkmail", userMail).commit();
                }
            }
        } catch (Exception e) {
            // Ignore
        }

        try {
            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras != null) {
                intentExtras.getString("fe");
            }
        } catch (Exception e) {
            // Ignore
        }

        // Start logo scale animation
        scaleXAnimator.setTarget(logoImage);
        scaleXAnimator.setPropertyName("scaleX");
        // Both axes shrink from 2x to 1x over 250 ms with linear timing, while the fades begun in
        // onCreate are still running.
        scaleXAnimator.setFloatValues(2.0f, 1.0f);
        scaleXAnimator.setDuration(250);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        scaleXAnimator.start();

        scaleYAnimator.setTarget(logoImage);
        scaleYAnimator.setPropertyName("scaleY");
        scaleYAnimator.setFloatValues(2.0f, 1.0f);
        scaleYAnimator.setDuration(250);
        scaleYAnimator.setInterpolator(new LinearInterpolator());
        scaleYAnimator.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The database keeps its listeners, and with them this screen, until they are removed.
        database.removeListener(dataListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the call because openNextScreen does nothing while paused is
        // true; the first resume after creation sees false and stays on this screen.
        if (paused) {
            paused = false;
            openNextScreen();
        }
    }

    /**
     * Chooses the next screen by substring test on "py": "1" and "10" both lead to
     * RrestoreActivity, while "", "0" or "2" lead to PptosActivity. finish() then removes this
     * screen from the back stack.
     */
    public final void openNextScreen() {
        if (!paused) {
            if (settingsPrefs.getString("py", "").contains("1")) {
                launchIntent.setClass(getApplicationContext(), RrestoreActivity.class);
                startActivity(launchIntent);
            } else {
                launchIntent.setClass(getApplicationContext(), PptosActivity.class);
                startActivity(launchIntent);
            }
            finish();
        }
    }

    /**
     * Copies the first map's "sampledevfe" and "capnhatcmd" values, through toString, into "verfe"
     * and "vercmd"; for example a value of 7 is stored as "7". versionList must be non-empty, with
     * entry 0 a HashMap holding both keys non-null, or a cast, index or null-pointer exception
     * propagates.
     */
    public final void saveVersionInfo() {
        settingsPrefs.edit().putString(
            "verfe",
            ((HashMap) versionList.get(0)).get("sampledevfe").toString()
        ).commit();

        settingsPrefs.edit().putString(
            "vercmd",
            ((HashMap) versionList.get(0)).get("capnhatcmd").toString()
        ).commit();
    }
}
