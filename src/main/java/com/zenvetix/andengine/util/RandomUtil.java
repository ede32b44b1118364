/*
 * Draws bounded random values from one shared Random.
 */
package com.zenvetix.andengine.util;

import java.util.Random;

/**
 * Random numbers within bounds.
 */
public class RandomUtil {
	private static final Random sRandom = new Random();

	/** A whole number from pMin to pMax, both ends possible. */
	public static int getInteger(int pMin, int pMax) {
		// For 1 to 3 this draws nextInt(3), which is 0 to 2, and adds 1; pMax below pMin makes
		// nextInt throw.
		return pMin + sRandom.nextInt(pMax - pMin + 1);
	}

	/** A number from pMin up to pMax. */
	public static float getFloat(float pMin, float pMax) {
		return pMin + sRandom.nextFloat() * (pMax - pMin);
	}
}
