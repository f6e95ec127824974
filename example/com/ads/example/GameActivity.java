/*
 * Plays the host game: onCreate assigns the static settings in AdsBasic and GameConfig, then
 * starts Admeng and NDKUtil. Resume, destroy and activity results are passed on to them.
 */
package com.ads.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ads.api.api.Admeng;
import com.ads.api.api.AdsBasic;
import com.zensabex.manager.GameConfig;
import com.zensabex.uitl.NDKUtil;

import java.util.HashMap;

/**
 * The host's part: a game's Activity as a game writes it.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdsBasic.OPEN_LOG = true;
		AdsBasic.ADMOB_BANNER_ID = "example-banner";
		AdsBasic.ADMOB_INTERSTITIAL_ID = "example-interstitial";
		AdsBasic.DEFAULT_CONFIG = "{\"banner_url\": \"http://localhost/house-banner.html\"}";
		GameConfig.publicKey = "example-public-key";
		GameConfig.SKU_MAP = new HashMap<Integer, String>();
		GameConfig.SKU_MAP.put(1, "coins_100");
		GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "example-level-board";
		// Passes this Activity's own class as the main class that Admeng records.
		Admeng.onCreate(this, true, GameActivity.class);
		NDKUtil.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Admeng.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that NDKUtil reports as handled, such as a purchase answer, is not passed to
		// the default handling.
		if (!NDKUtil.onActivityResult(this, requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Admeng is shut down before the Activity's own teardown runs.
		Admeng.onDestroy();
		super.onDestroy();
	}
}
