/*
 * Shows an animated splash screen and runs the app's shared initialisation calls on I.P, I.R and
 * I.S. After a 2000 ms delay it opens DeviceMainActivity and finishes itself. The delay is posted
 * in onResume and removed in onPause, so leaving the screen early cancels the move, and returning
 * restarts the full wait.
 */
package com.altatix.lampcontroller;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatix.lampcontroller.common.I;
import com.altatix.lampcontroller.common.Utils;

public class SplashLogoActivity extends BaseActivity {
	Handler goNext = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_logo_activity);
	
		I.P.initPreference(this);
		I.R.initRemocon(this);
		I.S.initSoundManager(this);
		I.S.addSound(0, R.raw.es040);
		
		TextView txt_version	= (TextView)findViewById(R.id.txt_version);
		txt_version.setText(Utils.getAppVersion(this));
		
		animate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted on every resume and cancelled in onPause. It fires 2000 ms later.
		goNext.postDelayed(new Runnable() {      
	        public void run() {
	        	startApplication();
	        }
	    }, 2000);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Passing null removes every pending callback on this handler, including the delayed
		// start.
		goNext.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	} 

	private void startApplication(){
		Intent mMove = new Intent(this,DeviceMainActivity.class);
    	// CLEAR_TOP with SINGLE_TOP reuses an existing DeviceMainActivity in the task and drops
    	// the activities above it, instead of stacking a new copy.
    	mMove.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
       	startActivity(mMove);
    	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
       	finish();	
	}
	
	private void animate(){
		final ImageView imgView1 = (ImageView)findViewById(R.id.img_lamp_blink);
		// Started from a posted Runnable because an AnimationDrawable started during onCreate may
		// not run before the view is attached to its window. Each view's background must be an
		// AnimationDrawable, or the cast fails.
		imgView1.post(new Runnable() {
		    public void run() {
		    	AnimationDrawable frameAnimation1 = (AnimationDrawable) imgView1.getBackground();
		        frameAnimation1.start();  
		    }   
		});
		
		final ImageView imgView2 = (ImageView)findViewById(R.id.img_rf);
		imgView2.post(new Runnable() {
		    public void run() {
		    	AnimationDrawable frameAnimation2 = (AnimationDrawable) imgView2.getBackground();
		        frameAnimation2.start();   
		    }   
		});
	}
}
