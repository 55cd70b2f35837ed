/*
 * Shared base for the app's screens: it supplies the options menu, a title bar with configurable
 * left and right buttons, an exit routine, and a headline image that animates while I.P reports a
 * network connection. Subclasses call setTitleBar after setContentView, since it looks up views in
 * the current layout. The animated image view is kept in a static field, so the most recent
 * setTitleBar call decides which screen's image the static start and stop methods act on.
 */
package com.altatix.lampcontroller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatix.lampcontroller.common.ConfigData;
import com.altatix.lampcontroller.common.I;
import com.altatix.lampcontroller.common.Utils;

public class BaseActivity extends Activity {
	protected BaseActivity activity = this;
	private static ImageView mAniView;
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Bluetooth item sends a broadcast with the filter action and no extras. Every item,
		// including this one, still goes on to the superclass handler.
		case R.id.menu_bluetooth:
			
			Intent i = new Intent();
			i.setAction(ConfigData.ACTION_BROAD_FILTER_ACTIVITY);
			sendBroadcast(i);  			
			
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void setTitleBar(String strTitle, boolean isBtnLeft, String leftType,  boolean isBtnRight, String rightType) {
		final TextView v = (TextView)findViewById(R.id.top_txt_title);	
		v.setText(strTitle);
		setLeftBtn(isBtnLeft, leftType);
		setRightBtn(isBtnRight, rightType);
		
		// The static view must be set before startAnimation or stopAnimation run, since
		// animationControl uses it without a lookup of its own.
		mAniView = (ImageView)findViewById(R.id.img_headline);
	
		if(I.P.getNetworkConnectionStatus() == true) startAnimation();
		else stopAnimation();
	
	}
	
	public void setLeftBtn(boolean isLeftBtn, String leftType) {
		// The left button is hidden when not requested. The type "back", in any letter case, shows
		// a back image and calls onBackPressed. Any other type, including null, hands this
		// activity and DeviceMainActivity.class to Utils.callActivityType2.
		if(!isLeftBtn) findViewById(R.id.top_btn_left).setVisibility(View.GONE);
		else {
			Button leftBtn = (Button) findViewById(R.id.btn_left);
			if(leftType != null && leftType.equalsIgnoreCase("back")) {
				leftBtn.setBackgroundResource(R.drawable.btn_back_select);
				leftBtn.setOnClickListener(new View.OnClickListener() {public void onClick(View v) { onBackPressed();	}});
			}
			else {          
				leftBtn.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				Utils.callActivityType2(activity, DeviceMainActivity.class); }});
			}
		}
	}
	
	public void setRightBtn(boolean isBtnRight, String rightType) {
	
		// Only the type "add_button" makes the right button visible and opens AreaSettingActivity
		// when tapped. Any other type, or a false flag, hides the button.
		if(!isBtnRight) findViewById(R.id.top_btn_right).setVisibility(View.GONE);
		else {
			final Button rightBtn = (Button)findViewById(R.id.btn_right);
			if(rightType != null && rightType.equalsIgnoreCase("add_button")) {
				rightBtn.setBackgroundResource(R.drawable.btn_add_select);
				findViewById(R.id.top_btn_right).setVisibility(View.VISIBLE);
				
				rightBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					
						Intent intent = new Intent(activity, AreaSettingActivity.class);
						startActivity(intent);
					}
				});
			}	
			else {
				findViewById(R.id.top_btn_right).setVisibility(View.GONE);
			}
		}
	}
	
	public void exit() {
		// DeviceMainActivity.deviceStop runs first because no code after killProcess gets to run.
		DeviceMainActivity.deviceStop();
		moveTaskToBack(true);
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public static void startAnimation() {
		animationControl(true);
	}
	
	public static void stopAnimation() {
		animationControl(false);
	}
	
	/**
	 * The animated drawable is set on every call, so a stop call also loads it before swapping to
	 * the static headline image. The posted Runnable runs later on the view's UI thread, which is
	 * why doItNow is final. Start is skipped when the animation is already running, so repeated
	 * resumes do not restart it.
	 */
	public static void animationControl(final boolean doItNow) {
		
		mAniView.setBackgroundResource(R.drawable.connected_ani);
		mAniView.post( new Runnable() {
			public void run() {
			
				try {
					AnimationDrawable frameAnimation =
					(AnimationDrawable)mAniView.getBackground();
					
					if(doItNow){
					    if(! frameAnimation.isRunning())
						frameAnimation.start();
					}else{
					    frameAnimation.stop();
					    mAniView.setBackgroundResource(R.drawable.top_headline_01);
					}  
				}catch(Exception e){
				}
			}
		});
	}
}
