package com.ltad.core;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the LeTang ad union (an ad service, not to be had here): one per app; each ad
 * request is recorded as a log line.
 */
public class Adunion {
	private static final String TAG = "Adunion";
	public static final int IAD_TYPE_GAMESTART = 1;
	public static final int IAD_TYPE_GAMEGIFT = 2;
	private static Adunion instance;

	public static synchronized Adunion getInstance(Activity activity) {
		if (instance == null) {
			instance = new Adunion();
		}
		return instance;
	}

	public void showBannerAd(int position) {
		Log.i(TAG, "showBannerAd " + position);
	}

	public void closeBannerAd() {
		Log.i(TAG, "closeBannerAd");
	}

	public void showInterstitialAd(int type) {
		Log.i(TAG, "showInterstitialAd " + type);
	}
}
