/*
 * Opens screens outside the home flow directly, each by its intent, and checks what it shows,
 * stores or starts next. Delays such as the logo's are passed by advancing the main looper's clock
 * with run. nextScreen reads from the application's shadow, which records starts from every
 * activity. It returns null when nothing was started.
 */
package com.meltezo.cqcm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The screens of other versions, opened by their intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void inqemuStepsItsValueNotBelowOneAndPadsItsFooter() {
        InqemuActivity activity = Robolectric.buildActivity(InqemuActivity.class).setup().get();
        TextView value = activity.findViewById(R.id.textview7);
        activity.findViewById(R.id.textview8).performClick();
        activity.findViewById(R.id.textview8).performClick();
        assertEquals("3", value.getText().toString());
        for (int n = 0; n < 3; n++) {
            activity.findViewById(R.id.textview4).performClick();
        }
        assertEquals("1", value.getText().toString());
        View footer = activity.findViewById(R.id.linear3);
        ViewCompat.dispatchApplyWindowInsets(footer, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build());
        assertEquals(48, footer.getPaddingBottom());
        assertEquals(0, footer.getPaddingTop());
    }

    @Test
    public void main2StoresTheAccountAndGoesOnAfterTheLogo() {
        SharedPreferences caidat = app.getSharedPreferences("caidat", 0);
        caidat.edit().putString("dongqc", "1").commit();
        // The ten, anh and mail extras are stored as tkten, tkanh and tkmail in caidat, and dongqc
        // is cleared to an empty string.
        Intent intent = new Intent(app, Main2Activity.class)
                .putExtra("ten", "Lan").putExtra("anh", "").putExtra("mail", "lan@example.com");
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        assertEquals("Lan", caidat.getString("tkten", ""));
        assertEquals("", caidat.getString("tkanh", ""));
        assertEquals("lan@example.com", caidat.getString("tkmail", ""));
        assertEquals("", caidat.getString("dongqc", null));
        // 1100 ms of looper time gets past the logo delay, after which the screen starts the next
        // one and finishes.
        run(1100);
        // No consent yet (caidat py): the privacy policy screen, as from MainActivity.
        assertEquals(PptosActivity.class.getName(), nextScreen());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void main2OpensHomeOnceConsentIsGiven() {
        // With py "1" in caidat, consent is given, so after the delay home starts instead of the
        // policy screen.
        app.getSharedPreferences("caidat", 0).edit().putString("py", "1").commit();
        Robolectric.buildActivity(Main2Activity.class).setup();
        run(1100);
        assertEquals(RrestoreActivity.class.getName(), nextScreen());
    }

    @Test
    public void imgvShowsItsLogo() {
        ImgvActivity activity = Robolectric.buildActivity(ImgvActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.imvLogo).isShown());
    }

    @Test
    public void restoreShowsItsButtonsAfterTheIntroAndTheyWork() {
        RestoreActivity activity = Robolectric.buildActivity(RestoreActivity.class).setup().get();
        // After 1100 ms the intro layout is gone. fun2 starts home, fun3 shows the help dialog and
        // leaves the screen open, and fun4 finishes it.
        run(1100);
        assertEquals(View.GONE, activity.findViewById(R.id.layIntro).getVisibility());

        activity.fun2.performClick();
        assertEquals(RrestoreActivity.class.getName(), nextScreen());
        activity.fun3.performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        assertEquals(app.getString(R.string.restore_help_message), shadowOf(help).getMessage().toString());
        assertFalse(activity.isFinishing());
        activity.fun4.performClick();
        assertTrue(activity.isFinishing());
    }
}
