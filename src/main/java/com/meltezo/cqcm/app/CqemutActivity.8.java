package com.meltezo.cqcm.app;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import unnamed.ResourceUtils;
import unnamed.DialogUtils;
import unnamed.BaseActivity;
import unnamed.DialogAction;
import unnamed.StartupTask;
import unnamed.OptionAdapter;
import unnamed.ToastUtils;
import unnamed.ViewStyler;

/**
 * Settings screen for one virtual machine. onPostCreate fills every option list, attaches each
 * list to its spinner, sets the starting enabled, dimmed and hidden state, and can load a saved
 * setup. Several list and spinner names do not match what they hold, so the comments on each list
 * say what the code actually puts in it.
 */
public class CqemutActivity extends BaseActivity {
    public Spinner audioDevSpinner;
    public LinearLayout header11;
    public ImageView diskIcon;
    public LinearLayout extraRow;
    public TextView diskTitle;
    public SwitchCompat vncSwitch;
    public EditText vgaVramBar64MbInput;
    public LinearLayout sharedRow;
    public TextView displayLabel;
    public LinearLayout nxRow;
    public LinearLayout bootRow;
    public LinearLayout svmRow;
    public Spinner accelSpinner;
    public LinearLayout bootExtraRow;
    public LinearLayout pflashRow;
    public ProgressBar memoryBar;
    public Spinner displayDriverSpinner;
    public EditText tbSizeInput;
    public LinearLayout ramVgaRow;
    public SwitchCompat numaSwitch;
    public TextView tbSizeLabel;
    public Spinner networkTypeSpinner;
    public LinearLayout header8;
    public LinearLayout pauthRow;
    public LinearLayout content8;
    public LinearLayout storageTypeRow;
    public Spinner netCardSpinner;
    public LinearLayout header9;
    public ProgressBar ramVgaProgress;
    public LinearLayout cpuContainer;
    public EditText dnsField;
    public ImageView ramVgaIcon;
    public EditText pflashInput;
    public LinearLayout audioRow;
    public LinearLayout threadRow;
    public ProgressBar ramVgaMbProgress;
    public ImageView tapIcon;
    public EditText pflashPathInput;
    public LinearLayout storageExtraRow;
    public LinearLayout audioPanelRow;
    public ImageView keyboardIcon;
    public ProgressBar vrambarProgress;
    public LinearLayout audioOptionRow;
    public ImageView toggleIcon9;
    public LinearLayout cpuFeatureRow;
    public LinearLayout vgaMemRow;
    public LinearLayout recordAudioRow;
    public TextView copyVncLabel;
    public LinearLayout cpuExtensionRow;
    public ProgressBar vgaMemProgress;
    public LinearLayout displayPanel;
    public LinearLayout vncCopyRow;
    public SwitchCompat spiceSwitch;
    public LinearLayout vncAddrContainer;
    public Spinner coresSpinner;
    public EditText guestPortInput;
    public EditText ramVgaMbInput;
    public EditText guestAddressInput;
    public TextView ramVgaMbLabel;
    public TextView nvmeSizeLabel;
    public LinearLayout bootMenuRow;
    public LinearLayout recordOptionsRow;
    public EditText tcgPathInput;
    public LinearLayout audioExtraRow;
    public LinearLayout keyboardRow;
    public TextView tcgPathLabel;
    public Spinner bootSpinner;
    public LinearLayout cpuExtraRow;
    public CheckBox virglCheck;
    public Spinner mouseSpinner;
    public LinearLayout memoryRow;
    public LinearLayout portInfoLayout;
    public EditText vgaMemInput;
    public Spinner keyboardSpinner;
    public LinearLayout memoryPanel;
    public LinearLayout miscRow;
    public TextView vgaMemLabel;
    public LinearLayout vramRow;
    public ImageView headerIcon;
    public ProgressBar ramProgress;
    public LinearLayout vgaOptionsRow;
    public ImageView iconView;
    public TextView usbLabel;
    public LinearLayout gpuRow;
    public TextView sessionName;
    public ProgressBar tpmProgress;
    /**
     * appPrefs holds app-wide flags ("home", "anbuione", "antatca"). prefs holds this machine's
     * setup ("arch", "name").
     */
    public SharedPreferences appPrefs;
    public LinearLayout netPanel;
    public LinearLayout usbRow;
    public LinearLayout biosRow;
    public Spinner machineSpinner;
    public Spinner diskInterfaceSpinner;
    public Spinner vgpuResSpinner;
    public LinearLayout restoreRow;
    public Spinner usbControllerSpinner;
    public EditText maxHostMemInput;
    public LinearLayout restoreContainer;
    public TextView storageTypeLabel;
    public CheckBox virtioVramCheck;
    public SharedPreferences prefs;
    public Spinner monitorSpinner;
    public CheckBox vgaVramCheck;
    public SwitchCompat gpuEnabled;
    public Spinner serialSpinner;
    public ProgressBar coreProgress;
    public Spinner diskAioSpinner;
    public LinearLayout soundCardRow;
    public ProgressBar threadProgress;
    public LinearLayout portInfoRow;
    public FrameLayout rootLayout;
    public Spinner cpuSpinner;
    public LinearLayout accelRow;
    public ImageView bootIcon;
    public SwitchCompat hostForwardEnabled;
    public LinearLayout displayRow;
    public Spinner cpuCountSpinner;
    public LinearLayout networkRow;
    public LinearLayout pciRow;
    /**
     * Set to 1 in onPostCreate before anything is loaded, so 0 is only the value before that
     * point.
     */
    public double coresValue = 0;
    public double threadsValue = 0;
    public boolean previewMode;
    public boolean snapshotMode = false;
    public boolean isAarch64;
    public String pendingText = "";
    public boolean draftMode;
    public boolean useDefaultImage;

