package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.PushButton;

/**
 * A button (or push button) of a two-tile texture of the scene, firing its event.
 */
public class ButtonConfig extends ImageConfig {
	private final boolean mPush;
	private String mEvent;

	public ButtonConfig(boolean pPush) {
		mPush = pPush;
	}

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("event") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				mEvent = value;
			}
		});
	}

	@Override
	protected BaseEntity createEntity(EntityManager pEntityManager) {
		return mPush ? new PushButton(pEntityManager.getSceneBase(), mX, mY, mTextureRegion, mEvent)
				: new Button(pEntityManager.getSceneBase(), mX, mY, mTextureRegion, mEvent);
	}
}
