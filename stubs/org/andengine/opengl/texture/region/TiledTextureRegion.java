// Stand-in for the 2D engine's textures (no registry serves it): a texture cut into equal tiles;
// its width and height are a tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(float pTextureWidth, float pTextureHeight, int pTileColumns, int pTileRows) {
		super(pTextureWidth / pTileColumns, pTextureHeight / pTileRows);
		mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() {
		return mTileCount;
	}
}
