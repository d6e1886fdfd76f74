package com.meltezo.cqcm.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import java.util.Timer;

import unnamed.BaseActivity;
import unnamed.ChangePathListener;
import unnamed.DialogUtils;
import unnamed.PathViewAction;
import unnamed.ThemeUtils;
import unnamed.ViewStyler;

/**
 * Settings screen whose load methods restore widget state from prefs. Every value is stored as a
 * string: indices as decimal numbers, flags as text containing "1".
 */
public class CqemutActivity extends BaseActivity {
    public TextView cdChangeLabel;
    public TextView threadText;
    public SwitchCompat spiceSwitch;
    public CheckBox sseCheck;
    public TextView fdaPath;
    public EditText spicePortInput;
    public CheckBox avxCheck;
    public TextView fdaChangeLabel;
    public CheckBox moreAvxCheck;
    public TextView fdbPath;
    public TextView fdbChangeLabel;
    public CheckBox spiceAudioCheck;
    public CheckBox popcntCheck;
    public TextView sharedPath;
    public CheckBox hvRelaxedCheck;
    public TextView sharedChangeLabel;
    public Spinner displayStyleSpinner;
    public SwitchCompat networkSwitch;
    public CheckBox displayOpenGlCheck;
    public Spinner networkTypeSpinner;
    public CheckBox displayMouseCheck;
    public EditText tapInterfaceInput;
    public CheckBox termuxX11Check;
    public Spinner netCardSpinner;
    public EditText dnsInput;
    public TextView pendingView;
    public CheckBox dnsCheck;
    public TextView pendingChangeView;
    public EditText ramInput;
    public CheckBox memOverCheck;
    public CheckBox vramCheck;
    public CheckBox nvdimmCheck;
    public SwitchCompat graphicsSwitch;
    public SwitchCompat hostFwdSwitch;
    public CheckBox dualChannelCheck;
    public Spinner gpuSpinner;
    public EditText guestPortInput;
    public EditText vgaRamInput;
    public EditText hostPortInput;
    public CheckBox vgaRamCheck;
    public EditText vgaVramInput;
    public CheckBox vgaVramCheck;
    public Spinner mouseSpinner;
    public EditText vgaVramBar64MbInput;
    public Spinner keyboardSpinner;
    public CheckBox vgaVramBar64Check;
    public ImageView imageView;
    public TextView hdaPath;
    public TextView hdaChange;
    public TextView biosFileText;
    public TextView hdbPath;
    public TextView biosChangeText;
    public TextView hdbChange;
    public SwitchCompat vgpuSwitch;
    public Spinner chipsetSpinner;
    public Spinner diskTypeSpinner;
    public Spinner vgpuResSpinner;
    public Spinner usbControllersSpinner;
    public EditText nvmeCacheSizeField;
    public EditText virtioVramInput;
    public CheckBox virtualizationCheck;
    public CheckBox virtioVramCheck;
    public TextView firmwarePath;
    public SharedPreferences prefs;
    public Spinner monitorSpinner;
    public CheckBox nvmeCacheCheck;
    public CheckBox virglCheck;
    public SwitchCompat vncSwitch;
    public TextView firmwareChange;
    public CheckBox useVmNameCheck;
    public CheckBox intelPiixIdeCheck;
    public EditText vncPortInput;
    public TextView initrdFileText;
    public CheckBox useUuidCheck;
    public Spinner diskCacheSpinner;
    public TextView initrdChangeText;
    public ProgressBar coreProgress;
    public Spinner diskAioSpinner;
    public ProgressBar threadProgress;
    public Spinner cpuSpinner;
    public TextView usbStoragePath;
    public TextView coreText;
    public TextView usbStorageChange;
    public TextView cdPath;
    public final Timer timer = new Timer();
    /**
     * These doubles hold the restored spinner indices; each is cast to int before selection.
     */
    public double coresValue = 0.0;
    public double threadsValue = 0.0;
    public boolean snapshotMode = false;
    public double cpuValue = 0.0;
    public double gpuValue = 0.0;
    public double netCardValue = 0.0;
    public double diskCacheValue = 0.0;
    public double diskAioValue = 0.0;
    public double chipsetValue = 0.0;
    public double mouseValue = 0.0;
    /**
     * Names of settings that failed to load, joined by ", ". Each load method appends to it.
     */
    public String errorLog = "";
    /**
     * Selects the shorter mouse and keyboard index ranges in loadInput.
     */
    public boolean isAarch64;
    public double diskTypeValue;
    public double usbControllersValue;
    public double monitorValue;
    public String pendingKey;
    public double vgpuResValue;
    public double networkTypeValue;
    public double displayStyleValue;
    public double usbKbdValue;
    public final Intent folderIntent;
    public final Intent cpathIntent;

