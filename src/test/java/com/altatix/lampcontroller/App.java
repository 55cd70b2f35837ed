package com.altatix.lampcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Runs the app from its launcher as a user would, and plays the extender device on the link. */
final class App {

	static final String ADDRESS = "00:11:22:33:44:55";

	private App() {
	}

	/** Stores a setting before the app starts, as an earlier run would have left it. */
	static void store(String key, int value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("ALTATIX_REMOTE_EN", Context.MODE_PRIVATE)
				.edit().putInt(key, value).commit();
	}

	static int stored(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ALTATIX_REMOTE_EN", Context.MODE_PRIVATE)
				.getInt(key, -1);
	}

	static DeviceMainActivity launch() {
		return startApp().get();
	}

	/** Starts the manifest's launcher activity and lets the splash hand over to the area grid. */
	static ActivityController<DeviceMainActivity> startApp() {
		DeviceMainActivity.deviceStop();	// the link is static: drop an earlier test's
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		SplashLogoActivity splash = Robolectric.buildActivity(SplashLogoActivity.class, launch).setup().get();
		idle(2100);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DeviceMainActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(DeviceMainActivity.class, next).setup();
	}

	/** Starts the screen that from just opened, as the system would. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	static BluetoothDevice device(String address, String name, int bondState) {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
		shadowOf(device).setName(name);
		shadowOf(device).setBondState(bondState);
		return device;
	}

	static void bluetoothOn(BluetoothDevice... paired) {
		ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adapter.setEnabled(true);
		adapter.setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(paired)));
	}

	/** Answers the device picker that main opened with address. */
	static void pick(DeviceMainActivity main, String address) {
		Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(DeviceListDailog.class.getName(), picker.getComponent().getClassName());
		shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(DeviceListDailog.EXTRA_DEVICE_ADDRESS, address));
	}

	/** With Bluetooth on and the extender paired: launches, picks it and waits for the link. */
	static DeviceMainActivity connect() {
		bluetoothOn(device(ADDRESS, "Extender", BluetoothDevice.BOND_BONDED));
		DeviceMainActivity main = launch();
		pick(main, ADDRESS);
		waitUntil(() -> DeviceMainActivity.getNetState() == 2);
		return main;
	}

	static void waitUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	/** The extender's end of the link: Robolectric's one shared device socket. */
	static BluetoothSocket socket() throws IOException {
		return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
				.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
	}

	/** A device block that acknowledges the last command. */
	static final int[] ACK = {0x50, 0x06, 0, 0, 0, 0, 0};

	/**
	 * The 17-byte frame of a protocol-code command: header, the command block (P-mode tag, send
	 * mode 3, device kind, device codes 0 and key, command codes room and command), checksum.
	 */
	static byte[] frame(int device, int key, int room, int command) {
		byte[] frame = {-1, 0x55, 0x0D, 0, 0x43, 0, 0, 0, 0, 0x50, 3, (byte) device, 0, (byte) key, (byte) room, (byte) command, 0};
		int sum = 0;
		for (int i = 2; i <= 15; i++) sum += frame[i];
		frame[16] = (byte) -sum;
		return frame;
	}

	/** The device sends bytes to the app. */
	static void deviceSends(int... bytes) throws IOException {
		byte[] out = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) out[i] = (byte) bytes[i];
		PipedOutputStream feeder = shadowOf(socket()).getInputStreamFeeder();
		feeder.write(out);
		feeder.flush();		// wakes the app's reading thread
	}

	/** Waits for, and returns, the next length bytes the app writes to the device. */
	static byte[] deviceReceives(int length) throws IOException {
		final InputStream sink = shadowOf(socket()).getOutputStreamSink();
		waitUntil(() -> available(sink) >= length);
		byte[] frame = new byte[length];
		new DataInputStream(sink).readFully(frame);
		return frame;
	}

	/** Bytes the app has written to the device and nobody has read yet. */
	static int pending() throws IOException {
		return shadowOf(socket()).getOutputStreamSink().available();
	}

	private static int available(InputStream in) {
		try {
			return in.available();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
