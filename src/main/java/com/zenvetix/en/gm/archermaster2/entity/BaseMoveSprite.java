/*
 * Keeps the same path fields as BaseMoveEntity for a Sprite, which cannot also extend that class,
 * and computes its accelerations with BaseMoveEntity.getAccelerations so both follow one formula.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite moved along an accelerating path from beginPoint to endPoint (see BaseMoveEntity).
 */
public class BaseMoveSprite extends Sprite {

	protected SceneBase mSceneBase;
	protected IGameEnum.EnumProp enumProp;
	protected PointFloat beginPoint, endPoint;
	protected float beginScale, mMaxScale = 1f;
	protected float runTimes;
	protected float v0X, v0Y, v0S;
	protected float mAccelerationX, mAccelerationY, mAccelerationScale;
	/**
	 * isMoveOut, isRunUpdateScale and isValidate are set by subclasses; only isValidate can be
	 * read from outside.
	 */
	protected boolean isMoveOut, isRunUpdateScale, isValidate;
	protected int mCurrentLayer;

	public BaseMoveSprite(float pWidth, float pHeight, TextureRegion pTextureRegion) {
		// Placed at the origin, with its width and height given separately from the region.
		super(0, 0, pWidth, pHeight, pTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	public IGameEnum.EnumProp getEnumProp() {
		return enumProp;
	}

	public boolean isValidate() {
		return isValidate;
	}

	/**
	 * Keeps the begin point and scale and sets the accelerations so that, from rest, the item
	 * reaches endPoint and mMaxScale after pSeconds at speed 1.
	 */
	protected void initAcceleration(PointFloat pBeginPoint, float pBeginScale, float pSeconds) {
		beginPoint = pBeginPoint;
		beginScale = pBeginScale;
		// endPoint and mMaxScale are read here, so they must be set before the call; mMaxScale
		// stays 1 if never changed.
		float[] accelerations = BaseMoveEntity.getAccelerations(pBeginPoint, endPoint, pBeginScale, mMaxScale, pSeconds);
		mAccelerationX = accelerations[0];
		mAccelerationY = accelerations[1];
		mAccelerationScale = accelerations[2];
	}
}
