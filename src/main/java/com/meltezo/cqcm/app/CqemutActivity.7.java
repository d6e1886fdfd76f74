package com.meltezo.cqcm.app;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import com.google.android.gms.ads.MobileAds;
import unnamed.BaseActivity;
import androidx.core.content.ContextCompat;
import unnamed.ThemeUtils;
import unnamed.AppInitializer;
import androidx.core.content.ContextCompat;
import unnamed.StringChecks;

/**
 * Screen for one VM's settings. Per-VM values live in prefs, and appPrefs holds the app-wide
 * "home" key cleared in onDestroy.
 */
public class CqemutActivity extends BaseActivity {

    public TextView headerView;
    public ImageView logoImage;

    // Display / network
    public SwitchCompat vncSwitch;
    public EditText portInput;
    public SwitchCompat hostFwdSwitch;
    public EditText guestPortInput;
    public EditText guestAddressInput;
    public SwitchCompat spiceSwitch;
    public EditText spicePort;
    public CheckBox spiceAudio;
    public CheckBox termuxX11Check;
    public TextView usbLabel, clockText, dateText, biosFileText, biosStorageFileText, initrdFileText,
            firmwarePath, hdaPath, hdbPath, cdPath, fdaPath, avxOldTitle, popcntTitle;
    public CheckBox bootMenuCheck, useVmNameCheck, useUuidCheck, pflashBiosCheck,
            sDateCheck, intelPiixIdeCheck, virtualizationCheck;

    // Hardware
    public EditText ramSizeInput, pflashInput, pflashPathInput,tbSizeInput,maxHostMemInput,nvmeCacheSizeField;
    public TextView coreView, bootLabel;
    public CheckBox dualChannelCheck, nvdimmCheck, memOverCheck, vramCheck, avxCheck, moreAvxCheck, sseCheck,
            popcntCheck, hvRelaxedCheck,nvmeCacheCheck,cpuCheck,iiommuCheck,ptUsbCheck,nxCheck;

    public SwitchCompat gpuEnabled, numaSwitch;

    // GPU
    public CheckBox vgaRamCheck, vgaVramCheck, vgaVramBar64Check, virglCheck;
    public EditText vgaRamMbInput, tcgPathInput, vgaVramBar64MbInput;

    public SwitchCompat vgpuSwitch;

    public CheckBox virtioVramCheck;

    // Sound
    public CheckBox recordAudioCheck;

    // net
    public SwitchCompat hostForwardEnabled;
    public EditText tapInterfaceInput, dnsField;
    public CheckBox dnsCheck, displayMouseCheck;
    public CheckBox displayOpenGlCheck,accelFlag,hmatCheck,vrngCheck,numaCheck,ctbSizeCheck;

    // sys
    public CheckBox sseCheck3,sseCheck4;

    /**
     * Selection values are held as doubles but saved with a cast to long, so any fraction is
     * dropped (2.9 is saved as 2).
     */
    public double usbControllersValue;
    //monitor
    public double monitorValue;

    /**
     * The start date and time parts default to empty strings and are saved as they stand, so an
     * untouched field is saved as "".
     */
    public double bootValue = 0;
    public String startYear = "";
    public String startMonth = "";
    public String startDay = "";
    public String startHour = "";
    public String startMinute = "";

    public SharedPreferences prefs,appPrefs;
    public double cpuValue = 0 ;
    public double gpuValue = 0 ;
    public double vgpuResValue ;
    public double soundValue = 0 ;
    public double networkTypeValue ;
    public double netCardValue = 0 ;
    public double diskCacheValue = 0 ;
    public double diskAioValue = 0 ;
    public double chipsetValue = 0 ;

    public double mouseValue = 0 ;

    public double accelValue = 0 ;
    public double diskTypeValue ;
    public double audioDevValue ;
    public double usbKbdValue ;
    public double displayStyleValue ;

    public String customOptions;

