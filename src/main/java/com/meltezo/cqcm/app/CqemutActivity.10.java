package com.meltezo.cqcm.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import unnamed.BaseActivity;
import android.graphics.drawable.GradientDrawable;
import unnamed.CqemutActionListener;
import unnamed.FileNames;
import unnamed.StringHelper;
import unnamed.ParcelWriter;
import unnamed.ViewStyler;

public class CqemutActivity extends BaseActivity {

	public SharedPreferences prefs;
	public TextView headerView;
	public ImageView iconView;
	/**
	 * A single Intent is reused for every picker launch. Extras from an earlier launch stay on it
	 * unless they are overwritten, as "path" is each time.
	 */
	public final Intent cpathIntent = new Intent();
	
	public SharedPreferences appPrefs;
	
	public boolean isAarch64;
	
	public String pendingKey;
	public TextView pendingView, pendingChangeView;
	public boolean awaitingResult;
	public boolean useDefaultImage;
	
	public Spinner architectureSpinner, coresSpinner, cpuCountSpinner, netCardSpinner,
    						accelSpinner, monitorSpinner, bootSpinner2, biosSpinner, diskAioSpinner,
    						diskFormatSpinner, mouseSpinner;
	
	/**
	 * Each numeric field holds the index last set on its paired spinner, kept as a double. For
	 * example, netCardSpinner.setSelection(12) goes with netCardValue = 12. Changing one without
	 * the other leaves them out of step.
	 */
	public double cpuValue = 0, gpuValue = 0, soundValue = 0, netCardValue = 0, diskCacheValue = 0, diskAioValue = 0, chipsetValue = 0, mouseValue = 0 ;
	public double monitorValue, usbControllersValue;
	public LinearLayout content2, content4, content5, content6, content7, content8, content10,
    							header4, header5, header6, header7, header8, header9, header11, header12;
	
	public LinearLayout content12;
	
	/**
	 * All flags start false, which means every section is shown expanded until toggled.
	 */
	public boolean collapsed1 = false,   collapsed2 = false,   collapsed3 = false,   collapsed4 = false,  collapsed5 = false,
						 		collapsed6 = false,   collapsed7 = false,   collapsed8 = false,   collapsed9 = false,  collapsed10 = false,
						 		collapsed12 = false;
	public double accelValue = 0;
	public EditText edittextTcgInput;
	public CheckBox useUuidCheck, useVmNameCheck, cpuCheck, memOverCheck, ctbSizeCheck, iiommuCheck,
   											vramCheck, openGlCheck, vrngCheck, vgaRamCheck, vgaVramCheck,
   											sseCheck, hvRelaxedCheck, popcntCheck, vgaVramBar64Check;
	
	public final java.util.ArrayList cpuModels = new java.util.ArrayList();;
	public final java.util.ArrayList itemListB = new java.util.ArrayList();;
	public final java.util.ArrayList itemListC = new java.util.ArrayList();;
	public boolean collapsed11 = false;
	public Spinner diskTypeSpinner;
	public LinearLayout bootRow, bootMenuRow, bootOrderRow, diskRow, audioRow, cpuSubRow, cpuFeatureRow, avxOldRow;
	public ImageView cpuPanelIconB, numaIcon, tcgSplitIcon, toggleIcon4, diskSizeInput, toggleIcon6, toggleIcon7, tapIcon, toggleIcon9, toggleIcon10, toggleIcon11, toggleIcon12;
	public double extraMode = 0;
	public ImageView logoImage;
	public StringBuilder commandBuilder;
	
	public final void openPathPicker(TextView targetView, TextView textView1, String selectMode) {
        Intent intent = cpathIntent;
        Context context = getApplicationContext();
        intent.setClass(context, CpathActivity.class);
        String currentPath = targetView.getText().toString();
        // A path that fails isValidPath is sent as an empty string, so the picker gets no starting
        // location.
        String validPath = FileNames.isValidPath(currentPath) ? targetView.getText().toString() : "";
        intent.putExtra("path", validPath);
        startActivity(intent);
        // The picker is started with startActivity, not for a result. These fields record which
        // views the chosen path belongs to, and awaitingResult marks that a selection is pending.
        pendingKey = selectMode;
        pendingView = targetView;
        pendingChangeView = textView1;
        awaitingResult = true;
    }
	
