package com.xgame.api.enums;

/**
 * Stand-in for the house-ad SDK's dialog types (an outside SDK, not to be had here).
 */
public enum DialogType {
	FIRSTSCREEN, EXITDIALOG, MOREAPPS
}
