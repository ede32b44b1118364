/*
 * One handler per attribute name: ConfigItem passes it the attribute's string value together with
 * the item being read.
 */
package com.zenvetix.andengine.config.base;

/**
 * Takes the value of the XML attribute of its name for a ConfigItem.
 */
public abstract class AttributeListener {
	private final String mName;

	public AttributeListener(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	public abstract void setAttribute(ConfigItem item, String value);
}
