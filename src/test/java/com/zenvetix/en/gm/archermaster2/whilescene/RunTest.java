/*
 * Checks what a run does, each test starting the app anew: the READY and SHOOT start, steering by
 * tilt, gold pickups, skills, bombs and boards, wind, the 2000 m stages, achievements, pause,
 * revive and free gold. RunTestCase's startRun and calmRun begin a run whose arrow stays on the
 * centre runway. attach puts a prop in a lane, and lane 2 is the one the arrow hits. The clock is
 * moved with advance, and the Robolectric shadows stand in for the sensors, vibrator and dialogs.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster2.ArcherMasterActivity;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumSkill;
import com.zenvetix.en.gm.archermaster2.entity.SkyPropSprite;
import com.zenvetix.en.gm.archermaster2.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.rule.ModeInfoRule;
import com.zenvetix.en.gm.archermaster2.scene.GameOverScene;
import com.zenvetix.en.gm.archermaster2.scene.IndexScene;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/** What a run does, each part from the app's start. */
public class RunTest extends RunTestCase {

	@Test
	public void startShowsReadyThenShootThenTheRunGoes() {
		launchToMenu();
		tapButton("btn_start");
		run = (WhileModeScene) scene();
		// WhileModeScene.aliveCount is static and is reset to 0 when a run starts.
		assertEquals(0, WhileModeScene.aliveCount);
		assertTrue(run.bgs.get(0).getEntity().isVisible());
		assertFalse(run.bgs.get(1).getEntity().isVisible() || run.bgs.get(2).getEntity().isVisible()
				|| run.bgs.get(3).getEntity().isVisible());
		// READY is shown by 0.8 s and SHOOT by 1.5 s. The run starts between 1.5 s and 2.5 s.
		advance(0.8f);
		assertEquals("READY", run.txt_readyGo.getEntity().getText().toString());
		advance(0.7f);
		assertEquals("SHOOT", run.txt_readyGo.getEntity().getText().toString());
		assertFalse(run.isRun);
		advance(1f);
		assertTrue(run.isRun);
		advance(1f);
		assertTrue(run.currentArcherMi > 30);
		// The distance text is the integer part of currentArcherMi followed by "m".
		assertEquals((int) run.currentArcherMi + "m", run.txt_distance.getEntity().getText().toString());
	}

