package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng's event analytics (an outside SDK, not to be had here): each event is
 * recorded as a log line.
 */
public class MobclickAgent {
	public static void onEvent(Context context, String eventId, Map<String, String> data) {
		Log.i("MobclickAgent", "onEvent " + eventId + " " + data);
	}
}
