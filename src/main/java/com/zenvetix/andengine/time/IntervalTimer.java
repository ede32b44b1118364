/*
 * Sums game time and calls the listener once per full interval, carrying the rest: at 0.5 s, 1.1 s
 * gives two ticks and keeps 0.1 s.
 */
package com.zenvetix.andengine.time;

/**
 * Calls its listener every interval of game time.
 */
public class IntervalTimer extends Timer {
	public interface IntervalTimerListener {
		void onTick(IntervalTimer triggeredTimer);
	}

	private final float mInterval;
	private final IntervalTimerListener mListener;
	private float mSecondsElapsed;

	public IntervalTimer(float pInterval, IntervalTimerListener pListener) {
		mInterval = pInterval;
		mListener = pListener;
	}

	@Override
	protected void onTimePassed(float pSecondsElapsed) {
		mSecondsElapsed += pSecondsElapsed;
		// Checked before each tick, so a listener that destroys this timer or pauses the timers
		// stops the remaining ticks.
		while (mSecondsElapsed >= mInterval && TimeManager.isActive(this)) {
			mSecondsElapsed -= mInterval;
			mListener.onTick(this);
		}
	}
}