    // Restores the board, CPU and memory settings; names of settings that fail to load go into errorLog.
    public final void loadBoard() {
        try {
            // Index keys accept any number from 0 up to, but not including, the upper bound, and
            // the int cast truncates, so "1.7" selects item 1. A number out of range is ignored
            // without logging; only unparsable text is logged.
            if (!prefs.getString("chipset", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("chipset", "")) > -1
                            && Double.parseDouble(prefs.getString("chipset", "")) < 2) {
                        chipsetValue = Double.parseDouble(prefs.getString("chipset", ""));
                        chipsetSpinner.setSelection((int) chipsetValue);
                    }
                } catch (Exception e) {
                    // The first entry is assigned rather than appended, so the list starts without
                    // a leading comma; later entries add ", name".
                    errorLog = "machine type";
                }
            }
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
            // Any non-empty value, even "0", checks this box.
            if (!prefs.getString("virtualization", "").isEmpty()) {
                virtualizationCheck.setChecked(true);
            }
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
            if (!prefs.getString("core", "").isEmpty()) {
                try {
                    if (Double.parseDouble(prefs.getString("core", "")) > -1) {
                        // The view shows the stored text as is, while the bar gets the truncated
                        // value: "4.0" shows "4.0" with progress 4.
                        coreText.setText(prefs.getString("core", ""));
                        coresValue = Double.parseDouble(prefs.getString("core", ""));
                        coreProgress.setProgress((int) coresValue);
                        // More than 8 cores tints the bar red; "12" shows 12 and a red bar. No
                        // upper bound is enforced.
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
                        // More than one thread per core tints the bar red.
                        if (1 < threadsValue) {
                            threadProgress.getProgressDrawable()
                                    .setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        }
                    }
                } catch (Exception e) {
                    errorLog += ", threads per core";
                }
            }
            // Unlike the keys above, "ram" is parsed without an isEmpty check. An unset value
            // throws on the empty string and adds ", memory" to errorLog.
            try {
                if (Double.parseDouble(prefs.getString("ram", "")) > -1) {
                    ramInput.setText(prefs.getString("ram", ""));
                }
            } catch (Exception e) {
                errorLog += ", memory";
            }
            // A flag counts as set when its text contains "1" anywhere, so "10" also checks the
            // box. An unset flag leaves the box as it was, because these lines only ever check.
            if (prefs.getString("mdualchannel", "").contains("1")) {
                dualChannelCheck.setChecked(true);
            }
            if (prefs.getString("nvdimm", "").contains("1")) {
                nvdimmCheck.setChecked(true);
            }
            if (prefs.getString("vram", "").contains("1")) {
                vramCheck.setChecked(true);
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
     * Restores disk paths, disk type, NVMe cache and cache and AIO modes, then relabels every path
     * that is set.
     */
    public final void loadDisks() {
        try {
            if (!prefs.getString("hda", "").isEmpty()) {
                hdaPath.setText(prefs.getString("hda", ""));
                // Only hda, usbstorage and cd are passed to refreshNameLabel, in that order, so
                // with several set, cd's path is passed last.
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
            // The test result is passed straight to setChecked, so a stored value without "1"
            // unchecks the box, unlike the if-only flags.
            nvmeCacheCheck.setChecked(prefs.getString("nvmecache", "").contains("1"));
            intelPiixIdeCheck.setChecked(prefs.getString("intelpiixide", "").contains("1"));
            if (!prefs.getString("diskcache", "").isEmpty()) {
                try {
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
        // The bios, firmware and initrd paths are not read in this method; their labels follow
        // whatever text those views already hold.
        if (ViewStyler.hasText(biosFileText)) {
            biosChangeText.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(firmwarePath)) {
            firmwareChange.setText(getString(R.string.change));
        }
        if (ViewStyler.hasText(initrdFileText)) {
            initrdChangeText.setText(getString(R.string.change));
        }
    }

    /**
     * Restores the graphics switch, GPU, VGA and virtio video memory and vGPU settings.
     */
    public final void loadGraphics() {
        try {
            // Here "1" turns the switch off, so the stored flag means disabled. "snet" and "svnc"
            // work the same way, while "sspice" turns its switch on.
            if (prefs.getString("sgraphics", "").contains("1")) {
                graphicsSwitch.setChecked(false);
            }
            // "gpu" has no range check and no inner try. Text that cannot be parsed falls to the
            // outer catch, logs ", Graphics" and skips every graphics setting after it.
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
            // These three share one try and none is checked for empty first. An unset or
            // unreadable "vgarammb" makes parseDouble throw, so "vgavrammb" and
            // "vgavrambar64bitmb" are then never loaded.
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
            try {
                // The resolution index has no range check, and a failure here also skips
                // "virtiovrammb".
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
     * Restores network on/off, type, card, TAP name, DNS and the host port forward pair.
     */
    public final void loadNetwork() {
        try {
            if (prefs.getString("snet", "").contains("1")) {
                networkSwitch.setChecked(false);
            }
            if (!prefs.getString("networktype", "").isEmpty()) {
                try {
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
                    if (Double.parseDouble(prefs.getString("netcard", "")) > -1
                            && Double.parseDouble(prefs.getString("netcard", "")) < 18) {
                        netCardValue = Double.parseDouble(prefs.getString("netcard", ""));
                        netCardSpinner.setSelection((int) netCardValue);
                    }
                } catch (Exception e) {
                    errorLog += ", network card";
                }
            }
            // Set without any check, so an unset key clears the field to empty.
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
                    // Any non-negative number is accepted with no upper port bound, and fractional
                    // text such as "80.5" passes as well.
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
     * Restores the SPICE switch, port and audio flag.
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
                // Read only when a spice port is stored. Any non-empty value checks the box and
                // empty unchecks it.
                spiceAudioCheck.setChecked(!prefs.getString("spicestreamaudio", "").isEmpty());
            }
        } catch (Exception e) {
            errorLog += ", Spice Server";
        }
    }

    /**
     * Restores the display style index (0 to 4) and three display flags.
     */
    public final void loadDisplay() {
        try {
            // Integer.parseInt rejects "2.0" where Double.parseDouble would accept it, and an
            // unset key throws too. Both cases add ", display style".
            boolean val = Integer.parseInt(prefs.getString("displayStyle", "")) > -1
                    && Integer.parseInt(prefs.getString("displayStyle", "")) < 5;
            if (val) {
                displayStyleValue = Double.parseDouble(prefs.getString("displayStyle", ""));
                displayStyleSpinner.setSelection((int) displayStyleValue);
            }
        } catch (Exception e) {
            errorLog += ", display style";
        }
        // These run outside the try, so they are set even when the style failed, and setChecked
        // can uncheck them.
        displayOpenGlCheck.setChecked(prefs.getString("displayOpenGL", "").contains("1"));
        displayMouseCheck.setChecked(prefs.getString("displayForceShowMouse", "").contains("1"));
        termuxX11Check.setChecked(prefs.getString("termuxx11", "").contains("1"));
    }

    /**
     * Restores the mouse and keyboard indices, whose allowed range depends on isAarch64.
     */
    public final void loadInput() {
        try {
            // The mouse and keyboard keys use Integer.parseInt, so fractional text is logged as an
            // error rather than truncated.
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
                    // The keyboard list is likewise one shorter on aarch64: indices 0 to 2 there,
                    // 0 to 3 otherwise.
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
     * Restores the VNC switch and port.
     */
    public final void loadVnc() {
        try {
            if (prefs.getString("svnc", "").contains("1")) {
                vncSwitch.setChecked(false);
            }
            if (!prefs.getString("port", "").isEmpty()) {
                try {
                    // Any non-negative number passes; nothing limits the port range.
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
        ThemeUtils.pulseScale(label);
        // A path counts as set whenever its text differs from the "none" string, even when it is
        // empty.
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
            if (folder) {
                Context context = getApplicationContext();
                // The same Intent object is reused on every launch, so extras from earlier
                // launches stay on it. putExtra overwrites the two keys set here.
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
            // Only the picker branch records these; the dialog branch hands key, path and label to
            // ChangePathListener instead.
            pendingKey = key;
            pendingView = path;
            pendingChangeView = label;
        }
    }
}
