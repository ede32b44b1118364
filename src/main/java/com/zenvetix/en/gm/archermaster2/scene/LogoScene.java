/*
 * Plays an animated logo intro and then serves as the main menu. onStart calls loadMenu to hide
 * the side panels and the start and level-up buttons, builds two animated sprites on the arrow
 * layer, and schedules playGame 1.5 s later. playGame registers one-shot TimerHandlers that fly
 * and scale the arrow layer, flash a white background, pop in the icon and title, start the
 * repeating light sweep, and finally slide the panels in and enable the buttons. onEvent routes
 * button events to scene changes, activity hooks or setting toggles, and onStop destroys the sweep
 * timer if it was ever created.
 */
package com.zenvetix.en.gm.archermaster2.scene;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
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
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class LogoScene extends SceneBase implements IntervalTimer.IntervalTimerListener {

	/**
	 * Public and static so it can be set from outside this scene; onStart clears it after
	 * requesting the game-start interstitial, so the ad is requested once each time the flag is
	 * set true.
	 */
	public static boolean isFirstLogin = false;
	Button btn_levelUp;
	Image bg;
	Image ico;
	Image txt;
	/**
	 * Both panels are placed off to the side and hidden by loadMenu, then slid to x = 0 by the 1.9
	 * s callback in playGame.
	 */
	Entity menuEntity;
	Entity menuLeftEntity;
	Button btn_start;
	Image bigArrow;
	AnimatedSprite mAnimatedSpriteArrow;
	AnimatedSprite mAnimatedSpriteArrowLightSweep;
	Entity layerArrow;
	IntervalTimer timerMain;
	
	@Override
	public void onStart() {
		// Must run first: the playGame callbacks use the menu fields that loadMenu assigns, and
		// rely on them starting hidden.
		loadMenu();
		isShowHeyZapAD = true;
		layerArrow = getEntityManager().getEntity("layerArrow").getEntity();
		bigArrow = (Image) mEntityManager.getEntity("bigArrow");
		
		// Frame animation of the arrow, played once when the layer's flight ends; hidden until
		// then.
		mAnimatedSpriteArrow = 
				new AnimatedSprite(0, 0,
						WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowMore"),
			            WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mAnimatedSpriteArrow.setVisible(false);
		layerArrow.attachChild(mAnimatedSpriteArrow);
		
		mAnimatedSpriteArrowLightSweep = 
				new AnimatedSprite(0, 0,
						WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowlightsweep"),
			            WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mAnimatedSpriteArrowLightSweep.setVisible(false);
		layerArrow.attachChild(mAnimatedSpriteArrowLightSweep);
		
		bg = (Image) mEntityManager.getEntity("bg");
		
		ico = (Image) mEntityManager.getEntity("ico");
		txt = (Image) mEntityManager.getEntity("txt");

		// One-shot delay before the intro; every time inside playGame counts from this call.
		getScene().registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				playGame();
			}
		}));
		

		if (isFirstLogin) {
			isFirstLogin = false;
			((IActivityListener) WSWAndEngineActivity.getInstance()).showInterstitialAds("gamestart");
		}
	}

	@Override
	public void onTick(IntervalTimer triggeredTimer) {
		playArrowLightSweep();
	}
	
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

	// Logo intro animation: arrow flight, flash, title and menu reveal
	void playGame() {

		bigArrow.getEntity().setVisible(true);
		
		// Scaling around the layer's top-left corner keeps the point set by the move modifiers
		// fixed while the layer grows.
		layerArrow.setScaleCenter(0F, 0F);
		
		// Runs alongside the moves below: over 0.1 s, scale 0.08 to 0.45 while moving from (4,453)
		// to (110,245); then over 0.4 s, scale 0.45 to 1 while moving to (191,-1); the flight ends
		// 0.5 s into playGame.
		ScaleModifier mScaleModifier1 = new ScaleModifier(0.1f, 0.08f, 0.45f);
		ScaleModifier mScaleModifier2 = new ScaleModifier(0.4f, 0.45F, 1F);

		MoveModifier mMoveModifier1 = new MoveModifier(0.1f, 4F, 110, 453, 245);
		// Only the last move carries the listener, so the switch to the animated arrow happens
		// once, after the flight.
		MoveModifier mMoveModifier2 = new MoveModifier(0.4f, 110, 191, 245, -1, mIEntityModifierListener);

		// Scale 0 keeps the layer invisible until the scale sequence takes over.
		layerArrow.setScale(0F, 0F);
		layerArrow.registerEntityModifier(new SequenceEntityModifier(mScaleModifier1, mScaleModifier2));
		layerArrow.registerEntityModifier(new SequenceEntityModifier(mMoveModifier1, mMoveModifier2));

		SoundManager.play("logoMp3");

		// At 0.7 s a white background flashes: alpha 0.15 to 1 in 0.3 s, then 1 to 0 in 0.3 s,
		// gone by 1.3 s.
		getScene().registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				Image mMenuImage = (Image) mEntityManager.getEntity("whitebg");
				// Alpha blending, needed for the alpha fade to show.
				mMenuImage.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				mMenuImage.getEntity().setVisible(true);
				AlphaModifier mAlphaModifier1 = new AlphaModifier(0.3f, 0.15f, 1);
				AlphaModifier mAlphaModifier2 = new AlphaModifier(0.3f, 1, 0);
				mMenuImage.getEntity().registerEntityModifier(new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2));
			}
		}));

		// At 0.6 s, just after the 0.5 s flight, the icon appears.
		getScene().registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				ico.getEntity().setVisible(true);
			}
		}));

		// start the repeating light sweep over the arrow
		getScene().registerUpdateHandler(new TimerHandler(1.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The interval timer first ticks 1.5 s after this, so the sweep is also played at
				// once here.
				timerMain = TimeManager.createIntervalTimer(1.5F, LogoScene.this);
				playArrowLightSweep();
			}
		}));
		
		// At 1.2 s the title pops in at (39,213): scale 0.2 to 1.2, 1.2 to 0.75, then 0.75 to 1,
		// each step 0.1 s, settling at 1.5 s.
		getScene().registerUpdateHandler(new TimerHandler(1.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				txt.getEntity().setVisible(true);
				txt.getEntity().setPosition(39, 213);
				ScaleModifier mTxtScaleModifier1 = new ScaleModifier(0.1f, 0.2F, 1.2F);
				ScaleModifier mTxtScaleModifier2 = new ScaleModifier(0.1f, 1.2F, 0.75F);
				ScaleModifier mTxtScaleModifier3 = new ScaleModifier(0.1f, 0.75F, 1F);
				txt.getEntity().registerEntityModifier(new SequenceEntityModifier(mTxtScaleModifier1, mTxtScaleModifier2, mTxtScaleModifier3));
			}
		}));

		getScene().registerUpdateHandler(new TimerHandler(1.9f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
			
				// The buttons are enabled here and not before, so they cannot be pressed during
				// the intro.
				menuEntity.setVisible(true);
				menuLeftEntity.setVisible(true);

				btn_start.getEntity().setVisible(true);
				btn_start.setDisable(false);
				// Each button grows from 0.2 to 1.1 in 0.2 s and settles to 1 in 0.1 s; the second
				// button gets its own new modifier instances.
				ScaleModifier mScaleModifier1 = new ScaleModifier(0.2f, 0.2F, 1.1F);
				ScaleModifier mScaleModifier2 = new ScaleModifier(0.1f, 1.1f, 1F);
				btn_start.getEntity().registerEntityModifier(new SequenceEntityModifier(mScaleModifier1, mScaleModifier2));

				mScaleModifier1 = new ScaleModifier(0.2f, 0.2F, 1.1F);
				mScaleModifier2 = new ScaleModifier(0.1f, 1.1f, 1F);
				btn_levelUp.getEntity().setVisible(true);
				btn_levelUp.setDisable(false);
				btn_levelUp.getEntity().registerEntityModifier(new SequenceEntityModifier(mScaleModifier1, mScaleModifier2));

				// After a 0.1 s delay each panel slides from its loadMenu offset, -100 or 100, to
				// x = 0 in 0.2 s, ending 2.2 s into playGame.
				MoveXModifier leftMoveXModifier = new MoveXModifier(0.2F,-100, 0);
				menuLeftEntity.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1F), leftMoveXModifier));
				
				MoveXModifier rightMoveXModifier = new MoveXModifier(0.2F,100, 0);
				menuEntity.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1F), rightMoveXModifier));
			}
		}));

		getScene().registerUpdateHandler(new TimerHandler(2.6000001f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// At 2.6 s the arrow frame animation is stopped if it is still running.
				mAnimatedSpriteArrow.stopAnimation();
			}
		}));

		getScene().registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
			}
		}));
	}

	/**
	 * Registered only on the final move of the layer's flight.
	 */
	IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			float x = 187.5F;
			float y = -35;
			// The sprite is a child of layerArrow, so the fixed point is turned into the layer's
			// local coordinates; with the layer at (191,-1) the sprite goes to (-3.5,-34).
			mAnimatedSpriteArrow.setPosition(x - layerArrow.getX() , y-layerArrow.getY());
			
			// The still arrow is hidden while its animated copy plays and shown again in
			// onAnimationFinished.
			bigArrow.getEntity().setVisible(false);
			
			mAnimatedSpriteArrow.setVisible(true);
			
			mAnimatedSpriteArrow.animate(100, false, new AnimatedSprite.IAnimationListener() {
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
						int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
						int pNewFrameIndex) {
					
				}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					mAnimatedSpriteArrow.setVisible(false);
					bigArrow.getEntity().setVisible(true);
				}
			});

		}
	};

	/**
	 * Puts the menu into its pre-intro state: panels offset by 100 and hidden, sound and shake
	 * buttons pushed when their setting is off, version text filled, start and level-up buttons
	 * hidden and disabled.
	 */
	private void loadMenu() {
		// 右
		menuEntity = getEntityManager().getEntity("menuEntity").getEntity();
		menuEntity.setPosition(100, 0);
		menuEntity.setVisible(false);

		PushButton btn_sound = (PushButton) mEntityManager.getEntity("btn_sound");
		btn_sound.setPushed(!GameConfig.isPlaySound);

		PushButton btn_shake = (PushButton) mEntityManager.getEntity("btn_shake");
		btn_shake.setPushed(!GameConfig.isVibrate);

		Text txt_version = (Text) mEntityManager.getEntity("txt_version");
		txt_version.getEntity().setColor(0, 0, 0);
		txt_version.setText(WSWAndEngineActivity.getInstance().getString(R.string.version));

		// 左
		menuLeftEntity = getEntityManager().getEntity("menuLeftEntity").getEntity();
		menuLeftEntity.setPosition(-100, 0);
		menuLeftEntity.setVisible(false);

		btn_start = (Button) mEntityManager.getEntity("btn_start");
		btn_start.getEntity().setVisible(false);
		btn_start.setDisable(true, false);

		btn_levelUp = (Button) mEntityManager.getEntity("updatabtn");
		btn_levelUp.getEntity().setVisible(false);
		btn_levelUp.setDisable(true, false);

	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}

	public void onEvent(String event) {
		if (event.equals("OnStart")) {
			transitScene(WhileModeScene.class);
		} else if (event.equals("OnAchievement")) {
			transitScene(AchievementScene.class);
		} else if (event.equals("OnShare")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		}else if (event.equals("OnMore")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		}else if (event.equals("OnMessage")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).writeComment();
		} else if (event.equals("OnSound")) {
			// Flip, save under isPlaySound, then apply to AudioManager so all three agree; the
			// shake branch does the same for vibration.
			GameConfig.isPlaySound = !GameConfig.isPlaySound;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isPlaySound", GameConfig.isPlaySound);
			AudioManager.enable(GameConfig.isPlaySound);
		} else if (event.equals("OnShake")) {
			GameConfig.isVibrate = !GameConfig.isVibrate;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isVibrate", GameConfig.isVibrate);
			VibratorManager.enable(GameConfig.isVibrate);
		} else if (event.equals("OnAbout")) {
			// Posted to the Android UI thread rather than run on the thread that delivered the
			// event.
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

	boolean isShowHeyZapAD = true;
	/**
	 * With no child scene open, shows the quit dialog and returns false; otherwise the child scene
	 * handles the press and its result is returned.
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
		// timerMain is only created 1.2 s into playGame, so it is still null if the scene stops
		// before then.
		if (timerMain != null) {
			TimeManager.destroyTimer(timerMain);
		}
	}

}
