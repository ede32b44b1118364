/*
 * Hosts one AndEngine engine and the SceneBase instances it renders, and exposes itself statically
 * so scenes, configs and managers can reach the assets, the vertex buffer manager and the engine.
 * onCreate builds the engine and the view. The first onResumeGame asks the subclass for its scene
 * classes and starts the first one, and later transitScene calls replace the running scene.
 * Pausing stops the engine and tells the current scene, resuming restarts the engine, and back
 * presses go to the current scene.
 */
package com.zenvetix.andengine;

import android.app.Activity;
import android.os.Bundle;

import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * The game activity: it runs the engine while it is resumed and the registered scenes on it. The
 * game is created at the first resume: registerScenes(), then onGameCreated(), which starts the
 * first registered scene. The back key goes to the current scene.
 */
public abstract class WSWAndEngineActivity extends Activity {
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	/**
	 * Set in onCreate and read by static helpers elsewhere; it stays null until the first
	 * onCreate, so nothing that loads assets through it may run before then.
	 */
	private static WSWAndEngineActivity sInstance;
	private static final ResourceManager sResourceManager = new ResourceManager();

	private Engine mEngine;
	private final ArrayList<Class<? extends SceneBase>> mSceneClasses = new ArrayList<Class<? extends SceneBase>>();
	private SceneBase mCurrentScene;
	private boolean mGameCreated;

	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}

	public static ResourceManager getResourceManager() {
		return sResourceManager;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Set first so that any code reaching the activity through getInstance during the rest of
		// startup finds it.
		sInstance = this;
		mEngine = new Engine();
		TimeManager.reset();
		// The time handler is registered on the engine itself, not on a scene, so it keeps getting
		// updates across scene changes.
		mEngine.registerUpdateHandler(TimeManager.getUpdateHandler());
		loadEngineConfig();
		onSetContentView();
	}

	/** Settings to apply before the game starts. */
	protected void loadEngineConfig() {
	}

	protected void onSetContentView() {
		RenderSurfaceView view = new RenderSurfaceView(this, null);
		view.setRenderer(mEngine, CAMERA_WIDTH, CAMERA_HEIGHT);
		setContentView(view);
	}

	public Engine getEngine() {
		return mEngine;
	}

	/** Registers the game's scenes; the first one registered starts. */
	protected abstract void registerScenes();

	protected void registerScene(Class<? extends SceneBase> pSceneClass) {
		mSceneClasses.add(pSceneClass);
	}

	/** The registered scene whose class has this simple name. */
	public Class<? extends SceneBase> getSceneClass(String pName) {
		// Matches on the simple name only, in registration order, so of two registered classes
		// with the same simple name the first wins; no match throws rather than returning null.
		for (Class<? extends SceneBase> sceneClass : mSceneClasses) {
			if (sceneClass.getSimpleName().equals(pName)) {
				return sceneClass;
			}
		}
		throw new IllegalArgumentException("No registered scene named " + pName);
	}

	public void onGameCreated() {
		// The first registered scene starts; with none registered, get(0) throws
		// IndexOutOfBoundsException.
		transitScene(mSceneClasses.get(0));
	}

	/** The running scene (not a child scene shown over it). */
	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}

	/** Stops the current scene, and any child over it, and starts a new scene of this class. */
	public void transitScene(Class<? extends SceneBase> pSceneClass) {
		// The old scene, with any child over it, is stopped before the new one is built, so its
		// onStop runs before the new scene's onStart.
		if (mCurrentScene != null) {
			mCurrentScene.stopScene();
		}
		TimeManager.resume();
		mCurrentScene = SceneBase.newScene(pSceneClass);
		mCurrentScene.startScene(null);
		// The engine gets the new scene only after startScene, which is what creates the Scene
		// object and its entities.
		mEngine.setScene(mCurrentScene.getScene());
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public synchronized void onResumeGame() {
		// mGameCreated makes scene registration and the first scene start happen once, on the
		// first resume; later resumes only restart the engine. Synchronizing with onPauseGame
		// keeps the two from interleaving.
		if (!mGameCreated) {
			mGameCreated = true;
			registerScenes();
			onGameCreated();
		}
		mEngine.start();
	}

	public synchronized void onPauseGame() {
		mEngine.stop();
		if (mCurrentScene != null) {
			mCurrentScene.onEnginePaused();
		}
	}

	@Override
	public void onBackPressed() {
		// The key never reaches Activity.onBackPressed, so it does not finish the activity on its
		// own, and the result of onPressBack is ignored.
		if (mCurrentScene != null) {
			mCurrentScene.onPressBack();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
	}
}
