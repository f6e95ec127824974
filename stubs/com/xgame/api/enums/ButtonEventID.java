package com.xgame.api.enums;

/**
 * Stand-in for the house-ad SDK's button events (an outside SDK, not to be had here).
 */
public enum ButtonEventID {
	RANK, RATE
}
