/*
 * Checks the menus, first on LogoScene after the intro and then on IndexScene after coming back
 * from another screen. It covers the sound and vibration switches, the scene buttons, the share,
 * more, rate and about intents and dialog, the quit prompt, the ad banner, and the pause of a run.
 * Robolectric shadows record the sounds played, the intents started, the dialogs and the process
 * kill, so taps can be checked without a device. GameTestCase's helpers launchToMenu, tapButton,
 * back, advance, scene and top drive every test.
 */
package com.zenvetix.en.gm.archermaster2.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.archermaster2.ArcherMasterActivity;
import com.zenvetix.en.gm.archermaster2.GameTestCase;
import com.zenvetix.en.gm.archermaster2.R;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.whilescene.ExitScene;
import com.zenvetix.en.gm.archermaster2.whilescene.LevelUpScene;
import com.zenvetix.en.gm.archermaster2.whilescene.ScreenProbe;
import com.zenvetix.en.gm.archermaster2.whilescene.WhileModeScene;
import com.zenvetix.en.gm.archermaster2.whilescene.WhilePauseScene;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * The menus (LogoScene's menu at the start, IndexScene's on the way back): the sound and
 * vibration switches, the scene buttons, share / more / rate / about, the quit prompt, the banner,
 * and the run pausing with the activity.
 */
