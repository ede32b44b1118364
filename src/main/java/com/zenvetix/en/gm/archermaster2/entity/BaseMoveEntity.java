/*
 * Holds the path state of an accelerating entity and works out constant accelerations for it.
 * Subclasses set endPoint and mMaxScale before calling initAcceleration, which reads both.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;

/**
 * An entity moved along an accelerating path: from rest at beginPoint, x = begin.x - aX t^2/2,
 * y = begin.y + aY t^2/2 and scale = beginScale + aS t^2/2, reaching endPoint and mMaxScale after
 * the time given to initAcceleration at speed 1.
 */
public class BaseMoveEntity extends Entity {

	protected SceneBase mSceneBase;
	protected IGameEnum.EnumProp enumProp;
	protected PointFloat beginPoint, endPoint;
	protected float beginScale, mMaxScale = 1f;
	protected float runTimes;
	protected float v0X, v0Y, v0S;
	protected float mAccelerationX, mAccelerationY, mAccelerationScale;
	protected boolean isMoveOut, isRunUpdateScale, isValidate;
	protected int mCurrentLayer;

	public BaseMoveEntity(float pX, float pY) {
		super(pX, pY);
	}

	public IGameEnum.EnumProp getEnumProp() {
		return enumProp;
	}

	public boolean isValidate() {
		return isValidate;
	}

	protected void initAcceleration(PointFloat pBeginPoint, float pBeginScale, float pSeconds) {
		beginPoint = pBeginPoint;
		beginScale = pBeginScale;
		float[] accelerations = getAccelerations(pBeginPoint, endPoint, pBeginScale, mMaxScale, pSeconds);
		mAccelerationX = accelerations[0];
		mAccelerationY = accelerations[1];
		mAccelerationScale = accelerations[2];
	}

	/** The x, y and scale accelerations that take an item from rest to the end in pSeconds. */
	static float[] getAccelerations(PointFloat pBegin, PointFloat pEnd, float pBeginScale, float pEndScale, float pSeconds) {
		// From rest, distance = a t^2/2, so a = distance / (t^2/2): begin (100, 50), end (40, 350)
		// and scale 0.5 to 1 over 2 s give halfSquare 2 and accelerations 30, 150 and 0.25.
		float halfSquare = pSeconds * pSeconds / 2;
		// For x it is begin minus end, so a positive x acceleration moves left, matching the minus
		// in the x formula.
		return new float[] { (pBegin.x - pEnd.x) / halfSquare, (pEnd.y - pBegin.y) / halfSquare,
				(pEndScale - pBeginScale) / halfSquare };
	}
}
