/*
 * Checks what ModeInfoRule and AchievementInfoRule keep in the game's SQLite database: only a
 * higher score replaces the best and clears the uploaded flag, the start and help flags are
 * stored, and achievements report their start flag. The second test calls DataBaseConfig's
 * onUpgrade directly and checks that every table comes back with its seed rows. Each test launches
 * the activity first, so the database exists before the rules open it.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.archermaster2.GameTestCase;
import com.zenvetix.en.gm.archermaster2.config.DataBaseConfig;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.AchievementInfo;
import com.zenvetix.en.gm.archermaster2.entity.ModeInfo;

import org.junit.Test;

/** The records kept in the database: the mode's best score and flags, and the achievements' start flags. */
public class RecordsTest extends GameTestCase {
	private static final String MODE = "WhileModeScene";

	@Test
	public void onlyAHigherScoreIsSavedAndStartFlagsAreStored() {
		launch();
		ModeInfoRule modes = new ModeInfoRule(activity);
		modes.saveScore(MODE, 300);
		// Marks record 0 as uploaded. An equal score (300) and a lower one (200) then leave both
		// the best and the flag as they are. Only 301 replaces the best and clears the flag.
		modes.setUpLoad(0, 0);
		modes.saveScore(MODE, 300);
		modes.saveScore(MODE, 200);
		ModeInfo mode = modes.getModeInfo(MODE);
		assertEquals(300, mode.getMaxScore());
		assertTrue(mode.isUpData());
		modes.saveScore(MODE, 301);
		assertEquals(301, modes.getBestScore());
		assertFalse(modes.getModeInfo(MODE).isUpData());
		// An unknown mode name yields null, not an empty record.
		assertNull(modes.getModeInfo("NoSuchMode"));

		// IsStart is cleared with raw SQL because the rule has no call that unsets it. The
		// database is closed before ModeInfoRule reads it again.
		SQLiteDatabase db = activity.openOrCreateDatabase(GameConfig.DBName, 0, null);
		db.execSQL("update ModeInfo set IsStart=0");
		db.close();
		assertFalse(modes.getModeInfo(MODE).isStart());
		modes.modeStart(MODE);
		// showHelp clears the isShowHelp flag, as the assertion below shows. modeStart sets
		// isStart.
		modes.showHelp(MODE);
		assertTrue(modes.getModeInfo(MODE).isStart());
		assertFalse(modes.getModeInfo(MODE).isShowHelp());

		AchievementInfoRule achievements = new AchievementInfoRule(activity);
		achievements.startAchievement(5);
		for (AchievementInfo info : achievements.getAchievements()) {
			assertEquals(info.getId() == 5, info.isStart());
		}
		// Fourteen seeded achievements minus the started id 5 leaves 13 not started. The "w"
		// argument is passed as the rule expects it.
		assertEquals(13, achievements.getNoStartAchievements("w").size());
		assertTrue(achievements.getNoStartAchievements("w").stream().noneMatch(info -> info.getId() == 5));
	}

	@Test
	public void anUpgradeRecreatesEveryTableAndSeedsItAgain() {
		launch();
		ModeInfoRule modes = new ModeInfoRule(activity);
		modes.saveScore(MODE, 300);
		new AchievementInfoRule(activity).startAchievement(5);
		// An anonymous subclass with an instance initializer reaches DataBaseConfig's inherited
		// mCtx, db, dbHelper and DATABASE_VERSION. It opens the database, runs onUpgrade to one
		// version above the current one, and closes it again.
		new DataBaseConfig() {
			{
				mCtx = activity;
				Open();
				dbHelper.onUpgrade(db, DATABASE_VERSION, DATABASE_VERSION + 1);
				Close();
			}
		};
		// After the upgrade the saved 300 is gone and achievement 5 is unstarted again. The counts
		// 0, 14 and 7 are the freshly seeded state.
		assertEquals(0, modes.getBestScore());
		assertEquals(14, new AchievementInfoRule(activity).getNoStartAchievements("w").size());
		assertEquals(7, new AppConfigRule(activity).getSkillConfigs().size());
	}
}
