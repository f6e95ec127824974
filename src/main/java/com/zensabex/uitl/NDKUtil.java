/*
 * Bridges calls from native game code to Java-side ad, rating, leaderboard, analytics,
 * update-check and payment calls. init builds the shared NDKUtil and hands it to AndroidNDKHelper
 * as the receiver of native messages. Each public handler takes a JSONObject of parameters, reads
 * its fields and forwards the request. userActions is a catch-all dispatcher that picks one action
 * from an "eventcode" string, while the other handlers each cover one action. Ad calls branch on
 * GameConfig.adsPlatform, and purchase results return to native code as a "purchaseCallback"
 * message. The static mNDKUtil is shared by init, getInstance and onActivityResult, so init should
 * run first.
 */
package com.zensabex.uitl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.easyndk.classes.AndroidNDKHelper;
import com.ads.api.api.Admeng;
import com.zensabex.manager.GameConfig;
import com.zensabex.manager.ZensabexApi;
import com.zensabex.pay.ZensabexPayment;
import com.ltad.core.Adunion;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKUtil {

	/**
	 * Every log line in this class uses this tag except the one in purchase, which logs under
	 * "SampleSelector".
	 */
	public static final String TAG = "ImageinecnApi";

	/**
	 * Shared instance: init always replaces it, getInstance creates it only when it is null, and
	 * onActivityResult reaches mPayment through it.
	 */
	public static NDKUtil mNDKUtil;

	/**
	 * Stores the activity and, only when OPEN_PAY_MODE is false, builds the payment helper from
	 * GameConfig.publicKey and registers GameConfig.SKU_MAP. In pay mode mPayment stays null, so
	 * purchase and onActivityResult expect pay mode to be off.
	 */
	public NDKUtil(Activity context) {
		mActivity = context;
		if (!GameConfig.OPEN_PAY_MODE) {
			mPayment = ZensabexPayment.getGooglePayment(mActivity, GameConfig.publicKey);
			mPayment.initSku(GameConfig.SKU_MAP);
		}
	}

	/**
	 * Lazily creates the shared instance; the context is used only on that first creation, and
	 * later calls ignore it and return the existing object.
	 */
	public static NDKUtil getInstance(Activity context){
		if(mNDKUtil == null)
			mNDKUtil = new NDKUtil(context);
		return mNDKUtil;
	}

	/**
	 * Always builds a fresh instance, even if one already exists, and registers it with
	 * AndroidNDKHelper.
	 */
	public static void init(Activity context){
		mNDKUtil = new NDKUtil(context);

		AndroidNDKHelper.SetNDKReciever(mNDKUtil);
	}

	/**
	 * Holds the last "to_group" value seen by userActions and keeps it across calls. A message
	 * without "to_group" leaves the previous group in place, and a pay-mode purchase reuses it.
	 */
	static String         TO_GROUP              = "";
	static String         CPPFunctionToBeCalled = null;

	static String[]       array;

	/**
	 * userActions compares these codes with the incoming "eventcode" using equals, so matching is
	 * exact and case-sensitive.
	 */
	public final String  starShowCode     = "ShowStar";
	public final String  ratingCode       = "Rating";
	public final String  moreCode         = "More";
	public final String  moreGoogleCode   = "GoogleMore";
	public final String  fullCode         = "showFull";
	public final String  exitCode         = "showExit";
	public final String  admobBCode       = "showAdmobB";
	public final String  hideAdmobBCode   = "hideAdmobB";
	public final String  hideAdmobICode   = "hideAdmobI";
	public final String  otherNifCode     = "otherNifCode";
	public final String  showMBCode       = "showMBanner";
	public final String  hideMBCode       = "hideMBanner";
	public final String  chartboostICode  = "showChartboostI";
	public final String  admobICode       = "showAdmobI";
	public final String  leaderCode       = "GoogleJia";
	public final String  sbLeaderCode     = "GoogleSbLeader";
	public final String  sbLevel          = "sbLevel";
	public final String  buyCode          = "buyGoods";

	public final String startLevelCode    = "startLevelCode";
	public final String finishLevelCode   = "finishLevelCode";
	public final String failLevelCode     = "failLevelCode";
	public final String umengEventCode    = "umengEventCode";
	public final String showUnityAdsCode  = "showUnityAds";

	public final String checkUpdateCode   = "checkUpdate";

	public final String fbLoginCode       = "fb_login";
	public final String fbLogoutCode      = "fb_logout";
	public final String fbSendAllCode     = "fb_send_all";
	public final String fbSendFB          = "fb_send_fb";
	public final String fbGetState        = "fb_getState";
	public final String fbAskMLives       = "fb_askLives";

	public final String fbInit            = "fb_init";
	public final String fbPostScore       = "fb_postScore";
	public final String fbGetScore        = "fb_getScore";
	public final String fbGetMsgInfo      = "fb_getMsgInfo";
	public final String fbSendSheart      = "fb_sendSheart";
	public final String FB_INVITEFB       = "fb_inviteFb";
	public final String FB_DELMSG         = "fb_delMsg";

	public String version = "1.0";

	// ########## 购买相关 ###########
	private ZensabexPayment mPayment;


	/**
	 * Used as the context for Adunion.getInstance and MobclickAgent.onEvent.
	 */
	private Activity          mActivity;

	/**
	 * A JSONException while reading the fields is printed and the method goes on with whatever was
	 * read. If "eventcode" is missing, it stays null, no branch matches, and only the log lines
	 * run.
	 */
	public void userActions(JSONObject data){
		String eventcode = null;
		JSONObject info = null;

		Log.i(TAG, "<<<<<<<<<<<<<< >>>>>>>>>>>>>>>> ");
		Log.i(TAG, "data >> " + data.toString());

		try {
			eventcode = data.getString("eventcode");

			if(data.isNull("to_be_called") == false){
			}

			// isNull is true both for a missing key and for a JSON null, so either one leaves
			// TO_GROUP unchanged.
			if(data.isNull("to_group") == false){
				TO_GROUP = data.getString("to_group");
			}

			// info stays null when absent; the level, analytics and buy branches below expect it
			// to be present.
			if(data.isNull("info") == false){
				info = data.getJSONObject("info");
				Log.i(TAG," userActions info : "+info);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i(TAG, " userActions eventcode : " + eventcode);

		if(fbLoginCode.equals(eventcode)||
				fbLogoutCode.equals(eventcode)||
				fbSendAllCode.equals(eventcode)||
				fbSendFB.equals(eventcode)||
				fbGetState.equals(eventcode)||
				FB_DELMSG.equals(eventcode)||
				fbAskMLives.equals(eventcode)||
				fbInit.equals(eventcode)||
				fbPostScore.equals(eventcode) ||
				fbGetScore.equals(eventcode)  ||
				fbGetMsgInfo.equals(eventcode)||
				FB_INVITEFB.equals(eventcode) ||
				fbSendSheart.equals(eventcode)){
			// Facebook 事件在此不做处理
		}else if(starShowCode.equals(eventcode)){
			// 显示评分对话框
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_RATE_DIALOG);

		}else if(ratingCode.equals(eventcode)){
			// 评分功能
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_RATE);

		}else if(moreCode.equals(eventcode)){
			// 跳转到更多
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_MORE);

		}else if(moreGoogleCode.equals(eventcode)){
			// 跳转到更多
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_MORE);

		}else if(fullCode.equals(eventcode)){
			// 显示全屏广告
			if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
				// The LETANG platform shows an Adunion interstitial of type GAMESTART, and any
				// other platform uses the ZensabexApi full-screen mode.
				Adunion.getInstance(mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMESTART);
			}else{
				ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_FULL);
			}

		} else if(exitCode.equals(eventcode)){
			// 显示exit广告
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_EXIT);

		}else if(admobBCode.equals(eventcode)){
			// 显示admobB
			if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_ADMOB){
				// Only the ADMOB and LETANG platforms act here, so any other platform value does
				// nothing. showAdmobAds and hideAdmobAds instead send every non-LETANG platform to
				// Admeng.
				Admeng.showAdmobB();
			}else if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
				Adunion.getInstance(mActivity).showBannerAd(7);
			}

		}else if(hideAdmobBCode.equals(eventcode)){
			// 隐藏admobB
			if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_ADMOB){
				Admeng.hideAdmobB();
			}else if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
				Adunion.getInstance(mActivity).closeBannerAd();
			}

		}else if(showMBCode.equals(eventcode)){
			// 显示横幅广告
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_BANNER_SHOW);

		}else if(otherNifCode.equals(eventcode)){
			// TODO 显示其他广告

		}else if(hideMBCode.equals(eventcode)){
			// 隐藏横幅广告
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_BANNER_HIDE);

		}else if(admobICode.equals(eventcode)){
			// 显示插屏广告
			if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_ADMOB){
				// The admobI and chartboostI codes take the same two paths.
				ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ADMOB_INTERSTITIAL);
			}else if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
				Adunion.getInstance(mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMEGIFT);
			}

		}else if(chartboostICode.equals(eventcode)){
			// 显示插屏广告
			if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_ADMOB){
				ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ADMOB_INTERSTITIAL);
			}else if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
				Adunion.getInstance(mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMEGIFT);
			}

		}else if(leaderCode.equals(eventcode)){
			// 显示排行榜
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL);

		}else if(sbLeaderCode.equals(eventcode)){
			// 递交成绩
			Log.d(TAG, "eventcode : "+eventcode+" info : "+info);
			// Without info the score submit is skipped silently.
			if(info!=null){
				try {
					try {
						String score = info.getString("score");
						// The score string is parsed with Integer.valueOf, so "120" submits 120 to
						// the level leaderboard. A non-numeric string throws
						// NumberFormatException, which the outer catch prints.
						ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT, GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL, Integer.valueOf(score));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(sbLevel.equals(eventcode)){
			// 递交关卡
		}else if(buyCode.equals(eventcode)){
			// In pay mode purchases go through ZensabexPay, not mPayment, and the stored TO_GROUP
			// is copied over first so the purchase carries the caller's group.
			if(GameConfig.OPEN_PAY_MODE){
				// The productId string is parsed as the sku id, so "3" purchases sku 3. When
				// OPEN_PAY_MODE is false this code does nothing here, and purchases go through
				// purchase() and mPayment instead.
				try {
					String productId = info.getString("productId");
					int sku_id = Integer.valueOf(productId);
					ZensabexPay.TO_GROUP = TO_GROUP;
					ZensabexPay.Purchase(sku_id);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}else if(startLevelCode.equals(eventcode)){
			// The three level branches pass the "level" string unchanged to UMGameAgent.
			try {
				String level = info.getString("level");
				UMGameAgent.startLevel(level);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else if(finishLevelCode.equals(eventcode)){
			try {
				String level = info.getString("level");
				UMGameAgent.finishLevel(level);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else if(failLevelCode.equals(eventcode)){
			try {
				String level = info.getString("level");
				UMGameAgent.failLevel(level);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else if(showUnityAdsCode.equals(eventcode)){

		}else if(umengEventCode.equals(eventcode)){
			// "data" must be a JSON object. getMapForJson flattens its values to strings before
			// they go to MobclickAgent.
			try {
				String eventId  = info.getString("eventId");
				JSONObject jsonData = info.getJSONObject("data");
				Map<String,String> datas = getMapForJson(jsonData);
				MobclickAgent.onEvent(mActivity, eventId, datas);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if (checkUpdateCode.equals(eventcode)) {
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_CHECK_UPDATE);
		}
		Log.d(TAG, "eventcode : "+eventcode);
	}

	/**
	 * productId stays 0 when it is missing or cannot be read as an int. It is then handed to
	 * mPayment together with the shared listener, which reports the result back to native code.
	 */
	public void purchase(JSONObject prms){
		Log.v("SampleSelector", "Passed params are : " + prms.toString());

		int productId=0;
		try {
			productId = prms.getInt("productId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mPayment.purchase(productId, mPurchaseListener);

	}

	/**
	 * Both callbacks send "purchaseCallback" to native code, differing only in result: 1 for
	 * success and 0 for failure, e.g. {"productId":3,"result":1}.
	 */
	ZensabexPayment.OnPurchaseListener mPurchaseListener = new ZensabexPayment.OnPurchaseListener() {

		@Override
		public void onPurchaseSuccess( Integer productId) {
			JSONObject data=new JSONObject();
			try {
				data.put("productId", productId);
				data.put("result", 1);
				AndroidNDKHelper.SendMessageWithParameters("purchaseCallback", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPurchaseFail(Integer productId) {
			JSONObject data=new JSONObject();
			try {
				data.put("productId", productId);
				data.put("result", 0);
				AndroidNDKHelper.SendMessageWithParameters("purchaseCallback", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	// ########## 购买相关 end ###########

	public void showAdmobAds(JSONObject prms){
		// prms is ignored. Any platform other than LETANG goes to Admeng, unlike the admobB branch
		// of userActions.
		if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
			Adunion.getInstance(mActivity).showBannerAd(7);
		}else{
			Admeng.showAdmobB();
		}
	}


	public void hideAdmobAds(JSONObject prms){
		// As in showAdmobAds, every non-LETANG platform is routed to Admeng.
		if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
			Adunion.getInstance(mActivity).closeBannerAd();
		}else{
			Admeng.hideAdmobB();
		}
	}

	public void showInterstitialsAds(JSONObject prms){
		// Any platform other than LETANG uses the ZensabexApi interstitial mode.
		if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
			Adunion.getInstance(mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMEGIFT);
		}else{
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ADMOB_INTERSTITIAL);
		}
	}

	public void showZensabexAds(JSONObject prms){

		// type defaults to 0 when "adsType" is missing. A value of 1 shows the full-screen ad, 2
		// shows the exit ad, and any other value does nothing.
		int type = 0;
		try {
			type = prms.getInt("adsType");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		switch (type) {
		case 1:
			if(GameConfig.adsPlatform==GameConfig.ADS_PLATFORM_TYPE.PLATFORM_LETANG){
				Adunion.getInstance(mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMESTART);
			}else{
				ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_FULL);
			}
			break;
		case 2:
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_EXIT);
			break;
		}

	}

	/**
	 * more, rate, showRateDialog, showRank and checkUpdate each ignore prms and forward one fixed
	 * ZensabexApi mode.
	 */
	public void more(JSONObject prms){
		ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_MORE);

	}

	public void rate(JSONObject prms){
		ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_RATE);
	}

	public void showRateDialog(JSONObject prms){
		// 显示评分对话框
		ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_RATE_DIALOG);
	}

	public void showRank(JSONObject prms){
		ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL);
	}

	public void submitScore(JSONObject prms){
		// "250" submits 250. If "score" is missing, score stays null and Integer.valueOf throws
		// NumberFormatException, which is not caught here and reaches the caller.
		String score=null;
		try {
			score = prms.getString("score");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT, GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL, Integer.valueOf(score));
	}

	/**
	 * If "level" is missing, the JSONException is printed and null is passed to UMGameAgent;
	 * finishLevel and failLevel behave the same way.
	 */
	public void startLevel(JSONObject prms){
		String level=null;
		try {
			level = prms.getString("level");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UMGameAgent.startLevel(level);
	}

	public void finishLevel(JSONObject prms){

		String level=null;
		try {
			level = prms.getString("level");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UMGameAgent.finishLevel(level);
	}

	public void failLevel(JSONObject prms){
		String level=null;
		try {
			level = prms.getString("level");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UMGameAgent.failLevel(level);
	}

	public void umengEvent(JSONObject prms){
		String eventId=null;
		JSONObject jsonData=null;

		// Both fields are read in one try, so a missing eventId also leaves jsonData null.
		// getMapForJson(null) then catches the failure and returns null, and that null map is what
		// reaches MobclickAgent.
		try {
			eventId = prms.getString("eventId");
			jsonData = prms.getJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String,String> datas = getMapForJson(jsonData);

		Log.i(TAG,"umengEvent eventId:"+eventId+" ,data:"+String.valueOf(datas));

		MobclickAgent.onEvent(mActivity, eventId, datas);
	}

	public void checkUpdate(JSONObject prms) {
		ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_CHECK_UPDATE);
	}

	// Converts a JSON object into a map of its keys to string values; returns null on failure
	public static Map<String,String> getMapForJson(JSONObject jsonObject){   
		// Any exception, including one from a null argument, is printed and ends in a null result.
		// Values go through getString, so numbers become their string form, e.g. {"lv":5} maps
		// "lv" to "5".
		try {   
			Iterator<String> keyIter= jsonObject.keys();   
			String key;   
			String value ;   
			// A HashMap does not keep the JSON key order.
			Map<String,String> valueMap = new HashMap<String, String>();   
			while( keyIter.hasNext()){   
				key = keyIter.next();   
				value = jsonObject.getString(key);   
				valueMap.put(key, value);   
			}   
			return valueMap;   
		} catch (Exception e) {   
			e.printStackTrace();   
		}   
		return null;   
	}   

	/**
	 * The call goes through getInstance, so it creates an instance from context if none exists.
	 * The result is whatever mPayment.handleActivityResult returns, which requires pay mode to be
	 * off so that mPayment was built.
	 */
	public static boolean onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		return getInstance(context).mPayment.handleActivityResult(requestCode, resultCode, data);

	}
}
