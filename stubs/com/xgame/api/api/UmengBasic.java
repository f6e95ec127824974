package com.xgame.api.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the house-ad SDK's online config (an outside SDK and service, not to be had here).
 * With no online service, loading the config takes the default one: a JSON object whose
 * "banner_url" is the house banner's URL.
 */
public class UmengBasic {
	private static final String TAG = "UmengBasic";
	private static final String PREFS = "xgame_config";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setDefaultConfigUrl(Context context, String config) {
		Log.i(TAG, "setDefaultConfigUrl " + config);
		prefs(context).edit().putString("default", config).commit();
	}

	public static void LoadUmengData(Context context) {
		String config = prefs(context).getString("default", "");
		Log.i(TAG, "LoadUmengData " + config);
		prefs(context).edit().putString("loaded", config).commit();
	}

	public static String getDataBannerUrl(Context context) {
		String loaded = prefs(context).getString("loaded", "");
		try {
			return new JSONObject(loaded).optString("banner_url");
		} catch (JSONException e) {
			return "";
		}
	}
}
