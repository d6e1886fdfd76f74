/*
 * Drives the editor screen CqemutActivity under Robolectric and checks what each control does to
 * the QEMU command line it shows, to view visibility, dialogs, the clipboard and the intents it
 * starts. Each test calls open(), which seeds prefs "qemu" with a saved machine and builds the
 * activity. open() then waits for the activity's Timer start-up tasks through a latch task and
 * drains queued activity starts. The click, check, select and type helpers each idle the main
 * looper briefly, so posted work has run before a test asserts. A path picker's return is
 * simulated by writing prefs "file" and the static CpathActivity.confirmed, then restarting the
 * activity so its onStart reads them.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.NumberFormatter;
import unnamed.AppState;

/** Every control of the editor (CqemutActivity) reaches its result. */
@RunWith(RobolectricTestRunner.class)
public class EditorControlsTest {
    /**
     * The Robolectric application, the source of strings, prefs, the clipboard and the shadow that
     * records started activities.
     */
    private android.app.Application app;
    /**
     * Kept so that restart() can run the lifecycle of the current editor; each open() replaces it.
     */
    private ActivityController<CqemutActivity> controller;
    /**
     * Each open() replaces this editor, so after a second open() in a test every helper acts on
     * the new activity.
     */
    private CqemutActivity activity;

