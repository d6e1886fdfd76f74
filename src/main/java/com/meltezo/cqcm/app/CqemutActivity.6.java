package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.WeakHashMap;
import android.window.OnBackInvokedDispatcher;
import unnamed.BackInvokedHandler;
import unnamed.BaseActivity;
import unnamed.CqemutActionListener;
import unnamed.DialogAction;
import unnamed.DialogUtils;
import androidx.core.view.ViewCompat;
import unnamed.PaddingInsetsListener;
import unnamed.ScrollChangeHandler;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;
import unnamed.ViewStyler;

public class CqemutActivity extends BaseActivity {

	public double gpuValue = 0;

	// ── Disk AIO ──────────────────────────────
	public double diskAioValue = 0;

	public LinearLayout blurTopRow;

	// ── Root layout ───────────────────────────
	public LinearLayout rootLayout;
	public ScrollView scrollView;
	public LinearLayout panelLayout;
	public ImageView logoImage;

	// ── GPU containers ────────────────────────
	public LinearLayout gpuContainer;

	public SharedPreferences appPrefs;
	public SharedPreferences statePrefs;
	public TextView commandOutput;

	// ── Acceleration ──────────────────────────────────────────
	public double accelValue = 0;
	public String accelArgs = "";


	public boolean pendingRefresh = false;

	public final void setupViews() {

		ViewStyler.putString(statePrefs, "huy", "");
		if (appPrefs.getString("light", "").isEmpty()) {
			ThemeUtils.setLightStatusBar(false, CqemutActivity.this);
		} else {
			ThemeUtils.setLightStatusBar(true, CqemutActivity.this);
		}

		// The back-invoked dispatcher exists only from API 33, so older versions register nothing
		// here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackInvokedHandler(CqemutActivity.this, 3));
		}

		ThemeUtils.applyPaddingInsetsMode2(panelLayout);

		// Keep each view's original padding and add the window insets to it
		View root = rootLayout;
		// The padding is read before the listener is attached, so insets are added to the layout's
		// own padding.
		int paddingLeft = root.getPaddingLeft();
		int paddingTop = root.getPaddingTop();
		int paddingRight = root.getPaddingRight();
		int paddingBottom = root.getPaddingBottom();
		PaddingInsetsListener rootInsets = new PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 0);
		ViewCompat.setOnApplyWindowInsetsListener(root, rootInsets);

		View topRow = blurTopRow;
		int topPaddingLeft = topRow.getPaddingLeft();
		int topPaddingTop = topRow.getPaddingTop();
		int topPaddingRight = topRow.getPaddingRight();
		int topPaddingBottom = topRow.getPaddingBottom();
		ViewCompat.setOnApplyWindowInsetsListener(topRow, new PaddingInsetsListener(topPaddingLeft, topPaddingTop, topPaddingRight, topPaddingBottom, 3));
		// Posted so it runs on the UI thread after setupViews returns.
		blurTopRow.post(new CqemutActionListener(CqemutActivity.this,0));

		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeHandler(CqemutActivity.this));

	}


	public void _bbotrontren(final View _view){
		_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_top_style));
	}


	public void _bbotrontrententab(final View _view){
		_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ctab_style));
		// Both animators start together. Each shrinks its axis to 0.9 over 200 ms, and one REVERSE
		// repeat brings it back to 1.0, so the press pulse lasts 400 ms.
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

	public void _botronduoi(final View _view){
		GradientDrawable gd = new GradientDrawable();
		// Radii are (x, y) pairs in the order top-left, top-right, bottom-right, bottom-left, so
		// the top corners get 10 and the bottom corners get 20.
		float[] rad = new float[]{10,10,10,10,20,20,20,20};
		// A non-empty "light" value selects a white background. An empty or missing value selects
		// black.
		if (!appPrefs.getString("light", "").isEmpty()) {
			ViewStyler.applyRoundedBackground(gd, rad, "#ffffff", _view, gd);
		} else {
			ViewStyler.applyRoundedBackground(gd, rad, "#000000", _view, gd);

		}

	}

	public final void copyCommand() {

		// When the output holds no "qemu" command yet, it is rebuilt first. The second check
		// re-reads the text, so the rebuilt command is what gets copied, and the error dialog
		// appears only if the rebuild still produced none.
		if(!commandOutput.getText().toString().contains("qemu")) {
			pendingRefresh = true;
			updateCommandLine();
		}

		if (commandOutput.getText().toString().contains("qemu")) {
			android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
			android.content.ClipData clipData = ClipData.newPlainText("clipboard", commandOutput.getText().toString());
			cm.setPrimaryClip(clipData);
			ToastUtils.showMessage(getApplicationContext(), getString(R.string.Copied));
		} else {
			String title = getString(R.string.error);
			String message = getString(R.string.something_went_wrong_causing_the_command_to_not_be_created);
			getString(R.string.ok);
			DialogUtils.showDialog(CqemutActivity.this, title, message, new DialogAction(2));
		}
	}

	/**
	 * Values are compared exactly, so 0 adds no flag, 1 to 4 pick their backend, and any other
	 * value, including fractions or numbers above 4, falls through to hax. Each flag starts with a
	 * space so it can be appended straight onto the command line.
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


}
