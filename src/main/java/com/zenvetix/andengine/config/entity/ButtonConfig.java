/*
 * Builds Button or PushButton entities from button and pushButton elements, with the push flag
 * taken from the tag.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.PushButton;

/**
 * A button (or push button) of a two-tile texture of the scene, firing its event.
 */
public class ButtonConfig extends ImageConfig {
	private final boolean mPush;

	public ButtonConfig(boolean pPush) {
		mPush = pPush;
	}

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addValueAttributes("event");
	}

	@Override
	protected BaseEntity createEntity(EntityManager pEntityManager) {
		float x = getFloat("x"), y = getFloat("y");
		// The texture name goes to the button itself, which looks it up in the scene's config. An
		// element without event fires a null event, and the inherited width and height are not
		// used.
		return mPush ? new PushButton(pEntityManager.getSceneBase(), x, y, getValue("texture"), getValue("event"))
				: new Button(pEntityManager.getSceneBase(), x, y, getValue("texture"), getValue("event"));
	}
}
