package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's push service (an outside SDK, not to be had here): one agent per app, whose
 * calls are recorded as log lines.
 */
public class PushAgent {
	private static final String TAG = "PushAgent";
	private static PushAgent instance;
	private final Context context;

	private PushAgent(Context context) {
		this.context = context;
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context.getApplicationContext());
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public void enable() {
		Log.i(TAG, "enable " + context.getPackageName());
	}

	public void onAppStart() {
		Log.i(TAG, "onAppStart " + context.getPackageName());
	}
}
