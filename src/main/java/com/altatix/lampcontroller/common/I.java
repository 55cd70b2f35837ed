/*
 * Exposes the Preference, SoundManager and Remocon singletons under short static names.
 */
package com.altatix.lampcontroller.common;

public class I {
	public static final Preference P = Preference.INSTANCE;
	public static final SoundManager S = SoundManager.INSTANCE;
	public static final Remocon R = Remocon.INSTANCE;
	
}
