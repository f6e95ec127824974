/*
 * Wraps an IabHelper for one Activity. initSku supplies a map from product id to SKU, and purchase
 * looks up the SKU, starts the billing flow and reports success or failure to the listener by
 * product id. The Activity result of the flow must be passed to handleActivityResult.
 */
package com.zensabex.pay;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.IabHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys products through Google Play in-app billing, by their store SKUs.
 */
public class ZensabexPayment {

	public interface OnPurchaseListener {
		void onPurchaseSuccess(Integer productId);

		void onPurchaseFail(Integer productId);
	}

	/**
	 * The request code the billing flow is launched with.
	 */
	static final int PURCHASE_REQUEST_CODE = 10001;

	private final Activity activity;
	private final IabHelper billing;
	/**
	 * Starts empty, so every purchase fails at once until initSku is called.
	 */
	private Map<Integer, String> skuMap = new HashMap<Integer, String>();

	private ZensabexPayment(Activity activity, String publicKey) {
		this.activity = activity;
		this.billing = new IabHelper(activity, publicKey);
	}

	public static ZensabexPayment getGooglePayment(Activity activity, String publicKey) {
		return new ZensabexPayment(activity, publicKey);
	}

	public void initSku(Map<Integer, String> map) {
		// Keeps the caller's map itself, so later changes to it affect later lookups.
		skuMap = map;
	}

	/**
	 * A product id with no SKU fails at once.
	 */
	public void purchase(final int productId, final OnPurchaseListener listener) {
		// The int id is boxed to an Integer key. For example, id 1 finds the SKU stored under key
		// 1.
		String sku = skuMap.get(productId);
		if (sku == null) {
			listener.onPurchaseFail(productId);
			return;
		}
		// The listener is answered with the original product id, not with the SKU the flow
		// reports.
		billing.launchPurchaseFlow(activity, sku, PURCHASE_REQUEST_CODE, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(boolean paid, String sku) {
				if (paid) {
					listener.onPurchaseSuccess(productId);
				} else {
					listener.onPurchaseFail(productId);
				}
			}
		});
	}

	/**
	 * Returns whether the payment flow took this Activity result.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return billing.handleActivityResult(requestCode, resultCode, data);
	}
}
