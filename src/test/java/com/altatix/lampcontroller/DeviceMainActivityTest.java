/*
 * Exercises the main grid and its Bluetooth link, using App to play the user and the extender. The
 * tiles follow the stored per-area counts, and clicking a tile opens the lamp or curtain screen
 * with an area_type extra. The link tests cover connecting through the picker, block-by-block
 * reading and its acknowledgement, a lost link, a failed connect, Bluetooth off or missing, and
 * reconnecting from the menu. The network state and the I.P and I.R singletons are static, which
 * is why App.startApp stops any earlier link first.
 */
package com.altatix.lampcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.altatix.lampcontroller.common.I;
import com.altatix.protocols.RemoconManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceMainActivityTest {

	private static String tileText(Activity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void freshInstallShowsTheLivingRoomLampAndCurtain() {
		// On a fresh install, only the two living room tiles show, so the second row stays hidden.
		DeviceMainActivity main = App.launch();

		assertEquals("Living room", tileText(main, R.id.txt_area_1));
		assertEquals("Living room curtain", tileText(main, R.id.txt_area_2));
		assertEquals(View.GONE, main.findViewById(R.id.bg_curtain_1).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.bg_curtain_2).getVisibility());
		assertTrue(main.findViewById(R.id.area_2).isShown());
		assertFalse(main.findViewById(R.id.layout_row_2).isShown());
	}

	@Test
	public void tilesFollowTheStoredCountsLampsFirstAndOpenTheirScreen() {
		// Zero counts hide the living room tiles. The asserts below expect the kitchen and
		// corridor lamps before the bedroom curtain.
		App.store("com.altatix.lampcontroller.area.living_room", 0);
		App.store("com.altatix.lampcontroller.area.livingroom_curtain", 0);
		App.store("com.altatix.lampcontroller.area.bedroom_curtain", 1);
		App.store("com.altatix.lampcontroller.area.corridor", 2);
		App.store("com.altatix.lampcontroller.area.kitchen", 3);
		DeviceMainActivity main = App.launch();

		assertEquals("Kitchen", tileText(main, R.id.txt_area_1));
		assertEquals("Corridor", tileText(main, R.id.txt_area_2));
		assertEquals("Bedroom curtain", tileText(main, R.id.txt_area_3));
		assertTrue(main.findViewById(R.id.layout_row_2).isShown());
		// Three tiles fill the first row and open the second, while slot 4 stays hidden.
		assertFalse(main.findViewById(R.id.area_4).isShown());

		main.findViewById(R.id.layout_area_1).performClick();
		Intent lamp = shadowOf(main).getNextStartedActivity();
		assertEquals(LampActivity.class.getName(), lamp.getComponent().getClassName());
		assertEquals("kitchen", lamp.getStringExtra("area_type"));
		main.findViewById(R.id.layout_area_3).performClick();
		Intent curtain = shadowOf(main).getNextStartedActivity();
		assertEquals(CurtainActivity.class.getName(), curtain.getComponent().getClassName());
		assertEquals("bedroom_curtain", curtain.getStringExtra("area_type"));
	}

	@Test
	public void pickingThePairedDeviceConnectsAndALostLinkEndsInStateZero() throws Exception {
		DeviceMainActivity main = App.connect();

		assertNotNull(I.R.getRemoconManagerInstance());
		assertEquals(App.ADDRESS, I.P.getMacAddress());
		assertTrue(I.P.getNetworkConnectionStatus());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connected to "));
		assertTrue(((AnimationDrawable) main.findViewById(R.id.img_headline).getBackground()).isRunning());

		// a device reply reaches RemoconManager.read, which acknowledges it, once a whole block is in
		App.deviceSends(0x50, 0x06, 0);
		Thread.sleep(200);
		assertEquals(0, App.pending());
		App.deviceSends(0, 0, 0, 0);
		// The four bytes complete a 7-byte block, the same length as App.ACK. The reply's checksum
		// is the negated sum of bytes 2 to 8: 6 + 2 + 0x43 = 0x4B, and -0x4B is 0xB5.
		assertArrayEquals(new byte[] {-1, 0x55, 0x06, 0, 0x02, 0, 0, 0, 0x43, (byte) 0xB5}, App.deviceReceives(10));

		// Closing the feeder makes the app's read return -1, which ends the link with the
		// lost-connection toast and state 0.
		shadowOf(App.socket()).getInputStreamFeeder().close();
		App.waitUntil(() -> DeviceMainActivity.getNetState() == 0);
		assertFalse(I.P.getNetworkConnectionStatus());
		assertEquals("Device connection was lost", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.top_headline_01,
				shadowOf(main.findViewById(R.id.img_headline).getBackground()).getCreatedFromResId());
	}

	@Test
	public void learningRepliesBeforeAnyCommandAreReadBlockByBlock() throws Exception {
		App.connect();
		// a button input, then a learning cancel that carries the scan count 0x0190, in one chunk
		App.deviceSends(0x50, 0x50, 0, 0x02, 0, 0, 0, 0x50, 0x50, 0x01, 0x90, 0, 0xFF, 0xFF);
		// Takes the app's 10-byte reply off the link before waiting for the scan count (0x0190 =
		// 400).
		App.deviceReceives(10);
		App.waitUntil(() -> RemoconManager.autoScanCount == 400);
	}

	@Test
	public void aSocketThatFailsToConnectReportsItAndEndsInStateZero() throws Exception {
		App.bluetoothOn();
		DeviceMainActivity main = App.launch();
		// The shared socket is closed before the pick, so the app's connect on it fails.
		App.socket().close();

		App.pick(main, App.ADDRESS);
		App.waitUntil(() -> "Unable to connect device".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, DeviceMainActivity.getNetState());
		assertFalse(I.P.getNetworkConnectionStatus());
	}

	@Test
	public void withBluetoothOffItAsksToEnableItAndLeavesWhenRefused() {
		// Bluetooth is not switched on here, so the screen asks to enable it.
		DeviceMainActivity main = App.launch();

		Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
		shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
		assertEquals("Bluetooth was not enabled. Leaving.", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void withoutBluetoothItSaysSoAndLeaves() {
		// With no Bluetooth support, onCreate shows the toast and finishes.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		ActivityController<DeviceMainActivity> main = Robolectric.buildActivity(DeviceMainActivity.class).create();
		assertEquals("Bluetooth was not enabled. Leaving.", ShadowToast.getTextOfLatestToast());
		assertTrue(main.get().isFinishing());
		main.destroy();		// Android skips onStart after a finish in onCreate
	}

	@Test
	public void theMenuReconnectsOnlyWhenNotConnected() throws Exception {
		App.bluetoothOn();
		DeviceMainActivity main = App.launch();
		Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
		// Cancelling the picker still creates the manager but leaves the state at 0.
		shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertNotNull(I.R.getRemoconManagerInstance());
		assertEquals(0, DeviceMainActivity.getNetState());

		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// While not connected, the Bluetooth menu item opens the picker again.
		main.onOptionsItemSelected(menu.findItem(R.id.menu_bluetooth));
		App.idle(0);
		App.pick(main, App.ADDRESS);
		App.waitUntil(() -> DeviceMainActivity.getNetState() == 2);
		RemoconManager link = I.R.getRemoconManagerInstance();

		// Once connected, the same item only shows a toast and keeps the existing manager and
		// state 2.
		shadowOf(main).clickMenuItem(R.id.menu_bluetooth);
		App.idle(0);
		assertEquals("Now connected", ShadowToast.getTextOfLatestToast());
		assertSame(link, I.R.getRemoconManagerInstance());
		assertEquals(2, DeviceMainActivity.getNetState());
	}
}
