/*
 * Drives a screen that builds a qemu-img command preview for either creating a new disk image (raw
 * or qcow2) or resizing an existing one, from a size field, a unit spinner, a file name and a
 * chosen path. onCreate binds the views and attaches listener objects, initializeLogic fills the
 * unit lists, and onPostCreate restores the last inputs from the caidat preferences that onPause
 * writes back. Path choices come back through the file preferences key choosed, which onStart
 * applies according to the awaitingSavePath or awaitingResizePath flag and then blanks.
 * updateCommandText and updateSpaceWarning read the shared fields rawFormat, resizeMode, the two
 * unit indexes and availableBytes to rebuild the preview and the free-space warning.
 */
package com.meltezo.cqcm.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;




import unnamed.ActivityAdListener;
import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.DialogClickListener;
import unnamed.FieldTextWatcher;
import unnamed.FileNames;
import unnamed.LongClickListener;
import unnamed.NumberFormatter;
import android.graphics.drawable.GradientDrawable;
import unnamed.SpinnerSelectionListener;
import unnamed.ThemeUtils;
import unnamed.OptionAdapter;
import unnamed.ViewClickListener;
import unnamed.ViewStyler;

public class CdiskActivity extends BaseActivity {
	
	/**
	 * True selects -f raw in the create command and enables the free-space check; false gives -f
	 * qcow2.
	 */
	public boolean rawFormat = false;
	/**
	 * Name field text plus the extension label's text, rebuilt each time updateCommandText runs;
	 * falls back to "disk" plus the extension when the name field is empty.
	 */
	public String diskFileName = "";
	/**
	 * When true, onStart treats the choosed value as the save folder, applies it only if
	 * CpathActivity.confirmed is set, and then resets this flag.
	 */
	public boolean awaitingSavePath = false;
	/**
	 * Free bytes on external storage (block size times available blocks), written by
	 * readStorageStats and converted to GB in updateSpaceWarning.
	 */
	public double availableBytes = 0;
	/**
	 * When true the preview shows a resize command, and updateSpaceWarning hides the warning
	 * whatever the size.
	 */
	public boolean resizeMode = false;
	/**
	 * When true, onStart takes a non-empty choosed value as the disk file to resize and then
	 * resets this flag.
	 */
	public boolean awaitingResizePath = false;
	public boolean unusedFlag = false;
	/**
	 * Spinner position for the create size, used as an index into unitSuffixes; onPostCreate sets
	 * it to 2 (G) when no unit is saved.
	 */
	public double createUnitIndex = 0;
	/**
	 * Same role as createUnitIndex for the resize size and resizeUnitSpinner.
	 */
	public double resizeUnitIndex = 0;
	public String unusedText = "";
	/**
	 * Spinner entries, one map per unit holding its label under key "a", in order KB, MB, GB, TB,
	 * PB, EB.
	 */
	public final ArrayList<HashMap<String, Object>> unitLabelMaps = new ArrayList<>();
	/**
	 * qemu-img size suffixes K through E in the same order as unitLabelMaps, so one spinner
	 * position indexes both; position 2 yields "G".
	 */
	public final ArrayList<String> unitSuffixes = new ArrayList<>();
	public final Intent createDiskIntent = new Intent();
	public final Intent resizeDiskIntent = new Intent();
	
	public LinearLayout mainLayout;
	public AdView adView;
	public ImageView bannerImage;
	public LinearLayout alternateLayout;
	public LinearLayout rawFormatLayout;
	public LinearLayout qcowFormatLayout;
	public LinearLayout createOptionsLayout;
	public LinearLayout createSizeLayout;
	public LinearLayout resizeSectionLayout;
	public LinearLayout resizeOptionsLayout;
	public TextView copyLabel;
	public ImageView closeImage;
	public TextView createModeLabel;
	public TextView resizeModeLabel;
	public LinearLayout warningLayout;
	public EditText createSizeInput;
	public Spinner createUnitSpinner;
	public TextView rawFormatLabel;
	public TextView qcowFormatLabel;
	public EditText diskNameInput;
	public TextView diskExtensionLabel;
	public TextView savePathLabel;
	public TextView choosePathButton;
	public LinearLayout resizeSizeLayout;
	public EditText resizeSizeInput;
	public Spinner resizeUnitSpinner;
	public TextView resizeFilePathLabel;
	public TextView resizeBrowseLabel;
	public TextView openVectrasLabel;
	public TextView tapToCopyLabel;
	public LinearLayout commandLayout;
	public TextView commandPreviewText;
	/**
	 * The file preferences carry the path chooser's result under key choosed; onStart reads it and
	 * blanks it at the end of every call.
	 */
	public SharedPreferences chooserPrefs;
	public AlertDialog.Builder alertDialogBuilder;
	/**
	 * The caidat preferences hold the light and anbuione flags, the saved unit positions and the
	 * inputs written by onPause.
	 */
	public SharedPreferences settingsPrefs;
	
