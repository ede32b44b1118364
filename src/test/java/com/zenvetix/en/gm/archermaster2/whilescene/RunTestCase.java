/*
 * Base for tests on a running WhileModeScene: startRun must come first, as it fills the run field
 * the other helpers use. Call calmRun before attach, since calmRun calls clearSprite on every
 * SkyPropSprite in lstProps, attached ones included.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster2.GameTestCase;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;
import com.zenvetix.en.gm.archermaster2.entity.SkyPropSprite;

/**
 * Starts a run from the menu and sets up props on it through the run's own attachSkyProp.
 */
public abstract class RunTestCase extends GameTestCase {
	protected WhileModeScene run;

	/** From the app's start: Start on the menu, then READY and SHOOT until the run goes. */
	protected WhileModeScene startRun() {
		launchToMenu();
		tapButton("btn_start");
		run = (WhileModeScene) scene();
		advance(2.3f);
		return run;
	}

	/** No random sky props ahead and no wind, with the arrow in the centre lane. */
	protected void calmRun() {
		run.propInfoLst.clear();
		for (int i = 0; i < run.lstProps.size(); i++) {
			if (run.lstProps.get(i) instanceof SkyPropSprite) {
				// The value clearSprite returns is added to i, so it decides how far the index
				// moves on; size() is read again each pass, as the list may change.
				i += run.lstProps.get(i).clearSprite();
			}
		}
		TimeManager.destroyTimer(run.timerMain);
		run.mCurrentWindValue = 0;
		run.mArcherSpriter.setPosition(BaseWhileScene.ARCHER_CENTER_X, BaseWhileScene.ARCHER_CENTER_Y);
	}

	/** A sky prop in this lane (1 to 3), pMetres ahead of the arrow. */
	protected SkyPropSprite attach(EnumProp pProp, int pLane, float pMetres) {
		run.attachSkyProp(GameConfig.GAME_TIMES, 100, pLane, pMetres, pProp, 7);
		// Relies on attachSkyProp appending the new prop at the end of lstProps; the cast throws
		// if that last entry is not a SkyPropSprite.
		return (SkyPropSprite) run.lstProps.get(run.lstProps.size() - 1);
	}
}
