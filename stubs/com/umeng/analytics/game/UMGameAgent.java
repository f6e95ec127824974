package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's game analytics (an outside SDK, not to be had here): each call is recorded
 * as a log line.
 */
public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel " + level);
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "onKillProcess " + context);
	}
}
