package com.xgame.api.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.xgame.api.enums.DialogType;

/**
 * Stand-in for the house-ad SDK's dialogs (an outside SDK, not to be had here): each type shows a
 * plain dialog; the exit dialog's confirm button finishes the Activity.
 */
public class DialogInterface {
	private static final String TAG = "DialogInterface";

	public DialogInterface(final Activity activity, DialogType type) {
		Log.i(TAG, "show " + type);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		switch (type) {
		case FIRSTSCREEN:
			builder.setTitle("Featured game").setPositiveButton("Close", null);
			break;
		case EXITDIALOG:
			builder.setTitle("Exit the game?").setNegativeButton("Cancel", null)
					.setPositiveButton("Exit", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(android.content.DialogInterface dialog, int which) {
							activity.finish();
						}
					});
			break;
		case MOREAPPS:
			builder.setTitle("More games").setPositiveButton("Close", null);
			break;
		}
		builder.show();
	}

	public static void updateAllDBData(Activity activity) {
		Log.i(TAG, "updateAllDBData");
		UmengBasic.LoadUmengData(activity);
	}
}
