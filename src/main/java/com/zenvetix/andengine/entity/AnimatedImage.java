/*
 * Wraps an AnimatedSprite so callers get it back typed; getEntity casts the stored entity.
 */
package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * An animated image of a scene layout.
 */
public class AnimatedImage extends BaseEntity {
	public AnimatedImage(AnimatedSprite pSprite) {
		super(pSprite);
	}

	@Override
	public AnimatedSprite getEntity() {
		return (AnimatedSprite) super.getEntity();
	}
}
