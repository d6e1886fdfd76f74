/*
 * Sets up the inqemu screen and gives its decrease and increase buttons InqemuClickListener
 * instances that differ only by the codes 0 and 1. It then styles the status bar and insets from
 * the "caidat" preferences. The two public styling methods paint a given view with a rounded
 * background, white when the "light" setting is non-empty and black otherwise, and differ only in
 * which half of the radius array is larger.
 */
package com.meltezo.cqcm.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.WeakHashMap;

import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.InqemuClickListener;
import unnamed.InsetsListener;
import unnamed.ThemeUtils;
import androidx.core.view.ViewCompat;
import unnamed.ViewStyler;

public class InqemuActivity extends BaseActivity {

    /**
     * These views are held as fields so they stay reachable after onCreate returns, while the
     * other views looked up there are locals.
     */
    public LinearLayout bodyLayout;
    public LinearLayout insetsLayout;
    public TextView decreaseButton;
    public TextView valueText;
    public TextView increaseButton;
    public SharedPreferences settingsPrefs;

    public void _bbotrontren(final View _view) {
        if (!settingsPrefs.getString("light", "").isEmpty()) {
            GradientDrawable bg = new GradientDrawable();
            // The first four radius values are 20 and the last four are 10, the mirror of
            // _botronduoi.
            ViewStyler.applyRoundedBackground(bg, new float[]{20, 20, 20, 20, 10, 10, 10, 10}, "#ffffff", _view, bg);
        } else {
            GradientDrawable bg = new GradientDrawable();
            ViewStyler.applyRoundedBackground(bg, new float[]{20, 20, 20, 20, 10, 10, 10, 10}, "#000000", _view, bg);
        }
    }

    public void _botronduoi(final View _view) {
        if (!settingsPrefs.getString("light", "").isEmpty()) {
            GradientDrawable bg = new GradientDrawable();
            // Here the first four values are 10 and the last four are 20.
            ViewStyler.applyRoundedBackground(bg, new float[]{10, 10, 10, 10, 20, 20, 20, 20}, "#ffffff", _view, bg);
        } else {
            GradientDrawable bg = new GradientDrawable();
            ViewStyler.applyRoundedBackground(bg, new float[]{10, 10, 10, 10, 20, 20, 20, 20}, "#000000", _view, bg);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.inqemu);

        LinearLayout rootView = findViewById(R.id.linear1);
        ScrollView scrollView = findViewById(R.id.vscroll1);
        bodyLayout = findViewById(R.id.linear2);
        insetsLayout = findViewById(R.id.linear3);
        TextView hintText = findViewById(R.id.textview2);
        LinearLayout actionLayout = findViewById(R.id.linear4);
        TextView skipButton = findViewById(R.id.textview5);
        LinearLayout actionLayout2 = findViewById(R.id.linear5);
        ImageView imageView = findViewById(R.id.imageview1);
        TextView titleText = findViewById(R.id.textview1);
        TextView labelText = findViewById(R.id.textview3);
        decreaseButton = findViewById(R.id.textview4);
        TextView confirmButton = findViewById(R.id.textview6);
        LinearLayout inputLayout = findViewById(R.id.linear6);
        valueText = findViewById(R.id.textview7);
        increaseButton = findViewById(R.id.textview8);

        settingsPrefs = getSharedPreferences("caidat", Activity.MODE_PRIVATE);

        // The second argument is the only difference between these two listeners.
        decreaseButton.setOnClickListener(new InqemuClickListener(this, 0));
        increaseButton.setOnClickListener(new InqemuClickListener(this, 1));

        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        // Theme
        if (settingsPrefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        } else {
            ThemeUtils.setLightStatusBar(true, this);
        }
        // Padding insets go to bodyLayout, while the window-insets listener is attached to a
        // different view, insetsLayout.
        ThemeUtils.applyPaddingInsetsMode4(bodyLayout);
        InsetsListener listener = new InsetsListener(2);
        ViewCompat.setOnApplyWindowInsetsListener(insetsLayout, listener);
    }
}
