/*
 * Drives the consent screen, the web page screen and the home screen through Robolectric by
 * clicking views, then reads back preferences, files in the saved folder and started intents.
 * Before each test, setUp seeds the caidat preferences and recreates the saved folder. Tests write
 * setup JSON from setup into that folder with save, then build the screen with home, which also
 * runs the main looper so the list is filled before any row is read. Rows come from row, which
 * lays the RecyclerView out so that view holders exist. Each call to next pops one started intent,
 * so a test checks intents in the same order its clicks started them.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import unnamed.AppState;
import unnamed.SavedConfigAdapter;

/** First run (consent, web page) and the home screen, started as a user starts them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** The keys restoreConfig requires, besides "name". */
    private static final String[] REQUIRED = {"chipset", "cpu", "core", "thread", "ram", "mdualchannel", "vram",
        "avx", "hda", "hdb", "cd", "fda", "shared", "diskcache", "diskaio", "sgraphics", "gpu", "vgavram",
        "vgavrammb", "vgpu", "ssound", "sound", "snet", "netcard", "dnson", "dns", "hostfwd", "hostfwd1",
        "hostfwd2", "mouse", "svnc", "port", "sspice", "spiceport", "termuxx11", "bootmenu", "boot", "clock",
        "date", "syear", "smonth", "sday", "shour", "sminute", "filebios", "filekernel", "fileinitrd", "sdate",
        "accel", "vserial", "vrng", "numa", "iiommu", "custom"};

    /**
     * Folder the home screen lists, under the app's external files directory; setUp creates it for
     * each test and save writes into it.
     */
    private File saved;

    /**
     * Opens a preferences file of the Robolectric application by name, in mode 0 (private), the
     * same store the activities under test use.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** A setup as the editor saves it, every required key "0", then the given key/value pairs. */
    private static String setup(String name, String... pairs) {
        // A HashMap, so Gson writes the keys in hash order; tests must not rely on the order of
        // keys in the file.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        for (String key : REQUIRED) {
            map.put(key, "0");
        }
        // Pairs are read two at a time, so the array must have an even length. A null value
        // removes the key instead of setting it: setup("Partial", "cpu", null) yields every
        // required key except cpu.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] == null) {
                map.remove(pairs[i]);
            } else {
                map.put(pairs[i], pairs[i + 1]);
            }
        }
        return new com.google.gson.Gson().toJson(map);
    }

    /**
     * Returns the file so a test can later check whether it still exists or what it holds.
     */
    private File save(String fileName, String text) throws Exception {
        File file = new File(saved, fileName);
        Files.writeString(file.toPath(), text);
        return file;
    }

    /**
     * Advances the main looper's clock by 100 ms, running posted and delayed work that is due by
     * then.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits (at most 5 s) for a Timer task (PanelTimerTask, UiThreadTimerTask) to show its work. */
    private static void waitUntil(Activity activity, int id, int visibility) throws InterruptedException {
        // Each pass sleeps 100 ms of real time so the Timer thread can run, then idles the looper
        // so whatever it posted to the main thread is handled. The assertion after the loop
        // reports the last visibility when 50 passes go by without a match.
        for (int i = 0; i < 50 && activity.findViewById(id).getVisibility() != visibility; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(visibility, activity.findViewById(id).getVisibility());
    }

    private static RrestoreActivity home() {
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // work posted during those steps run before views are read.
        RrestoreActivity activity = Robolectric.buildActivity(RrestoreActivity.class).setup().get();
        idle();
        return activity;
    }

    private static View row(RrestoreActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview1);
        // View holders only exist once the RecyclerView has been measured and laid out, so the
        // list is given an exact 1000 by 2000 px size first. Without this pass,
        // findViewHolderForAdapterPosition can return null and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView inside parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Pops the oldest started intent Robolectric recorded for this activity that has not yet been
     * read; returns null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Throws NullPointerException for an intent with no explicit component, such as the share or
     * store intents.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Keeps each started intent as it was when started: the activity reuses its launchIntent, and
     * Robolectric records the object itself, not a copy as the system does.
     */
    public static class CapturingHome extends RrestoreActivity {
        public final java.util.List<Intent> started = new java.util.ArrayList<>();

        @Override
        public void startActivity(Intent intent) {
            // Copies the intent before passing it on, so later changes the activity makes to the
            // same object do not reach the entries in started.
            started.add(new Intent(intent));
            super.startActivity(intent);
        }
    }

    @Before
    public void setUp() {
        // This build's version is known and the first-run export is done, so neither the welcome
        // screen nor One.json gets in the way.
        prefs("caidat").edit().putString("vercode", "712").putString("otn", "1").commit();
        // The home screen lists this folder; mkdirs is needed because the folder does not exist in
        // a fresh test environment.
        saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saved");
        saved.mkdirs();
        // A static field keeps its value across tests, so the counter is set back to 0 for each
        // one.
        AppState.openCount = 0;
    }

    @Test
    public void consentRowsOpenThePagesAndAcceptingGoesHome() {
        // linear7 and linear6 each start the web page screen with its own url extra. linear11
        // stores consent as py "1" in caidat, starts home and finishes the consent screen.
        PptosActivity activity = Robolectric.buildActivity(PptosActivity.class).setup().get();

        activity.findViewById(R.id.linear7).performClick();
        Intent policy = next(activity);
        assertEquals(TaiActivity.class.getName(), target(policy));
        assertEquals("https://app-site.example/webview/dpp.html", policy.getStringExtra("url"));
        activity.findViewById(R.id.linear6).performClick();
        assertEquals("https://app-site.example/webview/dtos.html", next(activity).getStringExtra("url"));

        activity.findViewById(R.id.linear11).performClick();
        assertEquals("1", prefs("caidat").getString("py", ""));
        assertEquals(RrestoreActivity.class.getName(), target(next(activity)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebPageShowsTheUrlAndDropsTheLoadingViewsOnceLoaded() throws Exception {
        // The url extra is what the page loads. The loading views in linear13 stay visible until
        // onPageFinished is called on the WebViewClient the shadow holds, and they are hidden
        // later rather than at once, which is why the test uses waitUntil.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaiActivity.class)
                .putExtra("url", "https://app-site.example/webview/dpp.html");
        TaiActivity activity = Robolectric.buildActivity(TaiActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview1);
        assertEquals("https://app-site.example/webview/dpp.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear13).getVisibility());

        shadowOf(web).getWebViewClient().onPageFinished(web, "https://app-site.example/webview/dpp.html");
        waitUntil(activity, R.id.linear13, View.GONE);

        activity.findViewById(R.id.textview1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSavedListShowsEachFileWithItsStatus() throws Exception {
        // Four files cover the four statuses the list reports: 0 for a readable setup, 1 for
        // broken JSON, 2 for a file that is not .json, and 3 for a corrupt file whose name matches
        // the qemu filename.
        prefs("qemu").edit().putString("filename", "current").putString("name", "Current VM").commit();
        save("good.json", setup("Good VM", "architecture", "aarch64"));
        save("broken.json", "{\"name\": ");
        save("current.json", "not json");
        save("notes.txt", "hello");

        RrestoreActivity activity = home();

        // itemEntries holds one entry per file, notes.txt included. Their order follows the folder
        // listing, so the loop identifies each row by its path instead of by its position.
        assertEquals(4, activity.itemEntries.size());
        for (int i = 0; i < 4; i++) {
            String path = SavedConfigAdapter.entry(activity.itemEntries, i);
            String status = SavedConfigAdapter.entry(activity.statusEntries, i);
            String name = text(row(activity, i), R.id.textview1);
            String statusText = text(row(activity, i), R.id.textview3);
            if (path.endsWith("good.json")) {
                assertEquals("0", status);
                assertEquals("Good VM", name);
                // textview2 shows the label for the file's architecture key.
                assertEquals("ARM64 (aarch64)", text(row(activity, i), R.id.textview2));
            } else if (path.endsWith("broken.json")) {
                assertEquals("1", status);
                assertEquals("Error", name);
                assertEquals("Data corrupted", statusText);
            } else if (path.endsWith("current.json")) {
                // The corrupt file of the setup in the qemu preferences: its name comes from them.
                assertEquals("3", status);
                assertEquals("Current VM", name);
                // matchEntries marks with "1" the row whose file is the one the qemu preferences
                // name.
                assertEquals("1", SavedConfigAdapter.entry(activity.matchEntries, i));
            } else {
                assertEquals("2", status);
                assertEquals("Unknown", name);
                assertEquals("Format not supported", statusText);
            }
        }
    }

    @Test
    public void anEmptyFolderHidesTheList() {
        // With no file in saved, the list view is hidden.
        RrestoreActivity activity = home();
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview1).getVisibility());
    }

    @Test
    public void aGoodRowOpensTheSetupInTheEditor() throws Exception {
        // With versioncode 710, cpu "12" is copied unchanged, unlike the remaps in the next test.
        // The click copies the keys into the qemu preferences, sets filename to the file name
        // without .json ("win") and starts the editor with restore "1".
        save("win.json", setup("Win VM", "versioncode", "710", "cpu", "12", "architecture", "", "uuid", "u-1"));
        RrestoreActivity activity = home();

        row(activity, 0).performClick();

        SharedPreferences qemu = prefs("qemu");
        assertEquals("Win VM", qemu.getString("name", null));
        assertEquals("u-1", qemu.getString("uuid", null));
        assertEquals("12", qemu.getString("cpu", null));
        assertEquals("win", qemu.getString("filename", null));
        Intent editor = next(activity);
        assertEquals(CqemutActivity.class.getName(), target(editor));
        assertEquals("1", editor.getStringExtra("restore"));
    }

    @Test
    public void restoringUpgradesOldSetupsAndKeepsTheDiskTypeOfVirtioDisk() throws Exception {
        // No versioncode: every remap applies; virtiodisk "1" on x86 means disktype "5".
        save("old.json", setup("Old VM", "cpu", "2", "gpu", "0", "sound", "3", "netcard", "1", "virtiodisk", "1"));
        RrestoreActivity activity = home();

        row(activity, 0).performClick();

        SharedPreferences qemu = prefs("qemu");
        // Each key is remapped as the file holds no versioncode: cpu 2 becomes 1, gpu 0 becomes 1,
        // sound 3 becomes 0, netcard 1 becomes 12, and disktype 5 is derived from virtiodisk 1.
        assertEquals("1", qemu.getString("cpu", null));
        assertEquals("1", qemu.getString("gpu", null));
        assertEquals("0", qemu.getString("sound", null));
        assertEquals("12", qemu.getString("netcard", null));
        assertEquals("5", qemu.getString("disktype", null));
        // The file has no uuid, so restoring creates one with 36 characters, the length of a
        // hyphenated UUID.
        assertEquals(36, qemu.getString("uuid", "").length());
    }

    @Test
    public void aSetupWithoutARequiredKeyOffersToRemoveItAsCorrupted() throws Exception {
        // Without cpu, the file lacks a key that restoreConfig requires. No editor starts, and a
        // dialog offers to remove the file.
        save("partial.json", setup("Partial", "cpu", null));
        RrestoreActivity activity = home();

        row(activity, 0).performClick();

        assertNull(next(activity));
        // Inside the dialog's view, linear1 holds the title in textview2 and the message in
        // textview1.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.linear1);
        assertEquals(activity.getString(R.string.problem_detected), text(dialog, R.id.textview2));
        assertEquals(activity.getString(R.string.the_data_has_been_corrupted_do_you_want_to_remove),
                text(dialog, R.id.textview1));
    }

    @Test
    public void removeAsksFirstThenDeletesTheFileAndListsAgain() throws Exception {
        File kept = save("a.json", setup("Kept"));
        File removed = save("b.json", setup("Removed"));
        RrestoreActivity activity = home();
        // The list order follows the folder listing, so the position of b.json is found from its
        // path first.
        int position = SavedConfigAdapter.entry(activity.itemEntries, 0).endsWith("b.json") ? 0 : 1;

        row(activity, position).findViewById(R.id.imageview3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.remove), text(dialog.findViewById(R.id.linear1), R.id.textview2));
        assertEquals(activity.getString(R.string.do_you_want_to_remove), text(dialog.findViewById(R.id.linear1), R.id.textview1));
        // textview4 dismisses the dialog and keeps the file. Asking a second time and choosing
        // textview3 deletes the file and reloads the list down to one entry.
        dialog.findViewById(R.id.textview4).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(removed.exists());

        row(activity, position).findViewById(R.id.imageview3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textview3).performClick();
        assertFalse(removed.exists());
        assertTrue(kept.exists());
        assertEquals(1, activity.itemEntries.size());
    }

    @Test
    public void aRowThatIsNoSetupOffersToRemoveItAsUnsupported() throws Exception {
        // A .txt file has status 2, so clicking it offers removal instead of opening the editor.
        save("notes.txt", "hello");
        RrestoreActivity activity = home();

        row(activity, 0).performClick();

        assertEquals(activity.getString(R.string.the_format_is_not_supported_do_you_want_to_remove),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.linear1), R.id.textview1));
    }

    @Test
    public void aPresetStartsTheEditorWithANewSetup() throws Exception {
        RrestoreActivity activity = home();
        // linear12 opens the preset panel linear5 in place of linear1, and it appears later rather
        // than at once, hence waitUntil.
        activity.findViewById(R.id.linear12).performClick();
        waitUntil(activity, R.id.linear5, View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.linear1).getVisibility());

        ((EditText) activity.findViewById(R.id.edittext1)).setText("My VM");
        // Creating the setup stores the typed name, a lower-case hyphenated hex uuid, an empty
        // arch and a ten-character filename of digits and lower-case letters in qemu. It then
        // starts the editor with best "1".
        activity.findViewById(R.id.linear21).performClick();

        Intent editor = next(activity);
        assertEquals(CqemutActivity.class.getName(), target(editor));
        assertEquals("1", editor.getStringExtra("best"));
        SharedPreferences qemu = prefs("qemu");
        assertEquals("My VM", qemu.getString("name", null));
        assertTrue(qemu.getString("uuid", "").matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals("", qemu.getString("arch", null));
        assertTrue(qemu.getString("filename", "").matches("[0-9a-z]{10}"));
    }

    @Test
    public void aSetupSavedByTheEditorOpensAgainUnchanged() throws Exception {
        // Round trip: an editor built from the home screen's intent renders its command output,
        // and back leaves it. A new home screen then has a row 0 for that setup, and reopening it
        // must render the same command text.
        RrestoreActivity activity = home();
        activity.findViewById(R.id.linear12).performClick();
        waitUntil(activity, R.id.linear5, View.VISIBLE);
        ((EditText) activity.findViewById(R.id.edittext1)).setText("Debian Box");
        activity.findViewById(R.id.linear21).performClick();
        CqemutActivity editor = Robolectric.buildActivity(CqemutActivity.class, next(activity)).setup().get();
        idle();
        String command = editor.commandOutput.getText().toString();
        editor.onBackPressed();

        RrestoreActivity again = home();
        row(again, 0).performClick();
        CqemutActivity reopened = Robolectric.buildActivity(CqemutActivity.class, next(again)).setup().get();
        idle();

        assertEquals(command, reopened.commandOutput.getText().toString());
    }

    @Test
    public void eachPresetHandsOnItsBestValue() {
        RrestoreActivity activity = home();
        // cards and best are parallel arrays: clicking the card at index i must start the editor
        // with best[i], and the last card with an empty string.
        int[] cards = {R.id.linear25, R.id.linear16, R.id.linear24, R.id.linear17, R.id.linear18, R.id.linear19,
            R.id.linear20, R.id.linearselectwin11, R.id.linearselectwin11virtio, R.id.linear15};
        String[] best = {"2", "3", "4", "5", "6", "7", "8", "w11", "w11v", ""};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            assertEquals(best[i], next(activity).getStringExtra("best"));
        }
    }

    @Test
    public void anArmSetupIsCreatedBlankWithoutPresets() {
        RrestoreActivity activity = home();

        // textview25 switches to an ARM setup and hides the preset scroll vscroll1. textview6 then
        // creates a setup without a best extra and with arch aarch64.
        activity.findViewById(R.id.textview25).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.vscroll1).getVisibility());
        activity.findViewById(R.id.textview6).performClick();

        assertFalse(next(activity).hasExtra("best"));
        assertEquals("aarch64", prefs("qemu").getString("arch", null));
    }

    @Test
    public void aNameWithAQuoteABackslashOrOver50CharactersIsRefused() {
        RrestoreActivity activity = home();
        EditText name = activity.findViewById(R.id.edittext1);

        // Each bad name shows the error textview13 and hides both ways to create a setup. 51
        // characters are refused while exactly 50 are accepted, so the limit is 50 inclusive.
        for (String bad : new String[] {"a\"b", "a\\b", "x".repeat(51)}) {
            name.setText(bad);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.textview13).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.textview6).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.vscroll1).getVisibility());
        }
        name.setText("x".repeat(50));
        assertEquals(View.GONE, activity.findViewById(R.id.textview13).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textview6).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vscroll1).getVisibility());
    }

    @Test
    public void renameWritesTheNewNameIntoTheFile() throws Exception {
        File file = save("vm.json", setup("Old name"));
        RrestoreActivity activity = home();

        // imageview2 on a row opens the rename panel linear10, filled with the name read from the
        // file.
        row(activity, 0).findViewById(R.id.imageview2).performClick();
        waitUntil(activity, R.id.linear10, View.VISIBLE);
        EditText name = activity.findViewById(R.id.edittext2);
        assertEquals("Old name", name.getText().toString());

        // A backslash hides the confirm button textview11 and shows the error textview14. A valid
        // name brings the button back.
        name.setText("New\\name");
        assertEquals(View.GONE, activity.findViewById(R.id.textview11).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textview14).getVisibility());
        name.setText("New name");
        activity.findViewById(R.id.textview11).performClick();
        waitUntil(activity, R.id.linear10, View.GONE);

        // The file must hold the pair written with no space after the colon, and the row must show
        // the new name once the panel has closed.
        assertTrue(Files.readString(file.toPath()).contains("\"name\":\"New name\""));
        assertEquals("New name", text(row(activity, 0), R.id.textview1));
    }

    @Test
    public void importOpensThePickerAndRestoresThePickedFile() throws Exception {
        // The picked file is a temp file outside saved, so the setup reaches the editor through
        // the Uri returned to onActivityResult rather than through the list.
        File picked = File.createTempFile("picked", ".json");
        Files.writeString(picked.toPath(), setup("Picked VM"));
        RrestoreActivity activity = home();

        activity.findViewById(R.id.imageviewimport).performClick();
        Intent picker = next(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertEquals("Picked VM", prefs("qemu").getString("name", null));
        assertEquals("1", next(activity).getStringExtra("restore"));
    }

    @Test
    public void continueOpensTheSavedSetupElseRestoresThePreferences() throws Exception {
        // qemu names a setup called draft, but no draft.json exists yet, so linear26 reads restore
        // and reopens from the preferences, keeping the name Draft.
        prefs("qemu").edit().putString("name", "Draft").putString("filename", "draft").commit();
        RrestoreActivity activity = home();
        assertEquals(activity.getString(R.string.restore), text(activity.findViewById(R.id.linear26), R.id.textview2));
        activity.findViewById(R.id.linear26).performClick();
        assertEquals("1", next(activity).getStringExtra("restore"));
        assertEquals("Draft", prefs("qemu").getString("name", null));

        // Once draft.json exists, linear26 reads continue and loads the name from the file.
        save("draft.json", setup("Saved draft"));
        activity = home();
        assertEquals(activity.getString(R.string.textcontinue), text(activity.findViewById(R.id.linear26), R.id.textview2));
        activity.findViewById(R.id.linear26).performClick();
        assertEquals("1", next(activity).getStringExtra("restore"));
        assertEquals("Saved draft", prefs("qemu").getString("name", null));
    }

    @Test
    public void theTopBarOpensTipsSettingsStoreAndShare() {
        RrestoreActivity activity = home();

        // With no saved files there are no rows, so imageview3 found on the activity is the top
        // bar's settings button, not a row's remove button.
        activity.findViewById(R.id.imageview18).performClick();
        assertEquals(TtipsActivity.class.getName(), target(next(activity)));
        activity.findViewById(R.id.imageview3).performClick();
        assertEquals(CaidatActivity.class.getName(), target(next(activity)));
        activity.findViewById(R.id.imageview19).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.meltezo.cqcm.app", next(activity).getDataString());
        // imageview17 shares through ACTION_SEND.
        activity.findViewById(R.id.imageview17).performClick();
        assertEquals(Intent.ACTION_SEND, next(activity).getAction());
    }

    @Test
    public void updateShowsOnlyWhenTheDatabaseKnowsANewerVersion() {
        // A vercmd of 713, above the vercode 712 set in setUp, shows the update icon imageview11;
        // an equal vercmd hides it.
        prefs("caidat").edit().putString("vercmd", "713").commit();
        assertEquals(View.VISIBLE, home().findViewById(R.id.imageview11).getVisibility());
        prefs("caidat").edit().putString("vercmd", "712").commit();
        assertEquals(View.GONE, home().findViewById(R.id.imageview11).getVisibility());
    }

    @Test
    public void aNewVersionOpensTheWelcomeScreen() {
        // An empty vercode counts as a new version: home starts the welcome screen and stores 712
        // as the current one.
        prefs("caidat").edit().putString("vercode", "").commit();
        RrestoreActivity activity = home();
        assertEquals(WelcomeActivity.class.getName(), target(next(activity)));
        assertEquals("712", prefs("caidat").getString("vercode", null));
    }

    @Test
    public void backClosesAnOpenPanelFirst() throws Exception {
        RrestoreActivity activity = home();
        activity.findViewById(R.id.linear12).performClick();
        waitUntil(activity, R.id.linear5, View.VISIBLE);

        // Back while the preset panel is open hides the panel, brings back linear1 and does not
        // finish the activity.
        activity.onBackPressed();

        waitUntil(activity, R.id.linear5, View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear1).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aVmHandedOverByDownloadActivityOpensInDraftMode() {
        // The pending fields in AppState hand over a setup. When created, the home screen writes
        // it into qemu with pendingVmId as filename, starts the editor in draft mode and clears
        // pendingImport.
        AppState.pendingImport = true;
        AppState.pendingContent = setup("From Vectras");
        AppState.pendingVmId = "vm42";

        CapturingHome activity = Robolectric.buildActivity(CapturingHome.class).setup().get();

        // Read from the copies kept by CapturingHome, since the intent Robolectric recorded may
        // have been changed after it was started.
        Intent editor = activity.started.get(0);
        assertEquals(CqemutActivity.class.getName(), target(editor));
        assertEquals("1", editor.getStringExtra("draftMode"));
        assertEquals("1", editor.getStringExtra("pendingEditForVectras"));
        assertEquals("vm42", editor.getStringExtra("pendingVMIdVectras"));
        assertEquals("From Vectras", prefs("qemu").getString("name", null));
        assertEquals("vm42", prefs("qemu").getString("filename", null));
        assertFalse(AppState.pendingImport);
    }

    @Test
    public void withoutTheCompanionAppAdsStayOn() {
        // A stale flag does not survive the check: no companion app, no ad-free screen.
        prefs("caidat").edit().putString("anbuione", "1").commit();

        RrestoreActivity activity = home();

        // home resets the flag to an empty string, and imageview23 stays visible.
        assertEquals("", prefs("caidat").getString("anbuione", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageview23).getVisibility());
    }
}
