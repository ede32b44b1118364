/*
 * Gives tests one Robolectric-built activity and helpers to drive it. advance runs the main looper
 * for a span of simulated time. touch and tap send motion events to the game view in camera
 * coordinates. top picks the child scene when one is open, so tapButton finds that scene's
 * buttons.
 */
package com.zenvetix.en.gm.archermaster2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import java.time.Duration;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric and drives it as a user does: game time, taps on the game view and
 * the back key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected ArcherMasterActivity activity;
	protected ActivityController<ArcherMasterActivity> controller;

	protected ArcherMasterActivity launch() {
		// setup() takes the activity through create, start and resume, so the app has its first
		// scene when this returns.
		controller = Robolectric.buildActivity(ArcherMasterActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Starts the app and plays its intro until the menu is live. */
	protected ArcherMasterActivity launchToMenu() {
		launch();
		// 3.6 s is past the 3.5 s by which the intro makes the menu live.
		advance(3.6f);
		return activity;
	}

	protected void advance(float pSeconds) {
		// Seconds become whole milliseconds, truncated; tasks due within that span run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** The running scene. */
	protected SceneBase scene() {
		return activity.getCurrentScene();
	}

	/** The scene on top: the child scene over the running one, if any. */
	protected SceneBase top() {
		SceneBase scene = scene();
		return scene.getChildScene() != null ? scene.getChildScene() : scene;
	}

	protected void touch(int pAction, float pX, float pY) {
		RenderSurfaceView view = activity.findViewById(R.id.game_view);
		long now = SystemClock.uptimeMillis();
		// Dividing camera coordinates by the view's camera scale gives the view pixels the event
		// needs.
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX / view.getCameraScaleX(), pY / view.getCameraScaleY(), 0);
		view.dispatchTouchEvent(event);
		// The event is recycled after dispatch, as obtain expects.
		event.recycle();
	}

	/** A tap on the game view at this point of the camera. */
	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** A tap at the centre of the button, where its scene's layout put it. */
	protected void tapButton(String pName) {
		Sprite sprite = ((Button) top().getEntityManager().getEntity(pName)).getEntity();
		float[] centre = sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	protected void back() {
		activity.onBackPressed();
	}
}
