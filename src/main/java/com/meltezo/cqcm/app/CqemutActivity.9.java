package com.meltezo.cqcm.app;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import unnamed.BaseActivity;
import unnamed.DialogAction;
import unnamed.DialogUtils;
import unnamed.FileNames;
import unnamed.ParcelWriter;
import unnamed.ThemeUtils;
import unnamed.ViewStyler;

/**
 * Turns the screen's settings into emulator command line arguments through appendLog, and applies
 * file-picker results on return in onStart.
 */
public class CqemutActivity extends BaseActivity {

    public SharedPreferences appPrefs, statePrefs;
    public String customOptions;

    /**
     * Selection values are list indexes stored as doubles and cast to int wherever a list row is
     * read.
     */
    public double bootValue = 0;
    public double usbKbdValue;
    public double usbControllersValue;

    public boolean awaitingResult;
    public static boolean keepScreenOn;
    public String pendingKey;

    public String deferredDiskArgs;
    public String deferredCdArgs;
    public boolean deferDiskArgs;
    public double diskTypeValue;
    public boolean isAarch64;
    public boolean paeEnabled;
    
    public ImageView bannerAdIcon, adImage, logoImage;
    public TextView biosFileText, hdaPath, hdbPath, headerView, pendingChangeView, pendingView, firmwarePath, usbLabel, initrdFileText, cdPath;
    public CheckBox bootMenuCheck, sDateCheck, numaCheck, dualChannelCheck, memOverCheck, avxCheck, moreAvxCheck, sseCheck, popcntCheck, nxCheck, svmCheck,
    hvRelaxedCheck, pauthImpDefCheck, biosCheck, virtualizationCheck, nvdimmCheck, hmatCheck, intelPiixIdeCheck, nvmeCacheCheck;
    public String startYear = "";
    public String startMonth = "";
    public String startDay = "";
    public String startHour = "";
    public String startMinute = "";
    public LinearLayout gpuContainer;
    public double cpuValue = 0;
    public double gpuValue = 0;
    public TextView coreView, bootLabel, fdaPath, fdbPath, biosStorageFileText, sharedFolderPath, copyVncLabel;
    public EditText nvmeCacheSizeField, edittextTcgInput;
    
    public final ArrayList<HashMap<String, Object>> cpuList = new ArrayList<>();

    public double diskCacheValue = 0;
    public double diskAioValue = 0;
    public String diskAioOption = "";
    
    public double chipsetValue = 0;
    public double mouseValue = 0;
    public double extraMode = 0;
    
    public final ArrayList<HashMap<String, Object>> itemListB = new ArrayList<>();
    public final ArrayList<HashMap<String, Object>> itemListC = new ArrayList<>();

    public final ArrayList<HashMap<String, Object>> deviceList = new ArrayList<>();
    public final ArrayList<HashMap<String, Object>> usbKbdList = new ArrayList<>();
    public final ArrayList<HashMap<String, Object>> bootList = new ArrayList<>();

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1000 rebuilds the views whatever the grant results are.
        if (requestCode == 1000){
            setupViews();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int height = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // Caps the header at a third of the screen width, e.g. 1080 px → 360 px.
        headerView.setMaxWidth(width / 3);
    }
    
