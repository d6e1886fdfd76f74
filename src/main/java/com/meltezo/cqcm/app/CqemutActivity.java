/*
 * Edits one virtual machine's settings and previews the emulator command they produce. onCreate
 * inflates the layout and bindViews finds the views and attaches numbered listener objects.
 * onPostCreate fills the option lists behind each spinner, dims dependent controls and, when the
 * "restore" extra is non-empty, runs the load methods against the "qemu" preferences.
 * updateCommandLine rebuilds the command through appendCommand and the build*Args helpers.
 * saveSettings, buildConfigJson and saveConfig write the screen back to preferences and a JSON
 * file, and onPause and onBackPressed reach them through confirmExit. Picker results return under
 * the "choosed" key and are applied in onStart using pendingKey, pendingView and
 * pendingChangeView.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import unnamed.BaseActivity;
import unnamed.RandomUtils;
import unnamed.ViewStyler;
import androidx.core.app.ActivityCompat;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import unnamed.ChangePathListener;
import unnamed.DialogUtils;
import unnamed.PathViewAction;
import unnamed.ThemeUtils;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import unnamed.DateSetListener;
import unnamed.DialogClickListener;
import unnamed.FileNames;
import unnamed.StringHelper;
import unnamed.TimeSetListener;
import unnamed.DelayedTask;
import unnamed.DialogAction;
import unnamed.QemuArgs;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.HorizontalScrollView;
import unnamed.ActivityAdListener;
import unnamed.CheckChangeListener;
import unnamed.CqemutClickListener;
import unnamed.FieldInputWatcher;
import unnamed.LongPressListener;
import unnamed.MachineSettingsClickListener;
import unnamed.MenuActionListener;
import unnamed.SettingsItemSelectedListener;
import unnamed.ToggleCheckListener;
import unnamed.TranslateAnimatorListener;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.GradientDrawable;
import android.window.OnBackInvokedDispatcher;
import unnamed.BackInvokedHandler;
import unnamed.CqemutActionListener;
import androidx.core.view.ViewCompat;
import unnamed.PaddingInsetsListener;
import unnamed.ScrollChangeHandler;
import unnamed.ToastUtils;
import android.content.res.Configuration;
import android.os.Bundle;
import com.google.android.gms.ads.MobileAds;
import androidx.core.content.ContextCompat;
import unnamed.AppInitializer;
import unnamed.NumberPrefs;
import unnamed.OptionRows;
import unnamed.StartupTask;
import unnamed.OptionAdapter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import unnamed.AppState;

public class CqemutActivity extends BaseActivity {
	public static boolean sharedFlag;
	public LinearLayout linear1;
	public ImageView imageview1;
	public TextView textview1;
	public Spinner audioDevSpinner;
	public LinearLayout linear2;
	public LinearLayout linear3;
	public LinearLayout linear4;
	public TextView textview2;
	public ImageView imageview2;
	public CheckBox recordAudioCheck;
	public TextView textview3;
	public LinearLayout linear5;
	public LinearLayout linear6;
	public ImageView imageview3;
	public TextView textview4;
	public ImageView imageview4;
	public SwitchCompat switch1;
	public TextView textview5;
	public LinearLayout linear7;
	public CheckBox checkbox1;
	public TextView textview6;
	public LinearLayout linear8;
	public EditText edittext1;
	public TextView textview7;
	public LinearLayout linear9;
	public CheckBox checkbox2;
	public TextView textview8;
	public LinearLayout linear10;
	public TextView textview9;
	public TextView textview10;
	public LinearLayout linear11;
	public CheckBox checkbox3;
	public TextView textview11;
	public TextView textview12;
	public TextView textview13;
	public TextView textview14;
	public LinearLayout linear12;
	public CheckBox checkbox4;
	public TextView textview15;
	public TextView textview16;
	public CheckBox checkbox5;
	public CheckBox virtioSerialCheck;
	public LinearLayout linear13;
	public CheckBox checkbox6;
	public TextView textview17;
	public LinearLayout linear14;
	public LinearLayout linear15;
	public CheckBox vrngCheck;
	public LinearLayout linear16;
	public CheckBox checkbox7;
	public TextView textview18;
	public LinearLayout linear17;
	public LinearLayout linear18;
	public LinearLayout linear19;
	public LinearLayout linear20;
	public LinearLayout linear21;
	public ImageView imageview5;
	public LinearLayout linear22;
	public LinearLayout linear23;
	public LinearLayout linear24;
	public LinearLayout linear25;
	public Spinner accelSpinner;
	public ImageView imageview6;
	public LinearLayout linear26;
	public LinearLayout linear27;
	public LinearLayout linear28;
	public LinearLayout linear29;
	public ProgressBar progressbar1;
	public LinearLayout linear30;
	public TextView textview19;
	public Spinner spinner1;
	public CheckBox nxCheck;
	public LinearLayout linear31;
	public EditText tbSizeInput;
	public LinearLayout linear32;
	public SwitchCompat switch2;
	public CheckBox checkbox8;
	public CheckBox svmCheck;
	public LinearLayout linear33;
	public TextView textview20;
	public TextView textview21;
	public Spinner spinner2;
	public CheckBox checkbox9;
	public CheckBox pauthImpDefCheck;
	public LinearLayout linear34;
	public CheckBox ctbSizeCheck;
	public TextView textview22;
	public EditText edittext2;
	public CheckBox checkbox10;
	public LinearLayout linear35;
	public StringBuilder stringBuilder;
	public LinearLayout linear36;
	public CheckBox splitWxCheck;
	public LinearLayout linear37;
	public Spinner spinner3;
	public TextView textview23;
	public CheckBox iiommuCheck;
	public LinearLayout linear38;
	public ProgressBar progressbar2;
	public LinearLayout linear39;
	public EditText edittext3;
	public ImageView imageview7;
	public EditText usbHostBusInput;
	public TextView textview24;
	public LinearLayout linear40;
	public LinearLayout linear41;
	public ProgressBar progressbar3;
	public CheckBox checkbox11;
	public ImageView imageview8;
	public EditText usbHostPortInput;
	public TextView textview25;
	public LinearLayout linear42;
	public LinearLayout linear43;
	public LinearLayout linear44;
	public LinearLayout linear45;
	public ImageView imageview9;
	public CheckBox ptUsbCheck;
	public LinearLayout linear46;
	public EditText edittext4;
	public ProgressBar progressbar4;
	public LinearLayout linear47;
	public ImageView imageview10;
	public TextView argsPreview;
	public LinearLayout linear48;
	public CheckBox checkbox12;
	public LinearLayout linear49;
	public LinearLayout linear50;
	public ImageView imageview11;
	public TextView textview26;
	public LinearLayout linear51;
	public CheckBox checkbox13;
	public ProgressBar progressbar5;
	public LinearLayout linear52;
	public LinearLayout linear53;
	public TextView textview27;
	public LinearLayout linear54;
	public CheckBox numaCheck;
	public TextView textview28;
	public TextView textview29;
	public LinearLayout linear55;
	public TextView textview30;
	public LinearLayout linear56;
	public CheckBox checkbox14;
	public SwitchCompat switch3;
	public SwitchCompat switch4;
	public LinearLayout linear57;
	public LinearLayout linear58;
	public AdView adview1;
	public CheckBox checkbox15;
	public Spinner spinner4;
	public EditText edittext5;
	public TextView textview31;
	public LinearLayout linear59;
	public ImageView imageview12;
	public ImageView imageview13;
	public EditText edittext6;
	public EditText edittext7;
	public TextView textview32;
	public LinearLayout linear60;
	public ImageView imageview14;
	public ImageView imageview15;
	public TextView textview33;
	public TextView textview34;
	public TextView textview35;
	public LinearLayout linear61;
	public ImageView imageview16;
	public LinearLayout linear62;
	public CheckBox checkbox16;
	public TextView textview36;
	public LinearLayout linear63;
	public LinearLayout linear64;
	public LinearLayout linear65;
	public LinearLayout linear66;
	public EditText edittext8;
	public TextView textview37;
	public CheckBox bootMenuCheck;
	public LinearLayout linear67;
	public LinearLayout linear68;
	public LinearLayout linear69;
	public TextView textview38;
	public ImageView imageview17;
	public Spinner bootSpinner;
	public ImageView imageview18;
	public LinearLayout linear70;
	public TextView textview39;
	public CheckBox checkbox17;
	public Spinner spinner5;
	public LinearLayout linear71;
	public ImageView imageview19;
	public LinearLayout linear72;
	public TextView textview40;
	public EditText edittext9;
	public Spinner spinner6;
	public LinearLayout linear73;
	public ImageView imageview20;
	public LinearLayout linear74;
	public TextView textview41;
	public TextView textview42;
	public ImageView imageview21;
	public CheckBox sDateCheck;
	public ImageView imageview22;
	public TextView textview43;
	public LinearLayout linear75;
	public CheckBox checkbox18;
	public ImageView imageview23;
	public TextView clockText;
	public ImageView imageview24;
	public TextView textview44;
	public ProgressBar progressbar6;
	public LinearLayout linear76;
	public LinearLayout linear77;
	public TextView dateText;
	public ImageView graphicsInfoIcon;
	public TextView textview45;
	public LinearLayout linear78;
	public LinearLayout linear79;
	public LinearLayout linear80;
	public CheckBox hmatCheck;
	public TextView textview46;
	public TextView textview47;
	public TextView textview48;
	public ProgressBar progressbar7;
	public LinearLayout linear81;
	public LinearLayout linear82;
	public SharedPreferences sharedPrefs1;
	public TextView textview49;
	public TextView textview50;
	public LinearLayout linear83;
	public TextView textview51;
	public TextView biosFileText;
	public SharedPreferences sharedPrefs2;
	public LinearLayout linear84;
	public TextView textview52;
	public TextView textview53;
	public TextView textview54;
	public TextView biosChangeText;
	public LinearLayout linear85;
	public TextView textview55;
	public SwitchCompat switch5;
	public TextView textview56;
	public Spinner spinner7;
	public Spinner spinner8;
	public Spinner spinner9;
	public LinearLayout linear86;
	public TextView biosStorageFileText;
	public Spinner spinner10;
	public EditText edittext10;
	public EditText edittext11;
	public LinearLayout linear87;
	public CheckBox checkbox19;
	public TextView textview57;
	public CheckBox checkbox20;
	public TextView textview58;
	public TextView kernelFileText;
	/**
	 * The "qemu" preferences that hold this machine's settings, opened near the end of bindViews.
	 * Every load method and buildConfigJson read from it, and saveSettings writes to it, so it
	 * must be bound before onPostCreate runs a restore. The loaders read every key with getString
	 * and parse numbers from that text, so an index such as 3 has to come back as a string they
	 * can parse.
	 */
	public SharedPreferences prefs;
	public Spinner spinner11;
	public CheckBox checkbox21;
	public CheckBox checkbox22;
	public SwitchCompat switch6;
	public TextView kernelChangeText;
	public CheckBox checkbox23;
	public CheckBox checkbox24;
	public ImageView imageview26;
	public EditText edittext12;
	public TextView initrdFileText;
	public CheckBox checkbox25;
	public Spinner spinner12;
	public ImageView imageview27;
	public LinearLayout linear88;
	public TextView initrdChangeText;
	public ProgressBar progressbar8;
	public Spinner spinner13;
	public LinearLayout linear89;
	public TextView textview59;
	public ImageView imageview28;
	public String string1;
	public ProgressBar progressbar9;
	public LinearLayout linear90;
	public LinearLayout linear91;
	public TextView textview60;
	public ImageView imageview29;
	public String string2;
	public FrameLayout frame1;
	public Spinner spinner14;
	public LinearLayout linear92;
	public LinearLayout linear93;
	public TextView textview61;
	public ImageView imageview30;
	public String string3;
	public ScrollView vscroll1;
	public ImageView imageview31;
	public TextView textview62;
	public TextView textview63;
	public TextView textview64;
	public ImageView imageview32;
	public LinearLayout linear94;
	public TextView textview65;
	public TextView textview66;
	public SwitchCompat soundSwitch;
	public LinearLayout linear95;
	public LinearLayout linear96;
	public LinearLayout linear97;
	public ImageView imageview33;
	public TextView textview67;
	public Spinner soundSpinner;
	public LinearLayout linear98;
	public LinearLayout linear99;
	/**
	 * One Timer serves the StartupTask runs scheduled in onPostCreate and the DelayedTask
	 * scheduled by buildNumaArgs, so those task bodies run on this timer's own background thread
	 * rather than the UI thread. onDestroy cancels it. After that, tasks that have not started are
	 * dropped and any further schedule call throws IllegalStateException.
	 */
	public final Timer timer = new Timer();
	public double number1 = 0.0;
	public double number2 = 0.0;
	public boolean flag1 = false;
	/**
	 * Index of the boot entry in bootDriveOptions. loadBiosSettings accepts stored values from 0
	 * to 4 only. buildBootArgs casts the index to int and uses the entry's "b" value as the -boot
	 * order. Index 0 is the Default entry, added with an empty value, so it leaves the order out
	 * entirely.
	 */
	public double bootValue = 0.0;
	/**
	 * Guest clock parts, held as the raw strings restored from the "syear", "smonth", "sday",
	 * "shour" and "sminute" preferences. buildBootArgs joins them into the -rtc base value only
	 * when sDateCheck is checked and startYear is non-empty. Nothing here checks that they form a
	 * real calendar date or time.
	 */
	public String startYear = "";
	public String startMonth = "";
	public String startDay = "";
	public String startHour = "";
	public String startMinute = "";
	public double number3 = 0.0;
	public double number4 = 0.0;
	/**
	 * Index into soundDevices for the sound card. loadAudioSettings accepts 0 to 6.
	 * updateCommandLine reads this field, not the spinner, to pick the entry whose "b" value goes
	 * to QemuArgs.buildAudioArgs. An index past the filled list makes that lookup throw, and the
	 * preview then shows the error text.
	 */
	public double soundValue = 0.0;
	public double number5 = 0.0;
	public double number6 = 0.0;
	public double number7 = 0.0;
	public String string4 = "";
	public double number8 = 0.0;
	public String string5 = "";
	public double number9 = 0.0;
	public boolean flag2 = false;
	public boolean flag3 = false;
	public boolean flag4 = false;
	public boolean flag5 = false;
	public boolean flag6 = false;
	public boolean flag7 = false;
	public boolean flag8 = false;
	public boolean flag9 = false;
	public boolean flag10 = false;
	public boolean flag11 = false;
	public boolean flag12 = false;
	public String string6 = "";
	public String string7 = "";
	public double number10 = 0.0;
	public double number11 = 0.0;
	/**
	 * Index of the acceleration choice. buildAccelArgs turns 0 into no argument, 1 and 2 into
	 * single- and multi-threaded tcg, 3 into whpx, 4 into kvm and any other value into hax.
	 * updateCommandLine adds tb-size and split-wx only while this value is 1 or 2.
	 */
	public double accelValue = 0.0;
	public String string8 = "";
	public boolean flag13 = false;
	public double number12 = 0.0;
	public String string9 = "";
	/**
	 * Collects one ", name" entry for each setting that fails to load, for example ", CPU,
	 * memory". After the restore, onPostCreate removes the leading separator and lists the
	 * remaining names in one dialog, so a single failure does not stop the other settings from
	 * loading.
	 */
	public String errorLog = "";
	/**
	 * Extra user arguments. updateCommandLine appends them verbatim, after a single space, at the
	 * very end of the command, and saveSettings stores them under "custom". onStart may replace
	 * them with a picker result when pendingKey is "cparams".
	 */
	public String customOptions;
	public boolean flag14;
	public boolean flag15;
	public String string10;
	public double number13;
	public String string11;
	public String string12;
	/**
	 * Index into audioOptions for the audio backend. loadAudioSettings accepts 0 to 3. The entry's
	 * "b" value is passed to QemuArgs.buildAudioArgs next to the sound card value.
	 */
	public double audioDevValue;
	public boolean flag16;
	public boolean flag17;
	public String string13;
	public double number14;
	public boolean flag18;
	public double number15;
	public String string14;
	public boolean flag19;
	public boolean flag20;
	public String string15;
	public double number16;
	public double number17;
	public boolean flag21;
	public double number18;
	public boolean flag22;
	public boolean flag23;
	public double number19;
	public boolean flag24;
	public int counter;
	public boolean flag25;
	public final ArrayList list1;
	public final ArrayList list2;
	public final ArrayList list3;
	public final ArrayList list4;
	public final ArrayList list5;
	public final ArrayList list6;
	public final ArrayList list7;
	public final ArrayList list8;
	public final ArrayList list9;
	public final ArrayList list10;
	public final ArrayList list11;
	public final ArrayList list12;
	public final ArrayList list13;
	public final ArrayList list14;
	public final ArrayList list15;
	public final ArrayList list16;
	public final ArrayList list17;
	public final ArrayList list18;
	public final ArrayList list19;
	public final Intent intent1;
	public final Intent intent2;
	public final Intent intent3;
	public Calendar calendar;
	public final ObjectAnimator animator1;
	public final ObjectAnimator animator2;
	public final ObjectAnimator animator3;

	/**
	 * Runs before onCreate. The option lists, intents and animators it creates therefore exist,
	 * still empty, by the time onPostCreate fills the lists and animatePanel reuses the two shared
	 * animators. The string and number fields are reset to empty and zero, and flag25 alone starts
	 * true.
	 */
	public CqemutActivity() {
		customOptions = "";
		flag14 = false;
		flag15 = false;
		string10 = "";
		number13 = 0.0;
		string11 = "";
		string12 = "";
		audioDevValue = 0.0;
		flag16 = false;
		flag17 = false;
		string13 = "";
		number14 = 0.0;
		flag18 = false;
		number15 = 0.0;
		string14 = "";
		flag19 = false;
		flag20 = false;
		string15 = "";
		number16 = 0.0;
		number17 = 0.0;
		flag21 = false;
		number18 = 0.0;
		flag22 = false;
		flag23 = false;
		number19 = 0.0;
		flag24 = false;
		counter = 0;
		flag25 = true;
		list1 = new ArrayList<>();
		list2 = new ArrayList<>();
		list3 = new ArrayList<>();
		list4 = new ArrayList<>();
		list5 = new ArrayList<>();
		list6 = new ArrayList<>();
		list7 = new ArrayList<>();
		list8 = new ArrayList<>();
		list9 = new ArrayList<>();
		list10 = new ArrayList<>();
		list11 = new ArrayList<>();
		list12 = new ArrayList<>();
		list13 = new ArrayList<>();
		list14 = new ArrayList<>();
		list15 = new ArrayList<>();
		list16 = new ArrayList<>();
		list17 = new ArrayList<>();
		list18 = new ArrayList<>();
		list19 = new ArrayList<>();
		intent1 = new Intent();
		intent2 = new Intent();
		intent3 = new Intent();
		calendar = Calendar.getInstance();
		animator1 = new ObjectAnimator();
		animator2 = new ObjectAnimator();
		animator3 = new ObjectAnimator();
		alphaAnimator = new ObjectAnimator();
		translateAnimator = new ObjectAnimator();
		// These option lists are read by index from the spinner value fields. Each one starts
		// empty here and is filled exactly once in onPostCreate. Any index lookup that runs before
		// that, such as a rebuild of the command, throws IndexOutOfBoundsException.
		accelOptions = new ArrayList<>();
		keyboardOptions = new ArrayList<>();
		mapOptions = new ArrayList<>();
		audioOptions = new ArrayList<>();
		mouseOptions = new ArrayList<>();
		cpuOptions = new ArrayList<>();
		soundDevices = new ArrayList<>();
		netCardOptions = new ArrayList<>();
		resolutionOptions = new ArrayList<>();
		machineOptions = new ArrayList<>();
		ioThreadOptions = new ArrayList<>();
		monitorTypes = new ArrayList<>();
		bootDriveOptions = new ArrayList<>();
		networkTypes = new ArrayList<>();
		diskOptions = new ArrayList<>();
		displayDrivers = new ArrayList<>();
		usbOptions = new ArrayList<>();
	}

	/**
	 * Acceleration settings restored from persistence.
	 */
	public final void loadAccelerationSettings() {
		// Each stored value is checked on its own. An absent key and an empty string are treated
		// the same, because getString falls back to "" and the isEmpty test then skips the field.
		// In that case the spinner or box keeps the state onPostCreate gave it.
		try {
			if (!prefs.getString("accel", "").isEmpty()) {
				try {
					// The range 0 to 5 matches the six branches of buildAccelArgs. A stored "2"
					// selects spinner position 2 and sets accelValue to 2.0. "6" or "-1" fails the
					// test and is skipped silently, with no errorLog entry.
					if (Double.parseDouble(prefs.getString("accel", "")) > -1 && Double.parseDouble(prefs.getString("accel", "")) < 6) {
						accelValue = Double.parseDouble(prefs.getString("accel", ""));
						accelSpinner.setSelection((int) accelValue);
					}
				} catch (Exception e) {
					// Only a value that is not a number reaches this catch. For example, "abc"
					// throws NumberFormatException and just ", accel" is appended. The
					// acceleration fields below are still read.
					errorLog = errorLog.concat(", accel");
				}
			}
			// Flags are stored as "1" or as empty text, the way saveSettings writes them.
			// contains("1") can only turn a box on, so a stored empty value leaves the box in its
			// current state rather than unchecking it.
			if (prefs.getString("ctbsize", "").contains("1")) {
				ctbSizeCheck.setChecked(true);
			}
			if (prefs.getString("tcgsplitwx", "").contains("1")) {
				splitWxCheck.setChecked(true);
			}
			// The block size is copied exactly as stored once it parses to a number above -1, so
			// "0" and "512.5" both appear unchanged. Setting the text fires the FieldInputWatcher
			// that bindViews attached to tbSizeInput.
			if (!prefs.getString("tbsize", "").isEmpty()) {
				try {
					if (Double.parseDouble(prefs.getString("tbsize", "")) > -1) {
						tbSizeInput.setText(prefs.getString("tbsize", ""));
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", Translation Block size");
				}
			}
		} catch (Exception e) {
			// Catches failures outside the inner tries. One case is getString throwing
			// ClassCastException because a key holds something other than a string. Another is a
			// view field that bindViews has not yet assigned.
			errorLog = errorLog.concat(", Acceleration");
		}
	}

	/**
	 * Advanced feature settings restored.
	 */
	public final void loadAdvancedSettings() {
		try {
			// A match checks the box and so fires its ToggleCheckListener. Any other value leaves
			// the box as it was, because none of these flags is ever set to false here.
			if (prefs.getString("vserial", "").contains("1")) {
				virtioSerialCheck.setChecked(true);
			}
			if (prefs.getString("vrng", "").contains("1")) {
				vrngCheck.setChecked(true);
			}
			if (prefs.getString("numa", "").contains("1")) {
				numaCheck.setChecked(true);
			}
			if (prefs.getString("iiommu", "").contains("1")) {
				iiommuCheck.setChecked(true);
			}
			if (prefs.getString("nx", "").contains("1")) {
				nxCheck.setChecked(true);
			}
			if (prefs.getString("svm", "").contains("1")) {
				svmCheck.setChecked(true);
			}
			if (prefs.getString("pauthimpdef", "").contains("1")) {
				pauthImpDefCheck.setChecked(true);
			}
			// customOptions is the value updateCommandLine appends to the command, while
			// extraArgsText only displays it. Both receive the stored text, which is empty when
			// the key is absent.
			customOptions = prefs.getString("custom", "");
			extraArgsText.setText(customOptions);
			// The USB pass-through bus and port are copied without a numeric check, unlike the
			// other number fields. Any stored text appears as it is, and each setText fires that
			// field's FieldInputWatcher.
			usbHostBusInput.setText(prefs.getString("ptusbb", ""));
			usbHostPortInput.setText(prefs.getString("ptusbp", ""));
			if (prefs.getString("ptusb", "").contains("1")) {
				ptUsbCheck.setChecked(true);
			}
		} catch (Exception e) {
			// One catch covers the whole method. A failure on any statement skips everything after
			// it and adds only ", Advanced" to errorLog, so the log does not show which field
			// failed.
			errorLog = errorLog.concat(", Advanced");
		}
	}

	/**
	 * Audio settings restored.
	 */
	public final void loadAudioSettings() {
		try {
			// ssound is "1" when sound was switched off, because saveSettings stores it inverted.
			// onPostCreate has already checked soundSwitch, so a match turns sound off and an
			// empty value leaves it on.
			if (prefs.getString("ssound", "").contains("1")) {
				soundSwitch.setChecked(false);
			}
			if (!prefs.getString("sound", "").isEmpty()) {
				try {
					// Sound card indexes 0 to 6 are accepted. The index is kept in soundValue as
					// well as selected on the spinner, because updateCommandLine reads the field,
					// not the spinner.
					if (Double.parseDouble(prefs.getString("sound", "")) > -1 && Double.parseDouble(prefs.getString("sound", "")) < 7) {
						soundValue = Double.parseDouble(prefs.getString("sound", ""));
						soundSpinner.setSelection((int) soundValue);
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", sound card");
				}
			}
			if (!prefs.getString("audiodev", "").isEmpty()) {
				try {
					// The audio backend index is limited to 0 to 3. audioDevValue selects the
					// audioOptions entry when updateCommandLine builds the audio arguments.
					if (Double.parseDouble(prefs.getString("audiodev", "")) > -1 && Double.parseDouble(prefs.getString("audiodev", "")) < 4) {
						audioDevValue = Double.parseDouble(prefs.getString("audiodev", ""));
						audioDevSpinner.setSelection((int) audioDevValue);
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", audiodev");
				}
			}
			// recordaudio is tested with isEmpty rather than contains("1"). Any non-empty text,
			// even "0", checks the box.
			if (!prefs.getString("recordaudio", "").isEmpty()) {
				recordAudioCheck.setChecked(true);
			}
		} catch (Exception e) {
			errorLog = errorLog.concat(", Audio");
		}
	}

	/**
	 * BIOS and boot settings restored.
	 */
	public final void loadBiosSettings() {
		try {
			if (prefs.getString("bootmenu", "").contains("1")) {
				bootMenuCheck.setChecked(true);
			}
			if (!prefs.getString("boot", "").isEmpty()) {
				try {
					// Boot indexes 0 to 4 are accepted. bootValue is set together with the spinner
					// because buildBootArgs reads the field.
					if (Double.parseDouble(prefs.getString("boot", "")) > -1 && Double.parseDouble(prefs.getString("boot", "")) < 5) {
						bootValue = Double.parseDouble(prefs.getString("boot", ""));
						bootSpinner.setSelection((int) bootValue);
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", boot menu");
				}
			}
			// A stored clock containing the "--:--" text counts as unset. Otherwise the hour and
			// minute must both parse to numbers above -1 before any of the three values is taken.
			// One bad part therefore leaves startHour, startMinute and clockText all unchanged.
			if (!prefs.getString("clock", "").isEmpty() && !prefs.getString("clock", "").contains("--:--")) {
				try {
					if (Double.parseDouble(prefs.getString("shour", "")) > -1 && Double.parseDouble(prefs.getString("sminute", "")) > -1) {
						startHour = prefs.getString("shour", "");
						startMinute = prefs.getString("sminute", "");
						clockText.setText(prefs.getString("clock", ""));
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", time");
				}
			}
			// The date follows the same rule. Text containing "--/--/----" means unset, and year,
			// month and day must all parse before startYear, startMonth, startDay and dateText are
			// assigned together.
			if (!prefs.getString("date", "").isEmpty() && !prefs.getString("date", "").contains("--/--/----")) {
				try {
					if (Double.parseDouble(prefs.getString("syear", "")) > -1 && Double.parseDouble(prefs.getString("smonth", "")) > -1 && Double.parseDouble(prefs.getString("sday", "")) > -1) {
						startYear = prefs.getString("syear", "");
						startMonth = prefs.getString("smonth", "");
						startDay = prefs.getString("sday", "");
						dateText.setText(prefs.getString("date", ""));
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", date");
				}
			}
			if (prefs.getString("hmat", "").contains("1")) {
				hmatCheck.setChecked(true);
			}
			// A file path is copied only when it is non-empty, so an absent key leaves the label's
			// current text in place. The matching "change" labels are updated after the try, from
			// whatever text the labels then hold.
			if (!prefs.getString("filebios", "").isEmpty()) {
				biosFileText.setText(prefs.getString("filebios", ""));
			}
			if (prefs.getString("pflashbios", "").contains("1")) {
				pflashBiosCheck.setChecked(true);
			}
			if (!prefs.getString("filebiosstorage", "").isEmpty()) {
				biosStorageFileText.setText(prefs.getString("filebiosstorage", ""));
			}
			if (!prefs.getString("filekernel", "").isEmpty()) {
				kernelFileText.setText(prefs.getString("filekernel", ""));
			}
			if (!prefs.getString("fileinitrd", "").isEmpty()) {
				initrdFileText.setText(prefs.getString("fileinitrd", ""));
			}
			if (prefs.getString("sdate", "").contains("1")) {
				sDateCheck.setChecked(true);
			}
		} catch (Exception e) {
			errorLog = errorLog.concat(", BIOS");
		}

		// These checks run after the try. Even when loading stopped part way, any path already
		// shown still gets its "change" label. ViewStyler.hasText decides which labels count as
		// set.
		if (ViewStyler.hasText(biosFileText)) {
			biosChangeText.setText(getString(R.string.change));
		}
		if (ViewStyler.hasText(biosStorageFileText)) {
			biosStorageChangeText.setText(getString(R.string.change));
		}
		if (ViewStyler.hasText(kernelFileText)) {
			kernelChangeText.setText(getString(R.string.change));
		}
		if (ViewStyler.hasText(initrdFileText)) {
			initrdChangeText.setText(getString(R.string.change));
		}
	}

    public SwitchCompat spiceSwitch;
    public CheckBox sseCheck;
    public TextView fdaPath;
    public CheckBox avxCheck;
    public CheckBox moreAvxCheck;
    public TextView fdbPath;
    public CheckBox spiceAudioCheck;
    public CheckBox popcntCheck;
    public CheckBox hvRelaxedCheck;
    public SwitchCompat networkSwitch;
    public CheckBox displayOpenGlCheck;
    public Spinner networkTypeSpinner;
    public CheckBox displayMouseCheck;
    public EditText tapInterfaceInput;
    public CheckBox termuxX11Check;
    public Spinner netCardSpinner;
    public TextView pendingView;
    public CheckBox dnsCheck;
    public TextView pendingChangeView;
    public EditText ramInput;
    public CheckBox memOverCheck;
    public CheckBox balloonCheck;
    public CheckBox nvdimmCheck;
    public SwitchCompat hostFwdSwitch;
    public CheckBox dualChannelCheck;
    public EditText guestPortInput;
    public EditText vgaRamInput;
    public EditText hostPortInput;
    public CheckBox vgaRamCheck;
    public CheckBox vgaVramCheck;
    public Spinner mouseSpinner;
    public EditText vgaVramBar64MbInput;
    public Spinner keyboardSpinner;
    public CheckBox vgaVramBar64Check;
    public ImageView imageView;
    public TextView hdaPath;
    public TextView hdbPath;
    public SwitchCompat vgpuSwitch;
    public Spinner diskTypeSpinner;
    public Spinner vgpuResSpinner;
    public EditText nvmeCacheSizeField;
    public EditText virtioVramInput;
    public CheckBox virtualizationCheck;
    public CheckBox virtioVramCheck;
    public Spinner monitorSpinner;
    public CheckBox nvmeCacheCheck;
    public CheckBox virglCheck;
    public SwitchCompat vncSwitch;
    public CheckBox useVmNameCheck;
    public CheckBox intelPiixIdeCheck;
    public CheckBox useUuidCheck;
    public ProgressBar coreProgress;
    public Spinner diskAioSpinner;
    public ProgressBar threadProgress;
    public TextView cdPath;
    /**
     * Core and thread counts, kept alongside the coreText and threadText labels. onPostCreate sets
     * both to 1 before any restore, and loadBoard then replaces them with the stored values.
     * buildMachineArgs and buildNumaArgs parse the label text, not these fields.
     */
    public double coresValue = 0.0;
    public double threadsValue = 0.0;
    public boolean switchesOn = false;
    public double cpuValue = 0.0;
    public double gpuValue = 0.0;
    public double netCardValue = 0.0;
    public double diskCacheValue = 0.0;
    public double diskAioValue = 0.0;
    public double chipsetValue = 0.0;
    public double mouseValue = 0.0;
    /**
     * Becomes true in onPostCreate when the "arch" preference equals "aarch64" exactly, and stays
     * false until then. It changes which options are added to several lists, which rows are
     * hidden, the binary name, the disk and USB argument forms, and the accepted ranges in
     * loadInput. It must be set before the lists are filled.
     */
    public boolean isAarch64;
    public double diskTypeValue;
    public double usbControllersValue;
    public double monitorValue;
    /**
     * Names the picker request in flight, for example "cparams", "sharedfolder", "hd0" or
     * "kernel". onStart branches on it and then clears it, together with using pendingView and
     * pendingChangeView, which receive the chosen path and the "change" text.
     */
    public String pendingKey = "";
    public double vgpuResValue;
    public double networkTypeValue;
    public double usbKbdValue;
    /**
     * One Intent reused for every folder picker launch. Extras put on it by an earlier launch stay
     * on it for later ones.
     */
    public final Intent folderIntent = new Intent();

    // Restores the board, CPU and memory settings; names of settings that fail to load go into errorLog.
    public final void loadBoard() {
        try {
            // The chipset index must be 0 or 1. On x86, buildMachineArgs emits -M q35 for any
            // chipsetValue above 0, so a restored 1 switches the machine type, and intel-iommu is
            // added only at exactly 1.
            if (!prefs.getString("chipset", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("chipset", "")) > -1
                            && Double.parseDouble(prefs.getString("chipset", "")) < 2) {
                        chipsetValue = Double.parseDouble(prefs.getString("chipset", ""));
                        chipsetSpinner.setSelection((int) chipsetValue);
                    }
                } catch (Exception e) {
                    errorLog = "machine type";
                }
            }
            // USB controller indexes 0 to 3 map to the four cases in buildMachineArgs: nothing,
            // -usb, a qemu-xhci device, or both together.
            if (!prefs.getString("usbcontrollers", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("usbcontrollers", "")) > -1
                            && Double.parseDouble(prefs.getString("usbcontrollers", "")) < 4) {
                        usbControllersValue = Double.parseDouble(prefs.getString("usbcontrollers", ""));
                        usbControllersSpinner.setSelection((int) usbControllersValue);
                    }
                } catch (Exception e) {
                    errorLog += ", USB controllers";
                }
            }
            // virtualization, usevmname and useuuid are tested with isEmpty instead of
            // contains("1"), so any non-empty text checks these boxes.
            if (!prefs.getString("virtualization", "").isEmpty()) {
                virtualizationCheck.setChecked(true);
            }
            // Monitor indexes 0 to 4 are accepted. updateCommandLine adds a -monitor argument only
            // when monitorValue is above 0.
            if (!prefs.getString("monitor", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("monitor", "")) > -1
                            && Double.parseDouble(prefs.getString("monitor", "")) < 5) {
                        monitorValue = Double.parseDouble(prefs.getString("monitor", ""));
                        monitorSpinner.setSelection((int) monitorValue);
                    }
                } catch (Exception e) {
                    errorLog += ", monitor";
                }
            }
            if (!prefs.getString("usevmname", "").isEmpty()) {
                useVmNameCheck.setChecked(true);
            }
            if (!prefs.getString("useuuid", "").isEmpty()) {
                useUuidCheck.setChecked(true);
            }
            // CPU indexes 0 to 41 pass this check on both architectures. buildMachineArgs reads
            // cpuOptions at cpuValue, so an index past the list filled for the current
            // architecture throws there when the command is built.
            if (!prefs.getString("cpu", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("cpu", "")) > -1
                            && Double.parseDouble(prefs.getString("cpu", "")) < 42) {
                        cpuValue = Double.parseDouble(prefs.getString("cpu", ""));
                        cpuSpinner.setSelection((int) cpuValue);
                    }
                } catch (Exception e) {
                    errorLog += ", CPU";
                }
            }
            // Cores have no upper limit here. The stored text goes to coreText unchanged, for
            // buildMachineArgs and buildNumaArgs to parse later. The bar turns red above 8: "12"
            // shows a red bar, "8" does not.
            if (!prefs.getString("core", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("core", "")) > -1) {
                        coreText.setText(prefs.getString("core", ""));
                        coresValue = Double.parseDouble(prefs.getString("core", ""));
                        coreProgress.setProgress((int) coresValue);
                        if (coresValue > 8) {
                            coreProgress.getProgressDrawable()
                                    .setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        }
                    }
                } catch (Exception e) {
                    errorLog += ", CPU cores";
                }
            }
            if (!prefs.getString("thread", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("thread", "")) > -1) {
                        threadText.setText(prefs.getString("thread", ""));
                        threadsValue = Double.parseDouble(prefs.getString("thread", ""));
                        threadProgress.setProgress((int) threadsValue);
                        // Threads use a lower threshold: any count above 1 turns the thread bar
                        // red, so "2" is already marked.
                        if (1 < threadsValue) {
                            threadProgress.getProgressDrawable()
                                    .setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        }
                    }
                } catch (Exception e) {
                    errorLog += ", threads per core";
                }
            }
            // Unlike the other numbers, ram is parsed even when empty. An absent value throws
            // NumberFormatException and logs ", memory", and memoryInput keeps its current text.
            try {
                if (Double.parseDouble(prefs.getString("ram", "")) > -1) {
                    memoryInput.setText(prefs.getString("ram", ""));
                }
            } catch (Exception e) {
                errorLog += ", memory";
            }
            if (prefs.getString("mdualchannel", "").contains("1")) {
                dualChannelCheck.setChecked(true);
            }
            if (prefs.getString("nvdimm", "").contains("1")) {
                nvdimmCheck.setChecked(true);
            }
            // The "vram" key sets balloonCheck, matching the key saveSettings writes from that
            // box. It has nothing to do with the video memory keys.
            if (prefs.getString("vram", "").contains("1")) {
                balloonCheck.setChecked(true);
            }
            if (prefs.getString("memover", "").contains("1")) {
                memOverCheck.setChecked(true);
            }
            if (prefs.getString("avx", "").contains("1")) {
                avxCheck.setChecked(true);
            }
            if (prefs.getString("moreavx", "").contains("1")) {
                moreAvxCheck.setChecked(true);
            }
            if (prefs.getString("sse", "").contains("1")) {
                sseCheck.setChecked(true);
            }
            if (prefs.getString("popcnt", "").contains("1")) {
                popcntCheck.setChecked(true);
            }
            if (prefs.getString("hvrelaxed", "").contains("1")) {
                hvRelaxedCheck.setChecked(true);
            }
        } catch (Exception e) {
            errorLog += ", Board";
        }
    }

    /**
     * Restores every drive path and the disk interface, cache and AIO options, then gives each set
     * path a "change" label. Paths are copied as stored. Numeric indexes are range-checked
     * individually, so one bad index only adds its own name to errorLog.
     */
    public final void loadDisks() {
        try {
            if (!prefs.getString("hda", "").isEmpty()) {
                hdaPath.setText(prefs.getString("hda", ""));
                // refreshNameLabel runs for hda, usbstorage and cd in that order. When several are
                // set, the last one decides the header name and icon.
                refreshNameLabel(prefs.getString("hda", ""));
            }
            if (!prefs.getString("hdb", "").isEmpty()) {
                hdbPath.setText(prefs.getString("hdb", ""));
            }
            if (!prefs.getString("usbstorage", "").isEmpty()) {
                usbStoragePath.setText(prefs.getString("usbstorage", ""));
                refreshNameLabel(prefs.getString("usbstorage", ""));
            }
            if (!prefs.getString("cd", "").isEmpty()) {
                cdPath.setText(prefs.getString("cd", ""));
                refreshNameLabel(prefs.getString("cd", ""));
            }
            if (!prefs.getString("fda", "").isEmpty()) {
                fdaPath.setText(prefs.getString("fda", ""));
            }
            if (!prefs.getString("fdb", "").isEmpty()) {
                fdbPath.setText(prefs.getString("fdb", ""));
            }
            if (!prefs.getString("shared", "").isEmpty()) {
                sharedPath.setText(prefs.getString("shared", ""));
            }
            if (!prefs.getString("disktype", "").isEmpty()) {
                try {
                    // Disk type indexes 0 to 5 pass on both architectures. On aarch64,
                    // buildDiskArgs has branches only for 1 to 3, so a restored 4 or 5 adds no
                    // interface option there.
                    if (Double.parseDouble(prefs.getString("disktype", "")) > -1
                            && Double.parseDouble(prefs.getString("disktype", "")) < 6) {
                        diskTypeValue = Double.parseDouble(prefs.getString("disktype", ""));
                        diskTypeSpinner.setSelection((int) diskTypeValue);
                    }
                } catch (Exception e) {
                    errorLog += ", disk type";
                }
            }
            if (!prefs.getString("nvmecachesize", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("nvmecachesize", "")) > -1) {
                        nvmeCacheSizeField.setText(prefs.getString("nvmecachesize", ""));
                    }
                } catch (Exception e) {
                    errorLog += ", set cache size";
                }
            }
            // These two boxes are set in both directions, so a stored empty value unchecks them.
            // That differs from the contains tests elsewhere, which can only check a box.
            nvmeCacheCheck.setChecked(prefs.getString("nvmecache", "").contains("1"));
            intelPiixIdeCheck.setChecked(prefs.getString("intelpiixide", "").contains("1"));
            if (!prefs.getString("diskcache", "").isEmpty()) {
                try {
                    // Cache mode indexes 0 to 4 are accepted. buildDiskArgs reads cacheOptions at
                    // diskCacheValue, and any entry with a non-empty value there forces the
                    // explicit -drive form.
                    if (Double.parseDouble(prefs.getString("diskcache", "")) > -1
                            && Double.parseDouble(prefs.getString("diskcache", "")) < 5) {
                        diskCacheValue = Double.parseDouble(prefs.getString("diskcache", ""));
                        diskCacheSpinner.setSelection((int) diskCacheValue);
                    }
                } catch (Exception e) {
                    errorLog += ", cache mode";
                }
            }
            if (!prefs.getString("diskaio", "").isEmpty()) {
                try {
                    // The AIO index 0 to 3 goes into diskAioValue and the spinner only.
                    // buildDiskArgs reads the diskAioOption string instead of this index.
                    if (Double.parseDouble(prefs.getString("diskaio", "")) > -1
                            && Double.parseDouble(prefs.getString("diskaio", "")) < 4) {
                        diskAioValue = Double.parseDouble(prefs.getString("diskaio", ""));
                        diskAioSpinner.setSelection((int) diskAioValue);
                    }
                } catch (Exception e) {
                    errorLog += ", AIO mode";
                }
            }
        } catch (Exception e) {
            errorLog += ", Disks";
        }
        // Paths that are set get a "change" label instead of the default one.
        if (ViewStyler.hasText(hdaPath)) {
            hdaChange.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(hdbPath)) {
            hdbChange.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(usbStoragePath)) {
            usbStorageChange.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(cdPath)) {
            cdChangeLabel.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(fdaPath)) {
            fdaChangeLabel.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(fdbPath)) {
            fdbChangeLabel.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(sharedPath)) {
            sharedChangeLabel.setText(getString(R.string.change));
        }
        // The BIOS, kernel and initrd change labels are set here as well as in loadBiosSettings.
        // biosStorageChangeText is set only by loadBiosSettings.
        if (ViewStyler.hasText(biosFileText)) {
            biosChangeText.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(kernelFileText)) {
            kernelChangeText.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(initrdFileText)) {
            initrdChangeText.setText(getString(R.string.change));
        }
    }

    /**
     * Restores the graphics card and VirtIO GPU settings. Inner tries guard groups of size fields,
     * so a bad size only skips the rest of its own group. Any other failure ends the method and
     * logs ", Graphics".
     */
    public final void loadGraphics() {
        try {
            // sgraphics is "1" when graphics was switched off, so a match unchecks graphicsSwitch,
            // which onPostCreate had turned on.
            if (prefs.getString("sgraphics", "").contains("1")) {
                graphicsSwitch.setChecked(false);
            }
            // gpu is parsed with no range check and no inner try. A non-number goes straight to
            // the outer catch, logs ", Graphics" and skips every setting after it.
            if (!prefs.getString("gpu", "").isEmpty()) {
                gpuValue = Double.parseDouble(prefs.getString("gpu", ""));
                gpuSpinner.setSelection((int) gpuValue);
            }
            if (prefs.getString("vgaram", "").contains("1")) {
                vgaRamCheck.setChecked(true);
            }
            if (prefs.getString("vgavram", "").contains("1")) {
                vgaVramCheck.setChecked(true);
            }
            if (prefs.getString("vgavrambar64bit", "").contains("1")) {
                vgaVramBar64Check.setChecked(true);
            }
            // The three VGA sizes share one try, and each is parsed even when empty. An absent
            // first size throws before the second and third are read.
            try {
                if (Double.parseDouble(prefs.getString("vgarammb", "")) > -1) {
                    vgaRamInput.setText(prefs.getString("vgarammb", ""));
                }
                if (Double.parseDouble(prefs.getString("vgavrammb", "")) > -1) {
                    vgaVramInput.setText(prefs.getString("vgavrammb", ""));
                }
                if (Double.parseDouble(prefs.getString("vgavrambar64bitmb", "")) > -1) {
                    vgaVramBar64MbInput.setText(prefs.getString("vgavrambar64bitmb", ""));
                }
            } catch (Exception e) {
                errorLog += ", video memory";
            }
            if (prefs.getString("vgpu", "").contains("1")) {
                vgpuSwitch.setChecked(true);
            }
            if (prefs.getString("vvirgl", "").contains("1")) {
                virglCheck.setChecked(true);
            }
            if (prefs.getString("virtiovram", "").contains("1")) {
                virtioVramCheck.setChecked(true);
            }
            // The resolution index and the VirtIO memory size share one try. The size is parsed
            // even when empty, so an unset size logs ", virtio video memory" after the resolution
            // has already been applied.
            try {
                if (!prefs.getString("vgpuresolution", "").isEmpty()) {
                    vgpuResValue = Double.parseDouble(prefs.getString("vgpuresolution", ""));
                    vgpuResSpinner.setSelection((int) vgpuResValue);
                }
                if (Double.parseDouble(prefs.getString("virtiovrammb", "")) > -1) {
                    virtioVramInput.setText(prefs.getString("virtiovrammb", ""));
                }
            } catch (Exception e) {
                errorLog += ", virtio video memory";
            }
        } catch (Exception e) {
            errorLog += ", Graphics";
        }
    }

    /**
     * Restores the network switch, type, card, TAP name, DNS and port forwarding fields. Each
     * numeric value has its own try, so one bad value logs only its own name.
     */
    public final void loadNetwork() {
        try {
            // snet is stored inverted, with "1" meaning networking was off, so a match unchecks
            // the switch that onPostCreate had checked.
            if (prefs.getString("snet", "").contains("1")) {
                networkSwitch.setChecked(false);
            }
            if (!prefs.getString("networktype", "").isEmpty()) {
                try {
                    // The network type must be 0 or 1. setControlsEnabled enables the port
                    // forwarding tab only while networkTypeValue is 0.
                    if (Double.parseDouble(prefs.getString("networktype", "")) > -1
                            && Double.parseDouble(prefs.getString("networktype", "")) < 2) {
                        networkTypeValue = Double.parseDouble(prefs.getString("networktype", ""));
                        networkTypeSpinner.setSelection((int) networkTypeValue);
                    }
                } catch (Exception e) {
                    errorLog += ", network type";
                }
            }
            if (!prefs.getString("netcard", "").isEmpty()) {
                try {
                    // Network card indexes 0 to 17 pass. updateCommandLine reads the entry's "b"
                    // value from netCardOptions and hands it to QemuArgs.buildNetworkArgs.
                    if (Double.parseDouble(prefs.getString("netcard", "")) > -1
                            && Double.parseDouble(prefs.getString("netcard", "")) < 18) {
                        netCardValue = Double.parseDouble(prefs.getString("netcard", ""));
                        netCardSpinner.setSelection((int) netCardValue);
                    }
                } catch (Exception e) {
                    errorLog += ", network card";
                }
            }
            // The TAP name and DNS text are copied as stored, or empty when absent, without any
            // check. Both setText calls fire the fields' watchers.
            tapInterfaceInput.setText(prefs.getString("tapinterfacename", ""));
            dnsInput.setText(prefs.getString("dns", ""));
            if (prefs.getString("dnson", "").contains("1")) {
                dnsCheck.setChecked(true);
            }
            if (prefs.getString("hostfwd", "").contains("1")) {
                hostFwdSwitch.setChecked(true);
            }
            if (!prefs.getString("hostfwd1", "").isEmpty()) {
                try {
                    // A port is copied as text once it parses to a number above -1. There is no
                    // upper bound, so "70000" is kept as typed.
                    if (Double.parseDouble(prefs.getString("hostfwd1", "")) > -1) {
                        guestPortInput.setText(prefs.getString("hostfwd1", ""));
                    }
                } catch (Exception e) {
                    errorLog += ", port in virtual machine";
                }
            }
            if (!prefs.getString("hostfwd2", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("hostfwd2", "")) > -1) {
                        hostPortInput.setText(prefs.getString("hostfwd2", ""));
                    }
                } catch (Exception e) {
                    errorLog += ", to port on real machine";
                }
            }
        } catch (Exception e) {
            errorLog += ", Network";
        }
    }

    /**
     * Restores the SPICE switch, port and audio streaming flag. A bad port logs ", spice port";
     * any other failure logs ", Spice Server".
     */
    public final void loadSpice() {
        try {
            if (prefs.getString("sspice", "").contains("1")) {
                spiceSwitch.setChecked(true);
            }
            if (!prefs.getString("spiceport", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("spiceport", "")) > -1) {
                        spicePortInput.setText(prefs.getString("spiceport", ""));
                    }
                } catch (Exception e) {
                    errorLog += ", spice port";
                }
                // The audio flag is restored only inside the port branch. With no saved port it is
                // left untouched. With a port it is set either way, so an empty stored value
                // unchecks it.
                spiceAudioCheck.setChecked(!prefs.getString("spicestreamaudio", "").isEmpty());
            }
        } catch (Exception e) {
            errorLog += ", Spice Server";
        }
    }

    /**
     * Integer.parseInt is used for the range test, so "1.0" throws and logs ", display style",
     * although the double-based loaders would accept it. The accepted range is 0 to 4.
     */
    public final void loadDisplay() {
        try {
            boolean val = Integer.parseInt(prefs.getString("displayStyle", "")) > -1
                    && Integer.parseInt(prefs.getString("displayStyle", "")) < 5;
            if (val) {
                displayStyleValue = Double.parseDouble(prefs.getString("displayStyle", ""));
                displayStyleSpinner.setSelection((int) displayStyleValue);
            }
        } catch (Exception e) {
            errorLog += ", display style";
        }
        // The three display flags are assigned outside the try and in both directions, so an empty
        // stored value unchecks them.
        displayOpenGlCheck.setChecked(prefs.getString("displayOpenGL", "").contains("1"));
        displayMouseCheck.setChecked(prefs.getString("displayForceShowMouse", "").contains("1"));
        termuxX11Check.setChecked(prefs.getString("termuxx11", "").contains("1"));
    }

    public final void loadInput() {
        try {
            if (!prefs.getString("mouse", "").isEmpty()) {
                try {
                    // The mouse list has one entry less on aarch64.
                    if (Integer.parseInt(prefs.getString("mouse", "")) > -1
                            && Integer.parseInt(prefs.getString("mouse", ""))
                            < (isAarch64 ? 5 : 6)) {
                        mouseValue = Double.parseDouble(prefs.getString("mouse", ""));
                        mouseSpinner.setSelection((int) mouseValue);
                    }
                } catch (Exception e) {
                    errorLog += ", mouse";
                }
            }
            if (!prefs.getString("usbkbd", "").isEmpty()) {
                try {
                    // The keyboard bound is 3 on aarch64 and 4 elsewhere, because onPostCreate
                    // adds the PS/2 entry to keyboardOptions only on other architectures.
                    if (Integer.parseInt(prefs.getString("usbkbd", "")) > -1
                            && Integer.parseInt(prefs.getString("usbkbd", ""))
                            < (isAarch64 ? 3 : 4)) {
                        usbKbdValue = Double.parseDouble(prefs.getString("usbkbd", ""));
                        keyboardSpinner.setSelection((int) usbKbdValue);
                    }
                } catch (Exception e) {
                    errorLog += ", keyboard";
                }
            }
        } catch (Exception e) {
            errorLog += ", User interface";
        }
    }

    /**
     * Restores the VNC switch and display field. A bad port logs ", VNC Server port"; any other
     * failure logs ", VNC Server".
     */
    public final void loadVnc() {
        try {
            // svnc is stored inverted, "1" meaning VNC was off, so a match unchecks the switch
            // that onPostCreate had checked.
            if (prefs.getString("svnc", "").contains("1")) {
                vncSwitch.setChecked(false);
            }
            if (!prefs.getString("port", "").isEmpty()) {
                try {
                    // The port text must parse to a number above -1. updateCommandLine then places
                    // it after "-vnc :" unchanged.
                    if (Double.parseDouble(prefs.getString("port", "")) > -1) {
                        vncPortInput.setText(prefs.getString("port", ""));
                    }
                } catch (Exception e) {
                    errorLog += ", VNC Server port";
                }
            }
        } catch (Exception e) {
            errorLog += ", VNC Server";
        }
    }

    // Offers to change or clear a set path; with no path set, opens the folder or file picker right away.
    public final void chooseFileOrFolder(
            TextView path,
            TextView label,
            String key,
            boolean folder) {
        // The label pulses in both branches, before the dialog or picker opens.
        ThemeUtils.pulseScale(label);
        // Only text equal to the "none" string counts as unset. Any other text, including an empty
        // string, opens the change-or-clear dialog. ChangePathListener receives the folder flag,
        // key, path and label there, and PathViewAction 0 receives path and label.
        if (!path.getText().toString().equals(getString(R.string.none))) {
            ChangePathListener listener = new ChangePathListener(
                    this,
                    folder,
                    key,
                    path,
                    label
            );
            DialogUtils.showConfirmDialog(
                    this,
                    getString(R.string.change),
                    getString(R.string.change_file_path_or_set_as_none),
                    getString(R.string.change),
                    getString(R.string.none),
                    listener,
                    new PathViewAction(this, path, label, 0)
            );
        } else {
            // With nothing set, a picker opens directly. Folders go through ChontepActivity with
            // "fileorfolder" set to "folder" and an empty "type". Files go through CthtActivity on
            // the shared cpathIntent.
            if (folder) {
                Context context = getApplicationContext();
                Intent intent = folderIntent;
                intent.setClass(context, ChontepActivity.class);
                intent.putExtra("fileorfolder", "folder");
                intent.putExtra("type", "");
                startActivity(intent);
            } else {
                Context context = getApplicationContext();
                Intent intent = cpathIntent;
                intent.setClass(context, CthtActivity.class);
                startActivity(intent);
            }
            // These three are recorded only on the direct-picker branch, after startActivity. The
            // new activity starts later, and onStart reads them when this screen returns. The
            // dialog branch hands key, path and label to ChangePathListener instead.
            pendingKey = key;
            pendingView = path;
            pendingChangeView = label;
        }
    }

    public EditText dnsInput;
    public LinearLayout tapInterfaceRow;
    public LinearLayout gpuResolutionRow;
    public LinearLayout dnsRow;
    public TextView portForwardingTab;
    public FrameLayout rootLayout;
    public LinearLayout panelLayout;
    public ImageView copyIcon;
    /**
     * pickDate and pickTime store their key and extra here because the listeners they create
     * receive only this activity. Starting a second pick before the first completes replaces the
     * stored key.
     */
    public String pendingDateKey;
    public String pendingDateExtra;
    public String pendingTimeKey;
    /**
     * True only when the "draftMode" extra is present and non-empty, set in onPostCreate.
     * confirmExit uses it to choose between skipping the save, asking first, and saving at once.
     */
    public boolean draftMode;




    /**
     * The two animators that animatePanel reconfigures on each call: target, property, values and
     * duration are reset every time. bindViews adds TranslateAnimatorListener 0 to the translate
     * animator and 1 to the alpha animator.
     */
    public final ObjectAnimator alphaAnimator, translateAnimator;

    // Serializes the saved preferences into the VM config JSON kept in configJson.
    public final void buildConfigJson() {
        // A stored name that is empty becomes "One". Every other simple entry comes from wrapPref,
        // which receives the key, a default and the text placed before and after the value. Adding
        // a setting therefore needs a call here plus matching keys in saveSettings and a loader.
        boolean isEmptyName = this.prefs.getString("name", "").isEmpty();
        if (isEmptyName) {
            configJson = "{\"name\":\"One\",";
        } else {
            configJson = StringHelper.wrapPref(this.prefs, "name", "", "\",", "{\"name\":\"");
        }
        configJson = configJson + StringHelper.wrapPref(this.prefs, "uuid", "", "\",", "\"uuid\":\"");
        Context context = getApplicationContext();
        double versionCode = 0;
        try {
            // Reads the versionCode of this app's own package. If the lookup throws, versionCode
            // stays 0 and the entry is written as "0". The long cast keeps it from printing as
            // "12.0".
            versionCode = context.getPackageManager().getPackageInfo("com.meltezo.cqcm.app", PackageManager.GET_ACTIVITIES).versionCode;
        } catch (Exception e) {
        }
        configJson = configJson + "\"versioncode\":\"" + (long) versionCode + "\",";
        // The architecture entry is either "aarch64" or empty. onPostCreate treats only the exact
        // "arch" preference value "aarch64" as aarch64.
        if (this.isAarch64) {
            configJson = configJson + "\"architecture\":\"aarch64\",";
        } else {
            configJson = configJson + "\"architecture\":\"\",";
        }
        configJson = configJson + StringHelper.wrapPref(this.prefs, "chipset", "", "\",", "\"chipset\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "usbcontrollers", "", "\",", "\"usbcontrollers\":\"");
        // virtualization is written only for aarch64, and pauthimpdef below likewise, so a file
        // saved for x86 has neither key at all.
        if (this.isAarch64) {
            configJson = configJson + StringHelper.wrapPref(this.prefs, "virtualization", "", "\",", "\"virtualization\":\"");
        }
        configJson = configJson + StringHelper.wrapPref(this.prefs, "monitor", "", "\",", "\"monitor\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "usevmname", "", "\",", "\"usevmname\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "useuuid", "", "\",", "\"useuuid\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "cpu", "", "\",", "\"cpu\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "core", "", "\",", "\"core\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "thread", "", "\",", "\"thread\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "ram", "", "\",", "\"ram\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "mdualchannel", "", "\",", "\"mdualchannel\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "memover", "", "\",", "\"memover\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "nvdimm", "", "\",", "\"nvdimm\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vram", "", "\",", "\"vram\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "avx", "", "\",", "\"avx\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "moreavx", "", "\",", "\"moreavx\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "sse", "", "\",", "\"sse\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "popcnt", "", "\",", "\"popcnt\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "hvrelaxed", "", "\",", "\"hvrelaxed\":\"");
        // Drive paths are inlined directly, with each double quote replaced by a backslash and a
        // quote, so a quote in a file name does not end the JSON string early. Other characters
        // are copied as they are.
        configJson = configJson + "\"hda\":\"" + this.prefs.getString("hda", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"hdb\":\"" + this.prefs.getString("hdb", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"usbstorage\":\"" + this.prefs.getString("usbstorage", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"cd\":\"" + this.prefs.getString("cd", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"fda\":\"" + this.prefs.getString("fda", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"fdb\":\"" + this.prefs.getString("fdb", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"shared\":\"" + this.prefs.getString("shared", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + StringHelper.wrapPref(this.prefs, "disktype", "", "\",", "\"disktype\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "nvmecache", "", "\",", "\"nvmecache\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "nvmecachesize", "", "\",", "\"nvmecachesize\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "intelpiixide", "", "\",", "\"intelpiixide\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "diskcache", "", "\",", "\"diskcache\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "diskaio", "", "\",", "\"diskaio\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "sgraphics", "", "\",", "\"sgraphics\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "gpu", "", "\",", "\"gpu\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vgaram", "", "\",", "\"vgaram\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vgarammb", "", "\",", "\"vgarammb\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vgavram", "", "\",", "\"vgavram\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vgavrammb", "", "\",", "\"vgavrammb\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vgavrambar64bit", "", "\",", "\"vgavrambar64bit\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vgavrambar64bitmb", "", "\",", "\"vgavrambar64bitmb\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vgpu", "", "\",", "\"vgpu\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vvirgl", "", "\",", "\"vvirgl\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vgpuresolution", "", "\",", "\"vgpuresolution\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "virtiovram", "", "\",", "\"virtiovram\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "virtiovrammb", "", "\",", "\"virtiovrammb\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "ssound", "", "\",", "\"ssound\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "sound", "", "\",", "\"sound\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "audiodev", "", "\",", "\"audiodev\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "recordaudio", "", "\",", "\"recordaudio\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "snet", "", "\",", "\"snet\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "networktype", "", "\",", "\"networktype\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "tapinterfacename", "", "\",", "\"tapinterfacename\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "netcard", "", "\",", "\"netcard\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "dns", "", "\",", "\"dns\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "dnson", "", "\",", "\"dnson\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "hostfwd", "", "\",", "\"hostfwd\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "hostfwd1", "", "\",", "\"hostfwd1\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "hostfwd2", "", "\",", "\"hostfwd2\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "mouse", "", "\",", "\"mouse\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "usbkbd", "", "\",", "\"usbkbd\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "svnc", "", "\",", "\"svnc\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "port", "", "\",", "\"port\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "sspice", "", "\",", "\"sspice\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "spiceport", "", "\",", "\"spiceport\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "spicestreamaudio", "", "\",", "\"spicestreamaudio\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "displayStyle", "", "\",", "\"displayStyle\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "displayOpenGL", "", "\",", "\"displayOpenGL\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "displayForceShowMouse", "", "\",", "\"displayForceShowMouse\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "termuxx11", "", "\",", "\"termuxx11\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "bootmenu", "", "\",", "\"bootmenu\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "boot", "", "\",", "\"boot\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "clock", "", "\",", "\"clock\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "date", "", "\",", "\"date\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "syear", "", "\",", "\"syear\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "smonth", "", "\",", "\"smonth\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "sday", "", "\",", "\"sday\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "shour", "", "\",", "\"shour\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "sminute", "", "\",", "\"sminute\":\"");
        // The BIOS, firmware storage, kernel and initrd paths and the pflash flag use the same
        // quote escaping as the drive paths instead of wrapPref.
        configJson = configJson + "\"filebios\":\"" + this.prefs.getString("filebios", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"filebiosstorage\":\"" + this.prefs.getString("filebiosstorage", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"pflashbios\":\"" + this.prefs.getString("pflashbios", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"filekernel\":\"" + this.prefs.getString("filekernel", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + "\"fileinitrd\":\"" + this.prefs.getString("fileinitrd", "").replace("\"", "\\\"") + "\",";
        configJson = configJson + StringHelper.wrapPref(this.prefs, "sdate", "", "\",", "\"sdate\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "hmat", "", "\",", "\"hmat\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "accel", "", "\",", "\"accel\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "ctbsize", "", "\",", "\"ctbsize\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "tbsize", "", "\",", "\"tbsize\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "tcgsplitwx", "", "\",", "\"tcgsplitwx\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vserial", "", "\",", "\"vserial\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "vrng", "", "\",", "\"vrng\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "numa", "", "\",", "\"numa\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "iiommu", "", "\",", "\"iiommu\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "ptusb", "", "\",", "\"ptusb\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "ptusbb", "", "\",", "\"ptusbb\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "ptusbp", "", "\",", "\"ptusbp\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "nx", "", "\",", "\"nx\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "svm", "", "\",", "\"svm\":\"");
        if (this.isAarch64) {
            configJson = configJson + StringHelper.wrapPref(this.prefs, "pauthimpdef", "", "\",", "\"pauthimpdef\":\"");
        }
        // custom is the last entry and has no trailing comma. The closing brace follows it
        // directly, so any entry added later must go before this one or add its own comma.
        configJson = configJson + "\"custom\":\"" + this.prefs.getString("custom", "").replace("\"", "\\\"") + "\"";
        configJson = configJson + "}";
    }

    /**
     * Shows a 24-hour time picker opened at the current time. This method changes no setting;
     * TimeSetListener handles the chosen time later, using the key kept in pendingTimeKey.
     */
    public final void pickTime(String key, String label) {
        this.pendingTimeKey = key;
        Calendar instance = Calendar.getInstance();
        // The picker opens at the current time in 24-hour mode. The key is stored in pendingTimeKey,
        // where TimeSetListener can read it since it receives this activity.
        new TimePickerDialog(this, new TimeSetListener(this), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true).show();
    }

    /**
     * With show true, the panel slides down until it is past the bottom of rootLayout and fades
     * from 1 to 0.1. With show false it moves from its current offset to -20 and fades from 0.1 to
     * 0.5. Below API 30 only the fade runs.
     */
    public final void animatePanel(boolean show) {
        // The panel is made visible first in both directions, so each animation always runs on a
        // visible view.
        panelLayout.setVisibility(View.VISIBLE);
        // Above API 29 (Q) the slide and the fade run together. Older devices take the fade-only
        // path below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ObjectAnimator ty = this.translateAnimator;
            ty.setTarget(this.panelLayout);
            ty.setPropertyName("translationY");
            ObjectAnimator alphaAnimator = this.alphaAnimator;
            alphaAnimator.setTarget(panelLayout);
            alphaAnimator.setPropertyName("alpha");
            if (show) {
                // The slide distance is the panel's own height plus the space between its top and
                // the root's bottom. With a 2000 px root and the panel top at 1700, 300 px remain,
                // so a 300 px tall panel moves 600 px and ends fully below the root.
                int height = rootLayout.getHeight();
                int[] location = new int[2];
                this.panelLayout.getLocationInWindow(location);
                height -= location[1];
                ty.setFloatValues(0f, panelLayout.getHeight() + height);
                alphaAnimator.setFloatValues(1f, .1f);
                ty.setDuration(200);
            } else {
                // The slide back starts from the panel's current translation, so an interrupted
                // slide continues from where it stopped instead of jumping. It ends at -20,
                // slightly above the resting position.
                ty.setFloatValues(panelLayout.getTranslationY(), -20f);
                alphaAnimator.setFloatValues(0.1f, .5f);
                ty.setDuration(150);
            }
            ty.setInterpolator(new LinearInterpolator());
            ty.start();
            // The fade always lasts 150 ms, while the slide takes 200 ms out and 150 ms back, so
            // the outward fade finishes first.
            alphaAnimator.setDuration(150);
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.start();
            return;
        }
        // Fade-only path for older devices: 1 to 0.1 when show is true, 0.1 to 1 otherwise, both
        // over 200 ms.
        ObjectAnimator fade = this.alphaAnimator;
        fade.setTarget(this.panelLayout);
        fade.setPropertyName("alpha");
        if (show) {
            fade.setFloatValues(new float[] { 1f, .1f });
        } else {
            fade.setFloatValues(new float[] { .1f, 1f });
        }
        fade.setDuration(200);
        fade.setInterpolator(new LinearInterpolator());
        fade.start();
    }

    /**
     * Shows a date picker titled "Date picker" and opened on today. This method changes no
     * setting; DateSetListener handles the chosen date later, using the key and extra kept in the
     * pending fields.
     */
    public final void pickDate(String key, String extra, String label) {
        this.pendingDateKey = key;
        this.pendingDateExtra = extra;
        Calendar instance = Calendar.getInstance();
        // MONTH is zero-based, as the picker takes it, so the picker
        // opens on today. The key and extra are stored before the dialog is shown.
        Dialog datePickerDialog = new DatePickerDialog(this, new DateSetListener(this), instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Date picker");
        datePickerDialog.show();
    }

    /**
     * Turns the network section on or off as a group. Disabled rows are dimmed to 0.5 alpha and
     * their inputs disabled. onPostCreate calls it with false before any restore.
     */
    public final void setControlsEnabled(boolean enabled) {
        float alpha = enabled ? 1.0f : 0.5f;
        networkTypeRow.setAlpha(alpha);
        tapInterfaceRow.setAlpha(alpha);
        netCardRow.setAlpha(alpha);
        dnsRow.setAlpha(alpha);
        networkTypeSpinner.setEnabled(enabled);
        tapInterfaceInput.setEnabled(enabled);
        netCardSpinner.setEnabled(enabled);
        dnsCheck.setEnabled(enabled);
        // The DNS field also follows dnsCheck. Enabling the section leaves the field disabled
        // until the box is checked, and disabling the section always disables it.
        if (enabled && dnsCheck.isChecked()) {
            dnsInput.setEnabled(true);
            dnsInput.setAlpha(1.0f);
        } else {
            dnsInput.setAlpha(0.5f);
            dnsInput.setEnabled(false);
        }
        // The port forwarding tab is usable only while networkTypeValue is exactly 0. Any other
        // network type keeps the tab dimmed and disabled.
        if (enabled && networkTypeValue == 0) {
            portForwardingTab.setEnabled(true);
            portForwardingTab.setAlpha(1.0f);
        } else {
            portForwardingTab.setAlpha(0.5f);
            portForwardingTab.setEnabled(false);
        }
    }

    /**
     * An empty name falls back to the stored "filename". If that is empty too,
     * FileNames.defaultName() supplies one, and that name is stored, so later unnamed saves keep
     * writing to the same file.
     */
    public final void saveConfig(String name) {
        if (name.isEmpty()) {
            name = this.prefs.getString("filename", "");
        }
        // saveSettings must run before buildConfigJson, because the JSON is read from the
        // preferences, not from the views.
        saveSettings();
        String fileName = name.isEmpty() ? FileNames.defaultName() : name;
        // commit writes synchronously, so the new filename is stored before the file is written.
        this.prefs.edit().putString("filename", fileName).commit();
        buildConfigJson();
        Context context = getApplicationContext();
        // The file is written as the name plus ".json" in the "saved" folder under the app's
        // external files directory. A name "vm1" gives "vm1.json".
        ThemeUtils.writeToFile(context.getExternalFilesDir("saved").toString(), fileName.concat(".json"), this.configJson);
    }

    public final void confirmExit(boolean save, boolean finishAfter) {
        // Draft mode with save false only finishes, without saving. Draft mode with save
        // true asks first. Outside draft mode the config is always saved at once.
        if (!save && this.draftMode) {
            if (finishAfter) {
                finish();
            }
        } else if (this.draftMode) {
            // Draft mode asks before saving. Both DialogClickListener objects receive finishAfter,
            // with 2 for the save button and 3 for cancel, so the screen's closing is left to
            // them.
            DialogUtils.showConfirmDialog(this, getString(R.string.save), getString(R.string.draft_mode_save_content), getString(R.string.save), getString(R.string.cancel), new DialogClickListener(this, finishAfter, 2), new DialogClickListener(this, finishAfter, 3));
        } else {
            saveConfig("");
            if (finishAfter) {
                finish();
            }
        }
    }


    /**
     * Holds the text built by the last buildConfigJson call. saveConfig writes it to disk
     * immediately after building it.
     */
    public String configJson = "";

    public TextView cpuSocketsText;
    public CheckBox audioInputCheck;
    public TextView usbInputDeviceText;
    public CheckBox spiceCompressionCheck;
    public CheckBox virtioRngCheck;
    public Spinner displaySpinner;
    public CheckBox displayGlCheck;
    public TextView tbSizeLabel;
    public CheckBox showCursorCheck;
    public CheckBox tbSizeCheck;
    public EditText networkOptionsInput;
    public StringBuilder commandBuilder;
    public CheckBox iommuCheck;
    public CheckBox usbPassthroughCheck;
    public TextView extraArgsText;
    public LinearLayout portInfoLayout;
    public String commandText;
    public SwitchCompat vgaSwitch;
    public SwitchCompat hostForwardSwitch;
    public TextView portInfoText;
    public LinearLayout contentLayout;
    public EditText vgaVram64Input;
    public CheckBox vgaVram64Check;
    public ImageView iconImage;
    public LinearLayout optionsLayout;
    public LinearLayout biosLayout;
    public SharedPreferences settingsPrefs;
    public TextView statusText;
    public TextView infoText;
    public LinearLayout extraLayout;
    public TextView hintText;
    public SharedPreferences appPrefs;
    public SwitchCompat virtioGpuSwitch;
    public CheckBox pflashBiosCheck;
    public Spinner usbControllerSpinner;
    public EditText maxHostMemInput;
    public CheckBox maxHostMemCheck;
    public SharedPreferences vmPrefs;
    public CheckBox vmNameCheck;
    public CheckBox vmUuidCheck;
    public TextView usbDeviceText;
    public TextView cpuCoresText;
    public double vgaIndex = 0.0;
    public double soundDeviceIndex = 0.0;
    public double networkIndex = 0.0;
    public double machineIndex = 0.0;
    /**
     * A copy of the command taken before the closing quote of the X11 wrapper is appended. When
     * termuxX11Check is checked, this copy lacks that quote, while commandOutput shows the full
     * text.
     */
    public String command = "";
    /**
     * Memory per NUMA node in MB, as a whole-number string set by buildNumaArgs. For example 1000
     * MB over 3 nodes gives "333".
     */
    public String memoryPerNode = "";
    /**
     * Rebuilt from empty on each buildNumaArgs call and appended by updateCommandLine while
     * numaCheck is checked. It stays empty when memory is smaller than the core count.
     */
    public String numaArgs = "";
    /**
     * Loop counter and node total for buildNumaArgs. They are doubles, but node ids are printed
     * through a long cast so they read 0, 1, 2 rather than 0.0.
     */
    public double nodeCounter = 0.0;
    public double nodeCount = 0.0;
    public double accelIndex = 0.0;
    public String accelArgs = "";
    public String extraArgs;
    /**
     * When true, the builder leaves out the binary name, monitor, display and SPICE parts. The
     * audio, VNC, hda and cdrom arguments then go to their own fields instead of the command.
     * onPostCreate sets it to false.
     */
    public boolean previewMode;
    public String audioArgs;
    public String vncArgs;
    public double audioBackendIndex;
    public double usbControllerIndex;
    /**
     * True while buildNumaArgs is adjusting memory. It stays true in the uneven-split case, where
     * DelayedTask 1 is scheduled, and is cleared in every other outcome.
     */
    public boolean numaUpdating;
    public double monitorIndex;
    /**
     * Gates the USB controller notice and the OpenGL notice in updateCommandLine. It starts false,
     * so those dialogs stay hidden until it is set.
     */
    public boolean dialogsAllowed;
    public double virtioGpuOptionIndex;
    public double networkCardIndex;
    /**
     * Index into displayDrivers. updateCommandLine reads the entry's "b" value as the display type
     * and its "c" and "d" Booleans for the gl and show-cursor options.
     */
    public double displayStyleValue;
    /**
     * Applies the rules that tie settings to each other first, then rebuilds the command text from
     * scratch. The rebuild happens only when "livecreating" is empty in appPrefs or pendingRefresh
     * is set. Otherwise an existing command is replaced by the tap-to-refresh prompt until a
     * forced rebuild.
     */
    public final void updateCommandLine() {
        // The block size controls follow ctbSizeCheck each time this runs, so toggling the box
        // takes effect on the next rebuild.
        if (this.ctbSizeCheck.isChecked()) {
            this.tbSizeInput.setEnabled(true);
            this.tbSizeLabel.setEnabled(true);
            this.tbSizeInput.setAlpha(1.0f);
            this.tbSizeLabel.setAlpha(1.0f);
            this.tbSizeBar.setAlpha(1.0f);
        } else {
            this.tbSizeInput.setEnabled(false);
            this.tbSizeLabel.setEnabled(false);
            this.tbSizeInput.setAlpha(0.5f);
            this.tbSizeLabel.setAlpha(0.5f);
            this.tbSizeBar.setAlpha(0.5f);
        }
        // Outside aarch64, a USB storage path with no USB controller selected moves the controller
        // to index 1, selects it on the spinner and explains why. All of this happens only while
        // dialogsAllowed is true.
        if (!this.isAarch64 && this.dialogsAllowed && (ViewStyler.hasText(this.usbStoragePath) || ViewStyler.hasText(this.usbStoragePath)) && this.usbControllersValue == 0.0) {
            this.usbControllersValue = 1.0;
            this.usbControllersSpinner.setSelection(1);
            String title = getString(R.string.usbcontrollers);
            String message = getString(R.string.deviceneedusbcontroller);
            DialogUtils.showDialog(this, title, message, new DialogAction(2));
        }
        // The pflash option needs a BIOS file. Without one the box is disabled and its row dimmed,
        // but its checked state is kept.
        if (ViewStyler.hasText(this.biosFileText)) {
            this.pflashBiosCheck.setEnabled(true);
            this.biosLayout.setAlpha(1.0f);
        } else {
            this.pflashBiosCheck.setEnabled(false);
            this.biosLayout.setAlpha(0.5f);
        }
        // VirGL needs a display that supports OpenGL
        if (this.virglCheck.isChecked() && this.vgpuSwitch.isChecked()) {
            boolean shouldShowAlert = false;
            if (this.displayDrivers.size() > 0) {
                // Each displayDrivers entry holds a Boolean under "c". When VirGL is on with a
                // display whose "c" is false, the display moves to index 1, the second entry
                // added. OpenGL is then checked, and one notice covers both changes.
                HashMap driver = this.displayDrivers.get((int) this.displayStyleValue);
                if (!(Boolean) driver.get("c")) {
                    this.displayStyleValue = 1.0;
                    this.displayStyleSpinner.setSelection(1);
                    shouldShowAlert = true;
                }
            }
            if (!this.displayOpenGlCheck.isChecked()) {
                this.displayOpenGlCheck.setChecked(true);
                shouldShowAlert = true;
            }
            if (shouldShowAlert && this.dialogsAllowed) {
                String title = getString(R.string.display);
                String message = getString(R.string.opengl_is_enabled_because_virtio_gpu_is_using_it);
                DialogUtils.showDialog(this, title, message, null);
            }
        }
        // The rebuild runs when live creation is on (the "livecreating" key is empty) or when a
        // caller set pendingRefresh, as copyCommand does.
        if (this.appPrefs.getString("livecreating", "").isEmpty() || this.pendingRefresh) {
            try {
                // A new builder is made on each rebuild, so nothing from the previous command
                // remains. appendCommand writes into this builder.
                StringBuilder sb = new StringBuilder("");
                this.commandBuilder = sb;
                if (!this.previewMode) {
                    if (this.termuxX11Check.isChecked()) {
                        // The X11 wrapper opens a quote before the binary name. Its closing quote
                        // is appended only after command is captured, so the whole emulator
                        // command sits inside the quotes on screen.
                        this.appendCommand("termux-x11 :1 -xstartup \"");
                    }
                    this.appendCommand(this.isAarch64 ? "qemu-system-aarch64" : "qemu-system-x86_64");
                }
                // The order of these calls sets the argument order: machine and CPU, NUMA, drives,
                // graphics, GPU, audio, network, accelerator, boot, extra devices, monitor,
                // display, VNC, SPICE, name, UUID and custom arguments.
                buildMachineArgs();
                if (this.numaCheck.isChecked()) {
                    this.buildNumaArgs();
                    this.appendCommand(this.numaArgs);
                }
                buildDiskArgs();
                // Graphics on aarch64 is always " -device VGA". On x86, if any VGA memory field is
                // enabled, the -device form uses the vgaTypes entry's "c" value followed by the
                // size options. Otherwise the -vga shorthand uses its "b" value.
                if (this.graphicsSwitch.isChecked()) {
                    if (this.isAarch64) {
                        this.appendCommand(" -device VGA");
                    } else if (this.vgaRamInput.isEnabled() || this.vgaVramInput.isEnabled() || this.vgaVramBar64MbInput.isEnabled()) {
                        HashMap entry = (HashMap) this.vgaTypes.get((int) this.gpuValue);
                        this.appendCommand(" -device ");
                        this.appendCommand(entry.get("c").toString());
                        if (this.vgaRamCheck.isChecked() && this.vgaRamInput.isEnabled()) {
                            // An empty size is written as 1 rather than left out, so a checked box
                            // with an empty field gives ",ram_size_mb=1".
                            if (this.vgaRamInput.getText().toString().isEmpty()) {
                                this.appendCommand(",ram_size_mb=1");
                            } else {
                                this.appendCommand(",ram_size_mb=");
                                this.appendCommand(this.vgaRamInput.getText().toString());
                            }
                        }
                        if (this.vgaVramCheck.isChecked() && this.vgaVramInput.isEnabled()) {
                            // With VNC on, the VRAM size is written as vgamem_mb instead of
                            // vram_size_mb, again with 1 for an empty field.
                            if (!this.vncSwitch.isChecked()) {
                                if (this.vgaVramInput.getText().toString().isEmpty()) {
                                    this.appendCommand(",vram_size_mb=1");
                                } else {
                                    this.appendCommand(",vram_size_mb=");
                                    this.appendCommand(this.vgaVramInput.getText().toString());
                                }
                            } else {
                                if (this.vgaVramInput.getText().toString().isEmpty()) {
                                    this.appendCommand(",vgamem_mb=1");
                                } else {
                                    this.appendCommand(",vgamem_mb=");
                                    this.appendCommand(this.vgaVramInput.getText().toString());
                                }
                            }
                        }
                        if (this.vgaVramBar64Check.isChecked() && this.vgaVramBar64MbInput.isEnabled()) {
                            if (this.vgaVramBar64MbInput.getText().toString().isEmpty()) {
                                this.appendCommand(",vram64_size_mb=1");
                            } else {
                                this.appendCommand(",vram64_size_mb=");
                                this.appendCommand(this.vgaVramBar64MbInput.getText().toString());
                            }
                        }
                    } else {
                        HashMap entry = (HashMap) this.vgaTypes.get((int) this.gpuValue);
                        this.appendCommand(" -vga ");
                        this.appendCommand(entry.get("b").toString());
                    }
                } else if (!this.isAarch64) {
                    // With graphics off, x86 gets " -vga none" and aarch64 gets nothing.
                    this.appendCommand(" -vga none");
                }
                if (this.vgpuSwitch.isChecked()) {
                    // VirGL selects the gl variant of the VirtIO GPU device. The memory limit and
                    // resolution are appended to whichever device was chosen.
                    if (this.virglCheck.isChecked()) {
                        this.appendCommand(" -device virtio-gpu-gl-pci");
                    } else {
                        this.appendCommand(" -device virtio-gpu-pci");
                    }
                    if (this.virtioVramCheck.isChecked()) {
                        if (this.virtioVramInput.getText().toString().isEmpty()) {
                            // An empty host memory becomes 1M. Typed text is used with no unit
                            // added, so "256M" passes through as is, and a bare "256" has no unit.
                            this.appendCommand(",max_hostmem=1M");
                        } else {
                            this.appendCommand(",max_hostmem=" + this.virtioVramInput.getText().toString());
                        }
                    }
                    // Index 0 of resolutionOptions is the Default entry, so only a real choice
                    // adds its "b" value after a comma. Index 1 is the entry added with
                    // "xres=640,yres=480".
                    if (this.vgpuResValue > 0.0) {
                        HashMap optionEntry = this.resolutionOptions.get((int) this.vgpuResValue);
                        this.appendCommand("," + optionEntry.get("b").toString());
                    }
                }
                if (this.soundSwitch.isChecked()) {
                    // Outside preview the audio arguments are appended. In preview they are kept
                    // in audioArgs with their first character dropped.
                    if (!this.previewMode) {
                        HashMap deviceEntry = this.soundDevices.get((int) this.soundValue);
                        HashMap backendEntry = this.audioOptions.get((int) this.audioDevValue);
                        this.appendCommand(QemuArgs.buildAudioArgs(deviceEntry.get("b").toString(), backendEntry.get("b").toString(), this.recordAudioCheck.isChecked(), this.spiceSwitch.isChecked() && this.spiceAudioCheck.isChecked()));
                    } else {
                        HashMap deviceEntry = this.soundDevices.get((int) this.soundValue);
                        HashMap backendEntry = this.audioOptions.get((int) this.audioDevValue);
                        String args = QemuArgs.buildAudioArgs(deviceEntry.get("b").toString(), backendEntry.get("b").toString(), this.recordAudioCheck.isChecked(), this.spiceSwitch.isChecked() && this.spiceAudioCheck.isChecked());
                        this.audioArgs = args;
                        this.audioArgs = this.audioArgs.substring(1, this.audioArgs.length());
                    }
                }
                if (this.networkSwitch.isChecked()) {
                    HashMap typeEntry = this.networkTypes.get((int) this.networkTypeValue);
                    HashMap cardEntry = this.netCardOptions.get((int) this.netCardValue);
                    String networkType = typeEntry.get("b").toString();
                    String networkCard = cardEntry.get("b").toString();
                    // When the DNS box or the forwarding switch is off, the literal "-9999" is
                    // passed instead of the field's text.
                    String dns = this.dnsCheck.isChecked() ? this.dnsInput.getText().toString() : "-9999";
                    String guestPort = this.hostFwdSwitch.isChecked() ? this.guestPortInput.getText().toString() : "-9999";
                    // The host port and TAP name are passed whatever the switches say.
                    String hostPort = this.hostPortInput.getText().toString();
                    String networkOptions = this.tapInterfaceInput.getText().toString();
                    String result = QemuArgs.buildNetworkArgs(networkType, networkCard, dns, guestPort, hostPort, networkOptions);
                    this.appendCommand(result);
                    // Runs on every rebuild, so the DNS text colour follows each edit while the
                    // box is checked.
                    if (this.dnsCheck.isChecked()) {
                        if (FileNames.isValidAddress(this.dnsInput.getText().toString())) {
                            // An address that fails the check is shown in the
                            // other colour.
                            this.dnsInput.setTextColor(Color.WHITE);
                        } else {
                            this.dnsInput.setTextColor(-769226);
                        }
                    }
                    if (this.hostFwdSwitch.isChecked() && !this.hostPortInput.getText().toString().isEmpty() && !this.guestPortInput.getText().toString().isEmpty()) {
                        // The hint appears only when forwarding is on and both ports are filled.
                        this.portInfoLayout.setVisibility(View.VISIBLE);
                        TextView text = this.portInfoText;
                        String msg = getString(R.string.you_can_use_port)
                            + " "
                            + this.hostPortInput.getText().toString()
                            + " "
                            + getString(R.string.in_host_to_connect_to_port)
                            + " "
                            + this.guestPortInput.getText().toString()
                            + " "
                            + getString(R.string.in_guest);
                        text.setText(msg);
                    } else {
                        this.portInfoLayout.setVisibility(View.GONE);
                    }
                }
                // Acceleration index 0 adds nothing. Any other index appends the -accel argument
                // built by buildAccelArgs.
                if (this.accelValue > 0.0) {
                    this.buildAccelArgs();
                    this.appendCommand(this.accelArgs);
                    // tb-size applies only to indexes 1 and 2, the two tcg choices. An empty size
                    // gives ",tb-size=0", and split-wx is added only together with tb-size.
                    if (this.ctbSizeCheck.isChecked() && this.accelValue < 3.0) {
                        String tbArg = !this.tbSizeInput.getText().toString().isEmpty() ? ",tb-size=" + this.tbSizeInput.getText().toString() : ",tb-size=0";
                        this.appendCommand(tbArg);
                        if (this.splitWxCheck.isChecked()) {
                            this.appendCommand(",split-wx=on");
                        }
                    }
                }
                // buildBootArgs appends -boot, -rtc and the firmware, kernel and initrd arguments
                // in one call.
                buildBootArgs();
                if (this.balloonCheck.isChecked()) {
                    this.appendCommand(" -device virtio-balloon-pci");
                }
                if (this.virtioSerialCheck.isChecked()) {
                    this.appendCommand(" -device virtio-serial-pci");
                }
                if (this.vrngCheck.isChecked()) {
                    this.appendCommand(" -device virtio-rng-pci");
                }
                // intel-iommu is added only when the chipset index is exactly 1.
                if (this.iiommuCheck.isChecked() && this.chipsetValue == 1.0) {
                    this.appendCommand(" -device intel-iommu");
                }
                // Pass-through needs both a bus and a port. A controller index above 1 attaches
                // the device to a qemu-xhci bus, otherwise to usb-ehci. Bus "1" and port "3" end
                // in "hostbus=1,hostport=3".
                if (this.ptUsbCheck.isChecked() && !this.usbHostBusInput.getText().toString().isEmpty() && !this.usbHostPortInput.getText().toString().isEmpty()) {
                    if (this.usbControllersValue > 1.0) {
                        this.appendCommand(" -device qemu-xhci,id=ptusbp -device usb-host,bus=ptusbp.0,hostbus=");
                    } else {
                        this.appendCommand(" -device usb-ehci,id=ptusbp -device usb-host,bus=ptusbp.0,hostbus=");
                    }
                    String hostBus = this.usbHostBusInput.getText().toString();
                    String hostPort = this.usbHostPortInput.getText().toString();
                    this.appendCommand(hostBus + ",hostport=" + hostPort);
                }
                // Monitor index 0 is the Default entry, whose "b" value is empty, so it adds no
                // -monitor argument.
                if (!this.previewMode && this.monitorValue > 0.0) {
                    HashMap monEntry = this.monitorTypes.get((int) this.monitorValue);
                    this.appendCommand(" -monitor " + monEntry.get("b").toString());
                }
                if (!this.previewMode) {
                    // Skipped in preview. The "c" and "d" flags of the chosen driver gate gl=on
                    // and show-cursor=on, and show-cursor is written only for "gtk". An empty
                    // driver value adds no -display argument at all.
                    HashMap driverEntry = this.displayDrivers.get((int) this.displayStyleValue);
                    String displayType = driverEntry.get("b").toString();
                    boolean useGl = this.displayOpenGlCheck.isChecked() && (Boolean) this.displayDrivers.get((int) this.displayStyleValue).get("c");
                    boolean useShowCursor = this.displayMouseCheck.isChecked() && (Boolean) this.displayDrivers.get((int) this.displayStyleValue).get("d");
                    // For gtk with both flags true and both boxes checked, this gives " -display
                    // gtk,gl=on,show-cursor=on".
                    String displayArg = displayType.isEmpty() ? "" : " -display " + displayType + (useGl ? ",gl=on" : "") + (useShowCursor && displayType.equals("gtk") ? ",show-cursor=on" : "");
                    this.appendCommand(displayArg);
                }
                if (this.vncSwitch.isChecked()) {
                    if (!this.previewMode) {
                        String port = this.vncPortInput.getText().toString();
                        // The field holds a display number (port 5900 plus it). An empty field falls
                        // back to display 2, the address that its labels show.
                        String vncArg = !port.isEmpty() ? " -vnc :" + port : " -vnc :2";
                        this.appendCommand(vncArg);
                    } else {
                        String port = this.vncPortInput.getText().toString();
                        String vncArg = !port.isEmpty() ? " -vnc :" + port : " -vnc :2";
                        this.vncArgs = vncArg;
                        this.vncArgs = this.vncArgs.substring(1, this.vncArgs.length());
                    }
                }
                // SPICE uses port 5900 when the field is empty. Port 5930 gives " -spice
                // port=5930,disable-ticketing", followed by ",playbackcompression=on" when audio
                // streaming is checked.
                if (!this.previewMode && this.spiceSwitch.isChecked()) {
                    String spicePort = this.spicePortInput.getText().toString();
                    String spiceArg = spicePort.isEmpty() ? " -spice port=5900,disable-ticketing" : " -spice port=" + spicePort + ",disable-ticketing";
                    this.appendCommand(spiceArg);
                    if (this.spiceAudioCheck.isChecked()) {
                        this.appendCommand(",playbackcompression=on");
                    }
                }
                // The VM name is read from preferences, not from the header, and passed through
                // FileNames.quoteArgument. An empty stored name adds nothing even when the box is
                // checked.
                if (this.useVmNameCheck.isChecked() && !this.prefs.getString("name", "").isEmpty()) {
                    this.appendCommand(" -name " + FileNames.quoteArgument(this.prefs.getString("name", "")));
                }
                if (this.useUuidCheck.isChecked() && !this.prefs.getString("uuid", "").isEmpty()) {
                    this.appendCommand(" -uuid " + this.prefs.getString("uuid", ""));
                }
                // Custom arguments are appended last, after a single space, and shown on
                // extraArgsText. Without them the label shows "Tap to type".
                if (!this.customOptions.isEmpty()) {
                    this.appendCommand(" " + this.customOptions);
                    this.extraArgsText.setText(this.customOptions);
                } else {
                    this.extraArgsText.setText("Tap to type");
                }
                // Captured before the closing X11 quote is added. See the command field.
                this.command = this.commandBuilder.toString();
                if (!this.previewMode) {
                    if (this.termuxX11Check.isChecked()) {
                        this.appendCommand("\"");
                    }
                    // Only outside preview does the full text, including the closing quote, reach
                    // commandOutput.
                    this.commandOutput.setText(this.commandBuilder.toString());
                }
            } catch (Exception e) {
                // Any exception during the build, such as an index past a list or a non-number in
                // the core label, replaces the preview with an error message.
                this.commandOutput.setText(getString(R.string.something_went_wrong_causing_the_command_to_not_be_created));
            }
        } else if (this.commandOutput.getText().toString().contains("qemu")) {
            // With live creation off, an existing command is swapped for the tap-to-refresh
            // prompt. Text that has no "qemu" in it is left alone.
            this.commandOutput.setText(getString(R.string.tap_here_to_refresh));
        }
        // Cleared after every call, so a forced rebuild happens only once per request.
        this.pendingRefresh = false;
    }

    /**
     * Builds one NUMA node per core times thread and splits the memory evenly across the nodes.
     * With 1000 MB, 3 cores and 1 thread, each node gets 333 MB. Since 333 × 3 is 999, not 1000, a
     * DelayedTask is scheduled and a notice is shown.
     */
    public final void buildNumaArgs() {
        this.numaUpdating = true;
        // An empty memory field is set to "1" first, which also fires memoryInput's
        // FieldInputWatcher.
        if (ViewStyler.isEmpty(this.memoryInput)) {
            this.memoryInput.setText("1");
        }
        double memoryMb = Double.parseDouble(this.memoryInput.getText().toString());
        double cores = Double.parseDouble(this.coreText.getText().toString());
        // This check compares memory with the core count only, not cores times threads. With 2 MB
        // and 4 cores, no NUMA arguments are produced at all.
        if (memoryMb < cores) {
            this.numaArgs = "";
            this.numaUpdating = false;
            return;
        }
        this.numaArgs = "";
        this.nodeCounter = 0.0;
        // totalCores comes from coreText and the value named sockets from threadText, so nodeCount
        // is cores times threads. For example 2 cores and 2 threads give 4 nodes.
        double totalCores = Double.parseDouble(this.coreText.getText().toString());
        double sockets = Double.parseDouble(this.threadText.getText().toString());
        this.nodeCount = sockets * totalCores;
        double perNodeMem = Double.parseDouble(this.memoryInput.getText().toString()) / this.nodeCount;
        this.memoryPerNode = String.valueOf((long) perNodeMem);
        // Node i gets a RAM backend m<i> and cpus=i. With 333 MB per node, node 0 reads " -object
        // memory-backend-ram,size=333M,id=m0 -numa node,nodeid=0,memdev=m0,cpus=0".
        for (int i = 0; i < (int) this.nodeCount; i++) {
            String node = String.valueOf((long) this.nodeCounter);
            this.numaArgs = this.numaArgs + " -object memory-backend-ram,size=" + this.memoryPerNode + "M,id=m" + node;
            this.numaArgs = this.numaArgs + " -numa node,nodeid=" + node + ",memdev=m" + node + ",cpus=" + node;
            this.nodeCounter += 1.0;
        }
        // A share that truncates to 0 shows the zero-memory notice. With 3 MB and 2 cores × 2
        // threads, 0.75 becomes "0", and 0 × 4 is 0.
        if (Double.parseDouble(this.memoryPerNode) * this.nodeCount == 0.0) {
            String title = this.getString(R.string.numa);
            String message = this.getString(R.string.zero_memory_numa_error_content);
            DialogUtils.showDialog(this, title, message, new DialogAction(2));
            this.numaUpdating = false;
        } else if (Double.parseDouble(this.memoryInput.getText().toString()) != Double.parseDouble(this.memoryPerNode) * this.nodeCount) {
            // The memory size does not split evenly across the nodes
            DelayedTask task = new DelayedTask(this, 1);
            // DelayedTask 1 runs 250 ms later on the timer thread. numaUpdating stays true in this
            // case, since nothing here clears it.
            this.timer.schedule(task, 250L);
            String title = this.getString(R.string.numa);
            String message = this.getString(R.string.the_capacity_of_the_memory_has_been_changed_for_numa_to_work);
            DialogUtils.showDialog(this, title, message, new DialogAction(2));
        } else {
            this.numaUpdating = false;
        }
    }

    /**
     * Resolves a color from the "android" package by name. An unknown name gives id 0, and
     * getColor then throws Resources.NotFoundException. onPostCreate uses it for
     * system_neutral2_900 above API 30.
     */
    public final int getColorByName(String colorName) {
        int colorId = this.getResources().getIdentifier(colorName, "color", "android");
        return this.getColor(colorId);
    }

	/**
	 * Settings screen whose views are kept in public fields. None of the fields declared here has a
	 * value when the object is built. They stay null until bindViews assigns them, so anything
	 * that reads one before that call gets null. Because they are public, any class holding a
	 * reference to this activity can read or reassign them. That includes the listener objects built
	 * with this in bindViews.
	 */
	public LinearLayout header1;
	public ImageView threadsDownIcon;
	public Spinner spin_audio_dev;
	public LinearLayout linearStreamaudioviaSPICEServer;
	public LinearLayout row13;
	public LinearLayout content1;
	public TextView threadText;
	public ImageView floppyAIcon;
	public CheckBox checkbox_record_audio;
	public TextView hostname;
	public LinearLayout linearrestore1_2;
	public LinearLayout header2;
	public ImageView threadsUpIcon;
	public TextView floppyATitle;
	public ImageView title_help;
	public SwitchCompat checkbox_hostname;
	public TextView title15;
	public LinearLayout content2;
	public TextView title7;
	public LinearLayout vramRow;
	public EditText port_hostname;
	public TextView icon_cpu_header;
	public LinearLayout header3;
	public CheckBox radio3;
	public LinearLayout resetRow;
	public TextView space1;
	public TextView textview118;
	public LinearLayout content3;
	public CheckBox radio4;
	public TextView other_floppy_disk_path;
	public TextView spiceAddressCopy;
	public TextView textview141;
	public LinearLayout header4;
	public CheckBox checkbox_3dnow;
	public TextView other_floppy_disk_path_icon;
	public CheckBox checkbox_port_hostname;
	public CheckBox checkbox_opengl;
	public LinearLayout content4;
	public CheckBox checkbox_popcnt;
	public TextView title_acpi;
	public LinearLayout networkTypeRow;
	public LinearLayout linearhostnameaddr;
	public CheckBox checkbox_virtual;
	public LinearLayout header5;
	public CheckBox checkbox_hvrelaxed;
	public TextView title_acpi1;
	public LinearLayout linearhostname2;
	public LinearLayout linearwinboot1;
	public LinearLayout content5;
	public LinearLayout linearaccel;
	public LinearLayout scrollview5;
	public LinearLayout linearfilterRow;
	public LinearLayout linearasm2B;
	public LinearLayout header6;
	public Spinner accel;
	public ImageView imageview22B;
	public LinearLayout objambvga;
	public LinearLayout linearfilterRow2;
	public LinearLayout group18;
	public LinearLayout content6;
	public LinearLayout nvmeRow10;
	public TextView objmguestdpmi;
	public Spinner displayStyleSpinner;
	public CheckBox checkbox_nx;
	public LinearLayout header7;
	public LinearLayout nvmeRow13;
	public SwitchCompat checkbox_win3x_hostfwd;
	public CheckBox checkbox_display_resolution;
	public CheckBox checkbox_svm;
	public LinearLayout content7;
	public TextView textview_64mb;
	public TextView ramVgaRow;
	public Spinner mguest_dpni_code_page_spinner;
	public CheckBox checkbox_lin;
	public CheckBox checkbox_change_pauth_imp_def;
	public LinearLayout header8;
	public CheckBox checkbox_vram;
	public TextView textview155;
	public CheckBox recording_time;
	public LinearLayout select_root_path;
	public LinearLayout content8;
	public CheckBox checkbox_tcg_split_wx;
	public LinearLayout ramvga;
	public Spinner spin_numanode;
	public TextView x11TipsButton;
	public CheckBox checkbox_nonhvtitleos;
	public LinearLayout header9;
	public LinearLayout ramVgaRow2;
	public EditText spinner_reset_net;
	public ImageView spiceInfoIcon;
	public EditText edittext14;
	public LinearLayout content9;
	public LinearLayout row1;
	public ProgressBar ramVgaProgressBar;
	public CheckBox checkbox_reset_net;
	public ImageView linear_skincolor;
	public EditText edittext15;
	public LinearLayout header10;
	public LinearLayout incomptableSubRow;
	public LinearLayout row17;
	public LinearLayout row22;
	public ImageView termuxX11InfoIcon;
	public CheckBox checkbox_usb;
	public LinearLayout content10;
	public EditText numaValue;
	public LinearLayout textview110;
	public ImageView FPS_max;
	public LinearLayout header11;
	public CheckBox checkbox_numa;
	public LinearLayout row18;
	public LinearLayout textview113;
	public ImageView machine_Skin_save;
	public TextView checkbox_begin_intranet;
	public LinearLayout content11;
	public CheckBox radio5;
	public LinearLayout linearselecthostfwdac;
	public LinearLayout row10;
	public TextView copyCommandLink;
	public LinearLayout header12;
	public CheckBox checkbox_tcg_split_wx2;
	public TextView title23;
	public TextView linearmisc2;
	public LinearLayout linear155;
	public TextView vnc_status_and_share;
	public LinearLayout content12;
	public CheckBox checkbox_nvdimm;
	public SwitchCompat checkbox_dnsenable;
	public SwitchCompat checkbox_hostfwd;
	public LinearLayout bottomScroll4;
	public LinearLayout linearhost_system2;
	public AdView adView;
	public CheckBox checkbox_dualchannel;
	public TextView linear187;
	public LinearLayout info_vscroll;
	public ImageView bannerAdIcon;
	public ImageView diskInfoIcon;
	public TextView linear188;
	public LinearLayout middle3;
	public ImageView boardInfoIcon;
	public ImageView imageview_numa;
	public TextView textview_vram1;
	public TextView title_add_source;
	public TextView servercd;
	public LinearLayout linear_panelbutton;
	public ImageView toggleIcon1;
	public LinearLayout floppyRow;
	public CheckBox checkbox_vrambar64bitvga;
	public TextView row21;
	public LinearLayout pflash_container;
	public LinearLayout linear_analite;
	public LinearLayout machinePage;
	public LinearLayout row2;
	public TextView title14;
	public CheckBox textviewcheckbox;
	public LinearLayout navContentTwo;
	public LinearLayout processorPage;
	public LinearLayout inputRow;
	public TextView textview107;
	public ImageView linearobjmguestdpnimicoremouse;
	public Spinner bios_disk_select_bios;
	public ImageView homeIcon;
	public LinearLayout flagsPage;
	public TextView mouseRow;
	public CheckBox checkbox_memlock;

	/**
	 * Views and values that only the binding or the listener classes use.
	 */
	public TextView networkTab, cdChangeLabel, copyCommandButton, copyCommandLabel, vncPortAddressText,
			vncPortAddressCopy, fdaChangeLabel, fdbChangeLabel, graphicsCardTab, hdaChange, hdbChange,
			sharedTab, middle1, no_graphic_window, nvmeCacheLabel, portPreview, vncAddressCopy,
			removableTab, sharedChangeLabel, hardDisksTab, tabAFirst, tabASecond, tabAThird, tabBFirst,
			tabBSecond, tabBThird, tabCFirst, tabCFourth, tabCSecond, tabCThird, accelTab, memoryTab,
			machineTab, flagsTab, processorTab, spiceAddressText, biosStorageChangeText, usbStorageChange,
			vgaVramBar64MbLabel, virglLabel, virtioGpuTab, virtioVramMbLabel, vgaVramMbLabel;
	public ImageView displayInfoIcon, audioInfoIcon, saveIcon, coresUpIcon, settingsIcon, accelInfoIcon,
			usbPassthroughInfoIcon, coresDownIcon;
	public LinearLayout networkPage, spiceAudioRow, vncPortAddressRow, floppyARow, forceMouseRow,
			audioDevRow, recordAudioRow,
			graphicsCardPage, guestPortRow, hostPortRow, navContentOne, navRow, numaContainer,
			hardDisksPage, nvmeCacheSizeRow, intelPiixIdeRow, openGlDisplayRow, pageAFirst, pageASecond,
			pageAThird, pageBFirst, pageBSecond, pageBThird, pageCFirst, pageCFourth, pageCSecond,
			pageCThird, portForwardingPage, portPreviewRow, blurArea, row24, row25, row26,
			row_view_and_port_connect, clockRow, accelPage, memoryPage, tcgOptionsRow,
			dateRow, usbControllerRow, virtioGpuPage, virtioVramRow, virtualizationRow;
	public EditText vncPortInput;
	public ProgressBar vgaRamSizeBar, vgaVramSizeBar, vgaVramBar64SizeBar, virtioVramSizeBar, tbSizeBar,
			nvmeCacheSizeBar;
	public boolean ignoreTextChange = false, largeMemory = false;
	public String timeKey = "", timeLabel = "", dateKey = "",
			dateExtra = "", dateLabel = "";
	public final Intent tipsIntent = new Intent();

	// Binds the layout's views, opens the preferences and wires every listener.
	public final void bindViews() {
		// Each cast must match the view type in the cqemut layout, or a ClassCastException is
		// thrown here. rootLayout, for example, must be a FrameLayout.
		rootLayout = (FrameLayout) findViewById(R.id.linear1);
		scrollView = (ScrollView) findViewById(R.id.vscroll1);
		blurArea = (LinearLayout) findViewById(R.id.linearblurarea);
		LinearLayout linearnavigationbararea = (LinearLayout) findViewById(R.id.linearnavigationbararea);
		numaContainer = (LinearLayout) findViewById(R.id.linear3);
		// Each numbered section has a header and a content view. refreshSections shows or hides
		// contentN according to collapsedN, so header and content numbers must stay paired.
		header1 = (LinearLayout) findViewById(R.id.linear36);
		content1 = (LinearLayout) findViewById(R.id.linear21);
		header2 = (LinearLayout) findViewById(R.id.linear37);
		content2 = (LinearLayout) findViewById(R.id.linear22);
		header3 = (LinearLayout) findViewById(R.id.linear28);
		content3 = (LinearLayout) findViewById(R.id.linear23);
		header4 = (LinearLayout) findViewById(R.id.linear29);
		content4 = (LinearLayout) findViewById(R.id.linear24);
		header5 = (LinearLayout) findViewById(R.id.linear30);
		content5 = (LinearLayout) findViewById(R.id.linear25);
		header6 = (LinearLayout) findViewById(R.id.linear89);
		content6 = (LinearLayout) findViewById(R.id.linear88);
		header7 = (LinearLayout) findViewById(R.id.linear57);
		content7 = (LinearLayout) findViewById(R.id.linear56);
		header8 = (LinearLayout) findViewById(R.id.linear63);
		content8 = (LinearLayout) findViewById(R.id.linear62);
		header9 = (LinearLayout) findViewById(R.id.linear84);
		content9 = (LinearLayout) findViewById(R.id.linear83);
		header10 = (LinearLayout) findViewById(R.id.linear40);
		content10 = (LinearLayout) findViewById(R.id.linear39);
		header11 = (LinearLayout) findViewById(R.id.linear98);
		content11 = (LinearLayout) findViewById(R.id.linear99);
		header12 = (LinearLayout) findViewById(R.id.linear38);
		content12 = (LinearLayout) findViewById(R.id.linear26);
		// adView and bannerAdIcon are found here. onStart hides bannerAdIcon when "anbuione" is
		// set in appPrefs.
		adView = (AdView) findViewById(R.id.adview1);
		bannerAdIcon = (ImageView) findViewById(R.id.imageviewnbabadsbanner);
		LinearLayout group1 = (LinearLayout) findViewById(R.id.linear31);
		LinearLayout group2 = (LinearLayout) findViewById(R.id.linear27);
		TextView title1 = (TextView) findViewById(R.id.textview28);
		boardInfoIcon = (ImageView) findViewById(R.id.imageview69);
		toggleIcon1 = (ImageView) findViewById(R.id.imageview56);
		HorizontalScrollView hscroll1 = (HorizontalScrollView) findViewById(R.id.hscroll1);
		machinePage = (LinearLayout) findViewById(R.id.linear110);
		processorPage = (LinearLayout) findViewById(R.id.linear111);
		flagsPage = (LinearLayout) findViewById(R.id.linearflags);
		memoryPage = (LinearLayout) findViewById(R.id.linear150);
		accelPage = (LinearLayout) findViewById(R.id.linear119);
		LinearLayout linear124 = (LinearLayout) findViewById(R.id.linear124);
		machineTab = (TextView) findViewById(R.id.textview92);
		processorTab = (TextView) findViewById(R.id.textview93);
		flagsTab = (TextView) findViewById(R.id.textviewflags);
		memoryTab = (TextView) findViewById(R.id.textview94);
		accelTab = (TextView) findViewById(R.id.textview131);
		LinearLayout row3 = (LinearLayout) findViewById(R.id.linear77);
		usbControllerRow = (LinearLayout) findViewById(R.id.linearusbcontrollers);
		virtualizationRow = (LinearLayout) findViewById(R.id.linearvirtualization);
		LinearLayout linear100 = (LinearLayout) findViewById(R.id.linear100);
		LinearLayout useVmNameRow = (LinearLayout) findViewById(R.id.linearusevmname);
		LinearLayout useUuidRow = (LinearLayout) findViewById(R.id.linearuseuuid);
		ImageView imageview48 = (ImageView) findViewById(R.id.imageview48);
		TextView icons31 = (TextView) findViewById(R.id.textview63);
		LinearLayout row6 = (LinearLayout) findViewById(R.id.linear78);
		// The spinners found here get their adapters only later, in onPostCreate, so until then
		// they hold no items.
		chipsetSpinner = (Spinner) findViewById(R.id.spinner8);
		ImageView imageviewlinearusbcontrollers = (ImageView) findViewById(R.id.imageviewlinearusbcontrollers);
		TextView textviewlinearusbcontrollers = (TextView) findViewById(R.id.textviewlinearusbcontrollers);
		LinearLayout linearspinerlinearusbcontrollers = (LinearLayout) findViewById(R.id.linearspinerlinearusbcontrollers);
		usbControllersSpinner = (Spinner) findViewById(R.id.spinnerlinearusbcontrollers);
		ImageView virtualizationIcon = (ImageView) findViewById(R.id.imageviewvirtualization);
		TextView textviewvirtualization = (TextView) findViewById(R.id.textviewvirtualization);
		virtualizationCheck = (CheckBox) findViewById(R.id.checkboxvirtualization);
		ImageView imageview80 = (ImageView) findViewById(R.id.imageview80);
		TextView textview83 = (TextView) findViewById(R.id.textview83);
		LinearLayout audioRowV = (LinearLayout) findViewById(R.id.linear101);
		monitorSpinner = (Spinner) findViewById(R.id.spinner11);
		ImageView useVmNameIcon = (ImageView) findViewById(R.id.imageviewusevmname);
		TextView textviewusevmname = (TextView) findViewById(R.id.textviewusevmname);
		useVmNameCheck = (CheckBox) findViewById(R.id.checkboxusevmname);
		ImageView useUuidIcon = (ImageView) findViewById(R.id.imageviewuseuuid);
		TextView textviewuseuuid = (TextView) findViewById(R.id.textviewuseuuid);
		useUuidCheck = (CheckBox) findViewById(R.id.checkboxuseuuid);
		LinearLayout progressbg = (LinearLayout) findViewById(R.id.linear4);
		LinearLayout group6 = (LinearLayout) findViewById(R.id.linear5);
		// coreProgress takes R.id.progressbar1 and threadProgress takes R.id.progressbar2.
		coreProgress = (ProgressBar) findViewById(R.id.progressbar1);
		LinearLayout progressbg1 = (LinearLayout) findViewById(R.id.linear17);
		threadProgress = (ProgressBar) findViewById(R.id.progressbar2);
		ImageView vramImageView = (ImageView) findViewById(R.id.imageview1);
		TextView vramTitle = (TextView) findViewById(R.id.textview5);
		LinearLayout group7 = (LinearLayout) findViewById(R.id.linear35);
		cpuSpinner = (Spinner) findViewById(R.id.spinner1);
		ImageView ramImageView = (ImageView) findViewById(R.id.imageview2);
		TextView ramTitle = (TextView) findViewById(R.id.textview6);
		LinearLayout linear101 = (LinearLayout) findViewById(R.id.linear16);
		coresDownIcon = (ImageView) findViewById(R.id.imageview13);
		coreText = (TextView) findViewById(R.id.textview16);
		coresUpIcon = (ImageView) findViewById(R.id.imageview14);
		ImageView ramSpinnerIcon = (ImageView) findViewById(R.id.imageview15);
		TextView title_check = (TextView) findViewById(R.id.textview26);
		threadRow = (LinearLayout) findViewById(R.id.linear18);
		threadsDownIcon = (ImageView) findViewById(R.id.imageview16);
		threadText = (TextView) findViewById(R.id.textview27);
		threadsUpIcon = (ImageView) findViewById(R.id.imageview17);
		LinearLayout linearsse = (LinearLayout) findViewById(R.id.linearsse);
		cpuFlagsGroup = (LinearLayout) findViewById(R.id.linear82);
		LinearLayout linearavxold = (LinearLayout) findViewById(R.id.linearavxold);
		LinearLayout linear3dnow = (LinearLayout) findViewById(R.id.linear3dnow);
		LinearLayout linear11 = (LinearLayout) findViewById(R.id.linearpopcnt);
		LinearLayout linearhvrelaxed = (LinearLayout) findViewById(R.id.linearhvrelaxed);
		ImageView imageviewsse = (ImageView) findViewById(R.id.imageviewsse);
		TextView textviewsse = (TextView) findViewById(R.id.textviewsse);
		sseCheck = (CheckBox) findViewById(R.id.checkboxsse);
		ImageView imageview11 = (ImageView) findViewById(R.id.imageview50);
		TextView textview70 = (TextView) findViewById(R.id.textview70);
		avxCheck = (CheckBox) findViewById(R.id.checkbox9);
		ImageView imageview14 = (ImageView) findViewById(R.id.imageviewavxold);
		TextView textviewavxold = (TextView) findViewById(R.id.textviewavxold);
		moreAvxCheck = (CheckBox) findViewById(R.id.checkboxavxold);
		ImageView imageview3dnow = (ImageView) findViewById(R.id.imageview3dnow);
		TextView textview3dnow = (TextView) findViewById(R.id.textview3dnow);
		checkbox_3dnow = (CheckBox) findViewById(R.id.checkbox3dnow);
		ImageView imageviewpopcnt = (ImageView) findViewById(R.id.imageviewpopcnt);
		TextView textviewpopcnt = (TextView) findViewById(R.id.textviewpopcnt);
		popcntCheck = (CheckBox) findViewById(R.id.checkboxpopcnt);
		ImageView imageviewhvrelaxed = (ImageView) findViewById(R.id.imageviewhvrelaxed);
		TextView textviewhvrelaxed = (TextView) findViewById(R.id.textviewhvrelaxed);
		hvRelaxedCheck = (CheckBox) findViewById(R.id.checkboxhvrelaxed);
		LinearLayout group3 = (LinearLayout) findViewById(R.id.linear14);
		tcgOptionsRow = (LinearLayout) findViewById(R.id.lineartcgoptions);
		ImageView imageview_tcgoptions = (ImageView) findViewById(R.id.imageview11);
		TextView textview_tcgoptions = (TextView) findViewById(R.id.textview15);
		LinearLayout linear176 = (LinearLayout) findViewById(R.id.linear97);
		accelSpinner = (Spinner) findViewById(R.id.spinner10);
		tbSizeBarRow = (LinearLayout) findViewById(R.id.linear76);
		tbSizeBar = (ProgressBar) findViewById(R.id.progressbar4);
		LinearLayout lineartcgsplitwx = (LinearLayout) findViewById(R.id.lineartcgsplitwx);
		ImageView imageview47 = (ImageView) findViewById(R.id.imageview47);
		TextView textview_tcg_split_wx = (TextView) findViewById(R.id.textview61);
		tbSizeInput = (EditText) findViewById(R.id.edittext6);
		tbSizeLabel = (TextView) findViewById(R.id.textview62);
		ctbSizeCheck = (CheckBox) findViewById(R.id.checkbox8);
		ImageView imageviewtcgsplitwx = (ImageView) findViewById(R.id.imageviewtcgsplitwx);
		TextView textviewtcgsplitwx = (TextView) findViewById(R.id.textviewtcgsplitwx);
		splitWxCheck = (CheckBox) findViewById(R.id.checkboxtcgsplitwx);
		LinearLayout group11 = (LinearLayout) findViewById(R.id.linear6);
		memoryBar = (ProgressBar) findViewById(R.id.progressbar3);
		LinearLayout linear152 = (LinearLayout) findViewById(R.id.linear152);
		LinearLayout threeDNowRow = (LinearLayout) findViewById(R.id.linear70);
		LinearLayout linearnuma = (LinearLayout) findViewById(R.id.linearnuma);
		numaNoticeRow = (LinearLayout) findViewById(R.id.linear157);
		numaNotice = (LinearLayout) findViewById(R.id.linear106);
		ImageView incomptableIcon  = (ImageView) findViewById(R.id.imageview3);
		TextView incomptable = (TextView) findViewById(R.id.textview7);
		// memoryInput receives FieldInputWatcher 14, the highest watcher number used in this method.
		memoryInput = (EditText) findViewById(R.id.edittext1);
		TextView numaTitle = (TextView) findViewById(R.id.textview17);
		ImageView imageview104 = (ImageView) findViewById(R.id.imageview104);
		TextView textview133 = (TextView) findViewById(R.id.textview133);
		memOverCheck = (CheckBox) findViewById(R.id.checkbox21);
		ImageView imageview43 = (ImageView) findViewById(R.id.imageview43);
		TextView textview60 = (TextView) findViewById(R.id.textview57);
		balloonCheck = (CheckBox) findViewById(R.id.checkbox6);
		ImageView imageviewnuma = (ImageView) findViewById(R.id.imageviewnuma);
		TextView textviewnuma = (TextView) findViewById(R.id.textviewnuma);
		// numaCheck (R.id.checkboxnuma) and memOverCheck (R.id.checkbox21) get CheckChangeListener
		// 14 and 12.
		numaCheck = (CheckBox) findViewById(R.id.checkboxnuma);
		ImageView imageview109 = (ImageView) findViewById(R.id.imageview109);
		TextView textview139 = (TextView) findViewById(R.id.textview139);
		nvdimmCheck = (CheckBox) findViewById(R.id.checkboxnvdimm);
		ImageView imageview84 = (ImageView) findViewById(R.id.imageview84);
		TextView textview90 = (TextView) findViewById(R.id.textview90);
		dualChannelCheck = (CheckBox) findViewById(R.id.checkbox14);
		TextView title_dimm = (TextView) findViewById(R.id.textview29);
		diskInfoIcon = (ImageView) findViewById(R.id.imageview86);
		toggleIcon2 = (ImageView) findViewById(R.id.imageview57);
		HorizontalScrollView hscroll3 = (HorizontalScrollView) findViewById(R.id.hscroll3);
		hardDisksPage = (LinearLayout) findViewById(R.id.linear112);
		removablePage = (LinearLayout) findViewById(R.id.linear113);
		sharedPage = (LinearLayout) findViewById(R.id.linear120);
		LinearLayout linear125 = (LinearLayout) findViewById(R.id.linear125);
		hardDisksTab = (TextView) findViewById(R.id.textview95);
		removableTab = (TextView) findViewById(R.id.textview96);
		sharedTab = (TextView) findViewById(R.id.textview97);
		LinearLayout group12 = (LinearLayout) findViewById(R.id.linear7);
		LinearLayout group13 = (LinearLayout) findViewById(R.id.linear46);
		LinearLayout linear154 = (LinearLayout) findViewById(R.id.linear154);
		nvmeCacheSizeRow = (LinearLayout) findViewById(R.id.linearnvmecachesize);
		nvmeCacheSizeBar = (ProgressBar) findViewById(R.id.progressbarnvmecachesize);
		intelPiixIdeRow = (LinearLayout) findViewById(R.id.linearintelpiixide);
		LinearLayout row12 = (LinearLayout) findViewById(R.id.linear71);
		LinearLayout linear36 = (LinearLayout) findViewById(R.id.linear73);
		ImageView diskImageView = (ImageView) findViewById(R.id.imageview4);
		TextView diskTitle = (TextView) findViewById(R.id.textview8);
		// hdaPath gets a long-press listener and a click listener below, hdaChange only a click
		// listener.
		hdaPath = (TextView) findViewById(R.id.textview18);
		hdaChange = (TextView) findViewById(R.id.textview19);
		ImageView imageview21 = (ImageView) findViewById(R.id.imageview31);
		TextView title_disk = (TextView) findViewById(R.id.textview41);
		hdbPath = (TextView) findViewById(R.id.textview42);
		hdbChange = (TextView) findViewById(R.id.textview43);
		ImageView imageview106 = (ImageView) findViewById(R.id.imageview106);
		TextView textview135 = (TextView) findViewById(R.id.textview135);
		LinearLayout linear37 = (LinearLayout) findViewById(R.id.linear155);
		diskTypeSpinner = (Spinner) findViewById(R.id.spinnerstoragetype);
		ImageView imageview107 = (ImageView) findViewById(R.id.imageview107);
		nvmeSizeLabel = (TextView) findViewById(R.id.textview136);
		nvmeCacheSizeField = (EditText) findViewById(R.id.edittextnvmecachesize);
		nvmeCacheLabel = (TextView) findViewById(R.id.textview137);
		nvmeCacheCheck = (CheckBox) findViewById(R.id.checkboxnvmecachesize);
		ImageView intelPiixIdeIcon = (ImageView) findViewById(R.id.imageviewintelpiixide);
		TextView intelPiixIdeLabel = (TextView) findViewById(R.id.textviewintelpiixide);
		intelPiixIdeCheck = (CheckBox) findViewById(R.id.checkboxintelpiixide);
		ImageView imageview44 = (ImageView) findViewById(R.id.imageview44);
		TextView bootpath = (TextView) findViewById(R.id.textview58);
		LinearLayout group14 = (LinearLayout) findViewById(R.id.linear72);
		diskCacheSpinner = (Spinner) findViewById(R.id.spinner6);
		ImageView imageview45 = (ImageView) findViewById(R.id.imageview45);
		TextView textview59C = (TextView) findViewById(R.id.textview59);
		LinearLayout group15 = (LinearLayout) findViewById(R.id.linear74);
		diskAioSpinner = (Spinner) findViewById(R.id.spinner7);
		usbStorageRow = (LinearLayout) findViewById(R.id.linearusbstorage);
		LinearLayout linearg = (LinearLayout) findViewById(R.id.linear8);
		floppyARow = (LinearLayout) findViewById(R.id.linear9);
		floppyBRow = (LinearLayout) findViewById(R.id.linearfloppydriveb);
		ImageView imageviewusbstorage = (ImageView) findViewById(R.id.imageviewusbstorage);
		TextView textviewusbstoragetitle = (TextView) findViewById(R.id.textviewusbstoragetitle);
		usbStoragePath = (TextView) findViewById(R.id.textviewusbstoragepath);
		usbStorageChange = (TextView) findViewById(R.id.textviewusbstoragebutton);
		ImageView imageview15B = (ImageView) findViewById(R.id.imageview5);
		TextView title6 = (TextView) findViewById(R.id.textview9);
		cdPath = (TextView) findViewById(R.id.textview20);
		cdChangeLabel = (TextView) findViewById(R.id.textview21);
		// The first floppy drive's icon; on aarch64 that drive is USB storage (onPostCreate).
		floppyAIcon = (ImageView) findViewById(R.id.imageview6);
		floppyATitle = (TextView) findViewById(R.id.textview10);
		fdaPath = (TextView) findViewById(R.id.textview22);
		fdaChangeLabel = (TextView) findViewById(R.id.textview23);
		ImageView imageviewfloppydriveb = (ImageView) findViewById(R.id.imageviewfloppydriveb);
		floppyBTitle = (TextView) findViewById(R.id.textviewfloppydrivebtitle);
		fdbPath = (TextView) findViewById(R.id.textviewfloppydrivebpath);
		fdbChangeLabel = (TextView) findViewById(R.id.textviewfloppydrivebbutton);
		LinearLayout group16 = (LinearLayout) findViewById(R.id.linear10);
		ImageView popcnticon = (ImageView) findViewById(R.id.imageview7);
		TextView popcnttitle = (TextView) findViewById(R.id.textview11);
		sharedPath = (TextView) findViewById(R.id.textview24);
		sharedChangeLabel = (TextView) findViewById(R.id.textview25);
		TextView title_check1 = (TextView) findViewById(R.id.textview30);
		graphicsInfoIcon = (ImageView) findViewById(R.id.imageview76);
		toggleIcon3 = (ImageView) findViewById(R.id.imageview58);
		HorizontalScrollView hscroll4 = (HorizontalScrollView) findViewById(R.id.hscroll4);
		graphicsCardPage = (LinearLayout) findViewById(R.id.linear114);
		virtioGpuPage = (LinearLayout) findViewById(R.id.linear121);
		LinearLayout linear126 = (LinearLayout) findViewById(R.id.linear126);
		graphicsCardTab = (TextView) findViewById(R.id.textview99);
		virtioGpuTab = (TextView) findViewById(R.id.textview100);
		LinearLayout linear156 = (LinearLayout) findViewById(R.id.linear156);
		vgaRamGroup = (LinearLayout) findViewById(R.id.linear11);
		ramVgaRow2 = (LinearLayout) findViewById(R.id.linearramvga);
		vgaRamSizeBar = (ProgressBar) findViewById(R.id.progressbarramvga);
		vgaVramGroup = (LinearLayout) findViewById(R.id.linear96);
		vgaVramSizeBar = (ProgressBar) findViewById(R.id.progressbar5);
		row18 = (LinearLayout) findViewById(R.id.linearvrambar64bitvga);
		vgaVramBar64SizeBar = (ProgressBar) findViewById(R.id.progressbarvrambar64bitvga);
		virtioVramMbLabel = (TextView) findViewById(R.id.textview138);
		graphicsSwitch = (SwitchCompat) findViewById(R.id.switch1);
		ImageView checkbox_mux = (ImageView) findViewById(R.id.imageview8);
		TextView spinner_mux_guest = (TextView) findViewById(R.id.textview12);
		LinearLayout linear178 = (LinearLayout) findViewById(R.id.linear34);
		gpuSpinner = (Spinner) findViewById(R.id.spinner2);
		ImageView imageviewramvga = (ImageView) findViewById(R.id.imageviewramvga);
		TextView textviewramvga = (TextView) findViewById(R.id.textviewramvga);
		vgaRamInput = (EditText) findViewById(R.id.edittextramvga);
		ramVgaMbLabel = (TextView) findViewById(R.id.textviewramvgamb);
		// ToggleCheckListener 3 goes to vgaRamCheck and 6 to vgaVramBar64Check below.
		vgaRamCheck = (CheckBox) findViewById(R.id.checkboxramvga);
		ImageView imageview75 = (ImageView) findViewById(R.id.imageview75);
		TextView textview80 = (TextView) findViewById(R.id.textview80);
		// The size fields take FieldInputWatcher 1 to 4 (VGA RAM, VRAM, 64-bit VRAM BAR, VirtIO
		// GPU memory).
		vgaVramInput = (EditText) findViewById(R.id.edittext7);
		vgaVramMbLabel = (TextView) findViewById(R.id.textview81);
		vgaVramCheck = (CheckBox) findViewById(R.id.checkbox13);
		ImageView imageviewvrambar64bitvga = (ImageView) findViewById(R.id.imageviewvrambar64bitvga);
		TextView textviewvrambar64bitvga = (TextView) findViewById(R.id.textviewvrambar64bitvga);
		vgaVramBar64MbInput = (EditText) findViewById(R.id.edittextvrambar64bitvga);
		vgaVramBar64MbLabel = (TextView) findViewById(R.id.textviewvrambar64bitvgamb);
		vgaVramBar64Check = (CheckBox) findViewById(R.id.checkboxvrambar64bitvga);
		LinearLayout scrollview_dnsamb = (LinearLayout) findViewById(R.id.linear68);
		vgaOptionsRow = (LinearLayout) findViewById(R.id.linearGPUResolution);
		virtioVramRow = (LinearLayout) findViewById(R.id.linear148);
		virtioVramSizeBar = (ProgressBar) findViewById(R.id.progressbar6);
		virtioVramGroup = (LinearLayout) findViewById(R.id.linear147);
		virglLabel = (TextView) findViewById(R.id.textview55);
		vgpuSwitch = (SwitchCompat) findViewById(R.id.switch9);
		ImageView imageviewGPUResolution = (ImageView) findViewById(R.id.imageviewGPUResolution);
		TextView textviewGPUResolution = (TextView) findViewById(R.id.textviewGPUResolution);
		LinearLayout linearRoundGPUResolution = (LinearLayout) findViewById(R.id.linearRoundGPUResolution);
		vgpuResSpinner = (Spinner) findViewById(R.id.spinnerGPUResolution);
		ImageView imageview101 = (ImageView) findViewById(R.id.imageview101);
		TextView textview126 = (TextView) findViewById(R.id.textview126);
		virtioVramInput = (EditText) findViewById(R.id.edittext10);
		TextView textview127 = (TextView) findViewById(R.id.textview127);
		virtioVramCheck = (CheckBox) findViewById(R.id.checkbox18);
		ImageView imageview100 = (ImageView) findViewById(R.id.imageview100);
		TextView textview125 = (TextView) findViewById(R.id.textview125);
		virglCheck = (CheckBox) findViewById(R.id.checkbox17);
		TextView textview_audio = (TextView) findViewById(R.id.textview31);
		audioInfoIcon = (ImageView) findViewById(R.id.imageviewaudioinfo);
		toggleIcon4 = (ImageView) findViewById(R.id.imageview59);
		audioGroup = (LinearLayout) findViewById(R.id.linear160);
		soundCardRow = (LinearLayout) findViewById(R.id.linear12);
		audioDevRow = (LinearLayout) findViewById(R.id.linearaudiodev);
		recordAudioRow = (LinearLayout) findViewById(R.id.linearrecordaudio);
		middle1 = (TextView) findViewById(R.id.textview147);
		// soundSwitch is the sound switch (R.id.switch2); hmatCheck (R.id.checkboxhmat) further down
		// is a CheckBox. They get ToggleCheckListener 10 and 22.
		soundSwitch = (SwitchCompat) findViewById(R.id.switch2);
		ImageView title_smp = (ImageView) findViewById(R.id.imageview9);
		TextView textview_smp = (TextView) findViewById(R.id.textview13);
		LinearLayout linear37B = (LinearLayout) findViewById(R.id.linear33);
		soundSpinner = (Spinner) findViewById(R.id.spinner3);
		ImageView imageviewaudiodev = (ImageView) findViewById(R.id.imageviewaudiodev);
		TextView textviewaudiodev = (TextView) findViewById(R.id.textviewaudiodev);
		LinearLayout linearspineraudiodev = (LinearLayout) findViewById(R.id.linearspineraudiodev);
		audioDevSpinner = (Spinner) findViewById(R.id.spinneraudiodev);
		ImageView imageviewrecordaudio = (ImageView) findViewById(R.id.imageviewrecordaudio);
		TextView textviewrecordaudio = (TextView) findViewById(R.id.textviewrecordaudio);
		recordAudioCheck = (CheckBox) findViewById(R.id.checkboxrecordaudio);
		TextView title10 = (TextView) findViewById(R.id.textview32);
		toggleIcon5 = (ImageView) findViewById(R.id.imageview60);
		HorizontalScrollView hscroll5 = (HorizontalScrollView) findViewById(R.id.hscroll5);
		networkPage = (LinearLayout) findViewById(R.id.linear130);
		portForwardingPage = (LinearLayout) findViewById(R.id.linear131);
		LinearLayout linear129 = (LinearLayout) findViewById(R.id.linear129);
		networkTab = (TextView) findViewById(R.id.textview107);
		portForwardingTab = (TextView) findViewById(R.id.textview108);
		LinearLayout linear161 = (LinearLayout) findViewById(R.id.linear161);
		networkTypeRow = (LinearLayout) findViewById(R.id.linearNetworkType);
		tapInterfaceRow = (LinearLayout) findViewById(R.id.lineartapInterfaceName);
		netCardRow = (LinearLayout) findViewById(R.id.linear13);
		dnsRow = (LinearLayout) findViewById(R.id.linear47);
		objmguestdpmi = (TextView) findViewById(R.id.textview148);
		networkSwitch = (SwitchCompat) findViewById(R.id.switch3);
		ImageView imageviewNetworkType = (ImageView) findViewById(R.id.imageviewNetworkType);
		TextView textviewNetworkType = (TextView) findViewById(R.id.textviewNetworkType);
		LinearLayout linearNetworkTypeSpinerContainer = (LinearLayout) findViewById(R.id.linearNetworkTypeSpinerContainer);
		networkTypeSpinner = (Spinner) findViewById(R.id.spinnerNetworkType);
		ImageView imageviewtapInterfaceName = (ImageView) findViewById(R.id.imageviewtapInterfaceName);
		TextView textviewtapInterfaceName = (TextView) findViewById(R.id.textviewtapInterfaceName);
		tapInterfaceInput = (EditText) findViewById(R.id.edittexttapInterfaceName);
		ImageView title_select_numanode = (ImageView) findViewById(R.id.imageview10);
		TextView linear_select_numanode = (TextView) findViewById(R.id.textview14);
		LinearLayout scrollview_numanode = (LinearLayout) findViewById(R.id.linear32);
		netCardSpinner = (Spinner) findViewById(R.id.spinner4);
		ImageView imageview_reset_net = (ImageView) findViewById(R.id.imageview32);
		TextView textview_reset_net = (TextView) findViewById(R.id.textview44);
		// The DNS address field, paired with its CheckBox dnsCheck.
		dnsInput = (EditText) findViewById(R.id.edittext3);
		dnsCheck = (CheckBox) findViewById(R.id.checkbox3);
		portForwardingRow = (LinearLayout) findViewById(R.id.linear132);
		guestPortRow = (LinearLayout) findViewById(R.id.linear133);
		hostPortRow = (LinearLayout) findViewById(R.id.linear135);
		portInfoLayout = (LinearLayout) findViewById(R.id.linear137);
		portPreviewRow = (LinearLayout) findViewById(R.id.linear139);
		portInfoText = (TextView) findViewById(R.id.textview109);
		hostFwdSwitch = (SwitchCompat) findViewById(R.id.switch10);
		ImageView imageview91 = (ImageView) findViewById(R.id.imageview91);
		TextView imageviewhostfwdscannable2 = (TextView) findViewById(R.id.textview110);
		guestPortInput = (EditText) findViewById(R.id.edittext8);
		ImageView imageview93 = (ImageView) findViewById(R.id.imageview93);
		TextView textview111 = (TextView) findViewById(R.id.textview111);
		hostPortInput = (EditText) findViewById(R.id.edittext9);
		ImageView imageview95 = (ImageView) findViewById(R.id.imageview95);
		TextView textview112 = (TextView) findViewById(R.id.textview112);
		LinearLayout linear138 = (LinearLayout) findViewById(R.id.linear138);
		portPreview = (TextView) findViewById(R.id.textview113);
		copyCommandButton = (TextView) findViewById(R.id.textview114);
		ImageView imageview96 = (ImageView) findViewById(R.id.imageview96);
		copyCommandLabel = (TextView) findViewById(R.id.textview115);
		TextView textview75 = (TextView) findViewById(R.id.textview75);
		toggleIcon6 = (ImageView) findViewById(R.id.imageview61);
		LinearLayout linearobjmguestdpnimicoremouse2 = (LinearLayout) findViewById(R.id.linear91);
		LinearLayout linearkeyboard = (LinearLayout) findViewById(R.id.linearkeyboard);
		ImageView imageview55 = (ImageView) findViewById(R.id.imageview55);
		TextView textview76 = (TextView) findViewById(R.id.textview76);
		LinearLayout linearmisc = (LinearLayout) findViewById(R.id.linear92);
		mouseSpinner = (Spinner) findViewById(R.id.spinner9);
		ImageView imageviewkeyboard = (ImageView) findViewById(R.id.imageviewkeyboard);
		TextView textviewkeyboard = (TextView) findViewById(R.id.textviewkeyboard);
		LinearLayout linearspinerkeyboardcontainer = (LinearLayout) findViewById(R.id.linearspinerkeyboardcontainer);
		keyboardSpinner = (Spinner) findViewById(R.id.spinnerkeyboard);
		TextView textview115 = (TextView) findViewById(R.id.textview45);
		displayInfoIcon = (ImageView) findViewById(R.id.imageview73);
		toggleIcon7 = (ImageView) findViewById(R.id.imageview62);
		HorizontalScrollView hscroll6 = (HorizontalScrollView) findViewById(R.id.hscroll6);
		pageAFirst = (LinearLayout) findViewById(R.id.linear141);
		pageASecond = (LinearLayout) findViewById(R.id.linear142);
		pageAThird = (LinearLayout) findViewById(R.id.linear143);
		LinearLayout linear140 = (LinearLayout) findViewById(R.id.linear140);
		tabAThird = (TextView) findViewById(R.id.textview118);
		tabAFirst = (TextView) findViewById(R.id.textview116);
		tabASecond = (TextView) findViewById(R.id.textview117);
		LinearLayout linear144 = (LinearLayout) findViewById(R.id.linear144);
		row_view_and_port_connect = (LinearLayout) findViewById(R.id.linear60);
		row24 = (LinearLayout) findViewById(R.id.linear59);
		no_graphic_window = (TextView) findViewById(R.id.textview119);
		vncSwitch = (SwitchCompat) findViewById(R.id.switch4);
		ImageView imageview36 = (ImageView) findViewById(R.id.imageview36);
		TextView skincolor_remember_size = (TextView) findViewById(R.id.textview47);
		vncPortInput = (EditText) findViewById(R.id.edittext4);
		LinearLayout linear162 = (LinearLayout) findViewById(R.id.linear162);
		LinearLayout group_content_lytmin = (LinearLayout) findViewById(R.id.linear61);
		vncPortAddressRow = (LinearLayout) findViewById(R.id.linearvncaddrrestwo);
		ImageView imageview35 = (ImageView) findViewById(R.id.imageview35);
		TextView scannable = (TextView) findViewById(R.id.textview46);
		vncAddressText = (TextView) findViewById(R.id.textview48);
		vncAddressCopy = (TextView) findViewById(R.id.textview49);
		TextView textvieworvncaddrrestwo = (TextView) findViewById(R.id.textvieworvncaddrrestwo);
		LinearLayout linearcontentvncaddrrestwo = (LinearLayout) findViewById(R.id.linearcontentvncaddrrestwo);
		vncPortAddressText = (TextView) findViewById(R.id.textviewresultvncaddrrestwo);
		vncPortAddressCopy = (TextView) findViewById(R.id.textviewcopyvncaddrrestwo);
		LinearLayout linear145 = (LinearLayout) findViewById(R.id.linear145);
		row25 = (LinearLayout) findViewById(R.id.linear65);
		row26 = (LinearLayout) findViewById(R.id.linear66);
		spiceAudioRow = (LinearLayout) findViewById(R.id.linearStreamaudioviaSPICEServer);
		hostname = (TextView) findViewById(R.id.textview120);
		spiceSwitch = (SwitchCompat) findViewById(R.id.switch5);
		ImageView imageview38 = (ImageView) findViewById(R.id.imageview38);
		TextView textview121 = (TextView) findViewById(R.id.textview51);
		spicePortInput = (EditText) findViewById(R.id.edittext5);
		ImageView imageview39 = (ImageView) findViewById(R.id.imageview39);
		TextView textview122 = (TextView) findViewById(R.id.textview52);
		LinearLayout group_port_hostname = (LinearLayout) findViewById(R.id.linear67);
		spiceAddressText = (TextView) findViewById(R.id.textview53);
		spiceAddressCopy = (TextView) findViewById(R.id.textview54);
		ImageView imageview114 = (ImageView) findViewById(R.id.imageview114);
		TextView textviewStreamaudioviaSPICEServer = (TextView) findViewById(R.id.textviewStreamaudioviaSPICEServer);
		spiceAudioCheck = (CheckBox) findViewById(R.id.checkboxStreamaudioviaSPICEServer);
		LinearLayout display = (LinearLayout) findViewById(R.id.linearDisplay);
		openGlDisplayRow = (LinearLayout) findViewById(R.id.linearOpenGLDisplay);
		forceMouseRow = (LinearLayout) findViewById(R.id.linearForceShowMouseDisplay);
		LinearLayout linear163 = (LinearLayout) findViewById(R.id.linear163);
		LinearLayout linearTermuxX11 = (LinearLayout) findViewById(R.id.linearTermuxX11);
		linearfilterRow = (LinearLayout) findViewById(R.id.linear86);
		linearfilterRow2 = (LinearLayout) findViewById(R.id.linear87);
		ImageView imageviewDisplay = (ImageView) findViewById(R.id.imageviewDisplay);
		TextView textviewDisplay = (TextView) findViewById(R.id.textviewDisplay);
		LinearLayout linearSpinnerDisplayContainer = (LinearLayout) findViewById(R.id.linearSpinnerDisplayContainer);
		displayStyleSpinner = (Spinner) findViewById(R.id.spinnerDisplay);
		ImageView imageviewOpenGLDisplay = (ImageView) findViewById(R.id.imageviewOpenGLDisplay);
		TextView textviewOpenGLDisplay = (TextView) findViewById(R.id.textviewOpenGLDisplay);
		displayOpenGlCheck = (CheckBox) findViewById(R.id.checkboxOpenGLDisplay);
		ImageView imageviewForceShowMouseDisplay = (ImageView) findViewById(R.id.imageviewForceShowMouseDisplay);
		TextView textviewForceShowMouseDisplay = (TextView) findViewById(R.id.textviewForceShowMouseDisplay);
		displayMouseCheck = (CheckBox) findViewById(R.id.checkboxForceShowMouseDisplay);
		ImageView imageviewTermuxX11 = (ImageView) findViewById(R.id.imageviewTermuxX11);
		TextView textviewTermuxX11 = (TextView) findViewById(R.id.textviewTermuxX11);
		termuxX11Check = (CheckBox) findViewById(R.id.checkboxTermuxX11);
		ImageView imageview52 = (ImageView) findViewById(R.id.imageview52);
		TextView textview_start_screen_recorder = (TextView) findViewById(R.id.textview72);
		ImageView imageview53 = (ImageView) findViewById(R.id.imageview53);
		TextView textview73 = (TextView) findViewById(R.id.textview73);
		x11TipsButton = (TextView) findViewById(R.id.textview74);
		TextView backgroundRemove = (TextView) findViewById(R.id.textview50);
		spiceInfoIcon = (ImageView) findViewById(R.id.imageview72);
		toggleIcon8 = (ImageView) findViewById(R.id.imageview63);
		TextView server_usb_storage_viewed = (TextView) findViewById(R.id.textview71);
		termuxX11InfoIcon = (ImageView) findViewById(R.id.imageview71);
		toggleIcon9 = (ImageView) findViewById(R.id.imageview64);
		TextView count_frames = (TextView) findViewById(R.id.textview36);
		toggleIcon10 = (ImageView) findViewById(R.id.imageview65);
		HorizontalScrollView hscroll7 = (HorizontalScrollView) findViewById(R.id.hscroll7);
		pageBFirst = (LinearLayout) findViewById(R.id.linear115);
		pageBSecond = (LinearLayout) findViewById(R.id.linear116);
		pageBThird = (LinearLayout) findViewById(R.id.linear122);
		LinearLayout linear127 = (LinearLayout) findViewById(R.id.linear127);
		tabBFirst = (TextView) findViewById(R.id.textview101);
		tabBSecond = (TextView) findViewById(R.id.textview102);
		tabBThird = (TextView) findViewById(R.id.textview103);
		LinearLayout opt_tools = (LinearLayout) findViewById(R.id.linear95);
		LinearLayout linearopt_tools1 = (LinearLayout) findViewById(R.id.linear41);
		LinearLayout linearopt_tools2 = (LinearLayout) findViewById(R.id.linear42);
		pflash_container = (LinearLayout) findViewById(R.id.linear158);
		ImageView imageview74 = (ImageView) findViewById(R.id.imageview74);
		TextView textview79 = (TextView) findViewById(R.id.textview79);
		bootMenuCheck = (CheckBox) findViewById(R.id.checkbox12);
		ImageView title_bios_disk = (ImageView) findViewById(R.id.imageview27);
		TextView bios_disk = (TextView) findViewById(R.id.textview37);
		LinearLayout scrollview1 = (LinearLayout) findViewById(R.id.linear43);
		bootSpinner = (Spinner) findViewById(R.id.spinner5);
		ImageView icon_bios_disk_select_bios = (ImageView) findViewById(R.id.imageview28);
		TextView select_bios_disk_select_bios = (TextView) findViewById(R.id.textview38);
		clockRow = (LinearLayout) findViewById(R.id.linear45);
		dateRow = (LinearLayout) findViewById(R.id.linear44);
		sDateCheck = (CheckBox) findViewById(R.id.checkbox2);
		ImageView icon_time = (ImageView) findViewById(R.id.imageview30);
		clockText = (TextView) findViewById(R.id.textview40);
		ImageView date = (ImageView) findViewById(R.id.imageview29);
		dateText = (TextView) findViewById(R.id.textview39);
		ImageView imageview110 = (ImageView) findViewById(R.id.imageview110);
		TextView textview140 = (TextView) findViewById(R.id.textview140);
		hmatCheck = (CheckBox) findViewById(R.id.checkboxhmat);
		LinearLayout linearbanoptional = (LinearLayout) findViewById(R.id.linear81);
		biosLayout = (LinearLayout) findViewById(R.id.linearpflashbios);
		LinearLayout linear159 = (LinearLayout) findViewById(R.id.linear159);
		ImageView imageview49 = (ImageView) findViewById(R.id.imageview49);
		TextView simple_icon_bios_file_name_bios = (TextView) findViewById(R.id.textview67);
		biosFileText = (TextView) findViewById(R.id.textview68);
		biosChangeText = (TextView) findViewById(R.id.textview69);
		ImageView imageviewpflashbios = (ImageView) findViewById(R.id.imageviewpflashbios);
		TextView textviewpflashbios = (TextView) findViewById(R.id.textviewpflashbios);
		pflashBiosCheck = (CheckBox) findViewById(R.id.checkboxpflashbios);
		ImageView imageview111 = (ImageView) findViewById(R.id.imageview111);
		TextView server_machine1 = (TextView) findViewById(R.id.textview141);
		biosStorageFileText = (TextView) findViewById(R.id.textview142);
		biosStorageChangeText = (TextView) findViewById(R.id.textview143);
		LinearLayout linear102 = (LinearLayout) findViewById(R.id.linear102);
		LinearLayout linear103 = (LinearLayout) findViewById(R.id.linear103);
		ImageView imageview81 = (ImageView) findViewById(R.id.imageview81);
		TextView textview84 = (TextView) findViewById(R.id.textview84);
		kernelFileText = (TextView) findViewById(R.id.textview85);
		kernelChangeText = (TextView) findViewById(R.id.textview86);
		ImageView imageview82 = (ImageView) findViewById(R.id.imageview82);
		TextView textview87 = (TextView) findViewById(R.id.textview87);
		initrdFileText = (TextView) findViewById(R.id.textview88);
		initrdChangeText = (TextView) findViewById(R.id.textview89);
		TextView textview82 = (TextView) findViewById(R.id.textview82);
		accelInfoIcon = (ImageView) findViewById(R.id.imageview87);
		toggleIcon12 = (ImageView) findViewById(R.id.imageview79);
		TextView titlewinbootwslib = (TextView) findViewById(R.id.textview33);
		usbPassthroughInfoIcon = (ImageView) findViewById(R.id.imageview70);
		toggleIcon11 = (ImageView) findViewById(R.id.imageview66);
		HorizontalScrollView hscroll8 = (HorizontalScrollView) findViewById(R.id.hscroll8);
		pageCFirst = (LinearLayout) findViewById(R.id.linear117);
		pageCThird = (LinearLayout) findViewById(R.id.linearsecurity);
		pageCSecond = (LinearLayout) findViewById(R.id.linear118);
		pageCFourth = (LinearLayout) findViewById(R.id.linear123);
		LinearLayout linear128 = (LinearLayout) findViewById(R.id.linear128);
		tabCFirst = (TextView) findViewById(R.id.textview104);
		tabCSecond = (TextView) findViewById(R.id.textview105);
		tabCThird = (TextView) findViewById(R.id.textviewsecurity);
		tabCFourth = (TextView) findViewById(R.id.textview106);
		LinearLayout group17 = (LinearLayout) findViewById(R.id.linear69);
		LinearLayout linear68C = (LinearLayout) findViewById(R.id.linear75);
		ImageView imageview42 = (ImageView) findViewById(R.id.imageview42);
		TextView opengl_label = (TextView) findViewById(R.id.textview56);
		virtioSerialCheck = (CheckBox) findViewById(R.id.checkbox5);
		ImageView imageview46 = (ImageView) findViewById(R.id.imageview46);
		TextView title11 = (TextView) findViewById(R.id.textview60);
		vrngCheck = (CheckBox) findViewById(R.id.checkbox7);
		nxRow = (LinearLayout) findViewById(R.id.linearnx);
		svmRow = (LinearLayout) findViewById(R.id.linearsvm);
		pauthImpDefRow = (LinearLayout) findViewById(R.id.linearpauthimpdef);
		ImageView imageview112 = (ImageView) findViewById(R.id.imageview112);
		TextView textview145 = (TextView) findViewById(R.id.textview145);
		nxCheck = (CheckBox) findViewById(R.id.checkboxnx);
		ImageView imageview113 = (ImageView) findViewById(R.id.imageview113);
		TextView svm_lable = (TextView) findViewById(R.id.textview146);
		svmCheck = (CheckBox) findViewById(R.id.checkboxsvm);
		ImageView imageviewpauthimpdef = (ImageView) findViewById(R.id.imageviewpauthimpdef);
		TextView textviewpauthimpdef = (TextView) findViewById(R.id.textviewpauthimpdef);
		pauthImpDefCheck = (CheckBox) findViewById(R.id.checkboxpauthimpdef);
		pauthRow = (LinearLayout) findViewById(R.id.linear109);
		LinearLayout linear149 = (LinearLayout) findViewById(R.id.linear149);
		ImageView imageview88 = (ImageView) findViewById(R.id.imageview88);
		TextView textview91 = (TextView) findViewById(R.id.textview91);
		iiommuCheck = (CheckBox) findViewById(R.id.checkbox15);
		ImageView imageview102 = (ImageView) findViewById(R.id.imageview102);
		TextView textview130 = (TextView) findViewById(R.id.textview130);
		usbHostBusInput = (EditText) findViewById(R.id.edittext11);
		usbHostPortInput = (EditText) findViewById(R.id.edittext12);
		ptUsbCheck = (CheckBox) findViewById(R.id.checkbox19);
		LinearLayout title_qemu_command_preview = (LinearLayout) findViewById(R.id.linear20);
		ImageView title12 = (ImageView) findViewById(R.id.imageview18);
		TextView listToString = (TextView) findViewById(R.id.textview34);
		extraArgsText = (TextView) findViewById(R.id.textview128);
		TextView title_begin_intranet = (TextView) findViewById(R.id.textview35);
		exportLabel = (TextView) findViewById(R.id.textview129);
		copyCommandLink = (TextView) findViewById(R.id.textview2);
		LinearLayout title_select_server_sharing_services = (LinearLayout) findViewById(R.id.linear15);
		commandOutput = (TextView) findViewById(R.id.textview1);
		blurTopRow = (LinearLayout) findViewById(R.id.linearblurtop);
		LinearLayout linearblurcontent = (LinearLayout) findViewById(R.id.linearblurcontent);
		panelLayout = (LinearLayout) findViewById(R.id.linearblurbottom);
		LinearLayout linearnavcontent = (LinearLayout) findViewById(R.id.linearnavcontent);
		middle3 = (LinearLayout) findViewById(R.id.linearnavinset);
		navRow = (LinearLayout) findViewById(R.id.linearnav);
		navContentOne = (LinearLayout) findViewById(R.id.linearnavcontentone);
		navContentTwo = (LinearLayout) findViewById(R.id.linearnavcontenttwo);
		homeIcon = (ImageView) findViewById(R.id.imageview83);
		settingsIcon = (ImageView) findViewById(R.id.imageview40);
		TextView textview149 = (TextView) findViewById(R.id.textview149);
		quickButton = (ImageView) findViewById(R.id.imageview89);
		saveIcon = (ImageView) findViewById(R.id.imageview33);
		copyIcon = (ImageView) findViewById(R.id.imageviewbntcopyparams);
		iconView = (ImageView) findViewById(R.id.imageview12);
		headerView = (TextView) findViewById(R.id.textview3);
		// The preference files are opened only after every view has been found. appPrefs uses
		// "caidat", statePrefs uses "file" and prefs uses "qemu".
		appPrefs = getSharedPreferences("caidat", Activity.MODE_PRIVATE);
		getSharedPreferences("ngonngu", Activity.MODE_PRIVATE);
		statePrefs = getSharedPreferences("file", Activity.MODE_PRIVATE);
		new AlertDialog.Builder(this);
		new AlertDialog.Builder(this);
		getSharedPreferences("sftime", Activity.MODE_PRIVATE);
		prefs = getSharedPreferences("qemu", Activity.MODE_PRIVATE);
		// Each listener receives this activity and a number. One class serves many views, and only
		// the number tells its instances apart, so reusing a number gives a second view the same
		// handling as the first.
		header1.setOnClickListener(new MenuActionListener(this, 13));
		header2.setOnClickListener(new CqemutClickListener(this, 15));
		header3.setOnClickListener(new CqemutClickListener(this, 20));
		header4.setOnClickListener(new CqemutClickListener(this, 21));
		header5.setOnClickListener(new MenuActionListener(this, 2));
		header6.setOnClickListener(new MenuActionListener(this, 9));
		header7.setOnClickListener(new MenuActionListener(this, 18));
		header8.setOnClickListener(new MenuActionListener(this, 22));
		header9.setOnClickListener(new MenuActionListener(this, 29));
		header10.setOnClickListener(new MachineSettingsClickListener(this, 6));
		header11.setOnClickListener(new MachineSettingsClickListener(this, 13));
		header12.setOnClickListener(new MachineSettingsClickListener(this, 18));
		// setAdListener replaces any listener set earlier on this AdView. ActivityAdListener is built
		// here with 1.
		adView.setAdListener(new ActivityAdListener(this, 1));
		boardInfoIcon.setOnClickListener(new MachineSettingsClickListener(this, 28));
		machineTab.setOnClickListener(new CqemutClickListener(this, 2));
		processorTab.setOnClickListener(new CqemutClickListener(this, 11));
		flagsTab.setOnClickListener(new CqemutClickListener(this, 12));
		memoryTab.setOnClickListener(new CqemutClickListener(this, 13));
		accelTab.setOnClickListener(new CqemutClickListener(this, 14));
		chipsetSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 10));
		usbControllersSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 13));
		virtualizationCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
		monitorSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 14));
		useVmNameCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
		useUuidCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 3));
		cpuSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 15));
		// A long press goes to LongPressListener. Whether the click listener on the same view also
		// fires afterward depends on what that listener returns: true consumes the event and
		// suppresses the click. The same pairing applies to coresUpIcon, threadsDownIcon,
		// threadsUpIcon and the path views below.
		coresDownIcon.setOnLongClickListener(new LongPressListener(this, 10));
		coresDownIcon.setOnClickListener(new CqemutClickListener(this, 16));
		coresUpIcon.setOnLongClickListener(new LongPressListener(this, 11));
		coresUpIcon.setOnClickListener(new CqemutClickListener(this, 17));
		threadsDownIcon.setOnLongClickListener(new LongPressListener(this, 12));
		threadsDownIcon.setOnClickListener(new CqemutClickListener(this, 18));
		threadsUpIcon.setOnLongClickListener(new LongPressListener(this, 13));
		threadsUpIcon.setOnClickListener(new CqemutClickListener(this, 19));
		sseCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 4));
		avxCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 5));
		moreAvxCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 6));
		checkbox_3dnow.setOnCheckedChangeListener(new CheckChangeListener(this, 7));
		popcntCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 8));
		hvRelaxedCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 9));
		accelSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 16));
		// Text watchers fire on setText as well as on typing, so the loaders and applyDefaults
		// trigger them as they fill fields.
		tbSizeInput.addTextChangedListener(new FieldInputWatcher(this, 13));
		// A checked-change listener fires when setChecked actually changes the state. The restore,
		// the switch defaults in onPostCreate and applyDefaults all trigger these listeners.
		ctbSizeCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 10));
		splitWxCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 11));
		memoryInput.addTextChangedListener(new FieldInputWatcher(this, 14));
		memOverCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 12));
		balloonCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 13));
		numaCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 14));
		nvdimmCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 15));
		dualChannelCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 16));
		diskInfoIcon.setOnClickListener(new CqemutClickListener(this, 22));
		hardDisksTab.setOnClickListener(new CqemutClickListener(this, 23));
		removableTab.setOnClickListener(new CqemutClickListener(this, 24));
		sharedTab.setOnClickListener(new CqemutClickListener(this, 25));
		hdaPath.setOnLongClickListener(new LongPressListener(this, 14));
		hdaPath.setOnClickListener(new MenuActionListener(this, 0));
		hdaChange.setOnClickListener(new MenuActionListener(this, 1));
		// hdbPath uses LongPressListener 0 while hdaPath uses 14. Long-press numbers don't
		// follow the order of the views, so find a handler by its number, not its position.
		hdbPath.setOnLongClickListener(new LongPressListener(this, 0));
		hdbPath.setOnClickListener(new MenuActionListener(this, 3));
		hdbChange.setOnClickListener(new MenuActionListener(this, 4));
		diskTypeSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 17));
		// FieldInputWatcher numbers run from 0 to 14 across this method. nvmeCacheSizeField takes
		// 0.
		nvmeCacheSizeField.addTextChangedListener(new FieldInputWatcher(this, 0));
		// ToggleCheckListener and CheckChangeListener are numbered separately. nvmeCacheCheck's
		// ToggleCheckListener 0 and ptUsbCheck's CheckChangeListener 0 are different listeners.
		nvmeCacheCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
		intelPiixIdeCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 1));
		diskCacheSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 0));
		diskAioSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 1));
		usbStoragePath.setOnLongClickListener(new LongPressListener(this, 1));
		usbStoragePath.setOnClickListener(new MenuActionListener(this, 5));
		usbStorageChange.setOnClickListener(new MenuActionListener(this, 6));
		cdPath.setOnLongClickListener(new LongPressListener(this, 2));
		cdPath.setOnClickListener(new MenuActionListener(this, 7));
		cdChangeLabel.setOnClickListener(new MenuActionListener(this, 8));
		fdaPath.setOnLongClickListener(new LongPressListener(this, 3));
		fdaPath.setOnClickListener(new MenuActionListener(this, 10));
		fdaChangeLabel.setOnClickListener(new MenuActionListener(this, 11));
		fdbPath.setOnLongClickListener(new LongPressListener(this, 4));
		fdbPath.setOnClickListener(new MenuActionListener(this, 12));
		fdbChangeLabel.setOnClickListener(new MenuActionListener(this, 14));
		sharedPath.setOnLongClickListener(new LongPressListener(this, 5));
		sharedPath.setOnClickListener(new MenuActionListener(this, 15));
		sharedChangeLabel.setOnClickListener(new MenuActionListener(this, 16));
		graphicsInfoIcon.setOnClickListener(new MenuActionListener(this, 17));
		graphicsCardTab.setOnClickListener(new MenuActionListener(this, 19));
		virtioGpuTab.setOnClickListener(new MenuActionListener(this, 20));
		graphicsSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 2));
		gpuSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 2));
		vgaRamInput.addTextChangedListener(new FieldInputWatcher(this, 1));
		vgaRamCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 3));
		vgaVramInput.addTextChangedListener(new FieldInputWatcher(this, 2));
		vgaVramCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 5));
		vgaVramBar64MbInput.addTextChangedListener(new FieldInputWatcher(this, 3));
		vgaVramBar64Check.setOnCheckedChangeListener(new ToggleCheckListener(this, 6));
		vgpuSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 7));
		vgpuResSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 3));
		virtioVramInput.addTextChangedListener(new FieldInputWatcher(this, 4));
		virtioVramCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 8));
		virglCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 9));
		audioInfoIcon.setOnClickListener(new MenuActionListener(this, 21));
		soundSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 10));
		soundSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 4));
		audioDevSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 5));
		recordAudioCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 11));
		networkTab.setOnClickListener(new MenuActionListener(this, 23));
		portForwardingTab.setOnClickListener(new MenuActionListener(this, 25));
		networkSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 12));
		networkTypeSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 6));
		tapInterfaceInput.addTextChangedListener(new FieldInputWatcher(this, 5));
		netCardSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 7));
		dnsInput.addTextChangedListener(new FieldInputWatcher(this, 6));
		dnsCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 13));
		hostFwdSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 14));
		guestPortInput.addTextChangedListener(new FieldInputWatcher(this, 7));
		hostPortInput.addTextChangedListener(new FieldInputWatcher(this, 8));
		copyCommandButton.setOnClickListener(new MenuActionListener(this, 26));
		mouseSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 8));
		keyboardSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 9));
		displayInfoIcon.setOnClickListener(new MenuActionListener(this, 27));
		tabAThird.setOnClickListener(new MenuActionListener(this, 28));
		tabAFirst.setOnClickListener(new MachineSettingsClickListener(this, 0));
		tabASecond.setOnClickListener(new MachineSettingsClickListener(this, 1));
		vncSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 15));
		vncPortInput.addTextChangedListener(new FieldInputWatcher(this, 9));
		vncAddressCopy.setOnClickListener(new MachineSettingsClickListener(this, 3));
		vncPortAddressCopy.setOnClickListener(new MachineSettingsClickListener(this, 4));
		spiceSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 16));
		spicePortInput.addTextChangedListener(new FieldInputWatcher(this, 10));
		spiceAddressCopy.setOnClickListener(new MachineSettingsClickListener(this, 5));
		spiceAudioCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 17));
		displayStyleSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 11));
		displayOpenGlCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 18));
		displayMouseCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 19));
		// termuxX11Check takes ToggleCheckListener 4, the number skipped between 3 and 5 earlier.
		// Changing it would leave that number unused and give another view a duplicate.
		termuxX11Check.setOnCheckedChangeListener(new ToggleCheckListener(this, 4));
		x11TipsButton.setOnClickListener(new MenuActionListener(this, 24));
		spiceInfoIcon.setOnClickListener(new MachineSettingsClickListener(this, 2));
		termuxX11InfoIcon.setOnClickListener(new MachineSettingsClickListener(this, 7));
		tabBFirst.setOnClickListener(new MachineSettingsClickListener(this, 8));
		tabBSecond.setOnClickListener(new MachineSettingsClickListener(this, 9));
		tabBThird.setOnClickListener(new MachineSettingsClickListener(this, 10));
		bootMenuCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 20));
		bootSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 12));
		clockRow.setOnClickListener(new MachineSettingsClickListener(this, 11));
		dateRow.setOnClickListener(new MachineSettingsClickListener(this, 12));
		sDateCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 21));
		hmatCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 22));
		biosFileText.setOnLongClickListener(new LongPressListener(this, 6));
		biosFileText.setOnClickListener(new MachineSettingsClickListener(this, 14));
		biosChangeText.setOnClickListener(new MachineSettingsClickListener(this, 15));
		pflashBiosCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 23));
		biosStorageFileText.setOnLongClickListener(new LongPressListener(this, 7));
		biosStorageFileText.setOnClickListener(new MachineSettingsClickListener(this, 16));
		biosStorageChangeText.setOnClickListener(new MachineSettingsClickListener(this, 17));
		kernelFileText.setOnLongClickListener(new LongPressListener(this, 8));
		kernelFileText.setOnClickListener(new MachineSettingsClickListener(this, 19));
		kernelChangeText.setOnClickListener(new MachineSettingsClickListener(this, 20));
		initrdFileText.setOnLongClickListener(new LongPressListener(this, 9));
		initrdFileText.setOnClickListener(new MachineSettingsClickListener(this, 21));
		initrdChangeText.setOnClickListener(new MachineSettingsClickListener(this, 22));
		accelInfoIcon.setOnClickListener(new MachineSettingsClickListener(this, 23));
		usbPassthroughInfoIcon.setOnClickListener(new MachineSettingsClickListener(this, 24));
		tabCFirst.setOnClickListener(new MachineSettingsClickListener(this, 25));
		tabCSecond.setOnClickListener(new MachineSettingsClickListener(this, 26));
		tabCThird.setOnClickListener(new MachineSettingsClickListener(this, 27));
		tabCFourth.setOnClickListener(new MachineSettingsClickListener(this, 29));
		virtioSerialCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 24));
		vrngCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 25));
		nxCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 26));
		svmCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 27));
		pauthImpDefCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 28));
		iiommuCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 29));
		usbHostBusInput.addTextChangedListener(new FieldInputWatcher(this, 11));
		usbHostPortInput.addTextChangedListener(new FieldInputWatcher(this, 12));
		// ptUsbCheck uses CheckChangeListener 0, although every other advanced option uses a
		// ToggleCheckListener.
		ptUsbCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
		extraArgsText.setOnClickListener(new CqemutClickListener(this, 0));
		// exportLabel is a TextView, so it takes a click listener.
		exportLabel.setOnClickListener(new CqemutClickListener(this, 1));
		copyCommandLink.setOnClickListener(new CqemutClickListener(this, 3));
		// Tapping the preview goes to CqemutClickListener 4. The text shown there is the one
		// copyCommand checks for "qemu".
		commandOutput.setOnClickListener(new CqemutClickListener(this, 4));
		navContentTwo.setOnClickListener(new CqemutClickListener(this, 5));
		homeIcon.setOnClickListener(new CqemutClickListener(this, 6));
		settingsIcon.setOnClickListener(new CqemutClickListener(this, 7));
		quickButton.setOnClickListener(new CqemutClickListener(this, 8));
		saveIcon.setOnClickListener(new CqemutClickListener(this, 9));
		// Navigation and toolbar views use CqemutClickListener 5 to 10 in the order they are
		// attached.
		copyIcon.setOnClickListener(new CqemutClickListener(this, 10));
		// The slide and fade animators of animatePanel are made in the constructor, so they are
		// non-null here.
		// addListener appends to the animator's list, so each run of this method adds another pair
		// of listeners to the same animators.
		TranslateAnimatorListener translateinListener = new TranslateAnimatorListener(this, 0);
		translateAnimator.addListener(translateinListener);
		TranslateAnimatorListener translateoutListener = new TranslateAnimatorListener(this, 1);
		alphaAnimator.addListener(translateoutListener);
	}



	// ── Disk AIO ──────────────────────────────

	public LinearLayout blurTopRow;

	// ── Root layout ───────────────────────────
	public ScrollView scrollView;

	// ── GPU containers ────────────────────────
	public LinearLayout gpuContainer;

	/**
	 * The "file" preferences. onStart reads the chosen path under "choosed" and the "huy" value,
	 * and clears "choosed" after each start. setupViews resets "huy" to empty.
	 */
	public SharedPreferences statePrefs;
	/**
	 * Shows the built command. copyCommand and updateCommandLine test whether its text contains
	 * "qemu" to tell a built command from an error message or a prompt.
	 */
	public TextView commandOutput;

	// ── Acceleration ──────────────────────────────────────────


	public boolean pendingRefresh = false;

	/**
	 * Finishes setup that waits for storage permission. It runs from onCreate when the permission
	 * is already granted, and from onRequestPermissionsResult for request code 1000 otherwise.
	 */
	public final void setupViews() {

		// Resets "huy" in the "file" preferences to empty. onStart accepts a "cparams" result into
		// customOptions only while this value is empty.
		ViewStyler.putString(statePrefs, "huy", "");
		// An empty "light" value in appPrefs calls setLightStatusBar with false, and any other
		// value calls it with true.
		if (appPrefs.getString("light", "").isEmpty()) {
			ThemeUtils.setLightStatusBar(false, CqemutActivity.this);
		} else {
			ThemeUtils.setLightStatusBar(true, CqemutActivity.this);
		}

		// The back callback is registered only on API 33 and above, with BackInvokedHandler 3.
		// Older devices go through onBackPressed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackInvokedHandler(CqemutActivity.this, 3));
		}

		ThemeUtils.applyPaddingInsetsMode2(panelLayout);

		// Keep each view's original padding and add the window insets to it
		View root = rootLayout;
		int paddingLeft = root.getPaddingLeft();
		int paddingTop = root.getPaddingTop();
		int paddingRight = root.getPaddingRight();
		int paddingBottom = root.getPaddingBottom();
		// The padding captured here is handed to the listener, so each inset change is added to
		// the layout padding rather than to a padding that already includes earlier insets.
		PaddingInsetsListener rootInsets = new PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 0);
		ViewCompat.setOnApplyWindowInsetsListener(root, rootInsets);

		View topRow = blurTopRow;
		int topPaddingLeft = topRow.getPaddingLeft();
		int topPaddingTop = topRow.getPaddingTop();
		int topPaddingRight = topRow.getPaddingRight();
		int topPaddingBottom = topRow.getPaddingBottom();
		// The top row gets the same treatment with mode 3 instead of the root's 0.
		ViewCompat.setOnApplyWindowInsetsListener(topRow, new PaddingInsetsListener(topPaddingLeft, topPaddingTop, topPaddingRight, topPaddingBottom, 3));
		// post queues CqemutActionListener 0 on the UI thread, so it runs after the current pass
		// rather than inside setupViews.
		blurTopRow.post(new CqemutActionListener(CqemutActivity.this,0));

		// ScrollChangeHandler is called on every scroll change of scrollView's view tree.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeHandler(CqemutActivity.this));

	}


	/**
	 * Gives a view the card_top_style background. refreshSections uses it for expanded section
	 * headers.
	 */
	public void _bbotrontren(final View _view){
		_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_top_style));
	}


	/**
	 * Gives a view the ctab_style background and a press pulse. scaleX and scaleY each go from 1
	 * to 0.9 in 200 ms and reverse once, so the pulse lasts 400 ms in total.
	 */
	public void _bbotrontrententab(final View _view){
		_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ctab_style));
		if (_view.getContext() != null) {
			ObjectAnimator objectAnimator = new ObjectAnimator();

			objectAnimator.setTarget(_view);
			objectAnimator.setPropertyName("scaleX");
			objectAnimator.setFloatValues(1.0f, 0.9f);
			objectAnimator.setDuration(200);
			objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
			objectAnimator.setRepeatCount(1);
			objectAnimator.setInterpolator(new LinearInterpolator());
			objectAnimator.start();

			// A separate animator for scaleY, so both axes shrink and grow at the same time.
			objectAnimator = new ObjectAnimator();


			objectAnimator.setTarget(_view);
			objectAnimator.setPropertyName("scaleY");
			objectAnimator.setFloatValues(1.0f, 0.9f);
			objectAnimator.setDuration(200);
			objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
			objectAnimator.setRepeatCount(1);
			objectAnimator.setInterpolator(new LinearInterpolator());
			objectAnimator.start();
		}
	}

	/**
	 * Builds a rounded background whose radius array holds 10 for its first four values and 20 for
	 * its last four. It is white when "light" is set in appPrefs and black otherwise.
	 */
	public void _botronduoi(final View _view){
		GradientDrawable gd = new GradientDrawable();
		float[] rad = new float[]{10,10,10,10,20,20,20,20};
		if (!appPrefs.getString("light", "").isEmpty()) {
			ViewStyler.applyRoundedBackground(gd, rad, "#ffffff", _view, gd);
		} else {
			ViewStyler.applyRoundedBackground(gd, rad, "#000000", _view, gd);

		}

	}

	/**
	 * Copies the preview to the clipboard only when it contains "qemu". A preview without it first
	 * gets one forced rebuild, and if the text still lacks "qemu", an error dialog is shown
	 * instead.
	 */
	public final void copyCommand() {

		// pendingRefresh makes updateCommandLine rebuild even when live creation is off.
		if(!commandOutput.getText().toString().contains("qemu")) {
			pendingRefresh = true;
			updateCommandLine();
		}

		if (commandOutput.getText().toString().contains("qemu")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip's label is "clipboard". Its text is the full preview, including the X11
			// wrapper quotes when present.
			ClipData clipData = ClipData.newPlainText("clipboard", commandOutput.getText().toString());
			clipboard.setPrimaryClip(clipData);
			ToastUtils.showMessage(getApplicationContext(), getString(R.string.Copied));
		} else {
			String title = getString(R.string.error);
			String message = getString(R.string.something_went_wrong_causing_the_command_to_not_be_created);
			DialogUtils.showDialog(CqemutActivity.this, title, message, new DialogAction(2));
		}
	}

	/**
	 * Writes its result into accelArgs for updateCommandLine to append. Any value outside 0 to 4,
	 * such as 5, gives " -accel hax".
	 */
	public final void buildAccelArgs() {
		if (accelValue == 0) {
			accelArgs = "";
		} else if (accelValue == 1) {
			accelArgs = " -accel tcg,thread=single";
		} else if (accelValue == 2) {
			accelArgs = " -accel tcg,thread=multi";
		} else if (accelValue == 3) {
			accelArgs = " -accel whpx";
		} else if (accelValue == 4) {
			accelArgs = " -accel kvm";
		} else {
			accelArgs = " -accel hax";
		}
	}




    public TextView headerView;

    // Display / network
    public EditText spicePortInput;
    public EditText guestAddressInput;
    public EditText spicePort;
    public CheckBox spiceAudio;
    public TextView avxOldTitle, popcntTitle;

    // Hardware
    public EditText ramSizeInput;
    public TextView coreText;


    // GPU
    public EditText vgaRamMbInput;



    // Sound

    // net
    public SwitchCompat hostForwardEnabled;
    public CheckBox accelFlag;

    // sys
    public CheckBox sseCheck3,sseCheck4;

    /**
     * Selection values are held as doubles but saved with a cast to long, so any fraction is
     * dropped (2.9 is saved as 2).
     */
    //monitor






    // Writes every setting on screen into the VM preferences.
    public final void saveSettings() {
        // Spinner indexes are saved through NumberPrefs.putLong with a fresh editor each time.
        // Flags are saved as "1" or empty text, the form the loaders test with contains or
        // isEmpty.
        NumberPrefs.putLong((long) chipsetValue, prefs.edit(), "chipset");
        NumberPrefs.putLong((long) usbControllersValue, prefs.edit(), "usbcontrollers");
        ViewStyler.putString(prefs, "virtualization", (virtualizationCheck.isChecked() ? "1" : ""));
        // --- Monitor ---
        NumberPrefs.putLong((long) (monitorValue), prefs.edit(), "monitor");
        ViewStyler.putString(prefs, "usevmname", (useVmNameCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "useuuid", (useUuidCheck.isChecked() ? "1" : ""));
        // --- CPU / RAM ---
        NumberPrefs.putLong((long) (cpuValue), prefs.edit(), "cpu");
        // core and thread are saved from the label text, the same text buildMachineArgs and
        // buildNumaArgs parse.
        prefs.edit().putString("core", coreText.getText().toString()).commit();
        prefs.edit().putString("thread", threadText.getText().toString()).commit();
        ViewStyler.saveText(memoryInput, prefs.edit(), "ram");
        ViewStyler.putString(prefs, "mdualchannel", (dualChannelCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "nvdimm", (nvdimmCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "memover", (memOverCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "vram", (balloonCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "avx", (avxCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "moreavx", (moreAvxCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "sse", (sseCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "popcnt", (popcntCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "hvrelaxed", (hvRelaxedCheck.isChecked() ? "1" : ""));

        // --- Disk ---
        prefs.edit().putString("hda", hdaPath.getText().toString()).commit();
        prefs.edit().putString("hdb", hdbPath.getText().toString()).commit();
        prefs.edit().putString("usbstorage", usbStoragePath.getText().toString()).commit();
        prefs.edit().putString("cd", cdPath.getText().toString()).commit();
        prefs.edit().putString("fda", fdaPath.getText().toString()).commit();
        prefs.edit().putString("fdb", fdbPath.getText().toString()).commit();
        prefs.edit().putString("shared", sharedPath.getText().toString()).commit();
        NumberPrefs.putLong((long) (diskTypeValue), prefs.edit(), "disktype");
        ViewStyler.putString(prefs, "nvmecache", (nvmeCacheCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(nvmeCacheSizeField, prefs.edit(), "nvmecachesize");
        ViewStyler.putString(prefs, "intelpiixide", (intelPiixIdeCheck.isChecked() ? "1" : ""));
        NumberPrefs.putLong((long) (diskCacheValue), prefs.edit(), "diskcache");
        NumberPrefs.putLong((long) (diskAioValue), prefs.edit(), "diskaio");

        // --- GPU ---
        ViewStyler.putString(prefs, "sgraphics", (graphicsSwitch.isChecked() ? "" : "1"));
        NumberPrefs.putLong((long) (gpuValue), prefs.edit(), "gpu");
        ViewStyler.putString(prefs, "vgaram", (vgaRamCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(vgaRamInput, prefs.edit(), "vgarammb");
        ViewStyler.putString(prefs, "vgavram", (vgaVramCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(vgaVramInput, prefs.edit(), "vgavrammb");
        ViewStyler.putString(prefs, "vgavrambar64bit", (vgaVramBar64Check.isChecked() ? "1" : ""));
        ViewStyler.saveText(vgaVramBar64MbInput, prefs.edit(), "vgavrambar64bitmb");

        ViewStyler.putString(prefs, "vgpu", (vgpuSwitch.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "vvirgl", (virglCheck.isChecked() ? "1" : ""));
        NumberPrefs.putLong((long) (vgpuResValue), prefs.edit(), "vgpuresolution");
        ViewStyler.putString(prefs, "virtiovram", (virtioVramCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(virtioVramInput, prefs.edit(), "virtiovrammb");

        ViewStyler.putString(prefs, "ssound", (soundSwitch.isChecked() ? "" : "1"));
        ViewStyler.putString(prefs, "recordaudio", (recordAudioCheck.isChecked() ? "1" : ""));
        NumberPrefs.putLong((long) (audioDevValue), prefs.edit(), "audiodev");
        NumberPrefs.putLong((long) (soundValue), prefs.edit(), "sound");

        // Saved inverted, with "1" when networkSwitch is off.
        ViewStyler.putString(prefs, "snet", (networkSwitch.isChecked() ? "" : "1"));
        NumberPrefs.putLong((long) (networkTypeValue), prefs.edit(), "networktype");
        ViewStyler.saveText(tapInterfaceInput, prefs.edit(), "tapinterfacename");
        NumberPrefs.putLong((long) (netCardValue), prefs.edit(), "netcard");
        ViewStyler.putString(prefs, "dnson", (dnsCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(dnsInput, prefs.edit(), "dns");
        ViewStyler.putString(prefs, "hostfwd", (hostFwdSwitch.isChecked() ? "1" : ""));
        ViewStyler.saveText(guestPortInput, prefs.edit(), "hostfwd1");
        ViewStyler.saveText(hostPortInput, prefs.edit(), "hostfwd2");
        NumberPrefs.putLong((long) (mouseValue), prefs.edit(), "mouse");
        NumberPrefs.putLong((long) (usbKbdValue), prefs.edit(), "usbkbd");
        ViewStyler.putString(prefs, "svnc", (vncSwitch.isChecked() ? "" : "1"));
        ViewStyler.saveText(vncPortInput, prefs.edit(), "port");
        ViewStyler.putString(prefs, "sspice", (spiceSwitch.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "spicestreamaudio", (spiceAudioCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(spicePortInput, prefs.edit(), "spiceport");
        NumberPrefs.putLong((long) (displayStyleValue), prefs.edit(), "displayStyle");
        ViewStyler.putString(prefs, "displayOpenGL", (displayOpenGlCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "displayForceShowMouse", (displayMouseCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "termuxx11", (termuxX11Check.isChecked() ? "1" : ""));

        // Boot / misc
        ViewStyler.putString(prefs, "bootmenu", (bootMenuCheck.isChecked() ? "1" : ""));
        NumberPrefs.putLong((long) (bootValue), prefs.edit(), "boot");
        // Clock and date are saved as displayed. loadBiosSettings skips the "--:--" and
        // "--/--/----" forms on restore.
        prefs.edit().putString("clock", clockText.getText().toString()).commit();
        prefs.edit().putString("date", dateText.getText().toString()).commit();
        prefs.edit().putString("syear", startYear).commit();
        prefs.edit().putString("smonth", startMonth).commit();
        prefs.edit().putString("sday", startDay).commit();
        prefs.edit().putString("shour", startHour).commit();
        prefs.edit().putString("sminute", startMinute).commit();
        prefs.edit().putString("filebios", biosFileText.getText().toString()).commit();
        ViewStyler.putString(prefs, "pflashbios", (pflashBiosCheck.isChecked() ? "1" : ""));
        prefs.edit().putString("filebiosstorage", biosStorageFileText.getText().toString()).commit();
        prefs.edit().putString("filekernel", kernelFileText.getText().toString()).commit();
        prefs.edit().putString("fileinitrd", initrdFileText.getText().toString()).commit();
        ViewStyler.putString(prefs, "sdate", (sDateCheck.isChecked() ? "1" : ""));

        ViewStyler.putString(prefs, "hmat", (hmatCheck.isChecked() ? "1" : ""));
        NumberPrefs.putLong((long) (accelValue), prefs.edit(), "accel");
        ViewStyler.putString(prefs, "ctbsize", (ctbSizeCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(tbSizeInput, prefs.edit(), "tbsize");
        ViewStyler.putString(prefs, "tcgsplitwx", (splitWxCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "vserial", (virtioSerialCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "vrng", (vrngCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "numa", (numaCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "iiommu", (iiommuCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(usbHostBusInput, prefs.edit(), "ptusbb");
        ViewStyler.saveText(usbHostPortInput, prefs.edit(), "ptusbp");
        ViewStyler.putString(prefs, "ptusb", (ptUsbCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "nx", (nxCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "svm", (svmCheck.isChecked() ? "1" : ""));
        // pauthimpdef is saved on every architecture, although buildConfigJson writes it only for
        // aarch64.
        ViewStyler.putString(prefs, "pauthimpdef", (pauthImpDefCheck.isChecked() ? "1" : ""));

        // customOptions is saved as is. loadAdvancedSettings restores it into both customOptions
        // and extraArgsText.
        prefs.edit().putString("custom", (customOptions)).commit();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Every pause saves without finishing. In draft mode nothing is saved, because the save
        // flag is false and finishAfter is false.
        confirmExit(false, false);
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        // Without the "nhap" extra, "home" in appPrefs is cleared. onPostCreate had set it to "1"
        // in that same case.
        if(!getIntent().hasExtra("nhap")) {
            ViewStyler.putString(appPrefs, "home", "");

        }
        // Cancelling drops any StartupTask or DelayedTask still waiting.
        timer.cancel();
    }

    @Override
    public final void onBackPressed() {
        // Back saves, or asks first in draft mode, and finishes the screen.
        confirmExit(true, true);

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int targetHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        double widthDP = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // Integer division caps the header at a third of the screen width: 1080 px gives 360, and
        // 1081 also gives 360.
        headerView.setMaxWidth((int) widthDP/3);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.cqemut);
        // bindViews must follow setContentView, because findViewById searches the layout just
        // inflated.
        bindViews();
        AppInitializer.initialize(this);
        // MobileAds.initialize starts the ads SDK before adView is used.
        MobileAds.initialize(this);
        // When permission is denied, the storage read permission is
        // requested with code 1000, and setupViews is not called here. It runs in onCreate only
        // when the permission is already granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1000);
        } else {
            setupViews();
        }
    }


	/**
	 * Settings screen for one virtual machine. onPostCreate fills every option list, attaches each
	 * list to its spinner, sets the starting enabled, dimmed and hidden state, and can load a saved
	 * setup.
	 */
    public LinearLayout extraRow;
    public TextView diskTitle;
    public LinearLayout sharedRow;
    public TextView vncAddressText;
    public LinearLayout nxRow;
    public LinearLayout svmRow;
    public LinearLayout bootExtraRow;
    public LinearLayout pauthImpDefRow;
    public ProgressBar memoryBar;
    public Spinner displayDriverSpinner;
    public LinearLayout pauthRow;
    public LinearLayout floppyBRow;
    public ProgressBar ramVgaProgress;
    public ImageView ramVgaIcon;
    public LinearLayout threadRow;
    public ProgressBar ramVgaMbProgress;
    public ImageView toggleIcon8;
    public LinearLayout usbStorageRow;
    public LinearLayout soundCardRow;
    public ImageView keyboardIcon;
    public ProgressBar vrambarProgress;
    public ImageView toggleIcon9;
    public LinearLayout vgaMemRow;
    public LinearLayout removablePage;
    public TextView exportLabel;
    public LinearLayout cpuExtensionRow;
    public ProgressBar vgaMemProgress;
    public LinearLayout displayPanel;
    public LinearLayout vncCopyRow;
    public LinearLayout vncAddrContainer;
    public Spinner gpuSpinner;
    public EditText ramVgaMbInput;
    public TextView ramVgaMbLabel;
    public TextView nvmeSizeLabel;
    public LinearLayout recordOptionsRow;
    public EditText vgaVramInput;
    public LinearLayout audioExtraRow;
    public LinearLayout sharedPage;
    public TextView tcgPathLabel;
    public LinearLayout cpuExtraRow;
    public LinearLayout numaNoticeRow;
    public EditText vgaMemInput;
    public LinearLayout numaNotice;
    public LinearLayout miscRow;
    public TextView vgaMemLabel;
    public ImageView headerIcon;
    public ProgressBar ramProgress;
    public LinearLayout vgaOptionsRow;
    public ImageView iconView;
    public TextView usbStoragePath;
    public LinearLayout virtioVramGroup;
    public TextView sessionName;
    public ProgressBar tpmProgress;
    public LinearLayout netCardRow;
    public LinearLayout usbRow;
    public LinearLayout biosRow;
    public Spinner machineSpinner;
    public Spinner diskInterfaceSpinner;
    public LinearLayout vgaRamGroup;
    public LinearLayout vgaVramGroup;
    public TextView floppyBTitle;
    public SwitchCompat graphicsSwitch;
    public Spinner serialSpinner;
    public LinearLayout audioGroup;
    public LinearLayout portForwardingRow;
    public LinearLayout tbSizeBarRow;
    public ImageView bootIcon;
    public LinearLayout displayRow;
    public LinearLayout pciRow;
    public String pendingText = "";
    public boolean editForVectras;

    public boolean collapsed1 = false;
    public boolean collapsed2 = false;
    public boolean collapsed3 = false;
    public boolean collapsed4 = false;
    public boolean collapsed5 = false;
    public boolean collapsed6 = false;
    public boolean collapsed7 = false;
    public boolean collapsed8 = false;
    public boolean collapsed9 = false;
    public boolean collapsed10 = false;
    public boolean collapsed12 = false;
    public boolean collapsed11 = false;
    public final ArrayList<HashMap<String, Object>> accelOptions;
    public final ArrayList<HashMap<String, Object>> keyboardOptions;
    public final ArrayList<HashMap<String, Object>> mapOptions;
    public final ArrayList<HashMap<String, Object>> audioOptions;
    public final ArrayList<HashMap<String, Object>> mouseOptions;
    public final ArrayList<HashMap<String, Object>> cpuOptions;
    public final ArrayList<HashMap<String, Object>> soundDevices;
    public final ArrayList<HashMap<String, Object>> netCardOptions;
    public final ArrayList<HashMap<String, Object>> resolutionOptions;
    public final ArrayList<HashMap<String, Object>> machineOptions;
    public final ArrayList<HashMap<String, Object>> ioThreadOptions;
    public final ArrayList<HashMap<String, Object>> monitorTypes;
    public final ArrayList<HashMap<String, Object>> bootDriveOptions;
    public final ArrayList<HashMap<String, Object>> networkTypes;
    public final ArrayList<HashMap<String, Object>> diskOptions;
    public final ArrayList<HashMap<String, Object>> displayDrivers;
    public final ArrayList<HashMap<String, Object>> usbOptions;
    public LinearLayout deviceRow;
    public LinearLayout termuxRow;
    public CheckBox netvmCheck;
    public LinearLayout cpuFlagsGroup;

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Build.VERSION.SDK is the API level as text. Parsing it gives a number such as 33, which
        // is compared with 30.
        if (Double.parseDouble(Build.VERSION.SDK) > 30)
            rootLayout.setBackgroundColor(getColorByName("system_neutral2_900"));

        // Most progress bars are tinted white here. loadBoard may later tint the core and thread
        // bars red.
        PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;
        coreProgress.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        threadProgress.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        memoryBar.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        tbSizeBar.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        vgaVramSizeBar.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        // Architecture is settled before any list is filled, because the CPU, machine, disk, mouse
        // and keyboard lists all branch on isAarch64.
        if (prefs.getString("arch", "").equals("aarch64")) {
            isAarch64 = true;
            iconView.setImageResource(R.drawable.tablet48);
            threadRow.setVisibility(View.GONE);
            usbStoragePath.setVisibility(View.GONE);
            floppyAIcon.setImageResource(R.drawable.usb48);
            floppyATitle.setText(getString(R.string.usb_storage));
            floppyBRow.setVisibility(View.GONE);
            usbStorageRow.setVisibility(View.GONE);
            vgaVramBar64SizeBar.setVisibility(View.GONE);
            content11.setVisibility(View.GONE);
            pauthRow.setVisibility(View.GONE);
            usbControllerRow.setVisibility(View.GONE);
            nxRow.setVisibility(View.GONE);
            svmRow.setVisibility(View.GONE);
            cpuFlagsGroup.setVisibility(View.GONE);
            // StartupTask 2 runs 750 ms later on the timer thread, only for aarch64.
            timer.schedule(
                new StartupTask(this, 2)
            , 750);
        } else {
            virtualizationRow.setVisibility(View.GONE);
            pauthImpDefRow.setVisibility(View.GONE);
        }
        // mapOptions is filled with entries whose "a" value is "1".
        HashMap<String, Object> mapL = new HashMap<>();

        mapL.put("a", "1");
        mapOptions.add(mapL);
        HashMap<String, Object> mapM = new HashMap<>();

        mapM.put("a", "1");
        mapOptions.add(mapM);
        HashMap<String, Object> mapN = new HashMap<>();
        HashMap<String, Object> mapO = ViewStyler.addOption(mapN, "a", "1", mapOptions, mapN);
        HashMap<String, Object> mapP = ViewStyler.addOption(mapO, "a", "1", mapOptions, mapO);

        mapP.put("a", "1");
        mapOptions.add(mapP);
        // All lists and adapters are set before the restore below, so the loaders' setSelection
        // calls land on spinners that already hold items.
        if (isAarch64) {
            OptionRows.addEntry(cpuOptions, "cortex-a76", "cortex-a76");
            OptionRows.addEntry(cpuOptions, "cortex-a72", "cortex-a72");
            OptionRows.addEntry(cpuOptions, "cortex-a57", "cortex-a57");
            OptionRows.addEntry(cpuOptions, "cortex-a55", "cortex-a55");
            OptionRows.addEntry(cpuOptions, "cortex-a53", "cortex-a53");
            OptionRows.addEntry(cpuOptions, "cortex-a35", "cortex-a35");
            OptionRows.addEntry(cpuOptions, "cortex-a15", "cortex-a15");
            OptionRows.addEntry(cpuOptions, "cortex-a9", "cortex-a9");
            OptionRows.addEntry(cpuOptions, "cortex-a8", "cortex-a8");
            OptionRows.addEntry(cpuOptions, "cortex-a7", "cortex-a7");
            OptionRows.addEntry(cpuOptions, "cortex-m55", "cortex-m55");
            OptionRows.addEntry(cpuOptions, "cortex-m33", "cortex-m33");
            OptionRows.addEntry(cpuOptions, "cortex-m7", "cortex-m7");
            OptionRows.addEntry(cpuOptions, "cortex-m4", "cortex-m4");
            OptionRows.addEntry(cpuOptions, "cortex-m3", "cortex-m3");
            OptionRows.addEntry(cpuOptions, "cortex-m0", "cortex-m0");
            OptionRows.addEntry(cpuOptions, "cortex-r52", "cortex-r52");
            OptionRows.addEntry(cpuOptions, "cortex-r5f", "cortex-r5f");
            OptionRows.addEntry(cpuOptions, "cortex-r5", "cortex-r5");
            // The aarch64 list ends with "max" and "host". Its entries use the same text for label
            // and value.
            OptionRows.addEntry(cpuOptions, "max", "max");
            OptionRows.addEntry(cpuOptions, "host", "host");
        } else {
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.textdefault, cpuOptions, "qemu64", R.string.qemu64), "qemu64");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.qemu32, cpuOptions, "qemu32", R.string.base), "base");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.max, cpuOptions, "max", R.string.kvm64), "kvm64");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.kvm32, cpuOptions, "kvm32", R.string.host), "host");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_snow_ridge, cpuOptions, "Snowridge", R.string.intel_cooper_lake), "Cooperlake");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_cascade_lake_server, cpuOptions, "Cascadelake-Server", R.string.intel_knights_mill), "KnightsMill");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_denverton, cpuOptions, "Denverton", R.string.intel_skylake_server), "Skylake-Server");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_skylake_client, cpuOptions, "Skylake-Client", R.string.intel_broadwell), "Broadwell");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_haswell, cpuOptions, "Haswell", R.string.intel_ivy_bridge), "IvyBridge");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_sandy_bridge, cpuOptions, "SandyBridge", R.string.intel_westmere), "Westmere");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_nehalem, cpuOptions, "Nehalem", R.string.intel_altom_n270), "n270");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_penryn, cpuOptions, "Penryn", R.string.intel_core_2_duo), "core2duo");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_core_duo, cpuOptions, "coreduo", R.string.intel_conroe), "Conroe");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_pentium_iii, cpuOptions, "pentium3", R.string.intel_pentium_ii), "pentium2");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_pentium, cpuOptions, "pentium", R.string.intel_486), "486");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_epyc_milan, cpuOptions, "EPYC-Milan", R.string.amd_epyc_rome), "EPYC-Rome");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_epyc, cpuOptions, "EPYC", R.string.amd_opteron_g5), "Opteron_G5");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_opteron_g4, cpuOptions, "Opteron_G4", R.string.amd_phenom), "phenom");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_opteron_g3, cpuOptions, "Opteron_G3", R.string.amd_opteron_g2), "Opteron_G2");
            OptionRows.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_opteron_g1, cpuOptions, "Opteron_G1", R.string.amd_athlon), "athlon");
            OptionRows.addEntry(cpuOptions, getString(R.string.hygon_dhyana), "Dhyana");
        }
        // cpuSpinner shows cpuOptions through OptionAdapter 2. buildMachineArgs reads the same
        // list at cpuValue.
        cpuSpinner.setAdapter(new OptionAdapter(this, cpuOptions, 2));
        // vgaTypes holds the graphics adapter choices and backs gpuSpinner.
        // Default maps to "std".
        OptionRows.addEntry(vgaTypes, getString(R.string.textdefault), "std");
        OptionRows.addEntryPair(vgaTypes, ViewStyler.resolveLabel(this, R.string.standard_vga, vgaTypes, "std", R.string.vmware_svga), "vmware", "vmware-svga");
        OptionRows.addEntryPair(vgaTypes, ViewStyler.resolveLabel(this, R.string.cirrus_vga, vgaTypes, "cirrus", R.string.qxl_vga), "qxl", "qxl-vga");
        OptionRows.addEntry(vgaTypes, getString(R.string.virtio_vga), "virtio");
        gpuSpinner.setAdapter(new OptionAdapter(this, vgaTypes, 3));
        // soundDevices holds the sound card choices and backs soundSpinner.
        OptionRows.addEntry(soundDevices, getString(R.string.intel_hd_audio_controller_ich9), "ich9-intel-hda");
        OptionRows.addEntry(soundDevices, ViewStyler.resolveLabel(this, R.string.intel_hd_audio_controller_ich6, soundDevices, "intel-hda", R.string.crystal_semiconductor_cs4231a), "cs4231a");
        OptionRows.addEntry(soundDevices, ViewStyler.resolveLabel(this, R.string.intel_82801aa_ac97_audio, soundDevices, "ac97", R.string.ensoniq_audiopci_es1370), "ES1370");
        OptionRows.addEntry(soundDevices, ViewStyler.resolveLabel(this, R.string.creative_sound_blaster_16, soundDevices, "sb16", R.string.yamaha_ym3812_opl2), "adlib");
        soundSpinner.setAdapter(new OptionAdapter(this, soundDevices, 4));
        // netCardOptions backs netCardSpinner. loadNetwork accepts indexes below 18, and the
        // presets select 2, 12, 13, 14 and 16.
        OptionRows.addEntry(netCardOptions, getString(R.string.intele1000e82574l), "e1000e");
        OptionRows.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.intelIgb82576, netCardOptions, "igb", R.string.intele100082540em), "e1000");
        OptionRows.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.intele100082545em, netCardOptions, "e1000-82545em", R.string.intele100082544gc), "e1000-82544gc");
        OptionRows.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.inteli82801, netCardOptions, "i82801", R.string.inteli82562), "i82562");
        OptionRows.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.inteli82559er, netCardOptions, "i82559er", R.string.inteli82558b), "i82558b");
        OptionRows.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.inteli82557c, netCardOptions, "i82557c", R.string.inteli82551), "i82551");
        OptionRows.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.inteli82550, netCardOptions, "i82550", R.string.realtekrtl8139), "rtl8139");
        OptionRows.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.amdpcnet, netCardOptions, "pcnet", R.string.novellne2000), "ne2k_pci");
        OptionRows.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.vmwarevmxnet3, netCardOptions, "vmxnet3", R.string.virtio_net), "virtio-net-pci");
        OptionRows.addEntry(netCardOptions, getString(R.string.virtio_net_transitional), "virtio-net-pci-transitional");
        netCardSpinner.setAdapter(new OptionAdapter(this, netCardOptions, 5));
        // The first boot entry has an empty value, so boot index 0 adds no -boot order in
        // buildBootArgs.
        OptionRows.addEntry(bootDriveOptions, getString(R.string.textdefault), "");
        OptionRows.addEntry(bootDriveOptions, ViewStyler.resolveLabel(this, R.string.harddisk, bootDriveOptions, "c", R.string.cd_drive), "d");
        OptionRows.addEntry(bootDriveOptions, ViewStyler.resolveLabel(this, R.string.floppy_drive, bootDriveOptions, "a", R.string.network), "n");
        bootSpinner.setAdapter(new OptionAdapter(this, bootDriveOptions, 6));
        // cacheOptions holds the disk cache modes and backs diskCacheSpinner.
        // Default maps to an empty value.
        OptionRows.addEntry(cacheOptions, getString(R.string.textdefault), "");
        OptionRows.addEntry(cacheOptions, ViewStyler.resolveLabel(this, R.string.direct_sync, cacheOptions, "directsync", R.string.write_though), "writethrough");
        OptionRows.addEntry(cacheOptions, ViewStyler.resolveLabel(this, R.string.write_back, cacheOptions, "writeback", R.string.unsafe), "unsafe");
        diskCacheSpinner.setAdapter(new OptionAdapter(this, cacheOptions, 7));
        HashMap<String, Object> mapR = new HashMap<>();
        // ioThreadOptions holds labels for diskAioSpinner. buildDiskArgs reads the diskAioOption
        // string, not this list.
        HashMap<String, Object> mapS = ViewStyler.addOption(mapR, "a", getString(R.string.textdefault), ioThreadOptions, mapR);
        HashMap<String, Object> mapT = ViewStyler.addOption(mapS, "a", getString(R.string.threads), ioThreadOptions, mapS);
        HashMap<String, Object> mapU = ViewStyler.addOption(mapT, "a", getString(R.string.textnative), ioThreadOptions, mapT);

        mapU.put("a", getString(R.string.io_uring));
        ioThreadOptions.add(mapU);
        diskAioSpinner.setAdapter(new OptionAdapter(this, ioThreadOptions, 8));
        // aarch64 gets a single machine entry, "virt". x86 gets two, matching the 0 to 1 range in
        // loadBoard.
        if (isAarch64) {
            HashMap<String, Object> mapR2 = new HashMap<>();

            mapR2.put("a", "virt");
            machineOptions.add(mapR2);
        } else {
            HashMap<String, Object> mapS2 = new HashMap<>();
            HashMap<String, Object> mapT2 = ViewStyler.addOption(mapS2, "a", getString(R.string.fourfourzerofx), machineOptions, mapS2);

            mapT2.put("a", getString(R.string.q35));
            machineOptions.add(mapT2);
        }
        chipsetSpinner.setAdapter(new OptionAdapter(this, machineOptions, 9));
        // The PS/2 entry is added first and only off aarch64, so the same mouse index names a
        // different device on each architecture. The first Boolean is true only for the three USB
        // devices.
        if (!isAarch64)
            OptionRows.addEntryFlagged(mouseOptions, getString(R.string.ps2), "", false, false);
        OptionRows.addEntryFlagged(mouseOptions, getString(R.string.usb_mouse), "usb-mouse", true, false);
        OptionRows.addEntryFlagged(mouseOptions, getString(R.string.usb_tablet), "usb-tablet", true, false);
        OptionRows.addEntryFlagged(mouseOptions, getString(R.string.usb_wacom_tablet), "usb-wacom-tablet", true, false);
        OptionRows.addEntryFlagged(mouseOptions, getString(R.string.virtio_mouse_pci), "virtio_mouse_pci", false, false);
        OptionRows.addEntryFlagged(mouseOptions, getString(R.string.virtio_mouse_device), "virtio_mouse_device", false, false);
        mouseSpinner.setAdapter(new OptionAdapter(this, mouseOptions, 10));
        // accelOptions labels follow buildAccelArgs' index order: none, single-thread JIT,
        // multi-thread JIT, Hyper-V, KVM and HAXM.
        HashMap<String, Object> mapV = new HashMap<>();
        HashMap<String, Object> mapW = ViewStyler.addOption(mapV, "a", getString(R.string.dont_use), accelOptions, mapV);
        HashMap<String, Object> mapX = ViewStyler.addOption(mapW, "a", getString(R.string.jit_single_thread), accelOptions, mapW);
        HashMap<String, Object> mapY = ViewStyler.addOption(mapX, "a", getString(R.string.jit_multi_thread), accelOptions, mapX);
        HashMap<String, Object> mapZ = ViewStyler.addOption(mapY, "a", getString(R.string.hyper_v), accelOptions, mapY);
        HashMap<String, Object> mapAA = ViewStyler.addOption(mapZ, "a", getString(R.string.kvm), accelOptions, mapZ);

        mapAA.put("a", getString(R.string.haxm));
        accelOptions.add(mapAA);
        accelSpinner.setAdapter(new OptionAdapter(this, accelOptions, 0));
        // The monitor list starts with an empty-valued Default entry, matching updateCommandLine's
        // test for an index above 0.
        OptionRows.addEntry(monitorTypes, getString(R.string.textdefault), "");
        OptionRows.addEntry(monitorTypes, ViewStyler.resolveLabel(this, R.string.stdio, monitorTypes, "stdio", R.string.vc), "vc");
        OptionRows.addEntry(monitorTypes, ViewStyler.resolveLabel(this, R.string.dev, monitorTypes, "dev", R.string.none), "none");
        monitorSpinner.setAdapter(new OptionAdapter(this, monitorTypes, 1));
        // Disk labels run Default, NVMe, then SATA and IDE on x86 only, then VirtIO and
        // virtio-blk. That is the index order buildDiskArgs switches on for each architecture.
        HashMap<String, Object> mapAB = new HashMap<>();
        HashMap<String, Object> mapAC = ViewStyler.addOption(mapAB, "a", getString(R.string.textdefault), diskOptions, mapAB);

        mapAC.put("a", getString(R.string.nvme));
        diskOptions.add(mapAC);
        if (!isAarch64) {
            HashMap<String, Object> mapAD = new HashMap<>();
            HashMap<String, Object> mapAE = ViewStyler.addOption(mapAD, "a", getString(R.string.sata), diskOptions, mapAD);

            mapAE.put("a", getString(R.string.ide));
            diskOptions.add(mapAE);
        }
        HashMap<String, Object> mapAF = new HashMap<>();
        HashMap<String, Object> mapAG = ViewStyler.addOption(mapAF, "a", getString(R.string.virtio), diskOptions, mapAF);

        mapAG.put("a", getString(R.string.virtio_blk));
        diskOptions.add(mapAG);
        diskTypeSpinner.setAdapter(new OptionAdapter(this, diskOptions, 17));
        // The first audio backend entry has an empty value.
        OptionRows.addEntry(audioOptions, getString(R.string.textdefault), "");
        OptionRows.addEntry(audioOptions, ViewStyler.resolveLabel(this, R.string.alsa, audioOptions, "alsa", R.string.pulseaudio), "pa");
        OptionRows.addEntry(audioOptions, getString(R.string.sdl), "sdl");
        audioDevSpinner.setAdapter(new OptionAdapter(this, audioOptions, 14));
        // usbOptions labels run None, EHCI, XHCI, Both, matching buildMachineArgs: 1 adds -usb, 2
        // a qemu-xhci device, 3 both.
        HashMap<String, Object> mapAH = new HashMap<>();
        HashMap<String, Object> mapAI = ViewStyler.addOption(mapAH, "a", getString(R.string.none), usbOptions, mapAH);
        HashMap<String, Object> mapAJ = ViewStyler.addOption(mapAI, "a", getString(R.string.ehci), usbOptions, mapAI);
        HashMap<String, Object> mapAK = ViewStyler.addOption(mapAJ, "a", getString(R.string.xhci), usbOptions, mapAJ);

        mapAK.put("a", getString(R.string.both));
        usbOptions.add(mapAK);
        usbControllersSpinner.setAdapter(new OptionAdapter(this, usbOptions, 16));
        // Resolution index 0 has an empty value, so updateCommandLine appends a resolution only
        // for indexes above 0.
        OptionRows.addEntry(resolutionOptions, getString(R.string.textdefault), "");
        OptionRows.addEntry(resolutionOptions, "640×480", "xres=640,yres=480");
        OptionRows.addEntry(resolutionOptions, "800×600", "xres=800,yres=600");
        OptionRows.addEntry(resolutionOptions, "1024×768", "xres=1024,yres=768");
        OptionRows.addEntry(resolutionOptions, "1280×720", "xres=1280,yres=720");
        OptionRows.addEntry(resolutionOptions, "1280×800", "xres=1280,yres=800");
        OptionRows.addEntry(resolutionOptions, "1366×768", "xres=1366,yres=768");
        OptionRows.addEntry(resolutionOptions, "1440×900", "xres=1440,yres=900");
        OptionRows.addEntry(resolutionOptions, "1600×900", "xres=1600,yres=900");
        OptionRows.addEntry(resolutionOptions, "1680×1050", "xres=1680,yres=1050");
        OptionRows.addEntry(resolutionOptions, "1920×1080 (FHD)", "xres=1920,yres=1080");
        OptionRows.addEntry(resolutionOptions, "1920×1200", "xres=1920,yres=1200");
        OptionRows.addEntry(resolutionOptions, "2560×1440 (QHD)", "xres=2560,yres=1440");
        OptionRows.addEntry(resolutionOptions, "2560×1600", "xres=2560,yres=1600");
        OptionRows.addEntry(resolutionOptions, "3840×2160 (UHD)", "xres=3840,yres=2160");
        vgpuResSpinner.setAdapter(new OptionAdapter(this, resolutionOptions, 12));
        // networkTypes holds the network backend types ("user", "tap") and backs
        // networkTypeSpinner.
        OptionRows.addEntry(networkTypes, getString(R.string.user), "user");
        OptionRows.addEntry(networkTypes, getString(R.string.tap), "tap");
        networkTypeSpinner.setAdapter(new OptionAdapter(this, networkTypes, 13));
        // The display Default entry has an empty value, which leaves out the -display argument.
        OptionRows.addEntryFlagged(displayDrivers, getString(R.string.textdefault), "", false, false);
        OptionRows.addEntryFlagged(displayDrivers, getString(R.string.gtk), "gtk", true, true);
        OptionRows.addEntryFlagged(displayDrivers, getString(R.string.sdl), "sdl", true, false);
        OptionRows.addEntryFlagged(displayDrivers, getString(R.string.spice_app), "spice-app", false, false);
        OptionRows.addEntryFlagged(displayDrivers, getString(R.string.none), "none", false, false);
        displayStyleSpinner.setAdapter(new OptionAdapter(this, displayDrivers, 11));
        // As with the mouse, PS/2 is the first keyboard entry only off aarch64, giving loadInput
        // its 4 and 3 bounds.
        if (!isAarch64)
            OptionRows.addEntryFlagged(keyboardOptions, getString(R.string.ps2), "", false, false);
        OptionRows.addEntryFlagged(keyboardOptions, getString(R.string.usb_keyboard), "usb-kbd", true, false);
        OptionRows.addEntryFlagged(keyboardOptions, getString(R.string.virtio_keyboard_pci), "virtio-keyboard-pci", false, false);
        OptionRows.addEntryFlagged(keyboardOptions, getString(R.string.virtio_keyboard_device), "virtio-keyboard-device", false, false);
        keyboardSpinner.setAdapter(new OptionAdapter(this, keyboardOptions, 15));
        // Dependent controls start dimmed or disabled. The listeners that run when boxes are
        // checked, here or during restore, change them from this state.
        numaNoticeRow.setAlpha(0.5f);
        numaNotice.setAlpha(0.5f);
        dnsInput.setAlpha(0.5f);
        dnsInput.setEnabled(false);
        tbSizeInput.setEnabled(false);
        tbSizeLabel.setEnabled(false);
        tbSizeInput.setAlpha(0.5f);
        tbSizeLabel.setAlpha(0.5f);
        tbSizeBar.setAlpha(0.5f);
        toggleIcon8.setVisibility(View.GONE);
        toggleIcon9.setVisibility(View.GONE);
        accelInfoIcon.setVisibility(View.GONE);
        audioInfoIcon.setVisibility(View.GONE);
        graphicsInfoIcon.setVisibility(View.GONE);
        content8.setVisibility(View.GONE);
        content9.setVisibility(View.GONE);
        guestPortInput.setEnabled(false);
        hostPortInput.setEnabled(false);
        nvmeSizeLabel.setEnabled(false);
        soundCardRow.setAlpha(0.5f);
        audioDevRow.setAlpha(0.5f);
        recordAudioRow.setAlpha(0.5f);
        header8.setVisibility(View.GONE);
        header9.setVisibility(View.GONE);
        netCardRow.setAlpha(0.5f);
        networkTypeRow.setAlpha(0.5f);
        netCardRow.setAlpha(0.5f);
        vgaVramCheck.setEnabled(false);
        virtioVramGroup.setAlpha(0.5f);
        virtioVramSizeBar.setAlpha(0.5f);
        virtioVramInput.setEnabled(false);
        virtioVramCheck.setEnabled(false);
        vgaVramBar64MbInput.setEnabled(false);
        vncAddressText.setEnabled(false);
        usbHostBusInput.setAlpha(0.5f);
        usbHostPortInput.setAlpha(0.5f);
        usbHostBusInput.setEnabled(false);
        usbHostPortInput.setEnabled(false);
        vgaVramSizeBar.setAlpha(0.5f);
        networkPage.setVisibility(View.GONE);
        vgaVramSizeBar.setVisibility(View.GONE);
        floppyBTitle.setAlpha(0.5f);
        floppyBRow.setAlpha(0.5f);
        vgaVramBar64SizeBar.setAlpha(0.5f);
        vgaVramInput.setAlpha(0.5f);
        vgaVramMbLabel.setAlpha(0.5f);
        gpuSpinner.setEnabled(false);
        vgaVramInput.setEnabled(false);
        virglCheck.setEnabled(false);
        audioGroup.setAlpha(0.5f);
        portForwardingRow.setAlpha(0.5f);
        tbSizeBarRow.setAlpha(0.5f);
        soundSpinner.setEnabled(false);
        audioDevSpinner.setEnabled(false);
        recordAudioCheck.setEnabled(false);
        // The network section starts disabled here. The switch change below and the restore fire
        // the listeners after this call.
        setControlsEnabled(false);
        flagsPage.setAlpha(0.5f);
        vgaRamInput.setEnabled(false);
        vgaRamInput.setAlpha(0.5f);
        ramVgaMbLabel.setAlpha(0.5f);
        vgaRamSizeBar.setAlpha(0.5f);
        usbStorageRow.setAlpha(0.5f);
        vgaVramInput.setEnabled(false);
        vgaVramInput.setAlpha(0.5f);
        vgaVramMbLabel.setAlpha(0.5f);
        vgaVramBar64SizeBar.setAlpha(0.5f);
        nvmeCacheSizeRow.setAlpha(0.5f);
        nvmeCacheSizeField.setEnabled(false);
        nvmeCacheSizeField.setAlpha(0.5f);
        nvmeCacheLabel.setAlpha(0.5f);
        nvmeCacheSizeBar.setAlpha(0.5f);
        vgaOptionsRow.setAlpha(0.5f);
        vgpuResSpinner.setEnabled(false);
        content1.setVisibility(View.GONE);
        content2.setVisibility(View.GONE);
        coresValue = 1;
        threadsValue = 1;
        // switchesOn drives the initial checked state of four switches. The SPICE switch always
        // starts unchecked.
        switchesOn = true;
        previewMode = false;
        // draftMode needs the extra to be present and non-empty.
        draftMode = getIntent().hasExtra("draftMode") && !getIntent().getStringExtra("draftMode").isEmpty();
        // editForVectras reflects the "pendingEditForVectras" extra, the same condition that
        // changes exportLabel further down.
        editForVectras = getIntent().hasExtra("pendingEditForVectras") && !getIntent().getStringExtra("pendingEditForVectras").isEmpty();
        // Checking these switches fires their ToggleCheckListener before any restore, which can
        // then turn them off through the inverted keys.
        vncSwitch.setChecked(switchesOn);
        networkSwitch.setChecked(switchesOn);
        soundSwitch.setChecked(switchesOn);
        graphicsSwitch.setChecked(switchesOn);
        spiceSwitch.setChecked(false);
        // Only a non-empty "restore" extra loads the saved setup. In every other case the VGA memory
        // rows go straight to full opacity.
        if (getIntent().hasExtra("restore")) {
            if (!getIntent().getStringExtra("restore").isEmpty()) {
                // The VGA memory rows stay dimmed while loading. They return to full opacity only if
                // graphicsSwitch is still checked once loading is over, whether it succeeded or
                // failed.
                vgaRamGroup.setAlpha(0.5f);
                vgaVramGroup.setAlpha(0.5f);
                try {
                    headerView.setText(prefs.getString("name", ""));
                    loadBoard();
                    loadDisks();
                    loadGraphics();
                    loadAudioSettings();
                    loadNetwork();
                    loadInput();
                    loadVnc();
                    loadSpice();
                    loadDisplay();
                    loadBiosSettings();
                    loadAccelerationSettings();
                    loadAdvancedSettings();
                    if (!errorLog.isEmpty()) {
                        // Drop the leading separator before listing the parts that failed
                        if (2 > errorLog.indexOf(","))
                            errorLog = errorLog.substring(errorLog.indexOf(",") + 1, errorLog.length());
                        // Partial failures show the names collected in errorLog. A whole-restore
                        // failure shows the corrupted-data message instead.
                        String title = getString(R.string.the_problem_has_been_detected);
                        String message = getString(R.string.some_parts_of_the_setup_cannot_be_appliedcolon).concat(" ".concat(errorLog.concat(".")));
                        DialogUtils.showDialog(this, title, message, new DialogAction(2));
                    }
                } catch (Exception e) {
                    String title = getString(R.string.the_problem_has_been_detected);
                    String message = getString(R.string.setups_cannot_be_applied_because_data_has_been_corrupted);
                    DialogUtils.showDialog(this, title, message, new DialogAction(2));
                }
                // A loader may have changed graphicsSwitch, so its state is read only after loading.
                if (graphicsSwitch.isChecked()) {
                    vgaRamGroup.setAlpha(1f);
                    vgaVramGroup.setAlpha(1f);
                }
            } else {
                vgaRamGroup.setAlpha(1f);
                vgaVramGroup.setAlpha(1f);
            }
        } else {
            vgaRamGroup.setAlpha(1f);
            vgaVramGroup.setAlpha(1f);
        }
        // The "best" preset is applied after the restore, so a preset overrides restored values.
        if (getIntent().hasExtra("best"))
            applyDefaults();
        // With "nhap", the header shows the new-tab text and icon, and "home" is left unchanged.
        if (getIntent().hasExtra("nhap")) {
            iconView.setImageResource(R.drawable.note48);
            headerView.setText(getString(R.string.new_tab));
        } else ViewStyler.putString(appPrefs, "home", "1");
        // When "anbuione" is empty and RandomUtils.random(2) returns 1, QuangcaoActivity starts on
        // the shared cpathIntent with "dong" set to "o".
        if (appPrefs.getString("anbuione", "").isEmpty()) if (1 == RandomUtils.random(2)) {
            cpathIntent.setClass(getApplicationContext(), QuangcaoActivity.class);
            cpathIntent.putExtra("dong", "o");
            startActivity(cpathIntent);
        }
        // Same condition as editForVectras.
        if (getIntent().hasExtra("pendingEditForVectras") && !getIntent().getStringExtra("pendingEditForVectras").isEmpty())
            exportLabel.setText(getString(R.string.save_to_vectras_vm));
        // StartupTask 0 and StartupTask 3 both run 750 ms later on the timer thread.
        timer.schedule(
            new StartupTask(this, 0)
        , 750);
        // Every tab page except the first of each group starts hidden, along with header3,
        // header11 and the port hint.
        machinePage.setVisibility(View.GONE);
        processorPage.setVisibility(View.GONE);
        memoryPage.setVisibility(View.GONE);
        removablePage.setVisibility(View.GONE);
        sharedPage.setVisibility(View.GONE);
        virtioGpuPage.setVisibility(View.GONE);
        pageAFirst.setVisibility(View.GONE);
        vncPortAddressRow.setVisibility(View.GONE);
        pageCSecond.setVisibility(View.GONE);
        header11.setVisibility(View.GONE);
        pageBSecond.setVisibility(View.GONE);
        pageBThird.setVisibility(View.GONE);
        pageASecond.setVisibility(View.GONE);
        portInfoLayout.setVisibility(View.GONE);
        header3.setVisibility(View.GONE);
        accelPage.setVisibility(View.GONE);
        pageCThird.setVisibility(View.GONE);
        pageCFourth.setVisibility(View.GONE);

        // With "antatca" set, every section starts collapsed except 8 and 9. Otherwise all start
        // expanded.
        if (!appPrefs.getString("antatca", "").isEmpty()) {
            collapsed1 = true;
            collapsed2 = true;
            collapsed3 = true;
            collapsed4 = true;
            collapsed5 = true;
            collapsed6 = true;
            collapsed7 = true;
            collapsed8 = false;
            collapsed9 = false;
            collapsed10 = true;
            collapsed11 = true;
            collapsed12 = true;
        } else {
            collapsed1 = false;
            collapsed2 = false;
            collapsed3 = false;
            collapsed4 = false;
            collapsed5 = false;
            collapsed6 = false;
            collapsed7 = false;
            collapsed8 = false;
            collapsed9 = false;
            collapsed10 = false;
            collapsed11 = false;
            collapsed12 = false;
        }
        timer.schedule(
            new StartupTask(this, 3)
        , 750);
    }


	/**
	 * Turns the screen's settings into emulator command line arguments through appendCommand, and applies
	 * file-picker results on return in onStart.
	 */



    public boolean awaitingResult;
    /**
     * Static, so it outlives this instance. onStart clears it and then rebuilds the command once.
     */
    public static boolean refreshOnStart;

    /**
     * Preview-mode copies of the hda and cdrom arguments, without their leading space, set by
     * buildDiskArgs.
     */
    public String deferredDiskArgs;
    public String deferredCdArgs;
    public boolean deferDiskArgs;
    /**
     * When true, buildMachineArgs adds ",+pae" to the -cpu flags.
     */
    public boolean paeEnabled;
    
    public ImageView quickButton;
    public TextView sharedPath;
    
    public final ArrayList<HashMap<String, Object>> cpuList = new ArrayList<>();

    /**
     * A non-empty value forces the -drive form and is written as ",aio=" plus its text. A value
     * containing "native" also adds ",cache.direct=on".
     */
    public String diskAioOption = "";
    
    /**
     * Above 0 it forces the -drive form. The w11v preset and preset "6" set it to 1.
     */
    public double forceDriveForm = 0;
    
    public final ArrayList<HashMap<String, Object>> itemListB = new ArrayList<>();
    public final ArrayList<HashMap<String, Object>> itemListC = new ArrayList<>();

    /**
     * cacheOptions backs diskCacheSpinner. Its first entry has an empty value, which leaves out
     * the cache option.
     */
    public final ArrayList<HashMap<String, Object>> cacheOptions = new ArrayList<>();
    public final ArrayList<HashMap<String, Object>> usbKbdList = new ArrayList<>();
    public final ArrayList<HashMap<String, Object>> bootList = new ArrayList<>();

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // setupViews runs for request code 1000 whatever the grant result, so setup still
        // completes after a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000){
            setupViews();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Same cap as onConfigurationChanged: a third of the screen width.
        int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        headerView.setMaxWidth(width / 3);
    }
    
    @Override
    public final void onStart() {
        super.onStart();

        // bannerAdIcon is hidden when "anbuione" has any value.
        if (!appPrefs.getString("anbuione","").isEmpty()) {
            bannerAdIcon.setVisibility(View.GONE);
        }

        // The value "0" under "choosed" leads only to the unusable-path error. The key is still
        // cleared below.
        if (statePrefs.getString("choosed", "").equals("0")) {
            String titlevi = getString(R.string.error);
            String messagevi = getString(R.string.selectedfilepathcannotbeused);
            DialogUtils.showDialog(this, titlevi, messagevi, new DialogAction(2));

        } else if (statePrefs.getString("choosed", "").isEmpty() && (!awaitingResult || !CpathActivity.confirmed)) {
            // Here "choosed" is empty, so a "cparams" result sets customOptions to empty text when
            // "huy" is empty, then rebuilds.
            if (pendingKey.equals("cparams")) {
                if (statePrefs.getString("huy","").isEmpty()) {
                    customOptions = statePrefs.getString("choosed","");
                }
                updateCommandLine();
            }
        } else {
            // awaitingResult is cleared before processing, so an exception below does not leave it
            // set.
            awaitingResult = false;
            try {
                String filePath = statePrefs.getString("choosed","");
                // Takes the text from the last dot of the full path when the last segment contains
                // a dot: "disk.qcow2" gives ".qcow2". A null last segment throws and reaches the
                // catch.
                String fileExtension = ((Uri.parse(statePrefs.getString("choosed","")).getLastPathSegment().toLowerCase().contains("."))) ? statePrefs.getString("choosed","").substring(statePrefs.getString("choosed","").lastIndexOf("."), statePrefs.getString("choosed","").length()) : "";
                if (pendingKey.equals("cparams")) {
                    if (statePrefs.getString("huy","").isEmpty()) {
                        customOptions = statePrefs.getString("choosed","");
                    }
                } else if (pendingKey.equals("sharedfolder")) {
                    // Above API 29 a shared folder is accepted without a size check. Otherwise
                    // getFileSize divided by 1048576 must be below 516.07.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        pendingView.setText(statePrefs.getString("choosed",""));
                        pendingChangeView.setText(getString(R.string.change));
                    } else if ((ThemeUtils.getFileSize(statePrefs.getString("choosed","")) / (1024 * 1024)) < 516.07) {
                        pendingView.setText(statePrefs.getString("choosed",""));
                        pendingChangeView.setText(getString(R.string.change));
                    } else {
                        String titlevi = getString(R.string.error);
                        String messagevi = getString(R.string.thefolderyouselectedislarger51606mb);
                        DialogUtils.showDialog(this, titlevi, messagevi, new DialogAction(2));
                    }
                } else {
                    // Each drive key is checked against its expected file type. A mismatch only
                    // shows a warning; the path is still applied below.
                    if (pendingKey.equals("hd0") || pendingKey.equals("hd1")) {
                        if (!FileNames.matchesType(filePath, "harddisk")) {
                            showFormatWarning();
                        }
                    } else if (pendingKey.equals("cdrom") || pendingKey.equals("usbstorage")) {
                        if (!FileNames.matchesType(filePath, "cdrom")) {
                            showFormatWarning();
                        }
                    } else if (pendingKey.equals("fd0") || pendingKey.equals("fd1")) {
                        if (!FileNames.matchesType(filePath, "floppy")) {
                            showFormatWarning();
                        }
                    } else if (pendingKey.equals("uefi")) {
                        if (!FileNames.matchesType(filePath, "bios")) {
                            showFormatWarning();
                        }
                    } else if (pendingKey.equals("kernel")) {
                        if (!FileNames.matchesType(filePath, "kernel")) {
                            showFormatWarning();
                        }
                    } else if (pendingKey.equals("initrd")) {
                        if (!FileNames.matchesType(filePath, "initrd")) {
                            showFormatWarning();
                        }
                    } else if (pendingKey.equals("uefivar")) {
                        if (!FileNames.matchesType(filePath, "biosstorage")) {
                            showFormatWarning();
                        }
                    }
                    pendingView.setText(statePrefs.getString("choosed",""));
                    pendingChangeView.setText(getString(R.string.change));
                }
                // Rebuilds so the new path appears in the command, whichever branch applied it.
                updateCommandLine();
            } catch (Exception e) {
                String titlevi = getString(R.string.problemhasbeendetected);
                String messagevi = getString(R.string.unabletogetinformationaboutthisfilepath);
                DialogUtils.showDialog(this, titlevi, messagevi, new DialogAction(2));
                Log.e("CqemuActivity", "bxulychonfile: ", e);
            }
        }
        
        // Clear "choosed" after processing.
        ViewStyler.putString(statePrefs, "choosed", "");
        // A result is taken once: a later start (back from settings) must not apply "cparams" again.
        pendingKey = "";
        
        // quickButton shows only while "nutannhanh" is empty.
        if (appPrefs.getString("nutannhanh","").isEmpty()) {
            quickButton.setVisibility(View.VISIBLE);
        } else {
            quickButton.setVisibility(View.GONE);
        }
        // exportLabel shows when the flag is set. Otherwise it shows only if "duongchia" is empty
        // and the other package has versionCode 20 or more.
        if (!AppState.copyVncVisible) {
            if (appPrefs.getString("duongchia","").isEmpty()) {
                double versionCode = 0;
                try {
                    PackageManager manager = getApplicationContext().getPackageManager();
                    PackageInfo info = manager.getPackageInfo("com.vectras.vm", PackageManager.GET_ACTIVITIES);
                    versionCode = info.versionCode;
                } catch (Exception e) {}
                if ((versionCode < 20)) {
                    exportLabel.setVisibility(View.GONE);
                } else {
                    exportLabel.setVisibility(View.VISIBLE);
                }
            } else {
                exportLabel.setVisibility(View.GONE);
            }
        } else {
            exportLabel.setVisibility(View.VISIBLE);
        }
        // A static request from elsewhere rebuilds the command once this screen is visible.
        if (refreshOnStart) {
            refreshOnStart = false;
            updateCommandLine();
        }
    }

    /**
     * Appends the boot order, clock, firmware, kernel and initrd arguments in one appendCommand
     * call. Each part is empty when not configured, so the call may append nothing.
     */
    public final void buildBootArgs() {
        String[] timeParts = {
        startYear,
        startMonth,
        startDay,
        startHour,
        startMinute,
        "00"
        };
        // The order comes from the bootDriveOptions entry's "b" value, which is empty for index 0.
        String bootOrder = bootDriveOptions.get(((int)bootValue)).get("b").toString();
        boolean bootMenu = bootMenuCheck.isChecked();
        if (!sDateCheck.isChecked()) {
            timeParts = null;
        }
        String biosPath = biosFileText.getText().toString();
        boolean usePflash = pflashBiosCheck.isChecked();
        String storagePath = biosStorageFileText.getText().toString();
        String kernelPath = kernelFileText.getText().toString();
        String initrdPath = initrdFileText.getText().toString();

        String bootFlags;
        // With order "d" and the menu on, this gives " -boot d,menu=on". With the menu alone it
        // gives " -boot menu=on", and with neither it gives nothing.
        if (bootOrder.isEmpty() && !bootMenu) {
            bootFlags = "";
        } else {
            bootFlags = " -boot ";
            if (!bootOrder.isEmpty()) {
                bootFlags = bootFlags + bootOrder;
            }
            if (bootMenu) {
                bootFlags = bootFlags + (bootOrder.isEmpty() ? "" : ",") + "menu=on";
            }
        }

        // The clock is set only when the date option is on and a year is present. The form is
        // year-month-day, then "T", then hour:minute, with seconds fixed at "00".
        String bootTime = timeParts != null && !timeParts[0].isEmpty() ? " -rtc base=" + timeParts[0] + "-" + timeParts[1] + "-" + timeParts[2] + "T" + timeParts[3] + ":" + timeParts[4] + ":" + timeParts[5] : "";

        // A usable BIOS path gives " -bios <path>". With pflash checked it gives " -drive
        // file=<path>,format=raw,readonly=on,if=pflash" instead, and the path is quoted by
        // FileNames.quotePath.
        String biosDrive = FileNames.isUsable(biosPath)
                ? (usePflash ? " -drive file=" : " -bios ") + FileNames.quotePath(biosPath) + (usePflash ? ",format=raw,readonly=on,if=pflash" : "")
                : "";

        String pflashDrive = FileNames.isUsable(storagePath) ? " -drive file=" + FileNames.quotePath(storagePath) + ",format=raw,if=pflash" : "";

        // A kernel image takes the place of the firmware variable store.
        appendCommand(bootFlags + bootTime + biosDrive
                + (FileNames.isUsable(kernelPath) ? " -kernel " + FileNames.quotePath(kernelPath) : pflashDrive)
                + (FileNames.isUsable(initrdPath) ? " -initrd " + FileNames.quotePath(initrdPath) : ""));
    }

    public final void buildMachineArgs() {
        // aarch64 always uses -M virt, adds each checked option after a comma, and attaches two
        // xhci controllers.
        if (isAarch64) {
            appendCommand(" -M virt");
            if (virtualizationCheck.isChecked()) {
                appendCommand(",virtualization=true");
            }
            if (nvdimmCheck.isChecked()) {
                appendCommand(",nvdimm=on");
            }
            if (hmatCheck.isChecked()) {
                appendCommand(",hmat=on");
            }
            appendCommand(" -device qemu-xhci -device nec-usb-xhci");
        } else {
            // On x86 a chipset above 0 selects q35, with nvdimm and hmat added as options after
            // it.
            if (chipsetValue > 0) {
                appendCommand(" -M q35");
                if (nvdimmCheck.isChecked()) {
                    appendCommand(",nvdimm=on");
                }
                if (hmatCheck.isChecked()) {
                    appendCommand(",hmat=on");
                }
            } else if (nvdimmCheck.isChecked() || hmatCheck.isChecked()) {
                // Without q35, nvdimm or hmat still need -M, giving " -M nvdimm=on,hmat=on", or
                // either option alone.
                appendCommand(" -M");
                if (nvdimmCheck.isChecked()) {
                    appendCommand(" nvdimm=on");
                    if (hmatCheck.isChecked()) {
                        appendCommand(",hmat=on");
                    }
                } else if (hmatCheck.isChecked()) {
                    appendCommand(" hmat=on");
                }
            }
            // Controller index 1 gives -usb, 2 a qemu-xhci device, and 3 both.
            if (usbControllersValue > 0) {
                if (usbControllersValue == 1) {
                    appendCommand(" -usb");
                } else if (usbControllersValue == 2) {
                    appendCommand(" -device qemu-xhci");
                } else {
                    appendCommand(" -usb -device qemu-xhci");
                }
            } else if (((Boolean)mouseOptions.get(((int)mouseValue)).get("c")) || ((Boolean)keyboardOptions.get(((int)usbKbdValue)).get("c"))) {
                // With no controller chosen, a mouse or keyboard entry whose "c" is true still
                // adds -usb.
                appendCommand(" -usb");
            }
        }
        // An empty device value, as for PS/2, adds no -device.
        String mouseDevice = mouseOptions.get(((int)mouseValue)).get("b").toString();
        String keyboardDevice = keyboardOptions.get(((int)usbKbdValue)).get("b").toString();
        appendCommand((mouseDevice.isEmpty() ? "" : " -device " + mouseDevice) + (keyboardDevice.isEmpty() ? "" : " -device " + keyboardDevice));
        
        String cpuString;
        String cpuType = cpuOptions.get(((int)cpuValue)).get("b").toString();
        String coreCount = coreText.getText().toString();
        String threads = threadText.getText().toString();
        String extraCpuFlags2 = "";
        // The flags are joined in a fixed order, each with a leading comma: the AVX groups, SSE,
        // popcnt, pae, nx, svm, hv-relaxed, then pauth-impdef on aarch64.
        if (avxCheck.isChecked()) {
            extraCpuFlags2 = ",+avx,+avx2,+avx512-4fmaps,+avx512-4vnniw,+avx512-bf16,+avx512-fp16,+avx512-vp2intersect,+avx512-vpopcntdq,+avx512bitalg,+avx512bw,+avx512cd,+avx512dq,+avx512er,+avx512f,+avx512ifma,+avx512pf,+avx512vbmi,+avx512vbmi2,+avx512vl,+avx512vnni";
        }
        if (moreAvxCheck.isChecked()) {
            extraCpuFlags2 += ",+avx-ifma,+avx-ne-convert,+avx-vnni,+avx-vnni-int8";
        }
        if (sseCheck.isChecked()) {
            extraCpuFlags2 += ",+sse,+sse2,+sse4.1,+sse4.2";
        }
        if (popcntCheck.isChecked()) {
            extraCpuFlags2 += ",+popcnt";
        }
        if (paeEnabled) {
            extraCpuFlags2 += ",+pae";
        }
        if (nxCheck.isChecked()) {
            extraCpuFlags2 += ",+nx";
        }
        if (svmCheck.isChecked()) {
            extraCpuFlags2 += ",+svm";
        }
        if (hvRelaxedCheck.isChecked()) {
            extraCpuFlags2 += ",hv-relaxed";
        }
        if (isAarch64 && pauthImpDefCheck.isChecked()) {
            extraCpuFlags2 += ",pauth-impdef=on";
        }
        // A CPU value "qemu64" with SSE, 2 cores and 1 thread gives " -cpu
        // qemu64,+sse,+sse2,+sse4.1,+sse4.2 -smp sockets=1,cores=2,threads=1".
        cpuString = " -cpu " + cpuType + extraCpuFlags2 + " -smp sockets=1,cores=" + coreCount + ",threads=" + threads;
        appendCommand(cpuString);
        if (memOverCheck.isChecked()) {
            appendCommand(" -overcommit mem-lock=off");
        }
        // An empty memory field gives " -m 1M". "2048" gives " -m 2048M".
        String memoryOption = !ViewStyler.isEmpty(memoryInput) ? " -m " + memoryInput.getText().toString().concat("M") : " -m 1M";
        appendCommand(memoryOption);
        // The slots and maxmem options attach directly to -m. 2 cores, 2 threads and 2048 MB give
        // ",slots=4,maxmem=2049M".
        if (numaCheck.isChecked()) {
            if (ViewStyler.isEmpty(memoryInput)) memoryInput.setText("1");
            double a = Double.parseDouble(coreText.getText().toString());
            double b = Double.parseDouble(threadText.getText().toString());
            double coreThreadsValue = a * b;
            appendCommand(",slots=" + String.valueOf(((long)coreThreadsValue)) + ",maxmem=" + String.valueOf(((long)(Double.parseDouble(memoryInput.getText().toString()) + 1))).concat("M"));
        } else if (dualChannelCheck.isChecked()) {
            // Dual channel uses two slots: 2048 MB gives ",slots=2,maxmem=2049M".
            if (ViewStyler.isEmpty(memoryInput)) memoryInput.setText("1");
            appendCommand(",slots=2,maxmem=" + String.valueOf(((long)(Double.parseDouble(memoryInput.getText().toString()) + 1))).concat("M"));
        }
    }
    
    /**
     * Only informs. The caller goes on and applies the path anyway.
     */
    public final void showFormatWarning() {
        String titlevi = getString(R.string.note);
        String messagevi = getString(R.string.thefileformatyouhavejustselectedmaynotworkwhenusing);
        DialogUtils.showDialog(this, titlevi, messagevi, new DialogAction(2));
    }
    
    /**
     * Uses the explicit -drive form when any disk option is set: forceDriveForm, an aio mode, a cache
     * mode, or a disk type above 0. Otherwise it falls back to the -hda/-hdb shorthand. With
     * previewMode, the hda and cdrom arguments go into deferredDiskArgs/deferredCdArgs without
     * the leading space, while hdb and the other devices are still appended directly.
     */
    public final void buildDiskArgs() {
        // The -drive form is chosen when forceDriveForm is above 0, an AIO option is set, the
        // cache entry is non-empty, or the disk type is above 0. Otherwise the shorthand branch
        // further down runs.
        if ((forceDriveForm > 0) || (!diskAioOption.isEmpty() || !cacheOptions.get(((int)diskCacheValue)).get("b").toString().isEmpty() || diskTypeValue > 0)) {
            // ---- HDA ----
            if (ViewStyler.hasText(hdaPath)) {
                String hdaArg = " -drive file=" + FileNames.quotePath(hdaPath.getText().toString());
                if (!previewMode) { appendCommand(hdaArg); } else { deferredDiskArgs = "-drive file=" + FileNames.quotePath(hdaPath.getText().toString()); }
                if (!diskAioOption.isEmpty()) {
                    if (!previewMode) { appendCommand(",aio=" + diskAioOption); } else { deferredDiskArgs += ",aio=" + diskAioOption; }
                    // "native" AIO also turns on cache.direct, written right after the aio option.
                    if (diskAioOption.contains("native")) {
                        if (!previewMode) { appendCommand(",cache.direct=on"); } else { deferredDiskArgs += ",cache.direct=on"; }
                    }
                }
                if (!cacheOptions.get(((int)diskCacheValue)).get("b").toString().isEmpty()) {
                    if (!previewMode) { appendCommand(",cache=" + cacheOptions.get(((int)diskCacheValue)).get("b").toString()); } else { deferredDiskArgs += ",cache=" + cacheOptions.get(((int)diskCacheValue)).get("b").toString(); }
                }
                // Outside preview, aarch64 handles disk types 1 to 3 and x86 handles 1 to 5. Any
                // other value adds no interface option.
                if (!previewMode) {
                    if (isAarch64) {
                        if (diskTypeValue == 1) {
                            appendCommand(",if=none,id=hda -device nvme,serial=samsung,drive=hda");
                            if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) {
                                appendCommand(",cmb_size_mb=" + nvmeCacheSizeField.getText().toString());
                            }
                        } else if (diskTypeValue == 2) {
                            appendCommand(",if=virtio");
                        } else if (diskTypeValue == 3) {
                            appendCommand(",if=none,id=hda -device virtio-blk-pci,drive=hda");
                        }
                    } else {
                        if (diskTypeValue == 1) {
                            appendCommand(",if=none,id=hda -device nvme,serial=samsung,drive=hda");
                            if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) {
                                appendCommand(",cmb_size_mb=" + nvmeCacheSizeField.getText().toString());
                            }
                        } else if (diskTypeValue == 2) {
                            appendCommand(",if=none,id=hda -device ahci,id=hdaahci -device ide-hd,drive=hda,bus=hdaahci.0");
                        } else if (diskTypeValue == 3 && !intelPiixIdeCheck.isChecked()) {
                            // On x86 type 3, an unchecked intelPiixIdeCheck selects piix4-ide and
                            // a checked one selects piix3-ide.
                            appendCommand(",if=none,id=hda -device piix4-ide,id=hdaide -device ide-hd,drive=hda,bus=hdaide.0");
                        } else if (diskTypeValue == 3 && intelPiixIdeCheck.isChecked()) {
                            appendCommand(",if=none,id=hda -device piix3-ide,id=hdaide -device ide-hd,drive=hda,bus=hdaide.0");
                        } else if (diskTypeValue == 4) {
                            appendCommand(",if=virtio");
                        } else if (diskTypeValue == 5) {
                            appendCommand(",if=none,id=hda -device virtio-blk-pci,drive=hda");
                        }
                    }
                } else {
                    // In preview, types 2 and 3 are chosen by architecture in one expression, and
                    // x86 type 3 always uses piix3-ide.
                    if (diskTypeValue == 1) {
                        deferredDiskArgs += ",if=none,id=hda -device nvme,serial=samsung,drive=hda";
                        if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) deferredDiskArgs += ",cmb_size_mb=" + nvmeCacheSizeField.getText().toString();
                    } else if (diskTypeValue == 2) {
                        deferredDiskArgs += isAarch64 ? ",if=virtio" : ",if=none,id=hda -device ahci,id=hdaahci -device ide-hd,drive=hda,bus=hdaahci.0";
                    } else if (diskTypeValue == 3) {
                        deferredDiskArgs += isAarch64 ? ",if=none,id=hda -device virtio-blk-pci,drive=hda" : ",if=none,id=hda -device piix3-ide,id=hdaide -device ide-hd,drive=hda,bus=hdaide.0";
                    } else if (diskTypeValue == 4) {
                        deferredDiskArgs += ",if=virtio";
                    } else if (diskTypeValue == 5) {
                        deferredDiskArgs += ",if=none,id=hda -device virtio-blk-pci,drive=hda";
                    }
                }
            }

            if (ViewStyler.hasText(hdbPath)) {
                // ---- HDB ----
                appendCommand(" -drive file=" + FileNames.quotePath(hdbPath.getText().toString()));
                if (!diskAioOption.isEmpty()) {
                    appendCommand(",aio=" + diskAioOption);
                    if (diskAioOption.contains("native")) appendCommand(",cache.direct=on");
                }
                if (!cacheOptions.get(((int)diskCacheValue)).get("b").toString().isEmpty()) {
                    appendCommand(",cache=" + cacheOptions.get(((int)diskCacheValue)).get("b").toString());
                }
                if (isAarch64) {
                    if (diskTypeValue == 1) {
                        appendCommand(",if=none,id=hdb -device nvme,serial=samsung,drive=hdb");
                        if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) appendCommand(",cmb_size_mb=" + nvmeCacheSizeField.getText().toString());
                    } else if (diskTypeValue == 2) {
                        appendCommand(",if=virtio");
                    } else if (diskTypeValue == 3) {
                        appendCommand(",if=none,id=hdb -device virtio-blk-pci,drive=hdb");
                    }
                } else {
                    if (diskTypeValue == 1) {
                        appendCommand(",if=none,id=hdb -device nvme,serial=samsung,drive=hdb");
                        if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) appendCommand(",cmb_size_mb=" + nvmeCacheSizeField.getText().toString());
                    } else if (diskTypeValue == 2) {
                        appendCommand(",if=none,id=hdb -device ahci,id=hdbahci -device ide-hd,drive=hdb,bus=hdbahci.0");
                    } else if (diskTypeValue == 3) {
                        appendCommand(",if=none,id=hdb -device piix3-ide,id=hdbide -device ide-hd,drive=hdb,bus=hdbide.0");
                    } else if (diskTypeValue == 4) {
                        appendCommand(",if=virtio");
                    } else if (diskTypeValue == 5) {
                        appendCommand(",if=none,id=hdb -device virtio-blk-pci,drive=hdb");
                    }
                }
            }

        } else {
            // In the shorthand, hda becomes " -hda <path>", or deferredDiskArgs without the
            // leading space in preview.
            if (ViewStyler.hasText(hdaPath)) {
                if (!previewMode) { appendCommand(" -hda " + FileNames.quotePath(hdaPath.getText().toString())); } else { deferredDiskArgs = "-hda " + FileNames.quotePath(hdaPath.getText().toString()); }
            }
            if (ViewStyler.hasText(hdbPath)) {
                // In preview, hdb is written as "-drive file=" rather than "-hdb".
                appendCommand((previewMode ? " -drive file=" : " -hdb ") + FileNames.quotePath(hdbPath.getText().toString()));
            }
        }
        if (ViewStyler.hasText(usbStoragePath)) {
            // USB storage is always attached as a raw drive with id usbstorageone.
            appendCommand(" -device usb-storage,drive=usbstorageone -drive if=none,id=usbstorageone,format=raw,file=" + FileNames.quotePath(usbStoragePath.getText().toString()));
        }
        // On aarch64 the CD is attached as USB storage with media=cdrom. On x86 it uses -cdrom.
        if (ViewStyler.hasText(cdPath)) {
            if (previewMode) {
                deferredCdArgs = (isAarch64 ? "-device usb-storage,drive=cdromone -drive if=none,id=cdromone,format=raw,media=cdrom,file=" : "-cdrom ") + FileNames.quotePath(cdPath.getText().toString());
            } else {
                appendCommand((isAarch64 ? " -device usb-storage,drive=cdromone -drive if=none,id=cdromone,format=raw,media=cdrom,file=" : " -cdrom ") + FileNames.quotePath(cdPath.getText().toString()));
            }
        }
        // On aarch64 the first floppy slot is attached as raw USB storage with id usbone. On x86
        // it uses -fda.
        if (ViewStyler.hasText(fdaPath)) {
            appendCommand((isAarch64
            ? " -device usb-storage,drive=usbone -drive if=none,id=usbone,format=raw,file=" + FileNames.quotePath(fdaPath.getText().toString())
            : " -fda " + FileNames.quotePath(fdaPath.getText().toString())));
        }
        if (ViewStyler.hasText(fdbPath)) {
            appendCommand(" -fdb " + FileNames.quotePath(fdbPath.getText().toString()));
        }
        if (ViewStyler.hasText(sharedPath)) {
            // The shared folder is exposed as a read-write FAT drive built from the folder path.
            appendCommand(" -drive file=fat:rw:" + FileNames.quotePath(sharedPath.getText().toString()));
        }
    }



	/**
	 * Reused by the file picker launches and the QuangcaoActivity launch. Extras put for one
	 * launch, such as "dong" or "path", remain on later ones.
	 */
	public final Intent cpathIntent = new Intent();
	
	
	
	
	public Spinner cpuSpinner, diskCacheSpinner, chipsetSpinner,
    						usbControllersSpinner;
	
	
	
	public EditText memoryInput;
	
	/**
	 * Raw list filled in onPostCreate. updateCommandLine casts each entry to HashMap before
	 * reading "b" or "c".
	 */
	public final ArrayList vgaTypes = new ArrayList();
	public ImageView toggleIcon2, toggleIcon3, toggleIcon4, toggleIcon5, toggleIcon6, toggleIcon7, toggleIcon10, toggleIcon11, toggleIcon12;
	
	/**
	 * Opens CpathActivity, passing the current path as "path" when FileNames.isValidPath accepts
	 * it and empty text otherwise. The result comes back through onStart.
	 */
	public final void pickDriveFile(TextView path, TextView label, String key) {
        Intent intent = cpathIntent;
        Context context = getApplicationContext();
        intent.setClass(context, CpathActivity.class);
        String currentPath = path.getText().toString();
        String validPath = FileNames.isValidPath(currentPath) ? path.getText().toString() : "";
        intent.putExtra("path", validPath);
        startActivity(intent);
        pendingKey = key;
        pendingView = path;
        pendingChangeView = label;
        // With awaitingResult true, onStart's empty-result branch also depends on
        // CpathActivity.confirmed.
        awaitingResult = true;
    }
	
	// Fills the form with the preset chosen by the "best" extra
	public final void applyDefaults() {
        headerView.setText(prefs.getString("name", ""));
        // Every preset keeps these pairs in step: cpuSpinner with cpuValue,
        // soundSpinner with soundValue, gpuSpinner with gpuValue, diskCacheSpinner with
        // diskCacheValue, usbControllersSpinner with usbControllersValue, and diskTypeSpinner 4 with
        // forceDriveForm 1. A branch that skips a pair leaves both at their earlier values.
        monitorSpinner.setSelection(1);
        monitorValue = 1;
        splitWxCheck.setChecked(true);
        useVmNameCheck.setChecked(true);
        useUuidCheck.setChecked(true);
        // On aarch64 only the monitor, split-wx, name and UUID settings apply. The index-based
        // presets below assume the x86 lists.
        if (isAarch64) return;
        Intent intent = getIntent();
        String bestType = intent.getStringExtra("best");
        // Only "1" is compared exactly. "2" to "8" use contains, so "12" matches preset "2". "w11"
        // and "w11v" contain none of those digits and reach their exact tests.
        if (bestType.equals("1")) {
            cpuSpinner.setSelection(1);
            soundSpinner.setSelection(3);
            netCardSpinner.setSelection(12);
            accelSpinner.setSelection(2);
            usbControllersSpinner.setSelection(1);
            cpuValue = 1;
            soundValue = 3;
            netCardValue = 12;
            accelValue = 2;
            usbControllersValue = 1;
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            return;
        } else if (bestType.contains("2")) {
            cpuSpinner.setSelection(2);
            gpuSpinner.setSelection(3);
            soundSpinner.setSelection(3);
            netCardSpinner.setSelection(14);
            accelSpinner.setSelection(2);
            cpuValue = 2;
            gpuValue = 3;
            soundValue = 3;
            netCardValue = 14;
            accelValue = 2;
            memoryInput.setText("256");
            return;
        } else if (bestType.contains("3")) {
            cpuSpinner.setSelection(2);
            gpuSpinner.setSelection(3);
            soundSpinner.setSelection(4);
            netCardSpinner.setSelection(12);
            accelSpinner.setSelection(2);
            cpuValue = 2;
            gpuValue = 3;
            soundValue = 4;
            netCardValue = 12;
            accelValue = 2;
            memoryInput.setText("256");
            return;
        } else if (bestType.contains("4")) {
            cpuSpinner.setSelection(2);
            gpuSpinner.setSelection(3);
            soundSpinner.setSelection(5);
            netCardSpinner.setSelection(13);
            accelSpinner.setSelection(2);
            cpuValue = 2;
            gpuValue = 3;
            soundValue = 5;
            netCardValue = 13;
            accelValue = 2;
            memoryInput.setText("128");
            return;
        } else if (bestType.contains("5")) {
            cpuSpinner.setSelection(2);
            gpuSpinner.setSelection(3);
            soundSpinner.setSelection(5);
            netCardSpinner.setSelection(13);
            cpuValue = 2;
            gpuValue = 3;
            soundValue = 5;
            netCardValue = 13;
            // This preset sets memory to "2", so the -m argument becomes " -m 2M".
            memoryInput.setText("2");
            return;
        } else if (bestType.contains("6")) {
            cpuSpinner.setSelection(1);
            chipsetSpinner.setSelection(1);
            diskTypeSpinner.setSelection(4);
            diskCacheSpinner.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            netCardSpinner.setSelection(16);
            usbControllersSpinner.setSelection(2);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            forceDriveForm = 1;
            accelValue = 2;
            netCardValue = 16;
            usbControllersValue = 2;
            memoryInput.setText("2048");
            iiommuCheck.setChecked(true);
            balloonCheck.setChecked(true);
            virtioSerialCheck.setChecked(true);
            vrngCheck.setChecked(true);
            ctbSizeCheck.setChecked(true);
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            sseCheck.setChecked(true);
            hvRelaxedCheck.setChecked(true);
            memOverCheck.setChecked(true);
            gpuValue = 4;
            gpuSpinner.setSelection(4);
            vgaRamCheck.setChecked(true);
            vgaVramCheck.setChecked(true);
            vgaVramBar64Check.setChecked(true);
            return;
        } else if (bestType.contains("7")) {
            cpuSpinner.setSelection(2);
            soundSpinner.setSelection(3);
            netCardSpinner.setSelection(12);
            accelSpinner.setSelection(2);
            usbControllersSpinner.setSelection(1);
            cpuValue = 2;
            soundValue = 3;
            netCardValue = 12;
            accelValue = 2;
            usbControllersValue = 1;
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            return;
        } else if (bestType.contains("8")) {
            cpuSpinner.setSelection(1);
            chipsetSpinner.setSelection(1);
            diskCacheSpinner.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            netCardSpinner.setSelection(2);
            soundSpinner.setSelection(1);
            usbControllersSpinner.setSelection(1);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            accelValue = 2;
            netCardValue = 2;
            soundValue = 1;
            usbControllersValue = 1;
            memoryInput.setText("2048");
            iiommuCheck.setChecked(true);
            ctbSizeCheck.setChecked(true);
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            sseCheck.setChecked(true);
            memOverCheck.setChecked(true);
            return;
        } else if (bestType.equals("w11")) {
            cpuSpinner.setSelection(1);
            chipsetSpinner.setSelection(1);
            diskCacheSpinner.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            usbControllersSpinner.setSelection(2);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            accelValue = 2;
            usbControllersValue = 2;
            memoryInput.setText("4096");
            iiommuCheck.setChecked(true);
            ctbSizeCheck.setChecked(true);
            sseCheck.setChecked(true);
            hvRelaxedCheck.setChecked(true);
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            memOverCheck.setChecked(true);
            popcntCheck.setChecked(true);
            return;
        } else if (bestType.equals("w11v")) {
            cpuSpinner.setSelection(1);
            chipsetSpinner.setSelection(1);
            diskTypeSpinner.setSelection(4);
            diskCacheSpinner.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            netCardSpinner.setSelection(16);
            usbControllersSpinner.setSelection(2);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            forceDriveForm = 1;
            accelValue = 2;
            netCardValue = 16;
            usbControllersValue = 2;
            memoryInput.setText("4096");
            iiommuCheck.setChecked(true);
            balloonCheck.setChecked(true);
            virtioSerialCheck.setChecked(true);
            vrngCheck.setChecked(true);
            ctbSizeCheck.setChecked(true);
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            sseCheck.setChecked(true);
            hvRelaxedCheck.setChecked(true);
            memOverCheck.setChecked(true);
            popcntCheck.setChecked(true);
            gpuValue = 4;
            gpuSpinner.setSelection(4);
            vgaRamCheck.setChecked(true);
            vgaVramCheck.setChecked(true);
            vgaVramBar64Check.setChecked(true);
            return;
        } else {
            // Any value not matched above, such as "9" or empty text, gets this preset.
            cpuSpinner.setSelection(1);
            chipsetSpinner.setSelection(1);
            diskCacheSpinner.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            usbControllersSpinner.setSelection(2);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            accelValue = 2;
            usbControllersValue = 2;
            memoryInput.setText("2048");
            iiommuCheck.setChecked(true);
            ctbSizeCheck.setChecked(true);
            sseCheck.setChecked(true);
            hvRelaxedCheck.setChecked(true);
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            memOverCheck.setChecked(true);
            return;
        }
    }
	
	/**
	 * With editForVectras set, only the bundled icon is shown and the header text is left as it
	 * is.
	 */
	public final void refreshNameLabel(String path) {if (editForVectras) {	iconView.setImageResource(R.drawable.vectras_vm_48);} else {
// Reads a name from the path and loads its icon. The header changes only when it differs from the
// stored name, and a name equal to the "textnew" string shows the stored name instead. Any
// exception shows "?".
try {String displayName = FileNames.readName(path);FileNames.loadIcon(path, isAarch64, iconView);	if (!headerView.getText().toString().equals(prefs.getString("name", ""))) {headerView.setText(displayName.equals(getString(R.string.textnew)) ? prefs.getString("name", "") : displayName);}} catch (Exception e) {headerView.setText("?");}}}
	
	public final String buildAddress(String port) {
        // The LAN address is used only when "uselanip" is non-empty and AppState.lanIp is
        // non-null and non-empty. Every other case gives "localhost:" plus the port, e.g. port
        // "8080" gives "localhost:8080".
        String addr = appPrefs.getString("uselanip", "");
        if (!addr.isEmpty()) {
            // AppState.lanIp is read again when joining, rather than through serverIp.
            String serverIp = AppState.lanIp;
            if (serverIp != null) {
                if (!serverIp.isEmpty()) {
                    return StringHelper.joinTo(new StringBuilder(), AppState.lanIp, ":", port);
                }
                return ViewStyler.concat("localhost:", port);
            }
            return ViewStyler.concat("localhost:", port);
        }
        return ViewStyler.concat("localhost:", port);
    }
	
	/**
	 * commandBuilder is created at the start of each rebuild in updateCommandLine. A call before
	 * the first rebuild finds it null.
	 */
	public final void appendCommand(String text) {commandBuilder.append(text);}
	
	// Shows or hides each section body according to its collapsed flag
	public final void refreshSections() {
// A collapsed section gets the down arrow, a hidden body and a plain black rectangle with radius
// 25. An expanded one gets the collapse arrow, a visible body and card_top_style.
if (collapsed1) {toggleIcon1.setImageResource(R.drawable.down48);content1.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header1.setBackground(drawable);} else {
toggleIcon1.setImageResource(R.drawable.icons8collapsearrow48);content1.setVisibility(View.VISIBLE);_bbotrontren(header1);}

if (collapsed2) {toggleIcon2.setImageResource(R.drawable.down48);content2.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header2.setBackground(drawable);} else {
toggleIcon2.setImageResource(R.drawable.icons8collapsearrow48);content2.setVisibility(View.VISIBLE);_bbotrontren(header2);}

if (collapsed3) {toggleIcon3.setImageResource(R.drawable.down48);content3.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header3.setBackground(drawable);} else {
toggleIcon3.setImageResource(R.drawable.icons8collapsearrow48);content3.setVisibility(View.VISIBLE);_bbotrontren(header3);}

if (collapsed4) {toggleIcon4.setImageResource(R.drawable.down48);content4.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header4.setBackground(drawable);} else {
toggleIcon4.setImageResource(R.drawable.icons8collapsearrow48);content4.setVisibility(View.VISIBLE);_bbotrontren(header4);}

if (collapsed5) {toggleIcon5.setImageResource(R.drawable.down48);content5.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header5.setBackground(drawable);} else {
toggleIcon5.setImageResource(R.drawable.icons8collapsearrow48);content5.setVisibility(View.VISIBLE);_bbotrontren(header5);}

if (collapsed6) {toggleIcon6.setImageResource(R.drawable.down48);content6.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header6.setBackground(drawable);} else {
toggleIcon6.setImageResource(R.drawable.icons8collapsearrow48);content6.setVisibility(View.VISIBLE);_bbotrontren(header6);}

if (collapsed7) {toggleIcon7.setImageResource(R.drawable.down48);content7.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header7.setBackground(drawable);} else {
toggleIcon7.setImageResource(R.drawable.icons8collapsearrow48);content7.setVisibility(View.VISIBLE);_bbotrontren(header7);}

if (collapsed8) {toggleIcon8.setImageResource(R.drawable.down48);content8.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header8.setBackground(drawable);} else {
toggleIcon8.setImageResource(R.drawable.icons8collapsearrow48);content8.setVisibility(View.VISIBLE);_bbotrontren(header8);}

if (collapsed9) {toggleIcon9.setImageResource(R.drawable.down48);content9.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header9.setBackground(drawable);} else {
toggleIcon9.setImageResource(R.drawable.icons8collapsearrow48);content9.setVisibility(View.VISIBLE);_bbotrontren(header9);}

if (collapsed10) {toggleIcon10.setImageResource(R.drawable.down48);content10.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header10.setBackground(drawable);} else {
toggleIcon10.setImageResource(R.drawable.icons8collapsearrow48);content10.setVisibility(View.VISIBLE);_bbotrontren(header10);}

if (collapsed11) {toggleIcon11.setImageResource(R.drawable.down48);content11.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header11.setBackground(drawable);} else {
toggleIcon11.setImageResource(R.drawable.icons8collapsearrow48);content11.setVisibility(View.VISIBLE);_bbotrontren(header11);}

if (collapsed12) {toggleIcon12.setImageResource(R.drawable.down48);content12.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header12.setBackground(drawable);} else {
toggleIcon12.setImageResource(R.drawable.icons8collapsearrow48);content12.setVisibility(View.VISIBLE);_bbotrontren(header12);}

// CqemutActionListener 5 is posted to the main looper to run one second after the sections are
// laid out.
android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());handler.postDelayed(new CqemutActionListener(this, 5), 1000);
;}
	
	/**
	 * Acts only when the path has text. The label becomes the "open" string, the path becomes the
	 * "none" string, and the command is rebuilt.
	 */
	public final void clearSelection(TextView path, TextView label) {
        if (ViewStyler.hasText(path)) {
            label.setText(getString(R.string.open));
            path.setText(getString(R.string.none));
            updateCommandLine();
        }
    }
}
