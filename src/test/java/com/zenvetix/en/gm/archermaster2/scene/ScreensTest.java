/*
 * Checks the screens reached from the menu: AchievementScene's bar list and its scrolling,
 * LevelUpScene's shop spending gold, GameOverScene after a run, and AliveScene's free gold with no
 * network. runToABoard starts a run and ends it on a board through ScreenProbe. shown reads a text
 * on the current scene, and tap presses a Button at its centre in scene coordinates. drag sends a
 * down, move and up gesture at x 240.
 */
package com.zenvetix.en.gm.archermaster2.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster2.GameTestCase;
import com.zenvetix.en.gm.archermaster2.R;
import com.zenvetix.en.gm.archermaster2.entity.AchievementInfo;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumSkill;
import com.zenvetix.en.gm.archermaster2.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.rule.ModeInfoRule;
import com.zenvetix.en.gm.archermaster2.whilescene.AliveScene;
import com.zenvetix.en.gm.archermaster2.whilescene.LevelUpScene;
import com.zenvetix.en.gm.archermaster2.whilescene.ScreenProbe;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The screens off the menu: AchievementScene's list, LevelUpScene's shop, GameOverScene after a
 * run, and AliveScene's free gold with no network.
 */
public class ScreensTest extends GameTestCase {

	@Test
	public void achievementsListAllBarsAndScrollBackIntoRange() {
		launchToMenu();
		AchievementInfoRule rule = new AchievementInfoRule(activity);
		// Starting achievement 2 makes the second bar, index 1, use the unlocked texture, while
		// every other bar stays locked.
		rule.startAchievement(2);
		tapButton("btn_achievement");
		SceneBase screen = scene();
		IEntity list = screen.getEntityManager().getEntity("mainContent").getEntity();
		List<AchievementInfo> infos = rule.getAchievements();
		assertEquals(14, list.getChildCount());
		for (int i = 0; i < 14; i++) {
			Sprite bar = (Sprite) list.getChild(i);
			assertEquals(i + 1, infos.get(i).getId());
			// Bars sit 135 apart from 116: 116, 251 and so on up to 1871 for the fourteenth.
			assertEquals(116 + 135 * i, bar.getY(), 0);
			assertSame(screen.getSceneConfig().getTextureRegion(i == 1 ? "bar_unlock" : "bar_lock"), bar.getTextureRegion());
			assertEquals(infos.get(i).getName(), ((Text) bar.getChild(0)).getText().toString());
			assertEquals(infos.get(i).getRemark(), ((Text) bar.getChild(1)).getText().toString());
		}

		// Dragging up by 200 moves the list by -200, which is within range, so it stays there.
		drag(400, 200);
		assertEquals(-200, list.getY(), 0);
		// Dragging down 530 from y -200 overshoots the top to 330. Within 0.25 s it eases back to
		// 0.
		drag(120, 650);
		advance(0.25f);
		assertEquals(0, list.getY(), 0);
		// Three drags up of 530 each reach -1590, beyond the lower limit. The list eases back to
		// the limit below.
		for (int i = 0; i < 3; i++) {
			drag(650, 120);
		}
		advance(0.25f);
		// The last bar's bottom stops near the foot of the list: 116 + 14 * 135 - 680.
		assertEquals(-1326, list.getY(), 0);

		tapButton("btn_return");
		assertTrue(scene() instanceof IndexScene);
		tapButton("btn_achievement");
		back();
		assertTrue(scene() instanceof IndexScene);
	}

	private void drag(float pFromY, float pToY) {
		touch(MotionEvent.ACTION_DOWN, 240, pFromY);
		touch(MotionEvent.ACTION_MOVE, 240, pToY);
		touch(MotionEvent.ACTION_UP, 240, pToY);
	}

