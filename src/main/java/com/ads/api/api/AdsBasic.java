/*
 * Plain static settings that the game fills in before Admeng.onCreate. AdsController copies them
 * at construction, and onCreate reads OPEN_LOG and DEFAULT_CONFIG.
 */
package com.ads.api.api;

public class AdsBasic {
	public static String ADMOB_BANNER_ID = "";
	public static String ADMOB_INTERSTITIAL_ID = "";

	public static String INMOB_INTERSTITIAL_ID = "";
	public static String CHARTBOOST_APPKEY = "";
	public static String CHARTBOOST_SIGNKEY = "";
	public static boolean OPEN_ADS = true;
	public static boolean OPEN_LOCALTION_ADS = false;

	public static String GDT_APP_ID = "";
	public static String GDT_BANNER_ID = "";
	public static String GDT_INTERSTITIAL_ID = "";

	public static boolean OPEN_LOG = false;

	public static boolean OPEN_NOTIFICATION = true;

	public static String DEFAULT_CONFIG = "";

}
