/*
 * Robolectric tests for the export hand-off. CvecActivity receives the VM from the editor, and
 * when its save view is tapped it starts whichever target app the installed packages allow.
 * JvecActivity builds a VM entry for an external VM app and either passes it on or, on API 29 and
 * older, writes it into that app's folder itself. Tests fake installed packages and their version
 * codes through the shadow package manager, tap views, and read the next started intent or the
 * written files. Some tests lower Build.VERSION.SDK_INT by reflection, and
 * CvecActivity.pendingOpenDialog is static, so restoreSdk resets both after every test.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import unnamed.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a fresh instance for each test, so this holds the real SDK level, read before
     * any test changes it.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    /**
     * Without this, a test that sets SDK_INT to 29 or leaves pendingOpenDialog true would change
     * the results of the tests that run after it.
     */
    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        CvecActivity.pendingOpenDialog = false;
    }

    /** The editor's hand-off (CqemutClickListener 1). */
    private Intent cvecIntent(String hda, String cdrom, String vncvec, String arch) {
        // The params hold double quotes so that the escaping for each target can be checked; "a12"
        // is the VM id passed on in the tests below.
        return new Intent(app, CvecActivity.class).putExtra("name", "Win").putExtra("hda", hda).putExtra("cdrom", cdrom)
                .putExtra("params", "-m 512 -name \"a b\"").putExtra("soundvec", "-audiodev pa,id=snd").putExtra("vncvec", vncvec)
                .putExtra("arch", arch).putExtra("cqcmcontent", "{\"x\":1}").putExtra("pendingEditForVectras", "1")
                .putExtra("pendingVMIdVectras", "a12");
    }

    /**
     * Only the package name and versionCode are set; the targets are chosen by both, so that is
     * all these tests need.
     */
    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private CvecActivity cvec(Intent intent) {
        // setup() brings the activity to resumed, so its views and listeners are ready for clicks.
        return Robolectric.buildActivity(CvecActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the save view and returns the next started intent, or null when none was started.
     */
    private Intent save(CvecActivity activity) {
        activity.findViewById(R.id.textview26).performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void exportOptionsFollowExtrasAndSettings() {
        // Before the activity opens, "chdavec" holds a value and "chsoundvec" is unset.
        app.getSharedPreferences("caidat", Context.MODE_PRIVATE).edit().putString("chdavec", "qwe").commit();
        CvecActivity activity = cvec(cvecIntent("/sdcard/win.qcow2", "None", "", ""));
        assertEquals("Win", ((EditText) activity.findViewById(R.id.edittext1)).getText().toString());
        assertEquals("Win", ((TextView) activity.findViewById(R.id.textview27)).getText().toString());
        assertEquals("/sdcard/win.qcow2", ((TextView) activity.findViewById(R.id.textview22)).getText().toString());
        assertEquals("-m 512 -name \"a b\"", ((EditText) activity.findViewById(R.id.edittext2)).getText().toString());
        CheckBox hda = activity.findViewById(R.id.checkbox6);
        CheckBox sound = activity.findViewById(R.id.checkbox7);
        // A real disk path enables and checks the disk box; with cdrom "None" and an empty VNC
        // argument their boxes are disabled, while sound is enabled but unchecked.
        assertTrue(hda.isEnabled() && hda.isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox9)).isEnabled());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox8)).isEnabled());
        assertTrue(sound.isEnabled() && !sound.isChecked());
        hda.performClick();
        sound.performClick();
        SwitchCompat previous = activity.findViewById(R.id.switch4);
        assertTrue(previous.isChecked());
        previous.performClick();
        android.content.SharedPreferences caidat = app.getSharedPreferences("caidat", Context.MODE_PRIVATE);
        // After the clicks, the disk setting is cleared, the sound setting holds the value that
        // the disk had, and the switch state is stored as false.
        assertEquals("", caidat.getString("chdavec", null));
        assertEquals("qwe", caidat.getString("chsoundvec", null));
        assertFalse(caidat.getBoolean("vecEditPreviousVMIfPossible", true));

        ((EditText) activity.findViewById(R.id.edittext1)).setText("");
        // textview27 mirrors the name field, so clearing the field clears it too.
        assertEquals("", ((TextView) activity.findViewById(R.id.textview27)).getText().toString());
        // An empty name blocks the save: nothing is started and a toast explains why.
        assertNull(save(activity));
        assertEquals("The name field cannot be empty.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companionAppComesFirst() {
        // All three targets are installed, but the companion app at version 36 must win.
        install("com.meltezo.app", 36);
        install("com.meltezo.cqcmex.app", 5);
        install("com.vectras.vm", 70);
        Intent started = save(cvec(cvecIntent("/sdcard/win.qcow2", "/sdcard/w.iso", "-vnc :1", "aarch64")));
        assertEquals(new ComponentName("com.meltezo.app", "com.meltezo.app.MainActivity"), started.getComponent());
        assertEquals("/sdcard/win.qcow2", started.getStringExtra("hda"));
        assertEquals("/sdcard/w.iso", started.getStringExtra("cdrom"));
        // The arch "aarch64" must become "ARM64".
        assertEquals("ARM64", started.getStringExtra("device"));
        // For this target each double quote in params gets a backslash, so "a b" is sent as \"a
        // b\".
        assertEquals("-m 512 -name \\\"a b\\\"", started.getStringExtra("params"));
        assertEquals("vec", started.getStringExtra("type"));
    }

    @Test
    public void olderCompanionAppGivesWayToCqcmex() {
        // The companion app at 35 is passed over, so the cqcmex app is chosen even at version 1.
        install("com.meltezo.app", 35);
        install("com.meltezo.cqcmex.app", 1);
        install("com.vectras.vm", 70);
        Intent started = save(cvec(cvecIntent("None", "/sdcard/w.iso", "", "")));
        assertEquals(new ComponentName("com.meltezo.cqcmex.app", "com.meltezo.cqcmex.app.MainActivity"), started.getComponent());
        // A disk of "None" is sent as an empty string, and an empty arch as "X86_64".
        assertEquals("", started.getStringExtra("hda"));
        assertEquals("X86_64", started.getStringExtra("device"));
    }

    @Test
    public void newVectrasGetsTheVmAsGsonJson() {
        install("com.vectras.vm", 70);
        // "ccdromvec" is stored here, and the test then expects an empty imgCdrom even though a
        // cdrom path was passed.
        app.getSharedPreferences("caidat", Context.MODE_PRIVATE).edit().putString("ccdromvec", "qwe").commit();
        CvecActivity activity = cvec(cvecIntent("/sdcard/win.qcow2", "/sdcard/w.iso", "", "aarch64"));
        Intent started = save(activity);
        assertEquals(new ComponentName("com.vectras.vm", "com.vectras.vm.CqcmActivity"), started.getComponent());
        // Gson reads JSON numbers into a Map<String, Object> as Double, which is why versionCode
        // and qmpPort are compared as 70.0 and 0.0.
        Map<String, Object> content = new Gson().fromJson(started.getStringExtra("content"), new TypeToken<Map<String, Object>>() {}.getType());
        assertEquals("Win", content.get("imgName"));
        assertEquals("ARM64", content.get("imgArch"));
        assertEquals("a12", content.get("vmID"));
        assertEquals("/sdcard/win.qcow2", content.get("imgPath"));
        assertEquals("", content.get("imgCdrom"));
        assertEquals("-m 512 -name \"a b\"", content.get("imgExtra"));
        assertEquals(70.0, content.get("versionCode"));
        assertEquals(0.0, content.get("qmpPort"));
        // The icon path is built from the external storage root and the VM id, e.g.
        // .../roms/a12/thumbnail.png.
        assertEquals(FileUtil.getExternalStorageRoot() + "/Documents/VectrasVM/roms/a12/thumbnail.png", content.get("imgIcon"));
        assertEquals("{\"x\":1}", started.getStringExtra("cqcmcontent"));
        assertEquals("a12", started.getStringExtra("vmId"));
        // The default passed is true, so false here means the extra was set to false.
        assertFalse(started.getBooleanExtra("forceCreateNew", true));
        // Only the NEW_TASK bit is masked out, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void oldVectrasOpensJvec() {
        // At version 66 the save goes to JvecActivity instead of straight to the VM app, with the
        // version passed as the string "66".
        install("com.vectras.vm", 66);
        Intent started = save(cvec(cvecIntent("/sdcard/win.qcow2", "None", "", "")));
        assertEquals(JvecActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/win.qcow2", started.getStringExtra("hda"));
        assertEquals("", started.getStringExtra("cdrom"));
        assertEquals("Win", started.getStringExtra("name"));
        assertEquals("X86_64", started.getStringExtra("device"));
        assertEquals("", started.getStringExtra("anh"));
        assertEquals("66", started.getStringExtra("vervec"));
    }

    @Test
    public void noTargetShowsTheProblemDialog() {
        CvecActivity activity = cvec(cvecIntent("/sdcard/win.qcow2", "None", "", ""));
        // With nothing installed the run-command view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.textview62).getVisibility());
        assertNull(save(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("A problem has been detected", shadowOf(dialog).getTitle().toString());
        assertEquals("To continue, install the full edition or the extension pack.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void runCommandButtonSendsTheCommandToVectras() {
        // The run-command view is tested with version 21 of the VM app installed.
        install("com.vectras.vm", 21);
        CvecActivity activity = cvec(cvecIntent("/sdcard/my disk.qcow2", "None", "", ""));
        activity.findViewById(R.id.textview62).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.vectras.vm", "com.vectras.vm.CqcmActivity"), started.getComponent());
        // The disk path becomes a single-quoted -drive file argument, which keeps the space,
        // followed by the params unchanged.
        assertEquals("qemu-system-x86_64 -drive file='/sdcard/my disk.qcow2',media=disk -m 512 -name \"a b\"", started.getStringExtra("command"));
    }

    // JvecActivity

    private Intent jvecIntent(String name, String vervec) {
        return new Intent(app, JvecActivity.class).putExtra("name", name).putExtra("hda", "/sdcard/win.qcow2").putExtra("cdrom", "/sdcard/w.iso")
                .putExtra("params", "-m 512").putExtra("device", "X86_64").putExtra("anh", "").putExtra("vervec", vervec);
    }

    private static File vectrasDir() {
        // Files in this folder, under the shadow external storage, stand for the VM app's own
        // data.
        return new File(Environment.getExternalStorageDirectory(), "Documents/VectrasVM");
    }

    /** Every started activity must resolve, as on a device (the permission request is one). */
    private void checkActivities() {
        // The storage permissions are granted first, so no permission request is started;
        // checkActivities(true) makes starting an intent that no activity resolves an error rather
        // than a silent success.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).checkActivities(true);
    }

    @Test
    public void jvecHandsTheEntryToTheFirstInstalledApp() {
        checkActivities();
        // Registers the cqcmex main activity so the intent to it resolves under checkActivities.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.meltezo.cqcmex.app", "com.meltezo.cqcmex.app.MainActivity"));
        // The name "W?in" is expected back as "Win", so the "?" must be removed.
        JvecActivity activity = Robolectric.buildActivity(JvecActivity.class, jvecIntent("W?in", "60")).setup().get();
        assertTrue(new File(app.getExternalFilesDir(null), "vec/appicon.png").isFile());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.meltezo.cqcmex.app", "com.meltezo.cqcmex.app.MainActivity"), started.getComponent());
        assertEquals("vec1", started.getStringExtra("type"));
        assertEquals("Win", started.getStringExtra("name"));
        JsonObject entry = JsonParser.parseReader(new JsonReader(new StringReader(started.getStringExtra("content")))).getAsJsonObject();
        assertEquals("Win", entry.get("imgName").getAsString());
        assertEquals("/sdcard/win.qcow2", entry.get("imgPath").getAsString());
        assertEquals("/sdcard/w.iso", entry.get("imgCdrom").getAsString());
        assertEquals(FileUtil.getExternalStorageRoot() + "/Documents/VectrasVM/appicon.png", entry.get("imgIcon").getAsString());
        assertTrue(activity.isFinishing());
        // On success the static flag stays false, so the next CvecActivity does not open the
        // problem dialog.
        assertFalse(CvecActivity.pendingOpenDialog);

        // Bare file names are kept as the disk and cdrom paths (before version 20 the cdrom joins the arguments).
        Robolectric.buildActivity(JvecActivity.class, jvecIntent("Win", "10").putExtra("hda", "win.qcow2").putExtra("cdrom", "w.iso")).setup();
        JsonObject bare = JsonParser.parseReader(new JsonReader(new StringReader(shadowOf(app).getNextStartedActivity().getStringExtra("content")))).getAsJsonObject();
        assertEquals("win.qcow2", bare.get("imgPath").getAsString());
        assertEquals("-m 512 -drive media=cdrom,file='w.iso'", bare.get("imgExtra").getAsString());
    }

    @Test
    public void jvecWithNoAppAsksCvecForTheProblemDialog() {
        checkActivities();
        // No target activity resolves, so JvecActivity shows a toast and sets the static flag in
        // place of a dialog.
        Robolectric.buildActivity(JvecActivity.class, jvecIntent("Win", "60")).setup();
        assertEquals("The app that creates the VM is not installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(CvecActivity.pendingOpenDialog);
        // A new CvecActivity reads the flag, clears it and shows the problem dialog; the flag is
        // how the two screens pass this on.
        cvec(cvecIntent("/sdcard/win.qcow2", "None", "", ""));
        assertFalse(CvecActivity.pendingOpenDialog);
        assertEquals("A problem has been detected", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** API 29 and older: the Jvec screen writes the entry for Vectras VM itself. */
    private JvecActivity oldAndroidJvec(String name) {
        // SDK_INT is set and the permissions granted before the build, so the old-Android path
        // runs straight away without a prompt.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(JvecActivity.class, jvecIntent(name, "60")).setup().get();
    }

    @Test
    public void oldAndroidAppendsTheEntryToRomsData() throws Exception {
        File roms = new File(vectrasDir(), "roms-data.json");
        // A list that already holds one entry, so the test can check that the new one is appended
        // after it.
        FileUtil.writeFileText(roms.getPath(), "[{\"imgName\":\"Old\"}]");
        JvecActivity activity = oldAndroidJvec("Win");
        List<Map<String, Object>> list = new Gson().fromJson(FileUtil.readFileText(roms.getPath()), new TypeToken<List<Map<String, Object>>>() {}.getType());
        assertEquals(2, list.size());
        assertEquals("Old", list.get(0).get("imgName"));
        assertEquals("Win", list.get(1).get("imgName"));
        assertEquals("/sdcard/win.qcow2", list.get(1).get("imgPath"));
        assertEquals("-m 512", list.get(1).get("imgExtra"));
        String id = new String(Files.readAllBytes(new File(vectrasDir(), "roms/Win/vmID.txt").toPath()), StandardCharsets.UTF_8);
        assertEquals(activity.vmId, id);
        // The id stored in vmID.txt must be digits with an optional leading letter from a to j,
        // and must match the activity's vmId.
        assertTrue(id.matches("[a-j]?[0-9]+"));
        assertTrue(new File(vectrasDir(), "appicon.png").isFile());
        // linear3 is the success panel, linear4 the error panel; textview6 closes the screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear4).getVisibility());
        activity.findViewById(R.id.textview6).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldAndroidKeepsACorruptedListAndRejectsAnEscapingName() throws Exception {
        File roms = new File(vectrasDir(), "roms-data.json");
        FileUtil.writeFileText(roms.getPath(), "[{\"imgName\":");
        JvecActivity activity = oldAndroidJvec("Win");
        // A list that cannot be parsed must be left byte for byte, with the error panel showing.
        assertEquals("[{\"imgName\":", FileUtil.readFileText(roms.getPath()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear4).getVisibility());
        assertEquals("Cannot continue: the VM list (roms-data.json) is corrupted.", ((TextView) activity.findViewById(R.id.textview8)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textview10).getVisibility());
        // The retry view then falls back to the hand-off, which fails here with the not-installed
        // toast.
        activity.findViewById(R.id.textview10).performClick();
        assertEquals("The app that creates the VM is not installed.", ShadowToast.getTextOfLatestToast());

        // The name ".." would point the VM folder at roms itself, so it must be refused and no
        // vmID.txt written one level up.
        JvecActivity escaping = oldAndroidJvec("..");
        assertEquals("Unable to create the VM folder. Try renaming the VM.", ((TextView) escaping.findViewById(R.id.textview8)).getText().toString());
        assertFalse(new File(vectrasDir(), "roms/../vmID.txt").exists());
    }

    @Test
    public void oldAndroidStartsAfterThePermissionIsGranted() throws Exception {
        // The permissions are not granted yet, so the permission panel linear2 must show.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        JvecActivity activity = Robolectric.buildActivity(JvecActivity.class, jvecIntent("Win", "60")).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear2).getVisibility());
        activity.findViewById(R.id.textview3).performClick();
        // textview3 asks for the storage permissions with request code 1000.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The callback is called by hand because Robolectric does not deliver the result on its
        // own.
        activity.onRequestPermissionsResult(1000, new String[0], new int[0]);
        // The work finishes off the main thread, so this waits up to 30 rounds of 100 ms of real
        // time, idling the looper each round, and stops early once activity.finished is set.
        for (int i = 0; i < 30 && !activity.finished; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.linear2).getVisibility());
        assertTrue(new File(vectrasDir(), "roms/Win/vmID.txt").isFile());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear3).getVisibility());
    }
}
