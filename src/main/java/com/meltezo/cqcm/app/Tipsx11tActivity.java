/*
 * Fills commandText from the "cmd" extra, then appends commandText and pulseText to the text that
 * outputText already has from the layout. Without the extra, it shows an error toast and finishes.
 * Six TextViews act as links and copy buttons, each tied to its own Tipsx11tClickListener instance
 * with a distinct code. The status-bar style comes from the "light" key in "caidat", and
 * contentLayout gets the inset padding.
 */
package com.meltezo.cqcm.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.ThemeUtils;
import unnamed.Tipsx11tClickListener;
import unnamed.ToastUtils;

/**
 * Tips screen that builds a shell setup line from the "cmd" extra and shows it alongside two
 * download links and four copy buttons.
 */
public class Tipsx11tActivity extends BaseActivity {
    public LinearLayout contentLayout;
    public TextView x11DownloadLink;
    public TextView termuxDownloadLink;
    public TextView packagesText;
    public TextView packagesCopyButton;
    public TextView commandText;
    public TextView commandCopyButton;
    /**
     * Its layout text becomes the last part of outputText, after " && ".
     */
    public TextView pulseText;
    public TextView pulseCopyButton;
    /**
     * Starts with whatever text the layout gives it; onCreate only appends to it.
     */
    public TextView outputText;
    public TextView outputCopyButton;
    public SharedPreferences settingsPrefs;
    public final Intent launchIntent = new Intent();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.tipsx11t);

        LinearLayout linear1 = findViewById(R.id.linear1);
        ScrollView vscroll1 = findViewById(R.id.vscroll1);
        contentLayout = findViewById(R.id.linear2);
        LinearLayout linear3 = findViewById(R.id.linear3);
        TextView textView47 = findViewById(R.id.textview47);
        LinearLayout linear19 = findViewById(R.id.linear19);
        TextView textView3 = findViewById(R.id.textview3);
        LinearLayout linear4 = findViewById(R.id.linear4);
        TextView textView7 = findViewById(R.id.textview7);
        LinearLayout linear7 = findViewById(R.id.linear7);
        TextView textView20 = findViewById(R.id.textview20);
        LinearLayout linear15 = findViewById(R.id.linear15);
        TextView textView51 = findViewById(R.id.textview51);
        LinearLayout linear21 = findViewById(R.id.linear21);
        ImageView imageView1 = findViewById(R.id.imageview1);
        TextView textView1 = findViewById(R.id.textview1);
        x11DownloadLink = findViewById(R.id.textview2);
        LinearLayout linear20 = findViewById(R.id.linear20);
        TextView textView49 = findViewById(R.id.textview49);
        termuxDownloadLink = findViewById(R.id.textview50);
        TextView textView4 = findViewById(R.id.textview4);
        LinearLayout linear6 = findViewById(R.id.linear6);
        packagesText = findViewById(R.id.textview5);
        packagesCopyButton = findViewById(R.id.textview6);
        TextView textView24 = findViewById(R.id.textview24);
        LinearLayout linear18 = findViewById(R.id.linear18);
        commandText = findViewById(R.id.textview25);
        commandCopyButton = findViewById(R.id.textview26);
        TextView pulseTextView = findViewById(R.id.textview21);
        LinearLayout linear17 = findViewById(R.id.linear17);
        pulseText = findViewById(R.id.textview22);
        pulseCopyButton = findViewById(R.id.textview23);
        TextView textView52 = findViewById(R.id.textview52);
        LinearLayout linear22 = findViewById(R.id.linear22);
        outputText = findViewById(R.id.textview53);
        outputCopyButton = findViewById(R.id.textview54);

        // Mode 0 is Context.MODE_PRIVATE; "caidat" is the file the other screens here use, and
        // this screen reads only "light" from it.
        settingsPrefs = getSharedPreferences("caidat", 0);

        // The integer 0–5 tells the shared listener which link or copy button was tapped.
        x11DownloadLink.setOnClickListener(new Tipsx11tClickListener(this, 0));
        termuxDownloadLink.setOnClickListener(new Tipsx11tClickListener(this, 1));
        packagesCopyButton.setOnClickListener(new Tipsx11tClickListener(this, 2));
        commandCopyButton.setOnClickListener(new Tipsx11tClickListener(this, 3));
        pulseCopyButton.setOnClickListener(new Tipsx11tClickListener(this, 4));
        outputCopyButton.setOnClickListener(new Tipsx11tClickListener(this, 5));

        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        // An empty or absent "light" value gives the non-light status bar; any other text gives
        // the light one.
        if (settingsPrefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        } else {
            ThemeUtils.setLightStatusBar(true, this);
        }

        ThemeUtils.applyPaddingInsetsMode4(contentLayout);

        // hasExtra only checks that the key exists; a "cmd" key present with a null value passes
        // here and then throws in the concat below.
        if (getIntent().hasExtra("cmd")) {
            // The text is a shell line that writes run.sh with the pulseaudio start line, appends
            // the extra as a second line and makes the file executable; for cmd "startx" it ends
            // with "echo 'startx' >> run.sh && chmod +rwx ./run.sh".
            commandText.setText(
                "echo 'pulseaudio --start --load=\"module-native-protocol-tcp auth-ip-acl=127.0.0.1 auth-anonymous=1\" --exit-idle-time=-1' > run.sh && echo '"
                    .concat(getIntent().getStringExtra("cmd").concat("' >> run.sh && chmod +rwx ./run.sh"))
            );

            // Order matters, since this reads commandText after it was filled above. With layout
            // text "A", command "B" and pulseText "C", the two lines give "AB" and then "AB && C".
            outputText.setText(outputText.getText().toString().concat(commandText.getText().toString()));
            outputText.setText(outputText.getText().toString().concat(" && ".concat(pulseText.getText().toString())));
        } else {
            // Without "cmd" there is nothing to build, so the error string is shown and the screen
            // closes during onCreate.
            ToastUtils.showMessage(getApplicationContext(), getString(R.string.error_an_error_occurred));
            finish();
        }
    }
}
