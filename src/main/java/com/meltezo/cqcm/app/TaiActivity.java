/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript, DOM storage,
 * database storage, file access, cookies and pinch zoom turned on. Page events go to an
 * ActivityWebViewClient built with this activity and code 0, and closeButton taps go to an
 * ActivityClickListener with code 4. After the load starts, baseUrl is set to the URL up to its
 * last slash.
 */
package com.meltezo.cqcm.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;

import unnamed.ActivityClickListener;
import unnamed.ActivityWebViewClient;
import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.ThemeUtils;

public class TaiActivity extends BaseActivity {
    public LinearLayout headerLayout;
    public LinearLayout contentLayout;
    public WebView webView;
    public TextView closeButton;
    public String baseUrl = "";
    public SharedPreferences settingsPrefs;
    public final Timer timer = new Timer();
    public final Intent launchIntent = new Intent();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.tai);

        headerLayout = findViewById(R.id.linear12);
        contentLayout = findViewById(R.id.linear3);
        webView = findViewById(R.id.webview1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);

        LinearLayout linear13 = findViewById(R.id.linear13);
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottie1);
        ImageView imageView5 = findViewById(R.id.imageview5);
        TextView textView2 = findViewById(R.id.textview2);
        TextView textView3 = findViewById(R.id.textview3);
        closeButton = findViewById(R.id.textview1);

        // Mode 0 is Context.MODE_PRIVATE; only the "light" key is read from this file here.
        settingsPrefs = getSharedPreferences("caidat", 0);

        webView.setWebViewClient(new ActivityWebViewClient(this, 0));
        closeButton.setOnClickListener(new ActivityClickListener(this, 4));

        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        if (settingsPrefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        } else {
            ThemeUtils.setLightStatusBar(true, this);
        }

        ThemeUtils.applyPaddingInsetsMode4(headerLayout);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // CookieManager is a process-wide singleton, so this setting applies to every WebView in
        // the app, not only this one.
        CookieManager.getInstance().setAcceptCookie(true);
        // Pinch zoom stays active, while setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The screen needs a non-null "url" extra, since the contains call below is made on the
        // same value.
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        if (getIntent().getStringExtra("url").contains("/")) {
            baseUrl = getIntent().getStringExtra("url").substring(
                0,
                getIntent().getStringExtra("url").lastIndexOf("/")
            );
        } else {
            baseUrl = getIntent().getStringExtra("url");
        }
    }
}
