/*
 * Sets the display name of one lamp button within an area, taking the area and button index from
 * the "area" and "button" int extras. A name comes either from one of thirteen preset buttons,
 * each mapped to a string resource, or from the text field when the keyboard's Done action fires.
 * Either path calls setName, which splices the name into the area's comma-joined list through I.P,
 * and then finishes the activity.
 */
package com.altatix.lampcontroller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.altatix.lampcontroller.common.I;

public class MakeNameButtonActivity extends Activity implements
		TextView.OnEditorActionListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.make_name_button_activity);

		initLayout();
	}

	private void initLayout() {
		findViewById(R.id.name_inner_room).setOnClickListener(mOnClick);
		findViewById(R.id.name_bedroom).setOnClickListener(mOnClick);
		findViewById(R.id.name_kitchen).setOnClickListener(mOnClick);
		findViewById(R.id.name_livingroom).setOnClickListener(mOnClick);
		findViewById(R.id.name_study_room).setOnClickListener(mOnClick);
		findViewById(R.id.name_enterance).setOnClickListener(mOnClick);
		findViewById(R.id.name_balcony).setOnClickListener(mOnClick);
		findViewById(R.id.name_outdoor).setOnClickListener(mOnClick);
		findViewById(R.id.name_wall_Lamp).setOnClickListener(mOnClick);
		findViewById(R.id.name_lamp).setOnClickListener(mOnClick);
		findViewById(R.id.name_spot_light).setOnClickListener(mOnClick);
		findViewById(R.id.name_stand_light).setOnClickListener(mOnClick);
		findViewById(R.id.name_floor_stand_light).setOnClickListener(mOnClick);

		// Done on this field is the only way free text is saved. Taps on presets bypass the field
		// entirely.
		EditText et = (EditText) findViewById(R.id.edit_name);
		et.setOnEditorActionListener(this);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		EditText et;
		String new_name;
		
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			et = (EditText) findViewById(R.id.edit_name);
			new_name = et.getText().toString();
			// Empty input stores the literal text "null" as the name rather than an empty entry.
			if(new_name.length()<=0){
				setName("null");
				finish();
			}
			else {
				setName(new_name);
				finish();
			}
			
			// Only the Done action is consumed. Other actions return false and fall through to the
			// default editor handling.
			handled = true;
		}
		return handled;
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.name_bedroom:
				setName(getString(R.string.name_bedroom));
				break;
			case R.id.name_balcony:
				setName(getString(R.string.name_balcony));
				break;
			case R.id.name_enterance:
				setName(getString(R.string.name_enterance));
				break;
			case R.id.name_floor_stand_light:
				setName(getString(R.string.name_floor_stand_light));
				break;
			case R.id.name_inner_room:
				setName(getString(R.string.name_inner_room));
				break;
			case R.id.name_kitchen:
				setName(getString(R.string.name_kitchen));
				break;
			case R.id.name_lamp:
				setName(getString(R.string.name_lamp));
				break;
			case R.id.name_livingroom:
				setName(getString(R.string.name_livingroom));
				break;
			case R.id.name_outdoor:
				setName(getString(R.string.name_outdoor));
				break;
			case R.id.name_spot_light:
				setName(getString(R.string.name_spot_light));
				break;
			case R.id.name_stand_light:
				setName(getString(R.string.name_stand_light));
				break;
			case R.id.name_study_room:
				setName(getString(R.string.name_study_room));
				break;
			case R.id.name_wall_Lamp:
				setName(getString(R.string.name_wall_Lamp));
				break;
			}

			// Runs after every case, so any preset tap both saves the name and closes the screen.
			finish();
		}
	};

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
	 * Rebuilds the whole list rather than editing one entry. Each old name is appended with a
	 * trailing comma, except at index button, which gets new_name instead. Example: names A, B, C
	 * with button 1 and new_name X give "A,X,C,". A button index outside the array leaves every
	 * name as it was, though the list is still written back.
	 */
	private void setName(String new_name) {
		Intent intent = getIntent();
		Bundle extra = intent.getExtras();
		int area = extra.getInt("area");
		int button = extra.getInt("button");
		
		String[] names = I.P.getLampButtonNames(area);
		String buttonName = "";
		for(int i =0; i < names.length; i++) {
			if(i == button) {
				buttonName = buttonName + new_name + ",";
			}
			else {
				buttonName = buttonName + names[i] + ",";
			}
		}		
		
		I.P.setLampButtonNames(area, buttonName);
	}
}
