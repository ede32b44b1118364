/*
 * Wraps the engine Text built by TextConfig, whose character capacity was fixed there.
 */
package com.zenvetix.andengine.entity;

/**
 * A text of a scene layout.
 */
public class Text extends BaseEntity {
	public Text(org.andengine.entity.text.Text pText) {
		super(pText);
	}

	@Override
	public org.andengine.entity.text.Text getEntity() {
		return (org.andengine.entity.text.Text) super.getEntity();
	}

	public void setText(String pText) {
		getEntity().setText(pText);
	}
}
