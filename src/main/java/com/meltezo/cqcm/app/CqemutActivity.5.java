package com.meltezo.cqcm.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdView;
import unnamed.ActivityAdListener;
import unnamed.BaseActivity;
import unnamed.CheckChangeListener;
import unnamed.CqemutClickListener;
import unnamed.FieldInputWatcher;
import unnamed.LongPressListener;
import unnamed.MachineSettingsClickListener;
import unnamed.MenuActionListener;
import unnamed.SettingsItemSelectedListener;
import unnamed.ToggleCheckListener;
import unnamed.TranslateAnimatorListener;

/**
 * Settings screen whose views are kept in public fields. None of the fields declared here has a
 * value when the object is built. They stay null until diskCacheValue assigns them, so anything
 * that reads one before that call gets null. Because they are public, any class holding a
 * reference to this activity can read or reassign them. That includes the listener objects built
 * with this in diskCacheValue.
 */
public class CqemutActivity extends BaseActivity {
	public LinearLayout cpuSubRow;
	public ImageView cpuSubIcon;
	/**
	 * Despite its name this is a TextView, bound to R.id.textview21. The view with id imageview28
	 * goes to a local in diskCacheValue. Field names in this class often match neither their type
	 * nor their id, so read the binding line before relying on a name.
	 */
	public TextView imageview28;
	public Spinner spin_audio_dev;
	public LinearLayout linearStreamaudioviaSPICEServer;
	public LinearLayout row13;
	public LinearLayout bootRow;
	public TextView bootLabel;
	public ImageView imageview35;
	public CheckBox checkbox_record_audio;
	public TextView hostname;
	public LinearLayout linearrestore1_2;
	public LinearLayout diskRow;
	public ImageView diskIcon;
	public TextView textview70;
	public ImageView title_help;
	public SwitchCompat checkbox_hostname;
	public TextView title15;
	public LinearLayout content2;
	public CheckBox sseCheck;
	public TextView title7;
	public LinearLayout vramRow;
	public EditText port_hostname;
	public TextView icon_cpu_header;
	public LinearLayout cpuFeatureRow;
	public CheckBox radio3;
	public TextView imageview22;
	public LinearLayout resetRow;
	public TextView space1;
	public TextView textview118;
	public LinearLayout avxOldRow;
	public CheckBox radio4;
	public TextView other_floppy_disk_path;
	public TextView linear89;
	public TextView space;
	public TextView textview141;
	public LinearLayout header4;
	public CheckBox checkbox_3dnow;
	public TextView other_floppy_disk_path_icon;
	public TextView linear92;
	public CheckBox checkbox_port_hostname;
	public CheckBox checkbox_opengl;
	public LinearLayout content4;
	public CheckBox checkbox_popcnt;
	public TextView title_acpi;
	public LinearLayout networkRow;
	public LinearLayout linearhostnameaddr;
	public CheckBox checkbox_virtual;
	public LinearLayout header5;
	public CheckBox checkbox_hvrelaxed;
	public TextView title_acpi1;
	public LinearLayout netCardRow;
	public LinearLayout linearhostname2;
	public LinearLayout linearwinboot1;
	public LinearLayout content5;
	public LinearLayout linearaccel;
	public ImageView imageview25;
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
	/**
	 * Bound to R.id.progressbar4, not R.id.progressbar2. The view with id progressbar2 is stored
	 * in threadProgress.
	 */
	public ProgressBar progressbar2;
	public LinearLayout nvmeRow10;
	public TextView objmguestdpmi;
	public Spinner spin_send_message_to_another_vm;
	public CheckBox checkbox_nx;
	public LinearLayout header7;
	public EditText edittext6;
	public LinearLayout nvmeRow13;
	public SwitchCompat checkbox_win3x_hostfwd;
	public CheckBox checkbox_display_resolution;
	public CheckBox checkbox_svm;
	public LinearLayout content7;
	public TextView textview_64mb;
	/**
	 * A TextView, bound to R.id.textview99, that takes MenuActionListener 19 as a click listener.
	 */
	public TextView ramVgaRow;
	public Spinner mguest_dpni_code_page_spinner;
	public CheckBox checkbox_lin;
	public CheckBox checkbox_change_pauth_imp_def;
	public LinearLayout header8;
	public CheckBox checkbox_vram;
	public TextView textview155;
	public EditText edittext9;
	public CheckBox recording_time;
	public LinearLayout select_root_path;
	public LinearLayout content8;
	public CheckBox checkbox_tcg_split_wx;
	public LinearLayout ramvga;
	public Spinner spin_numanode;
	public TextView add_os_command_server;
	public CheckBox checkbox_nonhvtitleos;
	public LinearLayout header9;
	public ProgressBar progressbar3;
	public LinearLayout ramVgaRow2;
	/**
	 * An EditText despite its name. It takes a text watcher (FieldInputWatcher 6), not an
	 * item-selected listener.
	 */
	public EditText spinner_reset_net;
	public ImageView large_screen_layout_size_colors;
	public EditText edittext14;
	public LinearLayout audioRow;
	public LinearLayout row1;
	public ProgressBar ramVgaProgressBar;
	public CheckBox checkbox_reset_net;
	public ImageView linear_skincolor;
	public EditText edittext15;
	public LinearLayout bootOrderRow;
	public LinearLayout incomptableSubRow;
	public LinearLayout row17;
	public LinearLayout row22;
	public ImageView linear_y_orientation;
	public CheckBox checkbox_usb;
	public LinearLayout content10;
	public EditText numaValue;
	/**
	 * A ProgressBar, bound to R.id.progressbar5. The LinearLayout with id linear78 goes to the
	 * local row6 instead.
	 */
	public ProgressBar linear78;
	/**
	 * A LinearLayout, not a TextView, bound to R.id.linear135.
	 */
	public LinearLayout textview110;
	public ImageView FPS_max;
	public TextView linear39;
	public LinearLayout header11;
	public CheckBox checkbox_numa;
	public LinearLayout row18;
	public LinearLayout textview113;
	public ImageView machine_Skin_save;
	/**
	 * A TextView, not a checkbox. That is why diskCacheValue gives it a click listener rather than
	 * a checked-change listener.
	 */
	public TextView checkbox_begin_intranet;
	public LinearLayout bootMenuRow;
	public CheckBox radio5;
	public ProgressBar linear79;
	public LinearLayout linearselecthostfwdac;
	public LinearLayout row10;
	public TextView date1;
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
	public Spinner spinner3;
	public EditText edittext11;
	public TextView linear187;
	public LinearLayout info_vscroll;
	public ImageView bannerAdIcon;
	public ImageView imageview_nvdimm;
	public EditText edittext7;
	public EditText edittext12;
	public TextView linear188;
	public LinearLayout middle3;
	public ImageView cpuPanelIcon;
	public ImageView imageview_numa;
	public TextView textview_vram1;
	public TextView title_add_source;
	public TextView servercd;
	public LinearLayout linear_panelbutton;
	public ImageView cpuPanelIconB;
	public LinearLayout floppyRow;
	public CheckBox checkbox_vrambar64bitvga;
	public TextView row21;
	public LinearLayout pflash_container;
	public LinearLayout linear_analite;
	public LinearLayout audioDevRow;
	public LinearLayout row2;
	public EditText edittext2;
	public TextView title14;
	public CheckBox textviewcheckbox;
	public LinearLayout background_virtual_machine;
	public LinearLayout audioOptionRow;
	public LinearLayout inputRow;
	public TextView textview107;
	public ImageView linearobjmguestdpnimicoremouse;
	public Spinner bios_disk_select_bios;
	public ImageView height_base;
	public LinearLayout cpuContainer;
	/**
	 * A TextView bound to R.id.textview95 that gets CqemutClickListener 23 as a click listener.
	 */
	public TextView mouseRow;
	public CheckBox checkbox_memlock;

