/*
 * Sets up a screen from the ttips layout. onCreate binds the views, opens the "caidat" preferences
 * and makes one label close the screen. It then initializes the app helpers and Mobile Ads, picks
 * the status bar style from the "light" preference, pads the top and bottom bars for window
 * insets, and disables both text inputs. The four underscore methods each give a passed view a new
 * rounded GradientDrawable background. Two of them choose black or white by the same "light" test,
 * and two use the accent color, one as a fill and one as an outline.
 */
package com.meltezo.cqcm.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import unnamed.BaseActivity;
import unnamed.InsetsListener;
import unnamed.ThemeUtils;
import androidx.core.view.ViewCompat;
import unnamed.AppInitializer;
import unnamed.ViewStyler;

public class TtipsActivity extends BaseActivity {
    /**
     * Bound from linear2 in onCreate and null before then; onCreate pads it by the status bar
     * inset.
     */
    public LinearLayout topLayout;
    /**
     * Bound from linear3; onCreate gives it an insets listener built with mode 2.
     */
    public LinearLayout bottomLayout;
    /**
     * Bound from edittext1 and disabled at the end of onCreate.
     */
    public EditText firstInput;
    /**
     * Bound from edittext2 and disabled together with firstInput.
     */
    public EditText secondInput;
    /**
     * Bound from textview11; a tap on it finishes the activity.
     */
    public TextView actionLabel;

    /**
     * The private "caidat" preference file, the same file WelcomeActivity opens by name. Its
     * "light" key controls the status bar here and the colors in two of the background methods.
     */
    public SharedPreferences prefs;

    public final Intent launchIntent = new Intent();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        // The layout must be set before the lookups below, or every findViewById returns null.
        setContentView(R.layout.ttips);

