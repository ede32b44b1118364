// Stand-in for the 2D engine (no registry serves it): a text in a font. Nothing is drawn; it holds
// up to its maximum length of characters and its colour. Its wrap mode and width are not kept.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	public static class TextOptions {
		public enum AutoWrap {
			NONE, WORDS, LETTERS, CJK
		}
	}

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText = "";

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		if (pFont != null) {
			setColor(pFont.getColor());
		}
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		// Text longer than the maximum is cut to it here, while AndEngine throws for it.
		mText = pText.length() > mCharactersMaximum ? pText.subSequence(0, mCharactersMaximum) : pText;
	}

	public Font getFont() {
		return mFont;
	}

	public void setAutoWrap(TextOptions.AutoWrap pAutoWrap) {
	}

	public void setAutoWrapWidth(float pAutoWrapWidth) {
	}
}
