/*
 * Shows one text field prefilled from the "path" extra, with confirm and cancel buttons handled by
 * CpathClickHandler indices 0 and 1. The optional "type" extra turns the same layout into a
 * quick-edit view without a confirm button, or a custom-command prompt. Backing out writes "1"
 * under "huy" in the "file" preferences before closing. The static confirmed flag is cleared on
 * every creation.
 */
package com.meltezo.cqcm.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import unnamed.AppInitializer;
import unnamed.BaseActivity;
import android.window.OnBackInvokedDispatcher;
import unnamed.BackInvokedHandler;
import unnamed.CpathClickHandler;
import unnamed.ThemeUtils;

public class CpathActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances and outlives any one screen. onCreate resets it to
     * false as its last step.
     */
    public static boolean confirmed = false;

    public LinearLayout linear1;
    public ImageView sdcardbtn;
    public TextView textview1;
    public ImageView confirmbtn;
    public ImageView cancelbtn;
    public EditText path;

    public SharedPreferences file;
    public SharedPreferences caidat;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(CpathActivity.this);
        setContentView(R.layout.cpath);

        initialize(savedInstanceState);

        AppInitializer.initialize(CpathActivity.this);
        MobileAds.initialize(CpathActivity.this);
        // Any non-empty "light" value in caidat passes true to setLightStatusBar; a missing key
        // passes false.
        if (caidat.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, CpathActivity.this);
        }
        else {
            ThemeUtils.setLightStatusBar(true, CpathActivity.this);
        }

        ThemeUtils.applyPaddingInsetsMode4(linear1);
        // A missing "path" extra yields null, which leaves the field empty.
        path.setText(getIntent().getStringExtra("path"));
        // "readonly" turns the screen into a quick editor with no confirm button; "customcommand"
        // only relabels it. Any other type keeps the path layout.
        if (getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equals("readonly")) {
                confirmbtn.setVisibility(View.GONE);
                textview1.setText(getString(R.string.quick_edit));
                path.setHint(getString(R.string.content));
                sdcardbtn.setImageResource(R.drawable.note48);
            }
            else if (getIntent().getStringExtra("type").equals("customcommand")) {
                textview1.setText(getString(R.string.custom_command));
                path.setHint(getString(R.string.enter_custom_command_here));
            }
        }
        path.requestFocus();
        path.requestFocus();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Register the OnBackInvokedCallback
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackInvokedHandler(this, 2));
        }
        confirmed = false;
    }

    private void initialize(Bundle savedInstanceState) {
        linear1 = findViewById(R.id.linear1);
        LinearLayout linear2 = findViewById(R.id.linear2);
        ScrollView vscroll1 = findViewById(R.id.vscroll1);
        sdcardbtn = findViewById(R.id.imageview1);
        textview1 = findViewById(R.id.textview1);
        confirmbtn = findViewById(R.id.imageview2);
        cancelbtn = findViewById(R.id.imageview3);
        path = findViewById(R.id.edittext1);
        file = getSharedPreferences("file", Activity.MODE_PRIVATE);
        caidat = getSharedPreferences("caidat", Activity.MODE_PRIVATE);

        confirmbtn.setOnClickListener(new CpathClickHandler(this, 0));

        cancelbtn.setOnClickListener(new CpathClickHandler(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // commit stores the cancel marker synchronously, so it is written before finish runs.
        file.edit().putString("huy", "1").commit();
        path.setEnabled(false);
        path.setEnabled(true);
        finish();
    }
}
