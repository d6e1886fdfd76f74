/*
 * Drives the home screen for saved virtual machine setups: it lists the JSON files in the saved
 * folder, loads one into qemuPrefs and opens CqemutActivity, or offers removal when loading fails.
 * onCreate binds views and numbered handlers, then saveCurrentConfig records the version code,
 * writes the current setup once and builds the list; onPostCreate compares that code with stored
 * values. onResume rebuilds the list, decides whether to show the banner ad and consumes any
 * import waiting in AppState. restoreConfig and refreshSavedList share configMap, and launchIntent
 * keeps its extras between launches.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import unnamed.SavedConfigAdapter;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.DialogUtils;
import unnamed.StringHelper;
import unnamed.AppState;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.BaseActivity;
import unnamed.DialogAction;
import unnamed.ContextAction;
import unnamed.LongClickHandler;
import unnamed.FileUtil;
import unnamed.NetworkUtils;
import unnamed.ActivityAdListener;
import unnamed.NumberFormatter;
import unnamed.ClickHandler;
import unnamed.ThemeUtils;
import unnamed.ResultHandler;
import unnamed.AppInitializer;
import unnamed.RandomUtils;
import unnamed.PanelTimerTask;

import unnamed.ElephantServiceConnection;


import unnamed.InputWatcher;
import unnamed.DialogClickListener;
import android.window.OnBackInvokedDispatcher;
import unnamed.DialogCancelListener;
import unnamed.BackInvokedHandler;
import unnamed.ViewStyler;
import com.google.gson.Gson;

/**
 * Keeps the screen's state in public fields next to the views, and every handler object built in
 * onCreate receives this activity, so those handlers can read and change the fields.
 */
public class RrestoreActivity extends BaseActivity {

    public static final int defaultFlag = 0;

    /**
     * Runs the PanelTimerTask that animatePanel schedules 250 ms after each animation starts;
     * onDestroy cancels it, and java.util.Timer then throws IllegalStateException on any later
     * schedule call.
     */
    public final Timer panelTimer = new Timer();

    /**
     * Cursor for refreshSavedList's backward walk over savedFiles, kept as a double and cast to
     * int for each get; after a full pass it sits at -1.
     */
    public double fileIndex = 0.0;

    /**
     * Raw map filled by Gson; restoreConfig replaces it with the setup being applied, and
     * refreshSavedList reuses it for each listed file and clears it after a good read, so its
     * contents depend on which of the two ran last.
     */
    public HashMap configMap = new HashMap<>();
    public String newName = "";
    /**
     * True while the new-VM panel is open; onBackPressed checks it after renameOpen and closes
     * that panel instead of leaving the screen.
     */
    public boolean newVmOpen = false;
    /**
     * Set by restoreConfig: false only when every step up to migrateLegacySettings finished, true
     * after any exception in between.
     */
    public boolean restoreFailed = false;
    /**
     * Setup text that saveCurrentConfig builds pair by pair and writes to the saved folder on the
     * first run.
     */
    public String configJson = "";
    /**
     * True while the rename panel is open; onBackPressed closes this panel before it looks at
     * newVmOpen.
     */
    public boolean renameOpen = false;
    public String unusedLabel = "";
    public double pendingValue = 0.0;
    /**
     * Picks the texts in showRemoveDialog: 0 gives the plain removal title and message, 1 the
     * corrupted-data message, 2 the unsupported-format message, and any other value the problem
     * title with the plain message. restoreConfig sets 1 before showing it.
     */
    public double errorType = 0.0;
    public String unusedText = "";
    /**
     * Installed version code read in onPostCreate, only when "vercmd" is set; it stays 0 if the
     * package lookup fails, and then any positive "vercmd" keeps the update icon visible.
     */
    public double installedVersion = 0.0;
    public boolean aarch64Selected = false;
    /**
     * Version code read by saveCurrentConfig; onPostCreate writes it to "vercode" as a whole
     * number, so 702.0 is stored as "702".
     */
    public double currentVersionCode = 0.0;

    public LinearLayout rootLayout;
    public LinearLayout homeLayout;
    public LinearLayout newVmPanel;
    public ImageView adIcon;
    public TextView noticeText;
    public TextView blankSetupText;
    public LinearLayout footerLayout;
    public TextView presetTitle;
    public ScrollView presetScroll;
    public TextView createText;
    public TextView cancelText;
    public TextView x86Text;
    public TextView arm64Text;
    public LinearLayout selectWin11Layout;
    public LinearLayout selectWin11VirtioLayout;
    public LinearLayout win11LegacyLayout;
    public LinearLayout optionCardFour;
    public LinearLayout optionCardFive;
    public LinearLayout optionCardSix;
    public LinearLayout optionCardSeven;
    public LinearLayout optionCardEight;
    public LinearLayout optionCardNine;
    public LinearLayout optionCardTen;
    public LinearLayout optionCardEleven;
    public EditText renameInput;
    public TextView errorText;
    public TextView renameText;
    public TextView renameCancelText;
    public EditText newVmNameInput;

    /**
     * Becomes true after the first refreshSavedList, so the fall-down layout animation is attached
     * only once per activity instance.
     */
    public boolean listAnimated = false;

    public HashMap unusedMap = new HashMap<>();

    public String lastName = "";
    public String lastPath = "";

    /**
     * Raw paths from the saved folder, refilled by FileUtil.listDirectoryPaths on each refresh.
     */
    public final ArrayList savedFiles = new ArrayList<>();
    /**
     * The five lists from here on are parallel: each pass over a file adds one map to each, always
     * under key "a", in the backward order of the walk over savedFiles. This one holds the path
     * and is the list handed to SavedConfigAdapter.
     */
    public final java.util.ArrayList itemEntries = new java.util.ArrayList<>();
    /**
     * Display name per row: the setup's "name", the stored "name" for an unreadable file named
     * like "filename", or the literal "Error" or "Unknown".
     */
    public final java.util.ArrayList nameEntries = new java.util.ArrayList<>();
    /**
     * Row status: "0" read fine, "1" not readable as a setup, "2" not an existing .json file, "3"
     * not readable but named like the current "filename".
     */
    public final java.util.ArrayList statusEntries = new java.util.ArrayList<>();
    /**
     * Architecture per row from the file's "architecture" key, or an empty string when the key is
     * absent or the file could not be read.
     */
    public final java.util.ArrayList archEntries = new java.util.ArrayList<>();
    /**
     * Per row "1" when the path contains the current "filename" preference, otherwise empty; with
     * "filename" empty every row gets an empty value.
     */
    public final java.util.ArrayList matchEntries = new java.util.ArrayList<>();

    public RecyclerView savedList;
    public LinearLayout newVmCard;
    public LinearLayout continueCard;

    /**
     * Shared intent for WelcomeActivity and CqemutActivity; extras put on it stay for later
     * launches unless cleared, as restoreConfig does for three of them.
     */
    public final Intent launchIntent = new Intent();
    /**
     * One animator shared by every animatePanel mode; each call resets its target, property,
     * values, duration and interpolator before starting.
     */
    public final ObjectAnimator panelAnimator = new ObjectAnimator();
    public final ObjectAnimator slideAnimator = new ObjectAnimator();
    public final Intent editIntent = new Intent();
    public final Intent spareIntent = new Intent();