	public static final int DEFAULT_MODE = 0;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// System bar styling is applied before the layout is inflated.
		ThemeUtils.applySystemBarsStyle(CdiskActivity.this);
		setContentView(R.layout.cdisk);
		// Views must be bound first, since initializeLogic sets adapters on the spinners that
		// initialize looks up.
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		mainLayout = findViewById(R.id.linear1);
		LinearLayout linear2 = findViewById(R.id.linear2);
		adView = findViewById(R.id.adview1);
		bannerImage = findViewById(R.id.imageviewnbabadsbanner);
		ScrollView vscroll1 = findViewById(R.id.vscroll1);
		alternateLayout = findViewById(R.id.linear4);
		LinearLayout linear3 = findViewById(R.id.linear3);
		LinearLayout linear49 = findViewById(R.id.linear49);
		LinearLayout linear50 = findViewById(R.id.linear50);
		rawFormatLayout = findViewById(R.id.linear40);
		qcowFormatLayout = findViewById(R.id.linear41);
		createOptionsLayout = findViewById(R.id.linear46);
		createSizeLayout = findViewById(R.id.linear47);
		resizeSectionLayout = findViewById(R.id.linear53);
		resizeOptionsLayout = findViewById(R.id.linear54);
		LinearLayout linear43 = findViewById(R.id.linear43);
		LinearLayout linear27 = findViewById(R.id.linear27);
		copyLabel = findViewById(R.id.textview46);
		ImageView imageview1 = findViewById(R.id.imageview1);
		TextView textview1 = findViewById(R.id.textview1);
		closeImage = findViewById(R.id.imageview2);
		TextView textview48 = findViewById(R.id.textview48);
		LinearLayout linear51 = findViewById(R.id.linear51);
		createModeLabel = findViewById(R.id.textview49);
		resizeModeLabel = findViewById(R.id.textview50);
		TextView textview36 = findViewById(R.id.textview36);
		LinearLayout linear6 = findViewById(R.id.linear6);
		LinearLayout linear45 = findViewById(R.id.linear45);
		warningLayout = findViewById(R.id.linear48);
		ImageView imageview3 = findViewById(R.id.imageview3);
		TextView textview7 = findViewById(R.id.textview7);
		createSizeInput = findViewById(R.id.edittext1);
		LinearLayout linear78 = findViewById(R.id.linear78);
		createUnitSpinner = findViewById(R.id.spinner8);
		ImageView imageview6 = findViewById(R.id.imageview6);
		TextView textview44 = findViewById(R.id.textview44);
		LinearLayout linear42 = findViewById(R.id.linear42);
		rawFormatLabel = findViewById(R.id.textview37);
		qcowFormatLabel = findViewById(R.id.textview38);
		ImageView imageview7 = findViewById(R.id.imageview7);
		TextView textview47 = findViewById(R.id.textview47);
		TextView textview45 = findViewById(R.id.textview45);
		LinearLayout linear44 = findViewById(R.id.linear44);
		LinearLayout linear7 = findViewById(R.id.linear7);
		ImageView imageview5 = findViewById(R.id.imageview5);
		TextView textview42 = findViewById(R.id.textview42);
		diskNameInput = findViewById(R.id.edittext2);
		diskExtensionLabel = findViewById(R.id.textview43);
		ImageView imageview4 = findViewById(R.id.imageview4);
		TextView textview8 = findViewById(R.id.textview8);
		savePathLabel = findViewById(R.id.textview18);
		choosePathButton = findViewById(R.id.textview19);
		TextView textview53 = findViewById(R.id.textview53);
		LinearLayout linear55 = findViewById(R.id.linear55);
		resizeSizeLayout = findViewById(R.id.linear56);
		ImageView imageview8 = findViewById(R.id.imageview8);
		TextView textview54 = findViewById(R.id.textview54);
		resizeSizeInput = findViewById(R.id.edittext3);
		LinearLayout linear79 = findViewById(R.id.linear79);
		resizeUnitSpinner = findViewById(R.id.spinner9);
		ImageView imageview9 = findViewById(R.id.imageview9);
		TextView textview56 = findViewById(R.id.textview56);
		resizeFilePathLabel = findViewById(R.id.textview57);
		resizeBrowseLabel = findViewById(R.id.textview58);
		TextView textview39 = findViewById(R.id.textview39);
		openVectrasLabel = findViewById(R.id.textview59);
		tapToCopyLabel = findViewById(R.id.textview41);
		commandLayout = findViewById(R.id.linear15);
		commandPreviewText = findViewById(R.id.textview40);
		chooserPrefs = getSharedPreferences("file", Activity.MODE_PRIVATE);
		alertDialogBuilder = new AlertDialog.Builder(CdiskActivity.this);
		alertDialogBuilder = new AlertDialog.Builder(CdiskActivity.this);
		settingsPrefs = getSharedPreferences("caidat", Activity.MODE_PRIVATE);