        // Each cast assumes the view type declared in the ttips layout; if the types differ, the
        // cast throws ClassCastException while the screen is being created.
        var linear1 = (LinearLayout) findViewById(R.id.linear1);
        var vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
        topLayout = (LinearLayout) findViewById(R.id.linear2);
        bottomLayout = (LinearLayout) findViewById(R.id.linear3);
        var linear11 = (LinearLayout) findViewById(R.id.linear11);
        var textview138 = (TextView) findViewById(R.id.textview138);
        var linear47 = (LinearLayout) findViewById(R.id.linear47);
        var textview136 = (TextView) findViewById(R.id.textview136);
        var linear46 = (LinearLayout) findViewById(R.id.linear46);
        var textview12 = (TextView) findViewById(R.id.textview12);
        var linear4 = (LinearLayout) findViewById(R.id.linear4);
        var textview13 = (TextView) findViewById(R.id.textview13);
        var linear5 = (LinearLayout) findViewById(R.id.linear5);
        var textview14 = (TextView) findViewById(R.id.textview14);
        var linear10 = (LinearLayout) findViewById(R.id.linear10);
        var textview15 = (TextView) findViewById(R.id.textview15);
        var linear7 = (LinearLayout) findViewById(R.id.linear7);
        var imageview1 = (ImageView) findViewById(R.id.imageview1);
        var textview1 = (TextView) findViewById(R.id.textview1);
        var textview2 = (TextView) findViewById(R.id.textview2);
        var imageview15 = (ImageView) findViewById(R.id.imageview15);
        var textview10 = (TextView) findViewById(R.id.textview10);
        actionLabel = (TextView) findViewById(R.id.textview11);
        var imageview74 = (ImageView) findViewById(R.id.imageview74);
        var textview139 = (TextView) findViewById(R.id.textview139);
        var linear48 = (LinearLayout) findViewById(R.id.linear48);
        var textview137 = (TextView) findViewById(R.id.textview137);
        var imageview75 = (ImageView) findViewById(R.id.imageview75);
        var imageview76 = (ImageView) findViewById(R.id.imageview76);
        var linear37 = (LinearLayout) findViewById(R.id.linear37);
        var imageview70 = (ImageView) findViewById(R.id.imageview70);
        var imageview16 = (ImageView) findViewById(R.id.imageview16);
        var linear38 = (LinearLayout) findViewById(R.id.linear38);
        var textview3 = (TextView) findViewById(R.id.textview3);
        var linear12 = (LinearLayout) findViewById(R.id.linear12);
        var linear40 = (LinearLayout) findViewById(R.id.linear40);
        var imageview71 = (ImageView) findViewById(R.id.imageview71);
        var imageview20 = (ImageView) findViewById(R.id.imageview20);
        var linear41 = (LinearLayout) findViewById(R.id.linear41);
        var textview4 = (TextView) findViewById(R.id.textview4);
        var imageview4 = (ImageView) findViewById(R.id.imageview4);
        var textview8 = (TextView) findViewById(R.id.textview8);
        var textview18 = (TextView) findViewById(R.id.textview18);
        var textview19 = (TextView) findViewById(R.id.textview19);
        var linear39 = (LinearLayout) findViewById(R.id.linear39);
        firstInput = (EditText) findViewById(R.id.edittext1);
        var imageview17 = (ImageView) findViewById(R.id.imageview17);
        var textview20 = (TextView) findViewById(R.id.textview20);
        var imageview18 = (ImageView) findViewById(R.id.imageview18);
        var imageview3 = (ImageView) findViewById(R.id.imageview3);
        var imageview19 = (ImageView) findViewById(R.id.imageview19);
        var textview21 = (TextView) findViewById(R.id.textview21);
        var textview22 = (TextView) findViewById(R.id.textview22);
        var textview23 = (TextView) findViewById(R.id.textview23);
        var imageview21 = (ImageView) findViewById(R.id.imageview21);
        var textview24 = (TextView) findViewById(R.id.textview24);
        var textview25 = (TextView) findViewById(R.id.textview25);
        var textview26 = (TextView) findViewById(R.id.textview26);
        var linear31 = (LinearLayout) findViewById(R.id.linear31);
        var linear27 = (LinearLayout) findViewById(R.id.linear27);
        var imageview72 = (ImageView) findViewById(R.id.imageview72);
        var imageview22 = (ImageView) findViewById(R.id.imageview22);
        var linear43 = (LinearLayout) findViewById(R.id.linear43);
        var textview9 = (TextView) findViewById(R.id.textview9);
        var textview35 = (TextView) findViewById(R.id.textview35);
        var textview129 = (TextView) findViewById(R.id.textview129);
        var textview27 = (TextView) findViewById(R.id.textview27);
        var linear15 = (LinearLayout) findViewById(R.id.linear15);
        var textview130 = (TextView) findViewById(R.id.textview130);
        var linear44 = (LinearLayout) findViewById(R.id.linear44);
        secondInput = (EditText) findViewById(R.id.edittext2);
        var imageview24 = (ImageView) findViewById(R.id.imageview24);
        var textview134 = (TextView) findViewById(R.id.textview134);
        var imageview26 = (ImageView) findViewById(R.id.imageview26);
        var linear16 = (LinearLayout) findViewById(R.id.linear16);
        var textview5 = (TextView) findViewById(R.id.textview5);
        var linear6 = (LinearLayout) findViewById(R.id.linear6);
        var linear45 = (LinearLayout) findViewById(R.id.linear45);
        var textview6 = (TextView) findViewById(R.id.textview6);
        var imageview13 = (ImageView) findViewById(R.id.imageview13);
        var textview16 = (TextView) findViewById(R.id.textview16);
        var imageview14 = (ImageView) findViewById(R.id.imageview14);
        var imageview27 = (ImageView) findViewById(R.id.imageview27);
        var textview135 = (TextView) findViewById(R.id.textview135);
        var imageview28 = (ImageView) findViewById(R.id.imageview28);
        var linear36 = (LinearLayout) findViewById(R.id.linear36);
        var textview7 = (TextView) findViewById(R.id.textview7);
        var textview28 = (TextView) findViewById(R.id.textview28);
        var imageview69 = (ImageView) findViewById(R.id.imageview69);
        var imageview56 = (ImageView) findViewById(R.id.imageview56);
        // Any key missing from this file is read as "" below, so a fresh install counts as the
        // non-light case.
        prefs = getSharedPreferences("caidat", Context.MODE_PRIVATE);

        // finish() closes this screen and returns to the activity beneath it in the back stack.
        actionLabel.setOnClickListener(v -> finish());

