package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import unnamed.BaseActivity;
import unnamed.DateSetListener;
import unnamed.DialogClickListener;
import unnamed.DialogUtils;
import unnamed.FileNames;
import unnamed.StringHelper;
import unnamed.ThemeUtils;
import unnamed.TimeSetListener;

public class CqemutActivity extends BaseActivity {
    public CheckBox dnsCheck;
    public EditText dnsField;
    public EditText tapInterfaceInput;
    public Spinner netCardSpinner;
    public Spinner networkTypeSpinner;
    public SharedPreferences prefs;
    public LinearLayout networkTypeRow;
    public LinearLayout middleSection;
    public LinearLayout gpuResolutionRow;
    public LinearLayout bottomSection;
    public TextView saveButton;
    public FrameLayout rootLayout;
    public LinearLayout panelLayout;
    public ImageView logoImage;
    public String pendingDateKey;
    public String pendingDateExtra;
    public String pendingTimeKey;
    public boolean draftMode;

    public double bootValue = 0.0;
    public double cpuValue = 0.0;
    public double networkTypeValue;

    public boolean isAarch64;

    public String startYear = "";
    public String startMonth = "";
    public String startDay = "";
    public String startHour = "";
    public String startMinute = "";

    /**
     * The animators below are created once and reused by animatePanel.
     */
    public final ArrayList deviceList;
    public final ObjectAnimator alphaAnimator, translateAnimator;

    // Serializes the saved preferences into the VM config JSON kept in configJson.
    public final void buildConfigJson() {
        // An empty stored name is written as "One", so the JSON always carries a non-empty name.
        boolean isEmptyName = this.prefs.getString("name", "").isEmpty();
        if (isEmptyName) {
            configJson = "{\"name\":\"One\",";
        } else {
            configJson = StringHelper.wrapPref(this.prefs, "name", "", "\",", "{\"name\":\"");
        }
        configJson = configJson + StringHelper.wrapPref(this.prefs, "uuid", "", "\",", "\"uuid\":\"");
        Context context = getApplicationContext();
        double p = 0;
        try {
            p = (double) context.getPackageManager().getPackageInfo("com.meltezo.cqcm.app", 1).versionCode;
        } catch (Exception e) {
        }
        // The version code goes through a double and is cast to long so it is written as a whole
        // number, e.g. 42 becomes "42" rather than "42.0". If the package lookup throws, the
        // exception is swallowed and "0" is written.
        configJson = configJson + "\"versioncode\":\"" + (long) p + "\",";
        if (this.isAarch64) {
            configJson = configJson + "\"architecture\":\"aarch64\",";
        } else {
            // On other architectures the key is still present, with an empty value. The
            // "virtualization" and "pauthimpdef" keys, by contrast, appear only for aarch64.
            configJson = configJson + "\"architecture\":\"\",";
        }
        configJson = configJson + StringHelper.wrapPref(this.prefs, "chipset", "", "\",", "\"chipset\":\"");
        configJson = configJson + StringHelper.wrapPref(this.prefs, "usbcontrollers", "", "\",", "\"usbcontrollers\":\"");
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
        // Path-like values have only double quotes escaped with a backslash before being placed
        // inside the JSON string.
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
        // "custom" must stay the last field. It is the only one written without a trailing comma,
        // so the closing brace yields valid JSON. A field added after it needs a comma placed
        // before it instead.
        configJson = configJson + "\"custom\":\"" + this.prefs.getString("custom", "").replace("\"", "\\\"") + "\"";
        configJson = configJson + "}";
    }

    public final void pickTime(String key, String label) {
        this.pendingTimeKey = key;
        Calendar instance = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker opens at the current
        // time in 24-hour mode. The key is stored in pendingTimeKey, where TimeSetListener can
        // read it since it receives this activity.
        new TimePickerDialog(this, new TimeSetListener(this), instance.get(11), instance.get(12), true).show();
    }

