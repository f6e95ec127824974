package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Play in-app billing (a billing service, not to be had here). It answers each
 * purchase at once, unpaid; only a test's own call to answerPaidForTest makes it answer paid. It
 * starts no screen, so it takes no Activity result.
 */
public class IabHelper {
	private static final String TAG = "IabHelper";
	private static boolean answerPaid;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(boolean paid, String sku);
	}

	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	public IabHelper(Context context, String base64PublicKey) {
		Log.i(TAG, "new IabHelper, key length " + base64PublicKey.length());
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		Log.i(TAG, "launchPurchaseFlow " + sku + " paid=" + answerPaid);
		listener.onIabPurchaseFinished(answerPaid, sku);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "handleActivityResult " + requestCode + " not taken");
		return false;
	}
}
