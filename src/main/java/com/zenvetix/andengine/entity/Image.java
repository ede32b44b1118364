/*
 * Wraps a Sprite built by ImageConfig and returns it typed from getEntity.
 */
package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.Sprite;

/**
 * An image of a scene layout.
 */
public class Image extends BaseEntity {
	public Image(Sprite pSprite) {
		super(pSprite);
	}

	@Override
	public Sprite getEntity() {
		return (Sprite) super.getEntity();
	}
}
