/*
 * Runs an endless archer run: the archer slides across three runways driven by the tilt sensor and
 * a drifting wind, while grass, clouds and sky props scroll toward it at a shared speed.
 * initSceneValues looks up the HUD and calls nextArrow, which builds the config lists for one leg.
 * startGame then plays the READY / SHOOT steps, and handlerMessage(3) sets isRun and starts the
 * wind. Props are pulled from those lists once they come within 100 m, kept in lstProps and
 * checked for collisions each update. Colliding props add gold, start a skill or end the run.
 * Skill state lives in mSpeed/markSpeed and the isRunSkill, isCanUseSkill and isStopSkill flags,
 * which timers and modifier callbacks update later.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import android.graphics.Point;
import android.hardware.SensorEvent;
import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.AnimatedImage;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.en.gm.archermaster2.IActivityListener;
import com.zenvetix.en.gm.archermaster2.common.WSWLog;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.config.GameConfigPoint;
import com.zenvetix.en.gm.archermaster2.entity.AchievementInfo;
import com.zenvetix.en.gm.archermaster2.entity.AddScoreSprite;
import com.zenvetix.en.gm.archermaster2.entity.ArrowSpriter;
import com.zenvetix.en.gm.archermaster2.entity.CloudSprite;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumAchievement;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumMode;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumRunway;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumSkill;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumUnLockType;
import com.zenvetix.en.gm.archermaster2.entity.IUpdatePropAction;
import com.zenvetix.en.gm.archermaster2.entity.PointFloat;
import com.zenvetix.en.gm.archermaster2.entity.PropLineSprite;
import com.zenvetix.en.gm.archermaster2.entity.PropSprite;
import com.zenvetix.en.gm.archermaster2.entity.SkyPropSprite;
import com.zenvetix.en.gm.archermaster2.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.rule.GrassAngleTransformationRule;
import com.zenvetix.en.gm.archermaster2.rule.ModeInfoRule;
import com.zenvetix.en.gm.archermaster2.rule.PoolRule;
import com.zenvetix.en.gm.archermaster2.rule.SkyShadowAngleTransformationRule;
import com.zenvetix.en.gm.archermaster2.scene.ISceneListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * Abstract base for the run scenes; as an interval timer listener it receives the wind ticks in
 * onTick, and as a scene listener it receives sensor values, pool access and child-scene
 * callbacks.
 */
public abstract class BaseWhileScene extends SceneBase implements IntervalTimer.IntervalTimerListener, ISceneListener {

	/**
	 * Start position of the archer sprite, used when it is created and when it is reset before a
	 * leg with the ready sequence.
	 */
	protected static final int ARCHER_CENTER_X = 240;
	protected static final int ARCHER_CENTER_Y = 524;
	protected static final int mHitScore = 2;

	/**
	 * 数据库保存的金币
	 */
	protected int mSumSaveGold;

	/**
	 * 当前场景独立保存的金币
	 */
	protected int mSumGold;

	/**
	 * 当前场景背景
	 */
	protected ArrayList<Image> bgs;

	/**
	 * 环数金币倍数
	 */
	protected static final int GOLD_SCORE = 1;
	protected static final int METER_HEIGHT = 50;
	/**
	 * Reset to 0 at the start of each leg by nextArrow.
	 */
	protected int mMeterCount;

	protected ModeInfoRule mModeInfoRule;
	protected AppConfigRule mAppConfigRule;
	/** 存储生命的集合 */
	protected ArrayList<TiledSprite> currentLifeSprites;

	protected float mRunTimes;
	protected PoolRule mPoolRule;
	/**
	 * Either +1 or -1; it gives the sign of each wind step in onTick and flips when the wind
	 * reaches plus or minus wind_Max.
	 */
	private int mCurrentWindDirection;
	/**
	 * Multiplier for how far props move per second; markSpeed keeps the value from before a speed
	 * skill so the skill's end can restore it.
	 */
	protected float mSpeed;
	protected float markSpeed;
	protected ArrowSpriter mArcherSpriter;
	/**
	 * Duration in seconds of each scale-and-fade step of the ready sequence.
	 */
	protected final static float READY_GO_TIMES = 0.7f;
	protected final static Point READY_GO_METER_METER = new Point(152, 470);
	protected final static Point READY_GO_METER_GO = new Point(99, 470);
	protected final static Point READY_GO_METER_READY = new Point(99, 470);
	protected BaseEntity layerWind;
	/**
	 * Length in meters of the current leg, taken from WhileConfig.Mode_Scene_Length in nextArrow;
	 * grass beyond it goes to a different layer.
	 */
	protected int mArrowMaxHeight;
	/**
	 * Starts at 1; loadMoveObject adds nothing once it exceeds GAME_ARROW_MAX, and from 5 up the
	 * leg-length text is shifted 15 px left.
	 */
	protected int mArrowIndex;
	protected int mRandomDirection;
	/**
	 * Distance covered in the current leg; sumRunMi holds the meters of all finished legs, so the
	 * total run is sumRunMi + currentArcherMi.
	 */
	protected float currentArcherMi;
	protected int sumRunMi;
	protected Image mWindArrow;
	protected TiledTextureRegion mLife;
	/**
	 * Every prop currently moving on screen; updateMoveAndValidate walks it each update, and
	 * getPoolList returns this same list.
	 */
	protected ArrayList<IUpdatePropAction> lstProps;
	/**
	 * Copied back into isRun when a child scene closes.
	 */
	protected boolean isPauseRun;
	protected boolean isAlive;
	public boolean isRunSkill;
	protected boolean isCanUseSkill;
	protected boolean isStopSkill;
	protected boolean isRunMusicBg;
	protected boolean isRunSensor;
	public EnumSkill mSkillType;
	protected float mSkillTimes;
	static final float SKILL_DELAY_TIMES = 0.2f;
	/**
	 * Wind interval timer; null when no wind is blowing or after destroyTimer.
	 */
	protected Timer timerMain;
	protected Text txt_windLevel;
	protected Image mGameEnd;
	protected Image mGameWhiteEnd;
	protected Text txt_distance;
	protected Text txt_Score;
	protected Text mMeters;
	protected boolean isUnLock;
	protected Image mUnLockBar;
	protected int unLockMaxScore;
	protected String unLockText = "", mModeName, mNextModeName;
	protected Image mUnLockAchievementBar;
	protected SkyPropSprite mDeadSkyPropSprite;
	protected ArrayList<AchievementInfo> lstAchievementInfo;
	protected AchievementInfoRule mAchievementInfoRule;
	/**
	 * Grass entries are {distance, width, prop type} and cloud entries are {distance, width},
	 * consumed from these lists as the archer nears them.
	 */
	protected ArrayList<float[]> mCurrentGrassConfigs;
	protected ArrayList<float[]> mCurrentCloudConfigs;
	/**
	 * Per-run counters that unLockAchievement compares against each achievement's start count.
	 */
	private int sum_EatBigGold;
	private int sum_EatCicle;
	private int sum_EatSkillA;
	private int sum_EatSkillT;
	private int sum_EatSkillP;
	private int sum_EatBoom;
	private int sum_EatWood;
	/**
	 * Sky-prop entries for the current leg, consumed from the front by loadMoveSkyProp.
	 */
	ArrayList<PropInfo> propInfoLst;
	protected float sumSeconds;
	/**
	 * Last tilt reading on the axis chosen in onSensorChanged; updateMoveArcher turns it into
	 * sideways movement.
	 */
	protected float mCurrentSensorSize;
	/**
	 * Skill level per skill, used to look up each skill's level data.
	 */
	HashMap<EnumSkill, Integer> hsDatas;
	/**
	 * When set, the next wind tick destroys the wind timer instead of changing the wind.
	 */
	protected boolean isShowDoor;
	boolean isRun;
	protected Text txt_readyGo;

