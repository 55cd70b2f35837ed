/*
 * Holds one RemoconManager that is shared across the app through an enum singleton; the getter
 * returns null until the setter has been called.
 */
package com.altatix.lampcontroller.common;

import android.content.Context;

import com.altatix.protocols.RemoconManager;

public enum Remocon {
	INSTANCE;
	private Context context;
	private RemoconManager remoconManager;

	public void initRemocon(Context context) {
		this.context = context;
	}

	public void setRemoconManagerInstance(RemoconManager remoconManager) {
		this.remoconManager = remoconManager;
	}

	public RemoconManager getRemoconManagerInstance() {
		return remoconManager;
	}

}
