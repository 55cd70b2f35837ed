package com.altatix.lampcontroller;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.UUID;

/**
 * Plays the extender's side of the link: the insecure socket the app opens is Robolectric's one
 * shared device socket, whose streams a test feeds and reads.
 */
@Implements(BluetoothDevice.class)
public class ShadowExtenderDevice extends ShadowBluetoothDevice {
	@Implementation
	protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
		return createRfcommSocketToServiceRecord(uuid);
	}
}
