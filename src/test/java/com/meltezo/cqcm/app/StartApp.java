/*
 * Finds the launcher activity in the manifest and then follows a chain of screens. Each screen is
 * built from the component in the intent, run for three seconds, and printed through print() and
 * collect(), which walks the visible view tree. The next started intent becomes the next screen,
 * after the current one is paused. The walk stops at five screens, or when no explicit intent
 * follows.
 */
package com.meltezo.cqcm.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start command (see README): Robolectric is the host. It starts the launcher activity that the
 * manifest names, lets its animations and timers run, and prints each screen it reaches with its
 * visible texts. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The cap ends the walk even if screens keep starting one another.
     */
    private static final int MAX_SCREENS = 5;

    @Test
    public void start() throws Exception {
        // Class.forName needs a fully qualified name; launcher() supplies it by expanding names
        // that start with a dot.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(launcher()));
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            Activity activity = controller.setup().get();
            run(3000);
            print(activity);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component, such as a view action for a link, names no class this
            // walk could build, so the walk ends there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // Opening the next screen pauses this one, as on a device.
            if (!activity.isFinishing()) {
                // A screen that called finish() is left alone; any other screen is paused before
                // the next one is built.
                controller.pause();
            }
            run(1000);
            intent = next;
        }
    }

    /** Lets the screen's animations, posted work and timers (real threads) run for so long. */
    private static void run(long millis) throws InterruptedException {
        // Each 100 ms step sleeps in real time, so other threads can deliver their work, and then
        // advances the looper clock by the same amount, so delayed posts fire. A call with 3000
        // runs 30 steps.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String launcher() throws Exception {
        // The path is relative to the working directory, so the run must start in the module
        // directory.
        File manifest = new File(System.getProperty("user.dir"), "src/main/AndroidManifest.xml");
        org.w3c.dom.Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest);
        // The package attribute expands relative names: ".MainActivity" becomes the package
        // followed by ".MainActivity".
        String pkg = document.getDocumentElement().getAttribute("package");
        NodeList activities = document.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                // The first activity in document order with a LAUNCHER category wins. The
                // attribute is read by its literal prefixed name because the parser is not
                // namespace-aware.
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    String name = activity.getAttribute("android:name");
                    return name.startsWith(".") ? pkg + name : name;
                }
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Newlines are replaced with spaces, so each text prints on one line.
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
