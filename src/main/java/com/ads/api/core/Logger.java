/*
 * Gates all output on the static enabled flag, which Admeng.onCreate sets from AdsBasic.OPEN_LOG.
 * Every message goes to the fixed Android tag "ipush-2", with the caller's tag in brackets at the
 * front of the text.
 */
package com.ads.api.core;

import android.util.Log;

public final class Logger {

	public static boolean enabled = false;
	private static int level = 0;

	public static String getClassTag(Class paramClass) {
		return paramClass == null ? "no Class" : paramClass.getSimpleName();
	}

	public static void debug(String tag, String message) {
		if (enabled) {
			// For example, debug("Admeng", "x") logs "[Admeng] x" under the tag "ipush-2".
			Log.d("ipush-2", "[" + tag + "] " + message);
		}
	}

	public static void errorWithException(String tag, String message, Throwable tr)
	{
		if (enabled)
			Log.e("ipush-2", "[" + tag + "] " + message, tr);
	}

	public static void debugMessage(String tag, String message)
	{
		if (enabled)
			Log.d("ipush-2", "[" + tag + "] " + message);
	}

	public static void info(String tag, String message)
	{
		if (enabled)
			Log.i("ipush-2", "[" + tag + "] " + message);
	}

	public static void error(String tag, String message)
	{
		if (enabled)
			Log.e("ipush-2", "[" + tag + "] " + message);
	}
}
