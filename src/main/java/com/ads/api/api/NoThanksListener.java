package com.ads.api.api;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The rating dialog's "No thanks": sets "show_dilog" false, so the dialog shows no more.
 */
public class NoThanksListener implements DialogInterface.OnClickListener {
	private final SharedPreferences spf;

	public NoThanksListener(SharedPreferences spf) {
		this.spf = spf;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		spf.edit().putBoolean("show_dilog", false).commit();
	}
}
