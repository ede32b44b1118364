/*
 * Handles the pause menu's events: resume returns to the run, while restart and home replace the
 * scene.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster2.scene.IndexScene;

/**
 * The pause over a run: resume it, restart it, or go home.
 */
public class WhilePauseScene extends SceneBase {

	@Override
	public void onStart() {
		// No background of its own, so the paused run shows beneath.
		getScene().setBackgroundEnabled(false);
	}

	@Override
	public void onEvent(String event) {
		if (event.equals("OnResume")) {
			TimeManager.resume();
			showParentScene();
		} else if (event.equals("OnRestart")) {
			transitScene(WhileModeScene.class);
		} else if (event.equals("OnHome")) {
			transitScene(IndexScene.class);
		}
	}

	@Override
	public boolean onPressBack() {
		// Back resumes like the button and returns true to consume the key.
		onEvent("OnResume");
		return true;
	}
}
