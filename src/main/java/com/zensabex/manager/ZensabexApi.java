/*
 * Maps each Zensabex_Enum mode to an Admeng call, using the context from Admeng.getContext. Only
 * the leaderboard modes call Leaderboards as well.
 */
package com.zensabex.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.ads.api.api.Admeng;
import com.google.android.gms.games.Leaderboards;

/**
 * Runs each mode through Admeng's call of the same meaning.
 */
public class ZensabexApi {

	public enum Zensabex_Enum {
		MODE_ZENSABEX_RATE_DIALOG,
		MODE_ZENSABEX_RATE,
		MODE_ZENSABEX_MORE,
		MODE_ZENSABEX_FULL,
		MODE_ZENSABEX_EXIT,
		MODE_ZENSABEX_BANNER_SHOW,
		MODE_ZENSABEX_BANNER_HIDE,
		MODE_ADMOB_INTERSTITIAL,
		MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL,
		MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,
		MODE_CHECK_UPDATE
	}

	/**
	 * MODE_GAME_CENTER_LEADERBIADRD_SUBMIT takes the leaderboard id and the score; the other modes
	 * take nothing.
	 */
	public static void onApi(Zensabex_Enum mode, Object... args) {
		// The context is fetched before the switch, even for modes that do not use it.
		Context context = Admeng.getContext();
		// A null mode throws NullPointerException here, because a switch on an enum dereferences
		// it.
		switch (mode) {
		case MODE_ZENSABEX_RATE_DIALOG:
			Admeng.showRatingDilog(context);
			break;
		case MODE_ZENSABEX_RATE:
			Admeng.toRating(context);
			break;
		case MODE_ZENSABEX_MORE:
			Admeng.showZensabexMore();
			break;
		case MODE_ZENSABEX_FULL:
			Admeng.showZensabexFull();
			break;
		case MODE_ZENSABEX_EXIT:
			Admeng.showZensabexExit();
			break;
		case MODE_ZENSABEX_BANNER_SHOW:
			Admeng.showZensabexBanner();
			break;
		case MODE_ZENSABEX_BANNER_HIDE:
			Admeng.hideZensabexBanner();
			break;
		case MODE_ADMOB_INTERSTITIAL:
			Admeng.showAdmobI();
			break;
		case MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL:
			Admeng.toLeader(context);
			// A device with no activity for the leaderboard intent leaves this as a no-op, after
			// toLeader has already run.
			try {
				context.startActivity(Leaderboards.getAllLeaderboardsIntent(context));
			} catch (ActivityNotFoundException e) {
			}
			break;
		case MODE_GAME_CENTER_LEADERBIADRD_SUBMIT:
			// args[0] must be a String and args[1] an Integer. A different type throws
			// ClassCastException, and fewer than two args throw ArrayIndexOutOfBoundsException.
			Leaderboards.submitScore(context, (String) args[0], ((Integer) args[1]).longValue());
			break;
		case MODE_CHECK_UPDATE:
			// The store page opens only when Admeng.isUpdateVersion reports that an update is
			// available.
			if (Admeng.isUpdateVersion(context)) {
				Admeng.gotoStore(context);
			}
			break;
		}
	}
}