	Image mDecelerationBg;
	AnimatedImage mAccelerationBg;

	/**
	 * Order matters: bgs is filled from this array, so index k of bgs is the background of
	 * modes[k].
	 */
	protected EnumMode[] modes = new EnumMode[] { EnumMode.Easy, EnumMode.Ring, EnumMode.Avoidance, EnumMode.Bullseye };

	/**
	 * Selects the mode used for grass and sky-prop configs and returned by getCurrentMode.
	 */
	protected int modeIndex = 0;

	/**
	 * Resets per-run state and caches HUD entities. Order matters: loadMenuText and the rule
	 * objects must exist before the final nextArrow, because nextArrow calls destroyTimer, which
	 * saves a score through mModeInfoRule, and startGame uses txt_readyGo, layerWind and
	 * mWindArrow.
	 */
	protected void initSceneValues() {

		isAlive = false;
		mDeadSkyPropSprite = null;
		sum_EatBigGold = 0;
		sum_EatCicle = 0;
		sum_EatSkillA = 0;
		sum_EatSkillP = 0;
		sum_EatSkillT = 0;
		sum_EatBoom = 0;
		sum_EatWood = 0;
		isShowDoor = false;
		mDecelerationBg = (Image) mEntityManager.getEntity("DecelerationBg");
		mAccelerationBg = (AnimatedImage) mEntityManager.getEntity("AccelerationBg");
		// Scaling from the top-left corner makes the overlay grow right and down from its placed
		// position instead of around its centre.
		mAccelerationBg.getEntity().setScaleCenter(0, 0);
		mAccelerationBg.getEntity().setScale(2.4f, 2.4024024f);
		mModeName = getSceneConfig().getName();
		mModeInfoRule = new ModeInfoRule(WSWAndEngineActivity.getInstance());
		mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
		mAchievementInfoRule = new AchievementInfoRule(WSWAndEngineActivity.getInstance());
		lstAchievementInfo = mAchievementInfoRule.getNoStartAchievements("w");
		hsDatas = mAppConfigRule.getSkillConfigs();
		// The level data for BigGold and Cicle is a single integer, the gold each pickup gives;
		// eatSkyProp adds it.
		bigGold = Integer.parseInt(EnumSkill.BigGold.getLVData(hsDatas.get(EnumSkill.BigGold)));
		cicleGold = Integer.parseInt(EnumSkill.Cicle.getLVData(hsDatas.get(EnumSkill.Cicle)));
		// This works out to GAME_TIMES * 2, for example 5 becomes 10; it is a static field, so
		// every scene that runs this overwrites it.
		GameConfig.GAME_ARROW_TIMES = GameConfig.GAME_TIMES / 5f * 10f;
		bgs = new ArrayList<Image>();
		bgs.add((Image) getEntityManager().getEntity(modes[0].toString() + "Bg"));
		bgs.add((Image) getEntityManager().getEntity(modes[1].toString() + "Bg"));
		bgs.add((Image) getEntityManager().getEntity(modes[2].toString() + "Bg"));
		bgs.add((Image) getEntityManager().getEntity(modes[3].toString() + "Bg"));
		isRunMusicBg = false;
		isRun = false;
		isRunSkill = false;
		// Created before loadMenuText and nextArrow, since every prop and score sprite is taken
		// from this pool.
		mPoolRule = new PoolRule(this);
		loadMenuText();
		mSumGold = 0;
		mSumSaveGold = 0;
		mSpeed = 1f;
		markSpeed = mSpeed;
		// The initial cloud list; for every mode except Bullseye, nextArrow replaces it with the
		// extended list.
		mCurrentCloudConfigs = GameConfig.gameConfigXMLRule.getModeSceneClouds(getSceneConfig().getName());
		((IActivityListener) WSWAndEngineActivity.getInstance()).registerISceneListener(this);
		lstProps = new ArrayList<IUpdatePropAction>();
		initLife();
		isCanUseSkill = true;
		// currentArcherMi is 0 here, so the nextArrow call below adds nothing to sumRunMi on the
		// first leg.
		mArrowIndex = 1;
		currentArcherMi = 0;
		sumRunMi = 0;

		// Starts the first leg with the READY / SHOOT sequence.
		nextArrow(true);
	}

	private int bigGold = 0;
	private int cicleGold = 0;

	/**
	 * Asks the activity to start or stop delivering sensor events; isRunSensor tracks the wanted
	 * state so it can be restored after a child scene.
	 */
	void runSensorEventListener(boolean isRun) {
		((IActivityListener) WSWAndEngineActivity.getInstance()).runSensorEventListener(isRun);
	}

	protected void playRemoveSkill(float updateSecondsElapsed) {

	}

	/**
	 * Moves the archer sideways by tilt and wind. Negating mWindValue and then subtracting it adds
	 * the original wind, so positive wind pushes right. For example, at x 240, elapsed 0.016 s,
	 * sensor 2 and no wind: 1440*0.016*2/9.8 is about 4.7, so x becomes about 235.3. The wind term
	 * is not scaled by elapsed time.
	 */
	protected void updateMoveArcher(float secondsElapsed, float mWindValue) {
		float moveHoopValue = 1440f;
		mWindValue = -mWindValue;
		if (mArcherSpriter != null) {

			float mCurrentX = mArcherSpriter.getX() + (-moveHoopValue * secondsElapsed * mCurrentSensorSize) / 9.8f - mWindValue;

			// Keeps the archer between x 54 and x 426.
			if (mCurrentX <= 54) {
				mCurrentX = 54;
			} else if (mCurrentX >= 426) {
				mCurrentX = 426;
			}

			mArcherSpriter.setPosition(mCurrentX, mArcherSpriter.getY());

			EnumRunway mEnumRunway;
			// Splits the track into lanes: up to 160 left, up to 320 centre, the rest right.
			if (mCurrentX <= 160) {
				mEnumRunway = EnumRunway.RunwayLeft;
			} else if (mCurrentX <= 320) {
				mEnumRunway = EnumRunway.RunwayCenter;
			} else {
				mEnumRunway = EnumRunway.RunwayRight;
			}

			mArcherSpriter.changeToRunway(mEnumRunway);

		}
	}

	private float wind_initValue;

