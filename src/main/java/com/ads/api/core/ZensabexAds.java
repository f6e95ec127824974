/*
 * Starts Zensabex for an activity and turns show requests into handler messages. The dialogs
 * therefore open later, on the thread that built this object, rather than inside the caller.
 */
package com.ads.api.core;

import android.app.Activity;
import android.os.Handler;

import com.ads.api.api.Admeng;
import com.xgame.api.api.Zensabex;

public class ZensabexAds {
	public static String TAG = Logger.getClassTag(ZensabexAds.class);
	/**
	 * Field initializers run before the constructor body, so the handler exists before the update
	 * message is sent.
	 */
	Handler handler = new MessageHandler(this);
	Activity activity;

	/**
	 * The message codes that MessageHandler handles.
	 */
	static final int firstScreenMsg = 1003;
	static final int exitMsg = 1004;
	static final int moreMsg = 1005;
	static final int updateMsg = 1006;

	/**
	 * Zensabex.init reads Admeng.mainClassName, so Admeng.onCreate must set that name before any
	 * controller is built.
	 */
	public ZensabexAds(Activity act, boolean updateData) {
		this.activity = act;

		Logger.debug(TAG, " imagenecn ads init context >>>>>>>>>>>>>>> " + act);
		Zensabex.setOpenLog(Logger.enabled);
		Zensabex.init(act, Admeng.mainClassName);
		// The update is only queued. It runs after the constructor returns, when activity is
		// already set.
		if (updateData) this.handler.sendEmptyMessage(updateMsg);
	}

	public final void showFirstScreen() {
		this.handler.sendEmptyMessage(firstScreenMsg);
	}

	public final void showExit() {
		this.handler.sendEmptyMessage(exitMsg);
	}

	public final void showMore() {
		this.handler.sendEmptyMessage(moreMsg);
	}
}
