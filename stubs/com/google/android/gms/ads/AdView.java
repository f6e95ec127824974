package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view (an ad service, not to be had here): a plain
 * placeholder of one solid colour at the ad size, coloured once an ad is loaded.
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

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
	}
}
