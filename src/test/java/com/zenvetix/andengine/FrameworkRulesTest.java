/*
 * Runs the app and checks framework behaviour through public calls and simulated taps. A recording
 * LogoScene logs lifecycle calls, events, updates and touches, and each test compares those
 * records with what a scene switch, a child scene, a button press, a timer, a resource lookup,
 * RandomUtil or a config load should produce.
 */
package com.zenvetix.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.en.gm.archermaster2.GameTestCase;
import com.zenvetix.en.gm.archermaster2.config.GameConfigXMLRule;
import com.zenvetix.en.gm.archermaster2.whilescene.ExitScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;

/**
 * The framework's rules on the running app: scene switches and child scenes, buttons and push
 * buttons, the timers' pause, missing resources, RandomUtil's bounds and config attributes.
 */
public class FrameworkRulesTest extends GameTestCase {

	/** Records what the framework calls on it; named after a layout so that it loads scenes/LogoScene.xml. */
	public static class LogoScene extends SceneBase {
		/**
		 * Lifecycle calls and events in order; the tests compare the list as a whole.
		 */
		final List<String> calls = new ArrayList<String>();
		int updates, touches;

		@Override public void onStart() { calls.add("start"); }
		@Override public void onStop() { calls.add("stop"); }
		@Override public void onUpdate(float pSecondsElapsed) { updates++; }
		@Override public void onEvent(String pEvent) { calls.add(pEvent); }

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			touches++;
			return true;
		}