    public double netCardValue = 0;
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
    public String errorLog = "";
    /**
     * These final lists must be assigned before onPostCreate runs. They are only ever appended to,
     * never cleared, so filling them a second time would duplicate every entry.
     */
    public final ArrayList<HashMap<String, Object>> accelOptions;
    public final ArrayList<HashMap<String, Object>> keyboardOptions;
    public final ArrayList<HashMap<String, Object>> mapOptions;
    public final ArrayList<HashMap<String, Object>> audioOptions;
    public final ArrayList<HashMap<String, Object>> mouseOptions;
    public final ArrayList<HashMap<String, Object>> cpuOptions;
    public final ArrayList<HashMap<String, Object>> cpuModels;
    public final ArrayList<HashMap<String, Object>> cpuVendors;
    public final ArrayList<HashMap<String, Object>> netCardOptions;
    public final ArrayList<HashMap<String, Object>> resolutionOptions;
    public final ArrayList<HashMap<String, Object>> machineOptions;
    public final ArrayList<HashMap<String, Object>> ioThreadOptions;
    public final ArrayList<HashMap<String, Object>> cacheOptions;
    public final ArrayList<HashMap<String, Object>> monitorTypes;
    public final ArrayList<HashMap<String, Object>> bootDriveOptions;
    public final ArrayList<HashMap<String, Object>> hostPortList;
    public final ArrayList<HashMap<String, Object>> diskOptions;
    public final Intent cpathIntent;
    public final ArrayList<HashMap<String, Object>> displayDrivers;
    /**
     * A single Timer runs every StartupTask on its own background thread, not on the UI thread.
     */
    public final Timer timer = new Timer();
    public final ArrayList<HashMap<String, Object>> usbOptions;
    public LinearLayout deviceRow;
    public LinearLayout termuxRow;
    public CheckBox netvmCheck;
    public LinearLayout zygiskRow;

