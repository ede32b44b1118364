/*
 * Drives one endless-mode run on top of BaseWhileScene. Each update adds distance until
 * mArrowMaxHeight; then an end marker scales in, the props' pools are cleared, and the next arrow
 * starts on the next background. Pausing records whether the run was going in isPauseRun, holds
 * the timers and opens WhilePauseScene, which resumes them.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumUnLockType;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * The endless run: arrows of mArrowMaxHeight metres one after the other, each on the next of the
 * four mode backgrounds, until a bomb or a board ends the run.
 */
public class WhileModeScene extends BaseWhileScene {

	/**
	 * Revives paid in this run.
	 */
	public static int aliveCount = 0;

	@Override
	public void onStart() {
		// Cleared before initSceneValues so a restarted run starts with no revives counted.
		aliveCount = 0;
		initSceneValues();
		showModeBackground();
	}

	private void showModeBackground() {
		for (int i = 0; i < bgs.size(); i++) {
			// Only the background at modeIndex stays visible; the rest are hidden.
			bgs.get(i).getEntity().setVisible(i == modeIndex);
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!isRun) {
			return;
		}
		// Distance grows with time and speed: 0.5 s at mSpeed 2 adds 100 / GAME_TIMES.
		currentArcherMi += secondsElapsed * mSpeed * 100 / GameConfig.GAME_TIMES;
		if (currentArcherMi >= mArrowMaxHeight) {
			// Clamped so the shown distance stops at the height; the movement and loading steps
			// are skipped on this last frame.
			currentArcherMi = mArrowMaxHeight;
			setDistance((int) currentArcherMi);
			unLockAchievement(EnumUnLockType.Fly);
			endArrow();
			return;
		}
		updateMoveArcher(secondsElapsed, mCurrentWindValue);
		updateMoveAndValidate(secondsElapsed);
		loadMoveObject(false);
		loadMoveSkyProp();
		setDistance((int) currentArcherMi);
		unLockAchievement(EnumUnLockType.Fly);
	}

	/**
	 * The arrow reached its height: it hits, then the props still out are cleared and the next arrow
	 * starts on the next mode.
	 */
	private void endArrow() {
		isRun = false;
		isRunSensor = false;
		runSensorEventListener(false);
		mGameEnd.getEntity().setVisible(true);
		// Scales from 0.5 to 1 over 0.3 s, then waits 1 s; the end of that wait starts the next
		// arrow.
		mGameEnd.getEntity().registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 0.5f, 1f, mScaleTargetEndListener), new DelayModifier(1f, mNextArrowListener)));
	}

	private final IEntityModifier.IEntityModifierListener mNextArrowListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			mGameEnd.getEntity().setVisible(false);
			for (int i = 0; i < getPoolList().size(); i++) {
				i += getPoolList().get(i).clearSprite();
			}
			// Cycles through the modes: with four, index 3 wraps to 0.
			modeIndex = (modeIndex + 1) % modes.length;
			showModeBackground();
			nextArrow(true);
		}
	};

	@Override
	public void initSkill() {
		if (!isRunSkill) {
			// Drops the chosen skill unless a skill is running now.
			mSkillType = null;
		}
	}

	@Override
	public void onEvent(String event) {
		if (event.equals("OnPause")) {
			// Records whether the run was going before stopping it.
			isPauseRun = isRun;
			isRun = false;
			if (mArcherSpriter != null) {
				mArcherSpriter.pause();
			}
			TimeManager.pause();
			runSensorEventListener(false);
			showChildScene("WhilePauseScene");
		}
	}

	/**
	 * A paid revive: the run goes on when AliveScene closes.
	 */
	@Override
	public void alive() {
		super.alive();
		isPauseRun = true;
	}
}
