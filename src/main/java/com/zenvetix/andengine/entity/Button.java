/*
 * A touch-area button bound to one scene. The constructor builds the tiled sprite from the scene's
 * texture and registers the button with that scene's touch areas, so it must be made after the
 * scene's Scene exists. onAreaTouched tracks a press and turns a later release into onClick. The
 * look changes through showPressed and the sound through getClickedSound, both of which subclasses
 * override.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

/**
 * A button on a scene: a two-tile sprite (normal, pressed). A release inside it after a press plays
 * the clicked sound and calls the scene's onEvent with the button's event. A disabled button, or one
 * not shown (hidden itself or inside something hidden), takes no touches.
 */
public class Button extends BaseEntity implements ITouchArea {
	/**
	 * Shared by all Buttons; null means no sound, since SoundManager.play returns at once for
	 * null. PushButton keeps its own because it overrides getClickedSound.
	 */
	private static String sDefaultClickedSound;

	protected final SceneBase mSceneBase;
	private final String mEvent;
	private boolean mDisabled;
	private boolean mPressed;

	public Button(SceneBase pSceneBase, float pX, float pY, String pTexture, String pEvent) {
		super(new TiledSprite(pX, pY, pSceneBase.getSceneConfig().getTextureRegionOrThrow(pTexture),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
		mSceneBase = pSceneBase;
		mEvent = pEvent;
		pSceneBase.getScene().registerTouchArea(this);
	}

	public static void setDefaultClickedSound(String pSound) {
		sDefaultClickedSound = pSound;
	}

	@Override
	public TiledSprite getEntity() {
		return (TiledSprite) super.getEntity();
	}

	public String getEvent() {
		return mEvent;
	}

	public void setDisable(boolean pDisable) {
		setDisable(pDisable, true);
	}

	/** With pChangeLook a disabled button shows faded. */
	public void setDisable(boolean pDisable, boolean pChangeLook) {
		mDisabled = pDisable;
		// Only the alpha changes; the current tile stays as it is.
		getEntity().setAlpha(pDisable && pChangeLook ? 0.5f : 1f);
	}

	public boolean isDisable() {
		return mDisabled;
	}

	public void hide() {
		getEntity().setVisible(false);
	}

	/** Whether it and all that holds it are visible on its scene. */
	public boolean isShown() {
		IEntity entity = getEntity();
		// Every entity below the root is checked for visibility, and the root must be this
		// button's scene. For a button in a layer in the scene, the button and the layer are
		// checked, then the loop stops at the scene. A detached button ends on itself and counts
		// as not shown.
		while (entity.getParent() != null) {
			if (!entity.isVisible()) {
				return false;
			}
			entity = entity.getParent();
		}
		return entity == mSceneBase.getScene();
	}

	@Override
	public boolean contains(float pX, float pY) {
		return getEntity().contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false leaves the touch to other areas or to the scene.
		if (mDisabled || !isShown()) {
			return false;
		}
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = true;
			showPressed(true);
		} else if (pSceneTouchEvent.isActionUp()) {
			// A release clicks only when a press started on this button, so pressing elsewhere and
			// releasing here gives no click. Other actions such as moves are taken without
			// changing state.
			boolean clicked = mPressed;
			mPressed = false;
			showPressed(false);
			if (clicked) {
				onClick();
			}
		}
		return true;
	}

	protected void showPressed(boolean pPressed) {
		// Tile 0 is the normal look, tile 1 the pressed one.
		getEntity().setCurrentTileIndex(pPressed ? 1 : 0);
	}

	protected String getClickedSound() {
		return sDefaultClickedSound;
	}

	protected void onClick() {
		// The sound plays before the scene handles the event.
		SoundManager.play(getClickedSound());
		mSceneBase.onEvent(mEvent);
	}
}
