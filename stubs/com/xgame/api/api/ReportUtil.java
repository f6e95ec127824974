package com.xgame.api.api;

import android.content.Context;
import android.util.Log;

import com.xgame.api.enums.ButtonEventID;

/**
 * Stand-in for the house-ad SDK's event report (an outside SDK, not to be had here): each button
 * event is recorded as a log line.
 */
public class ReportUtil {
	public static void onEventButton(Context context, ButtonEventID id) {
		Log.i("ReportUtil", "onEventButton " + id);
	}
}
