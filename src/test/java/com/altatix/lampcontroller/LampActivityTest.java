/*
 * Drives the lamp screen end to end under Robolectric, with the App helper faking stored settings
 * and the extender at the far end of the link. Each test opens the screen from the area grid,
 * presses buttons, then checks what the device receives, what the screen shows or what is stored.
 * A lamp press writes a 17-byte frame, and further presses are held back until the device answers.
 * The naming tests go through the naming screen and read the labels back after the lamp screen
 * pauses and resumes.
 */
package com.altatix.lampcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.altatix.lampcontroller.common.I;
import com.altatix.protocols.RemoconManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LampActivityTest {

	/** The bedroom's lamp screen, opened from its tile (the second, after the living room). */
	static ActivityController<LampActivity> openBedroom(DeviceMainActivity main) {
		// Clicking the tile only records the started intent, so the lamp activity is built from
		// that intent here; idle(0) lets its posted work run before any view is read.
		main.findViewById(R.id.layout_area_2).performClick();
		ActivityController<LampActivity> lamp = Robolectric.buildActivity(LampActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		App.idle(0);
		return lamp;
	}

	/** The page of the pager at position; pages are added in front, so look them up by their tag. */
	static View page(LampActivity lamp, int position) {
		// Pager children are not kept in position order, so pages are matched by tag: the first
		// button on page p has tag p*4+1, so page 1 holds lamps 5 to 8 and its first button's tag
		// is 5.
		ViewPager pager = (ViewPager) lamp.findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if ((Integer) page.findViewById(R.id.btn_lamp_4_num1).getTag() == position * 4 + 1) return page;
		}
		throw new AssertionError("no page " + position);
	}

	private static final String BEDROOM_COUNT = "com.altatix.lampcontroller.area.bed_room";

	@Test
	public void lampButtonsSendTheirFrameAndTheAllButtonWaitsForTheDevice() throws Exception {
		// Six lamps split into a four-button page and a two-button page, so there are two pages
		// and the indicator is visible on its first dot.
		App.store(BEDROOM_COUNT, 6);
		LampActivity lamp = openBedroom(App.connect()).get();

		assertEquals(2, ((ViewPager) lamp.findViewById(R.id.pager)).getAdapter().getCount());
		assertTrue(page(lamp, 0).findViewById(R.id.layout_lamp_4).isShown());
		assertTrue(page(lamp, 1).findViewById(R.id.layout_lamp_2).isShown());
		ViewFlipper dots = (ViewFlipper) lamp.findViewById(R.id.vf_page_indicator);
		assertTrue(dots.isShown());
		assertEquals(0, dots.getDisplayedChild());

		page(lamp, 0).findViewById(R.id.btn_lamp_4_num2).performClick();
		byte[] sent = App.deviceReceives(17);
		assertArrayEquals(App.frame(5, 0x02, 0x01, 1), sent);
		int sum = 0;
		// Bytes 2 through 16 of the frame must sum to zero in their low eight bits, so the frame
		// carries its own checksum.
		for (int i = 2; i <= 16; i++) sum += sent[i];
		assertEquals(0, sum & 0xFF);
		page(lamp, 0).findViewById(R.id.btn_lamp_4_num2).performClick();
		assertEquals(0, App.pending());		// no reply yet: the second press waits

		// After the acknowledgement the app writes 10 more bytes; reading them here means the next
		// read starts at the next frame.
		App.deviceSends(App.ACK);
		App.deviceReceives(10);
		page(lamp, 0).findViewById(R.id.btn_lamp_4_all).performClick();
		assertArrayEquals(App.frame(5, 0xA0, 0x01, 1), App.deviceReceives(17));
		App.deviceSends(App.ACK);
		App.deviceReceives(10);
		// The wait dialog appears only after the all-lamps frame is acknowledged and that answer
		// is handled, so the test polls for it.
		App.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog wait = ShadowDialog.getLatestDialog();

		page(lamp, 0).findViewById(R.id.btn_lamp_4_all).performClick();
		assertEquals(0, App.pending());		// dropped while the wait dialog shows
		// After three seconds of idle time the wait dialog has closed by itself.
		App.idle(3000);
		assertFalse(wait.isShowing());
	}

	@Test
	public void aPressTheDeviceLeavesUnansweredStopsBlockingAfterFiveSeconds() throws Exception {
		App.store(BEDROOM_COUNT, 6);
		View lamp2 = page(openBedroom(App.connect()).get(), 0).findViewById(R.id.btn_lamp_4_num2);
		lamp2.performClick();
		App.deviceReceives(17);
		// This is a real sleep. After it the blocked button is let through again, and the same
		// frame goes out a second time.
		Thread.sleep(5500);		// the reply timeout runs out
		lamp2.performClick();
		assertArrayEquals(App.frame(5, 0x02, 0x01, 1), App.deviceReceives(17));
	}

	@Test
	public void anAckAndANakInOneChunkReachTheListenerInOrder() throws Exception {
		App.connect();
		final List<Boolean> answers = new ArrayList<Boolean>();
		// Calls the manager directly, with a listener that records each answer in the order it
		// arrives.
		I.R.getRemoconManagerInstance().sendProtocoCode2((byte) 5, (byte) 0, (byte) 1, (byte) 4, (byte) 1,
				new RemoconManager.OnApiResponseListener() {
					public void onResponseReceived(boolean isAck) {
						answers.add(isAck);
					}

					public void onLearningReceived(byte device, byte keyVal, byte learnCounter, boolean res) {
					}
				});
		App.deviceReceives(17);
		// Two 7-byte replies arrive in one write, the first carrying 0x06 (ACK) and the second
		// 0x15 (NAK), so the reader must split the chunk and report true, then false.
		App.deviceSends(0x50, 0x06, 0, 0, 0, 0, 0, 0x50, 0x15, 0, 0, 0, 0, 0);
		App.waitUntil(() -> answers.size() == 2);
		assertEquals(Arrays.asList(true, false), answers);
	}

	@Test
	public void withTheLinkNotConnectedALampPressWritesNothing() throws Exception {
		App.bluetoothOn();
		DeviceMainActivity main = App.launch();
		// Cancelling the request that the main screen starts for a result leaves the link
		// unconnected before the living-room tile is opened.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		main.findViewById(R.id.layout_area_1).performClick();
		LampActivity lamp = App.open(main, LampActivity.class);
		App.idle(0);

		lamp.findViewById(R.id.btn_lamp_1_all).performClick();
		// An empty queue toward the device shows that the press wrote nothing.
		assertEquals(0, App.pending());
	}

	@Test
	public void theLampCountSettingStoresTheCountAndRebuildsThePages() {
		App.store(BEDROOM_COUNT, 6);
		LampActivity lamp = openBedroom(App.launch()).get();

		lamp.findViewById(R.id.btn_setting).performClick();
		ShadowActivity.IntentForResult request = shadowOf(lamp).getNextStartedActivityForResult();
		LampSettingActivity setting = Robolectric.buildActivity(LampSettingActivity.class, request.intent).setup().get();
		// The stored count of six is preselected: its button shows the on background.
		assertEquals(R.drawable.btn2_on, shadowOf(setting.findViewById(R.id.btn_num_6).getBackground()).getCreatedFromResId());
		setting.findViewById(R.id.btn_num_3).performClick();
		setting.findViewById(R.id.btn_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		// Saving stores the new count at once, before the lamp screen receives the result.
		assertEquals(3, App.stored(BEDROOM_COUNT));

		// Handing the result back makes the lamp screen reread the count: three lamps fit on one
		// three-button page, so the page indicator hides.
		shadowOf(lamp).receiveResult(request.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
		App.idle(0);
		assertEquals(" 3", ((TextView) lamp.findViewById(R.id.txt_lamp_count)).getText().toString());
		assertEquals(1, ((ViewPager) lamp.findViewById(R.id.pager)).getAdapter().getCount());
		assertTrue(page(lamp, 0).findViewById(R.id.layout_lamp_3).isShown());
		assertFalse(lamp.findViewById(R.id.vf_page_indicator).isShown());

		lamp.findViewById(R.id.btn_setting).performClick();
		setting = Robolectric.buildActivity(LampSettingActivity.class,
				shadowOf(lamp).getNextStartedActivityForResult().intent).setup().get();
		setting.findViewById(R.id.btn_num_9).performClick();
		// Cancel returns RESULT_CANCELED and keeps the stored three, even though nine was picked.
		setting.findViewById(R.id.btn_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
		assertEquals(3, App.stored(BEDROOM_COUNT));
	}

	/**
	 * Long-pressing a button on the first page opens the naming screen, which is returned for the
	 * test to drive.
	 */
	private static MakeNameButtonActivity longPress(LampActivity lamp, int button) {
		page(lamp, 0).findViewById(button).performLongClick();
		return App.open(lamp, MakeNameButtonActivity.class);
	}

	private static void typeAndDone(MakeNameButtonActivity naming, String text) {
		EditText edit = (EditText) naming.findViewById(R.id.edit_name);
		edit.setText(text);
		// Pressing Done on the keyboard saves the typed name and finishes the naming screen.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(naming.isFinishing());
	}

	private static String label(LampActivity lamp, int id) {
		return ((TextView) page(lamp, 0).findViewById(id)).getText().toString();
	}

	@Test
	public void aLongPressNamesTheLampButtonAndTheLabelShowsOnReturn() {
		App.store(BEDROOM_COUNT, 6);
		ActivityController<LampActivity> controller = openBedroom(App.launch());
		LampActivity lamp = controller.get();

		MakeNameButtonActivity naming = longPress(lamp, R.id.btn_lamp_4_num2);
		// Picking a preset name finishes the naming screen straight away, without any typing.
		naming.findViewById(R.id.name_kitchen).performClick();
		assertTrue(naming.isFinishing());
		typeAndDone(longPress(lamp, R.id.btn_lamp_4_num3), "Desk");
		// The lamp screen picks up new names on resume, so it is paused and resumed before its
		// labels are read.
		controller.pause().resume();
		App.idle(0);
		assertEquals("Kitchen", label(lamp, R.id.txt_lamp_4_num2));
		assertEquals("Desk", label(lamp, R.id.txt_lamp_4_num3));
		// A lamp that was never named shows an empty label.
		assertEquals("", label(lamp, R.id.txt_lamp_4_num1));

		typeAndDone(longPress(lamp, R.id.btn_lamp_4_num2), "");
		// Names live in one comma-separated preference string with one slot per lamp. Clearing the
		// second lamp's name stores the text null in slot 1, and its label then shows empty.
		String names = RuntimeEnvironment.getApplication().getSharedPreferences("ALTATIX_REMOTE_EN", 0)
				.getString("com.altatix.area.bed_room_names", "");
		assertEquals("null", names.split(",")[1]);
		controller.pause().resume();
		App.idle(0);
		assertEquals("", label(lamp, R.id.txt_lamp_4_num2));
		assertEquals("Desk", label(lamp, R.id.txt_lamp_4_num3));
	}
}