		@Override
		public void onChildSceneStop(String pChildSceneName) {
			// The test expects no " while open" suffix, so the child must already be cleared when
			// this is called.
			calls.add("closed " + pChildSceneName + (getChildScene() == null ? "" : " while open"));
		}
	}

	/** The app, running the recording scene. */
	private LogoScene probe() {
		// launch starts on the app's logo scene; switching to this class replaces it with the
		// recorder.
		launch();
		activity.transitScene(LogoScene.class);
		return (LogoScene) scene();
	}

	@Test
	public void scenesSwitchAndChildScenesTakeOverUntilClosed() {
		LogoScene parent = probe();
		parent.showChildScene("ExitScene");
		SceneBase child = parent.getChildScene();
		assertTrue(child instanceof ExitScene);
		assertSame(parent, child.getParent());
		// The child's AndEngine scene is also set as the parent's AndEngine child scene.
		assertSame(child.getScene(), parent.getScene().getChildScene());
		int updates = parent.updates;
		advance(0.5f);
		tap(20, 120);
		tapAt(parent, "btn_about");
		// While the child is open, the parent gets neither updates nor touches, even from a tap
		// where its own About button is.
		assertEquals(updates, parent.updates);
		assertEquals(0, parent.touches);

		child.showParentScene();
		assertNull(parent.getChildScene());
		assertNull(parent.getScene().getChildScene());
		advance(0.1f);
		tap(20, 120);
		tapAt(parent, "btn_about");
		// After closing, both taps reach the parent's touch handler, and the About button fires
		// OnAbout.
		assertTrue(parent.updates > updates);
		assertEquals(2, parent.touches);
		assertEquals(Arrays.asList("start", "closed ExitScene", "OnAbout"), parent.calls);

		// Switching scenes with a child open and the timers paused must close the child, stop the
		// old scene and clear the pause.
		parent.showChildScene("ExitScene");
		TimeManager.pause();
		activity.transitScene(LogoScene.class);
		LogoScene next = (LogoScene) scene();
		// Index 3 follows start, the closed child and OnAbout.
		assertEquals("stop", parent.calls.get(3));
		assertNull(parent.getChildScene());
		assertNull(parent.getScene().getChildScene());
		assertEquals(Arrays.asList("start"), next.calls);
		assertSame(next.getScene(), activity.getEngine().getScene());
		assertFalse(TimeManager.isPaused());
		updates = parent.updates;
		advance(0.1f);
		// The old scene no longer updates; only the new one does.
		assertEquals(updates, parent.updates);
		assertTrue(next.updates > 0);
	}

	@Test
	public void buttonsFireOnReleaseAfterPressWhileShownAndEnabled() {
		LogoScene scene = probe();
		Button start = (Button) scene.getEntityManager().getEntity("btn_start");
		// A press and a release in place fire the event once.
		tapButton("btn_start");
		float[] centre = centre(scene, "btn_start");
		// A release with no press before it fires nothing.
		touch(MotionEvent.ACTION_UP, centre[0], centre[1]);
		start.setDisable(true);
		tapButton("btn_start");
		start.setDisable(false);
		start.hide();
		tapButton("btn_start");
		start.getEntity().setVisible(true);
		// The button itself is visible but its parent entity is hidden, and that must also block
		// it.
		scene.getEntityManager().getEntity("menuLeftEntity").getEntity().setVisible(false);
		tapButton("btn_start");
		// Of the five attempts, only the first fired.
		assertEquals(Arrays.asList("start", "OnStart"), scene.calls);

		PushButton sound = (PushButton) scene.getEntityManager().getEntity("btn_sound");
		tapButton("btn_sound");
		// Each tap flips the pushed state, shows tile 1 or 0, and fires OnSound both times.
		assertTrue(sound.isPushed());
		assertEquals(1, sound.getEntity().getCurrentTileIndex());
		tapButton("btn_sound");
		assertFalse(sound.isPushed());
		assertEquals(0, sound.getEntity().getCurrentTileIndex());
		assertEquals(Arrays.asList("start", "OnStart", "OnSound", "OnSound"), scene.calls);
	}

	@Test
	public void intervalTimersTickOnGameTimeAndHoldWhilePaused() {
		launch();
		int[] ticks = { 0 };
		IntervalTimer timer = TimeManager.createIntervalTimer(0.5f, pTimer -> ticks[0]++);
		// 1.1 s at 0.5 s per tick gives 2 ticks, with 0.1 s left over.
		advance(1.1f);
		assertEquals(2, ticks[0]);
		TimeManager.pause();
		// Paused time is not added, so the carried 0.1 s stays.
		advance(1f);
		assertEquals(2, ticks[0]);
		TimeManager.resume();
		// 0.1 + 0.5 = 0.6 s gives one more tick.
		advance(0.5f);
		assertEquals(3, ticks[0]);
		TimeManager.destroyTimer(timer);
		// A destroyed timer gets no more time.
		advance(1f);
		assertEquals(3, ticks[0]);
	}

	@Test
	public void resourcesAreTheScenesOwnOrNull() {
		launch();
		SceneBase logo = scene();
		ResourceManager resources = WSWAndEngineActivity.getResourceManager();
		// Names the logo scene loads are found; names it does not load give null rather than
		// another scene's resource.
		assertNotNull(resources.getTextureRegion(logo, "bg"));
		assertNotNull(resources.getTiledTextureRegion(logo, "arrowMore"));
		assertNotNull(resources.getFont(logo, "versionFont"));
		assertNull(resources.getTextureRegion(logo, "bar_lock"));
		assertNull(resources.getTiledTextureRegion(logo, "LvupBtn_col2_row1"));
		assertNull(resources.getFont(logo, "modeFont"));
	}

	@Test
	public void randomNumbersStayWithinTheirBounds() {
		TreeSet<Integer> integers = new TreeSet<Integer>();
		// With 1000 draws, missing any of three values is practically impossible.
		for (int i = 0; i < 1000; i++) {
			integers.add(RandomUtil.getInteger(1, 3));
			float f = RandomUtil.getFloat(0.5f, 1.5f);
			// The upper bound is excluded.
			assertTrue(f >= 0.5f && f < 1.5f);
		}
		// The sorted set holds exactly 1, 2 and 3, so both ends are reached and nothing falls
		// outside.
		assertEquals(Arrays.asList(1, 2, 3), new ArrayList<Integer>(integers));
	}

	@Test
	public void configItemsHandEachAttributeToItsListener() {
		LogoScene scene = probe();
		GameConfigXMLRule rule = new GameConfigXMLRule();
		rule.load("GameConfig.xml");
		// Clouds come as pairs of numbers; a mode with no golds gives null, not an empty list.
		assertEquals("[[10.0, 3.0], [40.0, 22.0], [75.0, 8.0]]", Arrays.deepToString(rule.getModeSceneClouds("WhileModeScene").toArray()));
		assertNull(rule.getModeSceneGolds("WhileModeScene"));

		// A layout: x, y, event, visible, width and height, and a texture's cols.
		Button start = (Button) scene.getEntityManager().getEntity("btn_start");
		assertEquals(140, start.getEntity().getX(), 0);
		assertEquals(450, start.getEntity().getY(), 0);
		assertEquals("OnStart", start.getEvent());
		// Two tiles, from the texture's cols attribute.
		assertEquals(2, start.getEntity().getTileCount());
		Sprite white = (Sprite) scene.getEntityManager().getEntity("whitebg").getEntity();
		assertFalse(white.isVisible());
		// whitebg is laid out hidden and 800 high.
		assertEquals(800, white.getHeight(), 0);
	}

	private float[] centre(SceneBase pScene, String pButton) {
		Sprite sprite = ((Button) pScene.getEntityManager().getEntity(pButton)).getEntity();
		// Scene coordinates of the sprite's centre, which tap treats as camera coordinates.
		return sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}

	/** A tap where the scene's button is, whatever is over it. */
	private void tapAt(SceneBase pScene, String pButton) {
		float[] centre = centre(pScene, pButton);
		tap(centre[0], centre[1]);
	}
}
