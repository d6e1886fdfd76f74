/*
 * Inflates the frm_imgv layout and looks up its views, then runs AppInitializer and the Google
 * Mobile Ads SDK initialization with this activity.
 */
package com.meltezo.cqcm.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import unnamed.BaseActivity;
import unnamed.AppInitializer;

public class ImgvActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.frm_imgv);
		// Must come after setContentView, because the view lookups in initialize return null
		// before the layout is inflated.
		initialize(_savedInstanceState);
	}

	private void initialize(Bundle _savedInstanceState) {
		LinearLayout linear1 = findViewById(R.id.linear1);

		ImageView imv = findViewById(R.id.imvLogo);

		AppInitializer.initialize(this);

		MobileAds.initialize(this);
	}

}
