/*
 * Drives the kitchen curtain screen against the simulated extender. Each of the three buttons must
 * send a 17-byte protocol frame. After the device's ACK, the app's 10-byte reply is read off the
 * link, so the next command's frame starts clean. A second test checks that the title bar's back
 * button finishes the screen and that its headline follows the connection flag.
 */
package com.altatix.lampcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import com.altatix.lampcontroller.common.I;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurtainActivityTest {

	/** The kitchen curtain's screen, opened from its tile (after the living room lamp and curtain). */
	private static CurtainActivity openKitchenCurtain(DeviceMainActivity main) {
		// Tile 3, because the default living room lamp and curtain take tiles 1 and 2.
		main.findViewById(R.id.layout_area_3).performClick();
		CurtainActivity curtain = App.open(main, CurtainActivity.class);
		// Runs the tasks the new screen posted to the main looper.
		App.idle(0);
		return curtain;
	}

	@Test
	public void leftStopAndRightSendTheKitchenCurtainCommands() throws Exception {
		App.store("com.altatix.lampcontroller.area.kitchen_curtain", 1);
		CurtainActivity curtain = openKitchenCurtain(App.connect());

		assertEquals("Kitchen curtain", ((TextView) curtain.findViewById(R.id.txt_curtain_name)).getText().toString());
		assertEquals(R.drawable.icon_kitchen_big,
				shadowOf(curtain.findViewById(R.id.img_curtain).getBackground()).getCreatedFromResId());

		// Pairs of button id and command code: left sends 2, stop 3, right 1.
		int[][] buttons = {{R.id.btn_left_curtain, 2}, {R.id.btn_stop_curtain, 3}, {R.id.btn_right_curtain, 1}};
		for (int[] button : buttons) {
			curtain.findViewById(button[0]).performClick();
			// The frame uses device kind 6, key 0 and room 3 for the kitchen curtain.
			assertArrayEquals(App.frame(6, 0, 3, button[1]), App.deviceReceives(17));
			App.deviceSends(App.ACK);
			// Reads off the 10-byte reply the app sends after the ACK, so it is not mistaken for
			// the next command's 17 bytes.
			App.deviceReceives(10);
		}
	}

	@Test
	public void theTitleBarGoesBackAndItsHeaderFollowsTheConnectionStatus() {
		App.store("com.altatix.lampcontroller.area.kitchen_curtain", 1);
		// Launched without a link, so the headline is the still top_headline_01 image.
		DeviceMainActivity main = App.launch();
		CurtainActivity still = openKitchenCurtain(main);
		assertEquals(R.drawable.top_headline_01,
				shadowOf(still.findViewById(R.id.img_headline).getBackground()).getCreatedFromResId());
		still.findViewById(R.id.btn_left).performClick();
		assertTrue(still.isFinishing());

		// Sets the connection flag directly, with no link, so the next screen shows the running
		// headline animation and hides top_btn_right.
		I.P.setNetworkConnectionStatus(true);
		CurtainActivity live = openKitchenCurtain(main);
		assertTrue(((AnimationDrawable) live.findViewById(R.id.img_headline).getBackground()).isRunning());
		assertFalse(live.findViewById(R.id.top_btn_right).isShown());
	}
}
