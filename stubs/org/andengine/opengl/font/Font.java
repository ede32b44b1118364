// Stand-in for the 2D engine's fonts (no registry serves it): nothing is drawn, so a font is its
// colour; its size is not kept.
package org.andengine.opengl.font;

import org.andengine.util.color.Color;

public class Font {
	private final Color mColor;

	public Font(float pSize, Color pColor) {
		mColor = pColor;
	}

	public Color getColor() {
		return mColor;
	}
}
