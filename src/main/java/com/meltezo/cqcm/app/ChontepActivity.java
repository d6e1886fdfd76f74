/*
 * Lets the user browse folders under shared external storage and pick one. Each listing fills
 * _data with child paths, wraps every path in a one-entry map under key "a" in listmap, sorts it
 * with FileComparator(3) and hands it to a new FileListAdapter. initializeLogic, onBackPressed and
 * onResume each repeat this same rebuild. The current folder lives in path, and back navigation
 * trims it one segment at a time until the screen closes. The first listing runs only once
 * read-storage permission is held, either straight from onCreate or after the permission request
 * returns.
 */
package com.meltezo.cqcm.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.FileUtil;
import unnamed.AppInitializer;
import unnamed.BaseActivity;
import android.window.OnBackInvokedDispatcher;
import unnamed.ButtonClickHandler;
import unnamed.FileComparator;
import unnamed.FileListAdapter;
import unnamed.ItemClickHandler;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;
import androidx.core.view.ViewCompat;
import unnamed.PaddingInsetsListener;
import unnamed.BackInvokedHandler;

public class ChontepActivity extends BaseActivity {
    public static final int FOLDER_STORAGE_ACCESS_FRAMEWORK = 0;

    /**
     * Index into _data while a listing is rebuilt. It is reset to 0 before each loop, advanced
     * alongside _repeat, and cast to int for get.
     */
    public double i = 0;
    /**
     * Raw child paths of the folder being shown, read after FileUtil.listDirectoryPaths runs.
     * After a back step its size also decides whether the list view is visible.
     */
    public final ArrayList<String> _data = new ArrayList<>();
    /**
     * Rows for FileListAdapter, one map per entry of _data with the path under key "a". It is
     * cleared before the back and resume rebuilds but not before the first one in initializeLogic.
     */
    public final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Current folder. It starts with a trailing slash, and each back step removes the trailing
     * slash again, so both forms reach Uri.parse.
     */
    public String path = "";
    public String prefixPath = "";
    public String path2 = "";
    /**
     * Set in onPause and consumed in onResume, so returning to the screen re-reads the folder and
     * picks up changes made while it was hidden.
     */
    public boolean data = false;

    public LinearLayout linear1;
    public LinearLayout linear2;
    public TextView rootpath;
    public LinearLayout linear3;
    public TextView upbtn;
    public ImageView backbtn;
    public ListView listfile;
    public TextView selectbtn;

    public SharedPreferences sharedpk;
    public SharedPreferences sharedll;
    public SharedPreferences file;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(ChontepActivity.this);
        setContentView(R.layout.chontep);
        initialize(savedInstanceState);

        AppInitializer.initialize(ChontepActivity.this);
        MobileAds.initialize(ChontepActivity.this);
        // If the permission is not yet held, the request goes out with code 1000, which
        // onRequestPermissionsResult matches to run initializeLogic later.
        if (ContextCompat.checkSelfPermission(ChontepActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(ChontepActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1000);
        }
        else {
            initializeLogic();
        }
    }

    private void initialize(Bundle savedInstanceState) {
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        rootpath = findViewById(R.id.textview3);
        LinearLayout linear4 = findViewById(R.id.linear4);
        linear3 = findViewById(R.id.linear3);
        ImageView imageview1 = findViewById(R.id.imageview1);
        upbtn = findViewById(R.id.textview1);
        backbtn = findViewById(R.id.imageview2);
        listfile = findViewById(R.id.listview1);
        LinearLayout linear5 = findViewById(R.id.linear5);
        ImageView imageview3 = findViewById(R.id.imageview3);
        TextView textview4 = findViewById(R.id.textview4);
        selectbtn = findViewById(R.id.textview2);
        // Two of these files are used by key here: caidat supplies the "light" flag, and file
        // receives the "huy" marker when the screen is cancelled.
        sharedpk = getSharedPreferences("caidat", Activity.MODE_PRIVATE);
        sharedll = getSharedPreferences("ngonngu", Activity.MODE_PRIVATE);
        file = getSharedPreferences("file", Activity.MODE_PRIVATE);

        // One handler class serves both buttons, told apart by index 0 or 1. The list uses
        // ItemClickHandler with index 1.
        backbtn.setOnClickListener(new ButtonClickHandler(this, 0));

        listfile.setOnItemClickListener(new ItemClickHandler(this, 1));

        selectbtn.setOnClickListener(new ButtonClickHandler(this, 1));
    }

