package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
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
	protected String mTextureRegion;
	private float mWidth, mHeight;

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("texture") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				setTextureRegion(value);
			}
		});
		addAttributeListener(new AttributeListener("width") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				setWidth(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener("height") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				setHeight(Float.parseFloat(value));
			}
		});
	}

	public void setTextureRegion(String pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	@Override
	protected BaseEntity createEntity(EntityManager pEntityManager) {
		TextureRegion region = pEntityManager.getSceneBase().getSceneConfig().getTextureRegionOrThrow(mTextureRegion);
		return new Image(new Sprite(mX, mY, mWidth > 0 ? mWidth : region.getWidth(),
				mHeight > 0 ? mHeight : region.getHeight(), region,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
	}
}
