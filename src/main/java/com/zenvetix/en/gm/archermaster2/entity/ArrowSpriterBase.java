/*
 * Builds an animated arrow sprite from the scene's "Arrow" tiles, offset so the entity's position
 * marks its horizontal centre, and lets callers stop and restart its animation.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The second arrow of the Twice skill: a running arrow like ArrowSpriter's centre one.
 */
public class ArrowSpriterBase extends Entity {

	private final AnimatedSprite mArrow;

	public ArrowSpriterBase(SceneBase sceneBase, float x, float y) {
		super(x, y);
		TiledTextureRegion region = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sceneBase, "Arrow");
		// Half of ArrowSpriter.ARROW_WIDTH to the left and 21 up, so an entity at (x, y) centres
		// the arrow's width on x.
		mArrow = new AnimatedSprite(-ArrowSpriter.ARROW_WIDTH / 2, -21, region.getWidth(), region.getHeight(), region,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mArrow.animate(ArrowSpriter.SPRITE_ANIMATE_TIMES);
		attachChild(mArrow);
	}

	public void pause() {
		mArrow.stopAnimation();
	}

	public void resume() {
		mArrow.animate(ArrowSpriter.SPRITE_ANIMATE_TIMES);
	}
}
