/*
 * One fixed 100 ms vibration per vibrate call through the system vibrator service, skipped while
 * the switch, on by default, is off; it needs the activity instance to reach the service.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * A short vibration on request, while vibration is on.
 */
public class VibratorManager {
	public static final long VIBRATE_MILLIS = 100;
	private static boolean sEnabled = true;

	public static void enable(boolean pEnabled) {
		sEnabled = pEnabled;
	}

	public static boolean isEnabled() {
		return sEnabled;
	}

	public static void vibrate() {
		if (sEnabled) {
			((Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(VIBRATE_MILLIS);
		}
	}
}
