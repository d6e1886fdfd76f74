/*
 * Sets up a screen of four tappable rows, privacyRow, termsRow, acceptRow and declineRow, all
 * served by one PptosClickListener class that holds this activity. It then initializes
 * AppInitializer and the Mobile Ads SDK, picks the status-bar style from the "light" key in
 * "caidat" and pads the root layout. The rows and settingsPrefs are kept in fields; the other
 * views are looked up but only held in locals.
 */
package com.meltezo.cqcm.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.PptosClickListener;
import unnamed.ThemeUtils;

public class PptosActivity extends BaseActivity {
    public LinearLayout rootLayout;
    public LinearLayout privacyRow;
    public LinearLayout termsRow;
    public LinearLayout acceptRow;
    public LinearLayout declineRow;
    public SharedPreferences settingsPrefs;
    public static final int defaultValue = 0;
    public final Intent launchIntent = new Intent();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.pptos);

        rootLayout = findViewById(R.id.linear1);
        LinearLayout linear10 = findViewById(R.id.linear10);
        LinearLayout linear9 = findViewById(R.id.linear9);
        LinearLayout linear8 = findViewById(R.id.linear8);
        ImageView imageView7 = findViewById(R.id.imageview7);
        TextView textView8 = findViewById(R.id.textview8);
        ImageView imageView6 = findViewById(R.id.imageview6);
        TextView textView1 = findViewById(R.id.textview1);
        TextView selectTextView = findViewById(R.id.textview5);
        LinearLayout linear5 = findViewById(R.id.linear5);
        privacyRow = findViewById(R.id.linear7);
        termsRow = findViewById(R.id.linear6);
        ImageView imageView5 = findViewById(R.id.imageview5);
        TextView textView7 = findViewById(R.id.textview7);
        ImageView imageView4 = findViewById(R.id.imageview4);
        TextView textView6 = findViewById(R.id.textview6);
        acceptRow = findViewById(R.id.linear11);
        LinearLayout linear12 = findViewById(R.id.linear12);
        declineRow = findViewById(R.id.linear2);
        TextView textView9 = findViewById(R.id.textview9);
        TextView textView2 = findViewById(R.id.textview2);
        
        // Mode 0 is Context.MODE_PRIVATE; this is the same "caidat" file that MainActivity writes
        // to.
        settingsPrefs = getSharedPreferences("caidat", 0);

        // The integer code is the only difference between the four listeners: privacyRow 0,
        // termsRow 1, acceptRow 2, declineRow 3. Changing one changes which branch of the shared
        // listener a row reaches.
        privacyRow.setOnClickListener(new PptosClickListener(this, 0));
        termsRow.setOnClickListener(new PptosClickListener(this, 1));
        acceptRow.setOnClickListener(new PptosClickListener(this, 2));
        declineRow.setOnClickListener(new PptosClickListener(this, 3));

        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        // An empty or absent "light" value gives false; any stored text gives true.
        if (settingsPrefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        } else {
            ThemeUtils.setLightStatusBar(true, this);
        }

        // The root is padded by the system bars' insets, since the screen draws behind them.
        ThemeUtils.applyPaddingInsetsMode4(rootLayout);
    }
}
