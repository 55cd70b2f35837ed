/*
 * Remote-control screen for a single curtain. The area_type extra read at creation picks the title
 * text, the large icon and the curtain code that all commands carry. Three buttons send close,
 * stop or open through the remote manager obtained from I.R, and the activity passes itself as the
 * response listener. The listener callbacks take no action on this screen.
 */
package com.altatix.lampcontroller;

import static com.altatix.protocols.UI.*;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatix.lampcontroller.common.I;
import com.altatix.protocols.RemoconManager;

public class CurtainActivity extends BaseActivity implements RemoconManager.OnApiResponseListener {
	
	private String mCurtainName;
	private Handler mHandler;
	 
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires this request before setContentView, which loads the layout that the
		// title bar and buttons are looked up from.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.curtain_activity);
		
		mHandler = new Handler();
		
		// The title bar is set after setContentView because it looks up its views in the loaded
		// layout.
		setTitleBar(getString(R.string.curtain), true, "back",false, null);
		initLayout();
		
		// The area_type value is read once and reused for the labels here and for every button
		// press. It is expected to be one of the five curtain names below, because equals is
		// called on it directly.
		mCurtainName = getIntent().getStringExtra("area_type");
		
	
		TextView curtainName = (TextView)findViewById(R.id.txt_curtain_name);				  
		ImageView curtainIcon = (ImageView)findViewById(R.id.img_curtain);		
		// Each recognised name sets both the text and the big icon. A value outside the five names
		// leaves both views as the layout defines them.
		if(mCurtainName.equals("livingroom_curtain")) {
			
			curtainName.setText(getString(R.string.livingroom_curtain));
			curtainIcon.setBackgroundResource(R.drawable.icon_living_big);
		}
		else if(mCurtainName.equals("bedroom_curtain")) {
		
			curtainName.setText(getString(R.string.bedroom_curtain));
			curtainIcon.setBackgroundResource(R.drawable.icon_bed_big);
		}
		else if(mCurtainName.equals("innerroom_curtain")) {
			
			curtainName.setText(getString(R.string.innerroom_curtain));
			curtainIcon.setBackgroundResource(R.drawable.icon_inner_big);
		}
		else if(mCurtainName.equals("study_curtain")) {
			
			curtainName.setText(getString(R.string.study_curtain));
			curtainIcon.setBackgroundResource(R.drawable.icon_study_big);
		}
		else if(mCurtainName.equals("kitchen_curtain")) {
			
			curtainName.setText(getString(R.string.kitchen_curtain));
			curtainIcon.setBackgroundResource(R.drawable.icon_kitchen_big);
		}

	}
	
	private void initLayout() {
		// All three buttons share one listener, which picks the command from the view id and the
		// curtain from mCurtainName.
		findViewById(R.id.btn_left_curtain).setOnClickListener(mOnCurtain);
		findViewById(R.id.btn_stop_curtain).setOnClickListener(mOnCurtain);
		findViewById(R.id.btn_right_curtain).setOnClickListener(mOnCurtain);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setTitleBar(getString(R.string.curtain), true, "back",false, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private View.OnClickListener mOnCurtain = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_left_curtain:
				 // Every button sends the curtain device with device codes 0 and 0, then the area's
				 // curtain code and its own command: left closes, stop stops, right opens.
				 if(mCurtainName.equals("livingroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_LIVING_ROOM, EAR_CODE_CM2_CURTAIN_CLOSE, CurtainActivity.this);
				 else if(mCurtainName.equals("bedroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_BEDROOM, EAR_CODE_CM2_CURTAIN_CLOSE, CurtainActivity.this);
				 else if(mCurtainName.equals("innerroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_INNER_ROOM, EAR_CODE_CM2_CURTAIN_CLOSE, CurtainActivity.this);
				 else if(mCurtainName.equals("study_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_STUDY_ROOM, EAR_CODE_CM2_CURTAIN_CLOSE, CurtainActivity.this);
				 else if(mCurtainName.equals("kitchen_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_KITCHEN, EAR_CODE_CM2_CURTAIN_CLOSE, CurtainActivity.this);
				break;
			case R.id.btn_stop_curtain:
				 // The stop button follows the same area chain as close but sends the stop code.
				 // As with close, an area_type outside the five names sends no command.
				 if(mCurtainName.equals("livingroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_LIVING_ROOM, EAR_CODE_CM2_CURTAIN_STOP, CurtainActivity.this);
				 else if(mCurtainName.equals("bedroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_BEDROOM, EAR_CODE_CM2_CURTAIN_STOP, CurtainActivity.this);
				 else if(mCurtainName.equals("innerroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_INNER_ROOM, EAR_CODE_CM2_CURTAIN_STOP, CurtainActivity.this);
				 else if(mCurtainName.equals("study_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_STUDY_ROOM, EAR_CODE_CM2_CURTAIN_STOP, CurtainActivity.this);
				 else if(mCurtainName.equals("kitchen_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_KITCHEN, EAR_CODE_CM2_CURTAIN_STOP, CurtainActivity.this);
				break;
			case R.id.btn_right_curtain:
				 // The open button sends the open code for the same five areas. Only the last code
				 // differs between the three buttons.
				 if(mCurtainName.equals("livingroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_LIVING_ROOM, EAR_CODE_CM2_CURTAIN_OPEN, CurtainActivity.this);
				 else if(mCurtainName.equals("bedroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_BEDROOM, EAR_CODE_CM2_CURTAIN_OPEN, CurtainActivity.this);
				 else if(mCurtainName.equals("innerroom_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_INNER_ROOM, EAR_CODE_CM2_CURTAIN_OPEN, CurtainActivity.this);
				 else if(mCurtainName.equals("study_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_STUDY_ROOM, EAR_CODE_CM2_CURTAIN_OPEN, CurtainActivity.this);
				 else if(mCurtainName.equals("kitchen_curtain")) I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_CURTAIN,(byte)0, (byte)0, EAR_CODE_CM1_CURTAIN_KITCHEN, EAR_CODE_CM2_CURTAIN_OPEN, CurtainActivity.this);
				break;
			// Ids other than the three curtain buttons are not handled by this listener.
			default:
				break;
			}
		}
	};

	/**
	 * This activity is passed as the listener with every command sent above. The acknowledgement
	 * flag it receives here is not acted on.
	 */
	@Override
	public void onResponseReceived(boolean isAck) {
	}

	/**
	 * Part of the same listener interface. This screen only sends curtain commands, so it does
	 * nothing with the learning values passed in.
	 */
	@Override
	public void onLearningReceived(byte device, byte keyVal, byte learnCounter, boolean isFirstInput) {
	}

}
