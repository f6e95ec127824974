/*
 * Robolectric tests of Admeng, run against one plain Activity that each test's setup creates and
 * hands to Admeng.onCreate and onResume. Effects are checked through ShadowLog entries grouped by
 * tag, the intents the Activity started, shown dialogs and the visible children of the content
 * view. The static helpers idle, logs and shown are shared with NDKUtilTest. Tests that change
 * static Admeng settings set them back at the end, because those values outlive a single test.
 */
package com.ads.api.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmengTest {
	private Activity activity;

	/**
	 * The AdsBasic fields are assigned before onCreate, which reads them. idle then runs the work
	 * that onCreate and onResume posted to the main looper.
	 */
	@Before
	public void startGame() {
		AdsBasic.OPEN_LOG = true;
		AdsBasic.OPEN_ADS = true;
		AdsBasic.ADMOB_BANNER_ID = "banner-id";
		AdsBasic.ADMOB_INTERSTITIAL_ID = "interstitial-id";
		AdsBasic.DEFAULT_CONFIG = "{\"banner_url\": \"http://localhost/banner.html\"}";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Admeng.onCreate(activity, true, AdmengTest.class);
		Admeng.onResume(activity);
		idle();
	}

	/**
	 * Removes the Admeng views and ads so the next test starts clean.
	 */
	@After
	public void stopGame() {
		Admeng.onDestroy();
	}

	/**
	 * Runs every task due on the main looper, so posted dialogs and views exist before assertions.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Collects the messages logged under one tag, in the order they were logged.
	 */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Returns the direct children of the content view that are of the given type and visible. A
	 * view that is hidden but still attached is left out.
	 */
	public static <T extends View> List<T> shown(Activity activity, Class<T> type) {
		List<T> views = new ArrayList<T>();
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (type.isInstance(child) && child.getVisibility() == View.VISIBLE) {
				views.add(type.cast(child));
			}
		}
		return views;
	}

	/**
	 * Replaces the package's signatures in the shadow package manager, so checkAllDate sees the
	 * given signature.
	 */
	private void setSignature(Signature signature) {
		PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		info.signatures = new Signature[] { signature };
	}

	/**
	 * Consumes the next started intent and requires a view intent for this package's store page.
	 */
	private void assertStorePageOpened() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
	}

	@Test
	public void onCreateStartsAnalyticsPushAndTheHouseSdk() {
		assertTrue(logs("ipush-2").contains("[Admeng] main action name : " + AdmengTest.class.getCanonicalName()));
		assertTrue(logs("UmengBasic").contains("setDefaultConfigUrl " + AdsBasic.DEFAULT_CONFIG));
		assertTrue(logs("UMGameAgent").contains("init " + activity.getPackageName()));
		assertTrue(logs("PushAgent").contains("onAppStart " + activity.getPackageName()));
		assertTrue(logs("Zensabex").contains("init " + AdmengTest.class.getCanonicalName()));
		assertTrue(logs("DialogInterface").contains("updateAllDBData"));
	}

	/**
	 * The null Activity is checked first and throws IllegalArgumentException, while a null main
	 * class throws NullPointerException.
	 */
	@Test
	public void onCreateAndGetAdUtilRefuseMissingArguments() throws Exception {
		try {
			Admeng.onCreate(null, true, AdmengTest.class);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			Admeng.onCreate(activity, true, null);
			fail();
		} catch (NullPointerException expected) {
		}
		// Clears the private currentActivity and adsUtil fields through reflection so that
		// getAdUtil's check can be reached. The last onCreate restores the state that stopGame
		// expects.
		for (String name : new String[] { "currentActivity", "adsUtil" }) {
			Field field = Admeng.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		try {
			Admeng.getAdUtil();
			fail();
		} catch (IllegalArgumentException expected) {
		}
		Admeng.onCreate(activity, true, AdmengTest.class);
	}

	@Test
	public void levelEventsReachUmengAndRankingIsOnlyLogged() {
		Admeng.eventLevelOpen("1-1");
		Admeng.eventLevelSuccess("1-1");
		Admeng.eventLevelFail("1-2");
		Admeng.eventLevelRanking(activity, "1-2");
		// Skips the first two UMGameAgent entries, which are logged earlier, including the init
		// entry from setup.
		assertEquals("[startLevel 1-1, finishLevel 1-1, failLevel 1-2]", logs("UMGameAgent").subList(2, 5).toString());
		assertTrue(logs("ipush-2").contains("[Admeng] eventLevelRanking"));
	}

	/**
	 * With the shipped signatures list empty, the test signature passes when both flags are false
	 * and fails when both are true. It is also logged under key_data_info. An empty signature
	 * passes with the flags true and false.
	 */
	@Test
	public void signatureCheckAcceptsOnlyListedSignatures() {
		setSignature(new Signature("0a1b2c"));
		assertTrue(Admeng.checkAllDate(activity, false, false));
		assertFalse(Admeng.checkAllDate(activity, true, true));
		assertTrue(logs("key_data_info").contains("0a1b2c"));
		setSignature(new Signature(new byte[0]));
		assertTrue(Admeng.checkAllDate(activity, true, false));
	}

	@Test
	public void userIdIsMadeOnceForTheInstall() {
		String id = Admeng.getUserId(activity);
		// 36 is the length of a UUID's text form: 32 hex digits and 4 dashes.
		assertEquals(36, id.length());
		// The id is read back from preferences, so a different context of the same app returns the
		// same value.
		assertEquals(id, Admeng.getUserId(activity.getApplicationContext()));
	}

	@Test
	public void appFactsComeFromThePackage() {
		PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		info.versionCode = 7;
		info.applicationInfo.nonLocalizedLabel = "Space Game";
		assertEquals("Space Game", Admeng.getApplicationName(activity));
		assertEquals(7, Admeng.getVersionCode(activity));
		// The version query without arguments returns a fixed version string rather than the
		// package's version code.
		assertEquals("1.0.9", Admeng.getVersionCode());
	}

	@Test
	public void storeCallsOpenTheStorePage() {
		Admeng.gotoStore(activity);
		assertStorePageOpened();
		Admeng.toRating(activity);
		assertStorePageOpened();
		assertTrue(logs("ReportUtil").contains("onEventButton RATE"));
		Admeng.toMore(activity);
		// toMore starts no activity in this setup.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// After checkActivities(true), starting an intent that nothing resolves throws inside
		// Robolectric. gotoStore therefore neither throws nor records an intent.
		shadowOf(activity.getApplication()).checkActivities(true);
		Admeng.gotoStore(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareOpensAChooserOverTheText() {
		Admeng.sendShare(activity, "Share with", "My score", "I scored 10");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("My score", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I scored 10", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * The positive button opens the store page and the neutral button dismisses the dialog. The
	 * negative button writes show_dilog false, so the next showRatingDilog creates no new dialog.
	 */
	@Test
	public void ratingDialogButtons() {
		Admeng.showRatingDilog(activity);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Rate " + Admeng.getApplicationName(activity), shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertStorePageOpened();

		Admeng.showRatingDilog(activity);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(dialog.isShowing());

		Admeng.showRatingDilog(activity);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Admeng.showRatingDilog(activity);
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		assertFalse(activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("show_dilog", true));
	}

	@Test
	public void leaderboardButtonIsReported() {
		Admeng.toLeader(activity);
		assertTrue(logs("ReportUtil").contains("onEventButton RANK"));
	}

	@Test
	public void admobBannerShowsAtItsGravityAndHides() {
		// Size, gravity and test device are set before showAdmobB, which uses them for the
		// banner's layout and its ad request.
		Admeng.setAdmobBannerSize(new AdSize(320, 50));
		Admeng.setGravity(Admeng.BANNER_SHOW_T_L);
		Admeng.setTestAD(true, "test-device");
		Admeng.showAdmobB();
		AdView banner = shown(activity, AdView.class).get(0);
		assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertTrue(logs("AdView").contains("loadAd unit=banner-id size=320x50 testDevice=test-device"));
		// Hiding removes the banner from view, and showing again makes exactly one banner visible.
		Admeng.hideAdmobB();
		assertTrue(shown(activity, AdView.class).isEmpty());
		Admeng.showAdmobB();
		assertEquals(1, shown(activity, AdView.class).size());
		// onDestroy detaches the banner and destroys it. The static settings are then set back for
		// the tests that follow.
		Admeng.onDestroy();
		assertNull(banner.getParent());
		assertTrue(logs("AdView").contains("destroy banner-id"));
		Admeng.setAdmobBannerSize(AdSize.FULL_BANNER);
		Admeng.setGravity(Admeng.BANNER_SHOW_B_C);
		Admeng.setTestAD(false, "");
	}

	@Test
	public void adsOffShowNoAdmobBanner() {
		// With ads turned off before onCreate, neither the banner nor the interstitial appears.
		AdsBasic.OPEN_ADS = false;
		Admeng.onCreate(activity, false, AdmengTest.class);
		Admeng.showAdmobB();
		Admeng.showAdmobI();
		idle();
		assertTrue(shown(activity, AdView.class).isEmpty());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void admobInterstitialIsLoadedThenShown() {
		// The interstitial is loaded and then shown as a dialog once the main looper runs.
		Admeng.showAdmobI();
		idle();
		assertEquals("[loadAd unit=interstitial-id, show unit=interstitial-id]", logs("InterstitialAd").toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void houseBannerAndBannerManager() {
		Admeng.setZensabexGravity(Admeng.BANNER_SHOW_T_C);
		Admeng.showZensabexBanner();
		WebView house = shown(activity, WebView.class).get(0);
		assertEquals("http://localhost/banner.html", shadowOf(house).getLastLoadedUrl());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) house.getLayoutParams()).gravity);
		Admeng.hideZensabexBanner();
		assertTrue(shown(activity, WebView.class).isEmpty());

		// showBannerManager(true, false) shows only the AdMob banner, (true, true) shows only the
		// house banner, and (false, true) shows neither.
		Admeng.showBannerManager(true, false);
		assertTrue(shown(activity, WebView.class).isEmpty());
		assertEquals(1, shown(activity, AdView.class).size());
		Admeng.showBannerManager(true, true);
		assertEquals(1, shown(activity, WebView.class).size());
		assertTrue(shown(activity, AdView.class).isEmpty());
		Admeng.showBannerManager(false, true);
		assertTrue(shown(activity, WebView.class).isEmpty());
		assertTrue(shown(activity, AdView.class).isEmpty());
		Admeng.setZensabexGravity(Admeng.BANNER_SHOW_B_C);
	}

	@Test
	public void withNoBannerConfigTheHouseBannerFollowsAdsEnabled() {
		// An empty config followed by onReceiverUpdate leaves a house WebView visible even after
		// hideZensabexBanner, and that view has loaded no URL.
		AdsBasic.DEFAULT_CONFIG = "";
		Admeng.onCreate(activity, true, AdmengTest.class);
		Admeng.onReceiverUpdate(activity);
		Admeng.hideZensabexBanner();
		WebView house = shown(activity, WebView.class).get(0);
		assertNull(shadowOf(house).getLastLoadedUrl());
	}

	@Test
	public void houseDialogsShowOnTheMainThread() {
		// The kill-process report is logged at once, while the three dialogs appear only after
		// idle, in the order they were requested. The exit dialog's positive button finishes the
		// Activity.
		Admeng.showZensabexFull();
		Admeng.showZensabexMore();
		Admeng.showZensabexExit();
		assertTrue(logs("UMGameAgent").contains("onKillProcess " + activity));
		assertFalse(logs("DialogInterface").contains("show FIRSTSCREEN"));
		idle();
		assertEquals("[show FIRSTSCREEN, show MOREAPPS, show EXITDIALOG]", logs("DialogInterface").subList(1, 4).toString());
		Dialog exit = ShadowDialog.getLatestDialog();
		((AlertDialog) exit).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notificationSettingsReachTheHouseSdk() {
		Admeng.setShowNotifiStatu(false);
		Admeng.openOtherNotifiInfoMode();
		// Skips the first two Zensabex entries, which come from setup.
		assertEquals("[setNotificationShow false, openOtherNotifiInfoMode]", logs("Zensabex").subList(2, 4).toString());
	}

	@Test
	public void resumeReloadsTheConfig() {
		AdsBasic.DEFAULT_CONFIG = "{}";
		Admeng.onCreate(activity, true, AdmengTest.class);
		Admeng.onResume(activity);
		// The last UmengBasic entry, minus its prefix, must equal the config that onResume
		// reloaded.
		assertEquals(AdsBasic.DEFAULT_CONFIG, logs("UmengBasic").get(logs("UmengBasic").size() - 1).substring("LoadUmengData ".length()));
	}

	@Test
	public void updateCheckFindsNoUpdate() {
		assertFalse(Admeng.isUpdateVersion(activity));
	}
}
