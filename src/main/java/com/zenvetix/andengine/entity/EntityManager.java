/*
 * Map from name to entity for one scene, filled by EntityConfig.create while the layout is built
 * and read by scene code.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.scene.SceneBase;

import java.util.HashMap;

/**
 * The named entities of a scene.
 */
public class EntityManager {
	private final SceneBase mSceneBase;
	private final HashMap<String, BaseEntity> mEntities = new HashMap<String, BaseEntity>();

	public EntityManager(SceneBase pSceneBase) {
		mSceneBase = pSceneBase;
	}

	public SceneBase getSceneBase() {
		return mSceneBase;
	}

	public void addEntity(String pName, BaseEntity pEntity) {
		mEntities.put(pName, pEntity);
	}

	public BaseEntity getEntity(String pName) {
		// A missing name throws with the scene's name instead of returning null; addEntity with an
		// existing name replaces the entry.
		BaseEntity entity = mEntities.get(pName);
		if (entity == null) {
			throw new IllegalArgumentException("Scene " + mSceneBase.getSceneConfig().getName() + " has no entity " + pName);
		}
		return entity;
	}
}
