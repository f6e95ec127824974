package com.ads.api.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class UserInfo {

	/**
	 * Made once for the install, as a random UUID, and kept in the app's preferences.
	 */
	public static String getUserId(Context context) {
		SharedPreferences spf = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		String userId = spf.getString("user_id", null);
		if (userId == null) {
			userId = UUID.randomUUID().toString();
			spf.edit().putString("user_id", userId).commit();
		}
		return userId;
	}
}
