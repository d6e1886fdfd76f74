package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.NumberFormatter;
import unnamed.ParcelWriter;

/** Issue 5: every control of the editor (CqemutActivity) reaches its result. */
@RunWith(RobolectricTestRunner.class)
public class EditorControlsTest {
    private android.app.Application app;
    private ActivityController<CqemutActivity> controller;
    private CqemutActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What the home screen sets for the other screens before it opens the editor.
        NumberFormatter.noneText = app.getString(R.string.none);
        NumberFormatter.newText = app.getString(R.string.textnew);
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /** Opens the editor as the home screen does for a new machine, the given prefs "qemu" pairs restored. */
    private CqemutActivity open(String... pairs) throws InterruptedException {
        SharedPreferences.Editor editor = prefs("qemu").edit().putString("name", "Test").putString("ram", "512")
                .putString("vgarammb", "64").putString("vgavrammb", "16").putString("vgavrambar64bitmb", "64")
                .putString("virtiovrammb", "256").putString("displayStyle", "0");
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        editor.commit();
        Intent intent = new Intent(app, CqemutActivity.class).putExtra("restore", "1").putExtra("draftMode", "")
                .putExtra("pendingEditForVectras", "").putExtra("pendingVMIdVectras", "");
        controller = Robolectric.buildActivity(CqemutActivity.class, intent).setup();
        activity = controller.get();
        // The start-up tasks run on the activity's Timer 750 ms after onPostCreate; a task queued
        // behind them tells when they have handed their work to the main thread.
        CountDownLatch done = new CountDownLatch(1);
        activity.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                done.countDown();
            }
        }, 760);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        idle(100);
        // QuangcaoActivity's random start is not what these tests check.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        assertTrue(view(id).performClick());
        idle(10);
    }

    private void check(int id, boolean checked) {
        ((CompoundButton) view(id)).setChecked(checked);
        idle(10);
    }

    private void select(int id, int position) {
        ((Spinner) view(id)).setSelection(position);
        idle(10);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle(10);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private String command() {
        return activity.commandOutput.getText().toString();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        idle(10);
    }

    private String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Comes back from a path picker, which left its result in prefs "file" (onStart reads it). */
    private void returnFromPicker(String chosen, boolean confirmed) {
        prefs("file").edit().putString("choosed", chosen).putString("huy", "").commit();
        CpathActivity.confirmed = confirmed;
        controller.pause().stop().restart().start().resume();
        idle(10);
    }

    private String pickerOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void headersCollapseTheirSectionsAndTabsShowTheirPages() throws Exception {
        open();
        int[][] sections = {{R.id.linear36, R.id.linear21}, {R.id.linear37, R.id.linear22}, {R.id.linear28, R.id.linear23},
                {R.id.linear29, R.id.linear24}, {R.id.linear30, R.id.linear25}, {R.id.linear89, R.id.linear88},
                {R.id.linear57, R.id.linear56}, {R.id.linear63, R.id.linear62}, {R.id.linear84, R.id.linear83},
                {R.id.linear40, R.id.linear39}, {R.id.linear98, R.id.linear99}, {R.id.linear38, R.id.linear26}};
        for (int[] section : sections) {
            assertTrue(shown(section[1]));
            click(section[0]);
            assertFalse(shown(section[1]));
            click(section[0]);
            assertTrue(shown(section[1]));
        }
        // The nav bar's section icon leaves only the command section open.
        click(R.id.imageview89);
        for (int[] section : sections) {
            assertEquals(section[1] == R.id.linear62, shown(section[1]));
        }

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
        click(R.id.textview94);
        assertTrue(view(R.id.edittext1).isEnabled());

        // "More" in the nav bar swaps in the other icons.
        click(R.id.linearnavcontenttwo);
        assertFalse(shown(R.id.linearnavcontenttwo));
        assertTrue(shown(R.id.linearnavcontentone));
    }

    @Test
    public void processorAndMemoryControlsChangeTheMachineArguments() throws Exception {
        open();
        // Cores and threads steppers, and their long presses, stay within 1..128 and 1..2.
        click(R.id.imageview13);
        assertEquals("1", text(R.id.textview16));
        click(R.id.imageview14);
        assertTrue(command(), command().contains(" -smp sockets=1,cores=2,threads=1"));
        assertTrue(view(R.id.imageview14).performLongClick());
        click(R.id.imageview14);
        assertEquals("128", text(R.id.textview16));
        click(R.id.imageview17);
        click(R.id.imageview17);
        assertTrue(command(), command().contains("cores=128,threads=2"));
        assertTrue(view(R.id.imageview13).performLongClick());
        click(R.id.imageview16);
        click(R.id.imageview16);
        assertTrue(command(), command().contains("cores=1,threads=1"));
        click(R.id.imageview14);

        select(R.id.spinner1, 4);
        select(R.id.spinner8, 1);
        select(R.id.spinnerlinearusbcontrollers, 2);
        select(R.id.spinner11, 1);
        select(R.id.spinner10, 1);
        assertTrue(shown(R.id.lineartcgoptions));
        check(R.id.checkbox8, true);
        type(R.id.edittext6, "9000");
        assertEquals("4096", text(R.id.edittext6));
        check(R.id.checkboxtcgsplitwx, true);
        check(R.id.checkboxsse, true);
        check(R.id.checkbox3dnow, true);
        String command = command();
        assertTrue(command, command.contains(" -M q35 -device qemu-xhci"));
        assertTrue(command, command.contains(" -cpu max,+sse,+sse2,+sse4.1,+sse4.2,+pae -smp"));
        assertTrue(command, command.contains(" -accel tcg,thread=single,tb-size=4096,split-wx=on"));
        assertTrue(command, command.contains(" -monitor stdio"));
        select(R.id.spinner10, 4);
        assertFalse(shown(R.id.lineartcgoptions));
        assertTrue(command(), command().contains(" -accel kvm -") && !command().contains("tb-size"));

        // Memory: clamped to 131072 MB; NUMA splits it over the CPUs and rounds it to fit.
        type(R.id.edittext1, "200000");
        assertEquals("131072", text(R.id.edittext1));
        assertTrue(command(), command().contains(" -m 131072M"));
        type(R.id.edittext1, "1025");
        check(R.id.checkboxnuma, true);
        assertFalse(view(R.id.checkbox14).isEnabled());
        assertTrue(message().equals(app.getString(R.string.the_capacity_of_the_memory_has_been_changed_for_numa_to_work)));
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
        assertFalse(command(), command().contains("-numa"));
    }

    @Test
    public void drivesArePickedClearedAndSetUp() throws Exception {
        open();
        String none = app.getString(R.string.none);
        String change = app.getString(R.string.change);
        click(R.id.textview18);
        Intent picker = started();
        assertEquals(CpathActivity.class.getName(), pickerOf(picker));
        assertEquals("", picker.getStringExtra("path"));
        returnFromPicker("/sdcard/vm/disk.qcow2", true);
        assertEquals("/sdcard/vm/disk.qcow2", text(R.id.textview18));
        assertEquals(change, text(R.id.textview19));
        assertTrue(command(), command().contains(" -hda \"/sdcard/vm/disk.qcow2\""));

        // With no path, the button opens the file picker at once; a file of another kind is
        // kept with a warning; a long press clears it.
        click(R.id.textview21);
        assertEquals(CthtActivity.class.getName(), pickerOf(started()));
        returnFromPicker("/sdcard/vm/disk.qcow2", false);
        assertEquals(app.getString(R.string.thefileformatyouhavejustselectedmaynotworkwhenusing), message());
        assertTrue(command(), command().contains(" -cdrom \"/sdcard/vm/disk.qcow2\""));
        assertTrue(view(R.id.textview20).performLongClick());
        assertEquals(none, text(R.id.textview20));
        assertEquals(app.getString(R.string.open), text(R.id.textview21));
        assertFalse(command(), command().contains("-cdrom"));

        // The shared folder comes from the folder browser.
        click(R.id.textview25);
        Intent browser = started();
        assertEquals(ChontepActivity.class.getName(), pickerOf(browser));
        assertEquals("folder", browser.getStringExtra("fileorfolder"));
        returnFromPicker("/sdcard/shared", false);
        assertTrue(command(), command().contains(" -drive file=fat:rw:\"/sdcard/shared\""));

        // A set path's button asks: Change opens the file picker, None clears the path.
        click(R.id.textview19);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(CthtActivity.class.getName(), pickerOf(started()));
        returnFromPicker("/sdcard/vm/other.img", false);
        assertTrue(command(), command().contains(" -hda \"/sdcard/vm/other.img\""));
        click(R.id.textview19);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(none, text(R.id.textview18));
        assertFalse(command(), command().contains(" -hda "));

        // Interface, cache and AIO mode go into -drive.
        click(R.id.textview42);
        assertEquals(CpathActivity.class.getName(), pickerOf(started()));
        returnFromPicker("/sdcard/vm/second.qcow2", true);
        assertTrue(command(), command().contains(" -hdb \"/sdcard/vm/second.qcow2\""));
        select(R.id.spinnerstoragetype, 1);
        assertTrue(shown(R.id.linearnvmecachesize));
        check(R.id.checkboxnvmecachesize, true);
        type(R.id.edittextnvmecachesize, "200000");
        assertEquals("117760", text(R.id.edittextnvmecachesize));
        select(R.id.spinner6, 3);
        select(R.id.spinner7, 2);
        assertTrue(command(), command().contains(" -drive file=\"/sdcard/vm/second.qcow2\",aio=native,cache.direct=on,cache=writeback"
                + ",if=none,id=hdb -device nvme,serial=samsung,drive=hdb,cmb_size_mb=117760"));
        select(R.id.spinnerstoragetype, 3);
        assertFalse(shown(R.id.linearnvmecachesize));
        assertTrue(shown(R.id.linearintelpiixide));
        check(R.id.checkboxintelpiixide, true);
        assertTrue(command(), command().contains(",if=none,id=hdb -device piix3-ide,id=hdbide"));
    }

    @Test
    public void graphicsAudioAndNetworkControlsChangeTheirArguments() throws Exception {
        open();
        // VGA card sizes apply to the cards that take them, clamped to 12288 MB.
        select(R.id.spinner2, 4);
        assertTrue(command(), command().contains(" -vga qxl "));
        check(R.id.checkboxramvga, true);
        check(R.id.checkbox13, true);
        check(R.id.checkboxvrambar64bitvga, true);
        type(R.id.edittext7, "20000");
        assertEquals("12288", text(R.id.edittext7));
        assertTrue(command(), command().contains(" -device qxl-vga,ram_size_mb=64,vgamem_mb=12288,vram64_size_mb=64 "));
        select(R.id.spinner2, 2);
        assertFalse(view(R.id.edittextramvga).isEnabled());
        assertTrue(command(), command().contains(" -device vmware-svga,vgamem_mb=12288 "));
        check(R.id.switch1, false);
        assertTrue(command(), command().contains(" -vga none "));
        // VirtIO GPU with its resolution and memory; VirGL switches the display to one with OpenGL.
        check(R.id.switch9, true);
        select(R.id.spinnerGPUResolution, 10);
        check(R.id.checkbox18, true);
        assertTrue(command(), command().contains(" -device virtio-gpu-pci,max_hostmem=256,xres=1920,yres=1080 "));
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
        check(R.id.switch2, false);
        assertFalse(command(), command().contains("snd0"));

        // Network card, DNS and port forwarding, with the address to copy.
        select(R.id.spinner4, 16);
        check(R.id.checkbox3, true);
        assertTrue(view(R.id.edittext3).isEnabled());
        type(R.id.edittext3, "1.1.1.1");
        click(R.id.textview108);
        check(R.id.switch10, true);
        assertTrue(view(R.id.edittext8).isEnabled());
        type(R.id.edittext8, "22");
        type(R.id.edittext9, "2222");
        assertTrue(command(), command().contains(" -netdev user,id=net0,dns=1.1.1.1,hostfwd=tcp::2222-:22 -device virtio-net-pci,netdev=net0"));
        assertTrue(shown(R.id.linear137));
        assertTrue(shown(R.id.linear139));
        assertEquals("localhost:2222", text(R.id.textview113));
        click(R.id.textview114);
        assertEquals("localhost:2222", clipboard());
        prefs("caidat").edit().putString("uselanip", "1").commit();
        ParcelWriter.lanIp = "192.168.1.5";
        try {
            type(R.id.edittext9, "2223");
            assertEquals("192.168.1.5:2223", text(R.id.textview113));
        } finally {
            ParcelWriter.lanIp = "";
        }
        // A TAP network takes its interface and has no port forwarding.
        select(R.id.spinnerNetworkType, 1);
        assertTrue(shown(R.id.lineartapInterfaceName));
        assertFalse(view(R.id.textview108).isEnabled());
        type(R.id.edittexttapInterfaceName, "tap0");
        assertTrue(command(), command().contains(" -netdev tap,id=net0,ifname=tap0,script=no,downscript=no -device virtio-net-pci"));
        check(R.id.switch3, false);
        assertFalse(view(R.id.spinnerNetworkType).isEnabled());
        assertFalse(command(), command().contains("-netdev"));
    }

    @Test
    public void displayVncAndSpiceSettingsExcludeEachOtherAndAreSaved() throws Exception {
        open();
        type(R.id.edittext4, "3");
        assertTrue(command(), command().endsWith(" -vnc :3"));
        assertEquals("localhost:3", text(R.id.textview48));
        assertTrue(shown(R.id.linearvncaddrrestwo));
        assertEquals("localhost:5903", text(R.id.textviewresultvncaddrrestwo));
        click(R.id.textview49);
        assertEquals("localhost:3", clipboard());
        click(R.id.textviewcopyvncaddrrestwo);
        assertEquals("localhost:5903", clipboard());

        check(R.id.switch5, true);
        type(R.id.edittext5, "5930");
        assertEquals("localhost:5930", text(R.id.textview53));
        click(R.id.textview54);
        assertEquals("localhost:5930", clipboard());
        assertTrue(view(R.id.checkboxStreamaudioviaSPICEServer).isEnabled());
        check(R.id.checkboxStreamaudioviaSPICEServer, true);
        assertTrue(command(), command().contains(" -audiodev spice,id=snd0 "));
        assertTrue(command(), command().endsWith(" -vnc :3 -spice port=5930,disable-ticketing,playbackcompression=on"));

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
        assertTrue(command(), command().startsWith("termux-x11 :1 -xstartup \"qemu-system-x86_64 ") && command().endsWith("\""));
        check(R.id.switch4, true);
        assertFalse(((CompoundButton) view(R.id.checkboxTermuxX11)).isChecked());
        check(R.id.switch5, true);

        // The save icon stores the display settings, and its tick turns back into the icon.
        click(R.id.imageview33);
        assertEquals(R.drawable.done248, shadowOf(((android.widget.ImageView) view(R.id.imageview33)).getDrawable()).getCreatedFromResId());
        idle(600);
        assertEquals(R.drawable.save48, shadowOf(((android.widget.ImageView) view(R.id.imageview33)).getDrawable()).getCreatedFromResId());
        assertEquals("3", prefs("qemu").getString("port", ""));
        assertEquals("", prefs("qemu").getString("svnc", ""));
        assertEquals("1", prefs("qemu").getString("sspice", ""));
        assertEquals("5930", prefs("qemu").getString("spiceport", ""));
        assertEquals("3", prefs("qemu").getString("displayStyle", ""));
    }
}
