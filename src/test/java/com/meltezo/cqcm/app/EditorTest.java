/*
 * Robolectric tests that drive CqemutActivity, the VM editor, through its intent extras and its
 * views. Each test first writes the "qemu" preferences with setup and then starts the activity
 * with open. setup must come first, because with the "restore" extra the activity is expected to
 * show those preferences right after it is created. The tests then check the restored controls,
 * the generated qemu command line, the two save paths (preferences and a JSON file), the
 * draft-mode prompt and the clipboard copy. The controller field keeps only the activity that open
 * built last, so a test that calls open twice simply replaces it.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.NumberFormatter;

/** The editor (CqemutActivity) opened from the home screen: restore, presets, command, save, copy. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The Robolectric application, used for string resources, SharedPreferences, the external
     * files directory and the clipboard service.
     */
    private Context app;
    private ActivityController<CqemutActivity> controller;

    /**
     * Runs before each test, so the static NumberFormatter texts hold this application's strings
     * before open builds any activity.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What the home screen sets for the other screens before it opens the editor.
        NumberFormatter.noneText = app.getString(R.string.none);
        NumberFormatter.newText = app.getString(R.string.textnew);
    }

    /**
     * Mode 0 is MODE_PRIVATE; every test reaches the same preference files the activity uses
     * through this helper.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /**
     * Fills prefs "qemu" the way the home screen's restoreConfig does: the sizes the editor always
     * saves, then the given key/value pairs.
     */
    private void setup(String... pairs) {
        SharedPreferences.Editor editor = prefs("qemu").edit();
        editor.putString("ram", "512").putString("vgarammb", "64").putString("vgavrammb", "16")
                .putString("vgavrambar64bitmb", "64").putString("virtiovrammb", "256").putString("displayStyle", "0");
        // Pairs are read two at a time, so an odd-length argument list throws on the last key. A
        // later putString overrides a default above, e.g. "ram", "2048" replaces "512".
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        // commit writes synchronously, so the values are stored before open creates the activity.
        editor.commit();
    }

    /** Opens the editor with the home screen's extras plus the given ones. */
    private CqemutActivity open(String... extras) {
        Intent intent = new Intent(app, CqemutActivity.class);
        // The three empty extras match what the home screen passes, so the activity never sees
        // them missing.
        intent.putExtra("draftMode", "");
        intent.putExtra("pendingEditForVectras", "");
        intent.putExtra("pendingVMIdVectras", "");
        // Extras given by the test are put after the defaults and replace a default with the same
        // key, e.g. "draftMode", "1" replaces "".
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume, so views are laid out and
        // listeners attached before the test touches them.
        controller = Robolectric.buildActivity(CqemutActivity.class, intent).setup();
        // Advances the main looper clock by 100 ms so that work the activity posted or delayed
        // during creation runs before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    private static String text(CqemutActivity activity, int id) {
        // The cast to TextView also covers EditText, which is a TextView subclass.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int selected(CqemutActivity activity, int id) {
        return ((Spinner) activity.findViewById(id)).getSelectedItemPosition();
    }

    private File savedFile(String name) {
        // Expected location of a saved VM: "<name>.json" in the external "saved" directory, where
        // name is the "filename" preference the tests set.
        return new File(app.getExternalFilesDir("saved"), name + ".json");
    }

    @Test
    public void restoreShowsTheSavedSetup() {
        // Each preference is expected on its own control. Spinner values are stored as positions,
        // e.g. "cpu" "3" must select item 3 of spinner1 and "netcard" "9" item 9 of spinner4.
        setup("name", "Debian", "cpu", "3", "core", "4", "thread", "2", "ram", "2048", "hda", "/sdcard/debian.qcow2",
                "cd", "/sdcard/netinst.iso", "sound", "2", "netcard", "9", "dnson", "1", "dns", "1.1.1.1", "port", "3",
                "sspice", "1", "spiceport", "5930", "bootmenu", "1", "custom", "-rtc base=utc");
        CqemutActivity activity = open("restore", "1");

        assertEquals("Debian", text(activity, R.id.textview3));
        assertEquals(3, selected(activity, R.id.spinner1));
        assertEquals("4", text(activity, R.id.textview16));
        assertEquals("2", text(activity, R.id.textview27));
        assertEquals("2048", text(activity, R.id.edittext1));
        assertEquals("/sdcard/debian.qcow2", text(activity, R.id.textview18));
        assertEquals(app.getString(R.string.change), text(activity, R.id.textview19));
        assertEquals("/sdcard/netinst.iso", text(activity, R.id.textview20));
        assertEquals(2, selected(activity, R.id.spinner3));
        assertEquals(9, selected(activity, R.id.spinner4));
        assertEquals("1.1.1.1", text(activity, R.id.edittext3));
        assertEquals("3", text(activity, R.id.edittext4));
        assertTrue(activity.spiceSwitch.isChecked());
        assertEquals("5930", text(activity, R.id.edittext5));
        assertTrue(activity.bootMenuCheck.isChecked());
        assertEquals("-rtc base=utc", text(activity, R.id.textview128));
        // Either no dialog was made or it is not showing; a showing dialog would mean some part
        // could not be applied.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void restoreListsThePartsThatCannotBeApplied() {
        // "four" for core and "x" for netcard are not usable values; ram "512" is valid.
        setup("name", "Broken", "core", "four", "ram", "512", "netcard", "x");
        CqemutActivity activity = open("restore", "1");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message must end with the failed parts in this order, core before network card.
        assertTrue(message, message.endsWith(":  CPU cores, network card."));
        // The other parts are still applied.
        assertEquals("512", text(activity, R.id.edittext1));
    }

    @Test
    public void presetFillsTheForm() {
        // No "restore" extra here; the "best" extra picks a preset, and only the name comes from
        // preferences.
        setup("name", "Windows 11");
        CqemutActivity activity = open("best", "w11");

        assertEquals("Windows 11", text(activity, R.id.textview3));
        assertEquals("4096", text(activity, R.id.edittext1));
        assertEquals(1, selected(activity, R.id.spinner8));
        assertEquals(2, selected(activity, R.id.spinner10));
        assertTrue(activity.popcntCheck.isChecked());
        assertTrue(activity.iiommuCheck.isChecked());
        String command = activity.commandOutput.getText().toString();
        // The preset's board, memory and accelerator must reach the command as well as the form.
        assertTrue(command, command.contains(" -M q35"));
        assertTrue(command, command.contains(" -m 4096M"));
        assertTrue(command, command.contains(" -accel tcg,thread=multi"));

        // Preset eight shows the board that it stores.
        assertEquals(1, selected(open("best", "8"), R.id.spinner8));
    }

    @Test
    public void commandLineFollowsTheControls() {
        // The disk path holds a space, which the command must quote.
        setup("name", "Debian", "core", "4", "ram", "2048", "hda", "/sdcard/my disk.qcow2", "port", "2");
        CqemutActivity activity = open("restore", "1");

        String command = activity.commandOutput.getText().toString();
        assertTrue(command, command.startsWith("qemu-system-x86_64"));
        assertTrue(command, command.contains(" -smp sockets=1,cores=4,threads=1"));
        assertTrue(command, command.contains(" -m 2048M"));
        assertTrue(command, command.contains(" -hda \"/sdcard/my disk.qcow2\""));
        // Port "2" must put " -vnc :2" at the very end of the command.
        assertTrue(command, command.endsWith(" -vnc :2"));

        // A control changed afterwards changes the command at once.
        activity.findViewById(R.id.imageview14).performClick();
        assertTrue(activity.commandOutput.getText().toString().contains("cores=5"));
    }

    @Test
    public void withoutLiveCreatingTheCommandWaitsForATap() {
        // "livecreating" "1" in the "caidat" preferences must stop the command from being built on
        // each change; tapping textview1 builds it once.
        prefs("caidat").edit().putString("livecreating", "1").commit();
        setup("name", "Debian", "core", "2");
        CqemutActivity activity = open("restore", "1");
        assertFalse(activity.commandOutput.getText().toString().contains("qemu"));

        activity.findViewById(R.id.textview1).performClick();
        assertTrue(activity.commandOutput.getText().toString().contains("cores=2"));
    }

    @Test
    public void saveIconWritesThePreferencesAndTheFile() throws Exception {
        setup("name", "Debian", "filename", "debian", "core", "2");
        CqemutActivity activity = open("restore", "1");
        ((EditText) activity.findViewById(R.id.edittext1)).setText("1024");

        // imageview33 saves in place: preferences and "debian.json" are written, and the activity
        // keeps running.
        activity.findViewById(R.id.imageview33).performClick();

        assertEquals("1024", prefs("qemu").getString("ram", ""));
        assertEquals("2", prefs("qemu").getString("core", ""));
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(savedFile("debian").toPath())));
        assertEquals("Debian", saved.getString("name"));
        assertEquals("1024", saved.getString("ram"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backSavesAndLeaves() throws Exception {
        setup("name", "Arch", "filename", "arch", "thread", "2");
        CqemutActivity activity = open("restore", "1");

        // Back saves first and then finishes; the file name "arch" comes from the "filename"
        // preference.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals("2", new JSONObject(new String(Files.readAllBytes(savedFile("arch").toPath()))).getString("thread"));
    }

    @Test
    public void draftModeAsksBeforeSaving() {
        setup("name", "Draft", "filename", "draft");
        // With "draftMode" "1", back must ask before saving and must not write the file until the
        // answer.
        CqemutActivity activity = open("restore", "1", "draftMode", "1");

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        assertFalse(savedFile("draft").exists());
        // The negative button leaves without saving; idle runs whatever the click queued on the
        // main looper before the checks.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(savedFile("draft").exists());

        // A second editor for the same draft: this time the positive button must save and then
        // leave.
        CqemutActivity again = open("restore", "1", "draftMode", "1");
        again.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertTrue(savedFile("draft").exists());
    }

    @Test
    public void copyPutsTheCommandOnTheClipboard() {
        setup("name", "Debian", "core", "3");
        CqemutActivity activity = open("restore", "1");

        // textview2 copies; the clip must match the shown command exactly, not a rebuilt one.
        activity.findViewById(R.id.textview2).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(activity.commandOutput.getText().toString(), copied);
        assertTrue(copied.contains("cores=3"));
    }
}
