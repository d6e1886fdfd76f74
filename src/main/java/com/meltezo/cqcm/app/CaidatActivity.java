/*
 * Builds a settings screen from the caidat layout. initialize binds the views, opens the private
 * "caidat" preferences, wires click and checked-change listeners by integer code, and registers a
 * child listener on the shared message bus. initializeLogic then submits a request task for that
 * listener, restores the status-bar style, account details and switch states from stored strings,
 * shows the package version, sends a connectivity request answered through a ResultCallback, and
 * spins the header icon. The same listener instance added in initialize is removed in onDestroy,
 * which also cancels the timer.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.ClickListener;
import unnamed.MessageBus;
import unnamed.RequestNetwork;
import unnamed.Preconditions;
import unnamed.RequestTask;
import unnamed.ResponseHandler;
import unnamed.ResultCallback;
import unnamed.ServiceLocator;
import unnamed.ThemeUtils;
import unnamed.ViewStyler;

/**
 * Views and state are public fields, so the helper objects that receive this activity in
 * initialize can reach them.
 */
public class CaidatActivity extends BaseActivity {
	
	public static final int NO_FLAGS = 0;
	
	public LinearLayout linear2;
	public TextView textview11;
	public LinearLayout linear14;
	public ImageView imageview1;
	public ImageView imageview3;
	public LinearLayout linear86;
	public LinearLayout linear87;
	public TextView textview21;
	public CircleImageView circleimageview1;
	public TextView textview60;
	public TextView textview61;
	public LinearLayout linear18;
	public LinearLayout linear19;
	public LinearLayout linear20;
	public TextView textview12;
	public TextView textview15;
	public SwitchCompat switch4;
	public SwitchCompat switch5;
	public SwitchCompat switch7;
	public SwitchCompat switch1;
	public SwitchCompat switch6;
	public SwitchCompat switch8;
	public SwitchCompat switch2;
	public SwitchCompat switch3;
	public TextView textview9;
	public TextView textview57;
	public TextView textview59;
	
	/**
	 * Every setting is a string, and this class only tests whether it is empty, so an empty value
	 * and a missing key count as the same state.
	 */
	public SharedPreferences caidat;
	/**
	 * Created in initialize and used once, in initializeLogic, to send the request tagged "net".
	 */
	public RequestNetwork _CheckConnect;
	/**
	 * Fetched when the activity object is constructed, before onCreate; because the field is
	 * final, addListener and removeListener both act on this one bus.
	 */
	public final MessageBus messageBus = ServiceLocator.getInstance().getMessageBus();
	/**
	 * Set in initialize; if it were still null, initializeLogic would skip all of its setup and
	 * call Preconditions.fail.
	 */
	public CaidatChildListener appListener;
	public ResultCallback _appCallback;
	/**
	 * These defaults stay if the package lookup fails, and the version label then reads the
	 * prefix, a blank name and "(0)".
	 */
	public String version_name = "";
	public double version_code = 0;
	public boolean checkDone = false;
	
