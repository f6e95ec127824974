package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Play Games' leaderboards (a sign-in service, not to be had here; no sign-in
 * flow): a submitted score is kept in the "leaderboards" SharedPreferences under its leaderboard
 * id, and the all-leaderboards screen is an Intent of this stand-in's own action.
 */
public class Leaderboards {
	public static final String ACTION_SHOW_ALL = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	public static void submitScore(Context context, String leaderboardId, long score) {
		Log.i("Leaderboards", "submitScore " + leaderboardId + " " + score);
		context.getSharedPreferences("leaderboards", Context.MODE_PRIVATE).edit().putLong(leaderboardId, score).commit();
	}

	public static Intent getAllLeaderboardsIntent(Context context) {
		return new Intent(ACTION_SHOW_ALL).setPackage(context.getPackageName());
	}
}