		// Each ViewClickListener gets a different integer, 0 through 12, one per clickable view;
		// text watchers (0 to 2) and spinner listeners (0 and 1) are numbered in their own series.
		adView.setAdListener(new ActivityAdListener(this, 0));

		copyLabel.setOnClickListener(new ViewClickListener(this, 7));

		closeImage.setOnClickListener(new ViewClickListener(this, 12));

		createModeLabel.setOnClickListener(new ViewClickListener(this, 0));

		resizeModeLabel.setOnClickListener(new ViewClickListener(this, 1));

		createSizeInput.addTextChangedListener(new FieldTextWatcher(this, 0));

		createUnitSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));

		rawFormatLabel.setOnClickListener(new ViewClickListener(this, 2));

		qcowFormatLabel.setOnClickListener(new ViewClickListener(this, 3));

		diskNameInput.addTextChangedListener(new FieldTextWatcher(this, 1));

		savePathLabel.setOnLongClickListener(new LongClickListener(this, 0));

		savePathLabel.setOnClickListener(new ViewClickListener(this, 4));

		choosePathButton.setOnClickListener(new ViewClickListener(this, 5));

		resizeSizeInput.addTextChangedListener(new FieldTextWatcher(this, 2));

		resizeUnitSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

		resizeFilePathLabel.setOnClickListener(new ViewClickListener(this, 6));

		resizeBrowseLabel.setOnClickListener(new ViewClickListener(this, 8));

		openVectrasLabel.setOnClickListener(new ViewClickListener(this, 9));

		tapToCopyLabel.setOnClickListener(new ViewClickListener(this, 10));

		commandLayout.setOnClickListener(new ViewClickListener(this, 11));
	}
	
	private void initializeLogic() {
		AppInitializer.initialize(CdiskActivity.this);
		MobileAds.initialize(CdiskActivity.this);

		// Six units in ascending order; their positions have to line up with unitSuffixes below,
		// because both lists are read with the same spinner position.
		HashMap<String, Object> unitKB = new HashMap<>();
		unitKB.put("a", "KB");
		unitLabelMaps.add(unitKB);
		HashMap<String, Object> unitMB = new HashMap<>();
		unitMB.put("a", "MB");
		unitLabelMaps.add(unitMB);
		HashMap<String, Object> unitGB = new HashMap<>();
		unitGB.put("a", "GB");
		unitLabelMaps.add(unitGB);
		HashMap<String, Object> unitTB = new HashMap<>();
		unitTB.put("a", "TB");
		unitLabelMaps.add(unitTB);
		HashMap<String, Object> unitPB = new HashMap<>();
		unitPB.put("a", "PB");
		unitLabelMaps.add(unitPB);
		HashMap<String, Object> unitEB = new HashMap<>();
		unitEB.put("a", "EB");
		unitLabelMaps.add(unitEB);
		unitSuffixes.add("K");
		unitSuffixes.add("M");
		unitSuffixes.add("G");
		unitSuffixes.add("T");
		unitSuffixes.add("P");
		unitSuffixes.add("E");
		createUnitSpinner.setAdapter(new OptionAdapter(CdiskActivity.this, unitLabelMaps, 0));
		resizeUnitSpinner.setAdapter(new OptionAdapter(CdiskActivity.this, unitLabelMaps, 1));
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// adView is copied into a local and checked for null before being destroyed, since
		// findViewById can return null.
		AdView adLifecycle = adView;
		if (adLifecycle != null) {
			adLifecycle.destroy();
		}
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// The raw choice is stored as "1" or an empty string, because onPostCreate only tests
		// whether the value is non-empty.
		ViewStyler.putString(settingsPrefs, "rawdiskcdisk", rawFormat ? "1" : "");
		ViewStyler.saveText(createSizeInput, settingsPrefs.edit(), "capacitytocreatediskcdisk");
		ViewStyler.saveText(diskNameInput, settingsPrefs.edit(), "diskfilenamecdisk");
		// The save path is written even when empty; onPostCreate restores it with contains(), so a
		// blank path comes back blank, unlike the other inputs, which are restored only when
		// non-empty.
		settingsPrefs.edit().putString("savetocdisk", savePathLabel.getText().toString()).commit();
		ViewStyler.saveText(resizeSizeInput, settingsPrefs.edit(), "capacitytoresizediskcdisk");
		settingsPrefs.edit().putString("resizediskfilecdisk", resizeFilePathLabel.getText().toString()).commit();
	}
	
	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// A non-empty light setting is passed to ThemeUtils.setLightStatusBar as true; a non-empty
		// anbuione setting moves inset padding from mainLayout to alternateLayout.
		ThemeUtils.setLightStatusBar(!settingsPrefs.getString("light", "").isEmpty(), CdiskActivity.this);
		ThemeUtils.applyPaddingInsetsMode4(settingsPrefs.getString("anbuione", "").isEmpty() ? mainLayout : alternateLayout);
		copyLabel.setTextColor(getResources().getColor(R.color.colorAccent));
		// The screen opens in create mode: both resize sections, the ad view and the warning start
		// hidden.
		resizeSectionLayout.setVisibility(View.GONE);
		resizeOptionsLayout.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		warningLayout.setVisibility(View.GONE);
		// Free space is measured and a first preview built before the saved inputs below are
		// restored.
		readStorageStats();
		updateCommandText();
		// The Open Vectras VM label is hidden unless "duongchia" is not exactly one character long and the
		// com.vectras.vm package reports version code 21 or higher.
		if (settingsPrefs.getString("duongchia", "").length() != 1) {
			double vectrasVersionCode = 0;
			try {
				vectrasVersionCode = getApplicationContext().getPackageManager().getPackageInfo("com.vectras.vm", PackageManager.GET_ACTIVITIES).versionCode;
			} catch (Exception e) {
				// leave at 0 when the package info cannot be read
			}
			if (vectrasVersionCode < 21) {
				openVectrasLabel.setVisibility(View.GONE);
			}
		}
		else {
			openVectrasLabel.setVisibility(View.GONE);
		}
		// An ad is requested only when anbuione is empty; otherwise the banner image is hidden
		// instead.
		if (settingsPrefs.getString("anbuione", "").isEmpty()) {
			adView.loadAd(new AdRequest.Builder().build());
		}
		else {
			bannerImage.setVisibility(View.GONE);
		}
		// Restoring raw mode repeats the visible switch: the dotimg string as extension, cleared
		// background on the raw label, button_style on the qcow2 label, swapped typefaces, then a
		// fresh free-space check.
		if (!settingsPrefs.getString("rawdiskcdisk", "").isEmpty()) {
			rawFormat = true;
			diskExtensionLabel.setText(getString(R.string.dotimg));
			rawFormatLabel.setBackgroundColor(0);
			_bbotronnut(qcowFormatLabel);
			rawFormatLabel.setTypeface(null, Typeface.NORMAL);
			qcowFormatLabel.setTypeface(null, Typeface.BOLD);
			updateSpaceWarning();
		}
		if (!settingsPrefs.getString("capacitytocreatediskcdisk", "").isEmpty()) {
			createSizeInput.setText(settingsPrefs.getString("capacitytocreatediskcdisk", ""));
		}
		if (!settingsPrefs.getString("diskfilenamecdisk", "").isEmpty()) {
			diskNameInput.setText(settingsPrefs.getString("diskfilenamecdisk", ""));
		}
		if (settingsPrefs.contains("savetocdisk")) {
			savePathLabel.setText(settingsPrefs.getString("savetocdisk", ""));
		}
		if (!settingsPrefs.getString("capacitytoresizediskcdisk", "").isEmpty()) {
			resizeSizeInput.setText(settingsPrefs.getString("capacitytoresizediskcdisk", ""));
		}
		if (!settingsPrefs.getString("resizediskfilecdisk", "").isEmpty()) {
			resizeFilePathLabel.setText(settingsPrefs.getString("resizediskfilecdisk", ""));
		}
		// With no saved unit the spinner goes to position 2, GB; a saved value is parsed as a
		// double and cast to int for the spinner, so "3.0" selects TB.
		if (settingsPrefs.getString("gigacgreatedisk", "").isEmpty()) {
			createUnitIndex = 2;
			createUnitSpinner.setSelection(2);
		}
		else {
			createUnitIndex = Double.parseDouble(settingsPrefs.getString("gigacgreatedisk", ""));
			createUnitSpinner.setSelection((int) createUnitIndex);
		}
		// Same defaulting rule for the resize unit, read from its own key.
		if (settingsPrefs.getString("gigacgresizedisk", "").isEmpty()) {
			resizeUnitIndex = 2;
			resizeUnitSpinner.setSelection(2);
		}
		else {
			resizeUnitIndex = Double.parseDouble(settingsPrefs.getString("gigacgresizedisk", ""));
			resizeUnitSpinner.setSelection((int) resizeUnitIndex);
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		AdView adLifecycle = adView;
		if (adLifecycle != null) {
			adLifecycle.resume();
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		// A choosed value of exactly "0" is treated as a rejected path: an error dialog is shown,
		// the pending save-path flag is cleared, and no path is applied.
		if (chooserPrefs.getString("choosed", "").equals("0")) {
			alertDialogBuilder = new AlertDialog.Builder(CdiskActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
			alertDialogBuilder.setTitle(getString(R.string.error));
			alertDialogBuilder.setMessage(getString(R.string.selectedfilepathcannotbeused));
			alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogClickListener(0));
			alertDialogBuilder.create().show();
			awaitingSavePath = false;
		}
		else {
			if (awaitingSavePath) {
				// The chosen save path is applied only when CpathActivity.confirmed is set. The pending
				// flag is cleared either way, so a cancelled choice is not picked up on a later
				// start.
				if (CpathActivity.confirmed) {
					savePathLabel.setText(chooserPrefs.getString("choosed", ""));
					choosePathButton.setText(getString(R.string.change));
				}
				awaitingSavePath = false;
			}
			else if (awaitingResizePath) {
				// A non-empty resize file is accepted even when CpathActivity.confirmed is not set. If the
				// file is not recognised as a "harddisk" type, a note is shown, but the path is
				// still kept.
				if (!chooserPrefs.getString("choosed", "").isEmpty() || CpathActivity.confirmed) {
					resizeFilePathLabel.setText(chooserPrefs.getString("choosed", ""));
					if (!FileNames.matchesType(chooserPrefs.getString("choosed", ""), "harddisk")) {
						alertDialogBuilder = new AlertDialog.Builder(CdiskActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
						alertDialogBuilder.setTitle(getString(R.string.note));
						alertDialogBuilder.setMessage(getString(R.string.the_file_format_you_have_just_selected_may_not_work_when_using));
						alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogClickListener(1));
						alertDialogBuilder.create().show();
					}
				}
				awaitingResizePath = false;
			}
			// The preview is rebuilt on every start except the rejected-path case.
			updateCommandText();
		}
		// Blanking choosed here means a later start without a new choice finds an empty value and
		// applies nothing.
		ViewStyler.putString(chooserPrefs, "choosed", "");
	}

	/**
	 * Corner radii go top-left, top-right, bottom-right, bottom-left as x,y pairs, so this rounds
	 * the right side at 100 and the left at 20, filled with the accent color.
	 */
	public void _bbonutphai(final View _view) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setCornerRadii(new float[]{ (float)20, (float)20, (float)100, (float)100, (float)100, (float)100, (float)20, (float)20});
		GG.setColor(getResources().getColor(R.color.colorAccent));
		_view.setBackground(GG);
	}

	/**
	 * Build.VERSION.SDK is a string parsed to a number; above API 30 the fill is the platform
	 * color system_neutral2_800 looked up by name, otherwise a fixed ARGB color. Both branches add
	 * a 2-pixel accent stroke and corner radius 100.
	 */
	public void _bbotronedit(final View _view) {
		if (Double.parseDouble(android.os.Build.VERSION.SDK) >  30) {
			android.graphics.drawable.GradientDrawable GG = new GradientDrawable();
			int d1 = getResources().getColor(R.color.colorAccent);
			int d2 = getColor(getResources().getIdentifier("system_neutral2_800","color","android"));
			GG.setCornerRadius((float)100);
			GG.setStroke(2, d1);
			GG.setColor(d2);
			_view.setBackground(GG);
		}
		else {
			android.graphics.drawable.GradientDrawable GG = new GradientDrawable();
			int d1 = getResources().getColor(R.color.colorAccent);
			int d2 = 0xff455a64;
			GG.setCornerRadius((float)100);
			GG.setStroke(2, d1);
			GG.setColor(d2);
			_view.setBackground(GG);
		}
	}

	/**
	 * Applies the button_style drawable; onPostCreate uses it on qcowFormatLabel when restoring
	 * raw mode.
	 */
	public void _bbotronnut(final View _view) {
		_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_style));
	}

	/**
	 * Top corners 20 and bottom corners 10; white when the light setting is non-empty, black
	 * otherwise, handed to ViewStyler.applyRoundedBackground.
	 */
	public void _bbotrontren(final View _view) {
		if (!settingsPrefs.getString("light", "").isEmpty()) {
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			ViewStyler.applyRoundedBackground(GG, new float[]{ 20f, 20f, 20f, 20f, 10f, 10f, 10f, 10f}, "#ffffff", _view, GG);
		}
		else {
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			ViewStyler.applyRoundedBackground(GG, new float[]{ 20f, 20f, 20f, 20f, 10f, 10f, 10f, 10f}, "#000000", _view, GG);
		}
	}

	/**
	 * Mirror of _bbonutphai: left side rounded at 100, right at 20, with the same API 30 split for
	 * the fill as _bbotronedit but a different fixed color below it.
	 */
	public void _bboxamtrai(final View _view) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setCornerRadii(new float[]{ (float)100, (float)100, (float)20, (float)20, (float)20, (float)20, (float)100, (float)100});
		if (Double.parseDouble(android.os.Build.VERSION.SDK) >  30) {
			GG.setColor(getColor(getResources().getIdentifier("system_neutral2_800","color","android")));
		}
		else {
			GG.setColor(0xff37474F);
		}
		_view.setBackground(GG);
	}

	/**
	 * Reverse of _bbotrontren: top corners 10, bottom 20, with the same white or black choice from
	 * the light setting.
	 */
	public void _botronduoi(final View _view) {
		if (!settingsPrefs.getString("light", "").isEmpty()) {
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			ViewStyler.applyRoundedBackground(GG, new float[]{ 10f, 10f, 10f, 10f, 20f, 20f, 20f, 20f}, "#ffffff", _view, GG);
		}
		else {
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			ViewStyler.applyRoundedBackground(GG, new float[]{ 10f, 10f, 10f, 10f, 20f, 20f, 20f, 20f}, "#000000", _view, GG);
		}
	}

	/**
	 * Shows the warning only for raw images in create mode; resize mode or qcow2 hides it. Any
	 * exception, such as size text that Integer.parseInt rejects, also hides it.
	 */
	public final void updateSpaceWarning() {
		try {
			if (rawFormat && !resizeMode) {
				readStorageStats();
				// requested size in GB against free space in GB, less a 0.1 GB margin
				if (createSizeInput.getText().toString().isEmpty()) {
					// An empty size counts as 1 of the selected unit, matching the " 1" that
					// updateCommandText falls back to. With availableBytes 5,000,000,000 the limit
					// is 5.0 - 0.1 = 4.9, so a converted size above 4.9 shows the warning.
					if (NumberFormatter.toGigabytes(1, (int) Math.round(createUnitIndex)) > availableBytes * Math.pow(10, -9) - 0.1) {
						warningLayout.setVisibility(View.VISIBLE);
					}
					else {
						warningLayout.setVisibility(View.GONE);
					}
				}
				else {
					if (NumberFormatter.toGigabytes(Integer.parseInt(createSizeInput.getText().toString()), (int) Math.round(createUnitIndex)) > availableBytes * Math.pow(10, -9) - 0.1) {
						warningLayout.setVisibility(View.VISIBLE);
					}
					else {
						warningLayout.setVisibility(View.GONE);
					}
				}
			}
			else {
				warningLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			warningLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds the preview by appending to the text view's own current text step by step. Example:
	 * create mode, qcow2, name win, empty size, unit index 2, save path /sdcard gives "qemu-img
	 * create -f qcow2 ", then FileNames.quotePath of /sdcard/win plus the extension text, then "
	 * 1G".
	 */
	public final void updateCommandText() {
		if (!ViewStyler.isEmpty(diskNameInput)) {
			diskFileName = diskNameInput.getText().toString().concat(diskExtensionLabel.getText().toString());
		}
		else {
			diskFileName = "disk".concat(diskExtensionLabel.getText().toString());
		}
		if (resizeMode) {
			// Without a chosen file no resize command can be formed, so a prompt string replaces
			// the preview.
			if (ViewStyler.hasText(resizeFilePathLabel)) {
				commandPreviewText.setText("qemu-img resize ");
				commandPreviewText.setText(commandPreviewText.getText().toString().concat(FileNames.quotePath(resizeFilePathLabel.getText().toString())));
				if (!ViewStyler.isEmpty(resizeSizeInput)) {
					// Size text and unit suffix are joined with no space, e.g. 20 with index 3
					// gives " 20T"; the index is truncated by the int cast.
					commandPreviewText.setText(commandPreviewText.getText().toString().concat(" ".concat(resizeSizeInput.getText().toString().concat(unitSuffixes.get((int) (resizeUnitIndex))))));
				}
				else {
					commandPreviewText.setText(commandPreviewText.getText().toString().concat(" 1".concat(unitSuffixes.get((int) (resizeUnitIndex)))));
				}
			}
			else {
				commandPreviewText.setText(getString(R.string.please_select_the_disk_file));
			}
		}
		else {
			commandPreviewText.setText("qemu-img create ");
			if (rawFormat) {
				commandPreviewText.setText(commandPreviewText.getText().toString().concat("-f raw "));
			}
			else {
				commandPreviewText.setText(commandPreviewText.getText().toString().concat("-f qcow2 "));
			}
			if (ViewStyler.hasText(savePathLabel)) {
				// A path containing a backslash is joined to the file name with a backslash, any
				// other with a forward slash; the combined path then goes through
				// FileNames.quotePath.
				if (savePathLabel.getText().toString().contains("\\")) {
					commandPreviewText.setText(commandPreviewText.getText().toString().concat(FileNames.quotePath(savePathLabel.getText().toString().concat("\\".concat(diskFileName)))));
				}
				else {
					commandPreviewText.setText(commandPreviewText.getText().toString().concat(FileNames.quotePath(savePathLabel.getText().toString().concat("/".concat(diskFileName)))));
				}
			}
			else {
				// With no save path the bare file name is appended, unquoted.
				commandPreviewText.setText(commandPreviewText.getText().toString().concat(diskFileName));
			}
			if (!ViewStyler.isEmpty(createSizeInput)) {
				commandPreviewText.setText(commandPreviewText.getText().toString().concat(" ".concat(createSizeInput.getText().toString().concat(unitSuffixes.get((int) (createUnitIndex))))));
			}
			else {
				commandPreviewText.setText(commandPreviewText.getText().toString().concat(" 1".concat(unitSuffixes.get((int) (createUnitIndex)))));
			}
		}
	}
	
	/**
	 * Only the external-storage figures reach a field: block size times available blocks, e.g.
	 * 4096 × 1,000,000 = 4,096,000,000 bytes, which updateSpaceWarning reads as about 4.1 GB.
	 */
	public final void readStorageStats() {
		android.os.StatFs rootStats = new android.os.StatFs(android.os.Environment.getRootDirectory().getAbsolutePath());
		double totalRootBlocks = rootStats.getBlockCountLong();
		double rootBlockSize = rootStats.getBlockSizeLong();
		double freeRootBlocks = rootStats.getAvailableBlocksLong();
		double freeRootSpace = rootStats.getBlockSizeLong() * freeRootBlocks;
		android.os.StatFs externalStats = new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
		double totalExternalBlocks = externalStats.getBlockCountLong();
		double externalBlockSize = externalStats.getBlockSizeLong();
		double freeExternalBlocks = externalStats.getAvailableBlocksLong();
		availableBytes = externalStats.getBlockSizeLong() * freeExternalBlocks;
	}
}
