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
 * Tips screen that builds a shell setup line from the "cmd" extra and shows it alongside six link
 * rows.
 */
public class Tipsx11tActivity extends BaseActivity {
    public LinearLayout contentLayout;
    public TextView firstLink;
    public TextView secondLink;
    public TextView thirdText;
    public TextView fourthLink;
    public TextView commandText;
    public TextView fifthLink;
    public TextView pulseText;
    public TextView sixthLink;
    public TextView outputText;
    public TextView seventhLink;
    public SharedPreferences settingsPrefs;
    public final Intent launchIntent = new Intent();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.tipsx11t);

        LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);
        ScrollView vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
        contentLayout = (LinearLayout) findViewById(R.id.linear2);
        LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
        TextView textView47 = (TextView) findViewById(R.id.textview47);
        LinearLayout linear19 = (LinearLayout) findViewById(R.id.linear19);
        TextView textView3 = (TextView) findViewById(R.id.textview3);
        LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);
        TextView textView7 = (TextView) findViewById(R.id.textview7);
        LinearLayout linear7 = (LinearLayout) findViewById(R.id.linear7);
        TextView textView20 = (TextView) findViewById(R.id.textview20);
        LinearLayout linear15 = (LinearLayout) findViewById(R.id.linear15);
        TextView textView51 = (TextView) findViewById(R.id.textview51);
        LinearLayout linear21 = (LinearLayout) findViewById(R.id.linear21);
        ImageView imageView1 = (ImageView) findViewById(R.id.imageview1);
        TextView textView1 = (TextView) findViewById(R.id.textview1);
        firstLink = (TextView) findViewById(R.id.textview2);
        LinearLayout linear20 = (LinearLayout) findViewById(R.id.linear20);
        TextView textView49 = (TextView) findViewById(R.id.textview49);
        secondLink = (TextView) findViewById(R.id.textview50);
        TextView textView4 = (TextView) findViewById(R.id.textview4);
        LinearLayout linear6 = (LinearLayout) findViewById(R.id.linear6);
        thirdText = (TextView) findViewById(R.id.textview5);
        fourthLink = (TextView) findViewById(R.id.textview6);
        TextView textView24 = (TextView) findViewById(R.id.textview24);
        LinearLayout linear18 = (LinearLayout) findViewById(R.id.linear18);
        commandText = (TextView) findViewById(R.id.textview25);
        fifthLink = (TextView) findViewById(R.id.textview26);
        TextView pulseTextView = (TextView) findViewById(R.id.textview21);
        LinearLayout linear17 = (LinearLayout) findViewById(R.id.linear17);
        pulseText = (TextView) findViewById(R.id.textview22);
        sixthLink = (TextView) findViewById(R.id.textview23);
        TextView textView52 = (TextView) findViewById(R.id.textview52);
        LinearLayout linear22 = (LinearLayout) findViewById(R.id.linear22);
        outputText = (TextView) findViewById(R.id.textview53);
        seventhLink = (TextView) findViewById(R.id.textview54);

        // Reads the same private "caidat" file as the other activities for the theme flag.
        settingsPrefs = getSharedPreferences("caidat", 0);

        // The integer 0–5 tells the shared listener which of the six link views was tapped.
        firstLink.setOnClickListener(new Tipsx11tClickListener(this, 0));
        secondLink.setOnClickListener(new Tipsx11tClickListener(this, 1));
        fourthLink.setOnClickListener(new Tipsx11tClickListener(this, 2));
        fifthLink.setOnClickListener(new Tipsx11tClickListener(this, 3));
        sixthLink.setOnClickListener(new Tipsx11tClickListener(this, 4));
        seventhLink.setOnClickListener(new Tipsx11tClickListener(this, 5));

        AppInitializer.initialize(this);
        MobileAds.initialize(this);

        // A non-empty "light" value selects the light theme. A missing or empty value passes
        // false.
        if (settingsPrefs.getString("light", "").isEmpty()) {
            ThemeUtils.setLightStatusBar(false, this);
        } else {
            ThemeUtils.setLightStatusBar(true, this);
        }

        ThemeUtils.applyPaddingInsetsMode4(contentLayout);

        // Example: with cmd "X", the text reads echo '…pulseaudio…' > run.sh && echo 'X' >> run.sh
        // && chmod +rwx ./run.sh. A cmd containing a single quote ends the quoted echo early.
        if (getIntent().hasExtra("cmd")) {
            commandText.setText(
                "echo 'pulseaudio --start --load=\"module-native-protocol-tcp auth-ip-acl=127.0.0.1 auth-anonymous=1\" --exit-idle-time=-1' > run.sh && echo '"
                    .concat(getIntent().getStringExtra("cmd").concat("' >> run.sh && chmod +rwx ./run.sh"))
            );

            // outputText keeps its layout text and gets the command line appended, then " && " and
            // the current pulseText.
            outputText.setText(outputText.getText().toString().concat(commandText.getText().toString()));
            outputText.setText(outputText.getText().toString().concat(" && ".concat(pulseText.getText().toString())));
        } else {
            // Without "cmd" there is nothing to show, so the screen reports an error and closes.
            ToastUtils.showMessage(getApplicationContext(), getString(R.string.error_an_error_occurred));
            finish();
        }
    }
}
