package com.ads.api.api;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The rating dialog's "Rate Now": opens the store page.
 */
public class RateNowListener implements DialogInterface.OnClickListener {
	private final Context context;

	public RateNowListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Admeng.toRating(context);
	}
}