    /**
     * Runs after onCreate, so every view field must already be bound. Nearly every line here
     * dereferences one.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Build.VERSION.SDK is the API level as a string. Only API 31 and later get the named
        // system neutral colour as the background.
        if (Double.parseDouble(Build.VERSION.SDK) > 30)
            rootLayout.setBackgroundColor(getColorByName("system_neutral2_900"));

        // SRC_IN keeps each bar drawable's shape and alpha but paints it solid white.
        PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;
        coreProgress.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        threadProgress.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        ramVgaProgress.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        memoryBar.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        ramProgress.getProgressDrawable().setColorFilter(Color.WHITE, porterDuffMode);
        // A missing or empty "arch" falls through to the non-aarch64 branch. isAarch64 must be set
        // here, before the option lists are built, because several lists below change length with
        // it.
        if (prefs.getString("arch", "").equals("aarch64")) {
            isAarch64 = true;
            iconView.setImageResource(R.drawable.tablet48);
            threadRow.setVisibility(View.GONE);
            usbLabel.setVisibility(View.GONE);
            diskIcon.setImageResource(R.drawable.usb48);
            diskTitle.setText(getString(R.string.usb_storage));
            storageTypeRow.setVisibility(View.GONE);
            storageExtraRow.setVisibility(View.GONE);
            vrambarProgress.setVisibility(View.GONE);
            bootMenuRow.setVisibility(View.GONE);
            pauthRow.setVisibility(View.GONE);
            usbRow.setVisibility(View.GONE);
            nxRow.setVisibility(View.GONE);
            svmRow.setVisibility(View.GONE);
            zygiskRow.setVisibility(View.GONE);
            // This task runs only on aarch64. It fires 750 ms later on the Timer thread, after the
            // whole of onPostCreate has returned.
            timer.schedule(
                new StartupTask(this, 2)
            , 750);
        } else {
            // The bios and pflash rows stay visible only for aarch64.
            biosRow.setVisibility(View.GONE);
            pflashRow.setVisibility(View.GONE);
        }
        // mapOptions gets no spinner here. Each map added directly holds "a" = "1".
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
        // Each addEntry pairs a display string with an identifier. On aarch64 the label and the
        // identifier are the same string.
        if (isAarch64) {
            ResourceUtils.addEntry(cpuOptions, "cortex-a76", "cortex-a76");
            ResourceUtils.addEntry(cpuOptions, "cortex-a72", "cortex-a72");
            ResourceUtils.addEntry(cpuOptions, "cortex-a57", "cortex-a57");
            ResourceUtils.addEntry(cpuOptions, "cortex-a55", "cortex-a55");
            ResourceUtils.addEntry(cpuOptions, "cortex-a53", "cortex-a53");
            ResourceUtils.addEntry(cpuOptions, "cortex-a35", "cortex-a35");
            ResourceUtils.addEntry(cpuOptions, "cortex-a15", "cortex-a15");
            ResourceUtils.addEntry(cpuOptions, "cortex-a9", "cortex-a9");
            ResourceUtils.addEntry(cpuOptions, "cortex-a8", "cortex-a8");
            ResourceUtils.addEntry(cpuOptions, "cortex-a7", "cortex-a7");
            ResourceUtils.addEntry(cpuOptions, "cortex-m55", "cortex-m55");
            ResourceUtils.addEntry(cpuOptions, "cortex-m33", "cortex-m33");
            ResourceUtils.addEntry(cpuOptions, "cortex-m7", "cortex-m7");
            ResourceUtils.addEntry(cpuOptions, "cortex-m4", "cortex-m4");
            ResourceUtils.addEntry(cpuOptions, "cortex-m3", "cortex-m3");
            ResourceUtils.addEntry(cpuOptions, "cortex-m0", "cortex-m0");
            ResourceUtils.addEntry(cpuOptions, "cortex-r52", "cortex-r52");
            ResourceUtils.addEntry(cpuOptions, "cortex-r5f", "cortex-r5f");
            ResourceUtils.addEntry(cpuOptions, "cortex-r5", "cortex-r5");
            ResourceUtils.addEntry(cpuOptions, "max", "max");
            ResourceUtils.addEntry(cpuOptions, "host", "host");
        } else {
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.textdefault, cpuOptions, "qemu64", R.string.qemu64), "qemu64");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.qemu32, cpuOptions, "qemu32", R.string.base), "base");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.max, cpuOptions, "max", R.string.kvm64), "kvm64");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.kvm32, cpuOptions, "kvm32", R.string.host), "host");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_snow_ridge, cpuOptions, "Snowridge", R.string.intel_cooper_lake), "Cooperlake");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_cascade_lake_server, cpuOptions, "Cascadelake-Server", R.string.intel_knights_mill), "KnightsMill");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_denverton, cpuOptions, "Denverton", R.string.intel_skylake_server), "Skylake-Server");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_skylake_client, cpuOptions, "Skylake-Client", R.string.intel_broadwell), "Broadwell");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_haswell, cpuOptions, "Haswell", R.string.intel_ivy_bridge), "IvyBridge");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_sandy_bridge, cpuOptions, "SandyBridge", R.string.intel_westmere), "Westmere");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_nehalem, cpuOptions, "Nehalem", R.string.intel_altom_n270), "n270");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_penryn, cpuOptions, "Penryn", R.string.intel_core_2_duo), "core2duo");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_core_duo, cpuOptions, "coreduo", R.string.intel_conroe), "Conroe");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_pentium_iii, cpuOptions, "pentium3", R.string.intel_pentium_ii), "pentium2");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.intel_pentium, cpuOptions, "pentium", R.string.intel_486), "486");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_epyc_milan, cpuOptions, "EPYC-Milan", R.string.amd_epyc_rome), "EPYC-Rome");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_epyc, cpuOptions, "EPYC", R.string.amd_opteron_g5), "Opteron_G5");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_opteron_g4, cpuOptions, "Opteron_G4", R.string.amd_phenom), "phenom");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_opteron_g3, cpuOptions, "Opteron_G3", R.string.amd_opteron_g2), "Opteron_G2");
            ResourceUtils.addEntry(cpuOptions, ViewStyler.resolveLabel(this, R.string.amd_opteron_g1, cpuOptions, "Opteron_G1", R.string.amd_athlon), "athlon");
            ResourceUtils.addEntry(cpuOptions, getString(R.string.hygon_dhyana), "Dhyana");
        }
        // Entries are appended in order, and that order is the order the spinner shows.
        cpuSpinner.setAdapter(new OptionAdapter(this, cpuOptions, 2));
        // Despite its name, cpuModels holds the graphics adapter choices and backs coresSpinner.
        // Default maps to "std".
        ResourceUtils.addEntry(cpuModels, getString(R.string.textdefault), "std");
        // addEntryPair carries two identifiers for one entry, e.g. "vmware" with "vmware-svga".
        ResourceUtils.addEntryPair(cpuModels, ViewStyler.resolveLabel(this, R.string.standard_vga, cpuModels, "std", R.string.vmware_svga), "vmware", "vmware-svga");
        ResourceUtils.addEntryPair(cpuModels, ViewStyler.resolveLabel(this, R.string.cirrus_vga, cpuModels, "cirrus", R.string.qxl_vga), "qxl", "qxl-vga");
        ResourceUtils.addEntry(cpuModels, getString(R.string.virtio_vga), "virtio");
        coresSpinner.setAdapter(new OptionAdapter(this, cpuModels, 3));
        // Despite its name, cpuVendors holds the sound card choices and backs cpuCountSpinner.
        ResourceUtils.addEntry(cpuVendors, getString(R.string.intel_hd_audio_controller_ich9), "ich9-intel-hda");
        ResourceUtils.addEntry(cpuVendors, ViewStyler.resolveLabel(this, R.string.intel_hd_audio_controller_ich6, cpuVendors, "intel-hda", R.string.crystal_semiconductor_cs4231a), "cs4231a");
        ResourceUtils.addEntry(cpuVendors, ViewStyler.resolveLabel(this, R.string.intel_82801aa_ac97_audio, cpuVendors, "ac97", R.string.ensoniq_audiopci_es1370), "ES1370");
        ResourceUtils.addEntry(cpuVendors, ViewStyler.resolveLabel(this, R.string.creative_sound_blaster_16, cpuVendors, "sb16", R.string.yamaha_ym3812_opl2), "adlib");
        cpuCountSpinner.setAdapter(new OptionAdapter(this, cpuVendors, 4));
        // Network card models for netCardSpinner. The last entry is the transitional virtio
        // variant.
        ResourceUtils.addEntry(netCardOptions, getString(R.string.intele1000e82574l), "e1000e");
        ResourceUtils.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.intelIgb82576, netCardOptions, "igb", R.string.intele100082540em), "e1000");
        ResourceUtils.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.intele100082545em, netCardOptions, "e1000-82545em", R.string.intele100082544gc), "e1000-82544gc");
        ResourceUtils.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.inteli82801, netCardOptions, "i82801", R.string.inteli82562), "i82562");
        ResourceUtils.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.inteli82559er, netCardOptions, "i82559er", R.string.inteli82558b), "i82558b");
        ResourceUtils.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.inteli82557c, netCardOptions, "i82557c", R.string.inteli82551), "i82551");
        ResourceUtils.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.inteli82550, netCardOptions, "i82550", R.string.realtekrtl8139), "rtl8139");
        ResourceUtils.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.amdpcnet, netCardOptions, "pcnet", R.string.novellne2000), "ne2k_pci");
        ResourceUtils.addEntry(netCardOptions, ViewStyler.resolveLabel(this, R.string.vmwarevmxnet3, netCardOptions, "vmxnet3", R.string.virtio_net), "virtio-net-pci");
        ResourceUtils.addEntry(netCardOptions, getString(R.string.virtio_net_transitional), "virtio-net-pci-transitional");
        netCardSpinner.setAdapter(new OptionAdapter(this, netCardOptions, 5));
        // Boot device letters, with Default mapped to an empty value. The letters are c for the
        // hard disk, d for the CD drive, a for the floppy and n for the network, matching the
        // labels beside them.
        ResourceUtils.addEntry(bootDriveOptions, getString(R.string.textdefault), "");
        ResourceUtils.addEntry(bootDriveOptions, ViewStyler.resolveLabel(this, R.string.harddisk, bootDriveOptions, "c", R.string.cd_drive), "d");
        ResourceUtils.addEntry(bootDriveOptions, ViewStyler.resolveLabel(this, R.string.floppy_drive, bootDriveOptions, "a", R.string.network), "n");
        bootSpinner.setAdapter(new OptionAdapter(this, bootDriveOptions, 6));
        // Despite the spinner's name, cacheOptions holds disk cache modes and backs serialSpinner.
        // Default maps to an empty value.
        ResourceUtils.addEntry(cacheOptions, getString(R.string.textdefault), "");
        ResourceUtils.addEntry(cacheOptions, ViewStyler.resolveLabel(this, R.string.direct_sync, cacheOptions, "directsync", R.string.write_though), "writethough");
        ResourceUtils.addEntry(cacheOptions, ViewStyler.resolveLabel(this, R.string.write_back, cacheOptions, "writeback", R.string.unsafe), "unsafe");
        serialSpinner.setAdapter(new OptionAdapter(this, cacheOptions, 7));
        // ioThreadOptions entries carry only a label under "a", with no separate identifier. They
        // back diskAioSpinner.
        HashMap<String, Object> mapR = new HashMap<>();
        HashMap<String, Object> mapS = ViewStyler.addOption(mapR, "a", getString(R.string.textdefault), ioThreadOptions, mapR);
        HashMap<String, Object> mapT = ViewStyler.addOption(mapS, "a", getString(R.string.threads), ioThreadOptions, mapS);
        HashMap<String, Object> mapU = ViewStyler.addOption(mapT, "a", getString(R.string.textnative), ioThreadOptions, mapT);

        mapU.put("a", getString(R.string.io_uring));
        ioThreadOptions.add(mapU);
        diskAioSpinner.setAdapter(new OptionAdapter(this, ioThreadOptions, 8));
        // On aarch64 the only machine choice is "virt". Otherwise there are two choices, both
        // taken from resource strings.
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
        machineSpinner.setAdapter(new OptionAdapter(this, machineOptions, 9));
        // The PS/2 entry, with an empty identifier, exists only off aarch64. Every later mouse
        // entry therefore sits one position lower on x86 than on aarch64, e.g. usb-mouse is
        // position 1 on x86 and 0 on aarch64.
        if (!isAarch64)
            ResourceUtils.addEntryFlagged(mouseOptions, getString(R.string.ps2), "", false, false);
        // The first flag is true only for the USB devices in this list.
        ResourceUtils.addEntryFlagged(mouseOptions, getString(R.string.usb_mouse), "usb-mouse", true, false);
        ResourceUtils.addEntryFlagged(mouseOptions, getString(R.string.usb_tablet), "usb-tablet", true, false);
        ResourceUtils.addEntryFlagged(mouseOptions, getString(R.string.usb_wacom_tablet), "usb-wacom-tablet", true, false);
        ResourceUtils.addEntryFlagged(mouseOptions, getString(R.string.virtio_mouse_pci), "virtio_mouse_pci", false, false);
        ResourceUtils.addEntryFlagged(mouseOptions, getString(R.string.virtio_mouse_device), "virtio_mouse_device", false, false);
        mouseSpinner.setAdapter(new OptionAdapter(this, mouseOptions, 10));
        // Acceleration choices, each held only as a label under "a", starting with the do-not-use
        // entry.
        HashMap<String, Object> mapV = new HashMap<>();
        HashMap<String, Object> mapW = ViewStyler.addOption(mapV, "a", getString(R.string.dont_use), accelOptions, mapV);
        HashMap<String, Object> mapX = ViewStyler.addOption(mapW, "a", getString(R.string.jit_single_thread), accelOptions, mapW);
        HashMap<String, Object> mapY = ViewStyler.addOption(mapX, "a", getString(R.string.jit_multi_thread), accelOptions, mapX);
        HashMap<String, Object> mapZ = ViewStyler.addOption(mapY, "a", getString(R.string.hyper_v), accelOptions, mapY);
        HashMap<String, Object> mapAA = ViewStyler.addOption(mapZ, "a", getString(R.string.kvm), accelOptions, mapZ);

        mapAA.put("a", getString(R.string.haxm));
        accelOptions.add(mapAA);
        accelSpinner.setAdapter(new OptionAdapter(this, accelOptions, 0));
        // Monitor choices, with Default mapped to an empty value.
        ResourceUtils.addEntry(monitorTypes, getString(R.string.textdefault), "");
        ResourceUtils.addEntry(monitorTypes, ViewStyler.resolveLabel(this, R.string.stdio, monitorTypes, "stdio", R.string.vc), "vc");
        ResourceUtils.addEntry(monitorTypes, ViewStyler.resolveLabel(this, R.string.dev, monitorTypes, "dev", R.string.none), "none");
        monitorSpinner.setAdapter(new OptionAdapter(this, monitorTypes, 1));
        // Disk interfaces. NVMe is always present.
        HashMap<String, Object> mapAB = new HashMap<>();
        HashMap<String, Object> mapAC = ViewStyler.addOption(mapAB, "a", getString(R.string.textdefault), diskOptions, mapAB);

        mapAC.put("a", getString(R.string.nvme));
        diskOptions.add(mapAC);
        // SATA and IDE are inserted between NVMe and virtio only off aarch64, so the virtio
        // entries change position between architectures.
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
        diskInterfaceSpinner.setAdapter(new OptionAdapter(this, diskOptions, 17));
        // Audio backends, with Default mapped to an empty value and PulseAudio mapped to "pa".
        ResourceUtils.addEntry(audioOptions, getString(R.string.textdefault), "");
        ResourceUtils.addEntry(audioOptions, ViewStyler.resolveLabel(this, R.string.alsa, audioOptions, "alsa", R.string.pulseaudio), "pa");
        ResourceUtils.addEntry(audioOptions, getString(R.string.sdl), "sdl");
        audioDevSpinner.setAdapter(new OptionAdapter(this, audioOptions, 14));
        // USB controller choices are held as labels only, from none up to both.
        HashMap<String, Object> mapAH = new HashMap<>();
        HashMap<String, Object> mapAI = ViewStyler.addOption(mapAH, "a", getString(R.string.none), usbOptions, mapAH);
        HashMap<String, Object> mapAJ = ViewStyler.addOption(mapAI, "a", getString(R.string.ehci), usbOptions, mapAI);
        HashMap<String, Object> mapAK = ViewStyler.addOption(mapAJ, "a", getString(R.string.xhci), usbOptions, mapAJ);

        mapAK.put("a", getString(R.string.both));
        usbOptions.add(mapAK);
        usbControllerSpinner.setAdapter(new OptionAdapter(this, usbOptions, 16));
        // Each resolution value is a comma-joined pair of properties, e.g. "1920×1080 (FHD)" maps
        // to "xres=1920,yres=1080". Default maps to an empty value.
        ResourceUtils.addEntry(resolutionOptions, getString(R.string.textdefault), "");
        ResourceUtils.addEntry(resolutionOptions, "640×480", "xres=640,yres=480");
        ResourceUtils.addEntry(resolutionOptions, "800×600", "xres=800,yres=600");
        ResourceUtils.addEntry(resolutionOptions, "1024×768", "xres=1024,yres=768");
        ResourceUtils.addEntry(resolutionOptions, "1280×720", "xres=1280,yres=720");
        ResourceUtils.addEntry(resolutionOptions, "1280×800", "xres=1280,yres=800");
        ResourceUtils.addEntry(resolutionOptions, "1366×768", "xres=1366,yres=768");
        ResourceUtils.addEntry(resolutionOptions, "1440×900", "xres=1440,yres=900");
        ResourceUtils.addEntry(resolutionOptions, "1600×900", "xres=1600,yres=900");
        ResourceUtils.addEntry(resolutionOptions, "1680×1050", "xres=1680,yres=1050");
        ResourceUtils.addEntry(resolutionOptions, "1920×1080 (FHD)", "xres=1920,yres=1080");
        ResourceUtils.addEntry(resolutionOptions, "1920×1200", "xres=1920,yres=1200");
        ResourceUtils.addEntry(resolutionOptions, "2560×1440 (QHD)", "xres=2560,yres=1440");
        ResourceUtils.addEntry(resolutionOptions, "2560×1600", "xres=2560,yres=1600");
        ResourceUtils.addEntry(resolutionOptions, "3840×2160 (UHD)", "xres=3840,yres=2160");
        vgpuResSpinner.setAdapter(new OptionAdapter(this, resolutionOptions, 12));
        // Despite its name, hostPortList holds the network backend types ("user", "tap") and backs
        // networkTypeSpinner.
        ResourceUtils.addEntry(hostPortList, getString(R.string.user), "user");
        ResourceUtils.addEntry(hostPortList, getString(R.string.tap), "tap");
        networkTypeSpinner.setAdapter(new OptionAdapter(this, hostPortList, 13));
        // gtk is the only entry with both flags true. Default maps to an empty value.
        ResourceUtils.addEntryFlagged(displayDrivers, getString(R.string.textdefault), "", false, false);
        ResourceUtils.addEntryFlagged(displayDrivers, getString(R.string.gtk), "gtk", true, true);
        ResourceUtils.addEntryFlagged(displayDrivers, getString(R.string.sdl), "sdl", true, false);
        ResourceUtils.addEntryFlagged(displayDrivers, getString(R.string.spice_app), "spice-app", false, false);
        ResourceUtils.addEntryFlagged(displayDrivers, getString(R.string.none), "none", false, false);
        displayDriverSpinner.setAdapter(new OptionAdapter(this, displayDrivers, 11));
        // As with the mouse list, PS/2 is present only off aarch64, which shifts every later
        // keyboard entry by one position.
        if (!isAarch64)
            ResourceUtils.addEntryFlagged(keyboardOptions, getString(R.string.ps2), "", false, false);
        ResourceUtils.addEntryFlagged(keyboardOptions, getString(R.string.usb_keyboard), "usb-kbd", true, false);
        ResourceUtils.addEntryFlagged(keyboardOptions, getString(R.string.virtio_keyboard_pci), "virtio-keyboard-pci", false, false);
        ResourceUtils.addEntryFlagged(keyboardOptions, getString(R.string.virtio_keyboard_device), "virtio-keyboard-device", false, false);
        keyboardSpinner.setAdapter(new OptionAdapter(this, keyboardOptions, 15));
        // Starting state. Dependent controls are dimmed to 0.5 alpha and/or disabled, and optional
        // rows are hidden. The switches set below, the restore path and the scheduled tasks decide
        // what becomes active.
        memoryRow.setAlpha(0.5f);
        memoryPanel.setAlpha(0.5f);
        dnsField.setAlpha(0.5f);
        dnsField.setEnabled(false);
        tbSizeInput.setEnabled(false);
        tbSizeLabel.setEnabled(false);
        tbSizeInput.setAlpha(0.5f);
        tbSizeLabel.setAlpha(0.5f);
        memoryBar.setAlpha(0.5f);
        tapIcon.setVisibility(View.GONE);
        toggleIcon9.setVisibility(View.GONE);
        bootIcon.setVisibility(View.GONE);
        keyboardIcon.setVisibility(View.GONE);
        ramVgaIcon.setVisibility(View.GONE);
        content8.setVisibility(View.GONE);
        audioRow.setVisibility(View.GONE);
        guestPortInput.setEnabled(false);
        guestAddressInput.setEnabled(false);
        nvmeSizeLabel.setEnabled(false);
        audioPanelRow.setAlpha(0.5f);
        audioOptionRow.setAlpha(0.5f);
        recordAudioRow.setAlpha(0.5f);
        header8.setVisibility(View.GONE);
        header9.setVisibility(View.GONE);
        displayRow.setAlpha(0.5f);
        networkRow.setAlpha(0.5f);
        netPanel.setAlpha(0.5f);
        vgaVramCheck.setEnabled(false);
        gpuRow.setAlpha(0.5f);
        tpmProgress.setAlpha(0.5f);
        maxHostMemInput.setEnabled(false);
        virtioVramCheck.setEnabled(false);
        vgaVramBar64MbInput.setEnabled(false);
        displayLabel.setEnabled(false);
        pflashInput.setAlpha(0.5f);
        pflashPathInput.setAlpha(0.5f);
        pflashInput.setEnabled(false);
        pflashPathInput.setEnabled(false);
        ramProgress.setAlpha(0.5f);
        vramRow.setVisibility(View.GONE);
        ramProgress.setVisibility(View.GONE);
        storageTypeLabel.setAlpha(0.5f);
        storageTypeRow.setAlpha(0.5f);
        vrambarProgress.setAlpha(0.5f);
        tcgPathInput.setAlpha(0.5f);
        tcgPathLabel.setAlpha(0.5f);
        coresSpinner.setEnabled(false);
        tcgPathInput.setEnabled(false);
        virglCheck.setEnabled(false);
        soundCardRow.setAlpha(0.5f);
        portInfoRow.setAlpha(0.5f);
        accelRow.setAlpha(0.5f);
        cpuCountSpinner.setEnabled(false);
        audioDevSpinner.setEnabled(false);
        netvmCheck.setEnabled(false);
        setOptionsEnabled(false);
        cpuContainer.setAlpha(0.5f);
        ramVgaMbInput.setEnabled(false);
        ramVgaMbInput.setAlpha(0.5f);
        ramVgaMbLabel.setAlpha(0.5f);
        ramVgaMbProgress.setAlpha(0.5f);
        storageExtraRow.setAlpha(0.5f);
        tcgPathInput.setEnabled(false);
        tcgPathInput.setAlpha(0.5f);
        tcgPathLabel.setAlpha(0.5f);
        vrambarProgress.setAlpha(0.5f);
        vgaMemRow.setAlpha(0.5f);
        vgaMemInput.setEnabled(false);
        vgaMemInput.setAlpha(0.5f);
        vgaMemLabel.setAlpha(0.5f);
        vgaMemProgress.setAlpha(0.5f);
        vgaOptionsRow.setAlpha(0.5f);
        vgpuResSpinner.setEnabled(false);
        bootRow.setVisibility(View.GONE);
        bootExtraRow.setVisibility(View.GONE);
        // Core and thread counts both start at 1.
        coresValue = 1;
        threadsValue = 1;
        // snapshotMode drives the initial checked state of four switches. The VNC switch always
        // starts unchecked.
        snapshotMode = true;
        previewMode = false;
        // An extra that is present but holds an empty string counts the same as an absent one.
        draftMode = getIntent().hasExtra("draftMode") && !getIntent().getStringExtra("draftMode").isEmpty();
        // useDefaultImage reflects the "pendingEditForVectras" extra, the same condition that
        // changes copyVncLabel further down.
        useDefaultImage = getIntent().hasExtra("pendingEditForVectras") && !getIntent().getStringExtra("pendingEditForVectras").isEmpty();
        spiceSwitch.setChecked(snapshotMode);
        hostForwardEnabled.setChecked(snapshotMode);
        numaSwitch.setChecked(snapshotMode);
        gpuEnabled.setChecked(snapshotMode);
        vncSwitch.setChecked(false);
        // Only a non-empty "restore" extra loads the saved setup. In every other case the restore
        // rows go straight to full opacity.
        if (getIntent().hasExtra("restore")) {
            if (!getIntent().getStringExtra("restore").isEmpty()) {
                // The restore rows stay dimmed while loading. They return to full opacity only if
                // gpuEnabled is still checked once loading is over, whether it succeeded or
                // failed.
                restoreRow.setAlpha(0.5f);
                restoreContainer.setAlpha(0.5f);
                // The loaders run in this fixed order. Anything added to errorLog along the way
                // produces one summary dialog. An exception from any loader skips all remaining
                // loaders and shows the corrupted-data dialog instead.
                try {
                    sessionName.setText(prefs.getString("name", ""));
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
                        String title = getString(R.string.the_problem_has_been_detected);
                        // Example: a log of ",disk,audio" becomes "disk,audio", and the message
                        // ends with ": disk,audio.".
                        String message = getString(R.string.some_parts_of_the_setup_cannot_be_appliedcolon).concat(" ".concat(errorLog.concat(".")));
                        getString(R.string.ok);
                        DialogUtils.showDialog(this, title, message, new DialogAction(2));
                    }
                } catch (Exception e) {
                    String title = getString(R.string.the_problem_has_been_detected);
                    String message = getString(R.string.setups_cannot_be_applied_because_data_has_been_corrupted);
                    getString(R.string.ok);
                    DialogUtils.showDialog(this, title, message, new DialogAction(2));
                }
                // A loader may have changed gpuEnabled, so its state is read only after loading.
                if (gpuEnabled.isChecked()) {
                    restoreRow.setAlpha(1f);
                    restoreContainer.setAlpha(1f);
                }
            } else {
                restoreRow.setAlpha(1f);
                restoreContainer.setAlpha(1f);
            }
        } else {
            restoreRow.setAlpha(1f);
            restoreContainer.setAlpha(1f);
        }
        // The mere presence of "best" triggers applyDefaults, even with an empty value. It runs
        // after any restore has finished.
        if (getIntent().hasExtra("best"))
            applyDefaults();
        // Presence of "nhap" switches the icon and title to a new tab. Only when it is absent is
        // "home" stored as "1".
        if (getIntent().hasExtra("nhap")) {
            iconView.setImageResource(R.drawable.note48);
            sessionName.setText(getString(R.string.new_tab));
        } else ViewStyler.putString(appPrefs, "home", "1");
        // Launches QuangcaoActivity with "dong" = "o", but only when "anbuione" is empty and
        // randomValue(2) returns 1. cpathIntent is a reused field, so the class and extra set here
        // stay on it.
        if (appPrefs.getString("anbuione", "").isEmpty()) if (1 == RandomUtils.random(2)) {
            cpathIntent.setClass(getApplicationContext(), QuangcaoActivity.class);
            cpathIntent.putExtra("dong", "o");
            startActivity(cpathIntent);
        }
        // Same condition as useDefaultImage.
        if (getIntent().hasExtra("pendingEditForVectras") && !getIntent().getStringExtra("pendingEditForVectras").isEmpty())
            copyVncLabel.setText(getString(R.string.save_to_vectras_vm));
        // This task is queued for every architecture, 750 ms from now.
        timer.schedule(
            new StartupTask(this, 0)
        , 750);
        // These rows start hidden whatever was restored above.
        audioExtraRow.setVisibility(View.GONE);
        miscRow.setVisibility(View.GONE);
        cpuExtraRow.setVisibility(View.GONE);
        recordOptionsRow.setVisibility(View.GONE);
        keyboardRow.setVisibility(View.GONE);
        ramVgaRow.setVisibility(View.GONE);
        vncCopyRow.setVisibility(View.GONE);
        vncAddrContainer.setVisibility(View.GONE);
        pciRow.setVisibility(View.GONE);
        header11.setVisibility(View.GONE);
        extraRow.setVisibility(View.GONE);
        sharedRow.setVisibility(View.GONE);
        displayPanel.setVisibility(View.GONE);
        portInfoLayout.setVisibility(View.GONE);
        cpuFeatureRow.setVisibility(View.GONE);
        cpuExtensionRow.setVisibility(View.GONE);
        termuxRow.setVisibility(View.GONE);
        deviceRow.setVisibility(View.GONE);

        // A non-empty "antatca" starts every section collapsed except 8 and 9. Otherwise every
        // section starts expanded.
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
        // Queued only after the collapsed flags above are assigned, with the same 750 ms delay as
        // the earlier tasks.
        timer.schedule(
            new StartupTask(this, 3)
        , 750);
    }

}
