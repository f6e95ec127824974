package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view (an ad service, not to be had here): a plain
 * placeholder of one solid colour, coloured once an ad is loaded; its layout params give it the ad
 * size.
 */
public class AdView extends View {
	private static final String TAG = "AdView";
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		Log.i(TAG, "setAdSize " + adSize);
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "setAdUnitId " + adUnitId);
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd unit=" + adUnitId + " size=" + adSize + " testDevice=" + request.testDevice);
		setBackgroundColor(Color.rgb(255, 193, 7));
	}

	public void destroy() {
		Log.i(TAG, "destroy " + adUnitId);
	}
}
