/*
 * Runs ZensabexAds' queued requests on the handler's thread. Each message code opens one dialog
 * type, or refreshes stored data, against the owner's activity.
 */
package com.ads.api.core;

import android.os.Handler;
import android.os.Message;

import com.xgame.api.api.DialogInterface;
import com.xgame.api.enums.DialogType;

final class MessageHandler extends Handler {
	final ZensabexAds owner;

	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread, which
	 * here is the thread building the ZensabexAds.
	 */
	MessageHandler(ZensabexAds owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message mess) {
		// Any other code is ignored.
		switch (mess.what) {
		case ZensabexAds.firstScreenMsg:
			new DialogInterface(this.owner.activity, DialogType.FIRSTSCREEN);
			break;
		case ZensabexAds.exitMsg:
			new DialogInterface(this.owner.activity, DialogType.EXITDIALOG);
			break;
		case ZensabexAds.moreMsg:
			new DialogInterface(this.owner.activity, DialogType.MOREAPPS);
			break;
		case ZensabexAds.updateMsg:
			DialogInterface.updateAllDBData(this.owner.activity);
			break;
		default:
			break;

		}
	}
}
