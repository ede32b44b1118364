// Stand-in for the 2D engine (no registry serves it): a textured rectangle. Its size comes from the
// given width and height or from its region; it scales and rotates around its centre unless told
// otherwise. The blend function is not kept.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	protected final float mWidth, mHeight;
	private final TextureRegion mTextureRegion;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureRegion = pTextureRegion;
		setScaleCenter(pWidth / 2, pHeight / 2);
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	/** Whether a point in scene units lies on this sprite as placed in its tree. */
	public boolean contains(float pX, float pY) {
		// A rotated sprite is tested as the box spanned by these two corners, unlike AndEngine,
		// which tests the rotated rectangle itself.
		float[] topLeft = convertLocalToSceneCoordinates(0, 0);
		float[] bottomRight = convertLocalToSceneCoordinates(mWidth, mHeight);
		return pX >= Math.min(topLeft[0], bottomRight[0]) && pX <= Math.max(topLeft[0], bottomRight[0])
				&& pY >= Math.min(topLeft[1], bottomRight[1]) && pY <= Math.max(topLeft[1], bottomRight[1]);
	}
}
