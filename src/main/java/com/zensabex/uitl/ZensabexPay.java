/*
 * Starts a purchase for a product id, using a new ZensabexPayment built from GameConfig's key and
 * SKU map. Either outcome is sent to native code as a JSON message with result 1 or 0 and the
 * current TO_GROUP.
 */
package com.zensabex.uitl;

import android.app.Activity;

import com.ads.api.api.Admeng;
import com.easyndk.classes.AndroidNDKHelper;
import com.zensabex.manager.GameConfig;
import com.zensabex.pay.ZensabexPayment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay mode's purchases: reported to native code as "purchaseCallback" with the group of the
 * message that asked for them.
 */
public class ZensabexPay {
	/**
	 * Shared static state, read only when a result is reported. A value set after the purchase
	 * starts is the one that gets sent.
	 */
	public static String TO_GROUP = "";

	public static void Purchase(int productId) {
		// Admeng's context must be an Activity, or this cast throws ClassCastException.
		ZensabexPayment payment = ZensabexPayment.getGooglePayment((Activity) Admeng.getContext(), GameConfig.publicKey);
		payment.initSku(GameConfig.SKU_MAP);
		payment.purchase(productId, new ZensabexPayment.OnPurchaseListener() {
			@Override
			public void onPurchaseSuccess(Integer productId) {
				report(productId, 1);
			}

			@Override
			public void onPurchaseFail(Integer productId) {
				report(productId, 0);
			}
		});
	}

	/**
	 * Builds the message as productId, result and to_group. For example, a failed product 1 in
	 * group "shop" becomes productId 1, result 0, to_group "shop".
	 */
	private static void report(Integer productId, int result) {
		JSONObject data = new JSONObject();
		try {
			data.put("productId", productId);
			data.put("result", result);
			data.put("to_group", TO_GROUP);
			AndroidNDKHelper.SendMessageWithParameters("purchaseCallback", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