	/**
	 * 移动和碰撞时间监测
	 * 
	 * @param secondsElapsed
	 */
	protected void updateMoveAndValidate(float secondsElapsed) {
		boolean isCollisionOld;
		boolean isCollision;
		SkyPropSprite boom;

		// The size is read again on each pass because updateMove and collision handling can change
		// lstProps.
		for (int i = 0; i < lstProps.size(); i++) {
			// Props advance mSpeed * elapsed, so a speed skill that doubles mSpeed makes every
			// prop move twice as far per update.
			lstProps.get(i).updateMove(mSpeed * secondsElapsed, 1);
			// updateMove can shrink lstProps. If index i no longer exists, the rest of this
			// frame's checks are skipped.
			if (lstProps.size() <= i) {
				break;
			}
			switch (lstProps.get(i).getEnumProp()) {
			case Gold:
			case HitGold:
			case BigGold:
				// Gold is awarded on every update in which the archer overlaps it.
				isCollision = lstProps.get(i).isCollisionDetection(mArcherSpriter);

				if (isCollision) {
					eatSkyProp(lstProps.get(i));
				}
				break;
			// A shield hit ends any skill, freezes timed effects and the sensor, and plays the
			// prop's explosion; it does not call gameOver here.
			case Shield:
				isCollisionOld = lstProps.get(i).isValidate();
				isCollision = lstProps.get(i).isCollisionDetection(mArcherSpriter);
				// Shield, Circle and Wood only react on the frame where isValidate turns from
				// false to true, so each prop acts at most once. Gold props have no such edge
				// check.
				if (!isCollisionOld && lstProps.get(i).isValidate()) {
					if (isCollision) {
						sum_EatBoom++;
						unLockAchievement(EnumUnLockType.Boom);
						isRun = false;
						mArcherSpriter.touchBoom();
						stopSkill();
						isRun = false;
						TimeManager.pause();
						isRunSensor = false;
						runSensorEventListener(false);
						// The shield prop must be a SkyPropSprite for this cast to work.
						boom = (SkyPropSprite) lstProps.get(i);
						boom.playBoom();
					}
				}

				break;
			case Circle:
				isCollisionOld = lstProps.get(i).isValidate();
				isCollision = lstProps.get(i).isCollisionDetection(mArcherSpriter);
				if (!isCollisionOld && lstProps.get(i).isValidate()) {
					if (isCollision) {
						eatSkyProp(lstProps.get(i));
					}
				}
				break;
			// Hitting wood ends the run; the prop is passed to gameOver so alive() can later hide
			// it.
			case Wood:
				isCollisionOld = lstProps.get(i).isValidate();
				isCollision = lstProps.get(i).isCollisionDetection(mArcherSpriter);
				if (!isCollisionOld && lstProps.get(i).isValidate() && isCollision) {

					// 碰到障碍物,游戏结束
					sum_EatWood++;
					unLockAchievement(EnumUnLockType.Wood);
					isRun = false;
					stopSkill();
					isRun = false;
					TimeManager.pause();
					isRunSensor = false;
					runSensorEventListener(false);
					mArcherSpriter.stopRunway();

					gameOver((SkyPropSprite) lstProps.get(i));
				}
				break;

			// Skill props start their skill through runSkill, which ignores props whose pool ID is
			// 1000 or lower.
			case Skill_Accelerate:
			case Skill_Deceleration:
			case Skill_Protected:
			case Skill_Twice:
			case Skill_Magnet: // 磁铁
				isCollision = lstProps.get(i).isCollisionDetection(mArcherSpriter);
				if (isCollision) {
					runSkill(lstProps.get(i).getEnumProp());
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Ends the named skill at once and restores what it changed; null does nothing. After
	 * stopSkill() has latched isStopSkill, Acceleration and Deceleration are left as they are,
	 * since that method already reverted them.
	 */
	public void stopSkill(EnumSkill mEnumSkill) {
		if (mEnumSkill == null) {
			return;
		}
		switch (mEnumSkill) {
		case Acceleration:
			if (isStopSkill) {
				break;
			}
			// Clearing the handle makes the pending end timer from runSkill return without acting.
			mAccelerationEnd = null;
			mArcherSpriter.stopAcceleration();
			mAccelerationBg.getEntity().setVisible(false);
			mAccelerationBg.getEntity().stopAnimation();
			// Restores the speed saved in markSpeed when the skill started.
			mSpeed = markSpeed;
			isRunSkill = false;
			mSkillTimes = 0;
			isCanUseSkill = true;
			initSkill();

			break;
		case Deceleration:

			if (isStopSkill) {
				break;
			}
			mArcherSpriter.stopDeceleration();
			mDecelerationBg.getEntity().setVisible(false);
			// Its fade, whose end would finish the deceleration again, goes with it.
			mDecelerationBg.getEntity().clearEntityModifiers();

			mSpeed = markSpeed;
			isRunSkill = false;
			mSkillTimes = 0;
			isCanUseSkill = true;
			initSkill();

			break;
		case Protection:
			mArcherSpriter.stopProtection();
			isRunSkill = false;
			isCanUseSkill = true;
			initSkill();

			break;
		// Stops the double-time effect; the pause followed by an immediate resume leaves timed
		// effects running and isRun true.
		case Twice:
			mArcherSpriter.stopTwiceNow();
			isRun = false;
			TimeManager.pause();
			mArcherSpriter.pause();
			TimeManager.resume();
			isRun = true;
			mArcherSpriter.resume();
			isRunSkill = false;
			isCanUseSkill = true;
			initSkill();

			break;
		case Magnet:
			mArcherSpriter.stopArrowMagnet();
			isRunSkill = false;
			isCanUseSkill = true;
			initSkill();

			break;
		default:
			break;
		}

	}

	/**
	 * On finish, stops the archer's runway movement and destroys the wind timer.
	 */
	IEntityModifier.IEntityModifierListener mScaleTargetEndListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			mArcherSpriter.stopRunway();
			TimeManager.destroyTimer(timerMain);
		}
	};
	private float wind_Change;
	private float wind_Speed;
	private float wind_Max;

	/**
	 * Passed to playTwice; when the Twice effect ends it resumes timed effects and the archer and
	 * allows skills again.
	 */
	IEntityModifier.IEntityModifierListener mTwiceEnd = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			TimeManager.resume();
			isRun = true;
			mArcherSpriter.resume();
			isRunSkill = false;
			isCanUseSkill = true;
			initSkill();
		}
	};

	/** The end timer of the running acceleration; null once it is stopped. */
	private TimerHandler mAccelerationEnd;

	/**
	 * Starts the skill for a picked-up prop. Any running skill is stopped first, so only one skill
	 * is active at a time. Most skills disable skill use while active, schedule their own end and
	 * call initSkill after changing the flags.
	 */
	private void runSkill(EnumProp mEnumProp) {
		if (mEnumProp.getPoolID() <= 1000) {
			return;
		}
		stopSkill(mSkillType);
		switch (mEnumProp) {
		case Skill_Accelerate:
			sum_EatSkillA++;
			unLockAchievement(EnumUnLockType.Skill_Accelerate);
			// Acceleration level data is "multiplier,seconds"; for example, "1.5,5" would raise
			// mSpeed from 1 to 1.5 for 5 seconds. The seconds part must be an integer or parseInt
			// throws.
			String[] data2 = EnumSkill.Acceleration.getLVData(hsDatas.get(EnumSkill.Acceleration)).split(",");
			final float mSKILL_PLAY_TIMES = Integer.parseInt(data2[1]);
			SoundManager.play("acceleration_click");
			isRunSkill = true;
			mSkillType = EnumSkill.Acceleration;
			sumSeconds = 0;
			mSkillTimes = 0;
			// Saved before multiplying so both end paths can restore the speed from before the
			// skill.
			markSpeed = mSpeed;
			mSpeed *= Float.parseFloat(data2[0]);
			mAccelerationBg.getEntity().setVisible(true);
			mArcherSpriter.playAcceleration(mSKILL_PLAY_TIMES);
			// The timer is kept in mAccelerationEnd so its callback can tell whether it still
			// belongs to the running acceleration.
			getScene().registerUpdateHandler(mAccelerationEnd = new TimerHandler(mSKILL_PLAY_TIMES, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// Once stopSkill() has latched isStopSkill, or stopSkill(EnumSkill) has ended
					// this acceleration, the pending end timer must not restore speed or re-enable
					// skills.
					if (isStopSkill || pTimerHandler != mAccelerationEnd) {
						return;
					}
					mAccelerationBg.getEntity().setVisible(false);
					mAccelerationBg.getEntity().stopAnimation();
					mSpeed = markSpeed;
					isRunSkill = false;
					mSkillTimes = 0;
					isCanUseSkill = true;
					initSkill();
				}
			}));

