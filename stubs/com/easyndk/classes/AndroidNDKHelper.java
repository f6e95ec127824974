package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the native message bridge (its native library is not to be had here). A message is
 * one JSON object: "method" names a public method of the receiver that takes a JSONObject, and
 * "params" is that JSONObject. Messages to native code go to the log.
 */
public class AndroidNDKHelper {
	private static final String TAG = "AndroidNDKHelper";
	private static Object receiver;

	public static void SetNDKReciever(Object newReceiver) {
		receiver = newReceiver;
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		JSONObject message = new JSONObject();
		try {
			message.put("method", methodName);
			message.put("params", params);
		} catch (JSONException e) {
			Log.e(TAG, "bad message " + methodName, e);
			return;
		}
		Log.i(TAG, "to native: " + message);
	}

	/**
	 * The receive side that native code calls: the named method runs on the receiver on the main
	 * thread.
	 */
	public static void RecieveCppMessage(String json) throws JSONException {
		JSONObject message = new JSONObject(json);
		final String methodName = message.getString("method");
		JSONObject given = message.optJSONObject("params");
		final JSONObject params = given != null ? given : new JSONObject();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method method = receiver.getClass().getMethod(methodName, JSONObject.class);
					method.invoke(receiver, params);
				} catch (NoSuchMethodException e) {
					Log.w(TAG, "no receiver method " + methodName);
				} catch (IllegalAccessException e) {
					Log.w(TAG, "no receiver method " + methodName);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				}
			}
		});
	}
}