	@Test
	public void levelUpSpendsGoldUpToTheMaximumLevel() {
		launchToMenu();
		tapButton("btn_achievement"); // shows the banner
		back();
		AppConfigRule config = new AppConfigRule(activity);
		// With 8500 gold the first Acceleration level costs 1000, leaving 7500.
		config.addGold(8500);
		tapButton("updatabtn");
		SceneBase shop = scene();
		Button rocket = ScreenProbe.levelUpButton(shop, EnumSkill.Acceleration);
		tap(rocket);
		assertEquals(2, (int) config.getSkillConfigs().get(EnumSkill.Acceleration));
		assertEquals(7500, config.getGold());
		assertEquals("7500", ScreenProbe.gold(shop));
		assertEquals("LV2", ScreenProbe.level(shop, EnumSkill.Acceleration));
		// Seven of the taps raise Acceleration from 2 to 9. The button is then hidden, so the last
		// tap misses.
		for (int i = 0; i < 8; i++) { // the eighth finds no button
			tap(rocket);
		}
		assertEquals(9, (int) config.getSkillConfigs().get(EnumSkill.Acceleration));
		assertEquals("Max", ScreenProbe.level(shop, EnumSkill.Acceleration));
		assertFalse(rocket.isShown());

		// Twice goes from 0 to level 1, which leaves 500 gold, and the shop's label and gold text
		// follow at once.
		tap(ScreenProbe.levelUpButton(shop, EnumSkill.Twice));
		assertEquals(1, (int) config.getSkillConfigs().get(EnumSkill.Twice));
		assertEquals(500, config.getGold());
		assertEquals("500", ScreenProbe.gold(shop));
		assertEquals("LV1", ScreenProbe.level(shop, EnumSkill.Twice));

		back();
		assertTrue(scene() instanceof IndexScene);
		ViewGroup ads = activity.findViewById(R.id.gameads);
		// The banner shown for Achievements is hidden once the shop is left.
		assertEquals(View.GONE, ads.getChildAt(0).getVisibility());
	}

	private void tap(Button pButton) {
		Sprite sprite = pButton.getEntity();
		// Converts the sprite's local centre to scene coordinates, so the tap hits the button
		// wherever its parent is placed.
		float[] centre = sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	@Test
	public void gameOverShowsTheRunAndLeadsOn() {
		launchToMenu();
		// The saved best of 5000 is above any short run. txt_Score therefore shows the best,
		// txt_Gold the run's distance with a space before "m", and txt_Hit the stored gold.
		new ModeInfoRule(activity).saveScore("WhileModeScene", 5000);
		String distance = runToABoard("btn_start");
		tapButton("btn_close");
		assertTrue(scene() instanceof GameOverScene);
		assertEquals("5000 m", shown("txt_Score"));
		assertEquals("Score:" + distance.replace("m", " m"), shown("txt_Gold"));
		assertEquals("Gold:" + new AppConfigRule(activity).getGold(), shown("txt_Hit"));
		// Back does not leave GameOverScene.
		back();
		assertTrue(scene() instanceof GameOverScene);

		tapButton("btn_share");
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		tapButton("btn_more");
		assertEquals("http://list.games.example/android?language=en&tag=STUDIO", shadowOf(activity).getNextStartedActivity().getDataString());
		tapButton("btn_message");
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("?id=" + activity.getPackageName()));

		// btn_regame starts a new run straight from GameOverScene, and it too can be played to a
		// board.
		runToABoard("btn_regame");
		tapButton("btn_close");
		tapButton("btn_achievement");
		assertTrue(scene() instanceof AchievementScene);
		back();
		runToABoard("btn_start");
		tapButton("btn_close");
		tapButton("btn_levelup");
		assertTrue(scene() instanceof LevelUpScene);
		back();
		runToABoard("btn_start");
		tapButton("btn_close");
		tapButton("btn_return");
		assertTrue(scene() instanceof IndexScene);
	}

	@Test
	public void freeGoldWithoutANetworkOpensTheWirelessSettings() {
		launchToMenu();
		runToABoard("btn_start");
		// With no active network, the free-gold button opens the wireless settings instead of the
		// offer.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		tapButton("btn_freegold");
		IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		// The settings screen is started for a result with request code 10.
		assertEquals(10, settings.requestCode);
	}

	/** Starts a run with this button and plays it until a board ends it; the distance shown then. */
	private String runToABoard(String pStart) {
		tapButton(pStart);
		// 2.2 s covers the READY and SHOOT texts, so the run is moving before the board is placed.
		advance(2.2f); // READY, SHOOT
		ScreenProbe.boardAhead(scene());
		advance(0.5f);
		// A board ends the run at once, so AliveScene is on top 0.5 s later.
		assertTrue(top() instanceof AliveScene);
		return shown("txt_distance");
	}

	private String shown(String pText) {
		return ((Text) scene().getEntityManager().getEntity(pText).getEntity()).getText().toString();
	}
}