    @Override
    public final void onStart() {
        super.onStart();

        if (!appPrefs.getString("anbuione","").isEmpty()) {
            bannerAdIcon.setVisibility(View.GONE);
        }

        // A "choosed" value of "0" marks a picked path that cannot be used.
        if (statePrefs.getString("choosed", "").equals("0")) {
            String titlevi = getString(R.string.error);
            String messagevi = getString(R.string.selectedfilepathcannotbeused);
            String btvi = getString(R.string.ok);
            DialogUtils.showDialog(this, titlevi, messagevi, new DialogAction(2));

        } else if (statePrefs.getString("choosed", "").isEmpty() && (!awaitingResult || !CpathActivity.selectionMade)) {
            if (pendingKey.equals("cparams")) {
                if (statePrefs.getString("huy","").isEmpty()) {
                    customOptions = statePrefs.getString("choosed","");
                }
                updateCommandLine();
            }
        } else {
            awaitingResult = false;
            try {
                String filePath = statePrefs.getString("choosed","");
                // getLastPathSegment returns null for a URI without a path. The resulting
                // exception falls to the catch below, which shows an error dialog instead of
                // crashing.
                String fileExtension = ((Uri.parse(statePrefs.getString("choosed","")).getLastPathSegment().toLowerCase().contains("."))) ? statePrefs.getString("choosed","").substring(statePrefs.getString("choosed","").lastIndexOf("."), statePrefs.getString("choosed","").length()) : "";
                if (pendingKey.equals("cparams")) {
                    if (statePrefs.getString("huy","").isEmpty()) {
                        customOptions = statePrefs.getString("choosed","");
                    }
                } else if (pendingKey.equals("sharedfolder")) {
                    if (Build.VERSION.SDK_INT > 29) {
                        pendingView.setText(statePrefs.getString("choosed",""));
                        pendingChangeView.setText(getString(R.string.change));
                    } else if ((ThemeUtils.getFileSize(statePrefs.getString("choosed","")) / (1024 * 1024)) < 516.07) {
                        pendingView.setText(statePrefs.getString("choosed",""));
                        pendingChangeView.setText(getString(R.string.change));
                    } else {
                        String titlevi = getString(R.string.error);
                        String messagevi = getString(R.string.thefolderyouselectedislarger51606mb);
                        String btvi = getString(R.string.ok);
                        DialogUtils.showDialog(this, titlevi, messagevi, new DialogAction(2));
                    }
                } else {
                    // The format check only warns; the chosen path is still stored and shown
                    // below. The cdrom and usbstorage keys share the "cdrom" type.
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
                updateCommandLine();
            } catch (Exception e) {
                String titlevi = getString(R.string.problemhasbeendetected);
                String messagevi = getString(R.string.unabletogetinformationaboutthisfilepath);
                String btvi = getString(R.string.ok);
                DialogUtils.showDialog(this, titlevi, messagevi, new DialogAction(2));
                Log.e("CqemuActivity", "bxulychonfile: ", e);
            }
        }
        
        // Clear "choosed" after processing.
        ViewStyler.putString(statePrefs, "choosed", "");
        
        if (appPrefs.getString("nutannhanh","").isEmpty()) {
            adImage.setVisibility(View.VISIBLE);
        } else {
            adImage.setVisibility(View.GONE);
        }
        // copyVncLabel shows when the flag is set. Otherwise it shows only if "duongchia" is empty
        // and the other package has versionCode 20 or more.
        if (!ParcelWriter.copyVncVisible) {
            if (appPrefs.getString("duongchia","").isEmpty()) {
                double versionCode = 0;
                try {
                    PackageManager manager = getApplicationContext().getPackageManager();
                    PackageInfo info = manager.getPackageInfo("com.vectras.vm", PackageManager.GET_ACTIVITIES);
                    versionCode = info.versionCode;
                } catch (Exception e) {}
                if ((versionCode < 20)) {
                    copyVncLabel.setVisibility(View.GONE);
                } else {
                    copyVncLabel.setVisibility(View.VISIBLE);
                }
            } else {
                copyVncLabel.setVisibility(View.GONE);
            }
        } else {
            copyVncLabel.setVisibility(View.VISIBLE);
        }
        // One-shot trigger: the flag is reset before rebuilding, so the command line is updated
        // once per set. Being static, it is shared by every instance.
        if (keepScreenOn) {
            keepScreenOn = false;
            updateCommandLine();
        }
    }

    public final void buildBootArgs() {
        String[] timeParts = {
        startYear,
        startMonth,
        startDay,
        startHour,
        startMinute,
        "00"
        };
        // bootValue is a double used as a list index; the row's "b" value is the boot order
        // string.
        String bootOrder = ((HashMap)bootList.get(((int)bootValue))).get("b").toString();
        boolean bootMenu = bootMenuCheck.isChecked();
        if (!sDateCheck.isChecked()) {
            timeParts = null;
        }
        String biosPath = biosFileText.getText().toString();
        boolean usePflash = biosCheck.isChecked();
        String storagePath = biosStorageFileText.getText().toString();
        String kernelPath = firmwarePath.getText().toString();
        String initrdPath = initrdFileText.getText().toString();

        String bootFlags;
        // Boot order "cd" with the menu on gives " -boot cd,menu=on". Menu alone gives " -boot
        // menu=on", and neither adds nothing.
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
        // year-month-day, then "t", then hour:minute, with seconds fixed at "00".
        String bootTime = timeParts != null && !timeParts[0].isEmpty() ? " -rtc base=" + timeParts[0] + "-" + timeParts[1] + "-" + timeParts[2] + "t" + timeParts[3] + ":" + timeParts[4] + ":" + timeParts[5] : "";

        // With pflash on, the firmware is attached read-only as a raw pflash drive; otherwise it
        // is passed to -bios.
        String biosDrive = FileNames.isUsable(biosPath)
                ? (usePflash ? " -drive file=" : " -bios ") + FileNames.quotePath(biosPath) + (usePflash ? ",format=raw,readonly=on,if=pflash" : "")
                : "";

        String pflashDrive = FileNames.isUsable(storagePath) ? " -drive file=" + FileNames.quotePath(storagePath) + ",format=raw,if=pflash" : "";

        // A kernel image takes the place of the firmware variable store.
        appendLog(bootFlags + bootTime + biosDrive
                + (FileNames.isUsable(kernelPath) ? " -kernel " + FileNames.quotePath(kernelPath) : pflashDrive)
                + (FileNames.isUsable(initrdPath) ? " -initrd " + FileNames.quotePath(initrdPath) : ""));
    }

    public final void buildMachineArgs() {
        // On aarch64 the virt machine is always used, and both xHCI controllers are always added.
        // Its properties must follow " -M virt" directly because the pieces join in call order.
        if (isAarch64) {
            appendLog(" -M virt");
            if (virtualizationCheck.isChecked()) {
                appendLog(",virtualization=true");
            }
            if (nvdimmCheck.isChecked()) {
                appendLog(",nvdimm=on");
            }
            if (hmatCheck.isChecked()) {
                appendLog(",hmat=on");
            }
            appendLog(" -device qemu-xhci -device nec-usb-xhci");
        } else {
            if (chipsetValue > 0) {
                appendLog(" -M q35");
                if (nvdimmCheck.isChecked()) {
                    appendLog(",nvdimm=on");
                }
                if (hmatCheck.isChecked()) {
                    appendLog(",hmat=on");
                }
            } else if (nvdimmCheck.isChecked() || hmatCheck.isChecked()) {
                appendLog(" -M");
                if (nvdimmCheck.isChecked()) {
                    appendLog(" nvdimm=on");
                    if (hmatCheck.isChecked()) {
                        appendLog(",hmat=on");
                    }
                } else if (hmatCheck.isChecked()) {
                    appendLog(" hmat=on");
                }
            }
            if (usbControllersValue > 0) {
                // 1 adds the legacy USB bus, 2 adds xHCI, and any larger value adds both.
                if (usbControllersValue == 1) {
                    appendLog(" -usb");
                } else if (usbControllersValue == 2) {
                    appendLog(" -device qemu-xhci");
                } else {
                    appendLog(" -usb -device qemu-xhci");
                }
            } else if (((Boolean)((HashMap)itemListB.get(((int)mouseValue))).get("c")) || ((Boolean)((HashMap)usbKbdList.get(((int)usbKbdValue))).get("c"))) {
                appendLog(" -usb");
            }
        }
        String mouseDevice = ((HashMap)itemListB.get(((int)mouseValue))).get("b").toString();
        String keyboardDevice = ((HashMap)usbKbdList.get(((int)usbKbdValue))).get("b").toString();
        appendLog((mouseDevice.isEmpty() ? "" : " -device " + mouseDevice) + (keyboardDevice.isEmpty() ? "" : " -device " + keyboardDevice));
        
        String cpuString;
        String cpuType = ((HashMap)cpuList.get(((int)cpuValue))).get("b").toString();
        String coreCount = coreView.getText().toString();
        String threads = bootLabel.getText().toString();
        String extraCpuFlags2 = "";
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
        // pauth-impdef applies only to aarch64 CPU models.
        if (isAarch64 && pauthImpDefCheck.isChecked()) {
            extraCpuFlags2 += ",pauth-impdef=on";
        }
        // Flags join the model name with commas. For example, model "max" with SSE and NX, 4 cores
        // and 2 threads gives " -cpu max,+sse,+sse2,+sse4.1,+sse4.2,+nx -smp
        // sockets=1,cores=4,threads=2". Core and thread counts are copied verbatim from their
        // views.
        cpuString = " -cpu " + cpuType + extraCpuFlags2 + " -smp sockets=1,cores=" + coreCount + ",threads=" + threads;
        appendLog(cpuString);
        if (memOverCheck.isChecked()) {
            appendLog(" -overcommit mem-lock=off");
        }
        // An empty memory field yields " -m 1M".
        String memoryOption = !ViewStyler.isEmpty(edittextTcgInput) ? " -m " + edittextTcgInput.getText().toString().concat("M") : " -m 1M";
        appendLog(memoryOption);
        // These options continue the "-m" argument just appended, giving for example " -m
        // 2048M,slots=8,maxmem=2049M"; nothing may be appended between them. slots is cores ×
        // threads (4 × 2 = 8) and maxmem is the memory size plus 1 MB. Non-numeric core, thread or
        // memory text throws NumberFormatException here.
        if (numaCheck.isChecked()) {
            // An empty memory field is set to "1" so it matches the " -m 1M" fallback already
            // appended.
            if (ViewStyler.isEmpty(edittextTcgInput)) edittextTcgInput.setText("1");
            double a = Double.parseDouble(coreView.getText().toString());
            double b = Double.parseDouble(bootLabel.getText().toString());
            double coreThreadsValue = a * b;
            appendLog(",slots=" + String.valueOf(((long)coreThreadsValue)) + ",maxmem=" + String.valueOf(((long)(Double.parseDouble(edittextTcgInput.getText().toString()) + 1))).concat("M"));
        } else if (dualChannelCheck.isChecked()) {
            if (ViewStyler.isEmpty(edittextTcgInput)) edittextTcgInput.setText("1");
            // Dual channel always fixes two slots; maxmem follows the same size+1 rule (1024 →
            // maxmem=1025M).
            appendLog(",slots=2,maxmem=" + String.valueOf(((long)(Double.parseDouble(edittextTcgInput.getText().toString()) + 1))).concat("M"));
        }
    }
    
    public final void showFormatWarning() {
        String titlevi = getString(R.string.note);
        String messagevi = getString(R.string.thefileformatyouhavejustselectedmaynotworkwhenusing);
        String btvi = getString(R.string.ok);
        DialogUtils.showDialog(this, titlevi, messagevi, new DialogAction(2));
    }
    
    /**
     * Uses the explicit -drive form when any disk option is set: extra mode, an aio mode, a cache
     * mode, or a disk type above 0. Otherwise it falls back to the -hda/-hdb shorthand. With
     * deferDiskArgs, the hda and cdrom arguments go into deferredDiskArgs/deferredCdArgs without
     * the leading space, while hdb and the other devices are still appended directly.
     */
    public final void buildDiskArgs() {
        if ((extraMode > 0) || (!diskAioOption.isEmpty() || !((HashMap<String, Object>)deviceList.get(((int)diskCacheValue))).get("b").toString().isEmpty() || diskTypeValue > 0)) {
            // ---- HDA ----
            if (ViewStyler.hasText(hdaPath)) {
                String hdaArg = " -drive file=" + FileNames.quotePath(hdaPath.getText().toString());
                // The deferred string is assigned here rather than appended, so each call starts
                // deferredDiskArgs afresh; every later hda option uses +=.
                if (!deferDiskArgs) { appendLog(hdaArg); } else { deferredDiskArgs = "-drive file=" + FileNames.quotePath(hdaPath.getText().toString()); }
                if (!diskAioOption.isEmpty()) {
                    if (!deferDiskArgs) { appendLog(",aio=" + diskAioOption); } else { deferredDiskArgs += ",aio=" + diskAioOption; }
                    // aio=native needs direct I/O in QEMU, so cache.direct=on is always paired
                    // with it.
                    if (diskAioOption.contains("native")) {
                        if (!deferDiskArgs) { appendLog(",cache.direct=on"); } else { deferredDiskArgs += ",cache.direct=on"; }
                    }
                }
                if (!((HashMap<String, Object>)deviceList.get(((int)diskCacheValue))).get("b").toString().isEmpty()) {
                    if (!deferDiskArgs) { appendLog(",cache=" + ((HashMap<String, Object>)deviceList.get(((int)diskCacheValue))).get("b").toString()); } else { deferredDiskArgs += ",cache=" + ((HashMap<String, Object>)deviceList.get(((int)diskCacheValue))).get("b").toString(); }
                }
                if (!deferDiskArgs) {
                    // diskTypeValue means different controllers per architecture. On aarch64,
                    // 1=nvme, 2=virtio and 3=virtio-blk-pci. Otherwise 1=nvme, 2=ahci, 3=piix IDE,
                    // 4=virtio and 5=virtio-blk-pci. Values outside these add no interface option.
                    if (isAarch64) {
                        if (diskTypeValue == 1) {
                            // if=none plus id=hda detaches the drive from any default bus, so the
                            // -device that follows can claim it by drive=hda.
                            appendLog(",if=none,id=hda -device nvme,serial=samsung,drive=hda");
                            if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) {
                                appendLog(",cmb_size_mb=" + nvmeCacheSizeField.getText().toString());
                            }
                        } else if (diskTypeValue == 2) {
                            appendLog(",if=virtio");
                        } else if (diskTypeValue == 3) {
                            appendLog(",if=none,id=hda -device virtio-blk-pci,drive=hda");
                        }
                    } else {
                        if (diskTypeValue == 1) {
                            appendLog(",if=none,id=hda -device nvme,serial=samsung,drive=hda");
                            if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) {
                                appendLog(",cmb_size_mb=" + nvmeCacheSizeField.getText().toString());
                            }
                        } else if (diskTypeValue == 2) {
                            appendLog(",if=none,id=hda -device ahci,id=hdaahci -device ide-hd,drive=hda,bus=hdaahci.0");
                        } else if (diskTypeValue == 3 && !intelPiixIdeCheck.isChecked()) {
                            appendLog(",if=none,id=hda -device piix4-ide,id=hdaide -device ide-hd,drive=hda,bus=hdaide.0");
                        } else if (diskTypeValue == 3 && intelPiixIdeCheck.isChecked()) {
                            appendLog(",if=none,id=hda -device piix3-ide,id=hdaide -device ide-hd,drive=hda,bus=hdaide.0");
                        } else if (diskTypeValue == 4) {
                            appendLog(",if=virtio");
                        } else if (diskTypeValue == 5) {
                            appendLog(",if=none,id=hda -device virtio-blk-pci,drive=hda");
                        }
                    }
                } else {
                    if (diskTypeValue == 1) {
                        deferredDiskArgs += ",if=none,id=hda -device nvme,serial=samsung,drive=hda";
                        if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) deferredDiskArgs += ",cmb_size_mb=" + nvmeCacheSizeField.getText().toString();
                    } else if (diskTypeValue == 2) {
                        deferredDiskArgs += ",if=none,id=hda -device ahci,id=hdaahci -device ide-hd,drive=hda,bus=hdaahci.0";
                    } else if (diskTypeValue == 3) {
                        deferredDiskArgs += ",if=none,id=hda -device piix3-ide,id=hdaide -device ide-hd,drive=hda,bus=hdaide.0";
                    } else if (diskTypeValue == 4) {
                        deferredDiskArgs += ",if=virtio";
                    } else if (diskTypeValue == 5) {
                        deferredDiskArgs += ",if=none,id=hda -device virtio-blk-pci,drive=hda";
                    }
                }
            }

