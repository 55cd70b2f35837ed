/*
 * Lets the user choose which of thirteen fixed areas are in use: eight rooms and five curtains. On
 * create, the stored count for each area is read through I.P and turned into a flag in
 * assignedLayout. The list adapter draws one row per flag, red and checked or gray and unchecked,
 * and tapping a row flips its flag and redraws. Save writes the flags back as counts; cancel
 * leaves the stored counts alone. Either button closes the screen. The flag array is the only
 * state shared between loading, the list, taps and saving, so its index order must match in all
 * four places.
 */
package com.altatix.lampcontroller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.lampcontroller.common.ConfigData;
import com.altatix.lampcontroller.common.I;

public class AreaSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private ListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * One flag per area, indexed 0 to 12: living room, bedroom, inner room, study, kitchen, lobby,
	 * balcony, corridor, then the living room, bedroom, inner room, study and kitchen curtains.
	 * The same order is used by getAssignedAreas, the save handler and getView, and the array
	 * length is also the list's row count.
	 */
	private boolean[] assignedLayout = new boolean[13];   // 아직 무조건 13개로 한다.
	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
	
		setContentView(R.layout.area_setting_activity);
	
		setTitleBar(getString(R.string.app_name), true, "back", false, null);
	
		// The flags are filled before the adapter is created and attached, so the first draw of
		// the list already shows the stored state.
		getAssignedAreas();
		initLayout();
	}
	 
	private void initLayout() {
		findViewById(R.id.btn_save).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_cancel).setOnClickListener(mOnDeviceMenu);
		
		mListAdapter = new ListAdapter(R.layout.area_setting_list_cell);
		mListView = (ListView)findViewById(R.id.list);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mListAdapter);
	}
	
	/**
	 * Turns each stored count into a flag. A count above zero checks the area, and zero or a
	 * negative count leaves it unchecked. For example, a kitchen count of 3 gives
	 * assignedLayout[4] = true, and a count of 0 gives false.
	 */
	private void getAssignedAreas() {
	
		// The count fields are read only after this call, and each of the thirteen fields feeds
		// exactly one array slot.
		I.P.getLampCountPreferences();
		
		if(I.P.countLivingRoom > 0) assignedLayout[0] = true;
		else assignedLayout[0] = false;
		
		if(I.P.countBedroom > 0) assignedLayout[1] = true;
		else assignedLayout[1] = false;
		
		if(I.P.countInnerRoom > 0) assignedLayout[2] = true;
		else assignedLayout[2] = false;
		
		if(I.P.countStudy > 0) assignedLayout[3] = true;
		else assignedLayout[3] = false;
		
		if(I.P.countKitchen > 0) assignedLayout[4] = true;
		else assignedLayout[4] = false;
		
		if(I.P.countLobby > 0) assignedLayout[5] = true;
		else assignedLayout[5] = false;
		
		if(I.P.countBalcony > 0) assignedLayout[6] = true;
		else assignedLayout[6] = false;
		
		if(I.P.countCorridor > 0) assignedLayout[7] = true;
		else assignedLayout[7] = false;
		
		if(I.P.countLivingroomCurtain > 0) assignedLayout[8] = true;
		else assignedLayout[8] = false;
		
		if(I.P.countBedroomCurtain > 0) assignedLayout[9] = true;
		else assignedLayout[9] = false;
		
		if(I.P.countInnerRoomCurtain > 0) assignedLayout[10] = true;
		else assignedLayout[10] = false;
		
		if(I.P.countStudyCurtain > 0) assignedLayout[11] = true;
		else assignedLayout[11] = false;
		
		if(I.P.countKitchenCurtain > 0) assignedLayout[12] = true;
		else assignedLayout[12] = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Calling setTitleBar again on every resume re-checks the connection status, so the
		// headline animation is correct after returning from another screen.
		setTitleBar(getString(R.string.app_name), true, "back",false, null);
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is used directly as the array index, because getCount returns the array
		// length and getItem and getItemId both return the position.
		assignedLayout[position] = !assignedLayout[position];
		// A redraw is needed for the tapped row to switch its background and check icon. The
		// change is held only in memory until Save is pressed.
		mListAdapter.notifyDataSetChanged();
	}
	
	
	private View.OnClickListener mOnDeviceMenu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_save:
				
				// The counts are read again here, so the checks below compare against the values
				// stored now and not the ones loaded in onCreate.
				I.P.getLampCountPreferences();
				
				// An unchecked area is written as 0. A checked area keeps a positive stored count
				// unchanged and is set to 1 only when the count was 0 or less. For example, a
				// living room with 4 stored keeps 4, while one with 0 becomes 1. The same rule
				// repeats for all thirteen areas.
				if(assignedLayout[0] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_LIVING_ROOM, 0);
				}
				else {
					if(I.P.countLivingRoom <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_LIVING_ROOM, 1);
				}
				
				if(assignedLayout[1] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_BED_ROOM, 0);
				}
				else {
					if(I.P.countBedroom <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_BED_ROOM, 1);
				}
				
				if(assignedLayout[2] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_INNER_ROOM, 0);
				}
				else {
					if(I.P.countInnerRoom <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_INNER_ROOM, 1);
				}
				
				if(assignedLayout[3] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_STUDY, 0);
				}
				else {
					if(I.P.countStudy <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_STUDY, 1);
				}
				
				if(assignedLayout[4] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_KITCHEN, 0);
				}
				else {
					if(I.P.countKitchen <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_KITCHEN, 1);
				}
				
				if(assignedLayout[5] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_LOBBY, 0);
				}
				else {
					if(I.P.countLobby <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_LOBBY, 1);
				}
				
				if(assignedLayout[6] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_BALCONY, 0);
				}
				else {
					if(I.P.countBalcony <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_BALCONY, 1);
				}
				
				if(assignedLayout[7] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_CORRIDOR, 0);
				}
				else {
					if(I.P.countCorridor <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_CORRIDOR, 1);
				}
				
				if(assignedLayout[8] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_LIVINGROOM_CURTAIN, 0);
				}
				else {
					if(I.P.countLivingroomCurtain <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_LIVINGROOM_CURTAIN, 1);
				}
				
				if(assignedLayout[9] == false) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_BEDROOM_CURTAIN, 0);
				}
				else {
					if(I.P.countBedroomCurtain <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_BEDROOM_CURTAIN, 1);
				}
				
				if(assignedLayout[10] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_INNER_ROOM_CURTAIN, 0);
				}
				else {
					if(I.P.countInnerRoomCurtain <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_INNER_ROOM_CURTAIN, 1);
				}
				
				if(assignedLayout[11] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_STUDY_CURTAIN, 0);
				}
				else {
					if(I.P.countStudyCurtain <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_STUDY_CURTAIN, 1);
				}
				
				if(assignedLayout[12] == false  ) {
					I.P.setInt(ConfigData.LAMP_COUNT_AREA_KITCHEN_CURTAIN, 0);
				}
				else {
					if(I.P.countKitchenCurtain <= 0) I.P.setInt(ConfigData.LAMP_COUNT_AREA_KITCHEN_CURTAIN, 1);
				}
				// The screen closes only after all thirteen writes have been made.
				finish();
				break;
				
			case R.id.btn_cancel:
				// Cancel writes nothing, so any toggled flags are dropped when the activity
				// finishes.
				finish();
				break;
				
			}
		}
	};
	
	/**
	 * Holds no data of its own: each row reads its checked state from assignedLayout and gets its
	 * label from its position.
	 */
	private class ListAdapter extends BaseAdapter {
		int mLayout;
		
		public ListAdapter(int layout) {
			mLayout = layout;
		}
		
		public int getCount() {
			// 아직 무조건 layout 을 13개로 한다.
			return assignedLayout.length; 
		}
		
		public Object getItem(int position) {
			return position;
		}
		
		public long getItemId(int position) {
			return position;
		}
	
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			
			// Uses the view-holder pattern. The row layout is inflated and its children looked up
			// only when no recycled view is offered. A recycled row reuses the holder stored in
			// its tag.
			if( convertView == null ) {
				LayoutInflater li = LayoutInflater.from(AreaSettingActivity.this);
				convertView = li.inflate(mLayout,null);
				
				viewHolder = new ViewHolder();
				viewHolder.layout_cell = (LinearLayout)convertView.findViewById(R.id.cell);
				viewHolder.txt_area = (TextView)convertView.findViewById(R.id.txt_area);
				viewHolder.img_check = (ImageView)convertView.findViewById(R.id.img_chk);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			
			// Both branches set the background and the icon on every call, because a recycled row
			// may still show the other state from its previous position.
			if(assignedLayout[position]) {
				viewHolder.layout_cell.setBackgroundResource(R.drawable.cell_list_red_select);
				viewHolder.img_check.setImageResource(R.drawable.icon_check_on);
			} else {
				viewHolder.layout_cell.setBackgroundResource(R.drawable.cell_list_gray_select);
				viewHolder.img_check.setImageResource(R.drawable.icon_check_off);
			}
			
			// Each label's position must match the flag index order used when loading and saving.
			// Otherwise a tap would toggle a different area than the one shown.
			switch (position) {
			case 0:
				viewHolder.txt_area.setText(getString(R.string.livingroom));
				break;
				
			case 1:
				viewHolder.txt_area.setText(getString(R.string.bedroom));
				break;
			
			case 2:
				viewHolder.txt_area.setText(getString(R.string.innerroom));
				break;
			
			case 3:
				viewHolder.txt_area.setText(getString(R.string.study));
				break;
			
			case 4:
				viewHolder.txt_area.setText(getString(R.string.kitchen));
				break;
			
			case 5:
				viewHolder.txt_area.setText(getString(R.string.lobby));
				break;
			
			case 6:
				viewHolder.txt_area.setText(getString(R.string.balcony));
				break;
				
			case 7:
				viewHolder.txt_area.setText(getString(R.string.corridor));
				break;
				
			case 8:
				viewHolder.txt_area.setText(getString(R.string.livingroom_curtain));
				break;
				
			case 9:
				viewHolder.txt_area.setText(getString(R.string.bedroom_curtain));
				break;
				
			case 10:
				viewHolder.txt_area.setText(getString(R.string.innerroom_curtain));
				break;
				
			case 11:
				viewHolder.txt_area.setText(getString(R.string.study_curtain));
				break;
				
			case 12:
				viewHolder.txt_area.setText(getString(R.string.kitchen_curtain));
				break;
			}
			
			return convertView;
		}
	}
	
	/**
	 * Caches a row's cell layout, area label and check image, so that getView does not look them
	 * up again on recycled rows.
	 */
	private final class ViewHolder {
		LinearLayout layout_cell;
		TextView txt_area;
		ImageView img_check;
	}
}
