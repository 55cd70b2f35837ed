/*
 * Opens the device picker from the request DeviceMainActivity makes on start, then picks entries
 * from it. With two paired devices, the picked row's address must come back with RESULT_OK. With
 * none paired, the note row must pick nothing. A scan then lists an unpaired found device, and
 * picking it returns its address and ends discovery.
 */
package com.altatix.lampcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceListDailogTest {

	/** The picker as DeviceMainActivity opens it on start. */
	private static DeviceListDailog openPicker() {
		DeviceMainActivity main = App.launch();
		// The picker is requested only when Bluetooth is on, so each test calls App.bluetoothOn
		// first.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(DeviceListDailog.class.getName(), request.getComponent().getClassName());
		return Robolectric.buildActivity(DeviceListDailog.class, request).setup().get();
	}

	private static String pickEntry(DeviceListDailog picker, int listId, int position) {
		ListView list = (ListView) picker.findViewById(listId);
		shadowOf(list).populateItems();
		// performItemClick returns true only if the list has a click listener.
		assertTrue(shadowOf(list).performItemClick(position));
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		return shadowOf(picker).getResultIntent().getStringExtra(DeviceListDailog.EXTRA_DEVICE_ADDRESS);
	}

	@Test
	public void listsThePairedDevicesAndReturnsThePickedAddress() {
		// The bonded devices come back as a set, so the test reads row 1's own text rather than
		// assuming which device it holds.
		App.bluetoothOn(App.device("00:11:22:33:44:55", "Extender", BluetoothDevice.BOND_BONDED),
				App.device("66:77:88:99:AA:BB", "Hall extender", BluetoothDevice.BOND_BONDED));
		DeviceListDailog picker = openPicker();

		ListView paired = (ListView) picker.findViewById(R.id.paired_devices);
		assertEquals(2, paired.getAdapter().getCount());
		String second = (String) paired.getAdapter().getItem(1);
		assertEquals(second.substring(second.indexOf('\n') + 1), pickEntry(picker, R.id.paired_devices, 1));
	}

	@Test
	public void withNonePairedAScanListsTheDevicesFound() {
		App.bluetoothOn();
		DeviceListDailog picker = openPicker();
		ListView paired = (ListView) picker.findViewById(R.id.paired_devices);
		// With no bonded devices, the only row is the none_paired note.
		assertEquals("No devices have been paired", paired.getAdapter().getItem(0));
		shadowOf(paired).populateItems();
		shadowOf(paired).performItemClick(0);
		// Clicking the note leaves the RESULT_CANCELED that onCreate set.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

		picker.findViewById(R.id.button_scan).performClick();
		assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
		assertEquals("Scanning for devices…", picker.getTitle().toString());
		// BOND_NONE makes the receiver list this device. The broadcasts run on the main looper,
		// which idle(0) drains.
		picker.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
				App.device("66:77:88:99:AA:BB", "Hall extender", BluetoothDevice.BOND_NONE)));
		picker.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		App.idle(0);

		assertEquals("Select a device to connect", picker.getTitle().toString());
		assertEquals("Hall extender\n66:77:88:99:AA:BB", ((ListView) picker.findViewById(R.id.new_devices)).getAdapter().getItem(0));
		assertEquals("66:77:88:99:AA:BB", pickEntry(picker, R.id.new_devices, 0));
		// Picking an entry cancels the scan that the button started.
		assertTrue(!BluetoothAdapter.getDefaultAdapter().isDiscovering());
	}
}
