/*
 * Builds an animatedImage element's entity by passing x, y and the texture name to
 * EntityUtil.createAnimatedSprite; the width and height inherited from ImageConfig are not read
 * here.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.AnimatedImage;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.util.EntityUtil;

/**
 * An animated image: a sprite stepping through the tiles of a tiled texture of the scene.
 */
public class AnimatedImageConfig extends ImageConfig {
	@Override
	protected BaseEntity createEntity(EntityManager pEntityManager) {
		return new AnimatedImage(EntityUtil.createAnimatedSprite(pEntityManager.getSceneBase(), getFloat("x"),
				getFloat("y"), getValue("texture")));
	}
}