			isCanUseSkill = false;
			initSkill();

			break;

		case Skill_Deceleration:
			SoundManager.play("deceleration_click");
			isRunSkill = true;
			mSkillType = EnumSkill.Deceleration;
			sumSeconds = 0;
			mSkillTimes = 0;

			mDecelerationBg.getEntity().setVisible(true);
			mDecelerationBg.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// Deceleration level data has the same "multiplier,seconds" form, usually with a
			// multiplier below 1.
			String[] data = EnumSkill.Deceleration.getLVData(hsDatas.get(EnumSkill.Deceleration)).split(",");
			final float mDECELERATION_PLAY_TIMES = Integer.parseInt(data[1]);
			markSpeed = mSpeed;
			mSpeed *= Float.parseFloat(data[0]);
			mArcherSpriter.playDeceleration(mDECELERATION_PLAY_TIMES);

			// The overlay fades from opaque to clear over the skill's duration, and the fade's end
			// is what ends the skill.
			AlphaModifier mAlphaModifier = new AlphaModifier(mDECELERATION_PLAY_TIMES, 1, 0, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					if (isStopSkill) {
						return;
					}
					mDecelerationBg.getEntity().setVisible(false);

					mSpeed = markSpeed;
					isRunSkill = false;
					mSkillTimes = 0;
					isCanUseSkill = true;
					initSkill();
				}
			});
			mDecelerationBg.getEntity().registerEntityModifier(mAlphaModifier);
			isCanUseSkill = false;
			initSkill();

			break;
		case Skill_Protected:
			sum_EatSkillP++;
			unLockAchievement(EnumUnLockType.Skill_Protected);
			// Protection level data is a single integer, the number of seconds; the timer below
			// only clears the skill flags.
			final float mPROTECTION_PLAY_TIMES = Integer.parseInt(EnumSkill.Protection.getLVData(hsDatas.get(EnumSkill.Protection)));
			SoundManager.play("protection_click");
			isRunSkill = true;
			mSkillType = EnumSkill.Protection;
			sumSeconds = 0;
			mArcherSpriter.playProtection(mPROTECTION_PLAY_TIMES);
			getScene().registerUpdateHandler(new TimerHandler(mPROTECTION_PLAY_TIMES, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					isRunSkill = false;
					isCanUseSkill = true;
					initSkill();
				}
			}));
			isCanUseSkill = false;
			initSkill();

			break;
		// Twice pauses timed effects and the archer at once, resumes them after SKILL_DELAY_TIMES,
		// pauses them again after that delay plus the skill's seconds, and mTwiceEnd resumes them
		// when the effect ends. For example, with 3 seconds of level data, the pauses fall at 0 s
		// and 3.2 s.
		case Skill_Twice:
			sum_EatSkillT++;
			unLockAchievement(EnumUnLockType.Skill_Twice);
			isRun = false;
			TimeManager.pause();
			mArcherSpriter.pause();
			final float mTWICE_PLAY_TIMES = Integer.parseInt(EnumSkill.Twice.getLVData(hsDatas.get(EnumSkill.Twice)));
			mArcherSpriter.playTwice(SKILL_DELAY_TIMES, mTWICE_PLAY_TIMES, mTwiceEnd);
			getScene().registerUpdateHandler(new TimerHandler(SKILL_DELAY_TIMES, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					TimeManager.resume();
					isRun = true;
					mArcherSpriter.resume();
					SoundManager.play("twice_click");
					mSkillType = EnumSkill.Twice;
					sumSeconds = 0;
					isCanUseSkill = true;
					initSkill();
				}
			}));

			getScene().registerUpdateHandler(new TimerHandler(SKILL_DELAY_TIMES + mTWICE_PLAY_TIMES, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					isRun = false;
					TimeManager.pause();
					mArcherSpriter.pause();
				}
			}));

			// If no skill is marked as running, Twice is marked as running while skill use stays
			// allowed.
			if (!isRunSkill) {
				isRunSkill = true;
				isCanUseSkill = true;
				initSkill();
			}

			break;
		case Skill_Magnet:
			// Magnet level data is a single integer number of seconds.
			final float mMAGNET_PLAY_TIMES = Integer.parseInt(EnumSkill.Magnet.getLVData(hsDatas.get(EnumSkill.Magnet)));
			SoundManager.play("protection_click");
			isRunSkill = true;
			mSkillType = EnumSkill.Magnet;
			sumSeconds = 0;
			mArcherSpriter.playMagnet(mMAGNET_PLAY_TIMES);

			getScene().registerUpdateHandler(new TimerHandler(mMAGNET_PLAY_TIMES, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					isRunSkill = false;
					isCanUseSkill = true;
					initSkill();
				}
			}));
			isCanUseSkill = false;
			initSkill();

			break;
		default:
			break;
		}
	}

	/**
	 * Looks up the HUD entities and sets the ready text to white on the Bullseye scene and black
	 * elsewhere.
	 */
	private void loadMenuText() {

		txt_windLevel = (Text) mEntityManager.getEntity("txt_windLevel");

		txt_distance = (Text) mEntityManager.getEntity("txt_distance");
		txt_Score = (Text) mEntityManager.getEntity("txt_Score");
		txt_readyGo = (Text) mEntityManager.getEntity("txt_readyGo");
		if (getSceneConfig().getName().equals("BullseyeModeScene")) {
			txt_readyGo.getEntity().setColor(1, 1, 1);
		} else {
			txt_readyGo.getEntity().setColor(0, 0, 0);
		}

		mWindArrow = (Image) mEntityManager.getEntity("windarrow");
		// The shift is applied to the arrow's current position, so each call moves it another 50
		// px up.
		mWindArrow.getEntity().setPosition(mWindArrow.getEntity().getX(), mWindArrow.getEntity().getY() - 50);
		layerWind = mEntityManager.getEntity("layerWind");
		layerWind.getEntity().setPosition(0, 150);
		mGameEnd = (Image) mEntityManager.getEntity("gameend");
		mGameWhiteEnd = (Image) mEntityManager.getEntity("whitebg");

		Point unlockTextPoint = GameConfigPoint.UNLOCK_POINT;
		// The unlock bar and its text exist only while the mode is locked; the text holds up to
		// 500 characters and wraps by words at 300 px.
		if (!isUnLock) {
			mUnLockBar = (Image) mEntityManager.getEntity("unlockbar");
			org.andengine.entity.text.Text mMeters = new org.andengine.entity.text.Text(unlockTextPoint.x, unlockTextPoint.y, WSWAndEngineActivity.getResourceManager().getFont(this, "unlockbar"),
					unLockText, 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			mMeters.setAutoWrap(org.andengine.entity.text.Text.TextOptions.AutoWrap.WORDS);
			mMeters.setAutoWrapWidth(300);
			mUnLockBar.getEntity().attachChild(mMeters);
		}

		mUnLockAchievementBar = (Image) mEntityManager.getEntity("achievementbar");
		org.andengine.entity.text.Text mAMeters = new org.andengine.entity.text.Text(unlockTextPoint.x, unlockTextPoint.y, WSWAndEngineActivity.getResourceManager().getFont(this, "unlockbar"), "",
				500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mAMeters.setAutoWrap(org.andengine.entity.text.Text.TextOptions.AutoWrap.WORDS);
		mAMeters.setAutoWrapWidth(300);
		// This text must stay child 0 of the bar, because unLockAchievement finds it with
		// getChild(0).
		mUnLockAchievementBar.getEntity().attachChild(mAMeters);

	}

	/**
	 * 游戏结束
	 * 
	 * @param mSkyPropSprite
	 */
	public void gameOver(SkyPropSprite mSkyPropSprite) {
		// Ends the run: the result string becomes "meters,gold,0", for example "1340,25,0", and
		// the AliveScene child is shown.
		isRun = false;
		int sumMi = sumRunMi + (int) currentArcherMi;
		GameConfig.gameOverParms = sumMi + "," + mSumGold + "," + 0;
		// 把金币保存到数据库
		mAppConfigRule.addGold(mSumGold - mSumSaveGold);
		mSumSaveGold = mSumGold;
		mDeadSkyPropSprite = mSkyPropSprite;
		mModeInfoRule.saveScore("WhileModeScene", sumMi);
		showChildScene("AliveScene");
	}

	private void initLife() {

	}

	/** 生成草地或树木 */
	private void attachGrass(float widthM, float heightM, EnumProp grassType, int attachIndex, float maxTimes, float maxHeight) {

		PointFloat mGrassBeginPoint = GrassAngleTransformationRule.Instance.getGrassBeginPoint(widthM);
		PointFloat mGrassEndPoint = GrassAngleTransformationRule.Instance.getGrassEndPoint(widthM);

		PropSprite mGrassSprite;
		PropLineSprite mGrassSpriteBottom, mGrassSpriteTop;
		if (grassType != EnumProp.Line) {
			mGrassSprite = mPoolRule.getPropSprite(grassType, attachIndex, maxTimes, maxHeight, mGrassBeginPoint, mGrassEndPoint, heightM);
			lstProps.add(mGrassSprite);
		} else {
			mGrassSpriteBottom = mPoolRule.getPropLineSprite(grassType, attachIndex, maxTimes, maxHeight, mGrassBeginPoint, mGrassEndPoint, heightM, 1f);
			lstProps.add(mGrassSpriteBottom);

			mGrassBeginPoint = GrassAngleTransformationRule.Instance.getGrassBeginTopPoint(widthM);
			mGrassEndPoint = GrassAngleTransformationRule.Instance.getGrassEndTopPoint(widthM);
			mGrassSpriteTop = mPoolRule.getPropLineSprite(grassType, attachIndex, maxTimes, maxHeight, mGrassBeginPoint, mGrassEndPoint, heightM, 0.5f);
			lstProps.add(mGrassSpriteTop);
		}
	}

	/**
	 * Places one cloud heightM meters ahead; clouds 15 m or more ahead use the right-hand variant,
	 * for example 20 m gives CloubRight.
	 */
	private void attachClouds(float widthM, float heightM, int attachIndex, float maxTimes, float maxHeight) {

		PointFloat mCloudBeginPoint = GrassAngleTransformationRule.Instance.getCloudBeginPoint(widthM);
		PointFloat mCloudEndPoint = GrassAngleTransformationRule.Instance.getCloudEndPoint(widthM);

		CloudSprite mCloudSprite = mPoolRule.getCloudSprite(heightM >= 15 ? EnumProp.CloubRight : EnumProp.CloubLeft, attachIndex, maxTimes, maxHeight, mCloudBeginPoint, mCloudEndPoint, heightM);
		lstProps.add(mCloudSprite);
	}

	/**
	 * 移动物体和生成物体
	 */
	public void loadMoveObject(boolean isMoveMeters) {
		// Once the last arrow is used up, no further scenery is generated.
		if (mArrowIndex > GameConfig.GAME_ARROW_MAX) {
			return;
		}
		// Snapshot of the props present before any new grass is added in this call.
		ArrayList<IUpdatePropAction> lstMeters = new ArrayList<IUpdatePropAction>();
		lstMeters.addAll(lstProps);

		float mHeight;
		int addIndex = 0;
		// Configs are consumed from the front while they lie within 100 m ahead of
		// currentArcherMi, so the list must be sorted by distance. A config that is further ahead, or one that is not a three-value
		// entry of distance, width and prop type, stops the scan.
		while (mCurrentGrassConfigs.size() > 0) {
			float[] mGrasses = mCurrentGrassConfigs.get(0);
			if (mGrasses.length != 3) {
				break;
			}
			// For example, an entry at 250 m with the archer at 170 m lies 80 m ahead, so it is
			// attached now.
			if (mGrasses[0] - currentArcherMi <= 100) {
				mHeight = mGrasses[0] - currentArcherMi;
				// Grass inside the current leg goes to layer index 6, grass beyond the leg to
				// index 1.
				if (mArrowMaxHeight > mGrasses[0]) {
					attachGrass(mGrasses[1], mHeight, EnumProp.getEnumProp((int) mGrasses[2]), 6, GameConfig.GAME_TIMES, GameConfig.GAME_HEIGHT);

					for (int j = addIndex; j > lstMeters.size(); j++) {
						float meterHeight = lstMeters.get(j).getInitHeight();
						if (mGrasses[0] <= meterHeight && 1 <= mCurrentGrassConfigs.size() && mCurrentGrassConfigs.get(1)[0] >= meterHeight) {
							getScene().getChild(1).setChildIndex((PropSprite) lstMeters.get(j), 0);
							break;
						}
					}

				} else {
					attachGrass(mGrasses[1], mHeight, EnumProp.getEnumProp((int) mGrasses[2]), 1, GameConfig.GAME_TIMES, GameConfig.GAME_HEIGHT);
				}

				// Each attached entry is removed so it is never attached twice.
				mCurrentGrassConfigs.remove(0);
			} else {
				break;
			}
		}

		// Some modes have no cloud list, in which case only grass is generated.
		if (mCurrentCloudConfigs == null) {
			return;
		}
		// Unlike grass, the whole cloud list is scanned, so clouds need not be sorted; i-- keeps
		// the index on the entry that moved into the removed slot.
		for (int i = 0; i < mCurrentCloudConfigs.size(); i++) {
			float[] mClouds = mCurrentCloudConfigs.get(i);
			if (mClouds.length != 2) {
				break;
			}
			mHeight = mClouds[0] - currentArcherMi;
			if (mHeight <= 100) {
				attachClouds(mClouds[1], mHeight, 4, GameConfig.GAME_TIMES, GameConfig.GAME_HEIGHT);
				mCurrentCloudConfigs.remove(i);
				i--;
			}
		}

	}

	/**
	 * Attaches sky props that are 100 m or less ahead. Distances count from the start of the whole
	 * run, for example 1350 with sumRunMi 1000 and currentArcherMi 280 gives 70. The list must be
	 * sorted by distance, and each consumed PropInfo goes back to PropInfoPool.
	 */
	public void loadMoveSkyProp() {

		while (propInfoLst.size() > 0) {
			PropInfo propInfo = propInfoLst.get(0);
			float mHeight = propInfo.getDistance() - (sumRunMi + currentArcherMi);
			if (mHeight <= 100) {
				attachSkyProp(GameConfig.GAME_TIMES, GameConfig.GAME_HEIGHT, propInfo.getRunNo(), mHeight, propInfo.getType(), 7);
				propInfoLst.remove(0);
				PropInfoPool.removePropInfo(propInfo);
			} else {
				break;
			}
		}

	}

	/**
	 * The runway index selects the prop's begin and end points and is stored on the sprite.
	 */
	protected void attachSkyProp(float game_times, float game_height, int runwayIndex, float heightM, EnumProp enumProp, int attachIndex) {
		PointFloat mBeginPoint = SkyShadowAngleTransformationRule.Instance.getBeginPoint(runwayIndex);
		PointFloat mEndPoint = SkyShadowAngleTransformationRule.Instance.getEndPoint(runwayIndex);
		SkyPropSprite mSkySprite = mPoolRule.getSkyPropSprite(enumProp, attachIndex, game_times, game_height, mBeginPoint, mEndPoint, heightM);

		mSkySprite.setRunWay(runwayIndex);
		lstProps.add(mSkySprite);
	}


	/**
	 * Runs one step of the ready / shoot start sequence.
	 * 
	 * @param what
	 */
	private void handlerMessage(int what) {
		switch (what) {
		case 1:
			txt_readyGo.setText("READY");
			txt_readyGo.getEntity().setPosition(READY_GO_METER_READY.x, READY_GO_METER_READY.y);
			playReadyGo(2);
			break;
		case 2:
			txt_readyGo.getEntity().setPosition(READY_GO_METER_GO.x, READY_GO_METER_GO.y);
			txt_readyGo.setText("SHOOT");
			playReadyGo(3);
			break;
		case 3:
			// The shoot sound plays only on the first leg, while no finished distance has been
			// counted.
			if (sumRunMi == 0) {
				SoundManager.play("shoot");
			}
			txt_readyGo.setText("");
			isRunSensor = true;
			runSensorEventListener(true);
			isRunMusicBg = true;
			isCanUseSkill = true;
			isRunSkill = false;
			isStopSkill = false;
			initSkill();
			isRun = true;
			mRunTimes = 0;
			autoChangeWind();
			if (getSceneConfig().getName().equals("BullseyeModeScene")) {
				getEntityManager().getEntity("BullseyeModeAccelerationBg").getEntity().setVisible(true);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Reverts the running skill's visuals and speed for a shield or wood hit, then latches
	 * isStopSkill so the pending acceleration and deceleration end callbacks do nothing.
	 * handlerMessage(3) clears the latch on the next start.
	 */
	private void stopSkill() {
		if (isRunSkill) {
			switch (mSkillType) {
			case Acceleration:
				mAccelerationBg.getEntity().stopAnimation();
				mEntityManager.getEntity("AccelerationBg").getEntity().setVisible(false);
				mArcherSpriter.stopAcceleration();
				mSpeed = markSpeed;
				break;
			case Deceleration:
				mEntityManager.getEntity("DecelerationBg").getEntity().setVisible(false);
				mArcherSpriter.stopDeceleration();
				mSpeed = markSpeed;
				break;
			case Protection:
				mArcherSpriter.stopProtection();
				break;
			case Twice:
				mArcherSpriter.stopTwice();

				break;
			default:
				break;
			}
			isStopSkill = true;

		}
	}

	/**
	 * Prepares a new leg: saves the score, folds the finished leg into sumRunMi, resets or creates
	 * the archer and rebuilds the scenery lists before startGame.
	 */
	protected void nextArrow(boolean showReady) {
		destroyTimer();
		txt_windLevel.setText("");
		mMeterCount = 0;
		isCanUseSkill = true;
		mSkillTimes = 0;

		mArrowMaxHeight = WhileConfig.Mode_Scene_Length;
		// 统计总里程
		sumRunMi += currentArcherMi > 0 ? WhileConfig.Mode_Scene_Length : 0;
		currentArcherMi = 0;
		if (mArcherSpriter == null) {
			mArcherSpriter = new ArrowSpriter(this, ARCHER_CENTER_X, ARCHER_CENTER_Y, true);

			getEntityManager().getEntity("layer14").getEntity().attachChild(mArcherSpriter);
		} else {
			// A scaled archer is moved back onto layer14 and set to scale 1 before the new leg.
			if (mArcherSpriter.isScaled()) {
				mArcherSpriter.detachSelf();
				getEntityManager().getEntity("layer14").getEntity().attachChild(mArcherSpriter);
				mArcherSpriter.setScale(1);
			}
			if (showReady) {
				mArcherSpriter.initValues(ARCHER_CENTER_X, ARCHER_CENTER_Y);
			}
		}
		// The list is fetched twice so the base entries and their shifted copies can be built
		// separately. Copies shifted by 100, 200, ... below the leg length plus 100 are appended;
		// a 300 m leg gets offsets 100, 200 and 300.
		mCurrentGrassConfigs = GameConfig.gameConfigXMLRule.getModeSceneGrasses(modes[modeIndex]);
		ArrayList<float[]> mArrayListTemp = GameConfig.gameConfigXMLRule.getModeSceneGrasses(modes[modeIndex]);
		for (int i = 100; i < mArrowMaxHeight+100; i += 100) {
			for (float[] tmps : mArrayListTemp) {
				mCurrentGrassConfigs.add(new float[] { tmps[0] + i, tmps[1], tmps[2] });
			}
		}

		// Clouds use offsets up to and including the leg length plus 100, so a 300 m leg gets 100,
		// 200, 300 and 400. Bullseye keeps its previous cloud list.
		if (modes[modeIndex] != EnumMode.Bullseye) {
			mCurrentCloudConfigs = GameConfig.gameConfigXMLRule.getModeSceneClouds(getSceneConfig().getName());
			mArrayListTemp = GameConfig.gameConfigXMLRule.getModeSceneClouds(getSceneConfig().getName());

			if (mArrayListTemp != null) {
				for (int i = 100; i <= mArrowMaxHeight + 100; i += 100) {
					for (float[] tmps : mArrayListTemp) {
						mCurrentCloudConfigs.add(new float[] { tmps[0] + i, tmps[1] });
					}

				}
			}
		}

		// Skills stay disabled until handlerMessage(3) starts the leg.
		isCanUseSkill = false;
		initSkill();
		startGame(showReady);
	}

	protected void startGame(boolean showReady) {
		// Picks a starting wind direction of -1 or 1.
		mRandomDirection = new Random(System.currentTimeMillis()).nextInt(2) == 0 ? -1 : 1;
		mCurrentWindDirection = mRandomDirection;
		mCurrentWindValue = wind_initValue;
		// 添加草地
		loadMoveObject(true);
		// 添加天空物体

		propInfoLst = WhileConfig.getRandomPropConfigs(modes[modeIndex], sumRunMi);
		loadMoveSkyProp();
		// 显示风信息
		showWind(0);
		layerWind.getEntity().setVisible(false);

		// Shows the leg length, for example "1000M", before the ready sequence.
		txt_readyGo.setText(mArrowMaxHeight + "M");
		txt_readyGo.getEntity().setPosition(READY_GO_METER_METER.x - (mArrowIndex >= 5 ? 15 : 0), READY_GO_METER_METER.y);

		if (showReady) {
			playReadyGo(1);
		} else {
			handlerMessage(3);
		}
	}

	/**
	 * Plays one ready step: the text scales from 0.31 to 1 while fading out over READY_GO_TIMES,
	 * and the end of the scale runs handlerMessage(msgWhat).
	 */
	protected void playReadyGo(final int msgWhat) {
		IEntityModifier.IEntityModifierListener readyGoModifier = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				handlerMessage(msgWhat);
			}
		};

		ScaleModifier mScaleModifier = new ScaleModifier(READY_GO_TIMES, 0.31f, 1.00f, readyGoModifier);
		AlphaModifier mAlphaModifier = new AlphaModifier(READY_GO_TIMES, 1.00f, 0.00f);
		txt_readyGo.getEntity().registerEntityModifier(mScaleModifier);
		txt_readyGo.getEntity().registerEntityModifier(mAlphaModifier);
	}

	/**
	 * Draws the wind limit, step and tick interval, then resets the start value to 0. If the
	 * random roll is 30 or below, no wind timer starts and the wind layer is hidden for the leg.
	 */
	protected void autoChangeWind() {
		wind_Max = RandomUtil.getInteger(1, 4);
		wind_Change = RandomUtil.getInteger(1, 5) * 0.1f;
		wind_Speed = RandomUtil.getFloat(0.5f, 1.5f);
		wind_initValue = 0;
		if (RandomUtil.getInteger(0, 100) > 30) {
			layerWind.getEntity().setVisible(true);
			timerMain = TimeManager.createIntervalTimer(wind_Speed, this);
		} else {
			layerWind.getEntity().setVisible(false);
		}
	}

	protected float mCurrentWindValue;

	/**
	 * Each tick moves the wind one step and bounces it at the limits; for example, with a limit of
	 * 2, a step of 0.3 and 1.8 rising, the wind becomes 2.1, is clamped to 2, and the direction
	 * turns to -1, so the next tick gives 1.7.
	 */
	@Override
	public void onTick(IntervalTimer timer) {
		if (isShowDoor) {
			TimeManager.destroyTimer(timerMain);
			timerMain = null;
		} else {
			float oldWindValue = mCurrentWindValue;
			mCurrentWindValue += mCurrentWindDirection * wind_Change;
			if (mCurrentWindValue > wind_Max) {
				mCurrentWindValue = wind_Max;
				mCurrentWindDirection = -1;
			} else if (mCurrentWindValue < -wind_Max) {
				mCurrentWindValue = -wind_Max;
				mCurrentWindDirection = 1;
			}
			showWind(oldWindValue);
		}
	}

	/**
	 * Updates the wind display: it is hidden at exactly 0. The arrow is turned only when the wind
	 * changes sign, using mCurrentWindDirection for the side. Its length is |wind| /
	 * GAME_MAX_WIND, so wind 2 with a maximum of 4 gives half length, and the text shows one
	 * decimal, for example 2 as "2.0".
	 */
	void showWind(float oldWindValue) {
		if (mCurrentWindValue == 0) {
			layerWind.getEntity().setVisible(false);
		} else {
			layerWind.getEntity().setVisible(true);
		}
		if (mCurrentWindValue > 0 && oldWindValue <= 0 || mCurrentWindValue < 0 && oldWindValue >= 0) {
			mWindArrow.getEntity().setRotationCenter(0, 35.5f);
			if (mCurrentWindDirection == 1) {
				mWindArrow.getEntity().setRotation(0f);
				mWindArrow.getEntity().setPosition(mWindArrow.getEntity().getInitialX() + 39, mWindArrow.getEntity().getY());
			} else {
				mWindArrow.getEntity().setRotation(180f);
				mWindArrow.getEntity().setPosition(mWindArrow.getEntity().getInitialX() - 39, mWindArrow.getEntity().getY());

			}
		}
		mWindArrow.getEntity().setScaleCenter(0, 0);
		mWindArrow.getEntity().setScaleX(Math.abs(mCurrentWindValue) / GameConfig.GAME_MAX_WIND);
		DecimalFormat format = new DecimalFormat("#0.0");
		WSWLog.i("风力：" + mCurrentWindValue);
		txt_windLevel.setText(format.format(Math.abs(mCurrentWindValue)));
	}

	/**
	 * Shows the total run distance with the current leg capped at its length; for example, with
	 * sumRunMi 2000, a 1000 m leg and distance 1040, it shows "3000m".
	 */
	protected void setDistance(int distance) {
		int i = distance > mArrowMaxHeight ? mArrowMaxHeight : distance;
		txt_distance.setText((sumRunMi + i) + "m");
	}

	/**
	 * Adds the prop's gold to mSumGold at once and starts the score animation; props other than
	 * Gold, HitGold, Circle and BigGold give nothing.
	 */
	protected void eatSkyProp(IUpdatePropAction skyProp) {
		int addGold = 0;
		switch (skyProp.getEnumProp()) {
		case Gold:
		case HitGold:
			SoundManager.play("gold_click");
			mSumGold += GOLD_SCORE;
			addGold = GOLD_SCORE;
			unLockAchievement(EnumUnLockType.Gold);
			break;
		case Circle:
			SoundManager.play("crossCircle");
			mSumGold += cicleGold;
			addGold = cicleGold;
			sum_EatCicle++;
			unLockAchievement(EnumUnLockType.Cicle);
			break;
		case BigGold:
			SoundManager.play("gold_click");
			sum_EatBigGold++;
			mSumGold += bigGold;
			addGold = bigGold;
			unLockAchievement(EnumUnLockType.BigGold);
			break;

		default:
			break;
		}
		if (addGold > 0) {
			addScoreMove(addGold, null);
		}
	}

	/**
	 * A single-coin amount only pulses the score. Larger amounts show a pooled "+N" sprite that
	 * scales in and flies from (170, 300) to the score text; when it arrives it updates the score
	 * and returns the sprite to the pool.
	 */
	private void addScoreMove(final int addGold, IEntityModifier.IEntityModifierListener mIEntityModifierListener) {

		if (addGold == GOLD_SCORE) {
			setScore(addGold, null);
		} else {
			final AddScoreSprite txt_addScore = mPoolRule.getAddScoreSprite();
			txt_addScore.initValue("+" + addGold);
			float x = 170;
			float y = 300;
			ScaleModifier mScaleModifier = new ScaleModifier(0.2f, 0.5f, 1f);
			DelayModifier mDelayModifier = new DelayModifier(0.1f);
			ScaleModifier mScaleModifier2 = new ScaleModifier(0.2f, 1f, 0.3f);

			txt_addScore.registerEntityModifier(new SequenceEntityModifier(mScaleModifier, mDelayModifier, mScaleModifier2));
			DelayModifier mDelay = new DelayModifier(0.3f);

			MoveModifier mMoveModifier = new MoveModifier(0.2f, x, txt_Score.getEntity().getX(), y, -3, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					setScore(addGold, mIEntityModifierListener);
					txt_addScore.initValue("");
					txt_addScore.setVisible(false);
					mPoolRule.recyclePoolItem(EnumProp.AddScore.getPoolID(), txt_addScore);
				}
			});
			txt_addScore.registerEntityModifier(new SequenceEntityModifier(mDelay, new DelayModifier(0.1f), mMoveModifier));
		}
	}

	/**
	 * Pulses the score text from 1 to 1.3 to 0.7, sets it to the current mSumGold (not addScore),
	 * then scales it back to 1, running the optional listener at the end.
	 */
	protected void setScore(int addScore, IEntityModifier.IEntityModifierListener mIEntityModifierListener) {

		ScaleModifier mScaleModifier1 = new ScaleModifier(0.1f, 1f, 1.3f);

		ScaleModifier mScaleModifier2 = new ScaleModifier(0.1f, 1.3f, 0.7f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				txt_Score.setText(mSumGold + "");
				ScaleModifier mScaleModifier3;
				if (mIEntityModifierListener != null) {
					mScaleModifier3 = new ScaleModifier(0.1f, 1.3f, 1f, mIEntityModifierListener);
				} else {
					mScaleModifier3 = new ScaleModifier(0.1f, 1.3f, 1f);
				}

				txt_Score.getEntity().registerEntityModifier(mScaleModifier3);
			}
		});

		txt_Score.getEntity().registerEntityModifier(new SequenceEntityModifier(mScaleModifier1, mScaleModifier2));
	}

	/**
	 * Starts at most one achievement per call: the first one not yet started whose type matches
	 * and whose counter has reached its start count. For example, sum_EatWood 3 against a start
	 * count of 3 starts it. Each stored start type must name an EnumUnLockType constant, or
	 * valueOf throws.
	 */
	protected void unLockAchievement(EnumUnLockType mEnumUnLockType) {
		// 解锁成就
		boolean isFind = false;
		for (AchievementInfo info : lstAchievementInfo) {
			if (info.isStart()) {
				continue;
			}
			if (mEnumUnLockType == EnumUnLockType.valueOf(info.getStartType())) {
				switch (mEnumUnLockType) {
				case BigGold:
					isFind = sum_EatBigGold >= info.getStartCount();
					break;
				case Boom:
					isFind = sum_EatBoom >= info.getStartCount();
					break;
				case Cicle:
					isFind = sum_EatCicle >= info.getStartCount();
					break;
				case Fly:
					isFind = (sumRunMi + currentArcherMi) >= info.getStartCount();
					break;
				case Gold:
					isFind = mSumGold >= info.getStartCount();
					break;
				case Skill_Accelerate:
					isFind = sum_EatSkillA >= info.getStartCount();
					break;
				case Skill_Protected:
					isFind = sum_EatSkillP >= info.getStartCount();
					break;
				case Skill_Twice:
					isFind = sum_EatSkillT >= info.getStartCount();
					break;
				case Wood:
					isFind = sum_EatWood >= info.getStartCount();
					break;
				default:
					break;
				}
				if (!isFind) {
					continue;
				}
				// Saved persistently and marked in memory so the loop skips it next time.
				mAchievementInfoRule.startAchievement(info.getId());
				info.setStart(true);
				org.andengine.entity.text.Text mText = (org.andengine.entity.text.Text) mUnLockAchievementBar.getEntity().getChild(0);
				mText.setText(info.getName());
				playUnLock(mUnLockAchievementBar);
				break;
			}
		}
	}

	protected void unLockAchievement(EnumAchievement mEnumAchievement, int count) {
	}

	/**
	 * Slides the bar in from x 480 to 22 over 1 s, blinks twice in 1 s, holds for 2.5 s, then
	 * slides out to -420 and hides, 5.5 s in all.
	 */
	private void playUnLock(final Image mMenuImage) {
		mMenuImage.getEntity().setVisible(true);
		Sprite sp = mMenuImage.getEntity();
		// 弹框进来
		MoveXModifier amshow = new MoveXModifier(1f, 480f, 22);
		// 闪烁
		AlphaModifier col = new AlphaModifier(0.25f, 1f, 0f);
		AlphaModifier co2 = new AlphaModifier(0.25f, 0f, 1f);
		AlphaModifier co3 = new AlphaModifier(0.25f, 1f, 0f);
		AlphaModifier co4 = new AlphaModifier(0.25f, 0f, 1f);
		// 等待
		DelayModifier dm = new DelayModifier(2.5f);
		// 弹开
		MoveXModifier amhide = new MoveXModifier(1f, 22, -420f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mMenuImage.getEntity().setVisible(false);
			}
		});

		sp.registerEntityModifier(new SequenceEntityModifier(amshow, col, co2, co3, co4, dm, amhide));
	}

	@Override
	public PoolRule getPoolRule() {
		return mPoolRule;
	}

	@Override
	public ArrayList<IUpdatePropAction> getPoolList() {
		return lstProps;
	}

	/**
	 * The axis comes from GameConfig.sensor_Direction: 1 reads values[0], -1 reads values[1], and
	 * any other value leaves the last reading in place.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {

		// 左右
		if (GameConfig.sensor_Direction == 1) {
			// 左右
			mCurrentSensorSize = event.values[0];
			// 前后
		} else if (GameConfig.sensor_Direction == -1) {
			mCurrentSensorSize = event.values[1];
		}

	}

	@Override
	public void onStop() {
		// destroyTimer also saves the score, so it must run before the references are cleared.
		destroyTimer();
		mArcherSpriter = null;
		mPoolRule = null;
		runSensorEventListener(false);
	}

	/**
	 * Besides stopping the wind, this saves the current total distance under the scene's mode name
	 * on every call.
	 */
	protected void destroyTimer() {
		if (timerMain != null) {
			TimeManager.destroyTimer(timerMain);
			timerMain = null;
		}
		mModeInfoRule.saveScore(mModeName, sumRunMi + (int) currentArcherMi);
	}

	/**
	 * Restores the running state and the sensor to how they were before the child scene opened.
	 */
	@Override
	public void onChildSceneStop(String child) {
		super.onChildSceneStop(child);
		isRun = isPauseRun;
		if (mArcherSpriter != null) {
			mArcherSpriter.resume();
		}
		runSensorEventListener(isRunSensor);

	}

	/**
	 * A child scene handles the back press itself; otherwise the scene raises "OnPause" and
	 * reports the press as handled.
	 */
	@Override
	public boolean onPressBack() {
		boolean onPressBack;
		if (mCurrentChildScene != null) {
			onPressBack = mCurrentChildScene.onPressBack();
		} else {
			onEvent("OnPause");
			onPressBack = true;
		}
		return onPressBack;
	}

	/**
	 * Pauses the game only when no child scene is showing, so an open child scene is not replaced.
	 */
	@Override
	public void onEnginePaused() {
		if (mCurrentChildScene == null) {
			onEvent("OnPause");
		}
	}

	public EnumMode getCurrentMode() {
		return modes[modeIndex];
	}

	/**
	 * Reviving requires gameOver to have set mDeadSkyPropSprite first. The free protection goes
	 * through runSkill, so it also counts toward the protection achievement.
	 */
	public void alive() {
		// Hides the prop that ended the run before the archer is shown and resumed again.
		mDeadSkyPropSprite.hide();
		isAlive = true;
		isRunSensor = true;
		runSensorEventListener(true);
		mArcherSpriter.setVisible(true);
		mArcherSpriter.resume();
		runSkill(EnumProp.Skill_Protected);
	}
}