        AppInitializer.initialize(this);
        // Mobile Ads is initialized again every time this screen is created.
        MobileAds.initialize(this);

        // A non-empty "light" preference selects the light theme
        if (!prefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(true, this);
        } else {
            ThemeUtils.setLightStatusBar(false, this);
        }

        // The top bar is padded by the status bar's inset, since the screen draws behind it.
        ThemeUtils.applyPaddingInsetsMode1(topLayout);

        // Window insets handling for the bottom layout
        ViewCompat.setOnApplyWindowInsetsListener(bottomLayout, new InsetsListener(2));

        // A disabled EditText takes no focus or typing; remove these two calls to make the fields
        // editable.
        firstInput.setEnabled(false);
        secondInput.setEnabled(false);
    }

    /**
     * Gives view a new background. The radii array holds 20 four times and then 10 four times. In
     * GradientDrawable's order, which is x,y pairs for top-left, top-right, bottom-right and
     * bottom-left, that makes the top corners 20 and the bottom corners 10.
     */
    public void _bbotrontren(View view) {
        // This is the same empty-string test that onCreate uses for the status bar. An empty or
        // missing "light" picks "#000000" and any other value picks "#ffffff".
        if (prefs.getString("light", "").isEmpty()) {
            var gradient = new GradientDrawable();
            var topRadius = 20.0f;
            var bottomRadius = 10.0f;
            ViewStyler.applyRoundedBackground(
                    gradient,
                    new float[]{topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius},
                    "#000000",
                    view,
                    gradient
            );
        } else {
            // This branch matches the one above except for the color string.
            var gradient = new GradientDrawable();
            var topRadius = 20.0f;
            var bottomRadius = 10.0f;
            ViewStyler.applyRoundedBackground(
                    gradient,
                    new float[]{topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius},
                    "#ffffff",
                    view,
                    gradient
            );
        }
    }

    /**
     * Fills view with the accent color. The radii 100,100,20,20,20,20,100,100 round the top-left
     * and bottom-left corners by 100 and the top-right and bottom-right by 20. Unlike the other
     * methods, it ignores the "light" preference.
     */
    public void _bboxamtrai(View view) {
        // A new drawable is made on every call, so no two views share one background.
        var gradient = new GradientDrawable();
        var outerRadius = 100.0f;
        var innerRadius = 20.0f;
        gradient.setCornerRadii(new float[]{outerRadius, outerRadius, innerRadius, innerRadius, innerRadius, innerRadius, outerRadius, outerRadius});
        gradient.setColor(getResources().getColor(R.color.colorAccent));
        view.setBackground(gradient);
    }

    /**
     * The mirror image of _bboxamtrai: top-left and bottom-left round by 20, top-right and
     * bottom-right by 100. Only a 2-pixel accent stroke is set and no fill color, so the view gets
     * an outline rather than a solid shape.
     */
    public void _bbonutphai(View view) {
        var gradient = new GradientDrawable();
        var outerRadius = 100.0f;
        var innerRadius = 20.0f;
        gradient.setCornerRadii(new float[]{innerRadius, innerRadius, outerRadius, outerRadius, outerRadius, outerRadius, innerRadius, innerRadius});
        gradient.setStroke(2, getResources().getColor(R.color.colorAccent));
        view.setBackground(gradient);
    }

    /**
     * The reverse of _bbotrontren. With 10 four times and then 20 four times, the top corners
     * round by 10 and the bottom corners by 20. Black is used when "light" is empty and white
     * otherwise.
     */
    public void _botronduoi(View view) {
        if (prefs.getString("light", "").isEmpty()) {
            var gradient = new GradientDrawable();
            var topRadius = 10.0f;
            var bottomRadius = 20.0f;
            ViewStyler.applyRoundedBackground(
                    gradient,
                    new float[]{topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius},
                    "#000000",
                    view,
                    gradient
            );
        } else {
            // The same as the dark branch except for the "#ffffff" color string.
            var gradient = new GradientDrawable();
            var topRadius = 10.0f;
            var bottomRadius = 20.0f;
            ViewStyler.applyRoundedBackground(
                    gradient,
                    new float[]{topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius},
                    "#ffffff",
                    view,
                    gradient
            );
        }
    }
}
