/*
 * Shows one room's lamps as swipeable pages of up to four buttons and sends light-toggle codes for
 * them through the remote-control manager. The room comes from the "area_type" intent extra, and
 * its lamp count from I.P. That count drives the page count, each page's button layout and the
 * page indicator. A short click sends a toggle for one lamp or for all lamps in the room. A long
 * press opens a naming screen for that button, and the names are reapplied when pages are rebuilt
 * in onResume. Returning OK from the settings screen re-runs initLayout so a changed lamp count
 * takes effect.
 */
package com.altatix.lampcontroller;

import static com.altatix.protocols.UI.*;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.altatix.lampcontroller.common.ConfigData;
import com.altatix.lampcontroller.common.I;
import com.altatix.protocols.RemoconManager;

public class LampActivity extends BaseActivity implements RemoconManager.OnApiResponseListener {	
	private ViewPager mPager;
	private BkPagerAdapter mAdapter;
	/**
	 * Lamps in the current room; stays at its previous value (0 initially) when mAreaName matches
	 * none of the eight known rooms.
	 */
	private int mLampCount = 0;
	/**
	 * Room key from the intent; every branch calls equals on it directly, so the launching intent
	 * must supply "area_type".
	 */
	private String mAreaName;
	/**
	 * True while an all-lamps toggle is pending; blocks further all-lamps sends until the delayed
	 * runnable in onResponseReceived clears it.
	 */
	private boolean isButtonClick;
	/**
	 * Created in onCreate on the UI thread and used only to schedule the progress-dialog
	 * dismissal.
	 */
	private Handler mHandler;
	