	// Fills the form with the preset chosen by the "best" extra
	public final void applyDefaults() {
        headerView.setText(prefs.getString("name", ""));
        // Every preset keeps these pairs in step: architectureSpinner with cpuValue,
        // cpuCountSpinner with soundValue, coresSpinner with gpuValue, bootSpinner2 with
        // diskCacheValue, diskFormatSpinner with usbControllersValue, and diskTypeSpinner 4 with
        // extraMode 1. A branch that skips a pair leaves both at their earlier values.
        monitorSpinner.setSelection(1);
        monitorValue = 1;
        cpuCheck.setChecked(true);
        useVmNameCheck.setChecked(true);
        useUuidCheck.setChecked(true);
        // On aarch64 only the shared settings above apply, and the "best" extra is never read.
        // Otherwise the extra must be present, because getStringExtra returns null for a missing
        // key and equals would then throw.
        if (isAarch64) return;
        Intent intent = getIntent();
        String bestType = intent.getStringExtra("best");
        // Only "1", "w11" and "w11v" must match exactly; every other branch uses contains, so
        // order decides ties. A value such as "12" or "w2" lands in the "2" branch, and any value
        // with none of the digits 2 to 8 that is not one of the exact strings falls to the final
        // else.
        if (bestType.equals("1")) {
            architectureSpinner.setSelection(1);
            cpuCountSpinner.setSelection(3);
            netCardSpinner.setSelection(12);
            accelSpinner.setSelection(2);
            diskFormatSpinner.setSelection(1);
            cpuValue = 1;
            soundValue = 3;
            netCardValue = 12;
            accelValue = 2;
            usbControllersValue = 1;
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            return;
        } else if (bestType.contains("2")) {
            architectureSpinner.setSelection(2);
            coresSpinner.setSelection(3);
            cpuCountSpinner.setSelection(3);
            netCardSpinner.setSelection(14);
            accelSpinner.setSelection(2);
            cpuValue = 2;
            gpuValue = 3;
            soundValue = 3;
            netCardValue = 14;
            accelValue = 2;
            edittextTcgInput.setText("256");
            return;
        } else if (bestType.contains("3")) {
            architectureSpinner.setSelection(2);
            coresSpinner.setSelection(3);
            cpuCountSpinner.setSelection(4);
            netCardSpinner.setSelection(12);
            accelSpinner.setSelection(2);
            cpuValue = 2;
            gpuValue = 3;
            soundValue = 4;
            netCardValue = 12;
            accelValue = 2;
            edittextTcgInput.setText("256");
            return;
        } else if (bestType.contains("4")) {
            architectureSpinner.setSelection(2);
            coresSpinner.setSelection(3);
            cpuCountSpinner.setSelection(5);
            netCardSpinner.setSelection(13);
            accelSpinner.setSelection(2);
            cpuValue = 2;
            gpuValue = 3;
            soundValue = 5;
            netCardValue = 13;
            accelValue = 2;
            edittextTcgInput.setText("128");
            return;
        } else if (bestType.contains("5")) {
            architectureSpinner.setSelection(2);
            coresSpinner.setSelection(3);
            cpuCountSpinner.setSelection(5);
            netCardSpinner.setSelection(13);
            cpuValue = 2;
            gpuValue = 3;
            soundValue = 5;
            netCardValue = 13;
            edittextTcgInput.setText("2");
            return;
        } else if (bestType.contains("6")) {
            architectureSpinner.setSelection(1);
            biosSpinner.setSelection(1);
            diskTypeSpinner.setSelection(4);
            bootSpinner2.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            netCardSpinner.setSelection(16);
            diskFormatSpinner.setSelection(2);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            extraMode = 1;
            accelValue = 2;
            netCardValue = 16;
            usbControllersValue = 2;
            edittextTcgInput.setText("2048");
            iiommuCheck.setChecked(true);
            vramCheck.setChecked(true);
            openGlCheck.setChecked(true);
            vrngCheck.setChecked(true);
            ctbSizeCheck.setChecked(true);
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            sseCheck.setChecked(true);
            hvRelaxedCheck.setChecked(true);
            memOverCheck.setChecked(true);
            gpuValue = 4;
            coresSpinner.setSelection(4);
            vgaRamCheck.setChecked(true);
            vgaVramCheck.setChecked(true);
            vgaVramBar64Check.setChecked(true);
            return;
        } else if (bestType.contains("7")) {
            architectureSpinner.setSelection(2);
            cpuCountSpinner.setSelection(3);
            netCardSpinner.setSelection(12);
            accelSpinner.setSelection(2);
            diskFormatSpinner.setSelection(1);
            cpuValue = 2;
            soundValue = 3;
            netCardValue = 12;
            accelValue = 2;
            usbControllersValue = 1;
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            return;
        } else if (bestType.contains("8")) {
            architectureSpinner.setSelection(1);
            bootSpinner2.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            netCardSpinner.setSelection(2);
            cpuCountSpinner.setSelection(1);
            diskFormatSpinner.setSelection(1);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            accelValue = 2;
            netCardValue = 2;
            soundValue = 1;
            usbControllersValue = 1;
            edittextTcgInput.setText("2048");
            iiommuCheck.setChecked(true);
            ctbSizeCheck.setChecked(true);
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            sseCheck.setChecked(true);
            memOverCheck.setChecked(true);
            return;
        } else if (bestType.equals("w11")) {
            architectureSpinner.setSelection(1);
            biosSpinner.setSelection(1);
            bootSpinner2.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            diskFormatSpinner.setSelection(2);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            accelValue = 2;
            usbControllersValue = 2;
            edittextTcgInput.setText("4096");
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
            architectureSpinner.setSelection(1);
            biosSpinner.setSelection(1);
            diskTypeSpinner.setSelection(4);
            bootSpinner2.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            netCardSpinner.setSelection(16);
            diskFormatSpinner.setSelection(2);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            extraMode = 1;
            accelValue = 2;
            netCardValue = 16;
            usbControllersValue = 2;
            edittextTcgInput.setText("4096");
            iiommuCheck.setChecked(true);
            vramCheck.setChecked(true);
            openGlCheck.setChecked(true);
            vrngCheck.setChecked(true);
            ctbSizeCheck.setChecked(true);
            mouseSpinner.setSelection(2);
            mouseValue = 2;
            sseCheck.setChecked(true);
            hvRelaxedCheck.setChecked(true);
            memOverCheck.setChecked(true);
            popcntCheck.setChecked(true);
            gpuValue = 4;
            coresSpinner.setSelection(4);
            vgaRamCheck.setChecked(true);
            vgaVramCheck.setChecked(true);
            vgaVramBar64Check.setChecked(true);
            return;
        } else {
            architectureSpinner.setSelection(1);
            biosSpinner.setSelection(1);
            bootSpinner2.setSelection(3);
            diskAioSpinner.setSelection(1);
            accelSpinner.setSelection(2);
            diskFormatSpinner.setSelection(2);
            cpuValue = 1;
            chipsetValue = 1;
            diskCacheValue = 3;
            diskAioValue = 1;
            accelValue = 2;
            usbControllersValue = 2;
            edittextTcgInput.setText("2048");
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
	 * With useDefaultImage set, only the bundled icon is shown and the header text is left as it
	 * is.
	 */
	public final void refreshNameLabel(String path) {if (useDefaultImage) {	iconView.setImageResource(R.drawable.vectras_vm_48);} else {
// The header is replaced only when it differs from the saved "name" preference. A file whose name
// equals the "new" label shows the saved name instead. Any exception from reading the name or
// loading the icon sets the header to "?".
try {String displayName = FileNames.readName(path);FileNames.loadIcon(path, isAarch64, iconView);	if (!headerView.getText().toString().equals(prefs.getString("name", ""))) {headerView.setText(displayName.equals(getString(R.string.textnew)) ? prefs.getString("name", "") : displayName);}} catch (Exception e) {headerView.setText("?");}}}
	
	public final String buildAddress(String port) {
        // The LAN address is used only when "uselanip" is non-empty and ParcelWriter.lanIp is
        // non-null and non-empty. Every other case gives "localhost:" plus the port, e.g. port
        // "8080" gives "localhost:8080".
        String addr = appPrefs.getString("uselanip", "");
        if (!addr.isEmpty()) {
            String serverIp = ParcelWriter.lanIp;
            if (serverIp != null) {
                if (!serverIp.isEmpty()) {
                    return StringHelper.joinTo(new StringBuilder(), ParcelWriter.lanIp, ":", port);
                }
                return ViewStyler.concat("localhost:", port);
            }
            return ViewStyler.concat("localhost:", port);
        }
        return ViewStyler.concat("localhost:", port);
    }
	
	/**
	 * commandBuilder has no initial value here, so it must be assigned before the first call.
	 */
	public final void appendLog(String message) {commandBuilder.append(message);}
	
	// Shows or hides each section body according to its collapsed flag
	public final void refreshSections() {
// Flag, icon, body and header are paired by hand and the names do not line up. For example,
// collapsed1 hides bootRow and restyles cpuSubRow, and collapsed5 uses the ImageView diskSizeInput
// as its arrow. Check each line's views before editing it.
if (collapsed1) {cpuPanelIconB.setImageResource(R.drawable.down48);bootRow.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);cpuSubRow.setBackground(drawable);} else {
cpuPanelIconB.setImageResource(R.drawable.icons8collapsearrow48);bootRow.setVisibility(View.VISIBLE);_bbotrontren(cpuSubRow);}

if (collapsed2) {numaIcon.setImageResource(R.drawable.down48);content2.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);diskRow.setBackground(drawable);} else {
numaIcon.setImageResource(R.drawable.icons8collapsearrow48);content2.setVisibility(View.VISIBLE);_bbotrontren(diskRow);}

if (collapsed3) {tcgSplitIcon.setImageResource(R.drawable.down48);avxOldRow.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);cpuFeatureRow.setBackground(drawable);} else {
tcgSplitIcon.setImageResource(R.drawable.icons8collapsearrow48);avxOldRow.setVisibility(View.VISIBLE);_bbotrontren(cpuFeatureRow);}

if (collapsed4) {toggleIcon4.setImageResource(R.drawable.down48);content4.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header4.setBackground(drawable);} else {
toggleIcon4.setImageResource(R.drawable.icons8collapsearrow48);content4.setVisibility(View.VISIBLE);_bbotrontren(header4);}

if (collapsed5) {diskSizeInput.setImageResource(R.drawable.down48);content5.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header5.setBackground(drawable);} else {
diskSizeInput.setImageResource(R.drawable.icons8collapsearrow48);content5.setVisibility(View.VISIBLE);_bbotrontren(header5);}

if (collapsed6) {toggleIcon6.setImageResource(R.drawable.down48);content6.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header6.setBackground(drawable);} else {
toggleIcon6.setImageResource(R.drawable.icons8collapsearrow48);content6.setVisibility(View.VISIBLE);_bbotrontren(header6);}

if (collapsed7) {toggleIcon7.setImageResource(R.drawable.down48);content7.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header7.setBackground(drawable);} else {
toggleIcon7.setImageResource(R.drawable.icons8collapsearrow48);content7.setVisibility(View.VISIBLE);_bbotrontren(header7);}

if (collapsed8) {tapIcon.setImageResource(R.drawable.down48);content8.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header8.setBackground(drawable);} else {
tapIcon.setImageResource(R.drawable.icons8collapsearrow48);content8.setVisibility(View.VISIBLE);_bbotrontren(header8);}

if (collapsed9) {toggleIcon9.setImageResource(R.drawable.down48);audioRow.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header9.setBackground(drawable);} else {
toggleIcon9.setImageResource(R.drawable.icons8collapsearrow48);audioRow.setVisibility(View.VISIBLE);_bbotrontren(header9);}

if (collapsed10) {toggleIcon10.setImageResource(R.drawable.down48);content10.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);bootOrderRow.setBackground(drawable);} else {
toggleIcon10.setImageResource(R.drawable.icons8collapsearrow48);content10.setVisibility(View.VISIBLE);_bbotrontren(bootOrderRow);}

