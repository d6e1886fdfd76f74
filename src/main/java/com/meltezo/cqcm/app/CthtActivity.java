/*
 * Shows the device name, plays a timed intro sequence and turns a file picker result into a stored
 * path. On creation it asks for read-storage permission without waiting for the answer. After
 * creation it sets the theme, fills two name labels and schedules four animation steps on one
 * Timer, which onDestroy cancels. The picker intent getapk accepts any type and multiple items. A
 * result for request 101 stores the first resolved path under "choosed" in the "file" preferences,
 * or "0" on failure, then finishes in every case.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Timer;
import java.util.Objects;

import unnamed.AppInitializer;
import unnamed.FileUtil;
import unnamed.BaseActivity;
import unnamed.CthtClickHandler;
import unnamed.AnimationTimerTask;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.ThemeUtils;

public class CthtActivity extends BaseActivity {

    /**
     * One background thread runs all scheduled AnimationTimerTask steps in order. A cancelled
     * Timer accepts no new tasks, so startAnimations works only before onDestroy.
     */
    public final Timer timer = new Timer();

    public LinearLayout linear1;
    public LinearLayout linear16;
    public LinearLayout linear15;
    public ImageView imageview11;
    public TextView textview14;
    public LinearLayout linear11;
    public TextView textview10;
    public TextView textview2;
    public ImageView imageview14;

    public final Intent getapk = new Intent(Intent.ACTION_GET_CONTENT);
    public SharedPreferences file;
    public SharedPreferences caidat;

    public final ObjectAnimator obj1 = new ObjectAnimator();
    public final ObjectAnimator obj2 = new ObjectAnimator();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(CthtActivity.this);
        setContentView(R.layout.ctht);
        initialize(savedInstanceState);

        AppInitializer.initialize(CthtActivity.this);
        MobileAds.initialize(CthtActivity.this);
        // Nothing here is gated on the grant; the screen carries on whatever the answer.
        if (ContextCompat.checkSelfPermission(CthtActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(CthtActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1000);
        }
    }

    private void initialize(Bundle savedInstanceState) {
        linear1 = findViewById(R.id.linear1);
        RelativeLayout linear2 = findViewById(R.id.linear2);
        TextView textview1 = findViewById(R.id.textview1);
        LinearLayout linear18 = findViewById(R.id.linear18);
        linear16 = findViewById(R.id.linear16);
        linear15 = findViewById(R.id.linear15);
        LinearLayout linear17 = findViewById(R.id.linear17);
        imageview11 = findViewById(R.id.imageview11);
        textview14 = findViewById(R.id.textview14);
        ImageView imageview12 = findViewById(R.id.imageview12);
        ImageView imageview13 = findViewById(R.id.imageview13);
        LinearLayout linear3 = findViewById(R.id.linear3);
        TextView textview3 = findViewById(R.id.textview3);
        ScrollView vscroll1 = findViewById(R.id.vscroll1);
        LinearLayout linear4 = findViewById(R.id.linear4);
        LinearLayout linear5 = findViewById(R.id.linear5);
        LinearLayout linear6 = findViewById(R.id.linear6);
        LinearLayout linear7 = findViewById(R.id.linear7);
        LinearLayout linear8 = findViewById(R.id.linear8);
        LinearLayout linear9 = findViewById(R.id.linear9);
        LinearLayout linear10 = findViewById(R.id.linear10);
        linear11 = findViewById(R.id.linear11);
        LinearLayout linear12 = findViewById(R.id.linear12);
        LinearLayout linear13 = findViewById(R.id.linear13);
        LinearLayout linear14 = findViewById(R.id.linear14);
        ImageView imageview1 = findViewById(R.id.imageview1);
        TextView textview4 = findViewById(R.id.textview4);
        ImageView imageview2 = findViewById(R.id.imageview2);
        TextView textview5 = findViewById(R.id.textview5);
        ImageView imageview3 = findViewById(R.id.imageview3);
        TextView textview6 = findViewById(R.id.textview6);
        ImageView imageview4 = findViewById(R.id.imageview4);
        TextView textview7 = findViewById(R.id.textview7);
        ImageView imageview5 = findViewById(R.id.imageview5);
        TextView textview8 = findViewById(R.id.textview8);
        ImageView imageview6 = findViewById(R.id.imageview6);
        TextView textview9 = findViewById(R.id.textview9);
        ImageView imageview7 = findViewById(R.id.imageview7);
        textview10 = findViewById(R.id.textview10);
        ImageView imageview8 = findViewById(R.id.imageview8);
        TextView textview11 = findViewById(R.id.textview11);
        ImageView imageview9 = findViewById(R.id.imageview9);
        TextView textview12 = findViewById(R.id.textview12);
        ImageView imageview10 = findViewById(R.id.imageview10);
        TextView textview13 = findViewById(R.id.textview13);
        textview2 = findViewById(R.id.textview2);
        imageview14 = findViewById(R.id.imageview14);
        getapk.setType("*/*");
        getapk.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        file = getSharedPreferences("file", Activity.MODE_PRIVATE);
        caidat = getSharedPreferences("caidat", Activity.MODE_PRIVATE);


        // Both clickable views share CthtClickHandler, told apart by index 0 and 1.
        textview2.setOnClickListener(new CthtClickHandler(this, 0));

        imageview14.setOnClickListener(new CthtClickHandler(this, 1));


    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // linear15 starts hidden; startAnimations hides it again, so the sequence always begins
        // from the same state.
        linear15.setVisibility(View.INVISIBLE);
        if (caidat.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        }
        else {
            ThemeUtils.setLightStatusBar(true, this);
        }

        ThemeUtils.applyPaddingInsetsMode4(linear1);
        // DEVICE_NAME may be missing or unset on some devices or API levels; the model name is the
        // fallback.
        try {
            // requireNonNull turns a null setting into an exception, so the catch fills both
            // labels with Build.MODEL.
            textview10.setText(Objects.requireNonNull(Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME)));
            textview14.setText(Objects.requireNonNull(Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME)));
        } catch (Exception e) {
            textview10.setText(Build.MODEL);
            textview14.setText(Build.MODEL);
        }

        startAnimations();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The animation steps' thread ends with the screen.
        timer.cancel();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 101 is handled; any other code passes through the switch untouched.
        switch (requestCode) {
            case 101:
                // A cancelled pick finishes without writing, so "choosed" keeps its previous
                // value.
                if (resultCode == Activity.RESULT_OK) {
                    final ArrayList<String> tmp = new ArrayList<>();
                    try {
                        if (data != null) {
                            ClipData clipData = data.getClipData();
                            // Multi-select returns ClipData: every item is resolved, but only the
                            // first resolved path is stored.
                            if (clipData != null) {
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    // Build.VERSION.SDK is the API level as a string. On API 33,
                                    // "33" parses to 33.0, which is above P (28), so ThemeUtils
                                    // resolves the URI; API 28 and below use FileUtil.
                                    if (Double.parseDouble(Build.VERSION.SDK) > Build.VERSION_CODES.P) {
                                        tmp.add(ThemeUtils.getFilePathFromUri(getApplicationContext(), item.getUri()));
                                    }
                                    else {
                                        tmp.add(FileUtil.getFilePathFromUri(getApplicationContext(), item.getUri()));
                                    }
                                }
                            } else {
                                // A failure resolving a single-item result is swallowed, leaving
                                // tmp empty so "0" is stored.
                                try {
                                    if (Double.parseDouble(Build.VERSION.SDK) > Build.VERSION_CODES.P) {
                                        tmp.add(ThemeUtils.getFilePathFromUri(getApplicationContext(), data.getData()));
                                    }
                                    else {
                                        tmp.add(FileUtil.getFilePathFromUri(getApplicationContext(), data.getData()));
                                    }
                                } catch (Exception ignored) {}
                            }
                        }
                        if (tmp.size() > 0) {
                            // An empty first path is treated like no selection and stored as "0".
                            if (tmp.get((int) (0)).length() > 0) {
                                file.edit().putString("choosed", tmp.get((int) (0))).commit();
                            } else {
                                file.edit().putString("choosed", "0").commit();
                            }
                        } else {
                            file.edit().putString("choosed", "0").commit();
                        }
                        finish();
                    } catch (Exception e) {
                        // Any exception from the multi-item loop or the writes lands here, stores
                        // "0" and finishes. break then leaves the switch early.
                        file.edit().putString("choosed", "0").commit();
                        finish();
                        break;
                    }
                }
                else {
                    finish();
                }
                break;
        }
    }

    public final void startAnimations() {
        imageview14.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_right_black_style));
        imageview14.setEnabled(false);
        linear15.setVisibility(View.INVISIBLE);
        // Steps 0 to 3 fire at 1250, 1750, 2250 and 2750 ms, 500 ms apart, on the Timer thread
        // rather than the main thread.
        timer.schedule(new AnimationTimerTask(this, 0), 1250);
        timer.schedule(new AnimationTimerTask(this, 1), 1750);
        timer.schedule(new AnimationTimerTask(this, 2), 2250);
        timer.schedule(new AnimationTimerTask(this, 3), 2750);
    }
}
