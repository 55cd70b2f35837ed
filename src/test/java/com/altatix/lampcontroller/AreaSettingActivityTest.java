/*
 * Checks the area list that the grid's "+" button opens. Stored counts show as check marks, and
 * clicking a row toggles it. Save writes a count for every area, and the grid shows the saved
 * areas after it resumes. Toggling a row and then pressing Cancel leaves the stored values as they
 * were.
 */
package com.altatix.lampcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AreaSettingActivityTest {

	/**
	 * These are the preference keys App.store and App.stored use. Their values are the per-area
	 * counts the grid reads.
	 */
	private static final String LIVING_ROOM = "com.altatix.lampcontroller.area.living_room";
	private static final String BEDROOM = "com.altatix.lampcontroller.area.bed_room";
	private static final String LIVING_ROOM_CURTAIN = "com.altatix.lampcontroller.area.livingroom_curtain";

	/** The area list as the grid's "+" button opens it, with its rows laid out. */
	private static ListView openAreas(DeviceMainActivity main) {
		main.findViewById(R.id.btn_right).performClick();
		AreaSettingActivity areas = App.open(main, AreaSettingActivity.class);
		ListView list = (ListView) areas.findViewById(R.id.list);
		// Lays out the rows, so getChildAt returns real row views.
		shadowOf(list).populateItems();
		return list;
	}

	/**
	 * Returns the drawable resource that the row's check image was created from, which tells on
	 * from off.
	 */
	private static int checkMark(ListView list, int row) {
		ImageView check = (ImageView) list.getChildAt(row).findViewById(R.id.img_chk);
		return shadowOf(check.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void saveStoresTheTogglesAndTheGridShowsThemCancelStoresNothing() {
		// A count of 3 for the living room, stored before start, must survive the save unchanged.
		App.store(LIVING_ROOM, 3);
		ActivityController<DeviceMainActivity> grid = App.startApp();
		DeviceMainActivity main = grid.get();

		ListView list = openAreas(main);
		assertEquals(13, list.getAdapter().getCount());
		assertEquals("Bedroom", ((TextView) list.getChildAt(1).findViewById(R.id.txt_area)).getText().toString());
		assertEquals(R.drawable.icon_check_on, checkMark(list, 0));
		assertEquals(R.drawable.icon_check_off, checkMark(list, 1));
		// Row 8 starts checked from the defaults; the save below stores it under the living room
		// curtain key as 0.
		assertEquals(R.drawable.icon_check_on, checkMark(list, 8));
		shadowOf(list).performItemClick(1);
		shadowOf(list).performItemClick(8);
		// Lays the rows out again so they show the toggled state.
		shadowOf(list).populateItems();
		assertEquals(R.drawable.icon_check_on, checkMark(list, 1));
		list.getRootView().findViewById(R.id.btn_save).performClick();

		// A checked area keeps its count (3), a newly checked one gets 1, and unchecked ones get
		// 0. The kitchen is never touched, yet it reads 0 rather than the -1 default, so save
		// writes every area.
		assertEquals(3, App.stored(LIVING_ROOM));
		assertEquals(1, App.stored(BEDROOM));
		assertEquals(0, App.stored(LIVING_ROOM_CURTAIN));
		assertEquals(0, App.stored("com.altatix.lampcontroller.area.kitchen"));
		// Pausing and resuming makes the grid read the stored counts again, which puts Bedroom in
		// the second tile.
		grid.pause().resume();
		assertEquals("Bedroom", ((TextView) main.findViewById(R.id.txt_area_2)).getText().toString());
		assertTrue(main.findViewById(R.id.area_2).isShown());

		list = openAreas(main);
		shadowOf(list).performItemClick(1);
		// Cancel discards the toggle, so the bedroom still holds 1.
		list.getRootView().findViewById(R.id.btn_cancel).performClick();
		assertEquals(1, App.stored(BEDROOM));
	}
}
