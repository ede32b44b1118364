/*
 * Keeps a static list of timers and one engine update handler that passes each tick's elapsed
 * seconds to every listed timer unless paused. Timers are added by createIntervalTimer and dropped
 * by destroyTimer or reset. isActive, which both the handler and IntervalTimer check, requires a
 * listed timer and no pause.
 */
package com.zenvetix.andengine.time;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * The game's timers. The engine advances them each tick unless they are held by pause(), until
 * resume(); the engine and the scenes' own update handlers go on meanwhile.
 */
public class TimeManager {
	private static final ArrayList<Timer> sTimers = new ArrayList<Timer>();
	private static boolean sPaused;

	private static final IUpdateHandler sUpdateHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (sPaused) {
				return;
			}
			// Iterates a copy so a listener may create or destroy timers mid-update; isActive then
			// skips a timer destroyed earlier in the same pass.
			for (Timer timer : new ArrayList<Timer>(sTimers)) {
				if (isActive(timer)) {
					timer.onTimePassed(pSecondsElapsed);
				}
			}
		}

		@Override
		public void reset() {
		}
	};

	public static IUpdateHandler getUpdateHandler() {
		return sUpdateHandler;
	}

	public static IntervalTimer createIntervalTimer(float pInterval, IntervalTimer.IntervalTimerListener pListener) {
		IntervalTimer timer = new IntervalTimer(pInterval, pListener);
		sTimers.add(timer);
		return timer;
	}

	public static void destroyTimer(Timer pTimer) {
		sTimers.remove(pTimer);
	}

	static boolean isActive(Timer pTimer) {
		return sTimers.contains(pTimer) && !sPaused;
	}

	public static void pause() {
		sPaused = true;
	}

	public static void resume() {
		sPaused = false;
	}

	public static boolean isPaused() {
		return sPaused;
	}

	/** Drops all timers, for a new engine. */
	public static void reset() {
		sTimers.clear();
		sPaused = false;
	}
}