	@Test
	public void tiltSteersTheArrowAcrossTheLanes() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is registered before startRun, so the activity finds it when it
		// registers its listener.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		startRun();
		calmRun();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 4, 0, 9.8f }).build());
		advance(0.5f);
		assertEquals(54f, run.mArcherSpriter.getX(), 0.001f);
		assertTrue(run.mArcherSpriter.getmArrowLeft().isVisible());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { -4, 0, 9.8f }).build());
		advance(1f);
		assertEquals(426f, run.mArcherSpriter.getX(), 0.001f);
		assertTrue(run.mArcherSpriter.getmArrowRight().isVisible());
		// The accelerometer is let go while the app is paused, and taken again on its return.
		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(activity));
		controller.resume();
		assertTrue(shadowOf(sensors).hasListener(activity));
	}

	@Test
	public void coinsBigCoinsAndRingsAddTheirGold() {
		startRun();
		calmRun();
		int gold = run.mSumGold;
		// All three props are in lane 2, so the arrow collects each of them.
		attach(EnumProp.Gold, 2, 60);
		attach(EnumProp.BigGold, 2, 80);
		attach(EnumProp.Circle, 2, 100);
		advance(3f);
		// A coin adds 1, a big coin and a ring their skills' level-1 values (50 and 20).
		assertEquals(gold + 71, run.mSumGold);
		assertEquals(String.valueOf(gold + 71), run.txt_Score.getEntity().getText().toString());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// A pickup vibrates for 100 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void skillsFromPickUpsChangeTheRunForTheirTime() {
		startRun();
		calmRun();
		// The rocket gives speed 2 for its 2 s, and speed is back to 1 by 4.6 s.
		attach(EnumProp.Skill_Accelerate, 2, 100);
		advance(2.6f);
		assertEquals(2f, run.mSpeed, 0.001f);
		advance(2f);
		assertEquals(1f, run.mSpeed, 0.001f);

		// The parachute's 0.75 outlasts the 2.6 s mark and is back to 1 by 5.6 s.
		attach(EnumProp.Skill_Deceleration, 2, 100);
		advance(2.6f);
		assertEquals(0.75f, run.mSpeed, 0.001f);
		advance(3f);
		assertEquals(1f, run.mSpeed, 0.001f);

		attach(EnumProp.Skill_Protected, 2, 100);
		advance(2.8f);
		assertTrue(run.mArcherSpriter.isProtection());
		advance(2f);
		assertFalse(run.mArcherSpriter.isProtection());

		// Skill_Twice adds a second arrow, which is gone 2.5 s later while the run goes on.
		attach(EnumProp.Skill_Twice, 2, 100);
		advance(2.8f);
		assertNotNull(run.mArcherSpriter.getOtherArrowSprite());
		advance(2.5f);
		assertNull(run.mArcherSpriter.getOtherArrowSprite());
		assertTrue(run.isRun);

		attach(EnumProp.Skill_Magnet, 2, 100);
		advance(2.6f);
		assertEquals(EnumSkill.Magnet, run.mSkillType);
		int gold = run.mSumGold;
		// The magnet pulls in a coin from another lane: it flies to the arrow and shrinks away.
		SkyPropSprite coin = attach(EnumProp.Gold, 3, 40);
		advance(1.5f);
		assertEquals(gold + 1, run.mSumGold);
		assertEquals(0f, coin.getScaleX(), 0f);
		assertEquals(run.mArcherSpriter.getX(), coin.getX(), 0.001f);
	}

	@Test
	public void aBombBlastsAndEndsTheRunAndABoardEndsItAtOnce() {
		startRun();
		calmRun();
		// A bomb stops the run first without a child scene, while it blasts. AliveScene opens 0.8
		// s later, whereas a board opens it at once.
		attach(EnumProp.Shield, 2, 100);
		advance(2.55f);
		assertFalse(run.isRun);
		assertNull(run.getChildScene());
		advance(0.8f);
		assertTrue(top() instanceof AliveScene);

		startRun();
		calmRun();
		attach(EnumProp.Wood, 2, 100);
		advance(2.55f);
		assertFalse(run.isRun);
		assertTrue(top() instanceof AliveScene);
	}

	@Test
	public void theWindChangesWithinItsBoundsAndIsShown() {
		startRun();
		calmRun();
		// autoChangeWind is called again until it creates timerMain. The previous timer is
		// destroyed first, so only one wind timer runs.
		do {
			TimeManager.destroyTimer(run.timerMain);
			run.timerMain = null;
			run.autoChangeWind();
		} while (run.timerMain == null);
		float first = run.mCurrentWindValue;
		boolean changed = false;
		for (int i = 0; i < 60; i++) {
			advance(0.25f);
			float wind = run.mCurrentWindValue;
			changed |= wind != first;
			// The wind stays within ±4. The text shows its absolute value to one decimal with a US
			// locale, and the wind layer is shown whenever the wind is not zero.
			assertTrue(Math.abs(wind) <= 4.0001f);
			assertEquals(String.format(java.util.Locale.US, "%.1f", Math.abs(wind)),
					run.txt_windLevel.getEntity().getText().toString());
			assertTrue(wind == 0 || run.layerWind.getEntity().isVisible());
		}
		assertTrue(changed);
	}

	@Test
	public void stagesOf2000MetresGoThroughTheBackgrounds() {
		startRun();
		for (int stage = 1; stage <= 2; stage++) {
			calmRun();
			// 1990 m crosses the 2000 m stage end within 0.5 s. The run stops, mGameEnd shows and
			// the distance reads the stage total. After 1.5 s more, sumRunMi, modeIndex and the
			// background have moved on, and 2.5 s later the run goes again.
			run.currentArcherMi = 1990;
			advance(0.5f);
			assertFalse(run.isRun);
			assertTrue(run.mGameEnd.getEntity().isVisible());
			assertEquals(stage * 2000 + "m", run.txt_distance.getEntity().getText().toString());
			advance(1.5f);
			assertEquals(stage * 2000, run.sumRunMi);
			assertEquals(stage, run.modeIndex);
			assertTrue(run.bgs.get(stage).getEntity().isVisible());
			assertFalse(run.bgs.get(stage - 1).getEntity().isVisible());
			advance(2.5f);
			assertTrue(run.isRun);
		}
	}

	@Test
	public void flying1000MetresUnlocksItsAchievement() {
		startRun();
		calmRun();
		// 995 m crosses 1000 m within 0.5 s. Only the first achievement starts, and its bar is
		// shown with the achievement's name.
		run.currentArcherMi = 995;
		advance(0.5f);
		assertTrue(new AchievementInfoRule(activity).getAchievements().get(0).isStart());
		org.andengine.entity.text.Text barText = (org.andengine.entity.text.Text) run.mUnLockAchievementBar.getEntity().getChild(0);
		assertEquals("Dart Newbie", barText.getText().toString());
		assertTrue(run.mUnLockAchievementBar.getEntity().isVisible());
		assertFalse(new AchievementInfoRule(activity).getAchievements().get(1).isStart());
	}

	@Test
	public void pauseResumesRestartsAndGoesHome() {
		startRun();
		// The pause button stops both the distance and TimeManager until resume is tapped.
		tapButton("btn_pause");
		assertTrue(top() instanceof WhilePauseScene);
		float metres = run.currentArcherMi;
		advance(1f);
		assertEquals(metres, run.currentArcherMi, 0.001f);
		assertTrue(TimeManager.isPaused());
		tapButton("btn_resume");
		advance(0.5f);
		assertTrue(run.isRun && run.currentArcherMi > metres);
		assertFalse(TimeManager.isPaused());

		// Back from a running run opens the pause scene, and a second back resumes the run.
		back();
		assertTrue(top() instanceof WhilePauseScene);
		back();
		assertTrue(top() == run && run.isRun);

		tapButton("btn_pause");
		// Restart builds a new WhileModeScene instance, which is why run is reassigned below.
		tapButton("btn_restart");
		assertTrue(scene() instanceof WhileModeScene && scene() != run);
		run = (WhileModeScene) scene();
		advance(3f);
		tapButton("btn_pause");
		// Going home stores the whole metres reached as the best score.
		int metresAtHome = (int) run.currentArcherMi;
		tapButton("btn_home");
		assertTrue(scene() instanceof IndexScene);
		assertEquals(metresAtHome, new ModeInfoRule(activity).getBestScore());
	}

	@Test
	public void reviveForGoldGoesOnAndCloseLeadsToGameOver() {
		startRun();
		calmRun();
		attach(EnumProp.Gold, 2, 60);
		// The coin in lane 2 is collected before the board ends the run. The first revive costs
		// 200, which the stored gold cannot cover, so the tap leaves AliveScene open.
		attach(EnumProp.Wood, 2, 100);
		advance(2.6f);
		AliveScene alive = (AliveScene) top();
		assertEquals("200", alive.txtCost.getText().toString());
		tapButton("btn_alive");
		assertTrue(top() == alive);

		int gold = run.mSumGold;
		assertEquals(gold, new AppConfigRule(activity).getGold());
		// With 250 more gold the revive takes 200, leaving 50 above the run's gold. aliveCount
		// rises to 1, and the revived arrow is protected.
		new AppConfigRule(activity).addGold(250);
		tapButton("btn_alive");
		assertEquals(gold + 50, new AppConfigRule(activity).getGold());
		assertEquals(1, WhileModeScene.aliveCount);
		assertTrue(top() == run && run.isRun);
		assertTrue(run.mArcherSpriter.isProtection());

		calmRun();
		advance(2f);
		attach(EnumProp.Wood, 2, 100);
		advance(2.6f);
		// The second revive costs 400, twice the first.
		assertEquals("400", ((AliveScene) top()).txtCost.getText().toString());
		int metres = (int) run.currentArcherMi;
		// Closing saves the whole metres as the best score. The stored gold is the run's gold plus
		// the 50 left over from the first revive.
		tapButton("btn_close");
		assertTrue(scene() instanceof GameOverScene);
		assertEquals(metres, new ModeInfoRule(activity).getBestScore());
		assertEquals(run.mSumGold + 50, new AppConfigRule(activity).getGold());
		assertEquals("Score:" + metres + " m", ((com.zenvetix.andengine.entity.Text) scene().getEntityManager()
				.getEntity("txt_Gold")).getEntity().getText().toString());
		assertEquals("Gold:" + run.mSumGold, ((com.zenvetix.andengine.entity.Text) scene().getEntityManager()
				.getEntity("txt_Hit")).getEntity().getText().toString());
	}

	@Test
	public void freeGoldFromTheOfferWallReachesTheOpenScreen() {
		startRun();
		calmRun();
		attach(EnumProp.Wood, 2, 100);
		advance(2.6f);
		AliveScene alive = (AliveScene) top();
		int gold = new AppConfigRule(activity).getGold();
		assertEquals("" + gold, alive.txtGold.getText().toString());
		assertEquals("200", alive.txtCost.getText().toString());
		assertTrue(alive.noEnoughSprite.isVisible());
		tapButton("btn_freegold");
		// The offer wall is an AlertDialog, and its negative button closes it. A pause and resume
		// without an award leaves the gold as it was.
		AlertDialog wall = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(wall.isShowing());
		wall.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		advance(0.05f);
		assertFalse(wall.isShowing());
		controller.pause().resume();
		assertEquals(gold, new AppConfigRule(activity).getGold());

		// The award reaches the open AliveScene on resume. The gold then covers the 200 cost, so
		// the not-enough sprite hides and the revive leaves gold plus 100.
		ArcherMasterActivity.sOfferWall.award(300);
		controller.pause().resume();
		assertEquals("" + (gold + 300), alive.txtGold.getText().toString());
		assertFalse(alive.noEnoughSprite.isVisible());
		tapButton("btn_alive");
		assertEquals(gold + 100, new AppConfigRule(activity).getGold());
		assertTrue(top() == run && run.isRun);

		// Back on the menu, a second award of 300 shows in the open LevelUpScene after resume,
		// giving gold plus 400.
		launchToMenu();
		tapButton("updatabtn");
		LevelUpScene shop = (LevelUpScene) scene();
		ArcherMasterActivity.sOfferWall.award(300);
		controller.pause().resume();
		assertEquals("" + (gold + 400), shop.txtGold.getText().toString());
	}
}
