/*
 * Static entry point that a game calls to run ads, analytics, push and store actions. onCreate
 * must run first: it switches logging, sets the remote config default, starts UMGameAgent, stores
 * the activity and main class name, builds the shared AdsController and enables PushAgent. The
 * show and hide methods go through getAdUtil and then into AdsController, whose static AdMob calls
 * read the gravity, size and test fields kept here. The rest send level events to UMGameAgent or
 * launch store, share and rating screens through intents.
 */
package com.ads.api.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ads.api.SignatureKeys;
import com.ads.api.core.AdsController;
import com.ads.api.core.Logger;
import com.ads.api.core.UserInfo;
import com.google.android.gms.ads.AdSize;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;
import com.xgame.api.api.Zensabex;
import com.xgame.api.api.ReportUtil;
import com.xgame.api.api.UmengBasic;
import com.xgame.api.enums.ButtonEventID;

import java.util.Iterator;

public class Admeng {
	/**
	 * Only appears in the first log line of onCreate.
	 */
	private static String versionInfo = " ver : 1.0.9 , time: 2014-07-21 15:19:00";
	private static final String TAG = Logger.getClassTag(Admeng.class);
	public static final String UMENG_MSG_LEVEL = "LEVEL_OPEN";
	public static final String UMENG_MSG_SUCCESS = "LEVEL_SUCCESS";
	public static final String UMENG_MSG_FAIL = "LEVEL_FAIL";
	public static final String UMENG_MSG_RANKING = "GAME_RANKING";
	public static final String UMENG_MSG_MORE = "MORE";
	public static final String UMENG_MSG_RATE = "RATE";

	/**
	 * Banner position codes for setGravity and setZensabexGravity. AdsController.bannerParams
	 * subtracts 20 from the code to index its gravity table, so 22 gives bottom centre and 27
	 * gives bottom left.
	 */
	public static final Integer BANNER_SHOW_T_C = Integer.valueOf(20);
	public static final Integer BANNER_SHOW_C_C = Integer.valueOf(21);
	public static final Integer BANNER_SHOW_B_C = Integer.valueOf(22);
	public static final Integer BANNER_SHOW_T_L = Integer.valueOf(23);
	public static final Integer  BANNER_SHOW_T_R = Integer.valueOf(24);
	public static final Integer BANNER_SHOW_C_L = Integer.valueOf(25);
	public static final Integer BANNER_SHOW_C_R = Integer.valueOf(26);
	public static final Integer BANNER_SHOW_B_L = Integer.valueOf(27);
	public static final Integer BANNER_SHOW_B_R =  Integer.valueOf(28);

	/**
	 * gravity places the AdMob banner and zensabexGravity places the house WebView banner. Both
	 * start at bottom centre and are read again on each show call, so a change applies from the
	 * next call.
	 */
	public static int gravity =  BANNER_SHOW_B_C.intValue();
	public static int zensabexGravity = BANNER_SHOW_B_C.intValue();
	public static AdSize admobBannerSize = AdSize.FULL_BANNER;
	private static boolean admobEnabled = true;
	public static boolean testMode = false;
	public static String testId = "";
	/**
	 * Set only by onCreate. getAdUtil, getContext and AdsController's AdMob methods read it, so
	 * those calls fail or throw until onCreate has run.
	 */
	private static Activity currentActivity;
	public static String mainClassName = "";
	private static AdsController adsUtil;
	public static boolean enabled = true;

