// Stand-in for the 2D engine's fonts (no registry serves it): nothing is drawn, so a font is its size
// and colour.
package org.andengine.opengl.font;

import org.andengine.util.color.Color;

public class Font {
	private final float mSize;
	private final Color mColor;

	public Font(float pSize, Color pColor) {
		mSize = pSize;
		mColor = pColor;
	}

	public float getSize() {
		return mSize;
	}

	public Color getColor() {
		return mColor;
	}
}
