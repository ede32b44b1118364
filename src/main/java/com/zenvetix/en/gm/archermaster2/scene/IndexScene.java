/*
 * Sets up the main menu when the scene starts: the sound and vibration buttons show their saved
 * state, the version text is filled in, and a light-sweep sprite is laid over the big arrow. A 1.5
 * s interval timer calls onTick, which replays the sweep, and onStop destroys that timer. Button
 * events arrive in onEvent as strings and either switch scene, call a hook on the activity, or
 * flip and save a setting.
 */
package com.zenvetix.en.gm.archermaster2.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster2.IActivityListener;
import com.zenvetix.en.gm.archermaster2.R;
import com.zenvetix.en.gm.archermaster2.common.WSWSystem;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.whilescene.LevelUpScene;
import com.zenvetix.en.gm.archermaster2.whilescene.WhileModeScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;

public class IndexScene extends SceneBase implements IntervalTimer.IntervalTimerListener {

	/**
	 * Created in onStart as a child of the bigArrow entity at its local origin, so it moves with
	 * that arrow; hidden except while a sweep plays.
	 */
	AnimatedSprite mAnimatedSpriteArrowLightSweep;
		
	@Override
	public void onStart() {
		isShowHeyZapAD = true;
		
		PushButton btnSound = (PushButton) mEntityManager.getEntity("btn_sound");
		// Pushed means off: with isPlaySound true the button starts unpushed.
		btnSound.setPushed(!GameConfig.isPlaySound);
		
		Text txt_version = (Text) mEntityManager.getEntity("txt_version");
		txt_version.getEntity().setColor(0, 0, 0);
		txt_version.setText(WSWAndEngineActivity.getInstance().getString(R.string.version));
		
		PushButton btnVibrate = (PushButton) mEntityManager.getEntity("btn_shake");
		btnVibrate.setPushed(!GameConfig.isVibrate);
		
		
		mAnimatedSpriteArrowLightSweep = 
				new AnimatedSprite(0, 0,
						WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowlightsweep"),
			            WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mAnimatedSpriteArrowLightSweep.setVisible(false);
		mEntityManager.getEntity("bigArrow").getEntity().attachChild(mAnimatedSpriteArrowLightSweep);

		// Created after the sweep sprite exists, because onTick uses that sprite; kept so onStop
		// can destroy it.
		timerMain = TimeManager.createIntervalTimer(1.5F, this);
	}
	
	IntervalTimer timerMain;
	@Override
	public void onTick(IntervalTimer triggeredTimer) {
		playArrowLightSweep();
	}
	
	/**
	 * Shows the sweep, plays its frames once at 100 ms each without looping, and hides it 0.7 s
	 * later with a one-shot TimerHandler, so it is visible for 0.7 s of each 1.5 s tick.
	 */
	private void playArrowLightSweep() {
		mAnimatedSpriteArrowLightSweep.setVisible(true);
		mAnimatedSpriteArrowLightSweep.animate(100, false);
		getScene().registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mAnimatedSpriteArrowLightSweep.setVisible(false);
			}
		}));

	}

	boolean isShowHeyZapAD = true;
	@Override
	public void onEvent(String event) {
		if (event.equals("OnStart")) {
			transitScene(WhileModeScene.class);
		} else if (event.equals("OnAchievement")) {
			transitScene(AchievementScene.class);
		} else if (event.equals("OnShare")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		} else if (event.equals("OnMessage")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).writeComment();
		}else if (event.equals("OnMore")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		}else if (event.equals("OnSound")) {
			// Flip, save under the key isPlaySound, then apply to AudioManager, so the flag, the
			// saved value and the audio state agree; for example true becomes false, is saved, and
			// sound is disabled.
			GameConfig.isPlaySound = !GameConfig.isPlaySound;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isPlaySound", GameConfig.isPlaySound);
			AudioManager.enable(GameConfig.isPlaySound);
		} else if (event.equals("OnShake")) {
			GameConfig.isVibrate = !GameConfig.isVibrate;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isVibrate", GameConfig.isVibrate);
			VibratorManager.enable(GameConfig.isVibrate);
		} else if (event.equals("OnAbout")) {
			// The About action is posted to the Android UI thread rather than run on the thread
			// that delivered the event.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WSWSystem.AboutUS();
				}
			});

		} else if (event.equals("OnLeveUp")) {
			transitScene(LevelUpScene.class);
		}else if (event.equals("OnHeyzap")) {
			// nothing to do for this event
		}else if (event.equals("OnMore")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		}
	}

	/**
	 * With no child scene open, shows the quit dialog with fixed English texts and returns false;
	 * otherwise the open child scene handles the press and its result is returned.
	 */
	public boolean onPressBack() {
		if (mCurrentChildScene == null) {
			String EXIT_TITLE = "Quit Game";
			String EXIT_INFOMESSAGE = "Would you like to quit \"AM Endless\" ?";
			String EXIT_CONFIRM_YES = "Yes";
			String EXIT_CONFIRM_NO = "No";
			WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitGame(EXIT_TITLE, EXIT_INFOMESSAGE, EXIT_CONFIRM_YES, EXIT_CONFIRM_NO);
			return false;
		} else {
			return mCurrentChildScene.onPressBack();
		}
	}

	@Override
	public void onStop() {
		// timerMain is only set in onStart, so a stop without a start finds it null.
		if (timerMain != null) {
			TimeManager.destroyTimer(timerMain);
		}
	}
		
}
