// Stand-in for the ad service's offer wall: a plain placeholder dialog over the game, with no offers
// and no network. Nothing in the app earns gold on it: only a test's own call to award() adds some.
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.app.AlertDialog;

public class OfferWall {
	private final Activity activity;
	private int earnedGold;

	public OfferWall(Activity activity) {
		this.activity = activity;
	}

	/** Shows the placeholder; the user closes it. */
	public void show() {
		new AlertDialog.Builder(activity).setTitle("Offer wall").setMessage("No offers")
				.setNegativeButton("Close", null).show();
	}

	/** For a test: gold earned on the wall. */
	public void award(int gold) {
		earnedGold += gold;
	}

	/** Hands over the gold earned since the last call, once. */
	public int takeEarnedGold() {
		int gold = earnedGold;
		earnedGold = 0;
		return gold;
	}
}
