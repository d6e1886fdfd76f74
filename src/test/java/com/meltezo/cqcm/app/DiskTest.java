/*
 * Drives the disk image screen under Robolectric through its real views. Each test opens
 * CdiskActivity, types into fields and clicks views by id, runs the main looper so posted work
 * finishes, then checks the command preview and the panels. Path choices are made either by
 * running the path editor on the intent the screen started, or by writing a picker result to prefs
 * "file" under "choosed", and the lifecycle is then cycled so the screen reads it back. One test
 * destroys the screen and opens a new one to check that fields, format and units are restored.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiskTest {
    private Application app;
    /**
     * The prefs through which a picker result reaches the screen.
     */
    private SharedPreferences file;
    private ActivityController<CdiskActivity> controller;
    private CdiskActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        file = app.getSharedPreferences("file", 0);
        // The flag is static, so it outlives each test in the process; resetting it stops a
        // confirmation in one test from counting in the next.
        CpathActivity.confirmed = false;
    }

    private void open() {
        // setup() runs the whole start of the lifecycle up to resume, and the idle that follows
        // runs any work the screen posted while starting.
        controller = Robolectric.buildActivity(CdiskActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen comes back from a picker: onStart reads prefs "file". */
    private void comeBack() {
        // Going through stop and restart, and not only pause and resume, makes onStart run again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private void click(int id) {
        // Some handlers post work, so the looper is idled before anything is checked.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createBuildsTheCommandFromTheFieldsAndTheChosenFolder() {
        open();
        // The defaults give a qcow2 image named "disk" of size 1 with unit G.
        assertEquals("qemu-img create -f qcow2 disk.qcow2 1G", text(R.id.textview40));
        type(R.id.edittext1, "20");
        type(R.id.edittext2, "win");
        ((Spinner) activity.findViewById(R.id.spinner8)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qemu-img create -f qcow2 win.qcow2 20M", text(R.id.textview40));
        // The unit's position is stored in "caidat" as the string "1".
        assertEquals("1", app.getSharedPreferences("caidat", 0).getString("gigacgreatedisk", ""));

        // Confirming the editor with imageview2 brings the typed folder back. The command then
        // quotes the joined path, the button reads "change", and "choosed" is left as "".
        click(R.id.textview19);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CpathActivity.class.getName(), started.getComponent().getClassName());
        CpathActivity editor = Robolectric.buildActivity(CpathActivity.class, started).setup().get();
        ((EditText) editor.findViewById(R.id.edittext1)).setText("/sdcard/vms");
        editor.findViewById(R.id.imageview2).performClick();
        comeBack();
        assertEquals("qemu-img create -f qcow2 \"/sdcard/vms/win.qcow2\" 20M", text(R.id.textview40));
        assertEquals(app.getString(R.string.change), text(R.id.textview19));
        // The default "x" tells a cleared "" apart from a missing key.
        assertEquals("", file.getString("choosed", "x"));
    }

    @Test
    public void cancelledFolderEditKeepsTheFolder() {
        open();
        click(R.id.textview18);
        CpathActivity editor = Robolectric.buildActivity(CpathActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // imageview3 leaves the editor without confirming, so the folder stays "none" and the
        // command carries no path.
        editor.findViewById(R.id.imageview3).performClick();
        comeBack();
        assertEquals(app.getString(R.string.none), text(R.id.textview18));
        assertEquals("qemu-img create -f qcow2 disk.qcow2 1G", text(R.id.textview40));
    }

    @Test
    public void rawImageLargerThanTheFreeSpaceShowsTheWarning() {
        // 2,500,000 blocks of 4096 bytes: 10.24 GB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 5_000_000, 2_500_000, 2_500_000);
        open();
        View warning = activity.findViewById(R.id.linear48);
        type(R.id.edittext1, "20");
        assertEquals(View.GONE, warning.getVisibility());

        // Only the raw format is checked against free space: 20G is more than the 10.24 GB free,
        // so the warning shows. Then 9G fits, an empty size hides the warning, and switching back
        // to qcow2 hides it even at 20G.
        click(R.id.textview37);
        assertEquals("qemu-img create -f raw disk.img 20G", text(R.id.textview40));
        assertEquals(View.VISIBLE, warning.getVisibility());
        type(R.id.edittext1, "9");
        assertEquals(View.GONE, warning.getVisibility());
        type(R.id.edittext1, "");
        assertEquals(View.GONE, warning.getVisibility());
        type(R.id.edittext1, "20");
        click(R.id.textview38);
        assertEquals("qemu-img create -f qcow2 disk.qcow2 20G", text(R.id.textview40));
        assertEquals(View.GONE, warning.getVisibility());
    }

    @Test
    public void resizeNeedsAFileFromThePicker() {
        open();
        // In resize mode the create fields go away, and until a file is chosen the command text is
        // the prompt to select one.
        click(R.id.textview50);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear53).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear46).getVisibility());
        assertEquals(app.getString(R.string.please_select_the_disk_file), text(R.id.textview40));

        click(R.id.textview58);
        assertEquals(CthtActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No picker actually runs, so its result is written to "choosed" by hand before the screen
        // comes back.
        file.edit().putString("choosed", "/sdcard/vms/win.qcow2").commit();
        comeBack();
        // A .qcow2 path is taken without any dialog. The resize size defaults to 1 with unit G, so
        // typing 30 gives 30G.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("qemu-img resize \"/sdcard/vms/win.qcow2\" 1G", text(R.id.textview40));
        type(R.id.edittext3, "30");
        assertEquals("qemu-img resize \"/sdcard/vms/win.qcow2\" 30G", text(R.id.textview40));

        // Going back to create mode gives the create command with its defaults again.
        click(R.id.textview49);
        assertEquals("qemu-img create -f qcow2 disk.qcow2 1G", text(R.id.textview40));
    }

    @Test
    public void pickerResultsThatAreNotDiskImagesOrHaveNoPath() {
        open();
        click(R.id.textview50);
        click(R.id.textview58);
        // A path that is not a disk image raises a note dialog. It closes with its positive
        // button, and the path is still taken into the file label.
        file.edit().putString("choosed", "/sdcard/alpine.iso").commit();
        comeBack();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.note), shadowOf(note).getTitle().toString());
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(note.isShowing());
        assertEquals("/sdcard/alpine.iso", text(R.id.textview57));

        click(R.id.textview58);
        // "0" is treated as a result with no path: a message says it cannot be used, the earlier
        // file is kept and "choosed" is cleared.
        file.edit().putString("choosed", "0").commit();
        comeBack();
        assertEquals(app.getString(R.string.selectedfilepathcannotbeused), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("/sdcard/alpine.iso", text(R.id.textview57));
        assertEquals("", file.getString("choosed", "x"));
    }

    @Test
    public void fieldsAndUnitsAreKeptAcrossVisits() {
        open();
        click(R.id.textview37);
        type(R.id.edittext1, "64");
        type(R.id.edittext2, "arch");
        type(R.id.edittext3, "+5");
        ((Spinner) activity.findViewById(R.id.spinner9)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the screen means the second open builds a new activity, which has to restore
        // everything from what it saved.
        controller.pause().stop().destroy();

        open();
        assertEquals("64", text(R.id.edittext1));
        assertEquals("arch", text(R.id.edittext2));
        assertEquals(".img", text(R.id.textview43));
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spinner9)).getSelectedItemPosition());
        // Spinner 8 was never touched here, and position 2 is the G unit the command ends with.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinner8)).getSelectedItemPosition());
        assertEquals("qemu-img create -f raw arch.img 64G", text(R.id.textview40));
    }

    @Test
    public void commandIsCopiedAndTheFolderCanBeSetToNone() {
        open();
        // Setting the label directly and rebuilding the command skips the editor. The long click
        // then puts the folder back to "none" and drops the path from the command.
        activity.savePathLabel.setText("/sdcard/vms");
        activity.updateCommandText();
        activity.findViewById(R.id.textview18).performLongClick();
        assertEquals(app.getString(R.string.none), text(R.id.textview18));
        assertEquals("qemu-img create -f qcow2 disk.qcow2 1G", text(R.id.textview40));

        click(R.id.linear15);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("qemu-img create -f qcow2 disk.qcow2 1G", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.cdisk_copied), ShadowToast.getTextOfLatestToast());

        // imageview2 closes the screen.
        click(R.id.imageview2);
        assertTrue(activity.isFinishing());
    }
}
