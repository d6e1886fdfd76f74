package com.meltezo.cqcm.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;

import unnamed.FileUtil;
import unnamed.AppInitializer;
import unnamed.RandomUtils;
import unnamed.ToastUtils;
import unnamed.BaseActivity;
import unnamed.RequestNetwork;
import unnamed.AppState;
import unnamed.StringHelper;
import unnamed.ResultCallback;
import unnamed.ThemeUtils;

public class DownloadActivity extends BaseActivity {

    /**
     * Starts empty and keeps its last letter whenever the random draw matches none of the branches
     * in saveAndLaunch.
     */
    public String fileNamePrefix = "";
    public final Intent launchIntent = new Intent();

    public LinearLayout rootLayout;
    public RequestNetwork downloader;
    public ResultCallback downloadCallback;
    public SharedPreferences qemuPrefs;
    public SharedPreferences settingsPrefs;

    public final void saveAndLaunch(String data) {
        // Random letter prefix for the saved file name
        double rand = RandomUtils.random(10);
        // Draws 0 through 9 map to letters a through j, and any other value leaves the previous
        // prefix in place.
        if (rand == 0)      fileNamePrefix = "a";
        else if (rand == 1) fileNamePrefix = "b";
        else if (rand == 2) fileNamePrefix = "c";
        else if (rand == 3) fileNamePrefix = "d";
        else if (rand == 4) fileNamePrefix = "e";
        else if (rand == 5) fileNamePrefix = "f";
        else if (rand == 6) fileNamePrefix = "g";
        else if (rand == 7) fileNamePrefix = "h";
        else if (rand == 8) fileNamePrefix = "i";
        else if (rand == 9) fileNamePrefix = "j";

        // This must run before the file is written, because the path below is built from this same
        // "filename" entry; for example, prefix "c" with draw 4821 stores "c4821".
        qemuPrefs.edit().putString("filename", fileNamePrefix + String.valueOf((long)(RandomUtils.random(999999)))).commit();

        FileUtil.writeFileText(
            FileUtil.getExternalFilesDirPath(getApplicationContext()) + StringHelper.wrapPref(qemuPrefs, "filename", "", ".json", "/saved/")
,data);

        // Any "py" value containing the character 1 leads to RrestoreActivity, while an empty or
        // other value leads to MainActivity.
        if (settingsPrefs.getString("py", "").contains("1")) {
            launchIntent.setClass(getApplicationContext(), RrestoreActivity.class);
            startActivity(launchIntent);
        } else {
            launchIntent.setClass(getApplicationContext(), MainActivity.class);
            startActivity(launchIntent);
        }
        finish();
    }

    /** Text that opens like JSON but is malformed makes isJsonContainer throw: no JSON object either. */
    private boolean isJsonObject(String text) {
        try {
            return FileUtil.isJsonContainer(text);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public final void applyTheme() {
        // Any non-empty "light" value, whatever its text, counts as light mode.
        boolean isLight = !settingsPrefs.getString("light", "").isEmpty();
        ThemeUtils.setLightStatusBar(isLight, this);
        ThemeUtils.applyPaddingInsetsMode4(rootLayout);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.download);

        rootLayout = findViewById(R.id.linear1);
        LinearLayout innerLayout = findViewById(R.id.linear2);
        LottieAnimationView lottie = findViewById(R.id.lottie1);
        ImageView imageView = findViewById(R.id.imageview1);
        TextView titleText = findViewById(R.id.textview1);

        downloader = new RequestNetwork(this);
        qemuPrefs = getSharedPreferences("qemu", Activity.MODE_PRIVATE);
        // Both preference files must be loaded before applyTheme below, which reads settingsPrefs,
        // and before onPostCreate or saveAndLaunch use them.
        settingsPrefs = getSharedPreferences("caidat", Activity.MODE_PRIVATE);

        downloadCallback = new ResultCallback(this, 7);
        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        applyTheme();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // "url" takes priority, so when it is present the content and vectrasVMId pair is never
        // examined, even if the url is empty.
        if (getIntent().hasExtra("url")) {
            if (!getIntent().getStringExtra("url").isEmpty()) {
                // This is a substring test, not a prefix test, so text with a scheme anywhere in
                // it is fetched, and unlike the other branches this one does not call finish().
                if (getIntent().getStringExtra("url").contains("http://") || getIntent().getStringExtra("url").contains("https://")) {
                    downloader.sendRequest(getIntent().getStringExtra("url"), "meltezo", downloadCallback);
                } else {
                    // Text without a scheme is treated as the data itself.
                    saveAndLaunch(getIntent().getStringExtra("url"));
                }
            } else {
                ToastUtils.showMessage(getApplicationContext(), getString(R.string.no_data_available));
                finish();
            }
        } else if (getIntent().hasExtra("content") && !getIntent().getStringExtra("content").isEmpty()
                && getIntent().hasExtra("vectrasVMId") && !getIntent().getStringExtra("vectrasVMId").isEmpty()) {
            // Content that is not a JSON container, or that makes the check throw, only produces a
            // toast, and the activity still finishes below.
            if (isJsonObject(getIntent().getStringExtra("content"))) {
                // The import is handed over through static fields rather than intent extras, so
                // RrestoreActivity must read them from AppState.
                AppState.pendingImport = true;
                AppState.pendingContent = getIntent().getStringExtra("content");
                AppState.pendingVmId = getIntent().getStringExtra("vectrasVMId");
                Intent intent = new Intent();
                // If RrestoreActivity is already running, it is brought forward instead of a
                // second copy being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.setClass(DownloadActivity.this, RrestoreActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.showMessage(getApplicationContext(), getString(R.string.no_data_available));
            }
            finish();
        } else {
            ToastUtils.showMessage(getApplicationContext(), getString(R.string.no_data_available));
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 triggers a restyle after the permission result.
        if (requestCode == 1000) {
            applyTheme();
        }
    }
}
