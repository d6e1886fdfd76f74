package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import unnamed.HttpClientHolder;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Every socket and server in these tests binds to loopback only.
     */
    private static final InetAddress LOCAL = InetAddress.getLoopbackAddress();

    /**
     * Accepts connections into its backlog but never reads or replies, so a request sent through
     * it stays pending instead of failing.
     */
    private ServerSocket silentProxy;
    /**
     * The default ProxySelector is JVM-wide, so it is kept here and put back in tearDown;
     * otherwise the silent proxy would stay in place for later test classes.
     */
    private ProxySelector savedSelector;
    /**
     * Only connectionCheckAsksTheServerWithGet sets this; in the other tests it stays null, hence
     * the null check in tearDown.
     */
    private HttpServer server;

    /**
     * The settings screen checks a fixed public address when it opens. Here every request to a host
     * other than 127.0.0.1 goes to a local socket that never answers, so that check stays pending
     * and no test leaves this machine.
     */
    @Before
    public void keepRequestsOnThisMachine() throws IOException {
        // Port 0 lets the system pick a free port. The backlog of 50 lets clients connect without
        // accept() ever being called.
        silentProxy = new ServerSocket(0, 50, LOCAL);
        Proxy proxy = new Proxy(Proxy.Type.HTTP, silentProxy.getLocalSocketAddress());
        savedSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "127.0.0.1".equals(uri.getHost()) ? List.of(Proxy.NO_PROXY) : List.of(proxy);
            }

            // This is only a failure notice, so an empty body records nothing.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {}
        });
        // Cleared so this test's screen does not reuse a client, and that client's running calls,
        // from an earlier test. connectionCheckAsksTheServerWithGet counts those calls.
        HttpClientHolder.instance = null;
    }

    @After
    public void tearDown() throws IOException {
        // The selector is restored first, so no later request is routed to the socket that is
        // closed next.
        ProxySelector.setDefault(savedSelector);
        silentProxy.close();
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
        // Cleared so a later test that never calls database() does not read the previous test's
        // file.
        System.clearProperty(ServiceLocator.DATABASE_FILE_PROPERTY);
    }

    private static SharedPreferences caidat() {
        // This is the same preferences file the screen reads and writes, so tests can set values
        // before building it and inspect them afterwards.
        return RuntimeEnvironment.getApplication().getSharedPreferences("caidat", Context.MODE_PRIVATE);
    }

    private static void database(String json) throws IOException {
        // Each call writes a new temporary file, so records never carry over between tests.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The screen reads this property while it starts, so calling this after settings() would
        // have no effect on that screen.
        System.setProperty(ServiceLocator.DATABASE_FILE_PROPERTY, file.getPath());
    }

    private static CaidatActivity settings() {
        // setup() drives the activity through create, start and resume, so its views exist and
        // show their first state.
        CaidatActivity activity = Robolectric.buildActivity(CaidatActivity.class).setup().get();
        // Idling runs the work the screen posted while starting, so the first assertions already
        // see the preference and database values.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Idles the main looper until the condition holds (answers and timers come from other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 25 ms give about five seconds. Each round idles the main looper, so
        // callbacks posted from network or timer threads can run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails with a message instead of passing
        // silently.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static Intent nextStarted() {
        // Each call removes one intent from Robolectric's queue of started activities and returns
        // null when none is left. Tests therefore read intents in the order the clicks started
        // them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Index i in KEYS, INVERTED and switches() describes the same switch, so reordering one array
     * means reordering all three.
     */
    private static final String[] KEYS = {"nutannhanh", "nutmeo", "nutplaystore", "antatca", "duongchia", "livecreating", "daunhaydon", "uselanip"};
    /**
     * A true entry means the switch shows checked while its key is unset and unchecked once "1" is
     * stored. For example, with nothing stored, switch4 for "nutannhanh" starts checked.
     */
    private static final boolean[] INVERTED = {true, true, true, false, true, true, false, false};

    private static SwitchCompat[] switches(CaidatActivity a) {
        // The order matches KEYS: switch4 goes with "nutannhanh", switch1 with "antatca", and
        // switch3 with "uselanip".
        return new SwitchCompat[]{a.switch4, a.switch5, a.switch7, a.switch1, a.switch6, a.switch8, a.switch2, a.switch3};
    }

    @Test
    public void switchesShowAndWriteTheirKeys() {
        SwitchCompat[] switches = switches(settings());
        for (int i = 0; i < KEYS.length; i++) {
            // With no stored values, an inverted switch starts checked and a direct one unchecked.
            assertEquals(KEYS[i], INVERTED[i], switches[i].isChecked());
            // The first click always stores "1" and the second always stores "", whatever the
            // inversion. For "nutannhanh", which starts checked, the first click unchecks the
            // switch and writes "1".
            switches[i].performClick();
            assertEquals(KEYS[i], "1", caidat().getString(KEYS[i], null));
            switches[i].performClick();
            assertEquals(KEYS[i], "", caidat().getString(KEYS[i], null));
        }
    }

    @Test
    public void storedKeysTurnDirectSwitchesOnAndInvertedOnesOff() {
        for (String key : KEYS) {
            // commit() writes synchronously, so the values are on disk before the screen is built.
            caidat().edit().putString(key, "1").commit();
        }
        SwitchCompat[] switches = switches(settings());
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], !INVERTED[i], switches[i].isChecked());
            // Building the screen leaves the stored values as they were.
            assertEquals(KEYS[i], "1", caidat().getString(KEYS[i], null));
        }
    }

    @Test
    public void accountRowOfAGuestShowsTheGuestDialog() {
        CaidatActivity activity = settings();
        // No account name is stored, so the account row treats the user as a guest.
        activity.linear86.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.guest), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.you_are_using_the_app_as_guest), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal run before isShowing() is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The positive button only closes the dialog; no screen is started.
        assertNull(nextStarted());
    }

    @Test
    public void signedInAccountShowsNameLoadsAvatarAndOpensAccountSettings() {
        // The image path does not exist, so the test only checks that an image load was requested,
        // not that an image appeared.
        caidat().edit().putString("tkten", "Ana").putString("tkanh", "file:///nonexistent/avatar.png").commit();
        CaidatActivity activity = settings();
        assertEquals("Ana", activity.textview21.getText().toString());
        // Glide sets this tag on a view once a load into it has been started.
        assertNotNull(activity.circleimageview1.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        activity.linear86.performClick();
        // Once a name is stored, the same row opens this component instead of the guest dialog.
        assertEquals("com.google.android.gms.app.settings.GoogleSettingsIALink", nextStarted().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheirPages() {
        CaidatActivity activity = settings();
        // Each click starts one intent, and nextStarted() takes them in the same order.
        activity.textview57.performClick();
        Intent policy = nextStarted();
        assertEquals(TaiActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://app-site.example/webview/dpp.html", policy.getStringExtra("url"));
        activity.textview59.performClick();
        assertEquals("https://app-site.example/webview/dtos.html", nextStarted().getStringExtra("url"));
        activity.textview61.performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details"));
        activity.imageview3.performClick();
        // The back image closes the screen instead of starting another.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenShowsVersionAndChecksForUpdates() {
        CaidatActivity activity = settings();
        // The expected text is built from the version name 1.0 and version code 712.
        assertEquals("Version: 1.0 (712)", activity.textview9.getText().toString());
        assertEquals(View.VISIBLE, activity.textview61.getVisibility());
        // The screen's own update check is held by the silent proxy and no database records exist,
        // so only linear18 shows; linear19 and linear20 stay hidden.
        assertEquals(View.VISIBLE, activity.linear18.getVisibility());
        assertEquals(View.GONE, activity.linear19.getVisibility());
        assertEquals(View.GONE, activity.linear20.getVisibility());
    }

    @Test
    public void connectionCheckAsksTheServerWithGet() throws Exception {
        // The server's handler thread adds to this list while the test thread reads it, so a
        // thread-safe list is needed.
        List<String> requests = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(LOCAL, 0), 0);
        // The handler records the method and path, then answers 200 with the two-byte body "ok".
        // The length given to sendResponseHeaders must match what is written.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        CaidatActivity activity = settings();
        activity._CheckConnect.sendRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/check", "net", activity._appCallback);
        // Only the screen's own check (held by the silent proxy) is left running once the answer is handed on.
        waitFor(() -> !requests.isEmpty() && HttpClientHolder.instance.client().dispatcher().runningCallsCount() <= 1);
        assertEquals(List.of("GET /check"), requests);
        // After a successful answer, textview12 shows the checking-for-updates text.
        assertEquals(activity.getString(R.string.checking_for_updates), activity.textview12.getText().toString());
    }

    @Test
    public void connectionErrorShowsWaitingForConnection() throws Exception {
        CaidatActivity activity = settings();
        // Nothing listens on this port, so the connection is refused at once and the error path
        // runs.
        activity._CheckConnect.sendRequest("http://127.0.0.1:" + closedPort() + "/", "net", activity._appCallback);
        String waiting = activity.getString(R.string.Waitingforconnection);
        waitFor(() -> waiting.equals(activity.textview12.getText().toString()));
        assertEquals(View.VISIBLE, activity.linear18.getVisibility());
        assertEquals(View.GONE, activity.linear19.getVisibility());
    }

    @Test
    public void connectionErrorRegistersTheDatabaseListenerAgain() throws Exception {
        // A single record makes apps hold one entry once the screen has started.
        database("{\"0\": {\"capnhatcmd\": 1, \"urlcmd\": \"https://update.example/a\"}}");
        CaidatActivity activity = settings();
        assertEquals(1, activity.apps.size());
        // Emptying the list first means only the error path can fill it again.
        activity.apps.clear();
        activity._CheckConnect.sendRequest("http://127.0.0.1:" + closedPort() + "/", "net", activity._appCallback);
        // The list reaching one entry again shows that the error path read the database record
        // once more.
        waitFor(() -> activity.apps.size() == 1);
        assertEquals(activity.getString(R.string.Waitingforconnection), activity.textview12.getText().toString());
    }

    private static int closedPort() throws IOException {
        // Binding and then closing in try-with-resources leaves a port with no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, LOCAL)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void newerVersionInTheDatabaseShowsUpdateAndItsLink() throws Exception {
        // 713 is higher than the app's version code 712, so the update row linear20 shows, and
        // textview15 opens the record's urlcmd.
        database("{\"0\": {\"capnhatcmd\": 713, \"urlcmd\": \"https://update.example/cqcm\"}}");
        CaidatActivity activity = settings();
        assertEquals(View.VISIBLE, activity.linear20.getVisibility());
        assertEquals(View.GONE, activity.linear19.getVisibility());
        assertEquals(View.GONE, activity.linear18.getVisibility());
        activity.textview15.performClick();
        Intent update = nextStarted();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://update.example/cqcm", update.getData().toString());
    }

    @Test
    public void sameVersionShowsUpToDateForASecond() throws Exception {
        // Here capnhatcmd is the string "1"; for this value the test expects the up-to-date row.
        database("{\"0\": {\"capnhatcmd\": \"1\", \"urlcmd\": \"https://update.example/cqcm\"}}");
        CaidatActivity activity = settings();
        assertEquals(View.VISIBLE, activity.linear19.getVisibility());
        assertEquals(View.GONE, activity.linear20.getVisibility());
        assertEquals(View.GONE, activity.linear18.getVisibility());
        // The row hides itself on a timer, which must fire within the five seconds waitFor allows.
        waitFor(() -> activity.linear19.getVisibility() == View.GONE);
    }

    @Test
    public void updateRowWithoutRecordsOpensNothing() {
        CaidatActivity activity = settings();
        // With no database records, the update row has no link and starts nothing.
        activity.textview15.performClick();
        assertNull(nextStarted());
    }

    @Test
    public void tipsOpenAndClose() {
        TtipsActivity activity = Robolectric.buildActivity(TtipsActivity.class).setup().get();
        // Both inputs are disabled, so the tips screen is read-only.
        assertFalse(activity.firstInput.isEnabled());
        assertFalse(activity.secondInput.isEnabled());
        activity.actionLabel.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void x11TipsBuildTheCommandsAndCopyThem() {
        // The cmd extra is the command the screen writes into run.sh.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tipsx11tActivity.class).putExtra("cmd", "qemu-system-x86_64 -m 512");
        Tipsx11tActivity activity = Robolectric.buildActivity(Tipsx11tActivity.class, intent).setup().get();
        String script = activity.commandText.getText().toString();
        assertTrue(script.startsWith("echo 'pulseaudio --start"));
        // The command is quoted inside an echo that appends to run.sh. For the extra given here,
        // the script ends with echo 'qemu-system-x86_64 -m 512' >> run.sh followed by chmod.
        assertTrue(script.endsWith("> run.sh && echo 'qemu-system-x86_64 -m 512' >> run.sh && chmod +rwx ./run.sh"));
        // The combined output is the prefix string, then the script, then " && ", then the pulse
        // text.
        assertEquals(activity.getString(R.string.x11_all_prefix) + script + " && " + activity.pulseText.getText(),
                activity.outputText.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        TextView[] texts = {activity.packagesText, activity.commandText, activity.pulseText, activity.outputText};
        TextView[] buttons = {activity.packagesCopyButton, activity.commandCopyButton, activity.pulseCopyButton, activity.outputCopyButton};
        // texts and buttons are parallel arrays. Each click replaces the clipboard's primary clip
        // with its own text and shows the Copied toast.
        for (int i = 0; i < texts.length; i++) {
            buttons[i].performClick();
            assertEquals(texts[i].getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(activity.getString(R.string.Copied), ShadowToast.getTextOfLatestToast());
        }
        activity.x11DownloadLink.performClick();
        assertEquals("https://github.com/termux/termux-x11/releases", nextStarted().getData().toString());
        activity.termuxDownloadLink.performClick();
        assertEquals("https://github.com/termux/termux-app/releases", nextStarted().getData().toString());
    }

    @Test
    public void x11TipsWithoutCommandShowAnErrorAndClose() {
        // Built without the cmd extra, the screen shows an error toast and closes.
        Tipsx11tActivity activity = Robolectric.buildActivity(Tipsx11tActivity.class).setup().get();
        assertEquals(activity.getString(R.string.error_an_error_occurred), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void welcomeShowsTheVersionAndOpensSettingsAndTips() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The label uses the same version name, 1.0, that the settings screen shows.
        assertEquals("Welcome to Create Command 1.0", activity.versionLabel.getText().toString());
        activity.settingsButton.performClick();
        assertEquals(CaidatActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.tipsLabel.performClick();
        assertEquals(TtipsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
