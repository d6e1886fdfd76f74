/*
 * Runs DownloadActivity against a local HTTP server that serves one VM JSON. It checks three
 * routes: a url is fetched and saved, text that is not a url is saved as it is, and a "content"
 * extra is handed to the home screen through AppState's static fields. Each run waits until the
 * activity finishes and then checks the saved file named by "filename" in prefs "qemu", the next
 * started screen, the toast and AppState. The last two tests check that QuangcaoActivity closes
 * itself when no ad is shown and that it ignores back.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppState;

/** DownloadActivity (import of a url, of text, the hand-off) and QuangcaoActivity. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The body the server sends, and the exact text the saved file must hold.
     */
    private static final String VM = "{\"name\":\"vm1\",\"architecture\":\"x86_64\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, and url() reads it back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request to /vm.json gets a 200 with a Content-Length equal to the body's byte
        // count.
        server.createContext("/vm.json", exchange -> {
            byte[] body = VM.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        // The hand-off lives as long as the process: leave none to the next test.
        AppState.pendingImport = false;
        AppState.pendingContent = "";
        AppState.pendingVmId = "";
    }

    private DownloadActivity open(String... extras) {
        Intent intent = new Intent(app, DownloadActivity.class);
        // The varargs come in pairs: each even index is a key and the element after it is its
        // value.
        for (int n = 0; n < extras.length; n += 2) {
            intent.putExtra(extras[n], extras[n + 1]);
        }
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        // The request answers on OkHttp's thread, then on the main looper.
        for (int n = 0; n < 200 && !activity.isFinishing(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.isFinishing()) {
                try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
            }
        }
        // Every route under test ends in finish, so this also catches a run that stalled.
        assertTrue(activity.isFinishing());
        return activity;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The saved setup that "filename" names: a letter a-j (none for RandomUtils' 10) and a number. */
    private String saved() throws Exception {
        String name = app.getSharedPreferences("qemu", 0).getString("filename", "");
        // The name itself is the assertion message, so a failing match shows what was stored.
        assertTrue(name, name.matches("[a-j]?[0-9]+"));
        return new String(Files.readAllBytes(new File(app.getExternalFilesDir(null), "saved/" + name + ".json").toPath()), StandardCharsets.UTF_8);
    }

    private String nextScreen() {
        // Takes the next start recorded on the application, so each start is seen only once; null
        // when nothing was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void downloadsUrlSavesItAndOpensHome() throws Exception {
        // With "py" set to "1" the run opens RrestoreActivity; the next test leaves it unset and
        // gets MainActivity.
        app.getSharedPreferences("caidat", 0).edit().putString("py", "1").commit();
        open("url", url("/vm.json"));
        assertEquals(VM, saved());
        assertEquals(RrestoreActivity.class.getName(), nextScreen());
    }

    @Test
    public void importsTextAndOpensSplashBeforeConsent() throws Exception {
        open("url", VM);
        assertEquals(VM, saved());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void failedDownloadsShowAnErrorAndSaveNothing() {
        int port = server.getAddress().getPort();
        // The server is stopped first so that the first url is refused at connect time.
        server.stop(0);
        // Refused connection (OkHttp's failure), then a url OkHttp cannot parse.
        for (String url : new String[]{"http://127.0.0.1:" + port + "/vm.json", "http://"}) {
            ShadowToast.reset();
            open("url", url);
            assertEquals(app.getString(R.string.an_error_occurred_during_processing), ShadowToast.getTextOfLatestToast());
            assertNull(nextScreen());
        }
        // Neither failure stores a "filename".
        assertEquals("", app.getSharedPreferences("qemu", 0).getString("filename", ""));
    }

    @Test
    public void noDataShowsNoDataAvailable() {
        // An empty url, no extras at all, content without a "vectrasVMId", and an empty content
        // with an id all show the same toast.
        String[][] cases = {{"url", ""}, {}, {"content", VM}, {"content", "", "vectrasVMId", "7"}};
        for (String[] extras : cases) {
            ShadowToast.reset();
            open(extras);
            assertEquals(app.getString(R.string.no_data_available), ShadowToast.getTextOfLatestToast());
            assertNull(nextScreen());
        }
    }

    @Test
    public void handsOffAJsonObjectToTheHomeScreen() {
        // A valid hand-off brings RrestoreActivity to the front rather than stacking a new one,
        // and leaves the content and id in AppState for it.
        open("content", VM, "vectrasVMId", "42");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RrestoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(AppState.pendingImport);
        assertEquals(VM, AppState.pendingContent);
        assertEquals("42", AppState.pendingVmId);
    }

    @Test
    public void handOffOfNoJsonObjectIsRefused() {
        // Plain text, a JSON array and a cut-off object are all refused, and pendingImport stays
        // false.
        for (String content : new String[]{"vm1", "[1, 2]", "{\"name\": "}) {
            ShadowToast.reset();
            open("content", content, "vectrasVMId", "42");
            assertEquals(app.getString(R.string.no_data_available), ShadowToast.getTextOfLatestToast());
            assertNull(nextScreen());
        }
        assertFalse(AppState.pendingImport);
    }

    @Test
    public void interstitialScreenClosesWithoutAnAd() {
        SharedPreferences caidat = app.getSharedPreferences("caidat", 0);
        // With no ad to show, the screen finishes and starts nothing else.
        Activity ad = Robolectric.buildActivity(QuangcaoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
        assertNull(nextScreen());
        // Coming back from a shown ad: "dongqc" closes the screen and is cleared for the next one.
        caidat.edit().putString("dongqc", "1").commit();
        Activity back = Robolectric.buildActivity(QuangcaoActivity.class).create().start().resume().get();
        assertTrue(back.isFinishing());
        assertEquals("", caidat.getString("dongqc", null));
    }

    @Test
    public void interstitialScreenBlocksBack() {
        // Only created, then back is pressed: the screen stays open.
        QuangcaoActivity ad = Robolectric.buildActivity(QuangcaoActivity.class).create().get();
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
    }
}
