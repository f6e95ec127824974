package com.xgame.api.api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the house-ad SDK's entry point (an outside SDK, not to be had here): it keeps the
 * settings it is given.
 */
public class Zensabex {
	private static final String TAG = "Zensabex";
	static boolean openLog;
	static boolean notificationShow = true;
	static boolean otherNotifiInfoMode;
	static String mainClassName;

	public static void setOpenLog(boolean open) {
		Log.i(TAG, "setOpenLog " + open);
		openLog = open;
	}

	public static void init(Activity activity, String mainClass) {
		Log.i(TAG, "init " + mainClass);
		mainClassName = mainClass;
	}

	public static void setNotificationShow(boolean show) {
		Log.i(TAG, "setNotificationShow " + show);
		notificationShow = show;
	}

	public static void openOtherNotifiInfoMode() {
		Log.i(TAG, "openOtherNotifiInfoMode");
		otherNotifiInfoMode = true;
	}
}
