/*
 * Stateless lookups that forward to the given scene's SceneConfig; the activity holds one shared
 * instance.
 */
package com.zenvetix.andengine.resource;

import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Gives a scene's own textures and fonts, as its layout declares them; null for a name that the scene
 * does not have.
 */
public class ResourceManager {
	public TextureRegion getTextureRegion(SceneBase pScene, String pName) {
		// Both texture methods read the same map, and this one returns the tiled region under its
		// base type.
		return pScene.getSceneConfig().getTextureRegion(pName);
	}

	public TiledTextureRegion getTiledTextureRegion(SceneBase pScene, String pName) {
		return pScene.getSceneConfig().getTextureRegion(pName);
	}

	public Font getFont(SceneBase pScene, String pName) {
		return pScene.getSceneConfig().getFont(pName);
	}
}
