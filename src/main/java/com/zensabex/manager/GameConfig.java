package com.zensabex.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's settings: assign them before NDKUtil.init.
 */
public class GameConfig {
	public enum ADS_PLATFORM_TYPE {
		PLATFORM_ADMOB, PLATFORM_LETANG
	}

	public static boolean OPEN_PAY_MODE = false;
	public static String publicKey = "";

	/**
	 * Product id to store SKU.
	 */
	public static Map<Integer, String> SKU_MAP = new HashMap<Integer, String>();
	public static ADS_PLATFORM_TYPE adsPlatform = ADS_PLATFORM_TYPE.PLATFORM_ADMOB;

	/**
	 * The level leaderboard's id.
	 */
	public static String GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "";
}
