/*
 * A process-wide sound switch, on by default, that SoundManager checks before each play.
 */
package com.zenvetix.andengine.audio;

/**
 * Turns all game sound on or off.
 */
public class AudioManager {
	private static boolean sEnabled = true;

	public static void enable(boolean pEnabled) {
		sEnabled = pEnabled;
	}

	public static boolean isEnabled() {
		return sEnabled;
	}
}