	// Binds the layout's views, opens the preferences and wires every listener.
	public final void diskCacheValue() {
		// Every lookup below assumes the activity's content view is already set and holds these
		// ids. findViewById returns null for an id it can't find, and the matching set...Listener
		// call later in this method then throws a NullPointerException. Each cast also throws
		// ClassCastException if the layout declares a different view class for that id.
		rootLayout = (FrameLayout) findViewById(R.id.linear1);
		scrollView = (ScrollView) findViewById(R.id.vscroll1);
		rootLayout2 = (LinearLayout) findViewById(R.id.linearblurarea);
		// Views kept only in locals like this one are looked up but not kept once the method
		// returns. Only the views assigned to fields can be reached afterwards.
		LinearLayout linear_bottom = (LinearLayout) findViewById(R.id.linearnavigationbararea);
		numaContainer = (LinearLayout) findViewById(R.id.linear3);
		cpuSubRow = (LinearLayout) findViewById(R.id.linear36);
		bootRow = (LinearLayout) findViewById(R.id.linear21);
		diskRow = (LinearLayout) findViewById(R.id.linear37);
		content2 = (LinearLayout) findViewById(R.id.linear22);
		cpuFeatureRow = (LinearLayout) findViewById(R.id.linear28);
		avxOldRow = (LinearLayout) findViewById(R.id.linear23);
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
		audioRow = (LinearLayout) findViewById(R.id.linear83);
		bootOrderRow = (LinearLayout) findViewById(R.id.linear40);
		content10 = (LinearLayout) findViewById(R.id.linear39);
		header11 = (LinearLayout) findViewById(R.id.linear98);
		bootMenuRow = (LinearLayout) findViewById(R.id.linear99);
		header12 = (LinearLayout) findViewById(R.id.linear38);
		content12 = (LinearLayout) findViewById(R.id.linear26);
		adView = (AdView) findViewById(R.id.adview1);
		bannerAdIcon = (ImageView) findViewById(R.id.imageviewnbabadsbanner);
		LinearLayout group1 = (LinearLayout) findViewById(R.id.linear31);
		LinearLayout group2 = (LinearLayout) findViewById(R.id.linear27);
		TextView title1 = (TextView) findViewById(R.id.textview28);
		cpuPanelIcon = (ImageView) findViewById(R.id.imageview69);
		cpuPanelIconB = (ImageView) findViewById(R.id.imageview56);
		HorizontalScrollView menuScroll = (HorizontalScrollView) findViewById(R.id.hscroll1);
		audioDevRow = (LinearLayout) findViewById(R.id.linear110);
		audioOptionRow = (LinearLayout) findViewById(R.id.linear111);
		cpuContainer = (LinearLayout) findViewById(R.id.linearflags);
		cpuFlagsRow = (LinearLayout) findViewById(R.id.linear150);
		cpuPanelRow = (LinearLayout) findViewById(R.id.linear119);
		LinearLayout cpuModelRow = (LinearLayout) findViewById(R.id.linear124);
		cpuFlagsTitle = (TextView) findViewById(R.id.textview92);
		cpuModelTitle = (TextView) findViewById(R.id.textview93);
		flagsLabel = (TextView) findViewById(R.id.textviewflags);
		cpuVendorLabel = (TextView) findViewById(R.id.textview94);
		memoryLabel = (TextView) findViewById(R.id.textview131);
		LinearLayout row3 = (LinearLayout) findViewById(R.id.linear77);
		usbControllersRow = (LinearLayout) findViewById(R.id.linearusbcontrollers);
		virtualizationRow = (LinearLayout) findViewById(R.id.linearvirtualization);
		LinearLayout row5 = (LinearLayout) findViewById(R.id.linear100);
		LinearLayout useVmNameRow = (LinearLayout) findViewById(R.id.linearusevmname);
		LinearLayout useUuidRow = (LinearLayout) findViewById(R.id.linearuseuuid);
		ImageView usbStorageRow = (ImageView) findViewById(R.id.imageview48);
		TextView icons31 = (TextView) findViewById(R.id.textview63);
		LinearLayout row6 = (LinearLayout) findViewById(R.id.linear78);
		biosSpinner = (Spinner) findViewById(R.id.spinner8);
		ImageView imageviewlinearusbcontrollers = (ImageView) findViewById(R.id.imageviewlinearusbcontrollers);
		TextView textviewlinearusbcontrollers = (TextView) findViewById(R.id.textviewlinearusbcontrollers);
		LinearLayout diskCacheRow = (LinearLayout) findViewById(R.id.linearspinerlinearusbcontrollers);
		diskFormatSpinner = (Spinner) findViewById(R.id.spinnerlinearusbcontrollers);
		ImageView virtualizationIcon = (ImageView) findViewById(R.id.imageviewvirtualization);
		TextView audioLabel = (TextView) findViewById(R.id.textviewvirtualization);
		virtualizationCheck = (CheckBox) findViewById(R.id.checkboxvirtualization);
		ImageView virtualizationCheckIcon = (ImageView) findViewById(R.id.imageview80);
		TextView portLabel = (TextView) findViewById(R.id.textview83);
		LinearLayout audioRowV = (LinearLayout) findViewById(R.id.linear101);
		monitorSpinner = (Spinner) findViewById(R.id.spinner11);
		ImageView useVmNameIcon = (ImageView) findViewById(R.id.imageviewusevmname);
		TextView driverLabel = (TextView) findViewById(R.id.textviewusevmname);
		useVmNameCheck = (CheckBox) findViewById(R.id.checkboxusevmname);
		ImageView useUuidIcon = (ImageView) findViewById(R.id.imageviewuseuuid);
		TextView textview104 = (TextView) findViewById(R.id.textviewuseuuid);
		useUuidCheck = (CheckBox) findViewById(R.id.checkboxuseuuid);
		LinearLayout progressbg = (LinearLayout) findViewById(R.id.linear4);
		LinearLayout group6 = (LinearLayout) findViewById(R.id.linear5);
		// coreProgress takes R.id.progressbar1 and threadProgress takes R.id.progressbar2. The
		// field named progressbar2 holds a different view, R.id.progressbar4.
		coreProgress = (ProgressBar) findViewById(R.id.progressbar1);
		LinearLayout progressbg1 = (LinearLayout) findViewById(R.id.linear17);
		threadProgress = (ProgressBar) findViewById(R.id.progressbar2);
		ImageView vramImageView = (ImageView) findViewById(R.id.imageview1);
		TextView vramTitle = (TextView) findViewById(R.id.textview5);
		LinearLayout group7 = (LinearLayout) findViewById(R.id.linear35);
		architectureSpinner = (Spinner) findViewById(R.id.spinner1);
		ImageView ramImageView = (ImageView) findViewById(R.id.imageview2);
		TextView ramTitle = (TextView) findViewById(R.id.textview6);
		LinearLayout linear101 = (LinearLayout) findViewById(R.id.linear16);
		vramIcon = (ImageView) findViewById(R.id.imageview13);
		coreView = (TextView) findViewById(R.id.textview16);
		ramIcon = (ImageView) findViewById(R.id.imageview14);
		ImageView ramSpinnerIcon = (ImageView) findViewById(R.id.imageview15);
		TextView title_check = (TextView) findViewById(R.id.textview26);
		LinearLayout group8 = (LinearLayout) findViewById(R.id.linear18);
		cpuSubIcon = (ImageView) findViewById(R.id.imageview16);
		bootLabel = (TextView) findViewById(R.id.textview27);
		diskIcon = (ImageView) findViewById(R.id.imageview17);
		LinearLayout group9 = (LinearLayout) findViewById(R.id.linearsse);
		LinearLayout group10 = (LinearLayout) findViewById(R.id.linear82);
		LinearLayout linear41 = (LinearLayout) findViewById(R.id.linearavxold);
		LinearLayout linear42 = (LinearLayout) findViewById(R.id.linear3dnow);
		LinearLayout linear11 = (LinearLayout) findViewById(R.id.linearpopcnt);
		LinearLayout linear14 = (LinearLayout) findViewById(R.id.linearhvrelaxed);
		ImageView imageview7 = (ImageView) findViewById(R.id.imageviewsse);
		TextView textview55 = (TextView) findViewById(R.id.textviewsse);
		sseCheck = (CheckBox) findViewById(R.id.checkboxsse);
		ImageView imageview11 = (ImageView) findViewById(R.id.imageview50);
		TextView textview59 = (TextView) findViewById(R.id.textview70);
		radio3 = (CheckBox) findViewById(R.id.checkbox9);
		ImageView imageview14 = (ImageView) findViewById(R.id.imageviewavxold);
		TextView textview67 = (TextView) findViewById(R.id.textviewavxold);
		radio4 = (CheckBox) findViewById(R.id.checkboxavxold);
		ImageView imageview13 = (ImageView) findViewById(R.id.imageview3dnow);
		TextView textview66 = (TextView) findViewById(R.id.textview3dnow);
		checkbox_3dnow = (CheckBox) findViewById(R.id.checkbox3dnow);
		ImageView imageview8 = (ImageView) findViewById(R.id.imageviewpopcnt);
		TextView textview57 = (TextView) findViewById(R.id.textviewpopcnt);
		checkbox_popcnt = (CheckBox) findViewById(R.id.checkboxpopcnt);
		ImageView imageview12 = (ImageView) findViewById(R.id.imageviewhvrelaxed);
		TextView textview64 = (TextView) findViewById(R.id.textviewhvrelaxed);
		checkbox_hvrelaxed = (CheckBox) findViewById(R.id.checkboxhvrelaxed);
		LinearLayout group3 = (LinearLayout) findViewById(R.id.linear14);
		linearaccel = (LinearLayout) findViewById(R.id.lineartcgoptions);
		ImageView imageview_tcgoptions = (ImageView) findViewById(R.id.imageview11);
		TextView textview_tcgoptions = (TextView) findViewById(R.id.textview15);
		LinearLayout linear176 = (LinearLayout) findViewById(R.id.linear97);
		accel = (Spinner) findViewById(R.id.spinner10);
		LinearLayout progressbg2 = (LinearLayout) findViewById(R.id.linear76);
		progressbar2 = (ProgressBar) findViewById(R.id.progressbar4);
		LinearLayout linear_tcg_split_wx = (LinearLayout) findViewById(R.id.lineartcgsplitwx);
		ImageView imageview5 = (ImageView) findViewById(R.id.imageview47);
		TextView textview_tcg_split_wx = (TextView) findViewById(R.id.textview61);
		edittext6 = (EditText) findViewById(R.id.edittext6);
		textview_64mb = (TextView) findViewById(R.id.textview62);
		checkbox_vram = (CheckBox) findViewById(R.id.checkbox8);
		ImageView imageview10 = (ImageView) findViewById(R.id.imageviewtcgsplitwx);
		TextView textview62 = (TextView) findViewById(R.id.textviewtcgsplitwx);
		checkbox_tcg_split_wx = (CheckBox) findViewById(R.id.checkboxtcgsplitwx);
		LinearLayout group11 = (LinearLayout) findViewById(R.id.linear6);
		progressbar3 = (ProgressBar) findViewById(R.id.progressbar3);
		LinearLayout numaRow = (LinearLayout) findViewById(R.id.linear152);
		LinearLayout threeDNowRow = (LinearLayout) findViewById(R.id.linear70);
		LinearLayout incomptableRow = (LinearLayout) findViewById(R.id.linearnuma);
		row1 = (LinearLayout) findViewById(R.id.linear157);
		incomptableSubRow = (LinearLayout) findViewById(R.id.linear106);
		ImageView incomptableIcon  = (ImageView) findViewById(R.id.imageview3);
		TextView incomptable = (TextView) findViewById(R.id.textview7);
		// numaValue receives FieldInputWatcher 14, the highest watcher number used in this method.
		numaValue = (EditText) findViewById(R.id.edittext1);
		TextView numaTitle = (TextView) findViewById(R.id.textview17);
		ImageView imageview17 = (ImageView) findViewById(R.id.imageview104);
		TextView textview146 = (TextView) findViewById(R.id.textview133);
		checkbox_numa = (CheckBox) findViewById(R.id.checkbox21);
		ImageView imageview6 = (ImageView) findViewById(R.id.imageview43);
		TextView textview60 = (TextView) findViewById(R.id.textview57);
		radio5 = (CheckBox) findViewById(R.id.checkbox6);
		ImageView imageview15 = (ImageView) findViewById(R.id.imageviewnuma);
		TextView textview68 = (TextView) findViewById(R.id.textviewnuma);
		// Bound to R.id.checkboxnuma. The field checkbox_numa holds a different view,
		// R.id.checkbox21. The two get separate CheckChangeListener numbers, 14 for this one and
		// 12 for checkbox_numa.
		checkbox_tcg_split_wx2 = (CheckBox) findViewById(R.id.checkboxnuma);
		ImageView imageview18 = (ImageView) findViewById(R.id.imageview109);
		TextView textview153 = (TextView) findViewById(R.id.textview139);
		checkbox_nvdimm = (CheckBox) findViewById(R.id.checkboxnvdimm);
		ImageView imageview4 = (ImageView) findViewById(R.id.imageview84);
		TextView textview54 = (TextView) findViewById(R.id.textview90);
		checkbox_dualchannel = (CheckBox) findViewById(R.id.checkbox14);
		TextView title_dimm = (TextView) findViewById(R.id.textview29);
		imageview_nvdimm = (ImageView) findViewById(R.id.imageview86);
		imageview_numa = (ImageView) findViewById(R.id.imageview57);
		HorizontalScrollView linearusbstorage = (HorizontalScrollView) findViewById(R.id.hscroll3);
		floppyRow = (LinearLayout) findViewById(R.id.linear112);
		row2 = (LinearLayout) findViewById(R.id.linear113);
		inputRow = (LinearLayout) findViewById(R.id.linear120);
		LinearLayout nvmeCacheRow = (LinearLayout) findViewById(R.id.linear125);
		mouseRow = (TextView) findViewById(R.id.textview95);
		linear189 = (TextView) findViewById(R.id.textview96);
		keyboardRow = (TextView) findViewById(R.id.textview97);
		LinearLayout group12 = (LinearLayout) findViewById(R.id.linear7);
		LinearLayout group13 = (LinearLayout) findViewById(R.id.linear46);
		LinearLayout bootOrderRowAlt = (LinearLayout) findViewById(R.id.linear154);
		// progressbg4 is a ProgressBar. The locals named progressbg, progressbg1 and progressbg2
		// are LinearLayouts.
		nvmeCacheSizeRow = (LinearLayout) findViewById(R.id.linearnvmecachesize);
		progressbg4 = (ProgressBar) findViewById(R.id.progressbarnvmecachesize);
		intelPiixIdeRow = (LinearLayout) findViewById(R.id.linearintelpiixide);
		LinearLayout row12 = (LinearLayout) findViewById(R.id.linear71);
		LinearLayout linear36 = (LinearLayout) findViewById(R.id.linear73);
		ImageView diskImageView = (ImageView) findViewById(R.id.imageview4);
		TextView diskTitle = (TextView) findViewById(R.id.textview8);
		// diskpath and diskPath differ only in case and hold different views, R.id.textview18 and
		// R.id.textview19. diskpath gets a long-press listener and a click listener below.
		// diskPath gets only a click listener.
		diskpath = (TextView) findViewById(R.id.textview18);
		diskPath = (TextView) findViewById(R.id.textview19);
		ImageView imageview21 = (ImageView) findViewById(R.id.imageview31);
		TextView title_disk = (TextView) findViewById(R.id.textview41);
		diskpath2 = (TextView) findViewById(R.id.textview42);
		// Cast to TextView and bound to R.id.textview43, whatever the name suggests. It gets
		// MenuActionListener 4.
		imageview20 = (TextView) findViewById(R.id.textview43);
		ImageView linear34 = (ImageView) findViewById(R.id.imageview106);
		TextView textview58 = (TextView) findViewById(R.id.textview135);
		LinearLayout linear37 = (LinearLayout) findViewById(R.id.linear155);
		cddiskTypeSpinnerB = (Spinner) findViewById(R.id.spinnerstoragetype);
		ImageView title_cd = (ImageView) findViewById(R.id.imageview107);
		TextView textview62B = (TextView) findViewById(R.id.textview136);
		nvmeCacheSizeField = (EditText) findViewById(R.id.edittextnvmecachesize);
		nvmeCacheLabel = (TextView) findViewById(R.id.textview137);
		nvmeCacheCheck = (CheckBox) findViewById(R.id.checkboxnvmecachesize);
		ImageView intelPiixIdeIcon = (ImageView) findViewById(R.id.imageviewintelpiixide);
		TextView intelPiixIdeLabel = (TextView) findViewById(R.id.textviewintelpiixide);
		intelPiixIdeCheck = (CheckBox) findViewById(R.id.checkboxintelpiixide);
		ImageView bootRowAlt = (ImageView) findViewById(R.id.imageview44);
		TextView bootpath = (TextView) findViewById(R.id.textview58);
		LinearLayout group14 = (LinearLayout) findViewById(R.id.linear72);
		bootSpinner2 = (Spinner) findViewById(R.id.spinner6);
		ImageView loadvm = (ImageView) findViewById(R.id.imageview45);
		TextView textview59C = (TextView) findViewById(R.id.textview59);
		LinearLayout group15 = (LinearLayout) findViewById(R.id.linear74);
		diskAioSpinner = (Spinner) findViewById(R.id.spinner7);
		LinearLayout floppyDriveBRow = (LinearLayout) findViewById(R.id.linearusbstorage);
		LinearLayout linearg = (LinearLayout) findViewById(R.id.linear8);
		linearg1 = (LinearLayout) findViewById(R.id.linear9);
		linearg2 = (LinearLayout) findViewById(R.id.linearfloppydriveb);
		ImageView title_floppy_disk = (ImageView) findViewById(R.id.imageviewusbstorage);
		TextView textview_floppy_disk = (TextView) findViewById(R.id.textviewusbstoragetitle);
		usbStoragePath = (TextView) findViewById(R.id.textviewusbstoragepath);
		usbStoragePathIcon = (TextView) findViewById(R.id.textviewusbstoragebutton);
		ImageView imageview15B = (ImageView) findViewById(R.id.imageview5);
		TextView title6 = (TextView) findViewById(R.id.textview9);
		imageview27 = (TextView) findViewById(R.id.textview20);
		imageview28 = (TextView) findViewById(R.id.textview21);
		// Bound to R.id.imageview6. The view whose id is imageview35 goes to the local popup_find
		// further down.
		imageview35 = (ImageView) findViewById(R.id.imageview6);
		textview70 = (TextView) findViewById(R.id.textview10);
		title7 = (TextView) findViewById(R.id.textview22);
		imageview22 = (TextView) findViewById(R.id.textview23);
		ImageView title_other_floppy_disk = (ImageView) findViewById(R.id.imageviewfloppydriveb);
		TextView textview_other_floppy_disk = (TextView) findViewById(R.id.textviewfloppydrivebtitle);
		other_floppy_disk_path = (TextView) findViewById(R.id.textviewfloppydrivebpath);
		other_floppy_disk_path_icon = (TextView) findViewById(R.id.textviewfloppydrivebbutton);
		LinearLayout group16 = (LinearLayout) findViewById(R.id.linear10);
		ImageView popcnticon = (ImageView) findViewById(R.id.imageview7);
		TextView popcnttitle = (TextView) findViewById(R.id.textview11);
		title_acpi = (TextView) findViewById(R.id.textview24);
		title_acpi1 = (TextView) findViewById(R.id.textview25);
		TextView title_check1 = (TextView) findViewById(R.id.textview30);
		imageview25 = (ImageView) findViewById(R.id.imageview76);
		imageview22B = (ImageView) findViewById(R.id.imageview58);
		HorizontalScrollView bottomScroll = (HorizontalScrollView) findViewById(R.id.hscroll4);
		nvmeRow10 = (LinearLayout) findViewById(R.id.linear114);
		nvmeRow13 = (LinearLayout) findViewById(R.id.linear121);
		LinearLayout nvmeRow14 = (LinearLayout) findViewById(R.id.linear126);
		ramVgaRow = (TextView) findViewById(R.id.textview99);
		textview155 = (TextView) findViewById(R.id.textview100);
		LinearLayout row16 = (LinearLayout) findViewById(R.id.linear156);
		ramvga = (LinearLayout) findViewById(R.id.linear11);
		ramVgaRow2 = (LinearLayout) findViewById(R.id.linearramvga);
		ramVgaProgressBar = (ProgressBar) findViewById(R.id.progressbarramvga);
		row17 = (LinearLayout) findViewById(R.id.linear96);
		// linear78 and linear79 are both ProgressBars, bound to R.id.progressbar5 and
		// R.id.progressbarvrambar64bitvga.
		linear78 = (ProgressBar) findViewById(R.id.progressbar5);
		row18 = (LinearLayout) findViewById(R.id.linearvrambar64bitvga);
		linear79 = (ProgressBar) findViewById(R.id.progressbarvrambar64bitvga);
		title23 = (TextView) findViewById(R.id.textview138);
		// This cast only succeeds if the layout declares a SwitchCompat, or a subclass of it,
		// under R.id.switch1. A framework Switch or a CheckBox there throws ClassCastException.
		// The same holds for every other SwitchCompat field bound in this method.
		checkbox_dnsenable = (SwitchCompat) findViewById(R.id.switch1);
		ImageView checkbox_mux = (ImageView) findViewById(R.id.imageview8);
		TextView spinner_mux_guest = (TextView) findViewById(R.id.textview12);
		LinearLayout linear178 = (LinearLayout) findViewById(R.id.linear34);
		spinner3 = (Spinner) findViewById(R.id.spinner2);
		ImageView imageview29 = (ImageView) findViewById(R.id.imageviewramvga);
		TextView textview71 = (TextView) findViewById(R.id.textviewramvga);
		edittext7 = (EditText) findViewById(R.id.edittextramvga);
		textview_vram1 = (TextView) findViewById(R.id.textviewramvgamb);
		// Names cross over here. checkbox_vrambar64bitvga holds R.id.checkboxramvga, while
		// checkbox_rambar64bit below holds R.id.checkboxvrambar64bitvga. ToggleCheckListener 3
		// goes to the first and 6 to the second.
		checkbox_vrambar64bitvga = (CheckBox) findViewById(R.id.checkboxramvga);
		ImageView title13 = (ImageView) findViewById(R.id.imageview75);
		TextView textview106 = (TextView) findViewById(R.id.textview80);
		// edittext2 holds R.id.edittext7. Other edittext fields are also offset from their ids:
		// edittext11 holds R.id.edittext8, edittext12 holds R.id.edittext9, edittext14 holds
		// R.id.edittext11 and edittext15 holds R.id.edittext12. edittext9 holds the
		// tap-interface-name field.
		edittext2 = (EditText) findViewById(R.id.edittext7);
		textview107 = (TextView) findViewById(R.id.textview81);
		checkbox_memlock = (CheckBox) findViewById(R.id.checkbox13);
		ImageView imageview30 = (ImageView) findViewById(R.id.imageviewvrambar64bitvga);
		TextView textview72 = (TextView) findViewById(R.id.textviewvrambar64bitvga);
		edittext8 = (EditText) findViewById(R.id.edittextvrambar64bitvga);
		textview_vram2 = (TextView) findViewById(R.id.textviewvrambar64bitvgamb);
		checkbox_rambar64bit = (CheckBox) findViewById(R.id.checkboxvrambar64bitvga);
		LinearLayout scrollview_dnsamb = (LinearLayout) findViewById(R.id.linear68);
		linear181 = (LinearLayout) findViewById(R.id.linearGPUResolution);
		linear183 = (LinearLayout) findViewById(R.id.linear148);
		linear88 = (ProgressBar) findViewById(R.id.progressbar6);
		linear182 = (LinearLayout) findViewById(R.id.linear147);
		gpu_label = (TextView) findViewById(R.id.textview55);
		checkbox_gpuvirtualization = (SwitchCompat) findViewById(R.id.switch9);
		ImageView linear_objresolution_gpuvirtualization = (ImageView) findViewById(R.id.imageviewGPUResolution);
		TextView textview_gpuvirtualization = (TextView) findViewById(R.id.textviewGPUResolution);
		LinearLayout linearround_gpuvirtualization = (LinearLayout) findViewById(R.id.linearRoundGPUResolution);
		gpu_virtual_resolution_spinner = (Spinner) findViewById(R.id.spinnerGPUResolution);
		ImageView title_knslrsmdt = (ImageView) findViewById(R.id.imageview101);
		TextView textview134 = (TextView) findViewById(R.id.textview126);
		edittext10 = (EditText) findViewById(R.id.edittext10);
		TextView textview135 = (TextView) findViewById(R.id.textview127);
		checkbox_virtio_ram = (CheckBox) findViewById(R.id.checkbox18);
		ImageView title_virglrmsbar = (ImageView) findViewById(R.id.imageview100);
		TextView textview133 = (TextView) findViewById(R.id.textview125);
		checkbox_virgl = (CheckBox) findViewById(R.id.checkbox17);
		TextView textview_audio = (TextView) findViewById(R.id.textview31);
		imageview37 = (ImageView) findViewById(R.id.imageviewaudioinfo);
		imageview_toggle_audio = (ImageView) findViewById(R.id.imageview59);
		LinearLayout linear184 = (LinearLayout) findViewById(R.id.linear160);
		linear_audio = (LinearLayout) findViewById(R.id.linear12);
		linear_audio_dev = (LinearLayout) findViewById(R.id.linearaudiodev);
		linear_record_audio = (LinearLayout) findViewById(R.id.linearrecordaudio);
		middle1 = (TextView) findViewById(R.id.textview147);
		// checkbox_hmat is the SwitchCompat with id switch2. The CheckBox with id checkboxhmat is
		// stored in checkbox_bottom2 further down. They get ToggleCheckListener 10 and 22
		// respectively.
		checkbox_hmat = (SwitchCompat) findViewById(R.id.switch2);
		ImageView title_smp = (ImageView) findViewById(R.id.imageview9);
		TextView textview_smp = (TextView) findViewById(R.id.textview13);
		LinearLayout linear37B = (LinearLayout) findViewById(R.id.linear33);
		spin_smp = (Spinner) findViewById(R.id.spinner3);
		ImageView imageview_audio_dev = (ImageView) findViewById(R.id.imageviewaudiodev);
		TextView textview_audio_dev = (TextView) findViewById(R.id.textviewaudiodev);
		LinearLayout linear_spiner_audio_dev = (LinearLayout) findViewById(R.id.linearspineraudiodev);
		spin_audio_dev = (Spinner) findViewById(R.id.spinneraudiodev);
		ImageView imageview_record_audio = (ImageView) findViewById(R.id.imageviewrecordaudio);
		TextView textview_record_audio = (TextView) findViewById(R.id.textviewrecordaudio);
		checkbox_record_audio = (CheckBox) findViewById(R.id.checkboxrecordaudio);
		TextView title10 = (TextView) findViewById(R.id.textview32);
		title_help = (ImageView) findViewById(R.id.imageview60);
		HorizontalScrollView bottomScroll2 = (HorizontalScrollView) findViewById(R.id.hscroll5);
		vramRow = (LinearLayout) findViewById(R.id.linear130);
		resetRow = (LinearLayout) findViewById(R.id.linear131);
		LinearLayout row19 = (LinearLayout) findViewById(R.id.linear129);
		linear89 = (TextView) findViewById(R.id.textview107);
		linear92 = (TextView) findViewById(R.id.textview108);
		LinearLayout row20 = (LinearLayout) findViewById(R.id.linear161);
		networkRow = (LinearLayout) findViewById(R.id.linearNetworkType);
		netCardRow = (LinearLayout) findViewById(R.id.lineartapInterfaceName);
		scrollview5 = (LinearLayout) findViewById(R.id.linear13);
		objambvga = (LinearLayout) findViewById(R.id.linear47);
		objmguestdpmi = (TextView) findViewById(R.id.textview148);
		checkbox_win3x_hostfwd = (SwitchCompat) findViewById(R.id.switch3);
		ImageView linearobjmguestdpmicodepage = (ImageView) findViewById(R.id.imageviewNetworkType);
		TextView textview_mguestdpmicodepage = (TextView) findViewById(R.id.textviewNetworkType);
		LinearLayout linearmguestdpnielspinmicodepage = (LinearLayout) findViewById(R.id.linearNetworkTypeSpinerContainer);
		mguest_dpni_code_page_spinner = (Spinner) findViewById(R.id.spinnerNetworkType);
		ImageView linearobjmguestdpmicodepage2 = (ImageView) findViewById(R.id.imageviewtapInterfaceName);
		TextView textview_mguestdpmicodepage2 = (TextView) findViewById(R.id.textviewtapInterfaceName);
		edittext9 = (EditText) findViewById(R.id.edittexttapInterfaceName);
		ImageView title_select_numanode = (ImageView) findViewById(R.id.imageview10);
		TextView linear_select_numanode = (TextView) findViewById(R.id.textview14);
		LinearLayout scrollview_numanode = (LinearLayout) findViewById(R.id.linear32);
		spin_numanode = (Spinner) findViewById(R.id.spinner4);
		ImageView imageview_reset_net = (ImageView) findViewById(R.id.imageview32);
		TextView textview_reset_net = (TextView) findViewById(R.id.textview44);
		// spinner_reset_net is an EditText bound to R.id.edittext3, paired with the CheckBox
		// checkbox_reset_net from R.id.checkbox3.
		spinner_reset_net = (EditText) findViewById(R.id.edittext3);
		checkbox_reset_net = (CheckBox) findViewById(R.id.checkbox3);
		LinearLayout linearmisc3 = (LinearLayout) findViewById(R.id.linear132);
		row22 = (LinearLayout) findViewById(R.id.linear133);
		textview110 = (LinearLayout) findViewById(R.id.linear135);
		textview113 = (LinearLayout) findViewById(R.id.linear137);
		linearselecthostfwdac = (LinearLayout) findViewById(R.id.linear139);
		linearmisc2 = (TextView) findViewById(R.id.textview109);
		checkbox_hostfwd = (SwitchCompat) findViewById(R.id.switch10);
		ImageView imageviewhostfwdscannable = (ImageView) findViewById(R.id.imageview91);
		TextView imageviewhostfwdscannable2 = (TextView) findViewById(R.id.textview110);
		edittext11 = (EditText) findViewById(R.id.edittext8);
		ImageView imageviewhostfwdscannable3 = (ImageView) findViewById(R.id.imageview93);
		TextView imageviewhostfwdscannable4 = (TextView) findViewById(R.id.textview111);
		edittext12 = (EditText) findViewById(R.id.edittext9);
		ImageView imageviewhostfwdscannable5 = (ImageView) findViewById(R.id.imageview95);
		TextView imageviewhostfwdscannable6 = (TextView) findViewById(R.id.textview112);
		LinearLayout row23 = (LinearLayout) findViewById(R.id.linear138);
		title_add_source = (TextView) findViewById(R.id.textview113);
		row21 = (TextView) findViewById(R.id.textview114);
		ImageView imageviewhostfwdscannable7 = (ImageView) findViewById(R.id.imageview96);
		title14 = (TextView) findViewById(R.id.textview115);
		TextView textview94 = (TextView) findViewById(R.id.textview75);
		linearobjmguestdpnimicoremouse = (ImageView) findViewById(R.id.imageview61);
		LinearLayout linearobjmguestdpnimicoremouse2 = (LinearLayout) findViewById(R.id.linear91);
		LinearLayout linearobjmguestdpnimicoremouse3 = (LinearLayout) findViewById(R.id.linearkeyboard);
		ImageView textview_add_keyboard = (ImageView) findViewById(R.id.imageview55);
		TextView title_add_keyboard = (TextView) findViewById(R.id.textview76);
		LinearLayout linearmisc = (LinearLayout) findViewById(R.id.linear92);
		input_board = (Spinner) findViewById(R.id.spinner9);
		ImageView imageviewhostfwdscannable9 = (ImageView) findViewById(R.id.imageviewkeyboard);
		TextView imageviewhostfwdscannable10 = (TextView) findViewById(R.id.textviewkeyboard);
		LinearLayout linearmisc4 = (LinearLayout) findViewById(R.id.linearspinerkeyboardcontainer);
		spinner_keyboard = (Spinner) findViewById(R.id.spinnerkeyboard);
		TextView textview115 = (TextView) findViewById(R.id.textview45);
		clock_or_hpet_time = (ImageView) findViewById(R.id.imageview73);
		watchdog = (ImageView) findViewById(R.id.imageview62);
		HorizontalScrollView bottomScroll3 = (HorizontalScrollView) findViewById(R.id.hscroll6);
		usbStoragePathWatchdogDevSpinner = (LinearLayout) findViewById(R.id.linear141);
		row7 = (LinearLayout) findViewById(R.id.linear142);
		usbStoragePathWatchdogDevSpinner2 = (LinearLayout) findViewById(R.id.linear143);
		LinearLayout linearasm = (LinearLayout) findViewById(R.id.linear140);
		title16 = (TextView) findViewById(R.id.textview118);
		mguest_is = (TextView) findViewById(R.id.textview116);
		server_cd = (TextView) findViewById(R.id.textview117);
		LinearLayout linearobjmguest = (LinearLayout) findViewById(R.id.linear144);
		row_view_and_port_connect = (LinearLayout) findViewById(R.id.linear60);
		row24 = (LinearLayout) findViewById(R.id.linear59);
		no_graphic_window = (TextView) findViewById(R.id.textview119);
		lytmin_checkbox = (SwitchCompat) findViewById(R.id.switch4);
		ImageView linearskincolor = (ImageView) findViewById(R.id.imageview36);
		TextView skincolor_remember_size = (TextView) findViewById(R.id.textview47);
		edittext_skincolor = (EditText) findViewById(R.id.edittext4);
		LinearLayout content_skincolor = (LinearLayout) findViewById(R.id.linear162);
		LinearLayout group_content_lytmin = (LinearLayout) findViewById(R.id.linear61);
		objskincolor = (LinearLayout) findViewById(R.id.linearvncaddrrestwo);
		ImageView popup_find = (ImageView) findViewById(R.id.imageview35);
		TextView scannable = (TextView) findViewById(R.id.textview46);
		title_port_run_vm = (TextView) findViewById(R.id.textview48);
		port_run_vm = (TextView) findViewById(R.id.textview49);
		TextView server_machine = (TextView) findViewById(R.id.textvieworvncaddrrestwo);
		LinearLayout content_linear_vm = (LinearLayout) findViewById(R.id.linearcontentvncaddrrestwo);
		text_linear_vm = (TextView) findViewById(R.id.textviewresultvncaddrrestwo);
		empty_linear_vm = (TextView) findViewById(R.id.textviewcopyvncaddrrestwo);
		LinearLayout linear132 = (LinearLayout) findViewById(R.id.linear145);
		row25 = (LinearLayout) findViewById(R.id.linear65);
		row26 = (LinearLayout) findViewById(R.id.linear66);
		linearStreamaudioviaSPICEServer = (LinearLayout) findViewById(R.id.linearStreamaudioviaSPICEServer);
		hostname = (TextView) findViewById(R.id.textview120);
		checkbox_hostname = (SwitchCompat) findViewById(R.id.switch5);
		ImageView linearhostname = (ImageView) findViewById(R.id.imageview38);
		TextView textview121 = (TextView) findViewById(R.id.textview51);
		port_hostname = (EditText) findViewById(R.id.edittext5);
		ImageView linearhostname1 = (ImageView) findViewById(R.id.imageview39);
		TextView textview122 = (TextView) findViewById(R.id.textview52);
		LinearLayout group_port_hostname = (LinearLayout) findViewById(R.id.linear67);
		space1 = (TextView) findViewById(R.id.textview53);
		space = (TextView) findViewById(R.id.textview54);
		ImageView remoteprotocol = (ImageView) findViewById(R.id.imageview114);
		TextView title_port_hostname = (TextView) findViewById(R.id.textviewStreamaudioviaSPICEServer);
		checkbox_port_hostname = (CheckBox) findViewById(R.id.checkboxStreamaudioviaSPICEServer);
		LinearLayout display = (LinearLayout) findViewById(R.id.linearDisplay);
		linearhostnameaddr = (LinearLayout) findViewById(R.id.linearOpenGLDisplay);
		linearhostname2 = (LinearLayout) findViewById(R.id.linearForceShowMouseDisplay);
		LinearLayout linearhostname3 = (LinearLayout) findViewById(R.id.linear163);
		LinearLayout checkbox_dgpwse_vnc = (LinearLayout) findViewById(R.id.linearTermuxX11);
		linearfilterRow = (LinearLayout) findViewById(R.id.linear86);
		linearfilterRow2 = (LinearLayout) findViewById(R.id.linear87);
		ImageView linearfilterRow3 = (ImageView) findViewById(R.id.imageviewDisplay);
		TextView textview_dgpwse_vnc = (TextView) findViewById(R.id.textviewDisplay);
		LinearLayout linearfilterRow4 = (LinearLayout) findViewById(R.id.linearSpinnerDisplayContainer);
		spin_send_message_to_another_vm = (Spinner) findViewById(R.id.spinnerDisplay);
		ImageView linearfilterRow5 = (ImageView) findViewById(R.id.imageviewOpenGLDisplay);
		TextView textview_panel_setting = (TextView) findViewById(R.id.textviewOpenGLDisplay);
		checkbox_display_resolution = (CheckBox) findViewById(R.id.checkboxOpenGLDisplay);
		ImageView linearfilterRow6 = (ImageView) findViewById(R.id.imageviewForceShowMouseDisplay);
		TextView lin = (TextView) findViewById(R.id.textviewForceShowMouseDisplay);
		checkbox_lin = (CheckBox) findViewById(R.id.checkboxForceShowMouseDisplay);
		ImageView linearfilterRow7 = (ImageView) findViewById(R.id.imageviewTermuxX11);
		TextView textview_range_recording_time = (TextView) findViewById(R.id.textviewTermuxX11);
		recording_time = (CheckBox) findViewById(R.id.checkboxTermuxX11);
		ImageView screenRecorderIcon = (ImageView) findViewById(R.id.imageview52);
		TextView textview_start_screen_recorder = (TextView) findViewById(R.id.textview72);
		ImageView textview123 = (ImageView) findViewById(R.id.imageview53);
		TextView textview_variable_or_value = (TextView) findViewById(R.id.textview73);
		add_os_command_server = (TextView) findViewById(R.id.textview74);
		TextView backgroundRemove = (TextView) findViewById(R.id.textview50);
		large_screen_layout_size_colors = (ImageView) findViewById(R.id.imageview72);
		linear_skincolor = (ImageView) findViewById(R.id.imageview63);
		TextView server_usb_storage_viewed = (TextView) findViewById(R.id.textview71);
		linear_y_orientation = (ImageView) findViewById(R.id.imageview71);
		FPS_max = (ImageView) findViewById(R.id.imageview64);
		TextView count_frames = (TextView) findViewById(R.id.textview36);
		machine_Skin_save = (ImageView) findViewById(R.id.imageview65);
		HorizontalScrollView horizontal_scroll_principal = (HorizontalScrollView) findViewById(R.id.hscroll7);
		row10 = (LinearLayout) findViewById(R.id.linear115);
		linear155 = (LinearLayout) findViewById(R.id.linear116);
		bottomScroll4 = (LinearLayout) findViewById(R.id.linear122);
		LinearLayout linear187B = (LinearLayout) findViewById(R.id.linear127);
		linear187 = (TextView) findViewById(R.id.textview101);
		linear188 = (TextView) findViewById(R.id.textview102);
		servercd = (TextView) findViewById(R.id.textview103);
		LinearLayout opt_tools = (LinearLayout) findViewById(R.id.linear95);
		LinearLayout linearopt_tools1 = (LinearLayout) findViewById(R.id.linear41);
		LinearLayout linearopt_tools2 = (LinearLayout) findViewById(R.id.linear42);
		pflash_container = (LinearLayout) findViewById(R.id.linear158);
		ImageView linear182C = (ImageView) findViewById(R.id.imageview74);
		TextView titlepflash = (TextView) findViewById(R.id.textview79);
		textviewcheckbox = (CheckBox) findViewById(R.id.checkbox12);
		ImageView title_bios_disk = (ImageView) findViewById(R.id.imageview27);
		TextView bios_disk = (TextView) findViewById(R.id.textview37);
		LinearLayout scrollview1 = (LinearLayout) findViewById(R.id.linear43);
		bios_disk_select_bios = (Spinner) findViewById(R.id.spinner5);
		ImageView icon_bios_disk_select_bios = (ImageView) findViewById(R.id.imageview28);
		TextView select_bios_disk_select_bios = (TextView) findViewById(R.id.textview38);
		sec_option_tools = (LinearLayout) findViewById(R.id.linear45);
		thd_option_tools = (LinearLayout) findViewById(R.id.linear44);
		input_view_type_device = (CheckBox) findViewById(R.id.checkbox2);
		ImageView icon_time = (ImageView) findViewById(R.id.imageview30);
		time = (TextView) findViewById(R.id.textview40);
		ImageView date = (ImageView) findViewById(R.id.imageview29);
		fade = (TextView) findViewById(R.id.textview39);
		ImageView bottom1 = (ImageView) findViewById(R.id.imageview110);
		TextView bottom2 = (TextView) findViewById(R.id.textview140);
		// Holds R.id.checkboxhmat. It is not the same view as checkbox_hmat, which is a
		// SwitchCompat.
		checkbox_bottom2 = (CheckBox) findViewById(R.id.checkboxhmat);
		LinearLayout linearbanoptional = (LinearLayout) findViewById(R.id.linear81);
		linearwinboot = (LinearLayout) findViewById(R.id.linearpflashbios);
		LinearLayout linear186 = (LinearLayout) findViewById(R.id.linear159);
		ImageView imageview9 = (ImageView) findViewById(R.id.imageview49);
		TextView simple_icon_bios_file_name_bios = (TextView) findViewById(R.id.textview67);
		icon_bios_file_name_bios = (TextView) findViewById(R.id.textview68);
		textview_path_bios = (TextView) findViewById(R.id.textview69);
		ImageView imageviewnctbosflrnmbios = (ImageView) findViewById(R.id.imageviewpflashbios);
		TextView textviewnctbosflrnmbios = (TextView) findViewById(R.id.textviewpflashbios);
		checkboxnctbosflrnmbios = (CheckBox) findViewById(R.id.checkboxpflashbios);
		ImageView linearasm1 = (ImageView) findViewById(R.id.imageview111);
		TextView server_machine1 = (TextView) findViewById(R.id.textview141);
		icon_server_machine_on = (TextView) findViewById(R.id.textview142);
		textview_path_server_on = (TextView) findViewById(R.id.textview143);
		LinearLayout linearwinbootaltmno1 = (LinearLayout) findViewById(R.id.linear102);
		LinearLayout linearwinbootaltmno2 = (LinearLayout) findViewById(R.id.linear103);
		ImageView altkernel = (ImageView) findViewById(R.id.imageview81);
		TextView path_altkernel = (TextView) findViewById(R.id.textview84);
		icon_change_path_altkernel = (TextView) findViewById(R.id.textview85);
		textview_path_altkernel = (TextView) findViewById(R.id.textview86);
		ImageView altinitrd = (ImageView) findViewById(R.id.imageview82);
		TextView path_altinitrd = (TextView) findViewById(R.id.textview87);
		icon_change_path_altinitrd = (TextView) findViewById(R.id.textview88);
		textview_path_altinitrd = (TextView) findViewById(R.id.textview89);
		TextView bootOptionsTitle = (TextView) findViewById(R.id.textview82);
		title26 = (ImageView) findViewById(R.id.imageview87);
		titlewinbootwslib61 = (ImageView) findViewById(R.id.imageview79);
		TextView titlewinbootwslib = (TextView) findViewById(R.id.textview33);
		titlewinbootwslib1 = (ImageView) findViewById(R.id.imageview70);
		titlewinbootwslib2 = (ImageView) findViewById(R.id.imageview66);
		HorizontalScrollView bottomScroll5 = (HorizontalScrollView) findViewById(R.id.hscroll8);
		row29 = (LinearLayout) findViewById(R.id.linear117);
		linearasm2 = (LinearLayout) findViewById(R.id.linearsecurity);
		row13 = (LinearLayout) findViewById(R.id.linear118);
		linearrestore1_2 = (LinearLayout) findViewById(R.id.linear123);
		LinearLayout linear125C = (LinearLayout) findViewById(R.id.linear128);
		title15 = (TextView) findViewById(R.id.textview104);
		icon_cpu_header = (TextView) findViewById(R.id.textview105);
		textview118 = (TextView) findViewById(R.id.textviewsecurity);
		textview141 = (TextView) findViewById(R.id.textview106);
		LinearLayout group17 = (LinearLayout) findViewById(R.id.linear69);
		LinearLayout linear68C = (LinearLayout) findViewById(R.id.linear75);
		ImageView imageview_open = (ImageView) findViewById(R.id.imageview42);
		TextView opengl_label = (TextView) findViewById(R.id.textview56);
		checkbox_opengl = (CheckBox) findViewById(R.id.checkbox5);
		ImageView imageview24 = (ImageView) findViewById(R.id.imageview46);
		TextView title11 = (TextView) findViewById(R.id.textview60);
		checkbox_virtual = (CheckBox) findViewById(R.id.checkbox7);
		linearwinboot1 = (LinearLayout) findViewById(R.id.linearnx);
		linearasm2B = (LinearLayout) findViewById(R.id.linearsvm);
		group18 = (LinearLayout) findViewById(R.id.linearpauthimpdef);
		ImageView imageview34 = (ImageView) findViewById(R.id.imageview112);
		TextView nx_label = (TextView) findViewById(R.id.textview145);
		checkbox_nx = (CheckBox) findViewById(R.id.checkboxnx);
		ImageView imageview40 = (ImageView) findViewById(R.id.imageview113);
		TextView svm_lable = (TextView) findViewById(R.id.textview146);
		checkbox_svm = (CheckBox) findViewById(R.id.checkboxsvm);
		ImageView imageview_change_pauth_imp_def = (ImageView) findViewById(R.id.imageviewpauthimpdef);
		TextView textview_change_pauth_imp_def = (TextView) findViewById(R.id.textviewpauthimpdef);
		checkbox_change_pauth_imp_def = (CheckBox) findViewById(R.id.checkboxpauthimpdef);
		select_root_path = (LinearLayout) findViewById(R.id.linear109);
		LinearLayout textview_physically_on_virtualize = (LinearLayout) findViewById(R.id.linear149);
		ImageView title_whitemode = (ImageView) findViewById(R.id.imageview88);
		TextView nonhvtitleos = (TextView) findViewById(R.id.textview91);
		checkbox_nonhvtitleos = (CheckBox) findViewById(R.id.checkbox15);
		ImageView win9 = (ImageView) findViewById(R.id.imageview102);
		TextView titlewin9 = (TextView) findViewById(R.id.textview130);
		edittext14 = (EditText) findViewById(R.id.edittext11);
		edittext15 = (EditText) findViewById(R.id.edittext12);
		checkbox_usb = (CheckBox) findViewById(R.id.checkbox19);
		LinearLayout title_qemu_command_preview = (LinearLayout) findViewById(R.id.linear20);
		ImageView title12 = (ImageView) findViewById(R.id.imageview18);
		TextView listToString = (TextView) findViewById(R.id.textview34);
		linear39 = (TextView) findViewById(R.id.textview128);
		TextView title_begin_intranet = (TextView) findViewById(R.id.textview35);
		checkbox_begin_intranet = (TextView) findViewById(R.id.textview129);
		date1 = (TextView) findViewById(R.id.textview2);
		LinearLayout title_select_server_sharing_services = (LinearLayout) findViewById(R.id.linear15);
		vnc_status_and_share = (TextView) findViewById(R.id.textview1);
		linearhost_system2 = (LinearLayout) findViewById(R.id.linearblurtop);
		LinearLayout linear184C = (LinearLayout) findViewById(R.id.linearblurcontent);
		info_vscroll = (LinearLayout) findViewById(R.id.linearblurbottom);
		LinearLayout middle2 = (LinearLayout) findViewById(R.id.linearnavcontent);
		middle3 = (LinearLayout) findViewById(R.id.linearnavinset);
		linear_panelbutton = (LinearLayout) findViewById(R.id.linearnav);
		linear_analite = (LinearLayout) findViewById(R.id.linearnavcontentone);
		background_virtual_machine = (LinearLayout) findViewById(R.id.linearnavcontenttwo);
		height_base = (ImageView) findViewById(R.id.imageview83);
		soft = (ImageView) findViewById(R.id.imageview40);
		TextView front = (TextView) findViewById(R.id.textview149);
		parallel = (ImageView) findViewById(R.id.imageview89);
		serial = (ImageView) findViewById(R.id.imageview33);
		logo = (ImageView) findViewById(R.id.imageviewbntcopyparams);
		icon_emu = (ImageView) findViewById(R.id.imageview12);
		title_emu_top = (TextView) findViewById(R.id.textview3);
		// MODE_PRIVATE limits these files to this app. Each name is a separate preferences file.
		// Within a process the framework returns the same cached instance for the same name, so a
		// write through appPrefs is visible to any other code that opens "caidat".
		appPrefs = getSharedPreferences("caidat", Activity.MODE_PRIVATE);
		getSharedPreferences("ngonngu", Activity.MODE_PRIVATE);
		statePrefs = getSharedPreferences("file", Activity.MODE_PRIVATE);
		new AlertDialog.Builder(this);
		new AlertDialog.Builder(this);
		getSharedPreferences("sftime", Activity.MODE_PRIVATE);
		// All preference fields are assigned before the first listener is attached below. A
		// callback that fires as soon as its listener is in place therefore finds them already
		// set.
		prefs = getSharedPreferences("qemu", Activity.MODE_PRIVATE);
		// Each listener is built from this activity and an integer. Within one listener class,
		// that integer is the only thing that tells two instances apart in this method. Every
		// integer is used once per class: CqemutClickListener 0 to 25, MenuActionListener 0 to 29,
		// MachineSettingsClickListener 0 to 29, SettingsItemSelectedListener 0 to 17,
		// CheckChangeListener 0 to 16, ToggleCheckListener 0 to 29, FieldInputWatcher 0 to 14,
		// LongPressListener 0 to 14. Reusing a number gives two views the same argument. The next
		// unused values are 26, 30, 30, 18, 17, 30, 15 and 15.
		cpuSubRow.setOnClickListener(new MenuActionListener(this, 13));
		diskRow.setOnClickListener(new CqemutClickListener(this, 15));
		cpuFeatureRow.setOnClickListener(new CqemutClickListener(this, 20));
		header4.setOnClickListener(new CqemutClickListener(this, 21));
		header5.setOnClickListener(new MenuActionListener(this, 2));
		header6.setOnClickListener(new MenuActionListener(this, 9));
		header7.setOnClickListener(new MenuActionListener(this, 18));
		header8.setOnClickListener(new MenuActionListener(this, 22));
		header9.setOnClickListener(new MenuActionListener(this, 29));
		bootOrderRow.setOnClickListener(new MachineSettingsClickListener(this, 6));
		header11.setOnClickListener(new MachineSettingsClickListener(this, 13));
		header12.setOnClickListener(new MachineSettingsClickListener(this, 18));
		// setAdListener replaces any listener set earlier on this AdView. ActivityAdListener is built
		// here with 1.
		adView.setAdListener(new ActivityAdListener(this, 1));
		cpuPanelIcon.setOnClickListener(new MachineSettingsClickListener(this, 28));
		cpuFlagsTitle.setOnClickListener(new CqemutClickListener(this, 2));
		cpuModelTitle.setOnClickListener(new CqemutClickListener(this, 11));
		flagsLabel.setOnClickListener(new CqemutClickListener(this, 12));
		cpuVendorLabel.setOnClickListener(new CqemutClickListener(this, 13));
		memoryLabel.setOnClickListener(new CqemutClickListener(this, 14));
		// A Spinner reports its current selection to a newly attached OnItemSelectedListener once
		// it is laid out. Each item-selected handler in this method can therefore run once without
		// any user action.
		biosSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 10));
		diskFormatSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 13));
		// Checked-change listeners fire on programmatic setChecked calls, not only on taps. Any
		// code that fills these boxes from saved values after this method will run them.
		virtualizationCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
		monitorSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 14));
		useVmNameCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
		useUuidCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 3));
		architectureSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 15));
		// A long press goes to LongPressListener. Whether the click listener on the same view also
		// fires afterward depends on what that listener returns: true consumes the event and
		// suppresses the click. The same pairing applies to ramIcon, cpuSubIcon, diskIcon and the
		// path views below.
		vramIcon.setOnLongClickListener(new LongPressListener(this, 10));
		vramIcon.setOnClickListener(new CqemutClickListener(this, 16));
		ramIcon.setOnLongClickListener(new LongPressListener(this, 11));
		ramIcon.setOnClickListener(new CqemutClickListener(this, 17));
		cpuSubIcon.setOnLongClickListener(new LongPressListener(this, 12));
		cpuSubIcon.setOnClickListener(new CqemutClickListener(this, 18));
		diskIcon.setOnLongClickListener(new LongPressListener(this, 13));
		diskIcon.setOnClickListener(new CqemutClickListener(this, 19));
		sseCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 4));
		radio3.setOnCheckedChangeListener(new CheckChangeListener(this, 5));
		radio4.setOnCheckedChangeListener(new CheckChangeListener(this, 6));
		checkbox_3dnow.setOnCheckedChangeListener(new CheckChangeListener(this, 7));
		checkbox_popcnt.setOnCheckedChangeListener(new CheckChangeListener(this, 8));
		checkbox_hvrelaxed.setOnCheckedChangeListener(new CheckChangeListener(this, 9));
		accel.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 16));
		// addTextChangedListener adds a watcher rather than replacing one, and setText triggers
		// watchers. Text restored into these fields after this point goes through the watcher.
		// Running this method twice on the same views leaves two watchers per field.
		edittext6.addTextChangedListener(new FieldInputWatcher(this, 13));
		checkbox_vram.setOnCheckedChangeListener(new CheckChangeListener(this, 10));
		checkbox_tcg_split_wx.setOnCheckedChangeListener(new CheckChangeListener(this, 11));
		numaValue.addTextChangedListener(new FieldInputWatcher(this, 14));
		checkbox_numa.setOnCheckedChangeListener(new CheckChangeListener(this, 12));
		radio5.setOnCheckedChangeListener(new CheckChangeListener(this, 13));
		checkbox_tcg_split_wx2.setOnCheckedChangeListener(new CheckChangeListener(this, 14));
		checkbox_nvdimm.setOnCheckedChangeListener(new CheckChangeListener(this, 15));
		checkbox_dualchannel.setOnCheckedChangeListener(new CheckChangeListener(this, 16));
		imageview_nvdimm.setOnClickListener(new CqemutClickListener(this, 22));
		mouseRow.setOnClickListener(new CqemutClickListener(this, 23));
		linear189.setOnClickListener(new CqemutClickListener(this, 24));
		keyboardRow.setOnClickListener(new CqemutClickListener(this, 25));
		diskpath.setOnLongClickListener(new LongPressListener(this, 14));
		diskpath.setOnClickListener(new MenuActionListener(this, 0));
		diskPath.setOnClickListener(new MenuActionListener(this, 1));
		// diskpath2 uses LongPressListener 0 while diskpath uses 14. Long-press numbers don't
		// follow the order of the views, so find a handler by its number, not its position.
		diskpath2.setOnLongClickListener(new LongPressListener(this, 0));
		diskpath2.setOnClickListener(new MenuActionListener(this, 3));
		imageview20.setOnClickListener(new MenuActionListener(this, 4));
		cddiskTypeSpinnerB.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 17));
		nvmeCacheSizeField.addTextChangedListener(new FieldInputWatcher(this, 0));
		// ToggleCheckListener and CheckChangeListener are numbered separately. nvmeCacheCheck's
		// ToggleCheckListener 0 and checkbox_usb's CheckChangeListener 0 are different listeners.
		nvmeCacheCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
		intelPiixIdeCheck.setOnCheckedChangeListener(new ToggleCheckListener(this, 1));
		bootSpinner2.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 0));
		diskAioSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 1));
		usbStoragePath.setOnLongClickListener(new LongPressListener(this, 1));
		usbStoragePath.setOnClickListener(new MenuActionListener(this, 5));
		usbStoragePathIcon.setOnClickListener(new MenuActionListener(this, 6));
		imageview27.setOnLongClickListener(new LongPressListener(this, 2));
		imageview27.setOnClickListener(new MenuActionListener(this, 7));
		imageview28.setOnClickListener(new MenuActionListener(this, 8));
		title7.setOnLongClickListener(new LongPressListener(this, 3));
		title7.setOnClickListener(new MenuActionListener(this, 10));
		imageview22.setOnClickListener(new MenuActionListener(this, 11));
		other_floppy_disk_path.setOnLongClickListener(new LongPressListener(this, 4));
		other_floppy_disk_path.setOnClickListener(new MenuActionListener(this, 12));
		other_floppy_disk_path_icon.setOnClickListener(new MenuActionListener(this, 14));
		title_acpi.setOnLongClickListener(new LongPressListener(this, 5));
		title_acpi.setOnClickListener(new MenuActionListener(this, 15));
		title_acpi1.setOnClickListener(new MenuActionListener(this, 16));
		imageview25.setOnClickListener(new MenuActionListener(this, 17));
		ramVgaRow.setOnClickListener(new MenuActionListener(this, 19));
		textview155.setOnClickListener(new MenuActionListener(this, 20));
		// ToggleCheckListener is attached to both SwitchCompat and CheckBox views. Both are
		// CompoundButtons, so both accept the same OnCheckedChangeListener type.
		checkbox_dnsenable.setOnCheckedChangeListener(new ToggleCheckListener(this, 2));
		spinner3.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 2));
		edittext7.addTextChangedListener(new FieldInputWatcher(this, 1));
		checkbox_vrambar64bitvga.setOnCheckedChangeListener(new ToggleCheckListener(this, 3));
		edittext2.addTextChangedListener(new FieldInputWatcher(this, 2));
		checkbox_memlock.setOnCheckedChangeListener(new ToggleCheckListener(this, 5));
		edittext8.addTextChangedListener(new FieldInputWatcher(this, 3));
		checkbox_rambar64bit.setOnCheckedChangeListener(new ToggleCheckListener(this, 6));
		checkbox_gpuvirtualization.setOnCheckedChangeListener(new ToggleCheckListener(this, 7));
		gpu_virtual_resolution_spinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 3));
		edittext10.addTextChangedListener(new FieldInputWatcher(this, 4));
		checkbox_virtio_ram.setOnCheckedChangeListener(new ToggleCheckListener(this, 8));
		checkbox_virgl.setOnCheckedChangeListener(new ToggleCheckListener(this, 9));
		imageview37.setOnClickListener(new MenuActionListener(this, 21));
		checkbox_hmat.setOnCheckedChangeListener(new ToggleCheckListener(this, 10));
		spin_smp.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 4));
		spin_audio_dev.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 5));
		checkbox_record_audio.setOnCheckedChangeListener(new ToggleCheckListener(this, 11));
		linear89.setOnClickListener(new MenuActionListener(this, 23));
		linear92.setOnClickListener(new MenuActionListener(this, 25));
		checkbox_win3x_hostfwd.setOnCheckedChangeListener(new ToggleCheckListener(this, 12));
		mguest_dpni_code_page_spinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 6));
		edittext9.addTextChangedListener(new FieldInputWatcher(this, 5));
		spin_numanode.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 7));
		spinner_reset_net.addTextChangedListener(new FieldInputWatcher(this, 6));
		checkbox_reset_net.setOnCheckedChangeListener(new ToggleCheckListener(this, 13));
		checkbox_hostfwd.setOnCheckedChangeListener(new ToggleCheckListener(this, 14));
		edittext11.addTextChangedListener(new FieldInputWatcher(this, 7));
		edittext12.addTextChangedListener(new FieldInputWatcher(this, 8));
		row21.setOnClickListener(new MenuActionListener(this, 26));
		input_board.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 8));
		spinner_keyboard.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 9));
		clock_or_hpet_time.setOnClickListener(new MenuActionListener(this, 27));
		title16.setOnClickListener(new MenuActionListener(this, 28));
		mguest_is.setOnClickListener(new MachineSettingsClickListener(this, 0));
		server_cd.setOnClickListener(new MachineSettingsClickListener(this, 1));
		lytmin_checkbox.setOnCheckedChangeListener(new ToggleCheckListener(this, 15));
		edittext_skincolor.addTextChangedListener(new FieldInputWatcher(this, 9));
		port_run_vm.setOnClickListener(new MachineSettingsClickListener(this, 3));
		empty_linear_vm.setOnClickListener(new MachineSettingsClickListener(this, 4));
		checkbox_hostname.setOnCheckedChangeListener(new ToggleCheckListener(this, 16));
		port_hostname.addTextChangedListener(new FieldInputWatcher(this, 10));
		space.setOnClickListener(new MachineSettingsClickListener(this, 5));
		checkbox_port_hostname.setOnCheckedChangeListener(new ToggleCheckListener(this, 17));
		spin_send_message_to_another_vm.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 11));
		checkbox_display_resolution.setOnCheckedChangeListener(new ToggleCheckListener(this, 18));
		checkbox_lin.setOnCheckedChangeListener(new ToggleCheckListener(this, 19));
		// recording_time takes ToggleCheckListener 4, the number skipped between 3 and 5 earlier.
		// Changing it would leave that number unused and give another view a duplicate.
		recording_time.setOnCheckedChangeListener(new ToggleCheckListener(this, 4));
		add_os_command_server.setOnClickListener(new MenuActionListener(this, 24));
		large_screen_layout_size_colors.setOnClickListener(new MachineSettingsClickListener(this, 2));
		linear_y_orientation.setOnClickListener(new MachineSettingsClickListener(this, 7));
		linear187.setOnClickListener(new MachineSettingsClickListener(this, 8));
		linear188.setOnClickListener(new MachineSettingsClickListener(this, 9));
		servercd.setOnClickListener(new MachineSettingsClickListener(this, 10));
		textviewcheckbox.setOnCheckedChangeListener(new ToggleCheckListener(this, 20));
		bios_disk_select_bios.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 12));
		sec_option_tools.setOnClickListener(new MachineSettingsClickListener(this, 11));
		thd_option_tools.setOnClickListener(new MachineSettingsClickListener(this, 12));
		input_view_type_device.setOnCheckedChangeListener(new ToggleCheckListener(this, 21));
		checkbox_bottom2.setOnCheckedChangeListener(new ToggleCheckListener(this, 22));
		icon_bios_file_name_bios.setOnLongClickListener(new LongPressListener(this, 6));
		icon_bios_file_name_bios.setOnClickListener(new MachineSettingsClickListener(this, 14));
		textview_path_bios.setOnClickListener(new MachineSettingsClickListener(this, 15));
		checkboxnctbosflrnmbios.setOnCheckedChangeListener(new ToggleCheckListener(this, 23));
		icon_server_machine_on.setOnLongClickListener(new LongPressListener(this, 7));
		icon_server_machine_on.setOnClickListener(new MachineSettingsClickListener(this, 16));
		textview_path_server_on.setOnClickListener(new MachineSettingsClickListener(this, 17));
		icon_change_path_altkernel.setOnLongClickListener(new LongPressListener(this, 8));
		icon_change_path_altkernel.setOnClickListener(new MachineSettingsClickListener(this, 19));
		textview_path_altkernel.setOnClickListener(new MachineSettingsClickListener(this, 20));
		icon_change_path_altinitrd.setOnLongClickListener(new LongPressListener(this, 9));
		icon_change_path_altinitrd.setOnClickListener(new MachineSettingsClickListener(this, 21));
		textview_path_altinitrd.setOnClickListener(new MachineSettingsClickListener(this, 22));
		title26.setOnClickListener(new MachineSettingsClickListener(this, 23));
		titlewinbootwslib1.setOnClickListener(new MachineSettingsClickListener(this, 24));
		title15.setOnClickListener(new MachineSettingsClickListener(this, 25));
		icon_cpu_header.setOnClickListener(new MachineSettingsClickListener(this, 26));
		textview118.setOnClickListener(new MachineSettingsClickListener(this, 27));
		textview141.setOnClickListener(new MachineSettingsClickListener(this, 29));
		checkbox_opengl.setOnCheckedChangeListener(new ToggleCheckListener(this, 24));
		checkbox_virtual.setOnCheckedChangeListener(new ToggleCheckListener(this, 25));
		checkbox_nx.setOnCheckedChangeListener(new ToggleCheckListener(this, 26));
		checkbox_svm.setOnCheckedChangeListener(new ToggleCheckListener(this, 27));
		checkbox_change_pauth_imp_def.setOnCheckedChangeListener(new ToggleCheckListener(this, 28));
		checkbox_nonhvtitleos.setOnCheckedChangeListener(new ToggleCheckListener(this, 29));
		edittext14.addTextChangedListener(new FieldInputWatcher(this, 11));
		edittext15.addTextChangedListener(new FieldInputWatcher(this, 12));
		// This is CheckChangeListener 0. It is distinct from ToggleCheckListener 0 on
		// nvmeCacheCheck.
		checkbox_usb.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
		linear39.setOnClickListener(new CqemutClickListener(this, 0));
		// checkbox_begin_intranet is a TextView, so it takes a click listener, not a
		// checked-change listener.
		checkbox_begin_intranet.setOnClickListener(new CqemutClickListener(this, 1));
		date1.setOnClickListener(new CqemutClickListener(this, 3));
		vnc_status_and_share.setOnClickListener(new CqemutClickListener(this, 4));
		background_virtual_machine.setOnClickListener(new CqemutClickListener(this, 5));
		height_base.setOnClickListener(new CqemutClickListener(this, 6));
		soft.setOnClickListener(new CqemutClickListener(this, 7));
		parallel.setOnClickListener(new CqemutClickListener(this, 8));
		serial.setOnClickListener(new CqemutClickListener(this, 9));
		logo.setOnClickListener(new CqemutClickListener(this, 10));
		// translateinAnimator and translateoutAnimator are not assigned in this method. They must
		// already be non-null when it runs, or addListener throws a NullPointerException.
		// addListener appends to the animator's list, so each run of this method adds another pair
		// of listeners to the same animators.
		TranslateAnimatorListener translateinListener = new TranslateAnimatorListener(this, 0);
		translateinAnimator.addListener(translateinListener);
		TranslateAnimatorListener translateoutListener = new TranslateAnimatorListener(this, 1);
		translateoutAnimator.addListener(translateoutListener);
	}
}
