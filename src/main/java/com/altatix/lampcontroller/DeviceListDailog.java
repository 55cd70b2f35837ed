/*
 * Lets the user choose a Bluetooth device and hands its address back to the caller. onCreate fills
 * the paired list from the adapter's bonded devices and registers mReceiver for found-device and
 * discovery-finished broadcasts. The scan button calls doDiscovery, and mReceiver then appends
 * unpaired devices to the new-devices list. Both lists share mDeviceClickListener, which cuts the
 * address out of the clicked row's text. onDestroy cancels any scan and unregisters mReceiver, so
 * the registration in onCreate and the unregistration here must stay paired.
 */
package com.altatix.lampcontroller;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Set;

/**
 * Device picker shown as a dialog. It lists the paired devices and, after a scan, the devices
 * found nearby, one "name\naddress" entry each. A picked entry returns its address under
 * EXTRA_DEVICE_ADDRESS with RESULT_OK; Back returns RESULT_CANCELED.
 */
public class DeviceListDailog extends Activity {

	/**
	 * Result-intent key for the picked address; callers read it with getStringExtra.
	 */
	public static final String EXTRA_DEVICE_ADDRESS = "device_address";

	/**
	 * Set in onCreate and used by doDiscovery, the click listener and onDestroy.
	 */
	private BluetoothAdapter mBtAdapter;
	/**
	 * Filled by mReceiver, so it is created before registerReceiver is called.
	 */
	private ArrayAdapter<String> mNewDevicesArrayAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list_activity);

		// Back, or a close without a pick, reports a cancel.
		setResult(Activity.RESULT_CANCELED);

		// The button hides itself once the scan starts, so it can start only one scan per picker.
		findViewById(R.id.button_scan).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doDiscovery();
				v.setVisibility(View.GONE);
			}
		});

		// Both lists use the same row layout and click listener, so every entry that can be picked
		// must keep the "name\naddress" form.
		ArrayAdapter<String> pairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
		mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesArrayAdapter);
		pairedListView.setOnItemClickListener(mDeviceClickListener);

		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
		newDevicesListView.setOnItemClickListener(mDeviceClickListener);

		// Unregistered in onDestroy; unregistering a receiver that was never registered throws, so
		// these two calls must stay matched.
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(mReceiver, filter);

		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
		// With no bonded devices, a single none_paired note is shown instead, and the
		// paired-devices title stays as the layout leaves it.
		if (pairedDevices.size() > 0) {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices) {
				// For example, "Extender\n00:11:22:33:44:55".
				pairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
			}
		} else {
			pairedDevicesArrayAdapter.add(getString(R.string.none_paired));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a scan this picker started, so it does not outlive the screen.
		if (mBtAdapter != null) {
			mBtAdapter.cancelDiscovery();
		}
		unregisterReceiver(mReceiver);
	}

	private void doDiscovery() {
		// mReceiver sets the title back to select_device when the scan finishes.
		setTitle(R.string.scanning);
		findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

		// A scan that is already running is cancelled first, so startDiscovery begins a fresh one.
		if (mBtAdapter.isDiscovering()) {
			mBtAdapter.cancelDiscovery();
		}
		mBtAdapter.startDiscovery();
	}

	private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			String info = ((TextView) v).getText().toString();
			// The none_paired and none_found notes carry no address and pick nothing.
			int newline = info.lastIndexOf('\n');
			// The last newline is used, so a name that itself contains a newline still yields just
			// the address.
			if (newline < 0) return;

			// Stops the scan before the caller starts connecting to the chosen device.
			mBtAdapter.cancelDiscovery();
			Intent intent = new Intent();
			// For example, "Hall extender\n66:77:88:99:AA:BB" has its newline at index 13, so the
			// substring from 14 is "66:77:88:99:AA:BB".
			intent.putExtra(EXTRA_DEVICE_ADDRESS, info.substring(newline + 1));
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	/** Lists each device a scan finds that is not paired already, and ends the scan's title. */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Bonded devices are already in the paired list, so they are skipped here.
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
					mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				setTitle(R.string.select_device);
				// The none_found note has no newline, so the click listener ignores it.
				if (mNewDevicesArrayAdapter.getCount() == 0) {
					mNewDevicesArrayAdapter.add(getString(R.string.none_found));
				}
			}
		}
	};
}
