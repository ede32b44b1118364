/*
 * The hook TimeManager calls with each tick's elapsed game seconds.
 */
package com.zenvetix.andengine.time;

/**
 * A timer of the TimeManager, advanced by game time.
 */
public abstract class Timer {
	protected abstract void onTimePassed(float pSecondsElapsed);
}
