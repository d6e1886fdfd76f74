/*
 * Shows an intro screen that fades the logo in over one second and saves account details passed in
 * through the launching Intent's extras. onCreate inflates the layout and binds the views and the
 * "caidat" preferences in initialize, then initializeLogic styles the window and starts the fade.
 * Later, onPostCreate reads the "ten", "anh" and "mail" extras into fields and stores each
 * non-empty one under its own key. The flash animator is built in the constructor, so it exists
 * before initialize attaches its listener.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.MobileAds;
import unnamed.BaseActivity;
import unnamed.AppInitializer;
import unnamed.ActivityAnimatorListener;
import unnamed.ViewStyler;

public class Main2Activity extends BaseActivity {

  public  ImageView imvLogo;
  public  SharedPreferences prefs;
  
  public String mail = "";
  public String anh = "";
  public String ten = "";
  
  public final Intent accounts;
  public final ObjectAnimator flash;

  /**
   * Both animators are created here so the final fields are set before onCreate runs; the second
   * instance is not kept.
   */
  public Main2Activity() {
    accounts =new Intent();
    flash =new ObjectAnimator();
    new ObjectAnimator();
  }

  @Override
  public final void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
    setContentView(R.layout.frm_main2);
    initialize(_savedInstanceState);
    initializeLogic();
  }

  private void initialize(Bundle _savedInstanceState) {
    LinearLayout layIntro = findViewById(R.id.layIntro);
    LinearLayout lin2 = findViewById(R.id.lin2);
    LinearLayout linear1 = findViewById(R.id.linear1);
    ProgressBar linPro = findViewById(R.id.linPro);
    LinearLayout linear2 = findViewById(R.id.linear2);
    imvLogo = findViewById(R.id.imvLogo);
    ImageView imvMo = findViewById(R.id.imvMo);
    // prefs is used by initializeLogic and onPostCreate, so it must be assigned here before either
    // of them runs.
    prefs = getSharedPreferences("caidat", Activity.MODE_PRIVATE);
    getSharedPreferences("qemu", Activity.MODE_PRIVATE);

    flash.addListener(new ActivityAnimatorListener(this, 0));

    AppInitializer.initialize(this);
    MobileAds.initialize(this);

  }

  private void initializeLogic() {

    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setNavigationBarColor(Color.parseColor("#263238"));

    // Animates imvLogo's alpha from 0 to 1 over 1000 ms. The listener registered in initialize is
    // already attached when start is called.
    flash.setTarget(imvLogo);
    flash.setPropertyName("alpha");
    flash.setFloatValues(0f, 1f);
    flash.setDuration(1000);
    flash.start();

    // Passes prefs, key "dongqc" and an empty value to ViewStyler.putString every time the screen
    // is created.
    ViewStyler.putString(prefs ,"dongqc",""); 
  }

  @Override
  public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Any exception while reading extras or committing is swallowed. Fields and keys already
    // written stay as they are, and the screen still opens.
    try { 
      Intent intent = getIntent();
      Bundle b = intent.getExtras(); 
      if(b != null) { 
        ten = b.getString("ten", ""); 
        anh = b.getString("anh", ""); 
        mail = b.getString("mail", "");
        // A missing key comes back empty. Empty strings never overwrite a stored value.
        if (ten.length() > 0) { 
          // commit() writes synchronously on the UI thread. For example, extras with ten="A" and
          // mail="" store only tkten.
          prefs.edit().putString("tkten", ten).commit(); 
        } 
        if (anh.length() > 0) { 
          prefs.edit().putString("tkanh", anh).commit(); 
        } 
        if (mail.length() > 0) { 
          prefs.edit().putString("tkmail", mail).commit(); 
        } 
      } 
    } catch(Exception e) {} 
  }
}
