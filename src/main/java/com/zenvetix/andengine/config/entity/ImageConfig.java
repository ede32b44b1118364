/*
 * Builds a Sprite from an image element, using the scene's named texture at x and y, and wraps it
 * as an Image.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Image;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * An image: a sprite of a texture of the scene, at the texture's size unless a width and height are
 * given.
 */
public class ImageConfig extends EntityConfig {
	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addValueAttributes("texture", "width", "height");
	}

	public void setTextureRegion(String pTextureRegion) {
		setValue("texture", pTextureRegion);
	}

	public void setWidth(float pWidth) {
		setValue("width", String.valueOf(pWidth));
	}

	public void setHeight(float pHeight) {
		setValue("height", String.valueOf(pHeight));
	}

	@Override
	protected BaseEntity createEntity(EntityManager pEntityManager) {
		// A missing texture attribute or a name the scene lacks throws IllegalArgumentException.
		TextureRegion region = pEntityManager.getSceneBase().getSceneConfig().getTextureRegionOrThrow(getValue("texture"));
		float width = getFloat("width"), height = getFloat("height");
		// Width and height each fall back to the texture's size when absent, zero or negative, so
		// width 100 with no height gives 100 by the region's height.
		return new Image(new Sprite(getFloat("x"), getFloat("y"), width > 0 ? width : region.getWidth(),
				height > 0 ? height : region.getHeight(), region,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
	}
}