    /**
     * Appends rows to listmap without clearing it first, so it relies on listmap being empty when
     * called.
     */
    public final void initializeLogic() {
        // Any non-empty "light" value passes true to setLightStatusBar. A missing key reads as ""
        // and passes false.
        if (sharedpk.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        }
        else {
            ThemeUtils.setLightStatusBar(true, this);
        }
        // A builder with nothing enabled yields a VM policy with no checks, and setVmPolicy
        // replaces whatever VM policy was in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        data = false;
        // Initial path is fixed; the listing itself comes from FileUtil.getExternalStorageRoot(), so
        // the two can differ.
        path = "/storage/emulated/0/";
        i = 0;
        FileUtil.listDirectoryPaths(FileUtil.getExternalStorageRoot(), _data);

        for (int _repeat = 0; _repeat < _data.size(); _repeat++) {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put("a", _data.get((int) i));
            listmap.add(_item);

            i++;
        }
        // The same FileComparator(3) and FileListAdapter(..., 2) pair is used in every rebuild, so
        // ordering and row layout match across folders.
        Collections.sort(listmap, new FileComparator(3));
        listfile.setAdapter(new FileListAdapter(this, listmap, 2));
        ((BaseAdapter) listfile.getAdapter()).notifyDataSetChanged();
        // A missing "fileorfolder" extra shows an error toast and closes the screen. A value
        // containing "folder" keeps linear3 visible; any other value hides linear3 and pads the
        // root from window insets instead.
        if (getIntent().getStringExtra("fileorfolder") != null) {
            if (getIntent().getStringExtra("fileorfolder").contains("folder")) {
                ThemeUtils.applyPaddingInsetsMode4(listfile);
                ThemeUtils.applyPaddingInsetsMode4(rootpath);
                ThemeUtils.applyPaddingInsetsMode1(linear2);
                ThemeUtils.applyPaddingInsetsMode2(linear3);
            }
            else {
                ThemeUtils.applyPaddingInsetsMode4(listfile);
                ThemeUtils.applyPaddingInsetsMode4(rootpath);
                ThemeUtils.applyPaddingInsetsMode1(linear2);

                // Apply window insets to the root on top of its current padding
                int paddingLeft = linear1.getPaddingLeft();
                int paddingTop = linear1.getPaddingTop();
                int paddingRight = linear1.getPaddingRight();
                int paddingBottom = linear1.getPaddingBottom();
                PaddingInsetsListener padding = new PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 5);
                ViewCompat.setOnApplyWindowInsetsListener(linear1, padding);
                linear3.setVisibility(View.GONE);
            }
        }
        else {
            ToastUtils.showMessage(getApplicationContext(), getString(R.string.Anerroroccurredinthefolderchooser));
            finish();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Register the OnBackInvokedCallback
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackInvokedHandler(this, 1));
        }
    }


    @Override
    public final void onBackPressed() {
        // Goes up one level by removing the last path segment; once the parent string is shorter
        // than 20 characters the browser is at or above the storage root, so it records a cancel
        // and closes. Only the last occurrence of the segment text is cut, so an earlier folder
        // with the same name stays.
        if (path.substring(0, path.lastIndexOf(Uri.parse(path).getLastPathSegment())).length() < 20) {
            // commit writes synchronously, so the "huy" marker is stored before finish is called.
            file.edit().putString("huy", "1").commit();
            finish();
        }
        else {
            // Worked example: from "/storage/emulated/0/Download" the last segment "Download"
            // starts at index 20, so path becomes "/storage/emulated/0/". Going back again finds
            // "0" at index 18, under 20, so the screen closes.
            path = path.substring(0, path.lastIndexOf(Uri.parse(path).getLastPathSegment()));
            i = 0;
            listmap.clear();
            _data.clear();
            FileUtil.listDirectoryPaths(path, _data);

            for (int _repeat = 0; _repeat < _data.size(); _repeat++) {
                HashMap<String, Object> _item = new HashMap<>();
                _item.put("a", _data.get((int) i));
                listmap.add(_item);

                i++;
            }
            Collections.sort(listmap, new FileComparator(3));
            listfile.setAdapter(new FileListAdapter(this, listmap, 2));
            ((BaseAdapter) listfile.getAdapter()).notifyDataSetChanged();
            rootpath.setText(path);

            // Stripping slashes lets both "/storage/emulated/0/" and "/storage/emulated/0" match,
            // so the root shows the localized internal-storage label instead of its last segment
            // "0".
            if (rootpath.getText().toString().replace("/", "").equals("storageemulated0")) {
                upbtn.setText(getString(R.string.Internalstorage));
            }
            else {
                upbtn.setText(Uri.parse(rootpath.getText().toString()).getLastPathSegment());
            }

            try {
                // Drops one trailing slash so the next back step cuts the right segment. An empty
                // path makes substring throw, and the catch then sets path to the internal-storage
                // label text.
                if (path.substring(path.length() - 1, path.length()).contains("/")) {
                    path = path.substring((int) (0), (int) (path.length() - 1));
                }
            } catch (Exception ignored) {
                path = getString(R.string.Internalstorage);
            }

            // An empty folder hides the list view entirely rather than showing an empty list.
            if (_data.size() > 0) {
                listfile.setVisibility(View.VISIBLE);
            }
            else {
                listfile.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] _permissions, int[] _grantResults) {
        super.onRequestPermissionsResult(requestCode, _permissions, _grantResults);
        // Runs the listing for request 1000 whatever the grant results say; they are not
        // inspected.
        if (requestCode == 1000) {
            initializeLogic();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only reloads after a pause. The first onResume after creation finds data false and keeps
        // the listing built by initializeLogic.
        if (data) {
            data = false;
            i = 0;
            listmap.clear();
            _data.clear();
            FileUtil.listDirectoryPaths(path, _data);

            for (int _repeat = 0; _repeat < _data.size(); _repeat++) {
                HashMap<String, Object> _item = new HashMap<>();
                _item.put("a", _data.get((int) i));
                listmap.add(_item);

                i++;
            }
            Collections.sort(listmap, new FileComparator(3));
            listfile.setAdapter(new FileListAdapter(this, listmap, 2));
            ((BaseAdapter) listfile.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        data = true;
    }
}