    public final void animatePanel(boolean show) {
        // The panel is made visible first so it is on screen in either direction. Hiding happens
        // only through alpha and translation.
        panelLayout.setVisibility(View.VISIBLE);
        // Only API 30 and above animate both position and alpha. Older versions fade alpha only,
        // over 200 ms.
        if (Build.VERSION.SDK_INT > 29) {
            // The two animators are shared fields, so target and property are set again on every
            // call before new values are given.
            ObjectAnimator ty = this.translateAnimator;
            ty.setTarget(this.panelLayout);
            ty.setPropertyName("translationY");
            ObjectAnimator alphaAnimator = this.alphaAnimator;
            alphaAnimator.setTarget(panelLayout);
            alphaAnimator.setPropertyName("alpha");
            if (show) {
                int height = rootLayout.getHeight();
                int[] iArr = new int[2];
                this.panelLayout.getLocationInWindow(iArr);
                height -= iArr[1];
                // When show is true, the panel moves down by its own height plus the distance from
                // its top to the bottom of the root. It therefore ends fully below the root.
                // Example: root height 2000, panel top at 1500, panel height 400 gives 500 + 400 =
                // 900.
                ty.setFloatValues(0f, panelLayout.getHeight() + height);
                alphaAnimator.setFloatValues(1f, .1f);
                ty.setDuration(200);
            } else {
                // The other direction starts from the current translation, so a panel that was
                // moved away slides back to just above its resting place (-20).
                ty.setFloatValues(panelLayout.getTranslationY(), -20f);
                alphaAnimator.setFloatValues(0.1f, .5f);
                ty.setDuration(150);
            }
            ty.setInterpolator(new LinearInterpolator());
            ty.start();
            alphaAnimator.setDuration(150);
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.start();
            return;
        }
        ObjectAnimator ty = this.alphaAnimator;
        ty.setTarget(this.panelLayout);
        ty.setPropertyName("alpha");
        if (show) {
            ty.setFloatValues(new float[] { 1f, .1f });
        } else {
            ty.setFloatValues(new float[] { .1f, 1f });
        }
        ty.setDuration(200);
        ty.setInterpolator(new LinearInterpolator());
        ty.start();
    }

    public final void pickDate(String key, String extra, String label) {
        this.pendingDateKey = key;
        this.pendingDateExtra = extra;
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the picker
        // opens on today. The key and extra are stored before the dialog is shown.
        Dialog datePickerDialog = new DatePickerDialog(this, new DateSetListener(this), instance.get(1), instance.get(2), instance.get(5));
        datePickerDialog.setTitle("Date picker");
        datePickerDialog.show();
    }

    public final void setControlsEnabled(boolean enabled) {
        // Disabled controls are shown at half opacity rather than hidden, so the layout does not
        // shift.
        float alpha = enabled ? 1.0f : 0.5f;
        networkTypeRow.setAlpha(alpha);
        middleSection.setAlpha(alpha);
        gpuResolutionRow.setAlpha(alpha);
        bottomSection.setAlpha(alpha);
        networkTypeSpinner.setEnabled(enabled);
        tapInterfaceInput.setEnabled(enabled);
        netCardSpinner.setEnabled(enabled);
        dnsCheck.setEnabled(enabled);
        // The DNS field is editable only when the controls are enabled and the DNS checkbox is
        // ticked. Otherwise it is dimmed even while the rest is enabled.
        if (enabled && dnsCheck.isChecked()) {
            dnsField.setEnabled(true);
            dnsField.setAlpha(1.0f);
        } else {
            dnsField.setAlpha(0.5f);
            dnsField.setEnabled(false);
        }
        // Saving is allowed only while networkTypeValue is exactly 0. Any other network type keeps
        // the button dimmed and disabled.
        if (enabled && networkTypeValue == 0) {
            saveButton.setEnabled(true);
            saveButton.setAlpha(1.0f);
        } else {
            saveButton.setAlpha(0.5f);
            saveButton.setEnabled(false);
        }
    }

    public final void saveConfig(String blank) {
        // An empty argument falls back to the stored filename. If that is also empty,
        // FileNames.defaultName() is used. The chosen name is written back so later saves reuse
        // it.
        if (blank.isEmpty()) {
            blank = this.prefs.getString("filename", "");
        }
        // This runs before buildConfigJson because the JSON is read only from prefs. Anything
        // saveSettings stores must already be there when the JSON is built.
        saveSettings();
        String str = blank.isEmpty() ? FileNames.defaultName() : blank;
        // commit() writes synchronously, so the stored filename is updated before the file is
        // written.
        this.prefs.edit().putString("filename", str).commit();
        buildConfigJson();
        Context context = getApplicationContext();
        // The file is named after the chosen name plus ".json", inside the app's external "saved"
        // directory. A later save with the same name writes to the same file name.
        ThemeUtils.writeToFile(context.getExternalFilesDir("saved").toString(), str.concat(".json"), this.configJson);
    }

    public final void confirmExit(boolean isBlank, boolean finishAfter) {
        // Draft mode with isBlank false only finishes, without saving. Draft mode with isBlank
        // true asks first. Outside draft mode the config is always saved at once.
        if (!isBlank && this.draftMode) {
            if (finishAfter) {
                finish();
            }
        } else if (this.draftMode) {
            // Both dialog buttons receive finishAfter, so the choice to close the screen is
            // carried through whichever button is pressed.
            DialogUtils.showConfirmDialog(this, getString(R.string.save), getString(R.string.draft_mode_save_content), getString(R.string.save), getString(R.string.cancel), new DialogClickListener(this, finishAfter, 2), new DialogClickListener(this, finishAfter, 3));
        } else {
            // An empty name makes saveConfig reuse the stored "filename", or a default name if
            // none is stored.
            saveConfig("");
            if (finishAfter) {
                finish();
            }
        }
    }


    /**
     * Rebuilt from scratch by buildConfigJson on every save, never appended to across calls.
     */
    public String configJson = "";
}
