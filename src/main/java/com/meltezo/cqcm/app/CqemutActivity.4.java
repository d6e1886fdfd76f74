package com.meltezo.cqcm.app;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import unnamed.BaseActivity;
import unnamed.DelayedTask;
import unnamed.DialogAction;
import unnamed.DialogUtils;
import unnamed.FileNames;
import unnamed.QemuArgs;
import unnamed.ViewStyler;

public class CqemutActivity extends BaseActivity {
    // --- Fields ---
    public TextView cpuSocketsText;
    public CheckBox audioInputCheck;
    public SwitchCompat spiceSwitch;
    public TextView usbInputDeviceText;
    public EditText spicePortInput;
    public CheckBox spiceCompressionCheck;
    public CheckBox virtioSerialCheck;
    public CheckBox virtioRngCheck;
    public ProgressBar tbSizeBar;
    public Spinner displaySpinner;
    public EditText tbSizeInput;
    public SwitchCompat networkSwitch;
    public CheckBox displayGlCheck;
    public TextView tbSizeLabel;
    public CheckBox showCursorCheck;
    public CheckBox tbSizeCheck;
    public EditText networkOptionsInput;
    public CheckBox termuxX11Check;
    public StringBuilder commandBuilder;
    public CheckBox splitWxCheck;
    public CheckBox iommuCheck;
    public EditText dnsInput;
    public EditText usbHostBusInput;
    public CheckBox dnsCheck;
    public EditText usbHostPortInput;
    public CheckBox usbPassthroughCheck;
    public EditText memoryInput;
    public TextView extraArgsText;
    public CheckBox balloonCheck;
    public LinearLayout portInfoLayout;
    public CheckBox numaCheck;
    public TextView commandText;
    public SwitchCompat vgaSwitch;
    public SwitchCompat hostForwardSwitch;
    public EditText guestPortInput;
    public EditText vgaRamInput;
    public EditText hostPortInput;
    public CheckBox vgaRamCheck;
    public EditText vgaVramInput;
    public TextView portInfoText;
    public LinearLayout contentLayout;
    public CheckBox vgaVramCheck;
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
    public TextView biosFileText;
    public SharedPreferences appPrefs;
    public SwitchCompat virtioGpuSwitch;
    public CheckBox biosCheck;
    public Spinner usbControllerSpinner;
    public EditText maxHostMemInput;
    public CheckBox maxHostMemCheck;
    public SharedPreferences vmPrefs;
    public CheckBox virglCheck;
    public SwitchCompat vncSwitch;
    public CheckBox vmNameCheck;
    public EditText vncPortInput;
    public CheckBox vmUuidCheck;
    public TextView usbDeviceText;
    public TextView cpuCoresText;
    public SwitchCompat soundSwitch;
    public LinearLayout rootLayout;
    /**
     * Runs the DelayedTask scheduled when NUMA memory does not split evenly.
     */
    public final Timer timer = new Timer();
    /**
     * Spinner positions are kept as doubles and cast to int when indexing the option lists.
     */
    public double vgaIndex = 0.0;
    public double soundDeviceIndex = 0.0;
    public double networkIndex = 0.0;
    public double machineIndex = 0.0;
    public String command = "";
    public String memoryPerNode = "";
    public String numaArgs = "";
    public double nodeCounter = 0.0;
    public double nodeCount = 0.0;
    public double accelIndex = 0.0;
    public String accelArgs = "";
    public String extraArgs;
    public boolean previewMode;
    public boolean isAarch64;
    public String audioArgs;
    public String vncArgs;
    public double audioBackendIndex;
    public double usbControllerIndex;
    public boolean numaUpdating;
    public double monitorIndex;
    public boolean dialogsAllowed;
    public boolean pendingRefresh;
    public double virtioGpuOptionIndex;
    public double networkCardIndex;
    public double displayIndex;
    /**
     * Each list holds HashMap entries read by the keys "b", "c" and "d". What a key holds differs
     * between lists.
     */
    public final ArrayList vgaTypes;
    public final ArrayList networkTypes;
    public final ArrayList cpuModels;
    public final ArrayList machineTypes;
    public final ArrayList audioBackends;
    public final ArrayList soundDevices;
    public final ArrayList monitorTypes;
    public final ArrayList virtioGpuOptions;
    public final ArrayList networkCards;
    public final ArrayList displayTypes;

