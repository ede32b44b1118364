/*
 * Builds sprites, animated sprites, texts and buttons for a scene, taking textures from the
 * scene's config and fonts from the resource manager for that scene, all on the activity's shared
 * vertex buffer object manager.
 */
package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Makes entities from a scene's textures and fonts. They are not attached: the caller attaches them.
 */
public class EntityUtil {
	public static final int DEFAULT_TEXT_LENGTH = 100;

	public static Sprite createSprite(SceneBase pScene, float pX, float pY, String pTexture) {
		return new Sprite(pX, pY, pScene.getSceneConfig().getTextureRegionOrThrow(pTexture),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	public static AnimatedSprite createAnimatedSprite(SceneBase pScene, float pX, float pY, String pTexture) {
		return new AnimatedSprite(pX, pY, pScene.getSceneConfig().getTextureRegionOrThrow(pTexture),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	public static Text createText(SceneBase pScene, float pX, float pY, String pFont, String pText) {
		// The length is the most characters the Text can hold later: at least 100, or the initial
		// text's length if longer, so "abc" gets 100 and a 150-character text gets 150.
		return createText(pScene, pX, pY, pFont, pText, Math.max(DEFAULT_TEXT_LENGTH, pText.length()));
	}

	public static Text createText(SceneBase pScene, float pX, float pY, String pFont, String pText, int pLength) {
		// pLength bounds later setText calls, so it must cover the longest text the caller plans
		// to show.
		return new Text(pX, pY, WSWAndEngineActivity.getResourceManager().getFont(pScene, pFont), pText, pLength,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	/** A working button on the scene, firing pEvent. */
	public static Button createButton(SceneBase pScene, float pX, float pY, String pTexture, String pEvent) {
		return new Button(pScene, pX, pY, pTexture, pEvent);
	}
}