	/**
	 * Shared by the settings button and every lamp button on every page; lamp buttons are told
	 * apart by the tag set in initLayoutPanel, not by their view id.
	 */
	private View.OnClickListener mOnDeviceMenu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = null;
			switch(v.getId()) {
			case R.id.btn_setting:
				i = new Intent(LampActivity.this, LampSettingActivity.class);
				// Only the eight known room names are copied into the extra; any other name still
				// launches the settings screen, just without "area_type".
				if( mAreaName.equals("livingroom")) {
					i.putExtra("area_type", "livingroom");
				} else if( mAreaName.equals("bedroom")) {
					i.putExtra("area_type", "bedroom");
				} else if( mAreaName.equals("innerroom")) {
					i.putExtra("area_type", "innerroom");
				} else if( mAreaName.equals("study")) {
					i.putExtra("area_type", "study");
				} else if( mAreaName.equals("kitchen")) {
					i.putExtra("area_type", "kitchen");
				} else if( mAreaName.equals("lobby")) {
					i.putExtra("area_type", "lobby");
				} else if( mAreaName.equals("balcony")) {
					i.putExtra("area_type", "balcony");
				} else if( mAreaName.equals("corridor")) {
					i.putExtra("area_type", "corridor");
				}
				if (i != null) {
					// Request code 100 is what onActivityResult checks before rebuilding the
					// layout.
					startActivityForResult(i, 100);
				}
				break;
				
			case R.id.btn_lamp_1_all:
			case R.id.btn_lamp_2_all:
			case R.id.btn_lamp_2_num1:
			case R.id.btn_lamp_2_num2:
			case R.id.btn_lamp_3_all:
			case R.id.btn_lamp_3_num1:
			case R.id.btn_lamp_3_num2:
			case R.id.btn_lamp_3_num3:
			case R.id.btn_lamp_4_all:
			case R.id.btn_lamp_4_num1:
			case R.id.btn_lamp_4_num2:
			case R.id.btn_lamp_4_num3:
			case R.id.btn_lamp_4_num4:
				// Tag 0 means all lamps, and tags 1 to 15 are one-based lamp numbers (page * 4 +
				// slot). For example, the second button on page 1 has tag 6 and sends LAMP_6. A
				// tag outside 0..15 sends nothing.
				switch((Integer)v.getTag()) {
				case 0:
					// The all-lamps code is sent only when no earlier all-lamps request is
					// pending, so repeated taps during the wait are ignored.
					if( isButtonClick == false ) {
						sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_ALL);
						isButtonClick = true;
					}
					break;
				case 1:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_1);
					break;
				case 2:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_2);
					break;
				case 3:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_3);
					break;
				case 4:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_4);
					break;
				case 5:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_5);
					break;
				case 6:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_6);
					break;
				case 7:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_7);
					break;
				case 8:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_8);
					break;
				case 9:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_9);
					break;
				case 10:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_10);
					break;
				case 11:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_11);
					break;
				case 12:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_12);
					break;
				case 13:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_13);
					break;
				case 14:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_14);
					break;
				case 15:
					sendProtocol(EAR_CODE_DC2_LIGHT_LAMP_15);
					break;
				}
				
				break;
			}
		}
	};
	
	/**
	 * Opens the naming screen with the room key and a zero-based button index, page * 4 + slot.
	 * The third button on page 2 gives 2*4+2 = 10, the same index settingButtonName reads for that
	 * slot, while its click tag is 11. The page comes from the pager's current item rather than
	 * from the panel holding the button. The all-lamps buttons never get this listener.
	 */
	private View.OnLongClickListener mOnLongClick = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			
			Intent i = new Intent (activity, MakeNameButtonActivity.class);
			i.putExtra("area", getKeyArea());
			
			switch( v.getId() ) {
			case R.id.btn_lamp_2_num1:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 0);
				break;
			case R.id.btn_lamp_2_num2:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 1);
				break;
			case R.id.btn_lamp_3_num1:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 0);
				break;
			case R.id.btn_lamp_3_num2:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 1);
				break;
			case R.id.btn_lamp_3_num3:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 2);
				break;
			case R.id.btn_lamp_4_num1:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 0);
				break;
			case R.id.btn_lamp_4_num2:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 1);
				break;
			case R.id.btn_lamp_4_num3:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 2);
				break;
			case R.id.btn_lamp_4_num4:
				i.putExtra("button", mPager.getCurrentItem() * 4 + 3);
				break;
			}
			startActivity(i);
			return true;
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lamp_activity);
		// Must exist before any protocol is sent, because onResponseReceived posts to it.
		mHandler = new Handler();
		
		setTitleBar(getString(R.string.lamp), true, "back", false, null);
		// Runs last because it looks up views in the layout set just above.
		initLayout();
	}
	
	/**
	 * Reads the room and its lamp count, fills the header and installs a fresh adapter. It is also
	 * re-run after the settings screen returns OK, so the new adapter picks up the new count.
	 */
	private void initLayout() {
		findViewById(R.id.btn_setting).setOnClickListener(mOnDeviceMenu);
		
		// Called before any I.P count field is read below.
		I.P.getLampCountPreferences();
		mAreaName = getIntent().getStringExtra("area_type");
		
		TextView areaName = (TextView)findViewById(R.id.txt_area_name);
		TextView lampCount = (TextView)findViewById(R.id.txt_lamp_count);
		ImageView areaIcon = (ImageView)findViewById(R.id.img_area_icon);
		
		// An unknown room leaves the header views and mLampCount unchanged.
		if( mAreaName.equals("livingroom")) {
			mLampCount = I.P.countLivingRoom;
			areaName.setText(getString(R.string.livingroom));
			lampCount.setText(" " + mLampCount);
			areaIcon.setImageResource(R.drawable.icon_living_small);
		} else if( mAreaName.equals("bedroom")) {
			mLampCount = I.P.countBedroom;
			areaName.setText(getString(R.string.bedroom));
			lampCount.setText(" " + mLampCount);
			areaIcon.setImageResource(R.drawable.icon_bed_small);
		} else if( mAreaName.equals("innerroom")) {
			mLampCount = I.P.countInnerRoom;
			areaName.setText(getString(R.string.innerroom));
			lampCount.setText(" " + mLampCount);
			areaIcon.setImageResource(R.drawable.icon_inner_small);
		} else if( mAreaName.equals("study")) {
			mLampCount = I.P.countStudy;
			areaName.setText(getString(R.string.study));
			lampCount.setText(" " + mLampCount);
			areaIcon.setImageResource(R.drawable.icon_study_small);
		} else if( mAreaName.equals("kitchen")) {
			mLampCount = I.P.countKitchen;
			areaName.setText(getString(R.string.kitchen));
			lampCount.setText(" " + mLampCount);	
			areaIcon.setImageResource(R.drawable.icon_kitchen_small);
		} else if( mAreaName.equals("lobby")) {
			mLampCount = I.P.countLobby;
			areaName.setText(getString(R.string.lobby));
			lampCount.setText(" " + mLampCount);
			areaIcon.setImageResource(R.drawable.icon_lobby_small);
		} else if( mAreaName.equals("balcony")) {
			mLampCount = I.P.countBalcony;
			areaName.setText(getString(R.string.balcony));
			lampCount.setText(" " + mLampCount);
			areaIcon.setImageResource(R.drawable.icon_balcony_small);
		} else if( mAreaName.equals("corridor")) {
			mLampCount = I.P.countCorridor;
			areaName.setText(getString(R.string.corridor));
			lampCount.setText(" " + mLampCount);
			areaIcon.setImageResource(R.drawable.icon_corridor_small);
		}

		mPager = (ViewPager)findViewById(R.id.pager);
		mAdapter = new BkPagerAdapter(getApplicationContext());
		// The adapter reads mLampCount live in getCount, so the count must be set before this
		// point.
		mPager.setAdapter(mAdapter);

		// The page indicator is shown only when there is more than one page, which means more than
		// four lamps.
		if(mLampCount > 4) {
			findViewById(R.id.vf_page_indicator).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.vf_page_indicator).setVisibility(View.GONE);
		}
	}

	/**
	 * Each inflated panel holds four alternative layouts, with one to four lamps. All four are
	 * hidden first, then exactly one is shown, at most. A page that can be filled (mLampCount >=
	 * (position+1)*4) gets the four-button layout; otherwise the remainder picks the layout. With
	 * 6 lamps, page 0 has 6 >= 4 and gets four buttons; page 1 has 6 < 8 and 6 % 4 = 2, so it gets
	 * two buttons. A remainder of 0 on a partial page cannot occur, because a multiple of four
	 * fills every page.
	 */
	private void initLayoutPanel(View v, int position) {
		v.findViewById(R.id.btn_lamp_1_all).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_2_all).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_3_all).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_4_all).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_2_num1).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_3_num1).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_4_num1).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_2_num2).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_3_num2).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_4_num2).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_3_num3).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_4_num3).setOnClickListener(mOnDeviceMenu);
		v.findViewById(R.id.btn_lamp_4_num4).setOnClickListener(mOnDeviceMenu);
		
		v.findViewById(R.id.btn_lamp_2_num1).setOnLongClickListener(mOnLongClick);
		v.findViewById(R.id.btn_lamp_3_num1).setOnLongClickListener(mOnLongClick);
		v.findViewById(R.id.btn_lamp_4_num1).setOnLongClickListener(mOnLongClick);
		v.findViewById(R.id.btn_lamp_2_num2).setOnLongClickListener(mOnLongClick);
		v.findViewById(R.id.btn_lamp_3_num2).setOnLongClickListener(mOnLongClick);
		v.findViewById(R.id.btn_lamp_4_num2).setOnLongClickListener(mOnLongClick);
		v.findViewById(R.id.btn_lamp_3_num3).setOnLongClickListener(mOnLongClick);
		v.findViewById(R.id.btn_lamp_4_num3).setOnLongClickListener(mOnLongClick);
		v.findViewById(R.id.btn_lamp_4_num4).setOnLongClickListener(mOnLongClick);
		
		v.findViewById(R.id.layout_lamp_1).setVisibility(View.GONE);
		v.findViewById(R.id.layout_lamp_2).setVisibility(View.GONE);
		v.findViewById(R.id.layout_lamp_3).setVisibility(View.GONE);
		v.findViewById(R.id.layout_lamp_4).setVisibility(View.GONE);
		
		if( mLampCount >= (position+1) * 4 ) {
			v.findViewById(R.id.layout_lamp_4).setVisibility(View.VISIBLE);
		} else if( mLampCount % 4 == 1 ) {
			// A room with exactly one lamp shows the single all-lamps layout. A last page holding
			// one lamp (5, 9 or 13 lamps) instead reuses the two-button layout with its second
			// slot made INVISIBLE rather than GONE, so the remaining button keeps its place.
			if( mLampCount == 1 ) {
				v.findViewById(R.id.layout_lamp_1).setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.layout_lamp_2).setVisibility(View.VISIBLE);
				v.findViewById(R.id.layout_lamp_2_num2).setVisibility(View.INVISIBLE);
			}
		} else if( mLampCount % 4 == 2 ) {
			v.findViewById(R.id.layout_lamp_2).setVisibility(View.VISIBLE);
		} else if( mLampCount % 4 == 3 ) {
			v.findViewById(R.id.layout_lamp_3).setVisibility(View.VISIBLE);
		}
		
		// Numbered backgrounds run from 4*position+1 to 4*position+4 per page. Page 3 sets only
		// lamps 13 to 15, and pages beyond 3 keep the layout's default backgrounds.
		if( position == 0 ) {
			v.findViewById(R.id.btn_lamp_2_num1).setBackgroundResource(R.drawable.btn_lamp_num1_select);
			v.findViewById(R.id.btn_lamp_3_num1).setBackgroundResource(R.drawable.btn_lamp_num1_select);
			v.findViewById(R.id.btn_lamp_4_num1).setBackgroundResource(R.drawable.btn_lamp_num1_select);
			
			v.findViewById(R.id.btn_lamp_2_num2).setBackgroundResource(R.drawable.btn_lamp_num2_select);
			v.findViewById(R.id.btn_lamp_3_num2).setBackgroundResource(R.drawable.btn_lamp_num2_select);
			v.findViewById(R.id.btn_lamp_4_num2).setBackgroundResource(R.drawable.btn_lamp_num2_select);
			
			v.findViewById(R.id.btn_lamp_3_num3).setBackgroundResource(R.drawable.btn_lamp_num3_select);
			v.findViewById(R.id.btn_lamp_4_num3).setBackgroundResource(R.drawable.btn_lamp_num3_select);
			
			v.findViewById(R.id.btn_lamp_4_num4).setBackgroundResource(R.drawable.btn_lamp_num4_select);
		} else if( position == 1 ) {
			v.findViewById(R.id.btn_lamp_2_num1).setBackgroundResource(R.drawable.btn_lamp_num5_select);
			v.findViewById(R.id.btn_lamp_3_num1).setBackgroundResource(R.drawable.btn_lamp_num5_select);
			v.findViewById(R.id.btn_lamp_4_num1).setBackgroundResource(R.drawable.btn_lamp_num5_select);
			
			v.findViewById(R.id.btn_lamp_2_num2).setBackgroundResource(R.drawable.btn_lamp_num6_select);
			v.findViewById(R.id.btn_lamp_3_num2).setBackgroundResource(R.drawable.btn_lamp_num6_select);
			v.findViewById(R.id.btn_lamp_4_num2).setBackgroundResource(R.drawable.btn_lamp_num6_select);
			
			v.findViewById(R.id.btn_lamp_3_num3).setBackgroundResource(R.drawable.btn_lamp_num7_select);
			v.findViewById(R.id.btn_lamp_4_num3).setBackgroundResource(R.drawable.btn_lamp_num7_select);
			
			v.findViewById(R.id.btn_lamp_4_num4).setBackgroundResource(R.drawable.btn_lamp_num8_select);
		} else if( position == 2 ) {
			v.findViewById(R.id.btn_lamp_2_num1).setBackgroundResource(R.drawable.btn_lamp_num9_select);
			v.findViewById(R.id.btn_lamp_3_num1).setBackgroundResource(R.drawable.btn_lamp_num9_select);
			v.findViewById(R.id.btn_lamp_4_num1).setBackgroundResource(R.drawable.btn_lamp_num9_select);
			
			v.findViewById(R.id.btn_lamp_2_num2).setBackgroundResource(R.drawable.btn_lamp_num10_select);
			v.findViewById(R.id.btn_lamp_3_num2).setBackgroundResource(R.drawable.btn_lamp_num10_select);
			v.findViewById(R.id.btn_lamp_4_num2).setBackgroundResource(R.drawable.btn_lamp_num10_select);
			
			v.findViewById(R.id.btn_lamp_3_num3).setBackgroundResource(R.drawable.btn_lamp_num11_select);
			v.findViewById(R.id.btn_lamp_4_num3).setBackgroundResource(R.drawable.btn_lamp_num11_select);
			
			v.findViewById(R.id.btn_lamp_4_num4).setBackgroundResource(R.drawable.btn_lamp_num12_select);
		} else if( position == 3 ) {
			v.findViewById(R.id.btn_lamp_2_num1).setBackgroundResource(R.drawable.btn_lamp_num13_select);
			v.findViewById(R.id.btn_lamp_3_num1).setBackgroundResource(R.drawable.btn_lamp_num13_select);
			v.findViewById(R.id.btn_lamp_4_num1).setBackgroundResource(R.drawable.btn_lamp_num13_select);
			
			v.findViewById(R.id.btn_lamp_2_num2).setBackgroundResource(R.drawable.btn_lamp_num14_select);
			v.findViewById(R.id.btn_lamp_3_num2).setBackgroundResource(R.drawable.btn_lamp_num14_select);
			v.findViewById(R.id.btn_lamp_4_num2).setBackgroundResource(R.drawable.btn_lamp_num14_select);
			
			v.findViewById(R.id.btn_lamp_3_num3).setBackgroundResource(R.drawable.btn_lamp_num15_select);
			v.findViewById(R.id.btn_lamp_4_num3).setBackgroundResource(R.drawable.btn_lamp_num15_select);
		}
		
		// These tags are what the click listener switches on. All-lamps buttons get 0, and
		// numbered buttons get one-based lamp numbers; for example, the first slot on page 2 gets
		// 2*4+1 = 9.
		v.findViewById(R.id.btn_lamp_1_all).setTag(0);
		v.findViewById(R.id.btn_lamp_2_all).setTag(0);
		v.findViewById(R.id.btn_lamp_3_all).setTag(0);
		v.findViewById(R.id.btn_lamp_4_all).setTag(0);
		v.findViewById(R.id.btn_lamp_2_num1).setTag(position * 4 + 1);
		v.findViewById(R.id.btn_lamp_3_num1).setTag(position * 4 + 1);
		v.findViewById(R.id.btn_lamp_4_num1).setTag(position * 4 + 1);
		v.findViewById(R.id.btn_lamp_2_num2).setTag(position * 4 + 2);
		v.findViewById(R.id.btn_lamp_3_num2).setTag(position * 4 + 2);
		v.findViewById(R.id.btn_lamp_4_num2).setTag(position * 4 + 2);
		v.findViewById(R.id.btn_lamp_3_num3).setTag(position * 4 + 3);
		v.findViewById(R.id.btn_lamp_4_num3).setTag(position * 4 + 3);
		v.findViewById(R.id.btn_lamp_4_num4).setTag(position * 4 + 4);
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		// Because getItemPosition returns POSITION_NONE, this destroys and re-instantiates every
		// page, reapplying button names edited in the naming screen.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the settings request (100) triggers a rebuild; cancelling keeps
		// the current pages.
		if(resultCode == RESULT_OK) {
			if(requestCode == 100) {
				initLayout();
			}
		}
	}


	/**
	 * Learning events are not used by this screen.
	 */
	@Override
	public void onLearningReceived(byte device, byte keyVal,
			byte learnCounter, boolean isFirstInput) {
	}

	/**
	 * Called back by the manager because sendProtocol passes this activity as the listener. Only a
	 * pending all-lamps toggle shows the dialog, and single-lamp toggles show nothing.
	 */
	@Override
	public void onResponseReceived(boolean isAck) {
		if( isButtonClick ) {
			// The arguments are an empty title, indeterminate mode and not cancelable, so the user
			// cannot dismiss it before the delayed runnable runs.
			final ProgressDialog pd = ProgressDialog.show(this, "", getString(R.string.Please_wait), true, false);
			mHandler.postDelayed(new Runnable() {
				public void run() {
					// Any exception from dismiss is swallowed; in that case the flag reset on the
					// next line is skipped.
					try {
						pd.dismiss();
						isButtonClick = false;
					} catch(Exception e) {
					}
		         }
		    }, 3000); // 3초 후 종료
		}
	}

	/**
	 * Every room sends the same light device, 0x00 byte, toggle command and caller key; only the
	 * room code (CM1) differs. An unknown room sends nothing and so gets no response callback.
	 */
	private void sendProtocol(byte key) {
		if( mAreaName.equals("livingroom")) {
			I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_LIGHT, (byte)0x00, key, EAR_CODE_CM1_LIGHT_LIVING_ROOM, EAR_CODE_CM2_LIGHT_LAMP_TOGGLE, this);
		} else if( mAreaName.equals("bedroom")) {
			I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_LIGHT, (byte)0x00, key, EAR_CODE_CM1_LIGHT_BEDROOM, EAR_CODE_CM2_LIGHT_LAMP_TOGGLE, this);
		} else if( mAreaName.equals("innerroom")) {
			I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_LIGHT, (byte)0x00, key, EAR_CODE_CM1_LIGHT_INNER_ROOM, EAR_CODE_CM2_LIGHT_LAMP_TOGGLE, this);
		} else if( mAreaName.equals("study")) {
			I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_LIGHT, (byte)0x00, key, EAR_CODE_CM1_LIGHT_STUDY, EAR_CODE_CM2_LIGHT_LAMP_TOGGLE, this);
		} else if( mAreaName.equals("kitchen")) {
			I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_LIGHT, (byte)0x00, key, EAR_CODE_CM1_LIGHT_KITCHEN, EAR_CODE_CM2_LIGHT_LAMP_TOGGLE, this);
		} else if( mAreaName.equals("lobby")) {
			I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_LIGHT, (byte)0x00, key, EAR_CODE_CM1_LIGHT_LOBBY, EAR_CODE_CM2_LIGHT_LAMP_TOGGLE, this);
		} else if( mAreaName.equals("balcony")) {
			I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_LIGHT, (byte)0x00, key, EAR_CODE_CM1_LIGHT_BALCONY, EAR_CODE_CM2_LIGHT_LAMP_TOGGLE, this);
		} else if( mAreaName.equals("corridor")) {
			I.R.getRemoconManagerInstance().sendProtocoCode2(EAR_UI_DEVICE_LIGHT, (byte)0x00, key, EAR_CODE_CM1_LIGHT_CORRIDOR, EAR_CODE_CM2_LIGHT_LAMP_TOGGLE, this);
		}
	}
	
	/**
	 * Each line overwrites area only when its name matches. Since the names are distinct, at most
	 * one line applies, and an unknown room returns 0.
	 */
	private int getKeyArea() {
		int area = 0;
		
		area = (mAreaName.equals("livingroom")) ? ConfigData.LAMP_AREA_LIVING_ROOM : area;
		area = (mAreaName.equals("bedroom")) ? ConfigData.LAMP_AREA_BED_ROOM : area;
		area = (mAreaName.equals("innerroom")) ? ConfigData.LAMP_AREA_INNER_ROOM : area;
		area = (mAreaName.equals("study")) ? ConfigData.LAMP_AREA_STUDY : area;
		area = (mAreaName.equals("kitchen")) ? ConfigData.LAMP_AREA_KITCHEN : area;
		area = (mAreaName.equals("lobby")) ? ConfigData.LAMP_AREA_LOBBY : area;
		area = (mAreaName.equals("balcony")) ? ConfigData.LAMP_AREA_BALCONY : area;
		area = (mAreaName.equals("corridor")) ? ConfigData.LAMP_AREA_CORRIDOR : area;
		
		return area;
	}
	
	/**
	 * Fills the label of each button slot from the stored name array. The array is indexed page *
	 * 4 + slot, zero-based, to match the index the long-press listener passes to the naming
	 * screen. Each name is written to that slot's label in the two-, three- and four-button
	 * layouts, since which one is visible depends on the lamp count. Page 3 reads up to index 14,
	 * so the array needs at least 15 entries once a fourth page exists.
	 */
	private void settingButtonName(int page, View v) {
		String[] button_name = I.P.getLampButtonNames(getKeyArea());
		
		// Reads index 0 unconditionally, so the array must not be empty.
		Log.e("xxxx", button_name[0]);
		
		if( page == 0 ) {
			// A stored string equal to "null" is the marker for an unnamed button and shows as a
			// blank label; a real null reference would throw here.
			if( button_name[0].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_2_num1)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_3_num1)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num1)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_2_num1);	txt.setText(button_name[0]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num1);	txt.setText(button_name[0]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num1);	txt.setText(button_name[0]);
			}
			
			if( button_name[1].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_2_num2)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_3_num2)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num2)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_2_num2);	txt.setText(button_name[1]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num2);	txt.setText(button_name[1]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num2);	txt.setText(button_name[1]);
			}
			
			if( button_name[2].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_3_num3)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num3)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num3);	txt.setText(button_name[2]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num3);	txt.setText(button_name[2]);
			}
			
			if( button_name[3].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_4_num4)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num4);	txt.setText(button_name[3]);
			}
		} else if( page == 1 ) {
			if( button_name[4].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_2_num1)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_3_num1)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num1)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_2_num1);	txt.setText(button_name[4]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num1);	txt.setText(button_name[4]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num1);	txt.setText(button_name[4]);
			}
			
			if( button_name[5].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_2_num2)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_3_num2)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num2)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_2_num2);	txt.setText(button_name[5]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num2);	txt.setText(button_name[5]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num2);	txt.setText(button_name[5]);
			}
			
			if( button_name[6].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_3_num3)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num3)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num3);	txt.setText(button_name[6]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num3);	txt.setText(button_name[6]);
			}
			
			if( button_name[7].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_4_num4)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num4);	txt.setText(button_name[7]);
			}
			
		} else if( page == 2 ) {
			if( button_name[8].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_2_num1)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_3_num1)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num1)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_2_num1);	txt.setText(button_name[8]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num1);	txt.setText(button_name[8]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num1);	txt.setText(button_name[8]);
			}
			
			if( button_name[9].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_2_num2)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_3_num2)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num2)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_2_num2);	txt.setText(button_name[9]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num2);	txt.setText(button_name[9]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num2);	txt.setText(button_name[9]);
			}
			
			if( button_name[10].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_3_num3)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num3)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num3);	txt.setText(button_name[10]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num3);	txt.setText(button_name[10]);
			}
			
			if( button_name[11].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_4_num4)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num4);	txt.setText(button_name[11]);
			}
		} else if( page == 3 ) {
			if( button_name[12].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_2_num1)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_3_num1)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num1)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_2_num1);	txt.setText(button_name[12]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num1);	txt.setText(button_name[12]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num1);	txt.setText(button_name[12]);
			}
			
			if( button_name[13].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_2_num2)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_3_num2)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num2)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_2_num2);	txt.setText(button_name[13]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num2);	txt.setText(button_name[13]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num2);	txt.setText(button_name[13]);
			}
			
			if( button_name[14].equals("null")) {
				((TextView)v.findViewById(R.id.txt_lamp_3_num3)).setText("");
				((TextView)v.findViewById(R.id.txt_lamp_4_num3)).setText("");
			} else {
				TextView txt;
				txt = (TextView)v.findViewById(R.id.txt_lamp_3_num3);	txt.setText(button_name[14]);
				txt = (TextView)v.findViewById(R.id.txt_lamp_4_num3);	txt.setText(button_name[14]);
			}
		}
	}
	
	/**
	 * Uses the View-based PagerAdapter overloads. Each page is inflated fresh and keyed by its own
	 * root view.
	 */
	private class BkPagerAdapter extends PagerAdapter {
		
		private LayoutInflater mInflater;

		@Override
		public void startUpdate(View container) {
		}

		public BkPagerAdapter(Context con) {
			mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {
			// This is the ceiling of mLampCount / 4. For example, 9 lamps give 2 + 1 = 3 pages, 8
			// lamps give 2, and 0 lamps give no pages.
			int page = mLampCount / 4;
			page += (mLampCount % 4 > 0) ? 1 : 0 ;
			
			
			return page;
		}

		@Override
		public Object instantiateItem(View pager, int position) {

			// Inflated without a parent and then added to the pager itself, so this method owns
			// the add and destroyItem owns the removal.
			View v = mInflater.inflate(R.layout.lamp_panel, null);
			initLayoutPanel(v, position);
			// Labels are set after initLayoutPanel, once the panel has its listeners and visible
			// layout.
			settingButtonName(position, v);
			((ViewPager) pager).addView(v, 0);

			return v;
		}

		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View pager, Object obj) {
			// Works because instantiateItem returns the page view itself as its key.
			return pager == obj;
		}

		/**
		 * Runs after every pager update, including swipes, so the indicator follows the current
		 * page. The flipper child depends on both the page and the lamp count. Up to 8 lamps,
		 * pages 0 and 1 use children 0 and 1; up to 12, pages 0 to 2 use 2 to 4; above 12, pages 0
		 * to 3 use 5 to 8. For example, 10 lamps on page 1 gives child 3.
		 */
		@Override
		public void finishUpdate(View container) {
			ViewFlipper vf = (ViewFlipper)findViewById(R.id.vf_page_indicator);
			switch(mPager.getCurrentItem()) {
			case 0:
				if( mLampCount <= 8) {
					vf.setDisplayedChild(0);
				} else if( mLampCount <= 12) {
					vf.setDisplayedChild(2);
				} else {
					vf.setDisplayedChild(5);
				}
				break;
			case 1:
				if( mLampCount <= 8) {
					vf.setDisplayedChild(1);
				} else if( mLampCount <= 12) {
					vf.setDisplayedChild(3);
				} else {
					vf.setDisplayedChild(6);
				}
				break;
			case 2:
				if( mLampCount <= 12) {
					vf.setDisplayedChild(4);
				} else {
					vf.setDisplayedChild(7);
				}
				break;
			case 3:
				vf.setDisplayedChild(8);
				break;
			}
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, so pages are always rebuilt from mLampCount and the stored names.
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			// Marks every page as changed, so notifyDataSetChanged rebuilds all pages instead of
			// keeping stale labels.
			return POSITION_NONE;
		}
	}
}
