/*
 * Shows the game's simple system dialogs through the running activity.
 */
package com.zenvetix.en.gm.archermaster2.common;

import android.app.AlertDialog;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.archermaster2.R;

/**
 * System dialogs of the game.
 */
public class WSWSystem {
	/**
	 * The About dialog: the app's name and its version. Runs on the UI thread.
	 */
	public static void AboutUS() {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		// The message joins the app name and the version string with a space; the OK button has no
		// listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage(activity.getString(R.string.app_name) + " " + activity.getString(R.string.version))
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
