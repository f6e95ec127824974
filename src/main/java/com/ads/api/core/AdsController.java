package com.ads.api.core;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.api.api.AdsBasic;
import com.xgame.api.api.Zensabex;
import com.xgame.api.api.UmengBasic;

public final class AdsController {
	
	public int state = 1;
	private ZensabexAds zensabexAds;
	private Activity activity;
	public static String admobBannerId;
	public static String admobInterstitialId;
	public static String inmobInterstitialId;
	public static String chartboostAppKey = "";
	public static String chartboostSignKey = "";
	public static boolean adsEnabled = true;
	public static boolean localAdsEnabled = true;
	
	public static String gdtAppId;
	public static String gdtBannerId;
	public static String gdtInterstitialId;
	
	/**
	 * Every construction copies the AdsBasic values into these static fields, so a change made in
	 * AdsBasic afterwards only takes effect once another controller is built. The constructor also
	 * builds ZensabexAds, which calls Zensabex.init.
	 */
	public AdsController(Activity context) {
		this.activity = context;

		adsEnabled = AdsBasic.OPEN_ADS;
		localAdsEnabled = AdsBasic.OPEN_LOCALTION_ADS;
		inmobInterstitialId = AdsBasic.INMOB_INTERSTITIAL_ID;
		admobBannerId = AdsBasic.ADMOB_BANNER_ID;
		admobInterstitialId = AdsBasic.ADMOB_INTERSTITIAL_ID;
		chartboostAppKey = AdsBasic.CHARTBOOST_APPKEY;
		chartboostSignKey = AdsBasic.CHARTBOOST_SIGNKEY;
		gdtAppId = AdsBasic.GDT_APP_ID;
		gdtBannerId = AdsBasic.GDT_BANNER_ID;
		gdtInterstitialId = AdsBasic.GDT_INTERSTITIAL_ID;
		
		this.zensabexAds = new ZensabexAds(this.activity, true);

		if (!adsEnabled) {
		}
	}

	public final void showBanner(boolean bool) {
		if (adsEnabled) {
			try {
				String admobConfig = UmengBasic.getDataBannerUrl(this.activity);
				
				// A null, empty or "-" banner URL counts as having no banner configuration.
				if ((TextUtils.isEmpty(admobConfig)) || ("-".equals(admobConfig))) {
					bool = adsEnabled;
				}
			}catch (Exception e) {
				// A failure to read the banner config is logged and swallowed, so callers never
				// see the exception.
				Logger.debug("_AdsUtil", "showAdmobB e : " + e.getMessage());
				e.printStackTrace();
			}
			
		}
		
	}

	/**
	 * This only queues a message, and the dialog appears later on the handler's thread.
	 */
	public final void showExit() {
		this.zensabexAds.showExit();
	}

	public final void showFirstScreen() {
		this.zensabexAds.showFirstScreen();
	}

	public static void prepareAdmobBanner()
	{
		if (!adsEnabled) {
		}
	}

	public static void openNotifiInfoMode()
	{
		Zensabex.openOtherNotifiInfoMode();
	}

	public static void prepareAdmobInterstitial() {
		if (!adsEnabled) {
		}
	}

	public final void showMore() {
		this.zensabexAds.showMore();
	}

	public static void release() {
	}
}