    /**
     * Registered while the activity object is constructed, which meets the rule that result
     * launchers must be registered before the activity starts; the picked content Uri goes to
     * ResultHandler with code 0.
     */
    public final ActivityResultLauncher importLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new ResultHandler(this, 0));

    /**
     * The setup being edited, stored as strings under keys such as "cpu" and "hda"; restoreConfig
     * overwrites it, the migrate methods rewrite some values in place, and saveCurrentConfig reads
     * it.
     */
    public SharedPreferences qemuPrefs;
    /**
     * App settings from the "caidat" file; onResume opens the same file again by name as s and s2,
     * and getSharedPreferences returns one shared instance per name, so all three see the same
     * values.
     */
    public SharedPreferences settingsPrefs;

    public AlertDialog.Builder dialogBuilder;

    public AdView adView;
    public ImageView tipsIcon;
    public ImageView playStoreIcon;
    public ImageView importIcon;
    public ImageView updateIcon;
    public LinearLayout renamePanel;
    public ImageView settingsIcon;
    public ImageView anbuOneIcon;
    public ImageView shareIcon;
    public ImageView actionIcon;
    public TextView actionLabel;
    public CircleImageView avatarImage;

    /**
     * Registered only on the first saveCurrentConfig call, which runs inside onCreate; later calls
     * find it non-null and return early, since registering after the activity has started throws
     * IllegalStateException.
     */
    public ActivityResultLauncher backLauncher;

    // Sinh chuỗi ngẫu nhiên dạng UUID (8-4-4-4-12 ký tự hex)
    public static String generateUuid() {
        String partFive = "";
        int index = 0;
        String partOne = "";
        // Each pass appends one randomHexChar result; the loop counts 8, 4, 4, 4 and 12 set the
        // group lengths, so the id holds 32 random characters plus four hyphens.
        for (int i = 0; i < 8; i++) {
            partOne = ViewStyler.newBuilder(partOne).append(randomHexChar()).toString();
        }
        String partTwo = "";
        for (int i = 0; i < 4; i++) {
            partTwo = ViewStyler.newBuilder(partTwo).append(randomHexChar()).toString();
        }
        String partThree = "";
        for (int i = 0; i < 4; i++) {
            partThree = ViewStyler.newBuilder(partThree).append(randomHexChar()).toString();
        }
        String partFour = "";
        for (int i = 0; i < 4; i++) {
            partFour = ViewStyler.newBuilder(partFour).append(randomHexChar()).toString();
        }
        for (; index < 12; index++) {
            partFive = ViewStyler.newBuilder(partFive).append(randomHexChar()).toString();
        }
        // The builder already holds the first three groups joined by hyphens; joinTo receives the
        // remaining separators and the last two groups in order.
        return StringHelper.joinTo(new StringBuilder().append(partOne).append("-").append(partTwo).append("-")
                .append(partThree), "-", partFour, "-", partFive);
    }

    /**
     * Returns one character as a string: the text of RandomUtils.random(9) when random(1) gives 0,
     * otherwise a letter chosen by n, where 0 to 24 map to "a" through "y" and any other n falls
     * through to "z".
     */
    public static String randomAlphanumeric() {
        if (RandomUtils.random(1) == 0) {
            return String.valueOf(RandomUtils.random(9));
        }
        int n = RandomUtils.random(25);
        if (n == 0) {
            return "a";
        }
        if (n == 1) {
            return "b";
        }
        if (n == 2) {
            return "c";
        }
        if (n == 3) {
            return "d";
        }
        if (n == 4) {
            return "e";
        }
        if (n == 5) {
            return "f";
        }
        if (n == 6) {
            return "g";
        }
        if (n == 7) {
            return "h";
        }
        if (n == 8) {
            return "i";
        }
        if (n == 9) {
            return "j";
        }
        if (n == 10) {
            return "k";
        }
        if (n == 11) {
            return "l";
        }
        if (n == 12) {
            return "m";
        }
        if (n == 13) {
            return "n";
        }
        if (n == 14) {
            return "o";
        }
        if (n == 15) {
            return "p";
        }
        if (n == 16) {
            return "q";
        }
        if (n == 17) {
            return "r";
        }
        if (n == 18) {
            return "s";
        }
        if (n == 19) {
            return "t";
        }
        if (n == 20) {
            return "u";
        }
        if (n == 21) {
            return "v";
        }
        if (n == 22) {
            return "w";
        }
        if (n == 23) {
            return "x";
        }
        if (n == 24) {
            return "y";
        }
        return "z";
    }

    /**
     * Returns one hex-style character: when random(2) gives 0, n from 0 to 4 maps to "a" through
     * "e" and any other n gives "f"; otherwise the text of random(9). generateUuid calls it once
     * per character.
     */
    public static String randomHexChar() {
        if (RandomUtils.random(2) == 0) {
            int n = RandomUtils.random(5);
            if (n == 0) {
                return "a";
            }
            if (n == 1) {
                return "b";
            }
            if (n == 2) {
                return "c";
            }
            if (n == 3) {
                return "d";
            }
            if (n == 4) {
                return "e";
            }
            return "f";
        }
        return String.valueOf(RandomUtils.random(9));
    }

    /**
     * Binds the views, attaches the numbered handlers and then calls saveCurrentConfig, which
     * reads several of the views and both preference files bound here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);

        setContentView(R.layout.rrestore);

        rootLayout = findViewById(R.id.linearall);
        homeLayout = findViewById(R.id.linear1);
        newVmPanel = findViewById(R.id.linear5);
        renamePanel = findViewById(R.id.linear10);
        LinearLayout slideRootLayout = findViewById(R.id.linear8);
        LinearLayout buttonRow = findViewById(R.id.linear3);
        ConstraintLayout titleBarLayout = findViewById(R.id.linear4);
        adView = findViewById(R.id.adview1);
        adIcon = findViewById(R.id.imageview23);
        TextView appNameText = findViewById(R.id.textview8);
        tipsIcon = findViewById(R.id.imageview18);
        playStoreIcon = findViewById(R.id.imageview19);
        importIcon = findViewById(R.id.imageviewimport);
        updateIcon = findViewById(R.id.imageview11);
        savedList = findViewById(R.id.recyclerview1);
        LinearLayout savedHeader = findViewById(R.id.linear7);
        ImageView folderIcon = findViewById(R.id.imageview2);
        TextView savedListTitle = findViewById(R.id.textview7);
        newVmCard = findViewById(R.id.linear12);
        LinearLayout cardRow = findViewById(R.id.linear29);
        continueCard = findViewById(R.id.linear26);
        LinearLayout accountRow = findViewById(R.id.linear13);
        TextView newVmText = findViewById(R.id.textview3);
        avatarImage = findViewById(R.id.circleimageview1);
        LinearLayout iconRow = findViewById(R.id.linear30);
        settingsIcon = findViewById(R.id.imageview3);
        anbuOneIcon = findViewById(R.id.imageview15);
        shareIcon = findViewById(R.id.imageview17);
        actionIcon = findViewById(R.id.imageview16);
        actionLabel = findViewById(R.id.textview2);
        LinearLayout searchLayout = findViewById(R.id.linear6);
        newVmNameInput = findViewById(R.id.edittext1);
        noticeText = findViewById(R.id.textview13);
        blankSetupText = findViewById(R.id.textview23);
        footerLayout = findViewById(R.id.linear22);
        presetTitle = findViewById(R.id.textview15);
        presetScroll = findViewById(R.id.vscroll1);
        TextView newVmTitle = findViewById(R.id.textview4);
        createText = findViewById(R.id.textview6);
        cancelText = findViewById(R.id.textview5);
        LinearLayout archRow = findViewById(R.id.linear23);
        x86Text = findViewById(R.id.textview24);
        arm64Text = findViewById(R.id.textview25);
        LinearLayout win11Container = findViewById(R.id.linear14);
        selectWin11Layout = findViewById(R.id.linearselectwin11);
        selectWin11VirtioLayout = findViewById(R.id.linearselectwin11virtio);
        win11LegacyLayout = findViewById(R.id.linear15);
        optionCardFour = findViewById(R.id.linear21);
        optionCardFive = findViewById(R.id.linear25);
        optionCardSix = findViewById(R.id.linear16);
        optionCardSeven = findViewById(R.id.linear24);
        optionCardEight = findViewById(R.id.linear17);
        optionCardNine = findViewById(R.id.linear18);
        optionCardTen = findViewById(R.id.linear19);
        optionCardEleven = findViewById(R.id.linear20);
        ImageView linuxIcon = findViewById(R.id.imageview22);
        TextView linuxLabel = findViewById(R.id.textview36);
        ImageView windows98Icon = findViewById(R.id.imageview21);
        TextView windows98Label = findViewById(R.id.textview35);
        ImageView windows2kxpIcon = findViewById(R.id.imageview4);
        TextView windows2kxpLabel = findViewById(R.id.textview16);
        ImageView windows7Icon = findViewById(R.id.imageview10);
        TextView windows7Label = findViewById(R.id.textview22);
        ImageView windows7sp1Icon = findViewById(R.id.imageview13);
        TextView windows7sp1Label = findViewById(R.id.textview33);
        ImageView windows10Icon = findViewById(R.id.imageview5);
        TextView windows10Label = findViewById(R.id.textview17);
        ImageView windows10virtioIcon = findViewById(R.id.imageview12);
        TextView windows10virtioLabel = findViewById(R.id.textview32);
        ImageView windows11Icon = findViewById(R.id.imageview6);
        TextView windows11Label = findViewById(R.id.textview18);
        ImageView windows11virtioIcon = findViewById(R.id.imageview7);
        TextView windows11virtioLabel = findViewById(R.id.textview19);
        ImageView windows11legacyIcon = findViewById(R.id.imageview8);
        TextView windows11legacyLabel = findViewById(R.id.textview20);
        ImageView windows11legacyvirtioIcon = findViewById(R.id.imageview9);
        TextView windows11legacyvirtioLabel = findViewById(R.id.textview21);
        LinearLayout renameCard = findViewById(R.id.linear11);
        renameInput = findViewById(R.id.edittext2);
        errorText = findViewById(R.id.textview14);
        TextView renameTextView = findViewById(R.id.textview10);
        renameText = findViewById(R.id.textview11);
        renameCancelText = findViewById(R.id.textview12);
        // Both preference fields must be set here, since onPostCreate and onResume read
        // settingsPrefs as their first real step.
        qemuPrefs = getSharedPreferences("qemu", MODE_PRIVATE);
        new AlertDialog.Builder(this);
        settingsPrefs = getSharedPreferences("caidat", MODE_PRIVATE);
        dialogBuilder = new AlertDialog.Builder(this);
        new AlertDialog.Builder(this);

        // ActivityAdListener code 2 receives this activity; whether the ad view is shown is
        // decided later, in onResume.
        adView.setAdListener(new ActivityAdListener(
                this, 2));

        // Every ClickHandler gets this activity plus an integer code; the 26 codes used in this
        // method, 0 through 25, each appear exactly once, so no two views share a code.
        tipsIcon.setOnClickListener(new ClickHandler(
                this, 18));
        playStoreIcon.setOnClickListener(new ClickHandler(
                this, 3));
        importIcon.setOnClickListener(new ClickHandler(
                this, 11));
        updateIcon.setOnClickListener(new ClickHandler(
                this, 12));
        newVmCard.setOnClickListener(new ClickHandler(
                this, 13));
        continueCard.setOnClickListener(new ClickHandler(
                this, 14));
        settingsIcon.setOnClickListener(new ClickHandler(
                this, 15));
        // The same icon carries both a long-click handler with code 1 and a click handler with
        // code 16.
        anbuOneIcon.setOnLongClickListener(new LongClickHandler(
                this, 1));
        anbuOneIcon.setOnClickListener(new ClickHandler(
                this, 16));
        shareIcon.setOnClickListener(new ClickHandler(
                this, 17));
        // InputWatcher code 0 watches the new-VM name field, and code 1, further down, watches the
        // rename field.
        newVmNameInput.addTextChangedListener(new InputWatcher(
                this, 0));
        createText.setOnClickListener(new ClickHandler(
                this, 19));
        cancelText.setOnClickListener(new ClickHandler(
                this, 20));
        x86Text.setOnClickListener(new ClickHandler(
                this, 21));
        arm64Text.setOnClickListener(new ClickHandler(
                this, 22));
        selectWin11Layout.setOnClickListener(new ClickHandler(
                this, 23));
        selectWin11VirtioLayout.setOnClickListener(new ClickHandler(
                this, 24));
        win11LegacyLayout.setOnClickListener(new ClickHandler(
                this, 25));
        optionCardFour.setOnClickListener(new ClickHandler(
                this, 0));
        optionCardFive.setOnClickListener(new ClickHandler(
                this, 1));
        optionCardSix.setOnClickListener(new ClickHandler(
                this, 2));
        optionCardSeven.setOnClickListener(new ClickHandler(
                this, 4));
        optionCardEight.setOnClickListener(new ClickHandler(
                this, 5));
        optionCardNine.setOnClickListener(new ClickHandler(
                this, 6));
        optionCardTen.setOnClickListener(new ClickHandler(
                this, 7));
        optionCardEleven.setOnClickListener(new ClickHandler(
                this, 8));
        renameInput.addTextChangedListener(new InputWatcher(
                this, 1));
        renameText.setOnClickListener(new ClickHandler(
                this, 9));
        renameCancelText.setOnClickListener(new ClickHandler(
                this, 10));

        // saveCurrentConfig stays last because it uses settingsPrefs, qemuPrefs, avatarImage,
        // newVmNameInput and savedList, all bound above.
        AppInitializer.initialize(this);
        MobileAds.initialize(this);
        saveCurrentConfig();
    }

    /**
     * Releases the banner ad and cancels panelTimer, which drops any PanelTimerTask still waiting
     * from animatePanel.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdView baseView = adView;
        if (baseView != null) {
            baseView.destroy();
        }
        panelTimer.cancel();
    }

    /**
     * Pauses the banner ad while the screen is not in the foreground; the null check covers a
     * layout where the ad view was not found.
     */
    @Override
    public final void onPause() {
        super.onPause();
        AdView baseView = adView;
        if (baseView != null) {
            baseView.pause();
        }
    }

    /**
     * Runs after onCreate, so it sees the currentVersionCode stored by saveCurrentConfig; it sets
     * status bar style and insets, hides the notice and error texts, marks both panels closed, and
     * handles the update icon and the welcome screen.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Any non-empty "light" value counts as on, the same test _bbotrontren and _botronduoi use
        // to choose a white fill.
        if (settingsPrefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        } else {
            ThemeUtils.setLightStatusBar(true, this);
        }
        ThemeUtils.applyPaddingInsetsMode4(rootLayout);
        presetScroll.setVerticalScrollBarEnabled(false);

        noticeText.setVisibility(View.GONE);

        errorText.setVisibility(View.GONE);
        newVmOpen = false;

        renameOpen = false;
        // Gives win11LegacyLayout its gradient border; _bstroke20 picks the stroke color by API
        // level.
        _bstroke20(win11LegacyLayout);

        // Ẩn nút cập nhật nếu không có phiên bản mới hơn
        if (!settingsPrefs.getString("vercmd", "").isEmpty()) {
            // Reads the installed version code into installedVersion; on failure the exception
            // text is toasted and installedVersion keeps its previous value, 0 on a fresh
            // instance.
            try {
                PackageInfo mPackageInfo = getPackageManager().getPackageInfo(
                        "com.meltezo.cqcm.app", PackageManager.GET_ACTIVITIES);
                String mVersionName = mPackageInfo.versionName;
                int mVersionCode = mPackageInfo.versionCode;
                installedVersion = mVersionCode;

            } catch (Exception e) {
                String mException = e.toString();
                Toast.makeText(
                        getApplicationContext(), mException, Toast.LENGTH_SHORT).show();
            }

            // The update icon stays only when installedVersion is below "vercmd": with 700
            // installed, "701" keeps it, while "700" or "699" hides it. "vercmd" must parse as a
            // number, or parseDouble throws here.
            if (!(installedVersion < Double.parseDouble(settingsPrefs.getString("vercmd", "")))) {
                updateIcon.setVisibility(View.GONE);
            }

            // Sets "di" to "1" only when "vercmd" is strictly below the installed code, so with
            // 700 installed "699" gives "1" while "700" and "701" give an empty string.
            if (Double.parseDouble(settingsPrefs.getString("vercmd", "")) < installedVersion) {
                ViewStyler.putString(settingsPrefs, "di", "1");

            } else {
                ViewStyler.putString(settingsPrefs, "di", "");
            }

        } else {
            // With no "vercmd" stored the update icon is hidden and "di" is left as it was.
            updateIcon.setVisibility(View.GONE);
        }

        // Opens WelcomeActivity once per version: the stored "vercode" is compared with
        // currentVersionCode cast to long, so a first launch with no value or any version change
        // triggers it, and commit writes the new value synchronously before the launch.
        if (!settingsPrefs.getString("vercode", "").equals(String.valueOf((long) (currentVersionCode)))) {
            settingsPrefs.edit().putString("vercode", String.valueOf((long) (currentVersionCode))).commit();

            launchIntent.setClass(getApplicationContext(), WelcomeActivity.class);
            startActivity(launchIntent);
        }
    }

    /**
     * Request code 1000 reruns saveCurrentConfig whatever the grant results are; other codes only
     * reach the superclass.
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            saveCurrentConfig();
        }
    }

    /**
     * Rebuilds the list every time the screen returns, then settles ad visibility, several icon
     * and format settings, and any import waiting in AppState.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Reloaded from resources on every resume, so these shared labels follow the current
        // configuration's language.
        NumberFormatter.noneText = getString(R.string.none);
        NumberFormatter.newText = getString(R.string.textnew);
        refreshSavedList();

        SharedPreferences s = this.getSharedPreferences("caidat", Context.MODE_PRIVATE);

        // playStoreInstall becomes true only when the named package reports the expected installer
        // and DialogUtils.hasSignature accepts its signing fingerprint.
        boolean playStoreInstall = false;
        try {
            // getInstallerPackageName throws when the package is not installed, and a null
            // installer fails on equals; both land in the catch and count as false.
            if (getPackageManager().getInstallerPackageName("com.meltezo.one").equals("com.android.vending")) {
                String expectedSha = "CD:2A:8E:24:C4:36:EB:FB:26:65:CC:AC:18:1D:7F:81:BD:5B:2D:08:A3:D8:7F:C6:11:89:11:F1:81:16:D0:7D";
                playStoreInstall = DialogUtils.hasSignature(this, "com.meltezo.one", expectedSha);
            }
        } catch (Exception e) {
            playStoreInstall = false;
        }

        // A match stores "anbuione" as "1"; otherwise a second package is checked by signature
        // and, if it passes, a service inside it is bound.
        if (playStoreInstall) {
            s.edit().putString("anbuione", "1").apply();
        } else {
            SharedPreferences s2 = this.getSharedPreferences("caidat", Context.MODE_PRIVATE);
            String expectedSha = "00:BC:A6:C2:1C:BC:DC:3F:02:E9:3A:BC:71:E9:ED:67:BD:57:51:82:62:FC:C1:84:EB:58:34:F8:37:42:F8:C3";
            if (DialogUtils.hasSignature(this, "com.meltezo.app", expectedSha)) {
                // The one-element array is filled right after the connection is constructed, so
                // ElephantServiceConnection can reach its own instance through the array it was
                // given.
                ServiceConnection[] connRef = new ServiceConnection[1];
                connRef[0] = new ElephantServiceConnection(this, s2, connRef);
                Intent serviceIntent = new Intent();
                serviceIntent.setClassName("com.meltezo.app", "com.meltezo.app.elephant.ElephantReceiverService");
                // BIND_AUTO_CREATE creates the service if needed; a false return means no binding
                // was made, so "anbuione" is cleared at once. Connection callbacks arrive later on
                // the main thread, after this method has already chosen ad visibility from the
                // value stored before.
                boolean bindSuccess = bindService(serviceIntent, connRef[0], Context.BIND_AUTO_CREATE);
                if (!bindSuccess) {
                    s2.edit().putString("anbuione", "").apply();
                    Log.d("CompanionElephant", "Failed to call");
                }
            } else {
                // Neither package passed its check, so "anbuione" is cleared.
                s2.edit().putString("anbuione", "").apply();
            }
        }

        // The flag is reset before the dialog is built, so the warning about an unsaved setup
        // appears only once per error.
        if (ThemeUtils.getFileError()) {
            ThemeUtils.setFileError(false);
            String titleText = getString(R.string.problemhasbeendetected);
            String messageText = getString(R.string.thesetupyoujustopenedarenotsaved);
            String okText = getString(R.string.ok);
            DialogUtils.showDialog(this, titleText, messageText, new DialogAction(4));
        }

        // Any non-empty "daunhaydon" turns on NumberFormatter.singleQuote, a static field read
        // across the app.
        if (settingsPrefs.getString("daunhaydon", "").isEmpty()) {
            NumberFormatter.singleQuote = false;
        } else {
            NumberFormatter.singleQuote = true;
        }

        // Non-empty "nutmeo" and "nutplaystore" hide their icons; an empty value shows them again
        // on the next resume.
        if (settingsPrefs.getString("nutmeo", "").isEmpty()) {
            tipsIcon.setVisibility(View.VISIBLE);
        } else {
            tipsIcon.setVisibility(View.GONE);
        }

        if (settingsPrefs.getString("nutplaystore", "").isEmpty()) {
            playStoreIcon.setVisibility(View.VISIBLE);
        } else {
            playStoreIcon.setVisibility(View.GONE);
        }

        // AppState.lanIp is refreshed only when "uselanip" is set; otherwise it keeps whatever it
        // held.
        if (!settingsPrefs.getString("uselanip", "").isEmpty()) {
            AppState.lanIp = NetworkUtils.getLanIp(this);
        }

        // An empty "anbuione" shows the banner and builds a new AdRequest on each resume; a
        // non-empty one hides both the banner and adIcon.
        if (settingsPrefs.getString("anbuione", "").isEmpty()) {
            adView.setVisibility(View.VISIBLE);

            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
        } else {
            adView.setVisibility(View.GONE);
            adIcon.setVisibility(View.GONE);
        }

        // A pending import is consumed once: the flag is cleared before restoreConfig runs, so a
        // failed restore is not retried on the next resume. The three extras set here travel with
        // the CqemutActivity launch inside restoreConfig, which then resets them to empty strings.
        if (AppState.pendingImport) {
            AppState.pendingImport = false;
            AppState.editing = true;
            launchIntent.putExtra("pendingEditForVectras", "1");
            launchIntent.putExtra("pendingVMIdVectras", AppState.pendingVmId);
            launchIntent.putExtra("draftMode", "1");
            restoreConfig(AppState.pendingContent);
            // Runs after restoreConfig, so the pending id replaces the "filename" that
            // restoreConfig stored, which is empty when the content is JSON text.
            qemuPrefs.edit().putString("filename", AppState.pendingVmId).commit();
        } else {
            AppState.editing = false;
        }

    }

    /**
     * Rewrites an old "cpu" index to its new one, for example "0" to "23" and both "4" and "5" to
     * "18". Each match returns at once, but the mapping is not idempotent: a second call would
     * move "23" on to "27".
     */
    public final void migrateCpuSetting() {
        if (qemuPrefs.getString("cpu", "").equals("0")) {
            ViewStyler.putString(qemuPrefs, "cpu", "23");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("1")) {
            ViewStyler.putString(qemuPrefs, "cpu", "24");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("2")) {
            ViewStyler.putString(qemuPrefs, "cpu", "1");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("3")) {
            ViewStyler.putString(qemuPrefs, "cpu", "2");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("4")) {
            ViewStyler.putString(qemuPrefs, "cpu", "18");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("5")) {
            ViewStyler.putString(qemuPrefs, "cpu", "18");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("6")) {
            ViewStyler.putString(qemuPrefs, "cpu", "20");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("7")) {
            ViewStyler.putString(qemuPrefs, "cpu", "20");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("8")) {
            ViewStyler.putString(qemuPrefs, "cpu", "38");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("9")) {
            ViewStyler.putString(qemuPrefs, "cpu", "38");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("10")) {
            ViewStyler.putString(qemuPrefs, "cpu", "37");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("11")) {
            ViewStyler.putString(qemuPrefs, "cpu", "37");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("12")) {
            ViewStyler.putString(qemuPrefs, "cpu", "36");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("13")) {
            ViewStyler.putString(qemuPrefs, "cpu", "36");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("14")) {
            ViewStyler.putString(qemuPrefs, "cpu", "34");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("15")) {
            ViewStyler.putString(qemuPrefs, "cpu", "34");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("16")) {
            ViewStyler.putString(qemuPrefs, "cpu", "33");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("17")) {
            ViewStyler.putString(qemuPrefs, "cpu", "33");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("18")) {
            ViewStyler.putString(qemuPrefs, "cpu", "21");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("19")) {
            ViewStyler.putString(qemuPrefs, "cpu", "21");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("20")) {
            ViewStyler.putString(qemuPrefs, "cpu", "28");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("21")) {
            ViewStyler.putString(qemuPrefs, "cpu", "28");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("22")) {
            ViewStyler.putString(qemuPrefs, "cpu", "27");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("23")) {
            ViewStyler.putString(qemuPrefs, "cpu", "27");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("24")) {
            ViewStyler.putString(qemuPrefs, "cpu", "26");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("25")) {
            ViewStyler.putString(qemuPrefs, "cpu", "26");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("26")) {
            ViewStyler.putString(qemuPrefs, "cpu", "3");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("27")) {
            ViewStyler.putString(qemuPrefs, "cpu", "4");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("28")) {
            ViewStyler.putString(qemuPrefs, "cpu", "5");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("29")) {
            ViewStyler.putString(qemuPrefs, "cpu", "5");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("30")) {
            ViewStyler.putString(qemuPrefs, "cpu", "6");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("31")) {
            ViewStyler.putString(qemuPrefs, "cpu", "6");
            return;
        }

        if (qemuPrefs.getString("cpu", "").equals("32")) {
            ViewStyler.putString(qemuPrefs, "cpu", "7");
            return;
        }

        // Reached only when no case above matched, for example "33" or an empty value, which both
        // become "0".
        ViewStyler.putString(qemuPrefs, "cpu", "0");
    }

    /**
     * Rewrites an old "sound" index: 0 to 1, 1 to 3, 2 to 5, 3 to 0, and 4 stays 4. Unlisted
     * values are left untouched, unlike migrateCpuSetting, which resets them to "0".
     */
    public final void migrateSoundSetting() {
        if (qemuPrefs.getString("sound", "").equals("0")) {
            ViewStyler.putString(qemuPrefs, "sound", "1");
            return;
        }

        if (qemuPrefs.getString("sound", "").equals("1")) {
            ViewStyler.putString(qemuPrefs, "sound", "3");
            return;
        }

        if (qemuPrefs.getString("sound", "").equals("2")) {
            ViewStyler.putString(qemuPrefs, "sound", "5");
            return;
        }

        if (qemuPrefs.getString("sound", "").equals("3")) {
            ViewStyler.putString(qemuPrefs, "sound", "0");
            return;
        }

        if (qemuPrefs.getString("sound", "").equals("4")) {
            ViewStyler.putString(qemuPrefs, "sound", "4");
        }
    }

    /**
     * Shifts a "gpu" index from 0 to 4 up by one, so "2" becomes "3"; values outside that range
     * stay as they are.
     */
    public final void migrateGpuSetting() {
        if (qemuPrefs.getString("gpu", "").equals("0")) {
            ViewStyler.putString(qemuPrefs, "gpu", "1");
            return;
        }

        if (qemuPrefs.getString("gpu", "").equals("1")) {
            ViewStyler.putString(qemuPrefs, "gpu", "2");
            return;
        }

        if (qemuPrefs.getString("gpu", "").equals("2")) {
            ViewStyler.putString(qemuPrefs, "gpu", "3");
            return;
        }

        if (qemuPrefs.getString("gpu", "").equals("3")) {
            ViewStyler.putString(qemuPrefs, "gpu", "4");
            return;
        }

        if (qemuPrefs.getString("gpu", "").equals("4")) {
            ViewStyler.putString(qemuPrefs, "gpu", "5");
        }
    }

    /**
     * Rewrites an old "netcard" index: 0 to 2, 1 to 12, 2 to 13, 3 to 0, 4 to 14 and 5 to 16;
     * other values are left alone.
     */
    public final void upgradeNetcardSetting() {
        if (qemuPrefs.getString("netcard", "").equals("0")) {
            ViewStyler.putString(qemuPrefs, "netcard", "2");
            return;
        }

        if (qemuPrefs.getString("netcard", "").equals("1")) {
            ViewStyler.putString(qemuPrefs, "netcard", "12");
            return;
        }

        if (qemuPrefs.getString("netcard", "").equals("2")) {
            ViewStyler.putString(qemuPrefs, "netcard", "13");
            return;
        }

        if (qemuPrefs.getString("netcard", "").equals("3")) {
            ViewStyler.putString(qemuPrefs, "netcard", "0");
            return;
        }

        if (qemuPrefs.getString("netcard", "").equals("4")) {
            ViewStyler.putString(qemuPrefs, "netcard", "14");
            return;
        }

        if (qemuPrefs.getString("netcard", "").equals("5")) {
            ViewStyler.putString(qemuPrefs, "netcard", "16");
        }
    }

    /**
     * Applies the old-index migrations only to setups whose "arch" does not contain "aarch64". A
     * missing "versioncode" runs all four; otherwise each one runs below its own threshold.
     */
    public final void migrateLegacySettings() {
        if (!qemuPrefs.getString("arch", "").contains("aarch64")) {
            if (qemuPrefs.getString("versioncode", "").isEmpty()) {
                migrateCpuSetting();
                migrateGpuSetting();
                migrateSoundSetting();
                upgradeNetcardSetting();
                return;
            }

            // Thresholds 697, 700, 701 and 702: a setup saved with "699" skips the cpu step but
            // gets gpu, sound and netcard, while "702" or higher gets none. A non-numeric value
            // throws here, which restoreConfig's catch turns into a failed restore.
            if (Double.parseDouble(qemuPrefs.getString("versioncode", "")) < 697) {
                migrateCpuSetting();
            }

            if (Double.parseDouble(qemuPrefs.getString("versioncode", "")) < 700) {
                migrateGpuSetting();
            }

            if (Double.parseDouble(qemuPrefs.getString("versioncode", "")) < 701) {
                migrateSoundSetting();
            }

            if (Double.parseDouble(qemuPrefs.getString("versioncode", "")) < 702) {
                upgradeNetcardSetting();
            }
        }
    }

    /**
     * Khôi phục cấu hình (tệp *.json hoặc chuỗi JSON truyền vào) áp vào ứng dụng.
     * Thành công thì mở CqemutActivity để tiếp tục chỉnh sửa máy ảo, lỗi thì hỏi
     * có xoá cấu hình không.
     */
    public final void restoreConfig(String path) {
        // Each value is committed as soon as it is read, so when a required key is missing and
        // get().toString() throws, the keys written before it are already replaced in qemuPrefs.
        try {
            configMap.clear();
            // FileUtil.isJsonContainer decides whether path is the setup text itself, as for a
            // pending import, or a file path; only the file case sets "filename", taken from the
            // last path segment.
            if (FileUtil.isJsonContainer(path)) {
                configMap = (new Gson()).fromJson(path,
                        new SetupTextTypeToken().getType());
                qemuPrefs.edit().putString("filename", "").commit();
            } else {
                configMap = (new Gson()).fromJson(
                        FileUtil.readFileText(path),
                        new SetupFileTypeToken().getType());
                // replace removes every ".json" in the segment, so a path ending in
                // saved/MyVm.json gives "MyVm".
                qemuPrefs.edit().putString("filename", Uri.parse(path).getLastPathSegment().replace(".json", ""))
                        .commit();
            }

            // Keys read without a containsKey check, such as name, chipset, cpu, ram, hda and
            // custom, are required; optional keys fall back to a default, usually an empty string.
            qemuPrefs.edit().putString("name", configMap.get("name").toString()).commit();
            if (configMap.containsKey("uuid")) {
                qemuPrefs.edit().putString("uuid", configMap.get("uuid").toString()).commit();
            } else {
                // A setup without "uuid" gets a new random one, so restoring the same file twice
                // yields two different ids.
                qemuPrefs.edit().putString("uuid", generateUuid()).commit();
            }
            if (configMap.containsKey("architecture")) {
                qemuPrefs.edit().putString("arch", configMap.get("architecture").toString()).commit();
            } else {
                qemuPrefs.edit().putString("arch", "").commit();
            }
            if (configMap.containsKey("versioncode")) {
                qemuPrefs.edit().putString("versioncode", configMap.get("versioncode").toString()).commit();
            } else {
                // A missing "versioncode" becomes "0", which migrateLegacySettings treats as older
                // than every threshold, so a setup that is not aarch64 gets all four migrations.
                qemuPrefs.edit().putString("versioncode", "0").commit();
            }
            qemuPrefs.edit().putString("chipset", configMap.get("chipset").toString()).commit();
            if (configMap.containsKey("usbcontrollers")) {
                qemuPrefs.edit().putString("usbcontrollers", configMap.get("usbcontrollers").toString()).commit();
            } else {
                qemuPrefs.edit().putString("usbcontrollers", "0").commit();
            }
            if (configMap.containsKey("monitor")) {
                qemuPrefs.edit().putString("monitor", configMap.get("monitor").toString()).commit();
            } else {
                qemuPrefs.edit().putString("monitor", "0").commit();
            }
            if (configMap.containsKey("usevmname")) {
                qemuPrefs.edit().putString("usevmname", configMap.get("usevmname").toString()).commit();
            } else {
                qemuPrefs.edit().putString("usevmname", "").commit();
            }
            if (configMap.containsKey("useuuid")) {
                qemuPrefs.edit().putString("useuuid", configMap.get("useuuid").toString()).commit();
            } else {
                qemuPrefs.edit().putString("useuuid", "").commit();
            }

            // Derives "disktype" from "virtiodisk": for an aarch64 "virtualization", a value
            // containing "1" gives "3" and one containing "2" gives "2"; for any other
            // virtualization, or none, "1" gives "5" and "2" gives "4". "1" is tested first, so
            // "12" counts as "1".
            if (configMap.containsKey("virtualization")) {
                qemuPrefs.edit().putString("virtualization", configMap.get("virtualization").toString()).commit();
                if (configMap.get("virtualization").toString().contains("aarch64")) {
                    if (configMap.containsKey("virtiodisk")) {
                        // A disktype key in the file, handled further down, takes precedence over
                        // this derived value.
                        if (configMap.get("virtiodisk").toString().contains("1")) {
                            qemuPrefs.edit().putString("disktype", "3").commit();
                        } else if (configMap.get("virtiodisk").toString().contains("2")) {
                            qemuPrefs.edit().putString("disktype", "2").commit();
                        }
                    }
                } else {
                    if (configMap.containsKey("virtiodisk")) {
                        if (configMap.get("virtiodisk").toString().contains("1")) {
                            qemuPrefs.edit().putString("disktype", "5").commit();
                        } else if (configMap.get("virtiodisk").toString().contains("2")) {
                            qemuPrefs.edit().putString("disktype", "4").commit();
                        }
                    }
                }
            } else {
                qemuPrefs.edit().putString("virtualization", "").commit();
                if (configMap.containsKey("virtiodisk")) {
                    if (configMap.get("virtiodisk").toString().contains("1")) {
                        qemuPrefs.edit().putString("disktype", "5").commit();
                    } else if (configMap.get("virtiodisk").toString().contains("2")) {
                        qemuPrefs.edit().putString("disktype", "4").commit();
                    }
                }
            }
            qemuPrefs.edit().putString("cpu", configMap.get("cpu").toString()).commit();
            qemuPrefs.edit().putString("core", configMap.get("core").toString()).commit();
            qemuPrefs.edit().putString("thread", configMap.get("thread").toString()).commit();
            qemuPrefs.edit().putString("ram", configMap.get("ram").toString()).commit();
            qemuPrefs.edit().putString("mdualchannel", configMap.get("mdualchannel").toString()).commit();
            if (configMap.containsKey("memover")) {
                qemuPrefs.edit().putString("memover", configMap.get("memover").toString()).commit();
            } else {
                qemuPrefs.edit().putString("memover", "").commit();
            }
            if (configMap.containsKey("nvdimm")) {
                qemuPrefs.edit().putString("nvdimm", configMap.get("nvdimm").toString()).commit();
            } else {
                qemuPrefs.edit().putString("nvdimm", "").commit();
            }
            qemuPrefs.edit().putString("vram", configMap.get("vram").toString()).commit();

            qemuPrefs.edit().putString("avx", configMap.get("avx").toString()).commit();
            if (configMap.containsKey("moreavx")) {
                qemuPrefs.edit().putString("moreavx", configMap.get("moreavx").toString()).commit();
            } else {
                qemuPrefs.edit().putString("moreavx", "").commit();
            }

            if (configMap.containsKey("sse")) {
                qemuPrefs.edit().putString("sse", configMap.get("sse").toString()).commit();
            } else {
                qemuPrefs.edit().putString("sse", "").commit();
            }

            if (configMap.containsKey("popcnt")) {
                qemuPrefs.edit().putString("popcnt", configMap.get("popcnt").toString()).commit();
            } else {
                qemuPrefs.edit().putString("popcnt", "").commit();
            }

            if (configMap.containsKey("hvrelaxed")) {
                qemuPrefs.edit().putString("hvrelaxed", configMap.get("hvrelaxed").toString()).commit();
            } else {
                qemuPrefs.edit().putString("hvrelaxed", "").commit();
            }
            qemuPrefs.edit().putString("hda", configMap.get("hda").toString()).commit();
            qemuPrefs.edit().putString("hdb", configMap.get("hdb").toString()).commit();
            if (configMap.containsKey("usbstorage")) {
                qemuPrefs.edit().putString("usbstorage", configMap.get("usbstorage").toString()).commit();
            } else {
                qemuPrefs.edit().putString("usbstorage", "").commit();
            }
            qemuPrefs.edit().putString("cd", configMap.get("cd").toString()).commit();
            qemuPrefs.edit().putString("fda", configMap.get("fda").toString()).commit();
            if (configMap.containsKey("fdb")) {
                qemuPrefs.edit().putString("fdb", configMap.get("fdb").toString()).commit();
            } else {
                qemuPrefs.edit().putString("fdb", "").commit();
            }
            qemuPrefs.edit().putString("shared", configMap.get("shared").toString()).commit();
            // Without a "disktype" key the derived value is kept only if "virtiodisk" contains a 1
            // or a 2, the same test the branches above used; otherwise "disktype" is cleared.
            // Example: no virtualization, virtiodisk "2" and no disktype leaves "4".
            if (configMap.containsKey("disktype")) {
                qemuPrefs.edit().putString("disktype", configMap.get("disktype").toString()).commit();
            } else if (!configMap.containsKey("virtiodisk") || !configMap.get("virtiodisk").toString().matches("(?s).*[12].*")) {
                qemuPrefs.edit().putString("disktype", "").commit();
            }

            if (configMap.containsKey("nvmecache")) {
                qemuPrefs.edit().putString("nvmecache", configMap.get("nvmecache").toString()).commit();
            } else {
                qemuPrefs.edit().putString("nvmecache", "").commit();
            }

            if (configMap.containsKey("intelpiixide")) {
                qemuPrefs.edit().putString("intelpiixide", configMap.get("intelpiixide").toString()).commit();
            } else {
                qemuPrefs.edit().putString("intelpiixide", "").commit();
            }

            if (configMap.containsKey("nvmecachesize")) {
                qemuPrefs.edit().putString("nvmecachesize", configMap.get("nvmecachesize").toString()).commit();
            } else {
                qemuPrefs.edit().putString("nvmecachesize", "").commit();
            }

            qemuPrefs.edit().putString("diskcache", configMap.get("diskcache").toString()).commit();
            qemuPrefs.edit().putString("diskaio", configMap.get("diskaio").toString()).commit();
            qemuPrefs.edit().putString("sgraphics", configMap.get("sgraphics").toString()).commit();
            qemuPrefs.edit().putString("gpu", configMap.get("gpu").toString()).commit();
            if (configMap.containsKey("vgaram")) {
                qemuPrefs.edit().putString("vgaram", configMap.get("vgaram").toString()).commit();
            } else {
                qemuPrefs.edit().putString("vgaram", "").commit();
            }

            if (configMap.containsKey("vgarammb")) {
                qemuPrefs.edit().putString("vgarammb", configMap.get("vgarammb").toString()).commit();
            } else {
                qemuPrefs.edit().putString("vgarammb", "").commit();
            }
            qemuPrefs.edit().putString("vgavram", configMap.get("vgavram").toString()).commit();
            qemuPrefs.edit().putString("vgavrammb", configMap.get("vgavrammb").toString()).commit();

            if (configMap.containsKey("vgavrambar64bit")) {
                qemuPrefs.edit().putString("vgavrambar64bit", configMap.get("vgavrambar64bit").toString()).commit();
            } else {
                qemuPrefs.edit().putString("vgavrambar64bit", "").commit();
            }

            if (configMap.containsKey("vgavrambar64bitmb")) {
                qemuPrefs.edit().putString("vgavrambar64bitmb", configMap.get("vgavrambar64bitmb").toString())
                        .commit();
            } else {
                qemuPrefs.edit().putString("vgavrambar64bitmb", "").commit();
            }

            qemuPrefs.edit().putString("vgpu", configMap.get("vgpu").toString()).commit();

            if (configMap.containsKey("vvirgl")) {
                qemuPrefs.edit().putString("vvirgl", configMap.get("vvirgl").toString()).commit();
            } else {
                qemuPrefs.edit().putString("vvirgl", "").commit();
            }
            if (configMap.containsKey("vgpuresolution")) {
                qemuPrefs.edit().putString("vgpuresolution", configMap.get("vgpuresolution").toString()).commit();
            } else {
                qemuPrefs.edit().putString("vgpuresolution", "").commit();
            }

            if (configMap.containsKey("virtiovram")) {
                qemuPrefs.edit().putString("virtiovram", configMap.get("virtiovram").toString()).commit();
            } else {
                qemuPrefs.edit().putString("virtiovram", "").commit();
            }

            if (configMap.containsKey("virtiovrammb")) {
                qemuPrefs.edit().putString("virtiovrammb", configMap.get("virtiovrammb").toString()).commit();
            } else {
                qemuPrefs.edit().putString("virtiovrammb", "").commit();
            }

            qemuPrefs.edit().putString("ssound", configMap.get("ssound").toString()).commit();
            qemuPrefs.edit().putString("sound", configMap.get("sound").toString()).commit();
            if (configMap.containsKey("audiodev")) {
                qemuPrefs.edit().putString("audiodev", configMap.get("audiodev").toString()).commit();
            } else {
                qemuPrefs.edit().putString("audiodev", "").commit();
            }

            if (configMap.containsKey("recordaudio")) {
                qemuPrefs.edit().putString("recordaudio", configMap.get("recordaudio").toString()).commit();
            } else {
                qemuPrefs.edit().putString("recordaudio", "").commit();
            }

            qemuPrefs.edit().putString("snet", configMap.get("snet").toString()).commit();

            if (configMap.containsKey("networktype")) {
                qemuPrefs.edit().putString("networktype", configMap.get("networktype").toString()).commit();
            } else {
                qemuPrefs.edit().putString("networktype", "").commit();
            }

            if (configMap.containsKey("tapinterfacename")) {
                qemuPrefs.edit().putString("tapinterfacename", configMap.get("tapinterfacename").toString())
                        .commit();
            } else {
                qemuPrefs.edit().putString("tapinterfacename", "").commit();
            }
            qemuPrefs.edit().putString("netcard", configMap.get("netcard").toString()).commit();
            qemuPrefs.edit().putString("dnson", configMap.get("dnson").toString()).commit();
            qemuPrefs.edit().putString("dns", configMap.get("dns").toString()).commit();
            qemuPrefs.edit().putString("hostfwd", configMap.get("hostfwd").toString()).commit();
            qemuPrefs.edit().putString("hostfwd1", configMap.get("hostfwd1").toString()).commit();
            qemuPrefs.edit().putString("hostfwd2", configMap.get("hostfwd2").toString()).commit();

            qemuPrefs.edit().putString("mouse", configMap.get("mouse").toString()).commit();
            if (configMap.containsKey("usbkbd")) {
                qemuPrefs.edit().putString("usbkbd", configMap.get("usbkbd").toString()).commit();
            } else {
                qemuPrefs.edit().putString("usbkbd", "").commit();
            }

            qemuPrefs.edit().putString("svnc", configMap.get("svnc").toString()).commit();
            qemuPrefs.edit().putString("port", configMap.get("port").toString()).commit();
            qemuPrefs.edit().putString("sspice", configMap.get("sspice").toString()).commit();

            if (configMap.containsKey("spicestreamaudio")) {
                qemuPrefs.edit().putString("spicestreamaudio", configMap.get("spicestreamaudio").toString()).commit();
            } else {
                qemuPrefs.edit().putString("spicestreamaudio", "").commit();
            }
            qemuPrefs.edit().putString("spiceport", configMap.get("spiceport").toString()).commit();

            if (configMap.containsKey("displayStyle")) {
                qemuPrefs.edit().putString("displayStyle", configMap.get("displayStyle").toString()).commit();
            } else {
                qemuPrefs.edit().putString("displayStyle", "").commit();
            }

            if (configMap.containsKey("displayOpenGL")) {
                qemuPrefs.edit().putString("displayOpenGL", configMap.get("displayOpenGL").toString()).commit();
            } else {
                qemuPrefs.edit().putString("displayOpenGL", "").commit();
            }

            if (configMap.containsKey("displayForceShowMouse")) {
                qemuPrefs.edit().putString("displayForceShowMouse", configMap.get("displayForceShowMouse").toString())
                        .commit();
            } else {
                qemuPrefs.edit().putString("displayForceShowMouse", "").commit();
            }

            // The clock and date keys here are all required; a file missing "sminute", for
            // example, fails after every key above it was already written.
            qemuPrefs.edit().putString("termuxx11", configMap.get("termuxx11").toString()).commit();
            qemuPrefs.edit().putString("bootmenu", configMap.get("bootmenu").toString()).commit();
            qemuPrefs.edit().putString("boot", configMap.get("boot").toString()).commit();
            qemuPrefs.edit().putString("clock", configMap.get("clock").toString()).commit();
            qemuPrefs.edit().putString("date", configMap.get("date").toString()).commit();
            qemuPrefs.edit().putString("syear", configMap.get("syear").toString()).commit();
            qemuPrefs.edit().putString("smonth", configMap.get("smonth").toString()).commit();
            qemuPrefs.edit().putString("sday", configMap.get("sday").toString()).commit();
            qemuPrefs.edit().putString("shour", configMap.get("shour").toString()).commit();
            qemuPrefs.edit().putString("sminute", configMap.get("sminute").toString()).commit();

            // Restore cấu hình tệp BIOS
            qemuPrefs.edit().putString("filebios", configMap.get("filebios").toString()).commit();
            if (configMap.containsKey("pflashbios")) {
                qemuPrefs.edit().putString("pflashbios", configMap.get("pflashbios").toString()).commit();
            } else {
                qemuPrefs.edit().putString("pflashbios", "").commit();
            }
            if (configMap.containsKey("filebiosstorage")) {
                qemuPrefs.edit().putString("filebiosstorage", configMap.get("filebiosstorage").toString()).commit();
            } else {
                qemuPrefs.edit().putString("filebiosstorage", "").commit();
            }

            qemuPrefs.edit().putString("filekernel", configMap.get("filekernel").toString()).commit();
            qemuPrefs.edit().putString("fileinitrd", configMap.get("fileinitrd").toString()).commit();
            qemuPrefs.edit().putString("sdate", configMap.get("sdate").toString()).commit();
            if (configMap.containsKey("hmat")) {
                qemuPrefs.edit().putString("hmat", configMap.get("hmat").toString()).commit();
            } else {
                qemuPrefs.edit().putString("hmat", "").commit();
            }

            qemuPrefs.edit().putString("accel", configMap.get("accel").toString()).commit();
            // Falls back from "ctbsize" to "cjit" and from "tbsize" to "jit"; saveCurrentConfig
            // writes only "cjit" and "jit", so files it produces always take the fallback.
            if (configMap.containsKey("ctbsize")) {
                qemuPrefs.edit().putString("ctbsize", configMap.get("ctbsize").toString()).commit();
            } else {
                if (configMap.containsKey("cjit")) {
                    qemuPrefs.edit().putString("ctbsize", configMap.get("cjit").toString()).commit();
                } else {
                    qemuPrefs.edit().putString("ctbsize", "").commit();
                }
            }

            if (configMap.containsKey("tbsize")) {
                qemuPrefs.edit().putString("tbsize", configMap.get("tbsize").toString()).commit();
            } else {
                if (configMap.containsKey("jit")) {
                    qemuPrefs.edit().putString("tbsize", configMap.get("jit").toString()).commit();
                } else {
                    qemuPrefs.edit().putString("tbsize", "").commit();
                }
            }

            if (configMap.containsKey("tcgsplitwx")) {
                qemuPrefs.edit().putString("tcgsplitwx", configMap.get("tcgsplitwx").toString()).commit();
            } else {
                qemuPrefs.edit().putString("tcgsplitwx", "").commit();
            }

            qemuPrefs.edit().putString("vserial", configMap.get("vserial").toString()).commit();
            qemuPrefs.edit().putString("vrng", configMap.get("vrng").toString()).commit();

            qemuPrefs.edit().putString("numa", configMap.get("numa").toString()).commit();
            qemuPrefs.edit().putString("iiommu", configMap.get("iiommu").toString()).commit();
            if (configMap.containsKey("ptusb")) {
                qemuPrefs.edit().putString("ptusb", configMap.get("ptusb").toString()).commit();
            } else {
                qemuPrefs.edit().putString("ptusb", "").commit();
            }

            if (configMap.containsKey("ptusbb")) {
                qemuPrefs.edit().putString("ptusbb", configMap.get("ptusbb").toString()).commit();
            } else {
                qemuPrefs.edit().putString("ptusbb", "").commit();
            }

            if (configMap.containsKey("ptusbp")) {
                qemuPrefs.edit().putString("ptusbp", configMap.get("ptusbp").toString()).commit();
            } else {
                qemuPrefs.edit().putString("ptusbp", "").commit();
            }

            if (configMap.containsKey("nx")) {
                qemuPrefs.edit().putString("nx", configMap.get("nx").toString()).commit();
            } else {
                qemuPrefs.edit().putString("nx", "").commit();
            }

            if (configMap.containsKey("svm")) {
                qemuPrefs.edit().putString("svm", configMap.get("svm").toString()).commit();
            } else {
                qemuPrefs.edit().putString("svm", "").commit();
            }
            if (configMap.containsKey("pauthimpdef")) {
                qemuPrefs.edit().putString("pauthimpdef", configMap.get("pauthimpdef").toString()).commit();
            } else {
                qemuPrefs.edit().putString("pauthimpdef", "").commit();
            }
            qemuPrefs.edit().putString("custom", configMap.get("custom").toString()).commit();

            // Runs after every key is written because it reads "arch" and "versioncode" from
            // qemuPrefs and rewrites cpu, gpu, sound and netcard in place.
            migrateLegacySettings(); // Nâng cấp dự phòng

            restoreFailed = false;
        } catch (Exception e) {
            restoreFailed = true;
        }
        // On failure errorType 1 selects the corrupted-data texts, the removal dialog receives the
        // same path or text that was passed in, and the list is rebuilt.
        if (restoreFailed) {
            errorType = 1;
            showRemoveDialog(path);
            refreshSavedList();
        } else {
            // Success opens CqemutActivity with "restore" set to "1", together with any extras
            // launchIntent still carries, such as those set for a pending import.
            launchIntent.setClass(getApplicationContext(), CqemutActivity.class);
            launchIntent.putExtra("restore", "1");
            startActivity(launchIntent);
        }
        // startActivity has already sent the intent, so clearing these extras only affects later
        // launches through launchIntent.
        launchIntent.putExtra("draftMode", "");
        launchIntent.putExtra("pendingEditForVectras", "");
        launchIntent.putExtra("pendingVMIdVectras", "");
    }

    /**
     * Shows a custom two-button caution dialog for path, with texts chosen by errorType; errorType
     * is not reset here, so it keeps applying to later calls until changed. With errorType 2 the
     * title is the problem text and the message asks about an unsupported format.
     */
    public final void showRemoveDialog(String path) {

        // Error title
        String t = errorType == 0 ? getString(R.string.remove) : getString(R.string.problem_detected);

        // Error message
        String m = errorType == 1 ? getString(R.string.the_data_has_been_corrupted_do_you_want_to_remove)
                : errorType == 2 ? getString(R.string.the_format_is_not_supported_do_you_want_to_remove)
                : getString(R.string.do_you_want_to_remove);

        // Button content
        String action = getString(R.string.remove);
        String cancel = getString(R.string.cancel);

        // Button action
        ContextAction removeListener = new ContextAction(12, this, path);
        DialogAction cancelListener = new DialogAction(4);

        // Display the dialog
        AlertDialog mtwo = new AlertDialog.Builder(
                this).create();
        android.view.View mtwoView = getLayoutInflater().inflate(R.layout.twodialog, null);
        mtwo.setView(mtwoView);
        // The window background is made transparent so only the rounded caution drawable of the
        // inflated layout shows; requireNonNull throws if the dialog has no window.
        Window window = mtwo.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(
                android.R.color.transparent);

        // Widgets
        LinearLayout background = mtwoView.findViewById(R.id.linear1);
        LinearLayout divider = mtwoView.findViewById(R.id.linear3);
        TextView message = mtwoView.findViewById(R.id.textview1);
        TextView title = mtwoView.findViewById(R.id.textview2);
        TextView buttonAction = mtwoView.findViewById(R.id.textview3);
        TextView buttonCancel = mtwoView.findViewById(R.id.textview4);

        background.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.dialog_caution_style));
        // The same caution color is used for the message, the action text and the divider.
        message.setTextColor(0xfff44336);
        buttonAction.setTextColor(0xfff44336);
        divider.setBackgroundColor(0xfff44336);
        title.setText(t);
        message.setText(m);
        buttonAction.setText(action);
        buttonCancel.setText(cancel);

        buttonAction.setOnClickListener(new DialogClickListener(removeListener, mtwo, 5));
        buttonCancel.setOnClickListener(new DialogCancelListener(cancelListener, mtwo));

        // Back closes the dialog without running either button's action.
        mtwo.setCancelable(true);
        // show can throw, for example when the activity is finishing and its window token is gone;
        // the exception is swallowed and no dialog appears.
        try {
            mtwo.show();
        } catch (Exception e) {
        }
    }

    /**
     * Modes 0 and 1 fade homeLayout out. Mode 2 slides newVmPanel down by the screen height, and
     * any other value slides renamePanel. All modes share panelAnimator, so a new call retargets
     * an animation that is still running.
     */
    public final void animatePanel(double mode) {
        // mode is a double compared with ==, so only exact 0, 1 and 2 pick the first branches;
        // onBackPressed passes 3 for the rename panel.
        if (mode == 0) {
            ObjectAnimator o = panelAnimator;
            o.setTarget(homeLayout);
            o.setPropertyName("alpha");
            o.setFloatValues((float) 1, (float) 0);
            o.setDuration((int) (250));
            o.setInterpolator(new LinearInterpolator());
            o.start();

        } else {
            if (mode == 1) {
                ObjectAnimator o = panelAnimator;
                o.setTarget(homeLayout);
                o.setPropertyName("alpha");
                o.setFloatValues((float) 1, (float) 0);
                o.setDuration((int) (250));
                o.setInterpolator(new LinearInterpolator());
                o.start();

            } else {
                if (mode == 2) {
                    ObjectAnimator o = panelAnimator;
                    o.setTarget(newVmPanel);
                    o.setPropertyName("translationY");
                    // Slides from 0 to the display height in pixels, so on a screen 2400 pixels
                    // tall the panel moves 2400 pixels down.
                    o.setFloatValues((float) 0, (float) getApplicationContext().getResources().getDisplayMetrics().heightPixels);
                    o.setDuration((int) (250));
                    o.setInterpolator(new LinearInterpolator());
                    o.start();

                } else {
                    ObjectAnimator o = panelAnimator;
                    o.setTarget(renamePanel);
                    o.setPropertyName("translationY");
                    o.setFloatValues((float) 0, (float) getApplicationContext().getResources().getDisplayMetrics().heightPixels);
                    o.setDuration((int) (250));
                    o.setInterpolator(new LinearInterpolator());
                    o.start();

                }
            }
        }

        // PanelTimerTask runs on the Timer's own thread after 250 ms, the same as the animation
        // duration, and receives the same mode.
        panelTimer.schedule(new PanelTimerTask(this, mode), 250);
    }

    /**
     * Rebuilds the parallel row lists from the saved folder, sets a new SavedConfigAdapter, and
     * updates the continue or restore action from the current "name" and "filename".
     */
    public final void refreshSavedList() {
        // All six lists are cleared first, so each refresh starts from the folder alone and
        // nothing piles up across resumes.
        savedFiles.clear();
        itemEntries.clear();
        nameEntries.clear();
        statusEntries.clear();
        archEntries.clear();
        matchEntries.clear();

        FileUtil.listDirectoryPaths(ThemeUtils.getExternalDataDir(this).concat("saved"), savedFiles);
        if (savedFiles.size() > 0) {
            // Walks the folder listing from its last element down to index 0, so the rows come out
            // in reverse listing order. With three files the order is 2, 1, 0, and fileIndex
            // ends at -1.
            fileIndex = savedFiles.size() - 1;
            for (int _repeat28 = 0; _repeat28 < (int) (savedFiles.size()); _repeat28++) {
                // This stays true for every pass, because the loop runs size() times and
                // fileIndex starts at size() - 1. The check only matters if the list changes
                // while the loop runs.
                if (fileIndex > -1) {
                    HashMap itemMap = new HashMap<>();
                    itemMap.put("a", savedFiles.get((int) (fileIndex)));
                    itemEntries.add(itemMap);
                    // Only an existing regular file whose path ends in "json" is parsed; anything
                    // else becomes an "Unknown" row with status "2".
                    if (FileUtil.fileExists(savedFiles.get((int) (fileIndex)).toString()) && new File(savedFiles.get((int) (fileIndex)).toString()).isFile() && savedFiles
                            .get((int) (fileIndex)).toString()
                            .endsWith("json")) {
                        try {
                            // A missing "name" throws before any name or status entry is added for
                            // this file, sending it to the error branch with the lists still
                            // aligned.
                            configMap = (new Gson()).fromJson(
                                    FileUtil.readFileText(savedFiles.get((int) (fileIndex)).toString()),
                                    new ListedSetupTypeToken().getType());
                            HashMap nameMap = new HashMap<>();
                            nameMap.put("a", configMap.get("name").toString());
                            nameEntries.add(nameMap);
                            HashMap statusMap = new HashMap<>();
                            statusMap.put("a", "0");
                            statusEntries.add(statusMap);
                            if (configMap.containsKey("architecture")) {
                                HashMap archMap = new HashMap<>();
                                archMap.put("a", configMap.get("architecture").toString());
                                archEntries.add(archMap);
                            } else {
                                HashMap archMap = new HashMap<>();
                                archMap.put("a", "");
                                archEntries.add(archMap);
                            }
                            configMap.clear();
                        } catch (Exception parseError) {
                            try {
                                // The row's path is the last entry of itemEntries, added just
                                // above; if that name without ".json" equals "filename", the row
                                // takes the stored "name" and status "3" instead of "Error".
                                if (Uri.parse(((HashMap) itemEntries.get(itemEntries.size() - 1)).get("a").toString())
                                        .getLastPathSegment().replace(".json", "")
                                        .equals(qemuPrefs.getString("filename", ""))) {
                                    HashMap nameMap = new HashMap<>();
                                    nameMap.put("a", qemuPrefs.getString("name", ""));
                                    nameEntries.add(nameMap);
                                    HashMap statusMap = new HashMap<>();
                                    statusMap.put("a", "3");
                                    statusEntries.add(statusMap);
                                } else {
                                    HashMap nameMap = new HashMap<>();
                                    nameMap.put("a", "Error");
                                    nameEntries.add(nameMap);
                                    HashMap statusMap = new HashMap<>();
                                    statusMap.put("a", "1");
                                    statusEntries.add(statusMap);
                                }
                            } catch (Exception e) {
                                HashMap nameMap = new HashMap<>();
                                nameMap.put("a", "Error");
                                nameEntries.add(nameMap);
                                HashMap statusMap = new HashMap<>();
                                statusMap.put("a", "1");
                                statusEntries.add(statusMap);
                            }
                            // Every error row still adds an empty architecture so archEntries
                            // stays aligned with the other lists.
                            HashMap archMap = new HashMap<>();
                            archMap.put("a", "");
                            archEntries.add(archMap);
                        }
                    } else {
                        HashMap nameMap = new HashMap<>();
                        nameMap.put("a", "Unknown");
                        nameEntries.add(nameMap);
                        HashMap statusMap = new HashMap<>();
                        statusMap.put("a", "2");
                        statusEntries.add(statusMap);
                        HashMap archMap = new HashMap<>();
                        archMap.put("a", "");
                        archEntries.add(archMap);
                    }
                    // A substring test: with "filename" set to "One", both One.json and One2.json
                    // in the folder are marked "1".
                    if (!qemuPrefs.getString("filename", "").isEmpty()) {
                        if (savedFiles.get((int) (fileIndex)).toString().contains(qemuPrefs
                                .getString("filename", ""))) {
                            HashMap matchMap = new HashMap<>();
                            matchMap.put("a", "1");
                            matchEntries.add(matchMap);
                        } else {
                            HashMap matchMap = new HashMap<>();
                            matchMap.put("a", "");
                            matchEntries.add(matchMap);
                        }
                    } else {
                        HashMap matchMap = new HashMap<>();
                        matchMap.put("a", "");
                        matchEntries.add(matchMap);
                    }
                    fileIndex--;
                }
            }
            // The adapter is set only when the item, name and status counts agree; otherwise the
            // whole refresh runs again from a cleared state.
            if (itemEntries.size() == nameEntries.size() && itemEntries.size() == statusEntries
                    .size()) {
                savedList.setLayoutManager(new LinearLayoutManager(this));
                // The adapter receives this activity and itemEntries.
                savedList.setAdapter(new SavedConfigAdapter(this,
                        itemEntries));
            } else {
                refreshSavedList();
            }
        }
        // An empty folder leaves itemEntries empty and hides the list; the adapter is not replaced
        // in that case.
        savedList.setVisibility(itemEntries.size() == 0 ? View.GONE : View.VISIBLE);
        if (!qemuPrefs.getString("name", "").isEmpty()) {
            String displayName;
            if (qemuPrefs.getString("name", "")
                    .length() > 6) {
                displayName = qemuPrefs.getString("name", "").substring(
                        (int) (0), (int) (5))
                        .concat("...");

            } else {
                displayName = qemuPrefs.getString("name", "");

            }

            // The action depends on whether saved/<filename>.json exists under the external files
            // folder: existing gives the continue text and forward icon, missing gives the restore
            // text and save icon. With an empty "name" this block is skipped and the label keeps
            // its current text.
            String savedPath = FileUtil.getExternalFilesDirPath(getApplicationContext())
                    .concat(StringHelper.wrapPref(
                            qemuPrefs, "filename", "", ".json", "/saved/"));

            if (FileUtil.fileExists(savedPath)) {
                actionLabel.setText(getString(R.string.textcontinue));
                actionIcon.setImageResource(R.drawable.icons8forward48);
            } else {
                actionLabel.setText(getString(R.string.restore));
                actionIcon.setImageResource(R.drawable.save48);
            }

        }
        if (!listAnimated) {
            savedList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(
                    this,
                    R.anim.layout_animation_fall_down));
        }

        listAnimated = true;
    }

    /**
     * Called from onCreate and again after permission request 1000, which reruns only the save
     * and the refresh. It stores the app's own
     * version code, which onPostCreate compares against "vercode", so it must run before
     * onPostCreate. If the lookup fails, the value stays 0.
     */
    public final void saveCurrentConfig() {
        // On failure the exception text is shown as a toast, and onPostCreate will then compare
        // "vercode" with "0".
        try {
            PackageInfo mPackageInfo = getPackageManager().getPackageInfo(
                    "com.meltezo.cqcm.app", PackageManager.GET_ACTIVITIES);
            int mVersionCode = mPackageInfo.versionCode;
            currentVersionCode = mVersionCode;

        } catch (Exception e) {
            String mException = e.toString();
            Toast.makeText(
                    getApplicationContext(), mException, Toast.LENGTH_SHORT).show();
        }

        // A non-empty "tkanh" is parsed as a Uri and Glide loads it into avatarImage in the
        // background.
        if (!settingsPrefs.getString("tkanh", "").isEmpty()) {

            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse(settingsPrefs.getString("tkanh", ""))).into(avatarImage);
        }

        // Focus moves to the new-VM name field on every call, including the rerun after permission
        // result 1000.
        newVmNameInput.requestFocus();
        savedList.setHasFixedSize(true);

        // Runs once until the settings are cleared: "otn" is set to "1" before anything is
        // written, so a write that fails is not tried again.
        if (settingsPrefs.getString("otn", "").isEmpty()) {
            ViewStyler.putString(settingsPrefs, "otn", "1");
            // An empty stored "name" is written as "One", and the same default names the file
            // One.json below when "filename" is empty.
            if (qemuPrefs.getString("name", "").isEmpty()) {
                configJson = "{\"name\":\"One\",";
            } else {
                configJson = StringHelper.wrapPref(qemuPrefs, "name", "", "\",", "{\"name\":\"");
            }

            // Each wrapPref call appends one "key":"value", pair from qemuPrefs, so cpu "2" adds
            // "cpu":"2", to the text; values are inserted exactly as stored.
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "chipset", "", "\",", "\"chipset\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "cpu", "", "\",", "\"cpu\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "core", "", "\",", "\"core\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "thread", "", "\",", "\"thread\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "ram", "", "\",", "\"ram\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "mdualchannel", "", "\",", "\"mdualchannel\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "vram", "", "\",", "\"vram\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "avx", "", "\",", "\"avx\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "hda", "", "\",", "\"hda\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "hdb", "", "\",", "\"hdb\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "cd", "", "\",", "\"cd\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "fda", "", "\",", "\"fda\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "shared", "", "\",", "\"shared\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "diskcache", "", "\",", "\"diskcache\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "diskaio", "", "\",", "\"diskaio\":\""));

            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "virtiodisk", "", "\",", "\"virtiodisk\":\""));

            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "sgraphics", "", "\",", "\"sgraphics\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "gpu", "", "\",", "\"gpu\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "vgavram", "", "\",", "\"vgavram\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "vgavrammb", "", "\",", "\"vgavrammb\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "vgpu", "", "\",", "\"vgpu\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "vvirgl", "", "\",", "\"vvirgl\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "ssound", "", "\",", "\"ssound\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "sound", "", "\",", "\"sound\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "snet", "", "\",", "\"snet\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "netcard", "", "\",", "\"netcard\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "dns", "", "\",", "\"dns\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "dnson", "", "\",", "\"dnson\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "hostfwd", "", "\",", "\"hostfwd\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "hostfwd1", "", "\",", "\"hostfwd1\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "hostfwd2", "", "\",", "\"hostfwd2\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "mouse", "", "\",", "\"mouse\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "svnc", "", "\",", "\"svnc\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "port", "", "\",", "\"port\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "sspice", "", "\",", "\"sspice\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "spiceport", "", "\",", "\"spiceport\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "termuxx11", "", "\",", "\"termuxx11\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "bootmenu", "", "\",", "\"bootmenu\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "boot", "", "\",", "\"boot\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "clock", "", "\",", "\"clock\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "date", "", "\",", "\"date\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "syear", "", "\",", "\"syear\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "smonth", "", "\",", "\"smonth\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "sday", "", "\",", "\"sday\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "shour", "", "\",", "\"shour\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "sminute", "", "\",", "\"sminute\":\""));
            // Lưu cấu hình tệp BIOS
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "filebios", "", "\",", "\"filebios\":\""));

            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "filekernel", "", "\",", "\"filekernel\":\""));

            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "fileinitrd", "", "\",", "\"fileinitrd\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "sdate", "", "\",", "\"sdate\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "accel", "", "\",", "\"accel\":\""));
            // Only the older "cjit" and "jit" keys are written, and no "uuid", "architecture" or
            // "versioncode"; restoring this file therefore takes restoreConfig's fallbacks, a new
            // uuid and versioncode "0".
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "cjit", "", "\",", "\"cjit\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "jit", "", "\",", "\"jit\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "vserial", "", "\",", "\"vserial\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "vrng", "", "\",", "\"vrng\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "numa", "", "\",", "\"numa\":\""));
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "iiommu", "", "\",", "\"iiommu\":\""));
            // "custom" is the last pair, closed with a quote and no comma, and the brace appended
            // next ends the object.
            configJson = configJson.concat(StringHelper.wrapPref(qemuPrefs, "custom", "", "\"", "\"custom\":\""));
            configJson = configJson.concat("}");

            // The file goes to saved/One.json when "filename" is empty, otherwise to
            // saved/<filename>.json, the same path refreshSavedList checks to choose the continue
            // label.
            if (qemuPrefs.getString("filename", "").isEmpty()) {
                FileUtil.writeFileText(
                        FileUtil.getExternalFilesDirPath(getApplicationContext()).concat(
                                "/saved/".concat("One.json")),
                        configJson);
            } else {
                FileUtil.writeFileText(
                        FileUtil.getExternalFilesDirPath(getApplicationContext()).concat(StringHelper.wrapPref(
                                qemuPrefs, "filename", "", ".json", "/saved/")),
                        configJson);
            }
        }
        refreshSavedList();
        // The launcher, the back callback and the count belong to the first run, from onCreate.
        if (backLauncher != null) {
            return;
        }

        // Results from this launcher go to ResultHandler with code 1; it is created during
        // onCreate, the only time backLauncher is still null.
        backLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultHandler(this, 1));

        // From API 33 (TIRAMISU) a back callback is also registered with BackInvokedHandler code
        // 5; older versions rely on onBackPressed alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    new BackInvokedHandler(this, 5));
        }

        // Counts this activity instance once; onBackPressed decrements it when leaving the screen.
        AppState.openCount++;
    }

    /**
     * Closes the rename panel first, then the new-VM panel, each time clearing its text field and
     * sliding it away; only with both closed does it leave the screen.
     */
    @Override
    public final void onBackPressed() {
        if (renameOpen) {
            renameOpen = false;
            renameInput.setText("");
            animatePanel(3);
            return;
        }
        if (newVmOpen) {
            newVmOpen = false;
            newVmNameInput.setText("");
            animatePanel(2);
            return;
        }
        // With a single instance the count goes from 1 to 0 and the home screen is launched while
        // this activity stays alive; a later back press takes it to -1 and calls finish, unless
        // something else changed the count in between.
        AppState.openCount--;
        if (AppState.openCount == 0) {
            android.content.Intent y = new android.content.Intent(
                    Intent.ACTION_MAIN);
            y.addCategory(Intent.CATEGORY_HOME);
            y.setFlags(
                    android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(y);

        } else {
            finish();
        }
    }

    /**
     * The eight radii are 20, 20, 20, 20 and then 10, 10, 10, 10, which in GradientDrawable's pair
     * order means rounder top corners; the fill is white when "light" is set and black otherwise.
     */
    public void _bbotrontren(final View _view) {
        if (!settingsPrefs.getString("light", "").isEmpty()) {
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
            ViewStyler.applyRoundedBackground(gd,
                    new float[]{(float) 20, (float) 20, (float) 20, (float) 20, (float) 10, (float) 10, (float) 10, (float) 10}, "#ffffff",
                    _view, gd);

        } else {
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
            ViewStyler.applyRoundedBackground(gd,
                    new float[]{(float) 20, (float) 20, (float) 20, (float) 20, (float) 10, (float) 10, (float) 10, (float) 10}, "#000000",
                    _view, gd);

        }
    }

    /**
     * Rounds all four corners to 25 with a 2-pixel colorAccent stroke on a black fill, whatever
     * the "light" setting.
     */
    public void _bbstroke20(final View _view) {
        android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();

        gd.setCornerRadii(new
                float[]{(float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25});
        gd.setStroke((int) 2, getColor(R.color.colorAccent));
        gd.setColor(Color.parseColor("#000000"));
        _view.setBackground(gd);

    }

    /**
     * Mirror of _bbotrontren: radii 10 for the first four values and 20 for the last four, so
     * rounder at the bottom, with a white fill when "light" is set and black otherwise.
     */
    public void _botronduoi(final View _view) {
        if (!settingsPrefs.getString("light", "").isEmpty()) {
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
            ViewStyler.applyRoundedBackground(gd,
                    new float[]{(float) 10, (float) 10, (float) 10, (float) 10, (float) 20, (float) 20, (float) 20, (float) 20}, "#ffffff",
                    _view, gd);

        } else {
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
            ViewStyler.applyRoundedBackground(gd,
                    new float[]{(float) 10, (float) 10, (float) 10, (float) 10, (float) 20, (float) 20, (float) 20, (float) 20}, "#000000",
                    _view, gd);

        }
    }

    /**
     * Fills the view with a left-to-right gradient from colorAccent to 0, a fully transparent
     * color, with corners of radius 25 and a 2-pixel stroke.
     */
    public void _bstroke20(final View _view) {
        // Build.VERSION.SDK is the API level as text; above 30 the stroke uses the system accent
        // color looked up by resource name, which exists from API 31, and older versions get a
        // fixed color.
        if (Double.parseDouble(Build.VERSION.SDK) > 30.0) {
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{getResources().getColor(R.color.colorAccent), 0});

            gd.setCornerRadii(new
                    float[]{(float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25});
            gd.setStroke((int) 2, getColor(getResources().getIdentifier(
                    "system_accent1_100", "color", "android")));
            _view.setBackground(gd);

        } else {
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{getResources().getColor(R.color.colorAccent), 0});

            gd.setCornerRadii(new
                    float[]{(float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25, (float) 25});
            gd.setStroke((int) 2, 0xff64b5f6);
            _view.setBackground(gd);
        }
    }
}