	/**
	 * Returns the first signing certificate as a character string, or "" when the package lookup
	 * throws.
	 */
	private static String getSignature(final Context context) {
		String sign = "";
		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			sign = packageInfo.signatures[0].toCharsString();
		} catch (final PackageManager.NameNotFoundException e) {
		}
		return sign;
	}
	/**
	 * Returns true without checking when run is false, and also when the signature is empty.
	 * Otherwise it returns true only if the signature equals an entry of SignatureKeys.signatures.
	 * With log set, the signature goes to the debug log in every case.
	 */
	public static boolean checkAllDate( Context paramContext ,boolean run, boolean log ) {

		String sign = getSignature(paramContext);

		if(log){
			Log.d("key_data_info", sign);
		}

		boolean resutl = false;

		if (!run) {
			resutl = true;
			return resutl;
		}

		if (!TextUtils.isEmpty(sign)) {

			Iterator iterator = SignatureKeys.signatures.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				String n = (String) iterator.next();
				if (sign.equals(n)) {
					resutl = true;
					break;
				}
			}
			// the error banner is logged when the signature is found in the list
			if (resutl) {
				if (log) {
					Log.e("key_data_info", "--------------------");
				}
				if (log) {
					Log.e("key_data_info", "---  KEY  ERROR ---");
				}
				if (log) {
					Log.e("key_data_info", "--------------------");
				}
			}
			return resutl;
		}
		return true;
	}
	public static void eventLevelFail(String levelName) {
		UMGameAgent.failLevel(levelName);
	}

	public static void eventLevelOpen(String levelName) {
		UMGameAgent.startLevel(levelName);
	}

	public static void eventLevelRanking(Context curContext, String levelName) {
		Logger.debug(TAG, "eventLevelRanking");
	}

	public static void eventLevelSuccess(String levelName) {
		UMGameAgent.finishLevel(levelName);
	}

	/**
	 * Builds the controller lazily from the activity that onCreate stored, and throws if there is
	 * none.
	 */
	public static AdsController getAdUtil() {
		if (adsUtil == null) {
			Logger.debug(TAG, "mAdsUtil = null");
			if (currentActivity == null) {
				throw new IllegalArgumentException("NULL context, Please initialize !");
			}
			adsUtil = new AdsController(currentActivity);
		}
		return adsUtil;
	}
	public static String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}
	public static Context getContext() {
		return currentActivity;
	}

	public static String getUserId(Context context) {
		return UserInfo.getUserId(context);
	}

	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		int version = 0;
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public static String getVersionCode() {
		return "1.0.9";
	}

	/**
	 * Opens the store page for this package. When no app handles market URIs, the exception is
	 * swallowed and nothing happens.
	 */
	public static void gotoStore(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		if (uri != null)
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
			}
	}

	/**
	 * getAdUtil runs for its side effect. Building a controller copies AdsBasic into
	 * AdsController's static fields (adsEnabled, ad unit ids), which the static call then reads.
	 */
	public static void hideAdmobB() {
		if (admobEnabled) {
			getAdUtil();
			AdsController.hideAdmobBanner();
		}
	}

	public static void hideZensabexBanner() {
		getAdUtil().showBanner(false);
	}

	public static boolean isUpdateVersion(Context context) {
		return false;
	}

	/**
	 * Order matters. Logger.enabled is set first so this method's own debug lines print.
	 * mainClassName and currentActivity are set before the controller is built, because
	 * ZensabexAds passes mainClassName to Zensabex.init and getAdUtil relies on currentActivity.
	 */
	public static void onCreate(Activity activity, boolean debugMode, Class mainActivityClass) {
		Logger.enabled = AdsBasic.OPEN_LOG;

		Logger.debugMessage(TAG, "action:onCreate " + versionInfo);
		if (activity == null) {
			throw new IllegalArgumentException("NULL context");
		}
		if (mainActivityClass == null) {
			throw new NullPointerException("actinMain Can not be null ");
		}
		Logger.debugMessage(TAG, "default config : " + AdsBasic.DEFAULT_CONFIG);
		UmengBasic.setDefaultConfigUrl(activity, AdsBasic.DEFAULT_CONFIG);

		Logger.debugMessage(TAG, "main action name : " + mainActivityClass.getCanonicalName());

		UMGameAgent.setDebugMode(debugMode);
		UMGameAgent.init(activity);
		mainClassName = mainActivityClass.getCanonicalName();
		currentActivity = activity;
		// If construction throws, the error is only logged and adsUtil keeps its old value. A
		// later getAdUtil call then retries with the stored activity.
		try {
			adsUtil = new AdsController(activity);
		} catch (Exception e) {
			Logger.errorWithException(TAG, "init sdk er :", e);
		}

		// Push uses the same debug flag as analytics and reports an app start on each onCreate.
		PushAgent pushAgent = PushAgent.getInstance(activity);
		pushAgent.setDebugMode(debugMode);
		pushAgent.enable();
		pushAgent.onAppStart();
	}

	/**
	 * Removes and destroys the AdMob banner view. getAdUtil runs first, so a missing controller is
	 * built, or the call throws, before that.
	 */
	public static void onDestroy() {
		getAdUtil();
		AdsController.release();
	}

	public static void onReceiverUpdate(Context context) {
		UmengBasic.LoadUmengData(context);
	}

	public static void onResume(Context context) {
		UmengBasic.LoadUmengData(context);
	}

	public static void openOtherNotifiInfoMode() {
		try {
			AdsController.openNotifiInfoMode();
		} catch (Exception e) {
			Logger.error(TAG, "openOtherNotifiInfoMode -> error");
		}
	}

	public static void sendShare(Context context, String title, String subject, String text) {
		try {
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.SUBJECT", subject);
			intent.putExtra("android.intent.extra.TEXT", text);
			context.startActivity(Intent.createChooser(intent, title));
		} catch (Exception e) {
			Log.e("Share", "", e);
		}
	}

	/**
	 * bannerParams reads the size on every show call, but AdView.setAdSize runs only when the
	 * banner is first built. A later change therefore resizes the layout, not the ad request.
	 */
	public static void setAdmobBannerSize(AdSize adSize) {
		admobBannerSize = adSize;
	}

	/**
	 * Expects one of the codes 20 to 28, because bannerParams indexes a nine-entry table with code
	 * − 20.
	 */
	public static void setGravity(int gravityCode) {
		gravity = gravityCode;
	}

	public static void setZensabexGravity(int gravityCode) {
		zensabexGravity = gravityCode;
	}

	public static void setShowNotifiStatu(boolean show) {
		Zensabex.setNotificationShow(show);
	}

	/**
	 * testId is added as an AdMob test device only when the banner view is first built.
	 * Interstitial requests never add it.
	 */
	public static void setTestAD(boolean mode, String id) {
		testMode = mode;
		testId = id;
	}

	public static void showAdmobB() {
		if (admobEnabled) {
			getAdUtil();
			AdsController.prepareAdmobBanner();
		}
	}

	public static void showAdmobI() {
		if (admobEnabled) {
			getAdUtil();
			AdsController.prepareAdmobInterstitial();
		}
	}

	/**
	 * With show false, both banners are hidden. With it true, zensabexBanner picks the Zensabex banner
	 * over AdMob, and false picks the reverse.
	 */
	public static void showBannerManager(boolean show,boolean zensabexBanner){

		if ( (!show) ) {

			hideAdmobB();
			Admeng.getAdUtil().showBanner(false);

		} else {

			if (zensabexBanner) {
				hideAdmobB();
				Admeng.getAdUtil().showBanner(true);
			} else {
				Admeng.getAdUtil().showBanner(false);
				showAdmobB();
			}
		}
		}

	public static void showZensabexBanner() {
		Admeng.getAdUtil().showBanner(true);
	}

	/**
	 * The analytics session is closed before the exit dialog is queued. The dialog appears only
	 * later, when the handler processes the message.
	 */
	public static void showZensabexExit() {
		UMGameAgent.onKillProcess(currentActivity);

		Logger.debug(TAG, "Exit -- umeng kill process");
		Admeng.getAdUtil().showExit();
	}

	public static void showZensabexFull() {
		Admeng.getAdUtil().showFirstScreen();
	}

	public static void showZensabexMore() {
		Admeng.getAdUtil().showMore();
	}

	/**
	 * Shows the dialog only while "show_dilog" in the "data" preferences is true, and a missing
	 * key counts as true. The No thanks listener receives the preferences object.
	 */
	public static void showRatingDilog(final Context context) {
		String applicationName = getApplicationName(context);
		String ratingTitle = "Rate " + applicationName;
		String ratingMessage = "If you enjoy " + applicationName + " , please take a moment to rate it. Thanks for your support! ";
		SharedPreferences spf = context.getSharedPreferences("data", Context.MODE_PRIVATE);

		boolean showDialog = spf.getBoolean("show_dilog", true);
		Log.i(TAG, "showDialog=" + showDialog);

		if (showDialog) {
			new AlertDialog.Builder(context).setTitle(ratingTitle).setMessage(ratingMessage)
					.setPositiveButton("Rate Now", new RateNowListener(context)).setNeutralButton("Later", new LaterListener())
					.setNegativeButton("No thanks ", new NoThanksListener(spf)).create().show();
		}

	}

	public static void toLeader(Context context) {
		Logger.debug(TAG, "action : toLeader");
		// Reports the RANK button event against the stored activity, not the context that was
		// passed in.
		ReportUtil.onEventButton(currentActivity, ButtonEventID.RANK);
	}

	public static void toMore(Context context) {
		String str = "";
		if (!TextUtils.isEmpty(str)) {
			Uri uri = Uri.parse(str);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	/**
	 * The RATE event is reported before the store is opened, so it is recorded even if no store
	 * app is found and the exception is swallowed.
	 */
	public static void toRating(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		if (uri != null)
			try {
				ReportUtil.onEventButton(currentActivity, ButtonEventID.RATE);
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
			}
	}
}
