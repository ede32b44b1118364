// Stand-in for the 2D engine (no registry serves it): a tiled sprite that steps through its tiles
// over update time, looping unless told not to.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private long mFrameDurationMillis;
	private float mFrameSecondsElapsed;
	private int mInitialLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(long pFrameDurationMillis) {
		animate(pFrameDurationMillis, true);
	}

	public void animate(long pFrameDurationMillis, boolean pLoop) {
		animate(pFrameDurationMillis, pLoop, null);
	}

	public void animate(long pFrameDurationMillis, boolean pLoop, IAnimationListener pAnimationListener) {
		mFrameDurationMillis = pFrameDurationMillis;
		mInitialLoopCount = pLoop ? LOOP_CONTINUOUS : 0;
		mAnimationListener = pAnimationListener;
		mFrameSecondsElapsed = 0;
		setCurrentTileIndex(0);
		mAnimationRunning = true;
		if (mAnimationListener != null) {
			mAnimationListener.onAnimationStarted(this, mInitialLoopCount);
		}
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning || mFrameDurationMillis <= 0) {
			return;
		}
		mFrameSecondsElapsed += pSecondsElapsed;
		float frameSeconds = mFrameDurationMillis / 1000f;
		while (mAnimationRunning && mFrameSecondsElapsed >= frameSeconds) {
			mFrameSecondsElapsed -= frameSeconds;
			int oldFrame = getCurrentTileIndex();
			if (oldFrame + 1 < getTileCount()) {
				setCurrentTileIndex(oldFrame + 1);
			} else if (mInitialLoopCount == LOOP_CONTINUOUS) {
				setCurrentTileIndex(0);
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, mInitialLoopCount);
				}
			} else {
				mAnimationRunning = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationLoopFinished(this, 0, mInitialLoopCount);
					mAnimationListener.onAnimationFinished(this);
				}
				return;
			}
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationFrameChanged(this, oldFrame, getCurrentTileIndex());
			}
		}
	}
}
