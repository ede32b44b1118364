/*
 * Wraps a score text in an entity that joins the scene's root as soon as it is built.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;

/**
 * The pooled "+n" that flies to the score. It attaches itself to the scene, since its pool does not.
 */
public class AddScoreSprite extends Entity {

	private final Text mText;

	public AddScoreSprite(SceneBase sceneBase) {
		// Empty text with room for 10 characters, so strings passed to initValue must stay within
		// that.
		mText = EntityUtil.createText(sceneBase, 0, 0, "scoreFont", "", 10);
		attachChild(mText);
		sceneBase.getScene().attachChild(this);
	}

	public void initValue(String value) {
		mText.setText(value);
	}
}
