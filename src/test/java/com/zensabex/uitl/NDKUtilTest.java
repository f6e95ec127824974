/*
 * Robolectric tests of the native bridge: send builds a method and params JSON message, passes it
 * to AndroidNDKHelper.RecieveCppMessage and idles the main looper. Each test checks the Admeng,
 * billing or analytics effect it causes, using AdmengTest's helpers. Setup starts Admeng and
 * NDKUtil on a plain Activity with AdMob as the ad platform, pay mode off and a single SKU, so
 * each test begins from the same static settings.
 */
package com.zensabex.uitl;

import static com.ads.api.api.AdmengTest.idle;
import static com.ads.api.api.AdmengTest.logs;
import static com.ads.api.api.AdmengTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.ads.api.api.Admeng;
import com.ads.api.api.AdsBasic;
import com.android.vending.billing.IabHelper;
import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Leaderboards;
import com.zensabex.manager.GameConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NDKUtilTest {
	private Activity activity;

	@Before
	public void startGame() {
		AdsBasic.OPEN_LOG = true;
		AdsBasic.DEFAULT_CONFIG = "";
		GameConfig.adsPlatform = GameConfig.ADS_PLATFORM_TYPE.PLATFORM_ADMOB;
		GameConfig.OPEN_PAY_MODE = false;
		// Only product id 1 has a SKU, so id 2 fails without starting billing.
		GameConfig.SKU_MAP = Collections.singletonMap(1, "gold_pack");
		GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "level-board";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Admeng.onCreate(activity, true, NDKUtilTest.class);
		NDKUtil.init(activity);
		idle();
	}

	@After
	public void stopGame() {
		Admeng.onDestroy();
		// Resets the test billing answer to unpaid so one test's paid state does not leak into the
		// next.
		IabHelper.answerPaidForTest(false);
	}

	/**
	 * params is inserted as raw text, so it must itself be valid JSON.
	 */
	private static void send(String method, String params) throws Exception {
		AndroidNDKHelper.RecieveCppMessage("{\"method\": \"" + method + "\", \"params\": " + params + "}");
		idle();
	}

	/**
	 * Wraps an eventcode and its info in a userActions message.
	 */
	private static void event(String eventcode, String info) throws Exception {
		send("userActions", "{\"eventcode\": \"" + eventcode + "\", \"info\": " + info + "}");
	}

	/**
	 * Returns null when nothing was logged under the tag.
	 */
	private static String last(String tag) {
		List<String> messages = logs(tag);
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void bridgeRunsTheNamedMethodAndLogsUnknownOnes() throws Exception {
		send("rate", "{}");
		assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
		// An unknown method is logged by the bridge and has no other effect.
		send("noSuchMethod", "{}");
		assertEquals("no receiver method noSuchMethod", last("AndroidNDKHelper"));
	}

	@Test
	public void dialogEventsShowTheirDialogs() throws Exception {
		event("ShowStar", "{}");
		assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
		event("More", "{}");
		event("GoogleMore", "{}");
		event("showFull", "{}");
		event("showExit", "{}");
		idle();
		// More and GoogleMore both open the more-apps dialog.
		assertEquals("[show MOREAPPS, show MOREAPPS, show FIRSTSCREEN, show EXITDIALOG]", logs("DialogInterface").subList(1, 5).toString());
		event("Rating", "{}");
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
	}

	@Test
	public void bannerAndInterstitialEventsOnAdmob() throws Exception {
		event("showAdmobB", "{}");
		assertEquals(1, shown(activity, AdView.class).size());
		event("hideAdmobB", "{}");
		assertTrue(shown(activity, AdView.class).isEmpty());
		event("showMBanner", "{}");
		assertEquals(1, shown(activity, WebView.class).size());
		event("hideMBanner", "{}");
		event("showAdmobI", "{}");
		event("showChartboostI", "{}");
		// showAdmobI and showChartboostI each show the AdMob interstitial once, so two shows are
		// logged.
		assertEquals(2, Collections.frequency(logs("InterstitialAd"), "show unit=" + AdsBasic.ADMOB_INTERSTITIAL_ID));
	}

	@Test
	public void adEventsOnLetangGoToTheAdUnion() throws Exception {
		GameConfig.adsPlatform = GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG;
		event("showFull", "{}");
		event("showAdmobB", "{}");
		event("hideAdmobB", "{}");
		event("showAdmobI", "{}");
		event("showChartboostI", "{}");
		// On this platform the ad events go to Adunion in the order sent, and nothing reaches
		// AdMob.
		assertEquals("[showInterstitialAd 1, showBannerAd 7, closeBannerAd, showInterstitialAd 2, showInterstitialAd 2]", logs("Adunion").toString());
		assertTrue(shown(activity, AdView.class).isEmpty());
		assertTrue(logs("InterstitialAd").isEmpty());
	}

	@Test
	public void leaderboardEvents() throws Exception {
		event("GoogleJia", "{}");
		assertEquals("onEventButton RANK", last("ReportUtil"));
		assertEquals(Leaderboards.ACTION_SHOW_ALL, nextStarted().getAction());
		event("GoogleSbLeader", "{\"score\": \"420\"}");
		// The score arrives as the string "420" and is stored as a long under the level
		// leaderboard's id.
		assertEquals(420, activity.getSharedPreferences("leaderboards", Context.MODE_PRIVATE).getLong("level-board", 0));
	}

	@Test
	public void analyticsEvents() throws Exception {
		event("startLevelCode", "{\"level\": \"3\"}");
		event("finishLevelCode", "{\"level\": \"3\"}");
		event("failLevelCode", "{\"level\": \"4\"}");
		assertEquals("[startLevel 3, finishLevel 3, failLevel 4]", logs("UMGameAgent").subList(2, 5).toString());
		// The nested data object reaches the analytics call as a map.
		event("umengEventCode", "{\"eventId\": \"coins\", \"data\": {\"count\": 5}}");
		assertEquals("onEvent coins {count=5}", last("MobclickAgent"));
	}

	@Test
	public void quietEventsDoNothing() throws Exception {
		for (String code : new String[] { "fb_login", "otherNifCode", "sbLevel", "showUnityAds", "checkUpdate", "unknown" }) {
			event(code, "{}");
		}
		// A userActions message with no eventcode is logged with a null code and has no other
		// effect.
		send("userActions", "{}");
		assertNull(nextStarted());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(logs("ImageinecnApi").contains(" userActions eventcode : null"));
	}

	@Test
	public void buyGoodsInPayModeReportsWithItsGroup() throws Exception {
		GameConfig.OPEN_PAY_MODE = true;
		// init runs again so that it sees pay mode turned on.
		NDKUtil.init(activity);
		send("userActions", "{\"eventcode\": \"buyGoods\", \"to_group\": \"shop\", \"info\": {\"productId\": \"1\"}}");
		// With the test billing answer unpaid, the flow for gold_pack reports failure. The
		// callback carries the message's to_group.
		assertEquals("launchPurchaseFlow gold_pack paid=false", last("IabHelper"));
		// The bridge logs outgoing messages with a prefix, which is removed before the JSON is
		// parsed.
		JSONObject callback = new JSONObject(last("AndroidNDKHelper").substring("to native: ".length()));
		assertEquals("purchaseCallback", callback.getString("method"));
		assertEquals("{\"productId\":1,\"result\":0,\"to_group\":\"shop\"}", callback.getJSONObject("params").toString());
	}

	@Test
	public void directMessagesMatchTheirEventCodes() throws Exception {
		send("showAdmobAds", "{}");
		assertEquals(1, shown(activity, AdView.class).size());
		send("hideAdmobAds", "{}");
		assertTrue(shown(activity, AdView.class).isEmpty());
		send("showZensabexAds", "{\"adsType\": 1}");
		send("showZensabexAds", "{\"adsType\": 2}");
		send("showZensabexAds", "{\"adsType\": 3}");
		send("submitScore", "{\"score\": \"77\"}");
		send("startLevel", "{\"level\": \"9\"}");
		send("umengEvent", "{\"eventId\": \"quit\"}");
		idle();
		assertEquals("[show FIRSTSCREEN, show EXITDIALOG]", logs("DialogInterface").subList(1, 3).toString());
		assertEquals(77, activity.getSharedPreferences("leaderboards", Context.MODE_PRIVATE).getLong("level-board", 0));
		assertEquals("startLevel 9", last("UMGameAgent"));
		assertEquals("onEvent quit null", last("MobclickAgent"));
		GameConfig.adsPlatform = GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG;
		send("showAdmobAds", "{}");
		send("hideAdmobAds", "{}");
		send("showInterstitialsAds", "{}");
		send("showZensabexAds", "{\"adsType\": 1}");
		assertEquals("[showBannerAd 7, closeBannerAd, showInterstitialAd 2, showInterstitialAd 1]", logs("Adunion").toString());
	}

	@Test
	public void purchaseAnswersThroughTheCallback() throws Exception {
		send("purchase", "{\"productId\": 1}");
		assertTrue(last("AndroidNDKHelper").endsWith("{\"productId\":1,\"result\":0}}"));
		IabHelper.answerPaidForTest(true);
		send("purchase", "{\"productId\": 1}");
		assertTrue(last("AndroidNDKHelper").endsWith("{\"productId\":1,\"result\":1}}"));
		// Product 2 has no SKU, so it fails at once and the last billing log is still the one from
		// product 1.
		send("purchase", "{\"productId\": 2}");
		assertTrue(last("AndroidNDKHelper").endsWith("{\"productId\":2,\"result\":0}}"));
		assertEquals("launchPurchaseFlow gold_pack paid=true", last("IabHelper"));
		// This Activity result, with the purchase request code, is not reported as handled.
		assertFalse(NDKUtil.onActivityResult(activity, 10001, Activity.RESULT_OK, new Intent()));
	}

	@Test
	public void jsonBecomesAMapOfStrings() throws Exception {
		// Each value is converted to its text, so 5 becomes "5" and true becomes "true". A null
		// object gives null.
		Map<String, String> map = NDKUtil.getMapForJson(new JSONObject("{\"n\": 5, \"ok\": true}"));
		assertEquals(2, map.size());
		assertEquals("5", map.get("n"));
		assertEquals("true", map.get("ok"));
		assertNull(NDKUtil.getMapForJson(null));
	}
}