    // Writes every setting on screen into the VM preferences.
    public final void saveSettings() {
        // Every write opens its own editor and commits it synchronously. Each key is therefore on
        // disk once its line returns, and a failure partway still keeps the earlier keys.
        StringChecks.putLong((long) chipsetValue, prefs.edit(), "chipset");
        StringChecks.putLong((long) usbControllersValue, prefs.edit(), "usbcontrollers");
        // Checkboxes are saved as "1" when checked and "" when not, never as booleans, so readers
        // must test for "1".
        ViewStyler.putString(prefs, "virtualization", (virtualizationCheck.isChecked() ? "1" : ""));
        // --- Monitor ---
        StringChecks.putLong((long) (monitorValue), prefs.edit(), "monitor");
        ViewStyler.putString(prefs, "usevmname", (useVmNameCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "useuuid", (useUuidCheck.isChecked() ? "1" : ""));
        // --- CPU / RAM ---
        StringChecks.putLong((long) (cpuValue), prefs.edit(), "cpu");
        // Core and thread counts are saved as the label text, with no check that they are numbers.
        prefs.edit().putString("core", coreView.getText().toString()).commit();
        prefs.edit().putString("thread", bootLabel.getText().toString()).commit();
        ViewStyler.saveText(ramSizeInput, prefs.edit(), "ram");
        ViewStyler.putString(prefs, "mdualchannel", (dualChannelCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "nvdimm", (nvdimmCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "memover", (memOverCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "vram", (vramCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "avx", (avxCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "moreavx", (moreAvxCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "sse", (sseCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "popcnt", (popcntCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "hvrelaxed", (hvRelaxedCheck.isChecked() ? "1" : ""));

        // --- Disk ---
        prefs.edit().putString("hda", hdaPath.getText().toString()).commit();
        prefs.edit().putString("hdb", hdbPath.getText().toString()).commit();
        prefs.edit().putString("usbstorage", usbLabel.getText().toString()).commit();
        prefs.edit().putString("cd", cdPath.getText().toString()).commit();
        prefs.edit().putString("fda", fdaPath.getText().toString()).commit();
        prefs.edit().putString("fdb", avxOldTitle.getText().toString()).commit();
        prefs.edit().putString("shared", popcntTitle.getText().toString()).commit();
        StringChecks.putLong((long) (diskTypeValue), prefs.edit(), "disktype");
        ViewStyler.putString(prefs, "nvmecache", (nvmeCacheCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(nvmeCacheSizeField, prefs.edit(), "nvmecachesize");
        ViewStyler.putString(prefs, "intelpiixide", (intelPiixIdeCheck.isChecked() ? "1" : ""));
        StringChecks.putLong((long) (diskCacheValue), prefs.edit(), "diskcache");
        StringChecks.putLong((long) (diskAioValue), prefs.edit(), "diskaio");

        // --- GPU ---
        ViewStyler.putString(prefs, "sgraphics", (gpuEnabled.isChecked() ? "" : "1"));
        StringChecks.putLong((long) (gpuValue), prefs.edit(), "gpu");
        ViewStyler.putString(prefs, "vgaram", (vgaRamCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(vgaRamMbInput, prefs.edit(), "vgarammb");
        ViewStyler.putString(prefs, "vgavram", (vgaVramCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(tcgPathInput, prefs.edit(), "vgavrammb");
        ViewStyler.putString(prefs, "vgavrambar64bit", (vgaVramBar64Check.isChecked() ? "1" : ""));
        ViewStyler.saveText(vgaVramBar64MbInput, prefs.edit(), "vgavrambar64bitmb");

        ViewStyler.putString(prefs, "vgpu", (vgpuSwitch.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "vvirgl", (virglCheck.isChecked() ? "1" : ""));
        StringChecks.putLong((long) (vgpuResValue), prefs.edit(), "vgpuresolution");
        ViewStyler.putString(prefs, "virtiovram", (virtioVramCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(maxHostMemInput, prefs.edit(), "virtiovrammb");

        // This key is inverted: "1" means the switch is off. "sgraphics", "snet" and "svnc" follow
        // the same rule, so flipping the ternary for one of them reverses how that setting is read
        // back.
        ViewStyler.putString(prefs, "ssound", (numaSwitch.isChecked() ? "" : "1"));
        ViewStyler.putString(prefs, "recordaudio", (recordAudioCheck.isChecked() ? "1" : ""));
        StringChecks.putLong((long) (audioDevValue), prefs.edit(), "audiodev");
        StringChecks.putLong((long) (soundValue), prefs.edit(), "sound");

        // Saved inverted, with "1" when hostForwardEnabled is off.
        ViewStyler.putString(prefs, "snet", (hostForwardEnabled.isChecked() ? "" : "1"));
        StringChecks.putLong((long) (networkTypeValue), prefs.edit(), "networktype");
        ViewStyler.saveText(tapInterfaceInput, prefs.edit(), "tapinterfacename");
        StringChecks.putLong((long) (netCardValue), prefs.edit(), "netcard");
        ViewStyler.putString(prefs, "dnson", (dnsCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(dnsField, prefs.edit(), "dns");
        ViewStyler.putString(prefs, "hostfwd", (hostFwdSwitch.isChecked() ? "1" : ""));
        ViewStyler.saveText(guestPortInput, prefs.edit(), "hostfwd1");
        ViewStyler.saveText(guestAddressInput, prefs.edit(), "hostfwd2");
        StringChecks.putLong((long) (mouseValue), prefs.edit(), "mouse");
        StringChecks.putLong((long) (usbKbdValue), prefs.edit(), "usbkbd");
        // Saved inverted, with "1" when VNC is off. The port on the next line is saved either way.
        ViewStyler.putString(prefs, "svnc", (vncSwitch.isChecked() ? "" : "1"));
        ViewStyler.saveText(portInput, prefs.edit(), "port");
        ViewStyler.putString(prefs, "sspice", (spiceSwitch.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "spicestreamaudio", (spiceAudio.isChecked() ? "1" : ""));
        ViewStyler.saveText(spicePort, prefs.edit(), "spiceport");
        StringChecks.putLong((long) (displayStyleValue), prefs.edit(), "displayStyle");
        ViewStyler.putString(prefs, "displayOpenGL", (displayOpenGlCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "displayForceShowMouse", (displayMouseCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "termuxx11", (termuxX11Check.isChecked() ? "1" : ""));

        // Boot / misc
        ViewStyler.putString(prefs, "bootmenu", (bootMenuCheck.isChecked() ? "1" : ""));
        StringChecks.putLong((long) (bootValue), prefs.edit(), "boot");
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
        prefs.edit().putString("filekernel", firmwarePath.getText().toString()).commit();
        prefs.edit().putString("fileinitrd", initrdFileText.getText().toString()).commit();
        ViewStyler.putString(prefs, "sdate", (sDateCheck.isChecked() ? "1" : ""));

        ViewStyler.putString(prefs, "hmat", (hmatCheck.isChecked() ? "1" : ""));
        StringChecks.putLong((long) (accelValue), prefs.edit(), "accel");
        ViewStyler.putString(prefs, "ctbsize", (ctbSizeCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(tbSizeInput, prefs.edit(), "tbsize");
        ViewStyler.putString(prefs, "tcgsplitwx", (cpuCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "vserial", (accelFlag.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "vrng", (vrngCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "numa", (numaCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "iiommu", (iiommuCheck.isChecked() ? "1" : ""));
        ViewStyler.saveText(pflashInput, prefs.edit(), "ptusbb");
        ViewStyler.saveText(pflashPathInput, prefs.edit(), "ptusbp");
        ViewStyler.putString(prefs, "ptusb", (ptUsbCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "nx", (nxCheck.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "svm", (sseCheck3.isChecked() ? "1" : ""));
        ViewStyler.putString(prefs, "pauthimpdef", (sseCheck4.isChecked() ? "1" : ""));

        // If customOptions is null, putString(null) removes the "custom" key instead of storing an
        // empty string.
        prefs.edit().putString("custom", (customOptions)).commit();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // This runs on every pause, including when the back button has already called confirmExit,
        // so confirmExit can run twice for one exit.
        confirmExit(false, false);
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        // Only an intent without the "nhap" extra clears "home" in the app-wide preferences when
        // the screen is destroyed.
        if(!getIntent().hasExtra("nhap")) {
            ViewStyler.putString(appPrefs, "home", "");

        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through confirmExit with both flags true instead of finishing directly.
        confirmExit(true, true);

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int targetHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        double widthDP = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // The cast applies before the division, so the width is truncated and then
        // integer-divided. For example, 1081 px gives a maximum header width of 360 px.
        headerView.setMaxWidth((int) widthDP/3);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be applied before setContentView, or the inflated layout would not use
        // it.
        ThemeUtils.applySystemBarsStyle(this);
        setContentView(R.layout.cqemut);
        // Views are bound before anything reads them, including setupViews below.
        bindViews();
        AppInitializer.initialize(this);
        MobileAds.initialize(this);
        // A result of -1 means permission denied. In that case the storage read permission is
        // requested with code 1000, and setupViews is not called here. It runs in onCreate only
        // when the permission is already granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1000);
        } else {
            setupViews();
        }
    }

}
