/*
 * Lets the user review a virtual machine's settings passed in through the launching intent, then
 * hands them to another app to create or edit that machine. onCreate binds the views, wires the
 * listeners and applies theme styling. onPostCreate fills the fields from intent extras, dims
 * options the caller left unset, restores checkbox and switch states saved in the "caidat"
 * preferences, and records which related packages are installed and at what version. startExport
 * later picks a launch target from those version codes, and each launch method copies the name,
 * disk paths, architecture and parameters into an intent. When no target qualifies, a dialog
 * explains why.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

import com.google.gson.Gson;
import unnamed.BaseActivity;
import android.graphics.drawable.GradientDrawable;
import unnamed.FileUtil;
import unnamed.ThemeUtils;
import unnamed.AppInitializer;
import unnamed.CvecButtonListener;
import unnamed.InputWatcher;
import unnamed.ToastUtils;
import unnamed.ViewStyler;

public class CvecActivity extends BaseActivity {
	
	/**
	 * Set from the name field by startExport just before it launches; each launch method reads it,
	 * so they must run after that assignment.
	 */
	public String vmName = "";
	/**
	 * No method in this class assigns hdaPath, cdromPath or extraParams; the launch methods only
	 * read them.
	 */
	public String hdaPath = "";
	public String cdromPath = "";
	public String extraParams = "";
	/**
	 * Version code of com.meltezo.app recorded in onPostCreate, left at 0 if the lookup fails;
	 * startExport looks the version up again instead of reading this.
	 */
	public double appVersionCode = 0;
	public boolean pendingFlag = false;
	public double pendingVersion = 0;
	/**
	 * cqcmexVersionCode and vectrasVersionCode stay 0 when their lookup in onPostCreate fails, and
	 * startExport reads 0 as not installed.
	 */
	public double cqcmexVersionCode = 0;
	public double vectrasVersionCode = 0;
	/**
	 * Name of the installer of com.meltezo.app; it may stay empty or be set to null, so
	 * startExport compares it with the literal on the left.
	 */
	public String installerPackage = "";
	public String commandLine = "";
	/**
	 * Static, so it is shared by every instance; onResume clears it before showing the problem
	 * dialog, so each setting yields one dialog.
	 */
	public static boolean pendingOpenDialog = false;

	/**
	 * Reused for every Vectras launch; each call writes the same set of keys before serializing
	 * the map.
	 */
	public final HashMap vmParams = new HashMap<>();
	public final Intent cqcmIntent = new Intent();
	public final ObjectAnimator animator = new ObjectAnimator();
	/**
	 * Reused for every JvecActivity launch, so extras stay on it between launches until rewritten.
	 */
	public final Intent jvecIntent = new Intent();
	
	public LinearLayout linear7;
	public LinearLayout linear1;
	public ImageView imageview1;
	public LinearLayout linear10;
	public LinearLayout linear12;
	public TextView textview28;
	public ImageView backButton;
	public TextView titleText;
	public EditText nameEdit;
	public TextView textview22;
	public LinearLayout hdaLayout;
	public CheckBox hdaCheck;
	public TextView textview24;
	public LinearLayout cdromLayout;
	public CheckBox cdromCheck;
	public LinearLayout soundLayout;
	public LinearLayout vncLayout;
	public CheckBox soundCheck;
	public CheckBox vncCheck;
	public EditText paramsEdit;
	public SwitchCompat previousVmSwitch;
	public TextView saveText;
	public TextView runCommandButton;
	public SharedPreferences settingsPrefs;
	public AlertDialog.Builder problemDialogBuilder;
	public AlertDialog.Builder vmDialogBuilder;
	public SharedPreferences qemuPrefs;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeUtils.applySystemBarsStyle(this);
		setContentView(R.layout.cvec);
		
		LinearLayout linear6 = findViewById(R.id.linear6);
		ScrollView vscroll1 = findViewById(R.id.vscroll1);
		linear7 = findViewById(R.id.linear7);
		linear1 = findViewById(R.id.linear1);
		CardView cardview1 = findViewById(R.id.cardview1);
		TextView textview20 = findViewById(R.id.textview20);
		LinearLayout linear2 = findViewById(R.id.linear2);
		TextView textview21 = findViewById(R.id.textview21);
		LinearLayout linear3 = findViewById(R.id.linear3);
		TextView textview23 = findViewById(R.id.textview23);
		LinearLayout linear4 = findViewById(R.id.linear4);
		TextView textview58 = findViewById(R.id.textview58);
		LinearLayout linear71 = findViewById(R.id.linear71);
		TextView textview25 = findViewById(R.id.textview25);
		LinearLayout linear5 = findViewById(R.id.linear5);
		TextView textview64 = findViewById(R.id.textview64);
		LinearLayout linear76 = findViewById(R.id.linear76);
		LinearLayout linear13 = findViewById(R.id.linear13);
		RelativeLayout linear8 = findViewById(R.id.linear8);
		imageview1 = findViewById(R.id.imageview1);
		LinearLayout linear9 = findViewById(R.id.linear9);
		linear10 = findViewById(R.id.linear10);
		LinearLayout linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		textview28 = findViewById(R.id.textview28);
		backButton = findViewById(R.id.imageview2);
		titleText = findViewById(R.id.textview27);
		nameEdit = findViewById(R.id.edittext1);
		textview22 = findViewById(R.id.textview22);
		hdaLayout = findViewById(R.id.linear70);
		ImageView imageview43 = findViewById(R.id.imageview43);
		TextView textview57 = findViewById(R.id.textview57);
		hdaCheck = findViewById(R.id.checkbox6);
		textview24 = findViewById(R.id.textview24);
		cdromLayout = findViewById(R.id.linear74);
		ImageView imageview46 = findViewById(R.id.imageview46);
		TextView textview61 = findViewById(R.id.textview61);
		cdromCheck = findViewById(R.id.checkbox9);
		soundLayout = findViewById(R.id.linear72);
		vncLayout = findViewById(R.id.linear73);
		ImageView imageview44 = findViewById(R.id.imageview44);
		TextView textview59 = findViewById(R.id.textview59);
		soundCheck = findViewById(R.id.checkbox7);
		ImageView imageview45 = findViewById(R.id.imageview45);
		TextView textview60 = findViewById(R.id.textview60);
		vncCheck = findViewById(R.id.checkbox8);
		paramsEdit = findViewById(R.id.edittext2);
		LinearLayout linear24 = findViewById(R.id.linear24);
		ImageView imageview10 = findViewById(R.id.imageview10);
		TextView textview17 = findViewById(R.id.textview17);
		previousVmSwitch = findViewById(R.id.switch4);
		ImageView imageview3 = findViewById(R.id.imageview3);
		TextView textview29 = findViewById(R.id.textview29);
		saveText = findViewById(R.id.textview26);
		runCommandButton = findViewById(R.id.textview62);
		// Holds the four checkbox flags, the previous-VM switch and the "light" theme flag read
		// below.
		settingsPrefs = getSharedPreferences("caidat", Context.MODE_PRIVATE);
		problemDialogBuilder = new AlertDialog.Builder(this);
		vmDialogBuilder = new AlertDialog.Builder(this);
		// Read only in launchVectras, where its "filename" entry supplies the VM id when no edit
		// is pending.
		qemuPrefs = getSharedPreferences("qemu", Context.MODE_PRIVATE);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		nameEdit.addTextChangedListener(new InputWatcher(this, 2));
		
		// Each of the four checkboxes stores "qwe" when checked and an empty string when not;
		// onPostCreate treats any non-empty value as checked. commit() writes synchronously, so
		// the flag is stored before the listener returns.
		hdaCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					settingsPrefs.edit().putString("chdavec", "qwe").commit();
				}
				else {
					settingsPrefs.edit().putString("chdavec", "").commit();
				}
			}
		});
		
		cdromCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					settingsPrefs.edit().putString("ccdromvec", "qwe").commit();
				}
				else {
					settingsPrefs.edit().putString("ccdromvec", "").commit();
				}
			}
		});
		
		soundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					settingsPrefs.edit().putString("chsoundvec", "qwe").commit();
				}
				else {
					settingsPrefs.edit().putString("chsoundvec", "").commit();
				}
			}
		});
		
		vncCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					settingsPrefs.edit().putString("chvncvec", "qwe").commit();
				}
				else {
					settingsPrefs.edit().putString("chvncvec", "").commit();
				}
			}
		});
		
		previousVmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				// onPostCreate defaults this to true, so a missing key shows the switch on;
				// launchVectras sends its inverse as forceCreateNew.
				settingsPrefs.edit().putBoolean("vecEditPreviousVMIfPossible", previousVmSwitch.isChecked()).commit();
			}
		});
		
		imageview1.setOnClickListener(new CvecButtonListener(this, 0));
		saveText.setOnClickListener(new CvecButtonListener(this, 1));
		runCommandButton.setOnClickListener(new CvecButtonListener(this, 2));
		
		AppInitializer.initialize(this);
		
		MobileAds.initialize(CvecActivity.this);
		// Any non-empty "light" value selects the light status bar style; the same key picks white
		// or black in the rounded-background helpers.
		if (settingsPrefs.getString("light", "").isEmpty()) {
			ThemeUtils.setLightStatusBar(false, CvecActivity.this);
		}
		else {
			ThemeUtils.setLightStatusBar(true, CvecActivity.this);
		}
		ThemeUtils.applyPaddingInsetsMode4(linear1);
		ThemeUtils.applyPaddingInsetsMode1(linear7);
		// 0x80000000 is black at half opacity.
		linear10.setBackgroundColor(0x80000000);
		linear12.setBackgroundColor(0x80000000);
		// Gives the run command button the accent-coloured pill background.
		_bbotronnut(runCommandButton);
	}
	
	@Override
	public final void onPostCreate(Bundle _savedInstanceState) {
		super.onPostCreate(_savedInstanceState);
		
		// The hda, cdrom, soundvec, vncvec and arch extras must be present, because their values
		// are dereferenced below without a null check.
		nameEdit.setText(getIntent().getStringExtra("name"));
		textview22.setText(getIntent().getStringExtra("hda"));
		textview24.setText(getIntent().getStringExtra("cdrom"));
		paramsEdit.setText(getIntent().getStringExtra("params"));
		// A disk given as "None" or empty gets its row dimmed to half opacity and its checkbox
		// disabled. Otherwise the saved flag is restored, and any state change this causes fires
		// the listener above, which writes the same value back.
		if (getIntent().getStringExtra("hda").equals("None") || getIntent().getStringExtra("hda").isEmpty()) {
			hdaLayout.setAlpha((float)0.5d);
			hdaCheck.setEnabled(false);
		}
		else {
			hdaCheck.setChecked(settingsPrefs.getString("chdavec", "").isEmpty() == false);
		}
		if (getIntent().getStringExtra("cdrom").equals("None") || getIntent().getStringExtra("cdrom").isEmpty()) {
			cdromLayout.setAlpha((float)0.5d);
			cdromCheck.setEnabled(false);
		}
		else {
			cdromCheck.setChecked(settingsPrefs.getString("ccdromvec", "").isEmpty() == false);
		}
		// Sound and VNC options are offered only when the caller passed a non-empty value for
		// them.
		if (getIntent().getStringExtra("soundvec").isEmpty()) {
			soundLayout.setAlpha((float)0.5d);
			soundCheck.setEnabled(false);
		}
		else {
			soundCheck.setChecked(settingsPrefs.getString("chsoundvec", "").isEmpty() == false);
		}
		if (getIntent().getStringExtra("vncvec").isEmpty()) {
			vncLayout.setAlpha((float)0.5d);
			vncCheck.setEnabled(false);
		}
		else {
			vncCheck.setChecked(settingsPrefs.getString("chvncvec", "").isEmpty() == false);
		}
		// Only an arch containing "aarch64" changes this label; any other value keeps the layout's
		// text.
		if (getIntent().getStringExtra("arch").contains("aarch64")) {
			textview28.setText(getString(R.string.arm64));
		}
		previousVmSwitch.setChecked(settingsPrefs.getBoolean("vecEditPreviousVMIfPossible", true));
		// Each lookup throws when the package is missing; the empty catch leaves the field at its
		// default of 0 or empty.
		try {
		    PackageInfo pInfo = getPackageManager().getPackageInfo("com.meltezo.app", 1);
		    String versionName = pInfo.versionName;
		    appVersionCode = pInfo.versionCode;
		
		} catch (Exception e) {
		}
		try {
		   int vcodex = getPackageManager().getPackageInfo("moe.shizuku.privileged.api", 1).versionCode;
		} catch (Exception e) { }
		try {
		    cqcmexVersionCode = getPackageManager().getPackageInfo("com.meltezo.cqcmex.app", 1).versionCode;
		
		} catch (Exception e) {
		}
		try {
		    vectrasVersionCode = getPackageManager().getPackageInfo("com.vectras.vm", 1).versionCode;
		
		} catch (Exception e) {
		}
		try {
		    installerPackage = getApplicationContext().getPackageManager().getInstallerPackageName("com.meltezo.app");
		
		} catch (Exception e) {
		}
		// Versions below 21 of Vectras, including 0 when it is not installed, hide the run
		// command button.
		if (vectrasVersionCode < 21) {
			runCommandButton.setVisibility(View.GONE);
		}
		// A non-empty pendingEditForVectras extra marks an edit of an existing Vectras VM;
		// launchVectras uses the same test to choose the VM id.
		if (getIntent().hasExtra("pendingEditForVectras") && !getIntent().getStringExtra("pendingEditForVectras").isEmpty()) {
			saveText.setText(getString(R.string.save));
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		if (pendingOpenDialog == true) {
			pendingOpenDialog = false;
			showProblemDialog();
		}
	}
	
	// The save button's launch order, after CvecButtonListener (1) has filled hdaPath, cdromPath
	// and extraParams.
	public final void startExport() {
		// An empty name blocks every launch path.
		if (ViewStyler.isEmpty(nameEdit)) {
			ToastUtils.showMessage(getApplicationContext(), getString(R.string.the_name_field_cannot_be_empty));
		}
		else {
			vmName = nameEdit.getText().toString();
			// Looked up again here instead of reusing appVersionCode, so a package installed or
			// updated since onPostCreate is seen; a failed lookup counts as version 0.
			double cqcmversion;
			try {
			    PackageInfo pInfo = CvecActivity.this.getPackageManager().getPackageInfo("com.meltezo.app", 1);
			    cqcmversion = pInfo.versionCode;
			
			} catch (Exception e) {
			    cqcmversion = 0;
			}
			// Version 36 or newer of com.meltezo.app takes priority; only below that are the
			// extension app, then Vectras, tried in that order, so each fallback runs only
			// when every earlier target is absent or too old.
			if (cqcmversion >= 36) {
				launchAppMain();
			}
			else {
				// Unlike cqcmversion, these two version codes come from onPostCreate and are not
				// refreshed here.
				if (cqcmexVersionCode > 0) {
					launchCqcmexMain();
				}
				else {
					if (vectrasVersionCode > 0) {
						launchVectras();
					}
					else {
						// When com.meltezo.app came from the Play Store installer, a fixed
						// "cannot create VM now" dialog is shown instead of the
						// extension-pack prompt in showProblemDialog.
						if ("com.android.vending".equals(installerPackage)) {
							// Reuses the vmDialogBuilder field, which holds showProblemDialog's
							// dark-themed builder once that method has run; the title, message and
							// button set here replace earlier ones.
							vmDialogBuilder.setTitle(getString(R.string.the_problem_has_been_detected));
							vmDialogBuilder.setMessage(getString(R.string.cannot_create_vm_now));
							vmDialogBuilder.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									
								}
							});
							vmDialogBuilder.create().show();
						}
						else {
							showProblemDialog();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Chooses between two dialogs by the "di" preference: empty gives the extension-pack prompt
	 * with a Learn more link, and any other value gives the fixed cannot-create message. Each
	 * branch replaces its builder field with a new dark-themed builder before showing.
	 */
	public final void showProblemDialog() {
		if (settingsPrefs.getString("di", "").isEmpty()) {
			problemDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
			problemDialogBuilder.setTitle(getString(R.string.the_problem_has_been_detected));
			problemDialogBuilder.setMessage(getString(R.string.to_continue_install_fe_or_extension_pack));
			problemDialogBuilder.setPositiveButton(getString(R.string.learn_more), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// startActivity throws ActivityNotFoundException if no installed app handles
					// ACTION_VIEW for this link.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/extension-pack"));
					startActivity(intent);
				}
			});
			problemDialogBuilder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			problemDialogBuilder.create().show();
			// Returning here keeps the second dialog from also being shown.
			return;
		}
		vmDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		vmDialogBuilder.setTitle(getString(R.string.the_problem_has_been_detected));
		vmDialogBuilder.setMessage(getString(R.string.cannot_create_vm_now));
		vmDialogBuilder.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		vmDialogBuilder.create().show();
	}
	
	
	/**
	 * Passes ViewStyler a radius array whose first four entries are 10 and last four 20, with a
	 * white fill when "light" is set and black otherwise; _bbotrontren passes the same values in
	 * reverse order.
	 */
	public void _bbotronduoi(final View _view) {
		if (!settingsPrefs.getString("light", "").isEmpty()) {
			android.graphics.drawable.GradientDrawable _g = new android.graphics.drawable.GradientDrawable();
			unnamed.ViewStyler.applyRoundedBackground(_g, new float[]{(float)10, (float)10, (float)10, (float)10, (float)20, (float)20, (float)20, (float)20}, "#ffffff", _view, _g);
		}
		else {
			android.graphics.drawable.GradientDrawable _g = new android.graphics.drawable.GradientDrawable();
			unnamed.ViewStyler.applyRoundedBackground(_g, new float[]{(float)10, (float)10, (float)10, (float)10, (float)20, (float)20, (float)20, (float)20}, "#000000", _view, _g);
		}
	}
	
	
	/**
	 * Draws a pill with a 2-pixel accent stroke. Build.VERSION.SDK parsed above 30 means API 31 or
	 * later, where the fill is the platform colour system_neutral2_800 looked up by name; older
	 * systems get the fixed 0xff455a64.
	 */
	public void _bbotronedit(final View _view) {
		if (Double.parseDouble(Build.VERSION.SDK) > 30) {
			android.graphics.drawable.GradientDrawable _g = new GradientDrawable();
			_g.setColor(getColor(getResources().getIdentifier("system_neutral2_800", "color", "android")));
			_g.setCornerRadius((float)100);
			_g.setStroke((int)2, getResources().getColor(R.color.colorAccent));
			_view.setBackground(_g);
		}
		else {
			android.graphics.drawable.GradientDrawable _g = new GradientDrawable();
			_g.setColor(0xff455a64);
			_g.setCornerRadius((float)100);
			_g.setStroke((int)2, getResources().getColor(R.color.colorAccent));
			_view.setBackground(_g);
		}
	}
	
	
	/**
	 * An accent fill with radius 100 fully rounds the ends of any view up to 200 pixels tall.
	 */
	public void _bbotronnut(final View _view) {
		{
			android.graphics.drawable.GradientDrawable _g = new GradientDrawable();
			_g.setColor(getResources().getColor(R.color.colorAccent));
			_g.setCornerRadius((float)100);
			_view.setBackground(_g);
		}
	}
	
	
	/**
	 * Mirror of _bbotronduoi: 20 for the first four radius entries and 10 for the last four, with
	 * the same light or dark colour choice.
	 */
	public void _bbotrontren(final View _view) {
		if (!settingsPrefs.getString("light", "").isEmpty()) {
			android.graphics.drawable.GradientDrawable _g = new android.graphics.drawable.GradientDrawable();
			unnamed.ViewStyler.applyRoundedBackground(_g, new float[]{(float)20, (float)20, (float)20, (float)20, (float)10, (float)10, (float)10, (float)10}, "#ffffff", _view, _g);
		}
		else {
			android.graphics.drawable.GradientDrawable _g = new android.graphics.drawable.GradientDrawable();
			unnamed.ViewStyler.applyRoundedBackground(_g, new float[]{(float)20, (float)20, (float)20, (float)20, (float)10, (float)10, (float)10, (float)10}, "#000000", _view, _g);
		}
	}
	
	
	/**
	 * Like _bbotronedit without the stroke: all eight radii are 100, with the same API 31
	 * platform-colour check and 0xff37474f on older systems.
	 */
	public void _bboxamtrai(final View _view) {
		android.graphics.drawable.GradientDrawable _g = new android.graphics.drawable.GradientDrawable();
		_g.setCornerRadii(new float[]{100, 100, 100, 100, 100, 100, 100, 100});
		if (Double.parseDouble(Build.VERSION.SDK) > 30) {
			_g.setColor(getColor(getResources().getIdentifier("system_neutral2_800", "color", "android")));
		}
		else {
			_g.setColor(0xff37474f);
		}
		_view.setBackground(_g);
	}
	
	/**
	 * Tidies the parameters field in place: leading spaces are removed first, then runs of spaces
	 * before a dash are shortened.
	 */
	public final void trimParamsSpaces() {
		// strips at most 11 leading spaces
		for (int pass = 0; pass < 11 && !ViewStyler.isEmpty(paramsEdit); pass++) {
			// Tests only the first character for a space, so a leading tab or other whitespace
			// ends the loop.
			if (paramsEdit.getText().toString().substring((int)(0), (int)(1)).contains(" ")) {
				paramsEdit.setText(paramsEdit.getText().toString().substring((int)(1), (int)(paramsEdit.getText().toString().length())));
			}
			else {
				break;
			}
		}
		// The four replacements run from 5 spaces down to 2, each feeding the next, so any run of
		// 2 to 11 spaces before "-" ends as one. For example, 6 spaces become 2 after this step
		// and 1 after the last; 12 spaces go 8, 5, 3, 2 and keep two.
		if (!ViewStyler.isEmpty(paramsEdit) && paramsEdit.getText().toString().contains("     -")) {
			paramsEdit.setText(paramsEdit.getText().toString().replace("     -", " -"));
		}
		if (!ViewStyler.isEmpty(paramsEdit) && paramsEdit.getText().toString().contains("    -")) {
			paramsEdit.setText(paramsEdit.getText().toString().replace("    -", " -"));
		}
		if (paramsEdit.getText().toString().contains("   -")) {
			paramsEdit.setText(paramsEdit.getText().toString().replace("   -", " -"));
		}
		if (!ViewStyler.isEmpty(paramsEdit) && paramsEdit.getText().toString().contains("  -")) {
			paramsEdit.setText(paramsEdit.getText().toString().replace("  -", " -"));
		}
	}
	
	
	/**
	 * Builds an explicit intent for com.meltezo.app's CvecActivity with the same extras as
	 * launchAppMain; startActivity throws if that component does not exist.
	 */
	public final void launchAppCvec() {
		final Intent i = new Intent();
		i.setComponent(new ComponentName("com.meltezo.app", "com.meltezo.app.CvecActivity"));
		// A checked box sends an empty string in place of the stored path.
		if (hdaCheck.isChecked() == true) {
			i.putExtra("hda", "");
		}
		else {
			i.putExtra("hda", hdaPath);
		}
		if (cdromCheck.isChecked() == true) {
			i.putExtra("cdrom", "");
		}
		else {
			i.putExtra("cdrom", cdromPath);
		}
		// An arch containing "aarch64" is sent as device ARM64, and every other value as X86_64.
		if (getIntent().getStringExtra("arch").contains("aarch64")) {
			i.putExtra("device", "ARM64");
		}
		else {
			i.putExtra("device", "X86_64");
		}
		i.putExtra("params", extraParams);
		i.putExtra("name", vmName);
		i.putExtra("anh", "");
		i.putExtra("type", "vec");
		startActivity(i);
	}
	
	
	/**
	 * Same extras as launchAppMain, aimed at the extension app's MainActivity; startExport calls
	 * it only when com.meltezo.app is below version 36 and the extension app reported a version
	 * above 0.
	 */
	public final void launchCqcmexMain() {
		final Intent i = new Intent();
		i.setComponent(new ComponentName("com.meltezo.cqcmex.app", "com.meltezo.cqcmex.app.MainActivity"));
		if (hdaCheck.isChecked() == true) {
			i.putExtra("hda", "");
		}
		else {
			i.putExtra("hda", hdaPath);
		}
		if (cdromCheck.isChecked() == true) {
			i.putExtra("cdrom", "");
		}
		else {
			i.putExtra("cdrom", cdromPath);
		}
		if (getIntent().getStringExtra("arch").contains("aarch64")) {
			i.putExtra("device", "ARM64");
		}
		else {
			i.putExtra("device", "X86_64");
		}
		i.putExtra("params", extraParams);
		i.putExtra("name", vmName);
		i.putExtra("anh", "");
		i.putExtra("type", "vec");
		startActivity(i);
	}
	
	
	/**
	 * The target startExport picks first, when com.meltezo.app is version 36 or newer; "anh" and
	 * "type" are always sent as "" and "vec".
	 */
	public final void launchAppMain() {
		final Intent i = new Intent();
		i.setComponent(new ComponentName("com.meltezo.app", "com.meltezo.app.MainActivity"));
		if (hdaCheck.isChecked() == true) {
			i.putExtra("hda", "");
		}
		else {
			i.putExtra("hda", hdaPath);
		}
		if (cdromCheck.isChecked() == true) {
			i.putExtra("cdrom", "");
		}
		else {
			i.putExtra("cdrom", cdromPath);
		}
		if (getIntent().getStringExtra("arch").contains("aarch64")) {
			i.putExtra("device", "ARM64");
		}
		else {
			i.putExtra("device", "X86_64");
		}
		i.putExtra("params", extraParams);
		i.putExtra("name", vmName);
		i.putExtra("anh", "");
		i.putExtra("type", "vec");
		startActivity(i);
	}
	
	/**
	 * Sends the settings in one of two forms chosen by the Vectras version code: above 66, a JSON
	 * map to its CqcmActivity in a new task; at or below that, plain extras to JvecActivity.
	 * startExport reaches this only when Vectras reported a version above 0.
	 */
	public final void launchVectras() {
		if (vectrasVersionCode > 66) {
			{
				final Intent cintent = new Intent();
				cintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				cintent.setComponent(new ComponentName("com.vectras.vm", "com.vectras.vm.CqcmActivity"));
				// Needs the pendingVMIdVectras extra, because concat throws on a null argument;
				// the icon path is the external storage root plus
				// /Documents/VectrasVM/roms/<id>/thumbnail.png.
				vmParams.put("imgIcon", FileUtil.getExternalStorageRoot().concat("/Documents/VectrasVM/roms/".concat(getIntent().getStringExtra("pendingVMIdVectras").concat("/thumbnail.png"))));
				vmParams.put("imgName", vmName);
				if (getIntent().getStringExtra("arch").contains("aarch64")) {
					vmParams.put("imgArch", "ARM64");
				}
				else {
					vmParams.put("imgArch", "X86_64");
				}
				vmParams.put("qmpPort", 0);
				// When an edit is pending, the caller's VM id is kept; otherwise the qemu
				// preferences' "filename" entry is used, or empty if it is unset. The vmId extra
				// below repeats the same choice.
				vmParams.put("vmID", (getIntent().hasExtra("pendingEditForVectras") && !getIntent().getStringExtra("pendingEditForVectras").isEmpty()) ? getIntent().getStringExtra("pendingVMIdVectras") : qemuPrefs.getString("filename", ""));
				if (hdaCheck.isChecked() == true) {
					vmParams.put("imgPath", "");
				}
				else {
					vmParams.put("imgPath", hdaPath);
				}
				if (cdromCheck.isChecked() == true) {
					vmParams.put("imgCdrom", "");
				}
				else {
					vmParams.put("imgCdrom", cdromPath);
				}
				// Turns each escaped quote back into a plain one, so -name \"a b\" is sent as
				// -name "a b".
				vmParams.put("imgExtra", extraParams.replace("\\\"", "\""));
				// Cast to int so the JSON number carries no fractional part: 67.0 is written as
				// 67.
				vmParams.put("versionCode", (int)vectrasVersionCode);
				// Gson leaves map entries whose value is null out of the
				// JSON rather than written as null.
				cintent.putExtra("content", new Gson().toJson(vmParams));
				cintent.putExtra("cqcmcontent", getIntent().getStringExtra("cqcmcontent"));
				cintent.putExtra("vmId", (getIntent().hasExtra("pendingEditForVectras") && !getIntent().getStringExtra("pendingEditForVectras").isEmpty()) ? getIntent().getStringExtra("pendingVMIdVectras") : qemuPrefs.getString("filename", ""));
				// The switch on means edit the earlier VM if possible, so its inverse is sent as
				// forceCreateNew.
				cintent.putExtra("forceCreateNew", previousVmSwitch.isChecked() == false);
				startActivity(cintent);
			}
		}
		else {
			{
				final Intent i = jvecIntent;
				i.setClass(getApplicationContext(), JvecActivity.class);
				if (hdaCheck.isChecked() == true) {
					i.putExtra("hda", "");
				}
				else {
					i.putExtra("hda", hdaPath);
				}
				if (cdromCheck.isChecked() == true) {
					i.putExtra("cdrom", "");
				}
				else {
					i.putExtra("cdrom", cdromPath);
				}
				i.putExtra("params", extraParams);
				i.putExtra("name", vmName);
				if (getIntent().getStringExtra("arch").contains("aarch64")) {
					i.putExtra("device", "ARM64");
				}
				else {
					i.putExtra("device", "X86_64");
				}
				i.putExtra("anh", "");
				// Sends the version as a whole-number string, so 45.0 becomes "45".
				i.putExtra("vervec", String.valueOf(Double.valueOf(vectrasVersionCode).longValue()));
				startActivity(i);
			}
		}
		previousVmSwitch.setChecked(previousVmSwitch.isChecked());
	}
	

}