if (collapsed11) {toggleIcon11.setImageResource(R.drawable.down48);bootMenuRow.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header11.setBackground(drawable);} else {
toggleIcon11.setImageResource(R.drawable.icons8collapsearrow48);bootMenuRow.setVisibility(View.VISIBLE);_bbotrontren(header11);}

if (collapsed12) {toggleIcon12.setImageResource(R.drawable.down48);content12.setVisibility(View.GONE);GradientDrawable drawable = new GradientDrawable();drawable.setCornerRadius(25);drawable.setColor(0xFF000000);header12.setBackground(drawable);} else {
toggleIcon12.setImageResource(R.drawable.icons8collapsearrow48);content12.setVisibility(View.VISIBLE);_bbotrontren(header12);}

// Each call posts one more delayed CqemutActionListener with code 5 on the main thread, 1000 ms
// later. Repeated calls queue repeated runs.
android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());handler.postDelayed(new CqemutActionListener(this, 5), 1000);
;}
	
	public final void clearSelection(TextView cpathView, TextView clearView) {
        // Nothing changes, and updateCommandLine is not called, unless the path view currently
        // holds a path.
        if (ViewStyler.hasText(cpathView)) {
            // Both labels are reset before the command line is rebuilt, so the rebuild sees the
            // cleared path.
            clearView.setText(getString(R.string.open));
            cpathView.setText(getString(R.string.none));
            updateCommandLine();
        }
    }
}
