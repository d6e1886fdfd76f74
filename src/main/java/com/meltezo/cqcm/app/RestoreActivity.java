/*
 * Shows a restore screen with three buttons, fun2 to fun4, that get rounded backgrounds and click
 * handlers, and an image, imv, that pulses once. initialize binds the views, builds the dal dialog
 * builder, and registers the listeners. initializeLogic then colours the window and the image,
 * draws the button backgrounds and starts the animation. The i and ob objects are created in the
 * constructor, so ob exists before initialize adds its listener.
 */
package com.meltezo.cqcm.app;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import unnamed.BaseActivity;
import unnamed.AppInitializer;
import unnamed.ActivityAnimatorListener;
import unnamed.ActivityClickListener;

public class RestoreActivity extends BaseActivity {


  public  ImageView imv;
  public  TextView fun2;
  public  TextView fun3;
  public  TextView fun4;
  public  final Intent i;
  public  AlertDialog.Builder dal;
  public  final ObjectAnimator ob;

  public RestoreActivity() {
    i =new Intent();
    ob =new ObjectAnimator();
  }

  @Override
  public final void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
    setContentView(R.layout.frm_restore);
    initialize(_savedInstanceState);
    initializeLogic();
  }

  private void initialize(Bundle _savedInstanceState) {
    RelativeLayout linear1 = findViewById(R.id.linear1);
    LinearLayout layIntro = findViewById(R.id.layIntro);
    LinearLayout linear2 = findViewById(R.id.linear2);
    imv = findViewById(R.id.imv);
    ImageView imvLogo = findViewById(R.id.imvLogo);
    TextView fun1 = findViewById(R.id.fun1);
    LinearLayout linear10 = findViewById(R.id.linear10);
    fun2 = findViewById(R.id.fun2);
    fun3 = findViewById(R.id.fun3);
    fun4 = findViewById(R.id.fun4);
    dal = new AlertDialog.Builder(this);

    // Each button is registered with a distinct index, 0, 1 or 2, passed along with this activity.
    fun2.setOnClickListener(new ActivityClickListener(this, 0));

    fun3.setOnClickListener(new ActivityClickListener(this, 1));

    fun4.setOnClickListener(new ActivityClickListener(this, 2));

    // ob's listener is built with index 2 and is attached before initializeLogic starts the
    // animation.
    ob.addListener(new ActivityAnimatorListener(this, 2));

    AppInitializer.initialize(this);

    MobileAds.initialize(this);

  }

  private void initializeLogic() {

    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setNavigationBarColor(Color.parseColor("#2196f3"));
    // MULTIPLY scales each pixel's colour channels by the tint, so white areas become exactly this
    // blue and darker areas stay darker.
    imv.setColorFilter(0xFF2196f3, PorterDuff.Mode.MULTIPLY);

    // GradientDrawable limits a corner radius larger than half the view's height, so a radius of
    // 100 px gives fully round ends on short buttons. fun2 uses the same blue as the tint, while
    // fun3 and fun4 share a darker fill.
    View _vv2 = fun2; android.graphics.drawable.GradientDrawable _gd2 = new GradientDrawable();
    int _ly2 = 100; _gd2.setCornerRadius(_ly2);
    _gd2.setColor(0xFF2196F3);
    _vv2.setBackground(_gd2); View _vv3 = fun3; android.graphics.drawable.GradientDrawable _gd3 = new GradientDrawable();
    _gd3.setCornerRadius(100);
    _gd3.setColor(0xFF37474F);
    _vv3.setBackground(_gd3); View _vv4 = fun4; android.graphics.drawable.GradientDrawable _gd4 = new GradientDrawable();
    _gd4.setCornerRadius(100);
    _gd4.setColor(0xFF37474F);
    _vv4.setBackground(_gd4);
 
    // Alpha runs from 0 to 1 in 500 ms. REVERSE with a repeat count of 1 then plays it back from 1
    // to 0, so imv fades in and out once over 1000 ms and ends invisible.
    ob.setTarget(imv);
    ob.setPropertyName("alpha");
    ob.setFloatValues( 0, 1);
    ob.setDuration(500); 
    ob.setRepeatMode(ObjectAnimator.REVERSE);
    ob.setRepeatCount(1);
    // LinearInterpolator keeps the rate constant, so alpha is 0.5 at 250 ms and again at 750 ms.
    ob.setInterpolator(new LinearInterpolator());
    ob.start();
  }
}