	/**
	 * Cancelled in onDestroy; a cancelled java.util.Timer accepts no further tasks.
	 */
	public final Timer _timer = new Timer();
	public final Intent shareInternet = new Intent();
	public final Intent wurl = new Intent();
	/**
	 * One animator, configured and started in initializeLogic, that rotates imageview1.
	 */
	public final ObjectAnimator rotetor = new ObjectAnimator();
	public ArrayList<HashMap<String, Object>> apps = new ArrayList<>();
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// System-bar styling runs before setContentView. initialize must precede initializeLogic,
		// which reads the views, preferences and appListener that initialize assigns.
		ThemeUtils.applySystemBarsStyle(this);
		setContentView(R.layout.caidat);
		initialize(savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Many views are held only as locals for this lookup. Each ClickListener and
	 * CheckedChangeListener receives this activity plus a code that tells its views apart.
	 */
	private void initialize(Bundle savedInstanceState) {
		
		LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);
		NestedScrollView vscroll1 = (NestedScrollView) findViewById(R.id.vscroll1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
		TextView textview20 = (TextView) findViewById(R.id.textview20);
		LinearLayout linear27 = (LinearLayout) findViewById(R.id.linear27);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		TextView textview16 = (TextView) findViewById(R.id.textview16);
		LinearLayout linear23 = (LinearLayout) findViewById(R.id.linear23);
		TextView textview2 = (TextView) findViewById(R.id.textview2);
		LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);
		TextView textview4 = (TextView) findViewById(R.id.textview4);
		LinearLayout linear7 = (LinearLayout) findViewById(R.id.linear7);
		TextView textview7 = (TextView) findViewById(R.id.textview7);
		LinearLayout linear11 = (LinearLayout) findViewById(R.id.linear11);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		TextView textview1 = (TextView) findViewById(R.id.textview1);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear86 = (LinearLayout) findViewById(R.id.linear86);
		linear87 = (LinearLayout) findViewById(R.id.linear87);
		LinearLayout linear28 = (LinearLayout) findViewById(R.id.linear28);
		textview21 = (TextView) findViewById(R.id.textview21);
		ImageView imageview13 = (ImageView) findViewById(R.id.imageview13);
		circleimageview1 = (CircleImageView) findViewById(R.id.circleimageview1);
		ImageView imageview14 = (ImageView) findViewById(R.id.imageview14);
		textview60 = (TextView) findViewById(R.id.textview60);
		textview61 = (TextView) findViewById(R.id.textview61);
		LinearLayout linear16 = (LinearLayout) findViewById(R.id.linear16);
		LinearLayout linear17 = (LinearLayout) findViewById(R.id.linear17);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		textview12 = (TextView) findViewById(R.id.textview12);
		LinearProgressIndicator searchview1 = (LinearProgressIndicator) findViewById(R.id.searchview1);
		ImageView imageview8 = (ImageView) findViewById(R.id.imageview8);
		TextView textview13 = (TextView) findViewById(R.id.textview13);
		LinearLayout linear22 = (LinearLayout) findViewById(R.id.linear22);
		LinearLayout linear21 = (LinearLayout) findViewById(R.id.linear21);
		textview15 = (TextView) findViewById(R.id.textview15);
		ImageView imageview9 = (ImageView) findViewById(R.id.imageview9);
		TextView textview14 = (TextView) findViewById(R.id.textview14);
		LinearLayout linear24 = (LinearLayout) findViewById(R.id.linear24);
		LinearLayout linear25 = (LinearLayout) findViewById(R.id.linear25);
		LinearLayout linear88 = (LinearLayout) findViewById(R.id.linear88);
		ImageView imageview10 = (ImageView) findViewById(R.id.imageview10);
		TextView textview17 = (TextView) findViewById(R.id.textview17);
		switch4 = (SwitchCompat) findViewById(R.id.switch4);
		ImageView imageview11 = (ImageView) findViewById(R.id.imageview11);
		TextView textview18 = (TextView) findViewById(R.id.textview18);
		switch5 = (SwitchCompat) findViewById(R.id.switch5);
		ImageView imageview15 = (ImageView) findViewById(R.id.imageview15);
		TextView textview62 = (TextView) findViewById(R.id.textview62);
		switch7 = (SwitchCompat) findViewById(R.id.switch7);
		LinearLayout linear6 = (LinearLayout) findViewById(R.id.linear6);
		LinearLayout linear26 = (LinearLayout) findViewById(R.id.linear26);
		ImageView imageview2 = (ImageView) findViewById(R.id.imageview2);
		TextView textview3 = (TextView) findViewById(R.id.textview3);
		switch1 = (SwitchCompat) findViewById(R.id.switch1);
		ImageView imageview12 = (ImageView) findViewById(R.id.imageview12);
		TextView textview19 = (TextView) findViewById(R.id.textview19);
		switch6 = (SwitchCompat) findViewById(R.id.switch6);
		LinearLayout linear89 = (LinearLayout) findViewById(R.id.linear89);
		LinearLayout linear9 = (LinearLayout) findViewById(R.id.linear9);
		LinearLayout linear10 = (LinearLayout) findViewById(R.id.linear10);
		ImageView imageview16 = (ImageView) findViewById(R.id.imageview16);
		TextView textview63 = (TextView) findViewById(R.id.textview63);
		switch8 = (SwitchCompat) findViewById(R.id.switch8);
		ImageView imageview4 = (ImageView) findViewById(R.id.imageview4);
		TextView textview5 = (TextView) findViewById(R.id.textview5);
		switch2 = (SwitchCompat) findViewById(R.id.switch2);
		ImageView imageview5 = (ImageView) findViewById(R.id.imageview5);
		TextView textview6 = (TextView) findViewById(R.id.textview6);
		switch3 = (SwitchCompat) findViewById(R.id.switch3);
		TextView textview8 = (TextView) findViewById(R.id.textview8);
		textview9 = (TextView) findViewById(R.id.textview9);
		LinearLayout linear13 = (LinearLayout) findViewById(R.id.linear13);
		LinearLayout linear85 = (LinearLayout) findViewById(R.id.linear85);
		TextView textview10 = (TextView) findViewById(R.id.textview10);
		ImageView imageview6 = (ImageView) findViewById(R.id.imageview6);
		textview57 = (TextView) findViewById(R.id.textview57);
		TextView textview58 = (TextView) findViewById(R.id.textview58);
		textview59 = (TextView) findViewById(R.id.textview59);
		caidat = getSharedPreferences("caidat", Activity.MODE_PRIVATE);
		FirebaseAuth.getInstance();
		_CheckConnect = new RequestNetwork(this);
		new AlertDialog.Builder(this);
		
		// Click codes 0, 3, 4 and 5 are assigned here and 1 and 2 further down, so each clickable
		// view has a distinct code.
		imageview3.setOnClickListener(new ClickListener(this, 0));
		linear86.setOnClickListener(new ClickListener(this, 3));
		textview61.setOnClickListener(new ClickListener(this, 4));
		textview15.setOnClickListener(new ClickListener(this, 5));
		
		// Checked-change codes do not follow the switch numbers: switch4 is 0, switch1 is 3,
		// switch2 is 6 and switch3 is 7.
		switch4.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
		switch5.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
		switch7.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
		switch1.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
		switch6.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));
		switch8.setOnCheckedChangeListener(new CheckedChangeListener(this, 5));
		switch2.setOnCheckedChangeListener(new CheckedChangeListener(this, 6));
		switch3.setOnCheckedChangeListener(new CheckedChangeListener(this, 7));
		
		textview57.setOnClickListener(new ClickListener(this, 1));
		textview59.setOnClickListener(new ClickListener(this, 2));
		
		// The listener has to be on the bus before initializeLogic submits a task for it.
		appListener = new CaidatChildListener(this);
		messageBus.addListener(appListener);
		_appCallback = new ResultCallback(this, 3);
		AppInitializer.initialize(this);
		MobileAds.initialize(this);
	}
	
	private void initializeLogic() {
		if (appListener != null) {
			// The task combines the bus target, the listener, and a ResponseHandler that shares
			// the bus executor and handler.
			messageBus.submit(new RequestTask(messageBus.target, appListener, new ResponseHandler(messageBus.executor, messageBus.handler)));
			// An empty or missing "light" value passes false; any stored text passes true.
			if (caidat.getString("light", "").isEmpty()) {
				ThemeUtils.setLightStatusBar(false, this);
			}
			else {
				ThemeUtils.setLightStatusBar(true, this);
			}
			ThemeUtils.applyPaddingInsetsMode4(linear2);
			checkDone = true;
			// Both rows start hidden.
			linear19.setVisibility(View.GONE);
			linear20.setVisibility(View.GONE);
			// The account image and name are shown only when an image URI is stored; with no
			// "tkanh" value, the name is left unset as well.
			if (!caidat.getString("tkanh", "").isEmpty()) {
				Glide.with(getApplicationContext()).load(Uri.parse(caidat.getString("tkanh", ""))).into(circleimageview1);
				textview21.setText(caidat.getString("tkten", ""));
			}
			_bstroke20(linear87);
			// switch1 to switch3 are on when their key holds text, while switch4 to switch8 are on
			// when their key is empty. With no stored settings, the first three show off and the
			// other five show on.
			switch1.setChecked(!caidat.getString("antatca", "").isEmpty());
			switch2.setChecked(!caidat.getString("daunhaydon", "").isEmpty());
			switch3.setChecked(!caidat.getString("uselanip", "").isEmpty());
			switch4.setChecked(caidat.getString("nutannhanh", "").isEmpty());
			switch5.setChecked(caidat.getString("nutmeo", "").isEmpty());
			switch6.setChecked(caidat.getString("duongchia", "").isEmpty());
			switch7.setChecked(caidat.getString("nutplaystore", "").isEmpty());
			switch8.setChecked(caidat.getString("livecreating", "").isEmpty());
			try {
				// On failure, the exception text is shown in a toast and the empty name and zero
				// code remain.
				PackageInfo p = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
				version_name = p.versionName;
				// versionCode is an int stored in a double and cast to long when printed, so a
				// code of 12 shows as "12", not "12.0".
				version_code = p.versionCode;
			} catch (Exception e) {
				String _err = e.toString();
				Toast.makeText(getApplicationContext(), _err, Toast.LENGTH_SHORT).show();
			}
			// For versionName "1.4" and code 12, the text is the versioncolon string followed by "
			// 1.4 (12)".
			textview9.setText(getString(R.string.versioncolon).concat(" ".concat(version_name.concat(" (".concat(String.valueOf((long)(version_code)).concat(")"))))));
			// Any stored "orbitplus" text replaces textview60's message and hides textview61, the
			// view with click code 4.
			if (!caidat.getString("orbitplus", "").isEmpty()) {
				textview60.setText("Orbit Plus has been activated.");
				textview61.setVisibility(View.GONE);
			}
			// The outcome of the request goes to _appCallback, not back to this method.
			_CheckConnect.sendRequest("https://www.google.com/", "net", _appCallback);
			final ImageView my_imageview = imageview1;
			
			// Spin the header icon a few times when the screen opens
			ObjectAnimator o = rotetor;
			
			o.setTarget(my_imageview);
			
			o.setPropertyName("rotation");
			
			// Each cycle turns the icon one full turn, 0 to 360 degrees, in 1000 ms.
			o.setFloatValues(0, 360f);
			
			o.setDuration(1000);
			
			o.setRepeatMode(ObjectAnimator.RESTART);
			
			// A repeat count of 3 gives four passes in all, about 4 seconds, and each pass
			// restarts from 0.
			o.setRepeatCount(3);
			
			o.setInterpolator(new LinearInterpolator());
			
			o.start();
		}
		else {
			// Reached only when initialize left appListener null; none of the screen setup above
			// runs in that case.
			Preconditions.fail("listener must not be null");
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bus and the timer would otherwise keep this screen after it is gone.
		messageBus.removeListener(appListener);
		_timer.cancel();
	}
	
	/**
	 * Uses white when "light" holds text and black otherwise. Both branches pass ViewStyler the
	 * same eight values, four 20s followed by four 10s.
	 */
	public void _bbotrontren(final View _view) {
		if (!caidat.getString("light", "").isEmpty()) {
			GradientDrawable gd = new GradientDrawable();
			ViewStyler.applyRoundedBackground(gd, new float[]{20,20,20,20,10,10,10,10}, "#ffffff", _view, gd);
		}
		else {
			GradientDrawable gd = new GradientDrawable();
			ViewStyler.applyRoundedBackground(gd, new float[]{20,20,20,20,10,10,10,10}, "#000000", _view, gd);
		}
	}
	
	
	/**
	 * The counterpart of _bbotrontren with the value order reversed, four 10s followed by four
	 * 20s, and the same white or black choice from "light".
	 */
	public void _botronduoi(final View _view) {
		if (!caidat.getString("light", "").isEmpty()) {
			GradientDrawable gd = new GradientDrawable();
			ViewStyler.applyRoundedBackground(gd, new float[]{10,10,10,10,20,20,20,20}, "#ffffff", _view, gd);
		}
		else {
			GradientDrawable gd = new GradientDrawable();
			ViewStyler.applyRoundedBackground(gd, new float[]{10,10,10,10,20,20,20,20}, "#000000", _view, gd);
		}
	}
	
	
	/**
	 * Both branches draw the same left-to-right fade from colorAccent to transparent, with
	 * 25-pixel radii on all corners and a 2-pixel stroke. Only the stroke colour differs between
	 * them.
	 */
	public void _bstroke20(final View _v) {
		// Build.VERSION.SDK is the API level as a string. "31" takes the first branch and looks up
		// the platform colour system_accent1_100 by name at run time, while "30" falls back to the
		// fixed ARGB value.
		if (Double.parseDouble(Build.VERSION.SDK) > 30) {
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				new int[] {getResources().getColor(R.color.colorAccent), Color.TRANSPARENT});
			gd.setCornerRadii(new float[]{25,25,25,25,25,25,25,25});
			gd.setStroke(2, getColor(getResources().getIdentifier("system_accent1_100", "color", "android")));
			_v.setBackground(gd);
		}
		else {
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				new int[] {getResources().getColor(R.color.colorAccent), Color.TRANSPARENT});
			gd.setCornerRadii(new float[]{25,25,25,25,25,25,25,25});
			gd.setStroke(2, 0xFF64B5F6);
			_v.setBackground(gd);
		}
	}
	
	
}
