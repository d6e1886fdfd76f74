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
import unnamed.ViewStyler;

public class CqemutActivity extends BaseActivity {
	/**
	 * This is static, so one value is shared by every instance while the process lives.
	 */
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
	public CheckBox openGlCheck;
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
	public CheckBox cpuCheck;
	public LinearLayout linear37;
	public Spinner spinner3;
	public TextView textview23;
	public CheckBox iiommuCheck;
	public LinearLayout linear38;
	public ProgressBar progressbar2;
	public LinearLayout linear39;
	public EditText edittext3;
	public ImageView imageview7;
	public EditText pflashInput;
	public TextView textview24;
	public LinearLayout linear40;
	public LinearLayout linear41;
	public ProgressBar progressbar3;
	public CheckBox checkbox11;
	public ImageView imageview8;
	public EditText pflashPathInput;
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
	public ImageView imageview25;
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
	public CheckBox pflashBiosCheck;
	public Spinner spinner7;
	public Spinner spinner8;
	public Spinner spinner9;
	public LinearLayout linear86;
	public TextView biosStorageFileText;
	public Spinner spinner10;
	public EditText edittext10;
	public EditText edittext11;
	public LinearLayout linear87;
	public TextView biosStorageChangeText;
	public CheckBox checkbox19;
	public TextView textview57;
	public CheckBox checkbox20;
	public TextView textview58;
	public TextView firmwarePath;
	public SharedPreferences prefs;
	public Spinner spinner11;
	public CheckBox checkbox21;
	public CheckBox checkbox22;
	public SwitchCompat switch6;
	public TextView firmwareChange;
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
	public SwitchCompat numaSwitch;
	public LinearLayout linear95;
	public LinearLayout linear96;
	public LinearLayout linear97;
	public ImageView imageview33;
	public TextView textview67;
	public Spinner cpuCountSpinner;
	public LinearLayout linear98;
	public LinearLayout linear99;
	public final Timer timer = new Timer();
	/**
	 * Numeric state is held as double because stored values are parsed with Double.parseDouble,
	 * and it is cast to int only when used as a spinner index.
	 */
	public double number1 = 0.0;
	public double number2 = 0.0;
	public boolean flag1 = false;
	public double bootValue = 0.0;
	/**
	 * The start date and time parts stay "" until a saved date and time pass their checks in
	 * loadBiosSettings.
	 */
	public String startYear = "";
	public String startMonth = "";
	public String startDay = "";
	public String startHour = "";
	public String startMinute = "";
	public double number3 = 0.0;
	public double number4 = 0.0;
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
	public double accelValue = 0.0;
	public String string8 = "";
	public boolean flag13 = false;
	public double number12 = 0.0;
	public String string9 = "";
	/**
	 * Each failed section appends ", name". The log starts as "", so the first entry also begins
	 * with ", ", e.g. ", accel, date".
	 */
	public String errorLog = "";
	public String customOptions;
	public boolean flag14;
	public boolean flag15;
	public String string10;
	public double number13;
	public String string11;
	public String string12;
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
	 * These are only initial values. Every field the load methods write starts as "", 0.0 or
	 * false, so a missing preference leaves that default in place.
	 */
	public CqemutActivity() {
		new HashMap<>();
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
		// This is the only flag here that starts true.
		flag25 = true;
		list1 = new ArrayList<>();
		list2 = new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		list3 = new ArrayList<>();
		list4 = new ArrayList<>();
		list5 = new ArrayList<>();
		list6 = new ArrayList<>();
		list7 = new ArrayList<>();
		list8 = new ArrayList<>();
		list9 = new ArrayList<>();
		list10 = new ArrayList<>();
		new ArrayList<>();
		list11 = new ArrayList<>();
		new ArrayList<>();
		list12 = new ArrayList<>();
		list13 = new ArrayList<>();
		list14 = new ArrayList<>();
		list15 = new ArrayList<>();
		list16 = new ArrayList<>();
		list17 = new ArrayList<>();
		list18 = new ArrayList<>();
		list19 = new ArrayList<>();
		intent1 = new Intent();
		new Intent();
		intent2 = new Intent();
		intent3 = new Intent();
		// This captures the moment the activity object is created, not when a date is later
		// picked.
		calendar = Calendar.getInstance();
		new ObjectAnimator();
		animator1 = new ObjectAnimator();
		animator2 = new ObjectAnimator();
		animator3 = new ObjectAnimator();
	}

	/**
	 * Acceleration settings restored from persistence.
	 */
	public final void loadAccelerationSettings() {
		try {
			if (!prefs.getString("accel", "").isEmpty()) {
				try {
					// The value must lie strictly between -1 and 6. A fraction passes and is
					// truncated for the spinner index, e.g. "3.9" selects 3. "NaN" fails both
					// comparisons and is skipped without logging.
					if (Double.parseDouble(prefs.getString("accel", "")) > -1 && Double.parseDouble(prefs.getString("accel", "")) < 6) {
						accelValue = Double.parseDouble(prefs.getString("accel", ""));
						accelSpinner.setSelection((int) accelValue);
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", accel");
				}
			}
			// A match on "1" anywhere in the string counts, so "10" also checks the box. Nothing
			// here unchecks it, so an absent key keeps the current state.
			if (prefs.getString("ctbsize", "").contains("1")) {
				ctbSizeCheck.setChecked(true);
			}
			if (prefs.getString("tcgsplitwx", "").contains("1")) {
				cpuCheck.setChecked(true);
			}
			if (!prefs.getString("tbsize", "").isEmpty()) {
				try {
					// Zero, fractions and "Infinity" pass. The stored string is shown as-is rather
					// than the parsed number.
					if (Double.parseDouble(prefs.getString("tbsize", "")) > -1) {
						tbSizeInput.setText(prefs.getString("tbsize", ""));
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", Translation Block size");
				}
			}
		} catch (Exception e) {
			errorLog = errorLog.concat(", Acceleration");
		}
	}