public class MenuTest extends GameTestCase {
	/**
	 * Prefix of the store page. The rate button appends this app's package, and the quit prompt's
	 * install button appends another package.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	@Test
	public void soundAndVibrationSwitchesAreSavedShownAndObeyed() {
		// SoundManager keeps its pool and ids for the process; this test's cache starts afresh.
		ReflectionHelpers.setStaticField(SoundManager.class, "sSoundPool", null);
		((Map<?, ?>) ReflectionHelpers.getStaticField(SoundManager.class, "sSoundIds")).clear();
		launchToMenu();
		AppConfigRule config = new AppConfigRule(activity);
		// The click's file path tells the shadow pool which sound was played.
		String click = SoundManager.getSoundFile("button_click").getPath();

		tapButton("btn_sound");
		// The pool is read only after the menu is up, because the static field was set to null
		// before launch.
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "sSoundPool"));
		// Turning sound off still plays the click, so the sound must be played before the switch
		// is stored.
		assertTrue(pool.wasPathPlayed(click));
		// Both the runtime flag and the stored config must be off.
		assertFalse(GameConfig.isPlaySound || config.getAppConfig()[0]);
		pool.clearPlayed();
		tapButton("btn_shake");
		// With sound off, toggling vibration is silent.
		assertFalse(pool.wasPathPlayed(click));
		assertFalse(GameConfig.isVibrate || config.getAppConfig()[1] || VibratorManager.isEnabled());
		// Tile index 1 is the pushed look, which shows a switch that is off.
		assertTrue(pushed("btn_sound") && pushed("btn_shake"));

		tapButton("btn_achievement");
		back();
		assertTrue(scene() instanceof IndexScene);
		// The switches on IndexScene are drawn from the saved state, not carried over from
		// LogoScene.
		assertTrue(pushed("btn_sound") && pushed("btn_shake"));
		tapButton("btn_sound");
		assertFalse(pool.wasPathPlayed(click));
		tapButton("btn_shake");
		// Sound was switched back on by the first tap, so the vibration tap now clicks.
		assertTrue(pool.wasPathPlayed(click));
		assertTrue(GameConfig.isPlaySound && config.getAppConfig()[0]);
		assertTrue(GameConfig.isVibrate && config.getAppConfig()[1] && VibratorManager.isEnabled());
		assertFalse(pushed("btn_sound") || pushed("btn_shake"));
	}

	@Test
	public void startLevelUpAndAchievementsOpenTheirScenes() {
		launchToMenu();
		// updatabtn opens LevelUpScene. Each screen is left with back to check that the menu
		// buttons still work afterwards.
		tapButton("updatabtn");
		assertTrue(scene() instanceof LevelUpScene);
		back();
		tapButton("btn_achievement");
		assertTrue(scene() instanceof AchievementScene);
		back();
		tapButton("updatabtn");
		assertTrue(scene() instanceof LevelUpScene);
		back();
		tapButton("btn_start");
		assertTrue(scene() instanceof WhileModeScene);
	}

	@Test
	public void shareMoreRateAndAboutOnBothMenus() {
		launchToMenu();
		// Runs once on LogoScene's menu and once on IndexScene's after an Achievements round trip,
		// since each scene has its own buttons.
		shareMoreRateAndAbout();
		tapButton("btn_achievement");
		back();
		shareMoreRateAndAbout();
	}

	private void shareMoreRateAndAbout() {
		tapButton("btn_share");
		// Share starts a chooser that wraps an ACTION_SEND carrying the share text and an image
		// Uri. The Uri's last segment is the drawable's resource id.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.share_description), send.getStringExtra(Intent.EXTRA_TEXT));
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(String.valueOf(R.drawable.shareimg), image.getLastPathSegment());

		tapButton("btn_more");
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://list.games.example/android?language=en&tag=STUDIO", more.getDataString());
		tapButton("btn_message");
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE + activity.getPackageName(), rate.getDataString());

		tapButton("btn_about");
		// The about dialog appears only after a frame, so the clock is advanced before the latest
		// dialog is looked up.
		advance(0.05f);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		about.dismiss();
	}

	@Test
	public void backOpensTheQuitPromptOverTheMenu() {
		launchToMenu();
		// Back on the menu opens ExitScene as the top scene, and a second back closes it again.
		back();
		assertTrue(top() instanceof ExitScene);
		String[] texts = { "txt_exit_title", "txt_exit_message", "txt_exit_ok", "txt_exit_cancel" };
		String[] shown = { "Quit Game", "Would you like to quit \"AM Endless\" ?", "Yes", "No" };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(shown[i], ((Text) top().getEntityManager().getEntity(texts[i])).getEntity().getText().toString());
		}
		back();
		assertTrue(top() instanceof LogoScene);
		tapButton("btn_achievement");
		back();

		// The same prompt also opens over IndexScene, after the Achievements round trip.
		back();
		assertTrue(top() instanceof ExitScene);
		// Waits long enough for the install offer to slide in, so its button can be tapped.
		advance(0.25f); // the install offer slides in
		tapButton("btn_install");
		assertEquals(STORE + "com.zenvetix.mul.gm.archermaster", shadowOf(activity).getNextStartedActivity().getDataString());
		// The install button only starts the store intent and does not kill the process.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// ShadowProcess records the kill without ending the JVM, so the test can go on and check
		// that cancel closes the prompt.
		tapButton("btn_exit_ok");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		tapButton("btn_exit_cancel");
		assertTrue(top() instanceof IndexScene);
		tapButton("btn_start");
		assertTrue(scene() instanceof WhileModeScene);
	}

	@Test
	public void theBannerShowsOnAchievementsAndGameOverUntilAchievementNine() {
		// Builds its own controller instead of calling launchToMenu, because this activity is
		// destroyed later in the test.
		ActivityController<ArcherMasterActivity> first = Robolectric.buildActivity(ArcherMasterActivity.class).setup();
		activity = first.get();
		// 3.6 s is past the intro's menu slide, which ends at 3.7 s from the scene start minus the
		// intro offset, so the start button can be tapped.
		advance(3.6f);
		tapButton("btn_start");
		advance(2.2f);
		// ScreenProbe.boardAhead puts a board in the arrow's way, so the run ends and the
		// AliveScene's close button leads to GameOverScene.
		ScreenProbe.boardAhead(scene());
		advance(0.5f);
		tapButton("btn_close");
		assertTrue(scene() instanceof GameOverScene);
		// The banner is shown on GameOverScene, hidden back on IndexScene and shown again on
		// AchievementScene.
		assertEquals(View.VISIBLE, banner());
		tapButton("btn_return");
		assertNotEquals(View.VISIBLE, banner());
		tapButton("btn_achievement");
		assertEquals(View.VISIBLE, banner());

		// Starting achievement 9 is what turns the banner off. The activity is destroyed and
		// GameConfig.isShowAD is reset by hand, because static state outlives the activity in one
		// JVM.
		new AchievementInfoRule(activity).startAchievement(9);
		first.pause().stop().destroy();
		GameConfig.isShowAD = true; // as in a new process
		launchToMenu();
		tapButton("btn_achievement");
		assertNotEquals(View.VISIBLE, banner());
	}

	/** The visibility of the ad placeholder in its container; GONE while there is none. */
	private int banner() {
		ViewGroup ads = activity.findViewById(R.id.gameads);
		// Reports GONE while the container is empty, so callers need no null check before
		// comparing with VISIBLE.
		return ads.getChildCount() == 0 ? View.GONE : ads.getChildAt(0).getVisibility();
	}

	@Test
	public void theRunPausesWithTheActivity() {
		ActivityController<ArcherMasterActivity> controller = Robolectric.buildActivity(ArcherMasterActivity.class).setup();
		activity = controller.get();
		advance(3.6f);
		tapButton("btn_start");
		advance(2.5f);
		Text distance = (Text) scene().getEntityManager().getEntity("txt_distance");
		// Pausing the activity opens WhilePauseScene. The distance text must stay the same through
		// one more second.
		controller.pause();
		assertTrue(top() instanceof WhilePauseScene);
		String at = distance.getEntity().getText().toString();
		advance(1f);
		assertEquals(at, distance.getEntity().getText().toString());

		controller.resume();
		// Resuming the activity alone leaves the pause scene open. The resume button has to be
		// tapped for the distance to move again.
		tapButton("btn_resume");
		advance(0.5f);
		assertNotEquals(at, distance.getEntity().getText().toString());
	}

	private boolean pushed(String pName) {
		PushButton button = (PushButton) top().getEntityManager().getEntity(pName);
		// Tile index 1 is the pushed frame of a PushButton on the top scene.
		return button.getEntity().getCurrentTileIndex() == 1;
	}
}
