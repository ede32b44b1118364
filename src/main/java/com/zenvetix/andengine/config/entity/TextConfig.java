/*
 * Builds a text element's entity through EntityUtil.createText, using the scene's named font, the
 * initial text and a character capacity.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.util.EntityUtil;

/**
 * A text in a font of the scene, holding up to its length of characters.
 */
public class TextConfig extends EntityConfig {
	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addValueAttributes("font", "text", "length");
	}

	@Override
	protected BaseEntity createEntity(EntityManager pEntityManager) {
		String text = getValue("text") == null ? "" : getValue("text");
		// The capacity is the larger of length and the initial text's length: length 10 with text
		// Score gives 10, and no length with text Hello world gives 11. A fractional length is cut
		// off, so 12.7 gives 12.
		return new Text(EntityUtil.createText(pEntityManager.getSceneBase(), getFloat("x"), getFloat("y"),
				getValue("font"), text, Math.max((int) getFloat("length"), text.length())));
	}
}
