/*
 * Places ad views over the current activity. Each instance copies the AdsBasic settings into
 * static fields, owns a house banner WebView, and hands the full-screen, exit and more-apps
 * dialogs to ZensabexAds. The static AdMob methods work on the activity stored by Admeng and on
 * one shared banner view, which release removes. bannerParams turns Admeng's size and gravity code
 * into layout parameters for both banner kinds.
 */
package com.ads.api.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ads.api.api.Admeng;
import com.ads.api.api.AdsBasic;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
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
	 * Admeng's gravity codes 20 to 28, in order.
	 */
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.CENTER,
			Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
			Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
			Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT };
	/**
	 * Shared by all controllers and created only once until release sets it back to null.
	 * houseBanner, by contrast, belongs to each instance.
	 */
	private static AdView admobBanner;
	private WebView houseBanner;
	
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

	/**
	 * The banner size, Admeng.admobBannerSize, at one of Admeng's gravity codes.
	 */
	static FrameLayout.LayoutParams bannerParams(Context context, int gravityCode) {
		// Converts dp to pixels. For a 468×60 dp full banner at density 2.0 the view is 936×120
		// px. Gravity code 22 gives index 2, bottom centre.
		float density = context.getResources().getDisplayMetrics().density;
		return new FrameLayout.LayoutParams((int) (Admeng.admobBannerSize.getWidth() * density),
				(int) (Admeng.admobBannerSize.getHeight() * density), GRAVITIES[gravityCode - Admeng.BANNER_SHOW_T_C.intValue()]);
	}

	/**
	 * The house banner is a WebView added to the content view on its first show. Later calls only
	 * move it and change its visibility, so the URL is loaded at most once, at creation.
	 */
	public final void showBanner(boolean show) {
		String bannerUrl = null;
		if (adsEnabled) {
			try {
				String configUrl = UmengBasic.getDataBannerUrl(this.activity);
				
				// A configured URL that is neither empty nor "-" becomes the page loaded into the
				// house banner.
				if ((TextUtils.isEmpty(configUrl)) || ("-".equals(configUrl))) {
					show = adsEnabled;
				} else {
					bannerUrl = configUrl;
				}
			}catch (Exception e) {
				Logger.debug("_AdsUtil", "showAdmobB e : " + e.getMessage());
				e.printStackTrace();
			}
			
		}
		if (show) {
			FrameLayout.LayoutParams params = bannerParams(this.activity, Admeng.zensabexGravity);
			if (houseBanner == null) {
				houseBanner = new WebView(this.activity);
				houseBanner.setBackgroundColor(Color.rgb(76, 175, 80));
				this.activity.addContentView(houseBanner, params);
				if (bannerUrl != null) {
					houseBanner.loadUrl(bannerUrl);
				}
			} else {
				houseBanner.setLayoutParams(params);
			}
			houseBanner.setVisibility(View.VISIBLE);
		} else if (houseBanner != null) {
			houseBanner.setVisibility(View.GONE);
		}
	}

	public final void showExit() {
		this.zensabexAds.showExit();
	}

	public final void showFirstScreen() {
		this.zensabexAds.showFirstScreen();
	}

	/**
	 * Built once, on the Activity that Admeng.onCreate was given, then shown at Admeng.gravity.
	 */
	public static void prepareAdmobBanner()
	{
		if (!adsEnabled) {
			return;
		}
		// Uses the activity stored by Admeng, not this instance's activity, so it needs
		// Admeng.onCreate to have run.
		Activity act = (Activity) Admeng.getContext();
		FrameLayout.LayoutParams params = bannerParams(act, Admeng.gravity);
		if (admobBanner == null) {
			admobBanner = new AdView(act);
			admobBanner.setAdSize(Admeng.admobBannerSize);
			admobBanner.setAdUnitId(admobBannerId);
			AdRequest.Builder builder = new AdRequest.Builder();
			if (Admeng.testMode) {
				builder.addTestDevice(Admeng.testId);
			}
			act.addContentView(admobBanner, params);
			// Adding the view before loading means the first ad draws in place at the chosen
			// gravity.
			admobBanner.loadAd(builder.build());
		} else {
			admobBanner.setLayoutParams(params);
		}
		admobBanner.setVisibility(View.VISIBLE);
	}

	public static void hideAdmobBanner() {
		if (admobBanner != null) {
			admobBanner.setVisibility(View.GONE);
		}
	}

	public static void openNotifiInfoMode()
	{
		Zensabex.openOtherNotifiInfoMode();
	}

	/**
	 * Shown once loaded.
	 */
	public static void prepareAdmobInterstitial() {
		if (!adsEnabled) {
			return;
		}
		// Each call creates and loads a new interstitial. Only the listener keeps a reference to
		// it, and it shows the ad on load.
		final InterstitialAd interstitial = new InterstitialAd(Admeng.getContext());
		interstitial.setAdUnitId(admobInterstitialId);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public final void showMore() {
		this.zensabexAds.showMore();
	}

	/**
	 * Detaches and destroys the shared view and clears the field, so the next prepareAdmobBanner
	 * builds and loads a fresh banner.
	 */
	public static void release() {
		if (admobBanner != null) {
			((ViewGroup) admobBanner.getParent()).removeView(admobBanner);
			admobBanner.destroy();
			admobBanner = null;
		}
	}
}
