/*
 * Covers the path editor, the folder browser and the file picker, which all return their result
 * through the preferences file named file: choosed holds the chosen path. Cancelling the editor or
 * the browser sets huy to "1". Folders and files for the browser are created under Robolectric's
 * external storage root before it opens. openChontep grants the read permission and idles the
 * looper so the listing is ready. The picker test registers MyDownloads under the downloads
 * authority so that a download's document id resolves to a path.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private Application app;
    private SharedPreferences file;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        file = app.getSharedPreferences("file", 0);
        // Robolectric's external storage root; the browser starts here, and folders made under it
        // are what it lists.
        root = Environment.getExternalStorageDirectory();
    }

    private CpathActivity openCpath(String path, String type) {
        Intent intent = new Intent(app, CpathActivity.class).putExtra("path", path);
        // When type is null the extra is left out, so the editor runs in its plain editable mode.
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(CpathActivity.class, intent).setup().get();
    }

    private ChontepActivity openChontep(String mode) {
        // The browser reads storage, so the permission is granted before it starts. The idle
        // afterwards runs work it posted while loading.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Intent intent = new Intent(app, ChontepActivity.class);
        if (mode != null) {
            intent.putExtra("fileorfolder", mode);
        }
        ChontepActivity activity = Robolectric.buildActivity(ChontepActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds the row whose listmap entry under key "a" is a path ending in name, and clicks it.
     * Matching by name keeps the test independent of the browser's order; it fails with an
     * AssertionError when no row matches.
     */
    private void tapEntry(ChontepActivity activity, String name) {
        ListView list = activity.findViewById(R.id.listview1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (new File(activity.listmap.get(i).get("a").toString()).getName().equals(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void pathEditorConfirmsTheEditedText() {
        // huy starts as "1" so the test can see a confirm clear it.
        file.edit().putString("huy", "1").commit();
        CpathActivity activity = openCpath("/sdcard/vm", null);
        EditText field = activity.findViewById(R.id.edittext1);
        assertEquals("/sdcard/vm", field.getText().toString());
        field.setText("/sdcard/vm/disk.qcow2");
        activity.findViewById(R.id.imageview2).performClick();
        assertEquals("/sdcard/vm/disk.qcow2", file.getString("choosed", ""));
        assertEquals("", file.getString("huy", ""));
        assertTrue(CpathActivity.confirmed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pathEditorModesAndCancel() {
        // readonly mode hides the confirm button imageview2. imageview3 cancels, which sets huy,
        // leaves choosed empty and confirmed false, and finishes.
        CpathActivity readonly = openCpath("qemu-system-x86_64 -m 512", "readonly");
        assertEquals(View.GONE, readonly.findViewById(R.id.imageview2).getVisibility());
        assertEquals(app.getString(R.string.quick_edit), ((TextView) readonly.findViewById(R.id.textview1)).getText().toString());
        readonly.findViewById(R.id.imageview3).performClick();
        assertEquals("1", file.getString("huy", ""));
        assertEquals("", file.getString("choosed", ""));
        assertFalse(CpathActivity.confirmed);
        assertTrue(readonly.isFinishing());

        // huy is cleared first, so the back press in customcommand mode has to set it again.
        file.edit().putString("huy", "").commit();
        CpathActivity custom = openCpath("-usb", "customcommand");
        assertEquals(app.getString(R.string.custom_command), ((TextView) custom.findViewById(R.id.textview1)).getText().toString());
        custom.onBackPressed();
        assertEquals("1", file.getString("huy", ""));
        assertTrue(custom.isFinishing());
    }

    @Test
    public void folderBrowserListsSortedEntersAndSelects() {
        // vms/win gives two levels to walk. The root then lists three folders, with Alpine in the
        // first row, and the select button textview2 is shown.
        new File(root, "vms/win").mkdirs();
        new File(root, "Download").mkdirs();
        new File(root, "Alpine").mkdirs();
        ChontepActivity activity = openChontep("folder");
        ListView list = activity.findViewById(R.id.listview1);
        assertEquals(3, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Alpine", first.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textview2).getVisibility());

        // Entering vms shows its full path in textview3 and its name in textview1, with win as its
        // one entry.
        tapEntry(activity, "vms");
        assertEquals(new File(root, "vms").getAbsolutePath(), ((TextView) activity.findViewById(R.id.textview3)).getText().toString());
        assertEquals("vms", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());

        // textview2 picks the folder currently shown and finishes.
        activity.findViewById(R.id.textview2).performClick();
        assertEquals(new File(root, "vms").getAbsolutePath(), file.getString("choosed", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderBrowserBackGoesUpAndCancelsAboveTheRoot() {
        // win has no subfolders, so entering it hides the list. imageview2 goes up one level, and
        // the path shown then ends with a slash.
        new File(root, "vms/win").mkdirs();
        new File(root, "vms/vm").mkdirs();
        ChontepActivity activity = openChontep("folder");
        tapEntry(activity, "vms");
        tapEntry(activity, "win");
        ListView list = activity.findViewById(R.id.listview1);
        assertEquals(View.GONE, list.getVisibility());

        activity.findViewById(R.id.imageview2).performClick();
        assertEquals(new File(root, "vms").getAbsolutePath() + "/", ((TextView) activity.findViewById(R.id.textview3)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(activity.isFinishing());
        // A folder named like an earlier part of the path: only the last part goes.
        tapEntry(activity, "vm");
        activity.findViewById(R.id.imageview2).performClick();
        assertEquals(new File(root, "vms").getAbsolutePath() + "/", ((TextView) activity.findViewById(R.id.textview3)).getText().toString());

        // At the root, back cancels: huy becomes "1" and the screen finishes.
        ChontepActivity atRoot = openChontep("folder");
        atRoot.onBackPressed();
        assertEquals("1", file.getString("huy", ""));
        assertTrue(atRoot.isFinishing());
    }

    @Test
    public void folderBrowserWithoutModeShowsErrorAndFileModePicksFiles() {
        // Without a fileorfolder extra, the browser shows the error toast and finishes.
        ChontepActivity noMode = openChontep(null);
        assertEquals(app.getString(R.string.Anerroroccurredinthefolderchooser), ShadowToast.getTextOfLatestToast());
        assertTrue(noMode.isFinishing());

        // A folder and a file side by side. In file mode linear3 is hidden, and tapping the file
        // stores its absolute path and finishes.
        new File(root, "iso").mkdirs();
        File iso = new File(root, "alpine.iso");
        iso.getParentFile().mkdirs();
        try {
            iso.createNewFile();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ChontepActivity fileMode = openChontep("file");
        assertEquals(View.GONE, fileMode.findViewById(R.id.linear3).getVisibility());
        tapEntry(fileMode, "alpine.iso");
        assertEquals(iso.getAbsolutePath(), file.getString("choosed", ""));
        assertTrue(fileMode.isFinishing());
    }

    @Test
    public void filePickerShowsStepsThenStoresThePickedPath() throws Exception {
        // Built without resume, so the state before the steps appear can be checked: the pick
        // button is disabled and linear15 is invisible.
        ActivityController<CthtActivity> controller = Robolectric.buildActivity(CthtActivity.class).create().start().postCreate(null);
        CthtActivity activity = controller.get();
        View pick = activity.findViewById(R.id.imageview14);
        assertFalse(pick.isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linear15).getVisibility());
        controller.resume().visible();
        // The steps appear after a wait in real time, not looper time, so the test sleeps 3 s and
        // then idles the looper.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear15).getVisibility());
        assertTrue(pick.isEnabled());

        pick.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        assertEquals("*/*", started.getType());
        // An external storage document id of the form primary:path maps to that path under the
        // storage root, so primary:Download/disk.img gives root + "/Download/disk.img".
        Uri document = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download/disk.img");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(root + "/Download/disk.img", file.getString("choosed", ""));
        assertTrue(activity.isFinishing());

        // A download that only the second downloads table knows is found there.
        Robolectric.setupContentProvider(MyDownloads.class, "downloads");
        CthtActivity again = Robolectric.buildActivity(CthtActivity.class).setup().get();
        again.findViewById(R.id.imageview14).performClick();
        Intent second = shadowOf(again).getNextStartedActivityForResult().intent;
        // Document id 42 from the downloads documents authority is looked up through MyDownloads,
        // whose answer becomes choosed.
        Uri download = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "42");
        shadowOf(again).receiveResult(second, Activity.RESULT_OK, new Intent().setData(download));
        assertEquals("/sdcard/Download/42.img", file.getString("choosed", ""));
    }

    /** The system's downloads provider holding one download in its my_downloads table. */
    public static class MyDownloads extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only paths under my_downloads get an answer. Any other query returns null, so
            // lookups in other tables find nothing.
            if (!uri.getPath().startsWith("/my_downloads/")) {
                return null;
            }
            // One row with one _data column, built from the last path segment: id 42 gives
            // /sdcard/Download/42.img.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/sdcard/Download/" + uri.getLastPathSegment() + ".img"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void filePickerStoresZeroForADocumentWithNoPathAndGoesBack() {
        CthtActivity activity = Robolectric.buildActivity(CthtActivity.class).setup().get();
        activity.findViewById(R.id.imageview14).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A document from an authority the picker does not resolve has no path, so choosed becomes
        // "0" and the picker finishes.
        Uri document = DocumentsContract.buildDocumentUri("com.example.cloud", "file42");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals("0", file.getString("choosed", ""));
        assertTrue(activity.isFinishing());

        CthtActivity other = Robolectric.buildActivity(CthtActivity.class).setup().get();
        // textview2 on a fresh picker finishes it without storing a pick.
        other.findViewById(R.id.textview2).performClick();
        assertTrue(other.isFinishing());
    }
}
