/*
 * Base of every scene: a subclass with a no-argument constructor is made by reflection, and
 * startScene builds its Scene, entities and resources from the layout named after the class before
 * calling onStart. Scenes form a chain: showChildScene starts another registered scene as this
 * one's child, showParentScene closes it and calls the parent's onChildSceneStop, and stopScene
 * stops the child first. Subclasses override the empty hooks.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.SceneConfig;
import com.zenvetix.andengine.entity.EntityManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * A game scene: its entities and resources come from its layout, assets/scenes/&lt;class simple
 * name&gt;.xml, each time it starts. A child scene shown over it takes the updates, touches and back
 * key until it is closed.
 */
public abstract class SceneBase implements IOnSceneTouchListener {
	protected EntityManager mEntityManager;
	protected SceneBase mCurrentChildScene;
	public boolean isShopScreen;

	private Scene mScene;
	private SceneConfig mSceneConfig;
	private SceneBase mParent;

	public static SceneBase newScene(Class<? extends SceneBase> pSceneClass) {
		try {
			// Needs a no-argument constructor that reflection can reach; failures become
			// IllegalStateException naming the class.
			return pSceneClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create scene " + pSceneClass.getSimpleName(), e);
		}
	}

	/** Loads the layout, then runs onStart. */
	public void startScene(SceneBase pParent) {
		mParent = pParent;
		// A fresh Scene on every start, so nothing from an earlier start is carried over.
		mScene = new Scene();
		mScene.setOnSceneTouchListener(this);
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Passes the engine's per-frame update, with the elapsed seconds, to the onUpdate
				// hook.
				SceneBase.this.onUpdate(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
		mEntityManager = new EntityManager(this);
		// The Scene must already exist, since building entities attaches them to it and buttons
		// register touch areas on it.
		mSceneConfig = new SceneConfig(getClass().getSimpleName());
		mSceneConfig.create(mEntityManager);
		onStart();
	}

	/** Stops the child scene over this one, if any, then this one. */
	public void stopScene() {
		if (mCurrentChildScene != null) {
			SceneBase child = mCurrentChildScene;
			// The field is cleared and the child detached from the Scene before the child stops.
			mCurrentChildScene = null;
			mScene.clearChildScene();
			child.stopScene();
		}
		// The child's onStop has already run, so this scene's onStop comes last.
		onStop();
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onUpdate(float pSecondsElapsed) {
	}

	public void onEvent(String pEvent) {
	}

	public boolean onPressBack() {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	/** Called when the child scene of this name has been closed. */
	public void onChildSceneStop(String pChildSceneName) {
	}

	public void onEnginePaused() {
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public SceneConfig getSceneConfig() {
		return mSceneConfig;
	}

	/** The scene this one was shown over, or null. */
	public SceneBase getParent() {
		return mParent;
	}

	public SceneBase getChildScene() {
		return mCurrentChildScene;
	}

	public void transitScene(Class<? extends SceneBase> pSceneClass) {
		WSWAndEngineActivity.getInstance().transitScene(pSceneClass);
	}

	/** Starts the registered scene of this name over this one. */
	public void showChildScene(String pSceneName) {
		// The child starts before it is set on the Scene, so its Scene already exists; the name
		// must match a registered class's simple name.
		SceneBase child = newScene(WSWAndEngineActivity.getInstance().getSceneClass(pSceneName));
		mCurrentChildScene = child;
		child.startScene(this);
		mScene.setChildScene(child.getScene());
	}

	/** Closes this child scene and tells its parent. */
	public void showParentScene() {
		SceneBase parent = mParent;
		// Only the child currently shown over its parent closes, so a call on a top scene or a
		// second call does nothing.
		if (parent == null || parent.mCurrentChildScene != this) {
			return;
		}
		parent.mCurrentChildScene = null;
		parent.mScene.clearChildScene();
		stopScene();
		// The parent hears of it after the child's onStop, under the child's layout name, which is
		// its class's simple name.
		parent.onChildSceneStop(mSceneConfig.getName());
	}
}
