package com.altatix.protocols;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.altatix.lampcontroller.DeviceMainActivity;
import com.altatix.lampcontroller.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The Bluetooth serial link to the extender. connect() opens an insecure RFCOMM socket to the
 * serial-port service off the UI thread, then keeps reading it. Received bytes gather in
 * receiveBuffer, whose fill is receiveCount, and go to read() once a whole command block
 * (P.DATA_CMD_SIZE bytes) is in. Every change is reported to the Handler in the messages
 * DeviceMainActivity handles.
 */
public abstract class BluetoothControl {

	private static final String TAG = "BluetoothControl";
	private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	// 연결 상태
	public static final int STATE_NONE = 0;
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_CONNECTED = 2;

	private final Context mContext;
	private final Handler mHandler;
	private int mState = STATE_NONE;
	private Thread mLinkThread;
	private BluetoothSocket mSocket;
	private OutputStream mOutStream;

	private final byte[] receiveBuffer = new byte[1024];
	/** Bytes held in receiveBuffer; RemoconManager's reply timeout sets it to 0 to drop them. */
	protected volatile int receiveCount = 0;

	public BluetoothControl(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	/** Parses one chunk of received bytes: buf holds length bytes, at least one command block. */
	public abstract void read(byte[] buf, int length);

	public synchronized int getState() {
		return mState;
	}

	private synchronized void setState(int state) {
		mState = state;
		mHandler.obtainMessage(DeviceMainActivity.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	public synchronized void connect(final BluetoothDevice device) {
		stopLink();
		mLinkThread = new Thread("BluetoothLink") {
			@Override
			public void run() {
				runLink(this, device);
			}
		};
		setState(STATE_CONNECTING);
		mLinkThread.start();
	}

	public synchronized void stop() {
		stopLink();
		setState(STATE_NONE);
	}

	/** Sends length bytes of buf; nothing is sent unless the link is connected. */
	public void write(byte[] buf, int length) {
		OutputStream out;
		synchronized (this) {
			if (mState != STATE_CONNECTED) return;
			out = mOutStream;
		}
		try {
			out.write(buf, 0, length);
			byte[] sent = new byte[length];
			System.arraycopy(buf, 0, sent, 0, length);
			mHandler.obtainMessage(DeviceMainActivity.MESSAGE_WRITE, -1, -1, sent).sendToTarget();
		} catch (IOException e) {
			Log.e(TAG, "write failed", e);
		}
	}

	private void stopLink() {
		if (mLinkThread != null) {
			mLinkThread.interrupt();
			mLinkThread = null;
		}
		if (mSocket != null) {
			close(mSocket);
			mSocket = null;
		}
		mOutStream = null;
	}

	private void runLink(Thread self, BluetoothDevice device) {
		BluetoothSocket socket = null;
		InputStream in;
		try {
			socket = device.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
			socket.connect();
			in = socket.getInputStream();
			synchronized (this) {
				if (mLinkThread != self) {		// stopped while connecting
					close(socket);
					return;
				}
				mSocket = socket;
				mOutStream = socket.getOutputStream();
			}
		} catch (IOException e) {
			close(socket);
			endLink(self, R.string.Unable_to_connect_device);
			return;
		}

		report(DeviceMainActivity.MESSAGE_DEVICE_NAME, DeviceMainActivity.DEVICE_NAME, device.getName());
		setState(STATE_CONNECTED);

		byte[] chunk = new byte[receiveBuffer.length];
		while (true) {
			int n;
			try {
				n = in.read(chunk, 0, receiveBuffer.length - receiveCount);
			} catch (IOException e) {
				n = -1;
			}
			if (n < 0) {
				endLink(self, R.string.Device_connection_was_lost);
				return;
			}
			System.arraycopy(chunk, 0, receiveBuffer, receiveCount, n);
			receiveCount += n;
			mHandler.obtainMessage(DeviceMainActivity.MESSAGE_READ, n, -1, chunk.clone()).sendToTarget();
			// A whole command block is in: hand it on, then start a new reply.
			if (receiveCount >= P.DATA_CMD_SIZE) {
				read(receiveBuffer, receiveCount);
				receiveCount = 0;
			}
		}
	}

	/** Reports a failed or lost link, unless stop() or a new connect() ended it on purpose. */
	private synchronized void endLink(Thread self, int messageId) {
		if (mLinkThread != self) return;
		stopLink();
		report(DeviceMainActivity.MESSAGE_TOAST, DeviceMainActivity.TOAST, mContext.getString(messageId));
		setState(STATE_NONE);
	}

	/** Sends the Handler a message whose data holds value under key. */
	private void report(int what, String key, String value) {
		Message msg = mHandler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	private static void close(BluetoothSocket socket) {
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			Log.e(TAG, "close failed", e);
		}
	}
}
