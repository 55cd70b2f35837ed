/*
 * Lets the user pick a lamp count from 1 to 12 for one area and store it. onCreate reads the area
 * key from the "area_type" extra, loads that area's current count from a matching I.P field into
 * mLampCount, and highlights the matching number button. Each number click overwrites mLampCount
 * and moves the highlight, so mLampCount is the state shared between onCreate and the click
 * listener. Save looks up the area key again and writes mLampCount through I.P.setInt under that
 * area's ConfigData key before finishing. Cancel finishes without writing.
 */
package com.altatix.lampcontroller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.altatix.lampcontroller.common.ConfigData;
import com.altatix.lampcontroller.common.I;

public class LampSettingActivity extends BaseActivity {

/**
 * Selected count, from 1 to 12 once any number is clicked. It stays 0 when the area key matches
 * none of the eight names, and then no button is highlighted until one is clicked.
 */
private int mLampCount;
	/**
	 * Area key from the "area_type" extra. It picks both the count field read on open and the
	 * ConfigData key written on save, so the two if-chains must list the same names in step.
	 */
	private String mAreaName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lamp_setting_activity);
		setTitleBar(getString(R.string.lamp), true, "back", false, null);

		initLayout();
		
		Intent intent = getIntent();
		mAreaName = intent.getStringExtra("area_type");
		// Maps the area key to its stored count, e.g. "kitchen" reads I.P.countKitchen. equals is
		// case-sensitive, so the strings here must match those in the save branch exactly.
		if(mAreaName.equals("livingroom")) {
			mLampCount = I.P.countLivingRoom;
		} else if(mAreaName.equals("bedroom")) {
			mLampCount = I.P.countBedroom;
		} else if(mAreaName.equals("innerroom")) {
			mLampCount = I.P.countInnerRoom;
		} else if(mAreaName.equals("study")) {
			mLampCount = I.P.countStudy;
		} else if(mAreaName.equals("kitchen")) {
			mLampCount = I.P.countKitchen;
		} else if(mAreaName.equals("lobby")) {
			mLampCount = I.P.countLobby;
		} else if(mAreaName.equals("balcony")) {
			mLampCount = I.P.countBalcony;
		} else if(mAreaName.equals("corridor")) {
			mLampCount = I.P.countCorridor;
		}
		
		// Only the button for the loaded count is set to btn2_on, and the others keep their layout
		// background. Counts outside 1 to 12, including 0, leave every button unhighlighted.
		if(mLampCount == 1) {
			findViewById(R.id.btn_num_1).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 2) {
			findViewById(R.id.btn_num_2).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 3) {
			findViewById(R.id.btn_num_3).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 4) {
			findViewById(R.id.btn_num_4).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 5) {
			findViewById(R.id.btn_num_5).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 6) {
			findViewById(R.id.btn_num_6).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 7) {
			findViewById(R.id.btn_num_7).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 8) {
			findViewById(R.id.btn_num_8).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 9) {
			findViewById(R.id.btn_num_9).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 10) {
			findViewById(R.id.btn_num_10).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 11) {
			findViewById(R.id.btn_num_11).setBackgroundResource(R.drawable.btn2_on);
		} else if(mLampCount == 12) {
			findViewById(R.id.btn_num_12).setBackgroundResource(R.drawable.btn2_on);
		}
	}
	
	/**
	 * Routes all twelve number buttons plus save and cancel to one listener, which tells them
	 * apart by view id.
	 */
	private void initLayout() {
		findViewById(R.id.btn_num_1).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_2).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_3).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_4).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_5).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_6).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_7).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_8).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_9).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_10).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_11).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_num_12).setOnClickListener(mOnDeviceMenu);
		
		findViewById(R.id.btn_save).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_cancel).setOnClickListener(mOnDeviceMenu);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Handles every button on the screen. Each number case follows the same pattern: set the
	 * count, reset all twelve backgrounds, then mark the tapped one. After any tap, exactly one
	 * button shows as selected.
	 */
	private View.OnClickListener mOnDeviceMenu = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_num_1:
				mLampCount = 1;
				// The reset must come before the highlight. Swapping the two lines would clear the
				// button just marked.
				initNumberButtonImage();
				findViewById(R.id.btn_num_1).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_2:
				mLampCount = 2;
				initNumberButtonImage();
				findViewById(R.id.btn_num_2).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_3:
				mLampCount = 3;
				initNumberButtonImage();
				findViewById(R.id.btn_num_3).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_4:
				mLampCount = 4;
				initNumberButtonImage();
				findViewById(R.id.btn_num_4).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_5:
				mLampCount = 5;
				initNumberButtonImage();
				findViewById(R.id.btn_num_5).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_6:
				mLampCount = 6;
				initNumberButtonImage();
				findViewById(R.id.btn_num_6).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_7:
				mLampCount = 7;
				initNumberButtonImage();
				findViewById(R.id.btn_num_7).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_8:
				mLampCount = 8;
				initNumberButtonImage();
				findViewById(R.id.btn_num_8).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_9:
				mLampCount = 9;
				initNumberButtonImage();
				findViewById(R.id.btn_num_9).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_10:
				mLampCount = 10;
				initNumberButtonImage();
				findViewById(R.id.btn_num_10).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_11:
				mLampCount = 11;
				initNumberButtonImage();
				findViewById(R.id.btn_num_11).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_num_12:
				mLampCount = 12;
				initNumberButtonImage();
				findViewById(R.id.btn_num_12).setBackgroundResource(R.drawable.btn2_on);
				break;
			case R.id.btn_save:
				// Rereads the area key from the launching intent rather than relying on the field,
				// and skips the write when the extra is absent. An unknown key also writes
				// nothing, yet the screen still returns RESULT_OK.
				Intent intent = getIntent();
				mAreaName = intent.getStringExtra("area_type");
				if(mAreaName != null) {
					if(mAreaName.equals("livingroom")) {
						// Example: area "bedroom" with button 3 tapped stores 3 under
						// LAMP_COUNT_AREA_BED_ROOM.
						I.P.setInt(ConfigData.LAMP_COUNT_AREA_LIVING_ROOM, mLampCount);
					} else if(mAreaName.equals("bedroom")) {
						I.P.setInt(ConfigData.LAMP_COUNT_AREA_BED_ROOM, mLampCount);
					} else if(mAreaName.equals("innerroom")) {
						I.P.setInt(ConfigData.LAMP_COUNT_AREA_INNER_ROOM, mLampCount);
					} else if(mAreaName.equals("study")) {
						I.P.setInt(ConfigData.LAMP_COUNT_AREA_STUDY, mLampCount);
					} else if(mAreaName.equals("kitchen")) {
						I.P.setInt(ConfigData.LAMP_COUNT_AREA_KITCHEN, mLampCount);
					} else if(mAreaName.equals("lobby")) {
						I.P.setInt(ConfigData.LAMP_COUNT_AREA_LOBBY, mLampCount);
					} else if(mAreaName.equals("balcony")) {
						I.P.setInt(ConfigData.LAMP_COUNT_AREA_BALCONY, mLampCount);
					} else if(mAreaName.equals("corridor")) {
						I.P.setInt(ConfigData.LAMP_COUNT_AREA_CORRIDOR, mLampCount);
					}
				}
				// The caller gets back the intent it sent, with no new extras. Cancel finishes
				// without setResult, so the caller sees RESULT_CANCELED.
				setResult(RESULT_OK, intent);
				finish();
				break;
			// Leaves stored counts untouched. Any taps made before cancel are lost with the
			// activity.
			case R.id.btn_cancel:
				finish();
				break;
			}
		}
	};

	/**
	 * Puts all twelve number buttons back to the unselected btn_number_select background. It is
	 * called before each new highlight, so only one button is ever left marked.
	 */
	private void initNumberButtonImage() {
		findViewById(R.id.btn_num_1).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_2).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_3).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_4).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_5).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_6).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_7).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_8).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_9).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_10).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_11).setBackgroundResource(R.drawable.btn_number_select);
		findViewById(R.id.btn_num_12).setBackgroundResource(R.drawable.btn_number_select);
	}
}