    /**
     * Runs before each test, so the static texts are in place before any open() builds the editor.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What the home screen sets for the other screens before it opens the editor.
        NumberFormatter.noneText = app.getString(R.string.none);
        NumberFormatter.newText = app.getString(R.string.textnew);
    }

    /**
     * Mode 0 is MODE_PRIVATE; one name gives the same store every time, so values committed
     * earlier in a test are still there for a later open().
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /** Opens the editor as the home screen does for a saved machine, its prefs "qemu" holding these pairs. */
    private CqemutActivity open(String... pairs) throws InterruptedException {
        // The defaults are written first and the pairs after them, so a pair with the same key
        // wins. Keys left by an earlier open() in the same test stay unless a pair overwrites
        // them, which is why the last open("arch", "") in the export test sets arch explicitly.
        SharedPreferences.Editor editor = prefs("qemu").edit().putString("name", "Test").putString("ram", "512")
                .putString("vgarammb", "64").putString("vgavrammb", "16").putString("vgavrambar64bitmb", "64")
                .putString("virtiovrammb", "256").putString("displayStyle", "0");
        // Pairs are read as key, value; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        // commit() writes synchronously, so the values are there when onCreate reads them during
        // setup().
        editor.commit();
        // The two pending extras go in empty; the export test later checks that they come back
        // empty in the export intent.
        Intent intent = new Intent(app, CqemutActivity.class).putExtra("restore", "1").putExtra("draftMode", "")
                .putExtra("pendingEditForVectras", "").putExtra("pendingVMIdVectras", "");
        // Storage access was granted before (otherwise the screen asks for it first).
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() runs create, start, postCreate, resume and makes the view visible, so the 750 ms
        // start-up tasks are already scheduled when it returns.
        controller = Robolectric.buildActivity(CqemutActivity.class, intent).setup();
        activity = controller.get();
        // The start-up tasks run on the activity's Timer 750 ms after onPostCreate; a task queued
        // behind them tells when they have handed their work to the main thread.
        CountDownLatch done = new CountDownLatch(1);
        // A java.util.Timer runs its tasks one at a time on a single thread in order of due time.
        // A task due at 760 ms therefore runs only after the tasks due at 750 ms have finished.
        activity.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                done.countDown();
            }
        }, 760);
        // Fails the test if the start-up tasks have not finished within five real seconds, instead
        // of letting later asserts run against a half-set screen.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The Timer tasks only post their work to the main thread; idling the paused looper runs
        // that posted work.
        idle(100);
        // QuangcaoActivity's random start is not what these tests check.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Returned as a convenience; the activity field is already set.
        return activity;
    }

    /**
     * Advances Robolectric's paused main-looper clock and runs whatever falls due; no real time
     * passes, so work on other threads is not waited for.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * performClick returns true only when a click listener is attached, so the assert also proves
     * that the control is wired.
     */
    private void click(int id) {
        assertTrue(view(id).performClick());
        idle(10);
    }

    /**
     * A CompoundButton calls its change listener only when the state really changes, so setting
     * the current state again does nothing.
     */
    private void check(int id, boolean checked) {
        ((CompoundButton) view(id)).setChecked(checked);
        idle(10);
    }

    /**
     * The idle lets any work the selection posts to the main looper run before the next step.
     */
    private void select(int id, int position) {
        ((Spinner) view(id)).setSelection(position);
        idle(10);
    }

    /**
     * Listeners may rewrite the text to a clamped or cleaned value, so tests read it back through
     * text() rather than assuming what they typed.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle(10);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE give false.
     */
    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the activity's output view directly, so it reflects the last rebuild of the command.
     */
    private String command() {
        return activity.commandOutput.getText().toString();
    }

    /**
     * TimePickerDialog and DatePickerDialog extend AlertDialog, so the cast also serves for the
     * pickers; it gives null when no dialog has been shown.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Acts on the latest dialog only, so it must follow the action that showed the dialog meant.
     */
    private void press(int button) {
        dialog().getButton(button).performClick();
        idle(10);
    }

    private String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Comes back from a path picker, which left its result in prefs "file" (onStart reads it). */
    private void returnFromPicker(String chosen, boolean confirmed) {
        // "choosed" holds the picked path, and "huy" is written empty each time, which undoes a
        // "1" that an earlier step may have left.
        prefs("file").edit().putString("choosed", chosen).putString("huy", "").commit();
        // A static flag that stays set until the next call changes it.
        CpathActivity.confirmed = confirmed;
        // The restart runs onStart, which is where the editor reads these values.
        restart();
    }

    /** Leaves the editor and comes back (restart() also runs onStart). */
    private void restart() {
        // ActivityController.restart() calls onRestart and then onStart, which are needed here
        // because onStart holds the reading code.
        controller.pause().stop().restart().resume();
        idle(10);
    }

    /**
     * Assumes an explicit intent; an intent with no component would make getComponent() return
     * null and this would throw.
     */
    private String pickerOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Throws if nothing has been copied yet, since getPrimaryClip() would then be null.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Each call removes one intent from Robolectric's queue and returns null once the queue is
     * empty. Some tests call it only to discard an intent they do not check.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void headersCollapseTheirSectionsAndTabsShowTheirPages() throws Exception {
        open();
        // Each pair is a section header and the body it folds; every body starts shown with the
        // default settings.
        int[][] sections = {{R.id.linear36, R.id.linear21}, {R.id.linear37, R.id.linear22}, {R.id.linear28, R.id.linear23},
                {R.id.linear29, R.id.linear24}, {R.id.linear30, R.id.linear25}, {R.id.linear89, R.id.linear88},
                {R.id.linear57, R.id.linear56}, {R.id.linear63, R.id.linear62}, {R.id.linear84, R.id.linear83},
                {R.id.linear40, R.id.linear39}, {R.id.linear98, R.id.linear99}, {R.id.linear38, R.id.linear26}};
        // Two clicks on the same header must fold the body and then bring it back, so the toggle
        // keeps no hidden state.
        for (int[] section : sections) {
            assertTrue(shown(section[1]));
            click(section[0]);
            assertFalse(shown(section[1]));
            click(section[0]);
            assertTrue(shown(section[1]));
        }
        // The nav bar's section icon leaves only the command section open.
        click(R.id.imageview89);
        // The boolean comparison checks both directions: linear62 is shown and each of the other
        // eleven bodies is hidden.
        for (int[] section : sections) {
            assertEquals(section[1] == R.id.linear62, shown(section[1]));
        }

        // Each group lists tab header and page pairs that share one area, and a click on a tab
        // leaves exactly its own page shown.
        int[][][] groups = {
                {{R.id.textview92, R.id.linear110}, {R.id.textview93, R.id.linear111}, {R.id.textviewflags, R.id.linearflags},
                        {R.id.textview94, R.id.linear150}, {R.id.textview131, R.id.linear119}},
                {{R.id.textview95, R.id.linear112}, {R.id.textview96, R.id.linear113}, {R.id.textview97, R.id.linear120}},
                {{R.id.textview99, R.id.linear114}, {R.id.textview100, R.id.linear121}},
                {{R.id.textview107, R.id.linear130}, {R.id.textview108, R.id.linear131}},
                {{R.id.textview116, R.id.linear141}, {R.id.textview117, R.id.linear142}, {R.id.textview118, R.id.linear143}},
                {{R.id.textview101, R.id.linear115}, {R.id.textview102, R.id.linear116}, {R.id.textview103, R.id.linear122}},
                {{R.id.textview104, R.id.linear117}, {R.id.textview105, R.id.linear118},
                        {R.id.textviewsecurity, R.id.linearsecurity}, {R.id.textview106, R.id.linear123}}};
        // For example, a click on textview93 shows linear111 and hides linear110, linearflags,
        // linear150 and linear119.
        for (int[][] group : groups) {
            for (int[] tab : group) {
                click(tab[0]);
                for (int[] other : group) {
                    assertEquals(other == tab, shown(other[1]));
                }
            }
        }
        // The memory field takes input on the memory tab only.
        assertFalse(view(R.id.edittext1).isEnabled());
        // The loop above ended on textview131 of that group, which left the field disabled;
        // textview94 is the memory tab, linear150.
        click(R.id.textview94);
        assertTrue(view(R.id.edittext1).isEnabled());

        // "More" in the nav bar swaps in the other icons.
        click(R.id.linearnavcontenttwo);
        assertFalse(shown(R.id.linearnavcontenttwo));
        assertTrue(shown(R.id.linearnavcontentone));

        // With the setting "antatca", the sections start collapsed, all but the command and tips.
        prefs("caidat").edit().putString("antatca", "1").commit();
        // A second editor is built over the same prefs, so the collapse setting committed just
        // above is read at start-up.
        open();
        for (int[] section : sections) {
            // Ten of the twelve bodies are hidden; only linear62 and linear83 remain shown.
            assertEquals(section[1] == R.id.linear62 || section[1] == R.id.linear83, shown(section[1]));
        }
    }

    @Test
    public void processorAndMemoryControlsChangeTheMachineArguments() throws Exception {
        open();
        // Cores and threads steppers, and their long presses, stay within 1..128 and 1..2.
        click(R.id.imageview13);
        assertEquals("1", text(R.id.textview16));
        click(R.id.imageview14);
        assertTrue(command(), command().contains(" -smp sockets=1,cores=2,threads=1"));
        // A long press on the increment followed by one more click leaves 128, so the count does
        // not pass its upper bound.
        assertTrue(view(R.id.imageview14).performLongClick());
        click(R.id.imageview14);
        assertEquals("128", text(R.id.textview16));
        // Two increments of the threads stepper from 1 stop at 2, its upper bound.
        click(R.id.imageview17);
        click(R.id.imageview17);
        assertTrue(command(), command().contains("cores=128,threads=2"));
        assertTrue(view(R.id.imageview13).performLongClick());
        click(R.id.imageview16);
        click(R.id.imageview16);
        assertTrue(command(), command().contains("cores=1,threads=1"));
        // Leaves two cores, which the NUMA check below relies on to split the memory into two
        // nodes, cpus=0 and cpus=1.
        click(R.id.imageview14);

        select(R.id.spinner1, 4);
        select(R.id.spinner8, 1);
        select(R.id.spinnerlinearusbcontrollers, 2);
        select(R.id.spinner11, 1);
        select(R.id.spinner9, 2);
        select(R.id.spinnerkeyboard, 1);
        check(R.id.checkboxusevmname, true);
        // Position 1 of the accelerator spinner shows the TCG options; position 4, checked below,
        // hides them and gives -accel kvm.
        select(R.id.spinner10, 1);
        assertTrue(shown(R.id.lineartcgoptions));
        check(R.id.checkbox8, true);
        type(R.id.edittext6, "9000");
        // 9000 is above the translation-block size limit, so the field is rewritten to 4096, and
        // tb-size=4096 appears in the command.
        assertEquals("4096", text(R.id.edittext6));
        check(R.id.checkboxtcgsplitwx, true);
        check(R.id.checkboxsse, true);
        check(R.id.checkbox3dnow, true);
        // The command is read once so that several asserts check the same text.
        String command = command();
        assertTrue(command, command.contains(" -M q35 -device qemu-xhci -device usb-tablet -device usb-kbd -cpu"));
        assertTrue(command, command.contains(" -cpu max,+sse,+sse2,+sse4.1,+sse4.2,+pae -smp"));
        assertTrue(command, command.contains(" -accel tcg,thread=single,tb-size=4096,split-wx=on"));
        // The checked name option appends -name with the machine name "Test" from prefs "qemu",
        // quoted, at the very end.
        assertTrue(command, command.contains(" -monitor stdio") && command.endsWith(" -name \"Test\""));
        select(R.id.spinner10, 4);
        assertFalse(shown(R.id.lineartcgoptions));
        assertTrue(command(), command().contains(" -accel kvm -") && !command().contains("tb-size"));

        // Memory: clamped to 131072 MB; NUMA splits it over the CPUs and rounds it to fit.
        type(R.id.edittext1, "200000");
        assertEquals("131072", text(R.id.edittext1));
        assertTrue(command(), command().contains(" -m 131072M"));
        // 1025 MB over two CPUs rounds down to 1024, giving 512M per node, while maxmem keeps the
        // 1025M typed and slots=2 is added.
        type(R.id.edittext1, "1025");
        check(R.id.checkboxnuma, true);
        // checkbox14 cannot be used while NUMA is on.
        assertFalse(view(R.id.checkbox14).isEnabled());
        assertTrue(message().equals(app.getString(R.string.the_capacity_of_the_memory_has_been_changed_for_numa_to_work)));
        // The rounded value shows only after a real 400 ms wait followed by a looper idle.
        Thread.sleep(400);
        idle(10);
        assertEquals("1024", text(R.id.edittext1));
        assertTrue(((CompoundButton) view(R.id.checkboxnuma)).isChecked());
        assertTrue(command(), command().contains(" -m 1024M,slots=2,maxmem=1025M"
                + " -object memory-backend-ram,size=512M,id=m0 -numa node,nodeid=0,memdev=m0,cpus=0"
                + " -object memory-backend-ram,size=512M,id=m1 -numa node,nodeid=1,memdev=m1,cpus=1"));
        // Changing the memory by hand turns NUMA off and says so.
        type(R.id.edittext1, "2048");
        assertFalse(((CompoundButton) view(R.id.checkboxnuma)).isChecked());
        assertEquals(app.getString(R.string.numaisdisabled), message());
        // The positive button dismisses the message, which the next assert checks.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
        assertFalse(command(), command().contains("-numa"));
        // With NUMA off, checkbox14 can be used again and adds slots=2 with a maxmem one MB above
        // the 2048 typed.
        check(R.id.checkbox14, true);
        assertTrue(command(), command().contains(" -m 2048M,slots=2,maxmem=2049M "));

        // On aarch64 the machine is always "virt" with its own USB controllers.
        open("arch", "aarch64");
        assertFalse(view(R.id.spinner8).isEnabled());
        assertFalse(view(R.id.spinnerlinearusbcontrollers).isEnabled());
        check(R.id.checkboxvirtualization, true);
        check(R.id.checkboxpauthimpdef, true);
        // The command now starts with the aarch64 binary, and the virtualization and pauth
        // checkboxes appear as machine and CPU options.
        assertTrue(command(), command().startsWith("qemu-system-aarch64 -M virt,virtualization=true -device qemu-xhci -device nec-usb-xhci -device usb-mouse -device usb-kbd"
                + " -cpu cortex-a76,pauth-impdef=on -smp"));
    }

    @Test
    public void drivesAndFirmwareFilesArePickedClearedAndSetUp() throws Exception {
        open();
        // These are the label texts of an empty slot and of a set slot's button, compared against
        // below.
        String none = app.getString(R.string.none);
        String change = app.getString(R.string.change);
        // Each slot: with no path, its button opens the file picker (the folder browser for the
        // shared folder); the picked path comes back into its label and the command; a tap on the
        // path opens the path editor at it; a long press clears it.
        Object[][] slots = {
                {R.id.textview18, R.id.textview19, "/sdcard/vm/a.qcow2", " -hda \"/sdcard/vm/a.qcow2\""},
                {R.id.textview42, R.id.textview43, "/sdcard/vm/b.qcow2", " -hdb \"/sdcard/vm/b.qcow2\""},
                {R.id.textviewusbstoragepath, R.id.textviewusbstoragebutton, "/sdcard/vm/u.img",
                        " -device usb-storage,drive=usbstorageone -drive if=none,id=usbstorageone,format=raw,file=\"/sdcard/vm/u.img\""},
                {R.id.textview20, R.id.textview21, "/sdcard/os.iso", " -cdrom \"/sdcard/os.iso\""},
                {R.id.textview22, R.id.textview23, "/sdcard/a.img", " -fda \"/sdcard/a.img\""},
                {R.id.textviewfloppydrivebpath, R.id.textviewfloppydrivebbutton, "/sdcard/b.img", " -fdb \"/sdcard/b.img\""},
                {R.id.textview24, R.id.textview25, "/sdcard/shared", " -drive file=fat:rw:\"/sdcard/shared\""},
                {R.id.textview68, R.id.textview69, "/sdcard/fw/OVMF.fd", " -bios \"/sdcard/fw/OVMF.fd\""},
                {R.id.textview142, R.id.textview143, "/sdcard/fw/VARS.fd", " -drive file=\"/sdcard/fw/VARS.fd\",format=raw,if=pflash"},
                {R.id.textview85, R.id.textview86, "/sdcard/fw/vmlinuz", " -kernel \"/sdcard/fw/vmlinuz\""},
                {R.id.textview88, R.id.textview89, "/sdcard/fw/initrd.img", " -initrd \"/sdcard/fw/initrd.img\""}};
        for (Object[] slot : slots) {
            int path = (Integer) slot[0];
            int button = (Integer) slot[1];
            click(button);
            Intent picker = started();
            // textview24 is the shared-folder slot and opens ChontepActivity with "fileorfolder"
            // set to "folder"; every other slot opens CthtActivity with no such extra.
            assertEquals((path == R.id.textview24 ? ChontepActivity.class : CthtActivity.class).getName(), pickerOf(picker));
            assertEquals(path == R.id.textview24 ? "folder" : null, picker.getStringExtra("fileorfolder"));
            // Passing false means the path comes from a picker, not from a confirmed path editor.
            returnFromPicker((String) slot[2], false);
            assertEquals(slot[2], text(path));
            assertEquals(change, text(button));
            assertTrue(command(), command().contains((String) slot[3]));
            // The USB storage slot also turns on a USB controller and shows the
            // deviceneedusbcontroller message, so -usb appears in the command.
            if (path == R.id.textviewusbstoragepath) {
                // A USB device needs a USB controller: the first one is chosen, and it is said.
                assertEquals(app.getString(R.string.deviceneedusbcontroller), message());
                assertTrue(command(), command().contains(" -usb "));
            }
            // The set path's label opens CpathActivity with the current path in the "path" extra.
            click(path);
            Intent editor = started();
            assertEquals(CpathActivity.class.getName(), pickerOf(editor));
            assertEquals(slot[2], editor.getStringExtra("path"));
            // After a long press the label shows the none text, the button goes back to the open
            // text, and the fragment leaves the command.
            assertTrue(view(path).performLongClick());
            assertEquals(none, text(path));
            assertEquals(app.getString(R.string.open), text(button));
            assertFalse(command(), command().contains((String) slot[3]));
        }

        // A picked path that cannot be used is refused.
        click(R.id.textview21);
        // Discards the picker intent from the click, so later calls to started() see only newer
        // intents.
        started();
        // The returned value "0" is refused with a message, and the CD-ROM label stays at none.
        returnFromPicker("0", false);
        assertEquals(app.getString(R.string.selectedfilepathcannotbeused), message());
        assertEquals(none, text(R.id.textview20));

        // A set path's button asks: Change opens the file picker, None clears the path. The path
        // editor's confirmed text comes back too; a file of another kind is kept with a warning.
        click(R.id.textview18);
        // Confirmed from the path editor, an .iso path on the first hard disk is kept, with the
        // file-format warning.
        returnFromPicker("/sdcard/vm/disk.iso", true);
        assertEquals(app.getString(R.string.thefileformatyouhavejustselectedmaynotworkwhenusing), message());
        assertTrue(command(), command().contains(" -hda \"/sdcard/vm/disk.iso\""));
        click(R.id.textview19);
        // The positive button of the set-path dialog is Change, which starts CthtActivity again.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(CthtActivity.class.getName(), pickerOf(started()));
        returnFromPicker("/sdcard/vm/disk.qcow2", false);
        assertTrue(command(), command().contains(" -hda \"/sdcard/vm/disk.qcow2\""));

        // Interface, cache and AIO mode go into -drive.
        select(R.id.spinnerstoragetype, 1);
        assertTrue(shown(R.id.linearnvmecachesize));
        check(R.id.checkboxnvmecachesize, true);
        type(R.id.edittextnvmecachesize, "200000");
        assertEquals("117760", text(R.id.edittextnvmecachesize));
        // Cache position 3 gives cache.direct=on plus writeback, AIO position 2 gives aio=native,
        // and cache position 2 gives writethrough.
        select(R.id.spinner6, 3);
        select(R.id.spinner7, 2);
        assertTrue(command(), command().contains(" -drive file=\"/sdcard/vm/disk.qcow2\",aio=native,cache.direct=on,cache=writeback"
                + ",if=none,id=hda -device nvme,serial=samsung,drive=hda,cmb_size_mb=117760"));
        select(R.id.spinner6, 2);
        assertTrue(command(), command().contains(",cache=writethrough,"));
        // Storage type 3 hides the NVMe row and shows the PIIX IDE option, which adds a piix3-ide
        // device for the disk.
        select(R.id.spinnerstoragetype, 3);
        assertFalse(shown(R.id.linearnvmecachesize));
        assertTrue(shown(R.id.linearintelpiixide));
        check(R.id.checkboxintelpiixide, true);
        assertTrue(command(), command().contains(",if=none,id=hda -device piix3-ide,id=hdaide"));

        // Firmware on pflash (usable once a file is set); a kernel takes the place of the
        // firmware variables.
        assertFalse(view(R.id.checkboxpflashbios).isEnabled());
        click(R.id.textview69);
        returnFromPicker("/sdcard/fw/OVMF.fd", false);
        assertTrue(view(R.id.checkboxpflashbios).isEnabled());
        check(R.id.checkboxpflashbios, true);
        click(R.id.textview143);
        returnFromPicker("/sdcard/fw/VARS.fd", false);
        // The firmware drive is read-only on pflash, and the variables file follows it as a second
        // pflash drive.
        assertTrue(command(), command().contains(" -drive file=\"/sdcard/fw/OVMF.fd\",format=raw,readonly=on,if=pflash"
                + " -drive file=\"/sdcard/fw/VARS.fd\",format=raw,if=pflash"));
        click(R.id.textview86);
        returnFromPicker("/sdcard/fw/vmlinuz", false);
        // Once a kernel is set, -kernel follows the firmware drive straight away, so the variables
        // drive has left the command.
        assertTrue(command(), command().contains(",readonly=on,if=pflash -kernel \"/sdcard/fw/vmlinuz\""));
        click(R.id.textview69);
        // The negative button of the set-path dialog is None; it clears the firmware, disables
        // pflash again and removes the file from the command.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(none, text(R.id.textview68));
        assertFalse(view(R.id.checkboxpflashbios).isEnabled());
        assertFalse(command(), command().contains("OVMF"));
    }

    @Test
    public void graphicsAudioAndNetworkControlsChangeTheirArguments() throws Exception {
        open();
        // Looking at the VirtIO GPU page leaves the VGA card's size fields as they were.
        click(R.id.textview100);
        assertFalse(view(R.id.edittext7).isEnabled());
        assertTrue(command(), command().contains(" -vga std "));
        // VGA card sizes apply to the cards that take them, clamped to 12288 MB.
        select(R.id.spinner2, 4);
        assertTrue(command(), command().contains(" -vga qxl "));
        check(R.id.checkboxramvga, true);
        check(R.id.checkbox13, true);
        check(R.id.checkboxvrambar64bitvga, true);
        // 20000 is above the limit and becomes 12288. ram_size_mb=64 and vram64_size_mb=64 come
        // from the vgarammb and vgavrambar64bitmb values that open() wrote.
        type(R.id.edittext7, "20000");
        assertEquals("12288", text(R.id.edittext7));
        assertTrue(command(), command().contains(" -device qxl-vga,ram_size_mb=64,vgamem_mb=12288,vram64_size_mb=64 "));
        // vmware-svga takes only vgamem_mb, so its RAM field is disabled and only the memory size
        // reaches the command.
        select(R.id.spinner2, 2);
        assertFalse(view(R.id.edittextramvga).isEnabled());
        assertTrue(command(), command().contains(" -device vmware-svga,vgamem_mb=12288 "));
        // With the card switch off, the command still names -vga none.
        check(R.id.switch1, false);
        assertTrue(command(), command().contains(" -vga none "));
        // VirtIO GPU with its resolution and memory; VirGL switches the display to one with OpenGL.
        check(R.id.switch9, true);
        select(R.id.spinnerGPUResolution, 10);
        check(R.id.checkbox18, true);
        assertTrue(command(), command().contains(" -device virtio-gpu-pci,max_hostmem=256,xres=1920,yres=1080 "));
        // Turning VirGL on shows a message and moves the display spinner to position 1, which adds
        // a gtk display with gl=on.
        check(R.id.checkbox17, true);
        assertEquals(app.getString(R.string.opengl_is_enabled_because_virtio_gpu_is_using_it), message());
        assertEquals(1, ((Spinner) view(R.id.spinnerDisplay)).getSelectedItemPosition());
        assertTrue(command(), command().contains(" -device virtio-gpu-gl-pci,") && command().contains(" -display gtk,gl=on"));

        // Sound card, backend and recording.
        select(R.id.spinner3, 3);
        select(R.id.spinneraudiodev, 1);
        assertTrue(command(), command().contains(" -audiodev alsa,id=snd0 -device ac97,audiodev=snd0 "));
        select(R.id.spinner3, 0);
        check(R.id.checkboxrecordaudio, true);
        assertTrue(command(), command().contains(" -device ich9-intel-hda -device hda-duplex,audiodev=snd0 "));
        // With the sound switch off, nothing in the command refers to snd0.
        check(R.id.switch2, false);
        assertFalse(command(), command().contains("snd0"));

        // Network card, DNS and port forwarding, with the address to copy.
        select(R.id.spinner4, 16);
        check(R.id.checkbox3, true);
        assertTrue(view(R.id.edittext3).isEnabled());
        type(R.id.edittext3, "1.1.1.1");
        // Opens the port-forwarding tab, where the switch enables the guest and host port fields.
        click(R.id.textview108);
        check(R.id.switch10, true);
        assertTrue(view(R.id.edittext8).isEnabled());
        type(R.id.edittext8, "22");
        type(R.id.edittext9, "2222");
        // The host port comes first and the guest port second in hostfwd, here 2222 to 22.
        assertTrue(command(), command().contains(" -netdev user,id=net0,dns=1.1.1.1,hostfwd=tcp::2222-:22 -device virtio-net-pci,netdev=net0"));
        assertTrue(shown(R.id.linear137));
        assertTrue(shown(R.id.linear139));
        // The address shown for copying is localhost followed by the host port.
        assertEquals("localhost:2222", text(R.id.textview113));
        click(R.id.textview114);
        assertEquals("localhost:2222", clipboard());
        // With "uselanip" set to "1" and AppState.lanIp set, the address uses that IP instead of
        // localhost; finally puts the static back to empty so later tests are not affected.
        prefs("caidat").edit().putString("uselanip", "1").commit();
        AppState.lanIp = "192.168.1.5";
        try {
            type(R.id.edittext9, "2223");
            assertEquals("192.168.1.5:2223", text(R.id.textview113));
        } finally {
            AppState.lanIp = "";
        }
        // A TAP network takes its interface and has no port forwarding.
        select(R.id.spinnerNetworkType, 1);
        assertTrue(shown(R.id.lineartapInterfaceName));
        assertFalse(view(R.id.textview108).isEnabled());
        type(R.id.edittexttapInterfaceName, "tap0");
        assertTrue(command(), command().contains(" -netdev tap,id=net0,ifname=tap0,script=no,downscript=no -device virtio-net-pci"));
        // With the network switch off, the type spinner is disabled and the command has no
        // -netdev.
        check(R.id.switch3, false);
        assertFalse(view(R.id.spinnerNetworkType).isEnabled());
        assertFalse(command(), command().contains("-netdev"));
    }

    @Test
    public void displayVncAndSpiceSettingsExcludeEachOtherAndAreSaved() throws Exception {
        open();
        // Display 3 gives -vnc :3, shown as localhost:3, and the second address form adds 5900 to
        // it, giving localhost:5903.
        type(R.id.edittext4, "3");
        assertTrue(command(), command().endsWith(" -vnc :3"));
        assertEquals("localhost:3", text(R.id.textview48));
        assertTrue(shown(R.id.linearvncaddrrestwo));
        assertEquals("localhost:5903", text(R.id.textviewresultvncaddrrestwo));
        click(R.id.textview49);
        assertEquals("localhost:3", clipboard());
        click(R.id.textviewcopyvncaddrrestwo);
        assertEquals("localhost:5903", clipboard());
        // A cleaned entry leaves the next edit, in any field, its effect.
        type(R.id.edittext4, "03");
        assertEquals("3", text(R.id.edittext4));

        // Turning the SPICE switch on shows its port as a localhost address, and the
        // audio-streaming checkbox becomes usable.
        check(R.id.switch5, true);
        type(R.id.edittext5, "5930");
        assertEquals("localhost:5930", text(R.id.textview53));
        click(R.id.textview54);
        assertEquals("localhost:5930", clipboard());
        assertTrue(view(R.id.checkboxStreamaudioviaSPICEServer).isEnabled());
        check(R.id.checkboxStreamaudioviaSPICEServer, true);
        assertTrue(command(), command().contains(" -audiodev spice,id=snd0 "));
        // VNC and SPICE are both on at this point, in that order at the end of the command.
        assertTrue(command(), command().endsWith(" -vnc :3 -spice port=5930,disable-ticketing,playbackcompression=on"));

        // Display position 1 with OpenGL and forced cursor gives gtk,gl=on,show-cursor=on;
        // position 3 gives spice-app and disables the OpenGL checkbox.
        select(R.id.spinnerDisplay, 1);
        check(R.id.checkboxOpenGLDisplay, true);
        check(R.id.checkboxForceShowMouseDisplay, true);
        assertTrue(command(), command().contains(" -display gtk,gl=on,show-cursor=on "));
        select(R.id.spinnerDisplay, 3);
        assertFalse(view(R.id.checkboxOpenGLDisplay).isEnabled());
        assertTrue(command(), command().contains(" -display spice-app "));

        // Termux:X11 turns the VNC and SPICE servers off, and either server turns it off.
        check(R.id.checkboxTermuxX11, true);
        assertFalse(((CompoundButton) view(R.id.switch4)).isChecked());
        assertFalse(((CompoundButton) view(R.id.switch5)).isChecked());
        // In this mode the whole qemu command is quoted inside the termux-x11 command.
        assertTrue(command(), command().startsWith("termux-x11 :1 -xstartup \"qemu-system-x86_64 ") && command().endsWith("\""));
        check(R.id.switch4, true);
        assertFalse(((CompoundButton) view(R.id.checkboxTermuxX11)).isChecked());
        // SPICE is turned back on as well, so the save below stores both servers.
        check(R.id.switch5, true);

        // The save icon stores the display settings, and its tick turns back into the icon.
        click(R.id.imageview33);
        // Right after the click the icon is done248; 600 ms of looper time turns it back into
        // save48.
        assertEquals(R.drawable.done248, shadowOf(((ImageView) view(R.id.imageview33)).getDrawable()).getCreatedFromResId());
        idle(600);
        assertEquals(R.drawable.save48, shadowOf(((ImageView) view(R.id.imageview33)).getDrawable()).getCreatedFromResId());
        // Written into prefs "qemu" by the save, with displayStyle 3 matching the spice-app
        // display position chosen above.
        assertEquals("3", prefs("qemu").getString("port", ""));
        assertEquals("", prefs("qemu").getString("svnc", ""));
        assertEquals("1", prefs("qemu").getString("sspice", ""));
        assertEquals("5930", prefs("qemu").getString("spiceport", ""));
        assertEquals("3", prefs("qemu").getString("displayStyle", ""));
    }

    @Test
    public void bootOrderAndClock() throws Exception {
        open();
        // Boot position 2 gives d, and the menu checkbox adds menu=on.
        select(R.id.spinner5, 2);
        check(R.id.checkbox12, true);
        assertTrue(command(), command().contains(" -boot d,menu=on"));

        // The clock and date open their pickers only while the custom date is on.
        click(R.id.linear45);
        // The null shows that the click opened no dialog while the custom date was off.
        assertNull(ShadowDialog.getLatestDialog());
        check(R.id.checkbox2, true);
        click(R.id.linear45);
        ((TimePickerDialog) dialog()).updateTime(9, 5);
        press(AlertDialog.BUTTON_POSITIVE);
        click(R.id.linear44);
        ((DatePickerDialog) dialog()).updateDate(2024, 0, 15);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("09:05", text(R.id.textview40));
        assertEquals("15/01/2024", text(R.id.textview39));
        // The label shows day/month/year, while -rtc takes year-month-day plus the time with
        // seconds at 00.
        assertTrue(command(), command().contains(" -boot d,menu=on -rtc base=2024-01-15T09:05:00"));
        // Unchecking the custom date removes -rtc.
        check(R.id.checkbox2, false);
        assertFalse(command(), command().contains("-rtc"));
    }

    @Test
    public void customArgumentsReadOnlyViewAndDevices() throws Exception {
        open();
        // A click on the custom-arguments label opens CpathActivity with type "customcommand".
        click(R.id.textview128);
        Intent editor = started();
        assertEquals(CpathActivity.class.getName(), pickerOf(editor));
        assertEquals("customcommand", editor.getStringExtra("type"));
        // Confirmed text is appended at the very end of the command and is also shown in the
        // label.
        returnFromPicker("-rtc base=localtime", true);
        assertTrue(command(), command().endsWith(" -rtc base=localtime"));
        assertEquals("-rtc base=localtime", text(R.id.textview128));
        // Back from another screen later, they stay.
        restart();
        assertTrue(command(), command().endsWith(" -rtc base=localtime"));
        // Cancelled, the arguments stay; confirmed empty, they go.
        click(R.id.textview128);
        // The label click passes the current arguments in the "path" extra; the "huy" value of "1"
        // then makes the return a cancel.
        assertEquals("-rtc base=localtime", started().getStringExtra("path"));
        prefs("file").edit().putString("huy", "1").commit();
        restart();
        assertTrue(command(), command().endsWith(" -rtc base=localtime"));
        click(R.id.textview128);
        // An empty confirmed text removes the arguments from the command.
        returnFromPicker("", true);
        assertFalse(command(), command().contains("-rtc"));

        // Devices: balloon, serial, RNG, IOMMU on q35, USB pass-through with its clamped numbers.
        check(R.id.checkbox6, true);
        check(R.id.checkbox5, true);
        check(R.id.checkbox7, true);
        // Machine position 1 is q35, which lets the IOMMU checkbox add intel-iommu.
        select(R.id.spinner8, 1);
        check(R.id.checkbox15, true);
        // The pass-through fields are disabled until checkbox19 is checked; 300 becomes 127, the
        // bus limit.
        assertFalse(view(R.id.edittext11).isEnabled());
        check(R.id.checkbox19, true);
        assertTrue(view(R.id.edittext11).isEnabled());
        type(R.id.edittext11, "300");
        assertEquals("127", text(R.id.edittext11));
        type(R.id.edittext12, "2");
        assertTrue(command(), command().contains(" -device virtio-balloon-pci -device virtio-serial-pci -device virtio-rng-pci"
                + " -device intel-iommu -device usb-ehci,id=ptusbp -device usb-host,bus=ptusbp.0,hostbus=127,hostport=2"));

        // The command opens read-only in the path editor.
        click(R.id.textview1);
        Intent view = started();
        assertEquals(CpathActivity.class.getName(), pickerOf(view));
        assertEquals("readonly", view.getStringExtra("type"));
        assertEquals(command(), view.getStringExtra("path"));
    }

    @Test
    public void summaryAndInfoDialogs() throws Exception {
        // The prefs give a first disk, NUMA on and sound card 3, which the info texts below
        // mention.
        open("hda", "/sdcard/vm/disk.qcow2", "numa", "1", "sound", "3");
        // Each pair is an info icon and the string used as its dialog title.
        int[][] dialogs = {{R.id.imageview69, R.string.board}, {R.id.imageview86, R.string.disks}, {R.id.imageview76, R.string.graphics},
                {R.id.imageviewaudioinfo, R.string.Audio}, {R.id.imageview73, R.string.display}, {R.id.imageview72, R.string.spice_server},
                {R.id.imageview71, R.string.termuxcolonx11}, {R.id.imageview70, R.string.pass_through_usb_port}};
        for (int[] info : dialogs) {
            click(info[0]);
            assertEquals(app.getString(info[1]), shadowOf(dialog()).getTitle().toString());
        }
        click(R.id.imageview69);
        // With NUMA on, the board info includes the note about dual-channel memory.
        assertTrue(message(), message().contains(app.getString(R.string.to_use_dual_channel_memory_you_need_to_disable_numa)));
        click(R.id.imageview86);
        assertTrue(message(), message().contains(": /sdcard/vm/disk.qcow2."));
        click(R.id.imageviewaudioinfo);
        // The sound info quotes the entry at position 3 of soundDevices, the card chosen in the
        // prefs.
        assertTrue(message(), message().contains(": " + activity.soundDevices.get(3).get("a") + "."));

        // The acceleration info: Hyper-V explains itself; HAXM offers its download page.
        select(R.id.spinner10, 3);
        click(R.id.imageview87);
        assertEquals(app.getString(R.string.hyper_v_content), message());
        select(R.id.spinner10, 5);
        click(R.id.imageview87);
        assertEquals(app.getString(R.string.haxm_content), message());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://github.com/intel/haxm/releases", page.getDataString());
    }

    @Test
    public void exportAndTheOtherScreensAreReachedByIntents() throws Exception {
        open("hda", "/sdcard/vm/disk.qcow2", "cd", "/sdcard/os.iso", "filename", "test");
        // The export shows once Vectras VM 2.0 (version 20) or later is installed.
        assertFalse(shown(R.id.textview129));
        PackageInfo vectras = new PackageInfo();
        vectras.packageName = "com.vectras.vm";
        vectras.versionCode = 20;
        shadowOf(app.getPackageManager()).installPackage(vectras);
        restart();
        assertTrue(shown(R.id.textview129));

        // X11 tips take the command.
        click(R.id.textview74);
        Intent tips = started();
        assertEquals(Tipsx11tActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(command(), tips.getStringExtra("cmd"));

        // Kept to show that the export leaves the shown command unchanged.
        String shownCommand = command();
        click(R.id.textview129);
        // The first export tap shows the privacy dialog and starts nothing; the positive button
        // stores isAllowGetAppsInfo and then starts CvecActivity.
        assertEquals(app.getString(R.string.privacy_and_security), shadowOf(dialog()).getTitle().toString());
        assertNull(started());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs("caidat").getBoolean("isAllowGetAppsInfo", false));
        Intent export = started();
        assertEquals(CvecActivity.class.getName(), export.getComponent().getClassName());
        assertEquals("/sdcard/vm/disk.qcow2", export.getStringExtra("hda"));
        assertEquals("-hda \"/sdcard/vm/disk.qcow2\"", export.getStringExtra("hdavec"));
        assertEquals("/sdcard/os.iso", export.getStringExtra("cdrom"));
        assertEquals("-cdrom \"/sdcard/os.iso\"", export.getStringExtra("cdromvec"));
        // params holds the CPU, SMP, memory, VGA and network arguments from the defaults, with the
        // 512 MB from open(), but no drives, sound or display.
        assertEquals("-cpu qemu64 -smp sockets=1,cores=1,threads=1 -m 512M -vga std -netdev user,id=net0 -device e1000e,netdev=net0",
                export.getStringExtra("params"));
        assertEquals("Test", export.getStringExtra("name"));
        assertEquals("-device ich9-intel-hda -device hda-output", export.getStringExtra("soundvec"));
        assertEquals("-vnc :2", export.getStringExtra("vncvec"));
        assertEquals(shownCommand, export.getStringExtra("command"));
        assertTrue(export.getStringExtra("cqcmcontent").contains("\"hda\":\"/sdcard/vm/disk.qcow2\""));
        assertEquals("", export.getStringExtra("pendingEditForVectras"));
        assertEquals("", export.getStringExtra("pendingVMIdVectras"));
        assertEquals("", export.getStringExtra("arch"));
        assertEquals(shownCommand, command());
        // With the consent given, the next tap exports at once.
        click(R.id.textview129);
        assertEquals(CvecActivity.class.getName(), started().getComponent().getClassName());

        click(R.id.imageview83);
        Intent home = started();
        // The home icon starts RrestoreActivity with "restore" empty and "nhap" set to "1".
        assertEquals(RrestoreActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("", home.getStringExtra("restore"));
        assertEquals("1", home.getStringExtra("nhap"));
        click(R.id.imageview40);
        assertEquals(CaidatActivity.class.getName(), started().getComponent().getClassName());

        // The copy icon copies the command, ticks, and turns back.
        ImageView copy = (ImageView) view(R.id.imageviewbntcopyparams);
        // The command reaches the clipboard, and the icon shows done248 until 600 ms of looper
        // time brings back copy48.
        click(R.id.imageviewbntcopyparams);
        assertEquals(command(), clipboard());
        assertEquals(R.drawable.done248, shadowOf(copy.getDrawable()).getCreatedFromResId());
        idle(600);
        assertEquals(R.drawable.copy48, shadowOf(copy.getDrawable()).getCreatedFromResId());

        // On aarch64 the exported disk keeps the aarch64 interface.
        open("hda", "/sdcard/vm/disk.qcow2", "arch", "aarch64");
        // With aarch64 and storage type 2, the exported disk argument is a virtio -drive instead
        // of -hda.
        select(R.id.spinnerstoragetype, 2);
        click(R.id.textview129);
        assertEquals("-drive file=\"/sdcard/vm/disk.qcow2\",if=virtio", started().getStringExtra("hdavec"));

        // Without live creating, the shown hint is rebuilt, and the rebuilt line goes out.
        prefs("caidat").edit().putString("livecreating", "1").commit();
        open("hda", "/sdcard/vm/disk.qcow2", "arch", "");
        // The shown text is not a command here, yet the export still sends a full
        // qemu-system-x86_64 line.
        assertFalse(command(), command().contains("qemu"));
        click(R.id.textview129);
        assertTrue(started().getStringExtra("command").startsWith("qemu-system-x86_64 "));
    }

    @Test
    public void bottomPanelMakesRoomAndFollowsTheScroll() throws Exception {
        open();
        // 1100 ms of looper time lets the start-up layout work run, after which the list's bottom
        // padding equals the panel height.
        idle(1100);
        View panel = view(R.id.linearblurbottom);
        assertEquals(panel.getHeight(), view(R.id.linearblurarea).getPaddingBottom());
        ScrollView scroll = (ScrollView) view(R.id.vscroll1);
        // A scroll to 300 fades the panel to 0.1 alpha and moves it down; back at 100 it returns
        // to full alpha at its place.
        scroll.scrollTo(0, 300);
        // What the next drawn frame does after a scroll (Robolectric draws none).
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // 300 ms of looper time lets the panel's movement finish before its values are read.
        idle(300);
        assertEquals(0.1f, panel.getAlpha(), 0.01f);
        assertTrue(panel.getTranslationY() > 0);
        scroll.scrollTo(0, 100);
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        idle(300);
        assertEquals(1f, panel.getAlpha(), 0.01f);
        assertEquals(0f, panel.getTranslationY(), 0.01f);
    }
}
