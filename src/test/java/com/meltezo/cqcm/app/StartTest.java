/*
 * Tests MainActivity's start. start() builds the activity with an intent and advances the looper
 * clock by 1.1 seconds, so its delayed step runs and it starts the next screen. The tests check
 * the preferences it writes, which screen it starts, and that it finishes. The version test points
 * the cqcm.database property at a temporary JSON file, and clearDatabase removes the property
 * after each test.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The start: MainActivity, its next screen and the version record from the database. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private SharedPreferences caidat() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("caidat", 0);
    }

    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // idleFor advances the looper clock without waiting in real time. 1100 ms is enough for
        // the delayed step these tests depend on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity;
    }

    @After
    public void clearDatabase() {
        System.clearProperty("cqcm.database");
    }

    @Test
    public void theLogoFadeOpensTheConsentScreenWithTheAccountStored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ten", "Ann").putExtra("anh", "content://photo").putExtra("mail", "ann@example.com");
        // Starting with "otn" set to "" and "dongqc" set to "x" shows that the start overwrites
        // them with "1" and "".
        caidat().edit().putString("otn", "").putString("dongqc", "x").commit();

        MainActivity activity = start(intent);

        assertEquals("Ann", caidat().getString("tkten", null));
        assertEquals("content://photo", caidat().getString("tkanh", null));
        assertEquals("ann@example.com", caidat().getString("tkmail", null));
        assertEquals("1", caidat().getString("otn", null));
        assertEquals("", caidat().getString("dongqc", null));
        // While "py" is unset, the start opens PptosActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PptosActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceConsentIsGivenTheStartGoesHome() {
        // With "py" stored as "1", the start goes to RrestoreActivity instead and shows no toast.
        caidat().edit().putString("py", "1").commit();

        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        assertEquals(RrestoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theFirstVersionRecordIsStored() throws Exception {
        File database = File.createTempFile("database", ".json");
        // There are two records, and the test expects only the first, "1", to be stored. Its
        // numbers are saved as strings: verfe becomes "31" and vercmd becomes "712", not 30 and
        // 700.
        Files.writeString(database.toPath(), "{\"1\": {\"sampledevfe\": 31, \"capnhatcmd\": 712},"
                + " \"2\": {\"sampledevfe\": 30, \"capnhatcmd\": 700}}");
        System.setProperty("cqcm.database", database.getPath());

        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        assertEquals("31", caidat().getString("verfe", null));
        assertEquals("712", caidat().getString("vercmd", null));
    }
}
