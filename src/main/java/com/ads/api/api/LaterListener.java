package com.ads.api.api;

import android.content.DialogInterface;

/**
 * The rating dialog's "Later": only closes it, so it shows again next time.
 */
public class LaterListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