	/**
	 * Advanced feature settings restored.
	 */
	public final void loadAdvancedSettings() {
		try {
			if (prefs.getString("vserial", "").contains("1")) {
				openGlCheck.setChecked(true);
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
			// This is kept in a field as well as shown. It is "" when nothing was saved.
			customOptions = prefs.getString("custom", "");
			argsPreview.setText(customOptions);
			// This is set unconditionally, so an absent key clears the field to "".
			pflashInput.setText(prefs.getString("ptusbb", ""));
			pflashPathInput.setText(prefs.getString("ptusbp", ""));
			if (prefs.getString("ptusb", "").contains("1")) {
				ptUsbCheck.setChecked(true);
			}
		} catch (Exception e) {
			errorLog = errorLog.concat(", Advanced");
		}
	}

	/**
	 * Audio settings restored.
	 */
	public final void loadAudioSettings() {
		try {
			// This only ever unchecks the switch. When the value lacks a "1", the switch keeps
			// whatever state it already had.
			if (prefs.getString("ssound", "").contains("1")) {
				numaSwitch.setChecked(false);
			}
			if (!prefs.getString("sound", "").isEmpty()) {
				try {
					// The accepted range is 0 to 6 inclusive for whole numbers, and fractions are
					// truncated, e.g. "2.5" selects 2.
					if (Double.parseDouble(prefs.getString("sound", "")) > -1 && Double.parseDouble(prefs.getString("sound", "")) < 7) {
						soundValue = Double.parseDouble(prefs.getString("sound", ""));
						cpuCountSpinner.setSelection((int) soundValue);
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", sound card");
				}
			}
			if (!prefs.getString("audiodev", "").isEmpty()) {
				try {
					// Whole values 0 to 3 are accepted. Anything else is ignored without logging.
					if (Double.parseDouble(prefs.getString("audiodev", "")) > -1 && Double.parseDouble(prefs.getString("audiodev", "")) < 4) {
						audioDevValue = Double.parseDouble(prefs.getString("audiodev", ""));
						audioDevSpinner.setSelection((int) audioDevValue);
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", audiodev");
				}
			}
			// Any non-empty value checks this box, unlike the other flags, which need a "1". A
			// stored "0" still checks it.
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
					// Whole values 0 to 4 are accepted. An out-of-range number is ignored without
					// logging, while a non-number logs ", boot menu".
					if (Double.parseDouble(prefs.getString("boot", "")) > -1 && Double.parseDouble(prefs.getString("boot", "")) < 5) {
						bootValue = Double.parseDouble(prefs.getString("boot", ""));
						bootSpinner.setSelection((int) bootValue);
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", boot menu");
				}
			}
			// An empty value or the "--:--" placeholder means no time was chosen, so restoring is
			// skipped.
			if (!prefs.getString("clock", "").isEmpty() && !prefs.getString("clock", "").contains("--:--")) {
				try {
					// Both keys must parse. A missing shour or sminute gives parseDouble("") a
					// NumberFormatException, which logs ", time" and leaves the clock text and
					// start fields untouched.
					if (Double.parseDouble(prefs.getString("shour", "")) > -1 && Double.parseDouble(prefs.getString("sminute", "")) > -1) {
						// Only the lower bound is checked. The raw stored strings are kept, not
						// the parsed numbers, so "07" stays "07".
						startHour = prefs.getString("shour", "");
						startMinute = prefs.getString("sminute", "");
						clockText.setText(prefs.getString("clock", ""));
					}
				} catch (Exception e) {
					errorLog = errorLog.concat(", time");
				}
			}
			// An empty value or the "--/--/----" placeholder means no date was chosen, so
			// restoring is skipped.
			if (!prefs.getString("date", "").isEmpty() && !prefs.getString("date", "").contains("--/--/----")) {
				try {
					// All three parts must parse and be non-negative. Any failure logs ", date"
					// and leaves the date text and start fields as they were.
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
			// Paths are written only when non-empty, so an existing label text is not replaced by
			// "".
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
				firmwarePath.setText(prefs.getString("filekernel", ""));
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

		// This sits outside the try, so it runs even when restoring stopped partway. It reflects
		// whatever text the file views hold at this point.
		if (ViewStyler.hasText(biosFileText)) {
			biosChangeText.setText(getString(R.string.change));
		}
		if (ViewStyler.hasText(biosStorageFileText)) {
			biosStorageChangeText.setText(getString(R.string.change));
		}
		if (ViewStyler.hasText(firmwarePath)) {
			firmwareChange.setText(getString(R.string.change));
		}
		// The initrd label reads "change" only once a file path is shown. Otherwise it keeps its
		// current text.
		if (ViewStyler.hasText(initrdFileText)) {
			initrdChangeText.setText(getString(R.string.change));
		}
	}
}
