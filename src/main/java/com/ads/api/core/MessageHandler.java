package com.ads.api.core;

import android.os.Handler;
import android.os.Message;

import com.xgame.api.api.DialogInterface;
import com.xgame.api.enums.DialogType;

final class MessageHandler extends Handler {
	final ZensabexAds owner;

	MessageHandler(ZensabexAds paramZensabexAd) {
		this.owner = paramZensabexAd;
	}

	@Override
	public final void handleMessage(Message mess) {
		// The cases match the message codes in ZensabexAds, and any other code is ignored.
		switch (mess.what) {
		case 1003:
			// Building the DialogInterface is the entire action, and the instance is not kept.
			new DialogInterface(this.owner.activity, DialogType.FIRSTSCREEN);
			break;
		case 1004:
			new DialogInterface(this.owner.activity, DialogType.EXITDIALOG);
			break;
		case 1005:
			new DialogInterface(this.owner.activity, DialogType.MOREAPPS);
			break;
		case 1006:
			DialogInterface.updateAllDBData(this.owner.activity);
			break;
		default:
			break;

		}
	}
}
