package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.util.EntityUtil;

/**
 * A text in a font of the scene, holding up to its length of characters.
 */
public class TextConfig extends EntityConfig {
	private String mFont;
	private String mText = "";
	private int mLength;

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("font") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				mFont = value;
			}
		});
		addAttributeListener(new AttributeListener("text") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				mText = value;
			}
		});
		addAttributeListener(new AttributeListener("length") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				mLength = Integer.parseInt(value);
			}
		});
	}

	@Override
	protected BaseEntity createEntity(EntityManager pEntityManager) {
		return new Text(EntityUtil.createText(pEntityManager.getSceneBase(), mX, mY, mFont, mText,
				Math.max(mLength, mText.length())));
	}
}
