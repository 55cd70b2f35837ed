/*
 * Loads sound resources into a SoundPool under indices the caller chooses, then plays or stops
 * them only while the KEY_SOUND flag read from I.P is true, with true as the default.
 * initSoundManager must run before the other methods.
 */
package com.altatix.lampcontroller.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.HashMap;

public enum SoundManager {
	INSTANCE;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> map;
	private SparseIntArray streams;
	private Context context;

	public void initSoundManager(Context context) {
		this.context = context;
		this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		this.map = new HashMap<Integer, Integer>();
		this.streams = new SparseIntArray();
	}

	public void addSound(int index, int soundId) {
		int id = this.soundPool.load(this.context, soundId, 1);
		this.map.put(index, id);
	}

	public void play(int index) {
		if (I.P.getBoolean(ConfigData.KEY_SOUND, true)) {
			// An index never passed to addSound makes map.get return null, and unboxing it throws
			// NullPointerException.
			this.streams.put(index, this.soundPool.play(this.map.get(index), 1, 1, 1, 0, 1));
		}
	}

	public void stopSound(int index) {
		if (I.P.getBoolean(ConfigData.KEY_SOUND, true)) {
			this.soundPool.stop(this.streams.get(index));
		}
	}
}
