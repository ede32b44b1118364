/*
 * Writes info lines to Android's log, tagged with ArcherMasterActivity.TAG.
 */
package com.zenvetix.en.gm.archermaster2.common;

import android.util.Log;

import com.zenvetix.en.gm.archermaster2.ArcherMasterActivity;

/**
 * The game's log, under the app's tag.
 */
public class WSWLog {
	public static void i(String text) {
		Log.i(ArcherMasterActivity.TAG, text);
	}
}