    /**
     * Rebuilds the QEMU command from the widget state and also adjusts widgets that depend on each
     * other: the tb-size controls, the USB controller, the BIOS row and the display needed by
     * VirGL.
     */
    public final void updateCommandLine() {
        if (this.tbSizeCheck.isChecked()) {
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
        // On x86_64, choosing a USB device while no controller is selected forces controller 1 and
        // explains why. This happens only when dialogs are allowed.
        if (!this.isAarch64 && this.dialogsAllowed && (ViewStyler.hasText(this.usbDeviceText) || ViewStyler.hasText(this.usbInputDeviceText)) && this.usbControllerIndex == 0.0) {
            this.usbControllerIndex = 1.0;
            this.usbControllerSpinner.setSelection(1);
            String title = getString(R.string.usbcontrollers);
            String message = getString(R.string.deviceneedusbcontroller);
            String ok = getString(R.string.ok);
            DialogUtils.showDialog(this, title, message, new DialogAction(2));
        }
        if (ViewStyler.hasText(this.biosFileText)) {
            this.biosCheck.setEnabled(true);
            this.biosLayout.setAlpha(1.0f);
        } else {
            this.biosCheck.setEnabled(false);
            this.biosLayout.setAlpha(0.5f);
        }
        // VirGL needs a display that supports OpenGL
        if (this.virglCheck.isChecked() && this.virtioGpuSwitch.isChecked()) {
            boolean shouldShowAlert = false;
            // If the selected display's "c" flag is false, the selection moves to display 1 and
            // OpenGL is switched on, so VirGL has an OpenGL display.
            if (this.displayTypes.size() > 0) {
                HashMap driver = (HashMap) this.displayTypes.get((int) this.displayIndex);
                if (!(Boolean) driver.get("c")) {
                    this.displayIndex = 1.0;
                    this.displaySpinner.setSelection(1);
                    shouldShowAlert = true;
                }
            }
            if (!this.displayGlCheck.isChecked()) {
                this.displayGlCheck.setChecked(true);
                shouldShowAlert = true;
            }
            if (shouldShowAlert && this.dialogsAllowed) {
                String title = getString(R.string.display);
                String message = getString(R.string.opengl_is_enabled_because_virtio_gpu_is_using_it);
                String ok = getString(R.string.ok);
                DialogUtils.showDialog(this, title, message, null);
            }
        }
        // The command is rebuilt only when the "livecreating" setting is empty or a refresh was
        // requested. Otherwise a shown command is swapped for the refresh hint.
        if (this.settingsPrefs.getString("livecreating", "").isEmpty() || this.pendingRefresh) {
            try {
                // A fresh builder is used on each rebuild so that arguments from the previous run
                // are not appended twice.
                StringBuilder sb = new StringBuilder("");
                this.commandBuilder = sb;
                // Preview mode leaves out the binary name, the termux-x11 wrapper, the monitor and
                // the display, and keeps audio and VNC in their own fields.
                if (!this.previewMode) {
                    if (this.termuxX11Check.isChecked()) {
                        this.appendLog("termux-x11 :1 -xstartup \"");
                    }
                    this.appendLog(this.isAarch64 ? "qemu-system-aarch64" : "qemu-system-x86_64");
                }
                appendBaseArgs();
                if (this.numaCheck.isChecked()) {
                    this.buildNumaArgs();
                    this.appendLog(this.numaArgs);
                }
                appendStorageArgs();
                if (this.vgaSwitch.isChecked()) {
                    if (this.isAarch64) {
                        this.appendLog(" -device VGA");
                    } else if (this.vgaRamInput.isEnabled() || this.vgaVramInput.isEnabled() || this.vgaVram64Input.isEnabled()) {
                        HashMap entry = (HashMap) this.vgaTypes.get((int) this.vgaIndex);
                        this.appendLog(" -device ");
                        this.appendLog(entry.get("c").toString());
                        if (this.vgaRamCheck.isChecked() && this.vgaRamInput.isEnabled()) {
                            // A checked size with an empty field falls back to 1 MB, as do the
                            // other size fields below.
                            if (this.vgaRamInput.getText().toString().isEmpty()) {
                                this.appendLog(",ram_size_mb=1");
                            } else {
                                this.appendLog(",ram_size_mb=");
                                this.appendLog(this.vgaRamInput.getText().toString());
                            }
                        }
                        if (this.vgaVramCheck.isChecked() && this.vgaVramInput.isEnabled()) {
                            // With VNC on, the VRAM value is written as vgamem_mb instead of
                            // vram_size_mb.
                            if (!this.vncSwitch.isChecked()) {
                                if (this.vgaVramInput.getText().toString().isEmpty()) {
                                    this.appendLog(",vram_size_mb=1");
                                } else {
                                    this.appendLog(",vram_size_mb=");
                                    this.appendLog(this.vgaVramInput.getText().toString());
                                }
                            } else {
                                if (this.vgaVramInput.getText().toString().isEmpty()) {
                                    this.appendLog(",vgamem_mb=1");
                                } else {
                                    this.appendLog(",vgamem_mb=");
                                    this.appendLog(this.vgaVramInput.getText().toString());
                                }
                            }
                        }
                        if (this.vgaVram64Check.isChecked() && this.vgaVram64Input.isEnabled()) {
                            if (this.vgaVram64Input.getText().toString().isEmpty()) {
                                this.appendLog(",vram64_size_mb=1");
                            } else {
                                this.appendLog(",vram64_size_mb=");
                                this.appendLog(this.vgaVram64Input.getText().toString());
                            }
                        }
                    } else {
                        HashMap entry = (HashMap) this.vgaTypes.get((int) this.vgaIndex);
                        this.appendLog(" -vga ");
                        this.appendLog(entry.get("b").toString());
                    }
                } else if (!this.isAarch64) {
                    // On aarch64 nothing is added when VGA is off.
                    this.appendLog(" -vga none");
                }
                if (this.virtioGpuSwitch.isChecked()) {
                    if (this.virglCheck.isChecked()) {
                        this.appendLog(" -device virtio-gpu-gl-pci");
                    } else {
                        this.appendLog(" -device virtio-gpu-pci");
                    }
                    if (this.maxHostMemCheck.isChecked()) {
                        if (this.maxHostMemInput.getText().toString().isEmpty()) {
                            this.appendLog(",max_hostmem=1M");
                        } else {
                            this.appendLog(",max_hostmem=" + this.maxHostMemInput.getText().toString());
                        }
                    }
                    // Option 0 adds nothing, and any other option appends its "b" value to the
                    // virtio-gpu device.
                    if (this.virtioGpuOptionIndex > 0.0) {
                        HashMap optionEntry = (HashMap) this.virtioGpuOptions.get((int) this.virtioGpuOptionIndex);
                        this.appendLog("," + optionEntry.get("b").toString());
                    }
                }
                if (this.soundSwitch.isChecked()) {
                    if (!this.previewMode) {
                        HashMap deviceEntry = (HashMap) this.soundDevices.get((int) this.soundDeviceIndex);
                        HashMap backendEntry = (HashMap) this.audioBackends.get((int) this.audioBackendIndex);
                        this.appendLog(QemuArgs.buildAudioArgs(deviceEntry.get("b").toString(), backendEntry.get("b").toString(), this.audioInputCheck.isChecked(), this.spiceSwitch.isChecked() && this.spiceCompressionCheck.isChecked()));
                    } else {
                        HashMap deviceEntry = (HashMap) this.soundDevices.get((int) this.soundDeviceIndex);
                        HashMap backendEntry = (HashMap) this.audioBackends.get((int) this.audioBackendIndex);
                        String args = QemuArgs.buildAudioArgs(deviceEntry.get("b").toString(), backendEntry.get("b").toString(), this.audioInputCheck.isChecked(), this.spiceSwitch.isChecked() && this.spiceCompressionCheck.isChecked());
                        this.audioArgs = args;
                        // Drops the first character, the leading space of the argument, so the
                        // preview field holds it bare. An empty result would throw here and land
                        // in the catch block below.
                        this.audioArgs = this.audioArgs.substring(1, this.audioArgs.length());
                    }
                }
                if (this.networkSwitch.isChecked()) {
                    HashMap typeEntry = (HashMap) this.networkTypes.get((int) this.networkIndex);
                    HashMap cardEntry = (HashMap) this.networkCards.get((int) this.networkCardIndex);
                    String networkType = typeEntry.get("b").toString();
                    String networkCard = cardEntry.get("b").toString();
                    // "-9999" is passed in place of the DNS or guest port when that feature is
                    // off.
                    String dns = this.dnsCheck.isChecked() ? this.dnsInput.getText().toString() : "-9999";
                    String guestPort = this.hostForwardSwitch.isChecked() ? this.guestPortInput.getText().toString() : "-9999";
                    String hostPort = this.hostPortInput.getText().toString();
                    String networkOptions = this.networkOptionsInput.getText().toString();
                    String result = QemuArgs.buildNetworkArgs(networkType, networkCard, dns, guestPort, hostPort, networkOptions);
                    this.appendLog(result);
                    if (this.dnsCheck.isChecked()) {
                        if (FileNames.isValidAddress(this.dnsInput.getText().toString())) {
                            // -1 is opaque white. An address that fails the check is shown in the
                            // other colour.
                            this.dnsInput.setTextColor(-1);
                        } else {
                            this.dnsInput.setTextColor(-769226);
                        }
                    }
                    if (this.hostForwardSwitch.isChecked() && !this.hostPortInput.getText().toString().isEmpty() && !this.guestPortInput.getText().toString().isEmpty()) {
                        // 0 is View.VISIBLE and 8 is View.GONE. The hint appears only when
                        // forwarding is on and both ports are filled.
                        this.portInfoLayout.setVisibility(0);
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
                        this.portInfoLayout.setVisibility(8);
                    }
                }
                if (this.accelIndex > 0.0) {
                    this.buildAccelArgs();
                    this.appendLog(this.accelArgs);
                    // tb-size is added only for accelerator indices 1 and 2. An empty field gives
                    // tb-size=0, and split-wx is added only together with tb-size.
                    if (this.tbSizeCheck.isChecked() && this.accelIndex < 3.0) {
                        String tbArg = !this.tbSizeInput.getText().toString().isEmpty() ? ",tb-size=" + this.tbSizeInput.getText().toString() : ",tb-size=0";
                        this.appendLog(tbArg);
                        if (this.splitWxCheck.isChecked()) {
                            this.appendLog(",split-wx=on");
                        }
                    }
                }
                appendPeripheralArgs();
                if (this.balloonCheck.isChecked()) {
                    this.appendLog(" -device virtio-balloon-pci");
                }
                if (this.virtioSerialCheck.isChecked()) {
                    this.appendLog(" -device virtio-serial-pci");
                }
                if (this.virtioRngCheck.isChecked()) {
                    this.appendLog(" -device virtio-rng-pci");
                }
                // intel-iommu is added only when machine 1 is selected.
                if (this.iommuCheck.isChecked() && this.machineIndex == 1.0) {
                    this.appendLog(" -device intel-iommu");
                }
                if (this.usbPassthroughCheck.isChecked() && !this.usbHostBusInput.getText().toString().isEmpty() && !this.usbHostPortInput.getText().toString().isEmpty()) {
                    // Controllers above index 1 pass the host device through a qemu-xhci bus, and
                    // the rest use usb-ehci.
                    if (this.usbControllerIndex > 1.0) {
                        this.appendLog(" -device qemu-xhci,id=ptusbp -device usb-host,bus=ptusbp.0,hostbus=");
                    } else {
                        this.appendLog(" -device usb-ehci,id=ptusbp -device usb-host,bus=ptusbp.0,hostbus=");
                    }
                    String hostBus = this.usbHostBusInput.getText().toString();
                    String hostPort = this.usbHostPortInput.getText().toString();
                    this.appendLog(hostBus + ",hostport=" + hostPort);
                }
                if (!this.previewMode && this.monitorIndex > 0.0) {
                    HashMap monEntry = (HashMap) this.monitorTypes.get((int) this.monitorIndex);
                    this.appendLog(" -monitor " + monEntry.get("b").toString());
                }
                if (!this.previewMode) {
                    HashMap driverEntry = (HashMap) this.displayTypes.get((int) this.displayIndex);
                    String displayType = driverEntry.get("b").toString();
                    // OpenGL requires the display's "c" flag, show-cursor its "d" flag, and
                    // show-cursor is written only for gtk. An empty display type adds no -display
                    // at all.
                    boolean useGl = this.displayGlCheck.isChecked() && (Boolean) ((HashMap) this.displayTypes.get((int) this.displayIndex)).get("c");
                    boolean useShowCursor = this.showCursorCheck.isChecked() && (Boolean) ((HashMap) this.displayTypes.get((int) this.displayIndex)).get("d");
                    String displayArg = displayType.isEmpty() ? "" : " -display " + displayType + (useGl ? ",gl=on" : "") + (useShowCursor && displayType.equals("gtk") ? ",show-cursor=on" : "");
                    this.appendLog(displayArg);
                }
                if (this.vncSwitch.isChecked()) {
                    if (!this.previewMode) {
                        String port = this.vncPortInput.getText().toString();
                        // An empty port field falls back to :5900.
                        String vncArg = !port.isEmpty() ? " -vnc :" + port : " -vnc :5900";
                        this.appendLog(vncArg);
                    } else {
                        String port = this.vncPortInput.getText().toString();
                        String vncArg = !port.isEmpty() ? " -vnc :" + port : " -vnc :5900";
                        this.vncArgs = vncArg;
                        // The leading space is removed the same way as for the audio arguments.
                        this.vncArgs = this.vncArgs.substring(1, this.vncArgs.length());
                    }
                }
                if (!this.previewMode && this.spiceSwitch.isChecked()) {
                    String spicePort = this.spicePortInput.getText().toString();
                    // SPICE defaults to port 5900. Playback compression is appended to the same
                    // -spice argument.
                    String spiceArg = spicePort.isEmpty() ? " -spice port=5900,disable-ticketing" : " -spice port=" + spicePort + ",disable-ticketing";
                    this.appendLog(spiceArg);
                    if (this.spiceCompressionCheck.isChecked()) {
                        this.appendLog(",playbackcompression=on");
                    }
                }
                if (this.vmNameCheck.isChecked() && !this.vmPrefs.getString("name", "").isEmpty()) {
                    // The name is quoted but the uuid is passed as stored.
                    this.appendLog(" -name " + FileNames.quoteArgument(this.vmPrefs.getString("name", "")));
                }
                if (this.vmUuidCheck.isChecked() && !this.vmPrefs.getString("uuid", "").isEmpty()) {
                    this.appendLog(" -uuid " + this.vmPrefs.getString("uuid", ""));
                }
                if (!this.extraArgs.isEmpty()) {
                    this.appendLog(" " + this.extraArgs);
                    this.extraArgsText.setText(this.extraArgs);
                } else {
                    this.extraArgsText.setText("Tap to type");
                }
                // command is captured before the closing quote of the termux-x11 wrapper is added,
                // so only the displayed text carries that quote.
                this.command = this.commandBuilder.toString();
                if (!this.previewMode) {
                    if (this.termuxX11Check.isChecked()) {
                        this.appendLog("\"");
                    }
                    this.commandText.setText(this.commandBuilder.toString());
                }
            } catch (Exception e) {
                this.commandText.setText(getString(R.string.something_went_wrong_causing_the_command_to_not_be_created));
            }
        } else if (this.commandText.getText().toString().contains("qemu")) {
            this.commandText.setText(getString(R.string.tap_here_to_refresh));
        }
        // This is cleared on every path, so a requested refresh triggers one rebuild only.
        this.pendingRefresh = false;
    }

    /**
     * Splits the memory input evenly into one memory-backend-ram object and one NUMA node per CPU,
     * writing the result to numaArgs. numaUpdating is set while this runs. Text that is not a
     * number makes parseDouble throw NumberFormatException.
     */
    public final void buildNumaArgs() {
        this.numaUpdating = true;
        // An empty memory field is set to 1 before parsing.
        if (ViewStyler.isEmpty(this.memoryInput)) {
            this.memoryInput.setText("1");
        }
        double memoryMb = Double.parseDouble(this.memoryInput.getText().toString());
        double cores = Double.parseDouble(this.cpuCoresText.getText().toString());
        // This compares memory with the core count only, not the node count, so the zero-memory
        // case below can still be reached.
        if (memoryMb < cores) {
            this.numaArgs = "";
            this.numaUpdating = false;
            return;
        }
        this.numaArgs = "";
        this.nodeCounter = 0.0;
        double totalCores = Double.parseDouble(this.cpuCoresText.getText().toString());
        double sockets = Double.parseDouble(this.cpuSocketsText.getText().toString());
        // The node count is sockets times cores, with one node per CPU index. For example, 4096 MB
        // with 2 sockets and 2 cores gives 4 nodes of 1024M, with cpus=0 to cpus=3.
        this.nodeCount = sockets * totalCores;
        double perNodeMem = Double.parseDouble(this.memoryInput.getText().toString()) / this.nodeCount;
        this.memoryPerNode = String.valueOf((long) perNodeMem);
        for (int i = 0; i < (int) this.nodeCount; i++) {
            String node = String.valueOf((long) this.nodeCounter);
            this.numaArgs = this.numaArgs + " -object memory-backend-ram,size=" + this.memoryPerNode + "M,id=m" + node;
            this.numaArgs = this.numaArgs + " -numa node,nodeid=" + node + ",memdev=m" + node + ",cpus=" + node;
            this.nodeCounter += 1.0;
        }
        // Per-node memory is truncated to whole megabytes, so a product of zero means fewer
        // megabytes than nodes. For example, 3 MB with 2 sockets and 2 cores passes the check
        // above but gives 4 nodes of 0 MB, and this error dialog is shown.
        if (Double.parseDouble(this.memoryPerNode) * this.nodeCount == 0.0) {
            String title = this.getString(R.string.numa);
            String message = this.getString(R.string.zero_memory_numa_error_content);
            String ok = this.getString(R.string.ok);
            DialogUtils.showDialog(this, title, message, new DialogAction(2));
            this.numaUpdating = false;
        } else if (Double.parseDouble(this.memoryInput.getText().toString()) != Double.parseDouble(this.memoryPerNode) * this.nodeCount) {
            // The memory size does not split evenly across the nodes
            DelayedTask task = new DelayedTask(this, 1);
            this.timer.schedule(task, 250L);
            String title = this.getString(R.string.numa);
            String message = this.getString(R.string.the_capacity_of_the_memory_has_been_changed_for_numa_to_work);
            String ok = this.getString(R.string.ok);
            DialogUtils.showDialog(this, title, message, new DialogAction(2));
        } else {
            this.numaUpdating = false;
        }
    }

    /**
     * getIdentifier returns 0 for a name that is not an android colour, and getColor(0) then
     * throws Resources.NotFoundException.
     */
    public final int getColorByName(String colorName) {
        int colorId = this.getResources().getIdentifier(colorName, "color", "android");
        return this.getColor(colorId);
    }
}
