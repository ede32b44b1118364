/*
 * Factory keyed by element name: ConfigItem calls createChild with itself as parent, then has the
 * returned item read the element.
 */
package com.zenvetix.andengine.config.base;

/**
 * Makes the ConfigItem that reads a child element of its name.
 */
public abstract class ChildListener {
	private final String mName;

	public ChildListener(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	public abstract ConfigItem createChild(ConfigItem parent);
}
