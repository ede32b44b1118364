/*
 * Lets a DrawablePool's callbacks build items by pool id and, by default, attach obtained items to
 * one layer of the scene and detach recycled ones.
 */
package com.zenvetix.andengine.util.pool;

import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.IEntity;

/**
 * Makes the items of a DrawablePool. Unless disableManageScheme() was called, an obtained item is
 * attached to the scene's layer (the scene's child at that index) and a recycled one is detached.
 */
public abstract class DrawablePoolHandlerBase {
	private final SceneBase mScene;
	private final int mLayer;
	private boolean mManageScheme = true;

	public DrawablePoolHandlerBase(SceneBase pScene, int pLayer) {
		mScene = pScene;
		mLayer = pLayer;
	}

	public abstract IEntity allocateItem(int pPoolID);

	public void disableManageScheme() {
		mManageScheme = false;
	}

	protected void onObtainItem(IEntity pItem) {
		// An item that already has a parent is left where it is, so it is never attached twice.
		if (mManageScheme && !pItem.hasParent()) {
			mScene.getScene().getChild(mLayer).attachChild(pItem);
		}
	}

	protected void onRecycleItem(IEntity pItem) {
		if (mManageScheme) {
			pItem.detachSelf();
		}
	}
}
