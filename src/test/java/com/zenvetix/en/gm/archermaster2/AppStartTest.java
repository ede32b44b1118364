/*
 * Checks a fresh start: the first scene is the logo scene, the stored data has its first-run
 * values, sound and vibration are on, and the intro makes the menu buttons usable between 3.3 and
 * 3.5 seconds.
 */
package com.zenvetix.en.gm.archermaster2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.ModeInfo;
import com.zenvetix.en.gm.archermaster2.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.rule.ModeInfoRule;
import com.zenvetix.en.gm.archermaster2.scene.LogoScene;

import org.junit.Test;

/** The app's start: database, config, switches, scenes, and LogoScene's intro up to a live menu. */
public class AppStartTest extends GameTestCase {

	@Test
	public void startRunsTheIntroUntilTheMenuIsLive() {
		launch();
		assertTrue(scene() instanceof LogoScene);

		AppConfigRule appConfig = new AppConfigRule(activity);
		// First-run values: no gold, both app switches on, a zero best score, 14 achievements and
		// 7 skills, all at level 1.
		assertEquals(0, appConfig.getGold());
		assertTrue(appConfig.getAppConfig()[0] && appConfig.getAppConfig()[1]);
		ModeInfo mode = new ModeInfoRule(activity).getModeInfo("WhileModeScene");
		assertEquals(0, mode.getMaxScore());
		assertEquals(14, new AchievementInfoRule(activity).getAchievements().size());
		assertEquals(7, appConfig.getSkillConfigs().size());
		assertTrue(appConfig.getSkillConfigs().values().stream().allMatch(level -> level == 1));
		// The config XML has loaded cloud entries for the endless mode.
		assertTrue(GameConfig.gameConfigXMLRule.getModeSceneClouds("WhileModeScene").size() > 0);
		// Each switch must be on both in GameConfig and in its manager.
		assertTrue(GameConfig.isPlaySound && AudioManager.isEnabled());
		assertTrue(GameConfig.isVibrate && VibratorManager.isEnabled());

		Button start = (Button) scene().getEntityManager().getEntity("btn_start");
		Button levelUp = (Button) scene().getEntityManager().getEntity("updatabtn");
		advance(3.3f);
		// Still hidden at 3.3 s; shown and enabled by 3.5 s.
		assertFalse(start.isShown());
		advance(0.2f);
		assertTrue(start.isShown() && !start.isDisable());
		assertTrue(levelUp.isShown() && !levelUp.isDisable());
	}
}
