/*
 * Shows a screen with a Lottie view while an interstitial ad loads. onCreate starts
 * InterstitialAd.load with adLoadCallback, which is built around this activity, and prepares
 * adShowCallback. Back presses are swallowed by an empty onBackPressed, and on API 33 and later a
 * BackInvokedHandler is registered with the back dispatcher. The screen closes itself from
 * onResume once the "dongqc" key in "caidat" holds text, clearing the key first.
 */
package com.meltezo.cqcm.app;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import unnamed.AdLoadCallback;


import unnamed.AdShowCallback;
import android.window.OnBackInvokedDispatcher;
import unnamed.AppInitializer;
import unnamed.BackInvokedHandler;
import unnamed.BaseActivity;
import unnamed.ThemeUtils;

public class QuangcaoActivity extends BaseActivity {
    public LinearLayout rootLayout;
    public SharedPreferences settingsPrefs;
    public InterstitialAd interstitialAd;
    public AdLoadCallback adLoadCallback;
    public AdShowCallback adShowCallback;
    public String adUnitId;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.quangcao);

        rootLayout = findViewById(R.id.linear1);
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottie1);

        settingsPrefs = getSharedPreferences("caidat", 0);
        adLoadCallback = new AdLoadCallback(this);
        adShowCallback = new AdShowCallback();

        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

        if (settingsPrefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        } else {
            ThemeUtils.setLightStatusBar(true, this);
        }

        ThemeUtils.applyPaddingInsetsMode4(rootLayout);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous: onCreate returns at once, and the loaded ad or the failure
        // reaches adLoadCallback later, so this line does not set interstitialAd.
        InterstitialAd.load(this, adUnitId, adRequest, adLoadCallback);

        // On API 33 (TIRAMISU) and later, back events can reach the registered callback rather
        // than onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackInvokedHandler());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Clearing the key before finish() means a later instance of this screen starts with an
        // empty "dongqc" instead of closing on its first resume; commit() makes the write
        // synchronous.
        if (!settingsPrefs.getString("dongqc", "").isEmpty()) {
            settingsPrefs.edit().putString("dongqc", "").commit();
            finish();
        }
    }

    /**
     * Nothing is forwarded to super, so with back ignored, the only exit this file has is the
     * finish() in onResume.
     */
    @Override
    public final void onBackPressed() {
        // Override to prevent back press
    }
}