            if (ViewStyler.hasText(hdbPath)) {
                // ---- HDB ----
                appendLog(" -drive file=" + FileNames.quotePath(hdbPath.getText().toString()));
                if (!diskAioOption.isEmpty()) {
                    appendLog(",aio=" + diskAioOption);
                    if (diskAioOption.contains("native")) appendLog(",cache.direct=on");
                }
                if (!((HashMap<String, Object>)deviceList.get(((int)diskCacheValue))).get("b").toString().isEmpty()) {
                    appendLog(",cache=" + ((HashMap<String, Object>)deviceList.get(((int)diskCacheValue))).get("b").toString());
                }
                if (isAarch64) {
                    if (diskTypeValue == 1) {
                        appendLog(",if=none,id=hdb -device nvme,serial=samsung,drive=hdb");
                        if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) appendLog(",cmb_size_mb=" + nvmeCacheSizeField.getText().toString());
                    } else if (diskTypeValue == 2) {
                        appendLog(",if=virtio");
                    } else if (diskTypeValue == 3) {
                        appendLog(",if=none,id=hdb -device virtio-blk-pci,drive=hdb");
                    }
                } else {
                    if (diskTypeValue == 1) {
                        appendLog(",if=none,id=hdb -device nvme,serial=samsung,drive=hdb");
                        if (nvmeCacheCheck.isChecked() && !ViewStyler.isEmpty(nvmeCacheSizeField)) appendLog(",cmb_size_mb=" + nvmeCacheSizeField.getText().toString());
                    } else if (diskTypeValue == 2) {
                        // Controller ids are per-disk (hdbahci, hdbide), so they never clash with
                        // the hda controller when both disks are present.
                        appendLog(",if=none,id=hdb -device ahci,id=hdbahci -device ide-hd,drive=hdb,bus=hdbahci.0");
                    } else if (diskTypeValue == 3) {
                        appendLog(",if=none,id=hdb -device piix3-ide,id=hdbide -device ide-hd,drive=hdb,bus=hdbide.0");
                    } else if (diskTypeValue == 4) {
                        appendLog(",if=virtio");
                    } else if (diskTypeValue == 5) {
                        appendLog(",if=none,id=hdb -device virtio-blk-pci,drive=hdb");
                    }
                }
            }

        } else {
            if (ViewStyler.hasText(hdaPath)) {
                if (!deferDiskArgs) { appendLog(" -hda " + FileNames.quotePath(hdaPath.getText().toString())); } else { deferredDiskArgs = "-hda " + FileNames.quotePath(hdaPath.getText().toString()); }
            }
            if (ViewStyler.hasText(hdbPath)) {
                appendLog((deferDiskArgs ? " -drive file=" : " -hdb ") + FileNames.quotePath(hdbPath.getText().toString()));
            }
        }
        if (ViewStyler.hasText(usbLabel)) {
            appendLog(" -device usb-storage,drive=usbstorageone -drive if=none,id=usbstorageone,format=raw,file=" + FileNames.quotePath(usbLabel.getText().toString()));
        }
        if (ViewStyler.hasText(cdPath)) {
            if (deferDiskArgs) {
                // On aarch64 the CD image is attached as USB storage with media=cdrom instead of
                // -cdrom.
                deferredCdArgs = (isAarch64 ? "-device usb-storage,drive=cdromone -drive if=none,id=cdromone,format=raw,media=cdrom,file=" : "-cdrom ") + FileNames.quotePath(cdPath.getText().toString());
            } else {
                appendLog((isAarch64 ? " -device usb-storage,drive=cdromone -drive if=none,id=cdromone,format=raw,media=cdrom,file=" : " -cdrom ") + FileNames.quotePath(cdPath.getText().toString()));
            }
        }
        if (ViewStyler.hasText(fdaPath)) {
            // On aarch64 the first floppy image is likewise attached as raw USB storage.
            appendLog((isAarch64
            ? " -device usb-storage,drive=usbone -drive if=none,id=usbone,format=raw,file=" + FileNames.quotePath(fdaPath.getText().toString())
            : " -fda " + FileNames.quotePath(fdaPath.getText().toString())));
        }
        if (ViewStyler.hasText(fdbPath)) {
            appendLog(" -fdb " + FileNames.quotePath(fdbPath.getText().toString()));
        }
        if (ViewStyler.hasText(sharedFolderPath)) {
            // fat:rw: exposes the host folder to the guest as a writable virtual FAT drive.
            appendLog(" -drive file=fat:rw:" + FileNames.quotePath(sharedFolderPath.getText().toString()));
        }
    }

}
