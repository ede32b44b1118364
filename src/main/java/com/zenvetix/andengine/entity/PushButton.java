/*
 * Toggle form of Button: a press shows the opposite of the current state, and a click flips the
 * stored state before the event fires.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.scene.SceneBase;

/**
 * A button that stays pushed or not: each click flips it (tile 1 pushed, tile 0 not) and fires its
 * event.
 */
public class PushButton extends Button {
	/**
	 * Separate from Button's default because getClickedSound here returns this one, so setting
	 * Button's default does not affect push buttons.
	 */
	private static String sDefaultClickedSound;

	private boolean mPushed;

	public PushButton(SceneBase pSceneBase, float pX, float pY, String pTexture, String pEvent) {
		super(pSceneBase, pX, pY, pTexture, pEvent);
	}

	public static void setDefaultClickedSound(String pSound) {
		sDefaultClickedSound = pSound;
	}

	public boolean isPushed() {
		return mPushed;
	}

	public void setPushed(boolean pPushed) {
		mPushed = pPushed;
		showPressed(false);
	}

	@Override
	protected void showPressed(boolean pPressed) {
		// Unpushed and held shows tile 1 and released shows tile 0; onClick then sets pushed,
		// which shows tile 1. Pushed and held shows tile 0.
		getEntity().setCurrentTileIndex(mPushed != pPressed ? 1 : 0);
	}

	@Override
	protected String getClickedSound() {
		return sDefaultClickedSound;
	}

	@Override
	protected void onClick() {
		// Toggles before super.onClick so the scene's onEvent already sees the new isPushed value.
		setPushed(!mPushed);
		super.onClick();
	}
}
