/*
 * Moves a half-transparent cloud sprite along a path that accelerates in x, y and scale, then
 * hands it back to its pool once its scale passes 1.2. initValues prepares a pooled instance: it
 * resets the per-run state, lets initAcceleration supply the start point, start scale and
 * accelerations, can jump part way along the path, and places the sprite in a scene layer.
 * updateMove recomputes position and scale from the time that has built up, and clearSprite ends a
 * run early through the same pool recycling.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import android.opengl.GLES20;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.scene.ISceneListener;

import org.andengine.opengl.texture.region.TextureRegion;

public class CloudSprite extends BaseMoveSprite implements
		IUpdatePropAction {

	public CloudSprite(float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pWidth, pHeight, pTextureRegion);
		// Scaling about the top-left corner is what lets the later offsets, which subtract
		// leftTopSize times scale, keep that anchor point on the path while the cloud grows.
		this.setScaleCenter(0, 0);
		// -1 means no layer yet, so the first initValues call differs from it unless the layer
		// passed is also -1.
		mCurrentLayer = -1;
		isRunUpdateScale = false;
		v0X = 0;
		v0Y = 0;
		v0S = 0;
	}

	public void initValues(SceneBase sceneBase, int layer, float game_Archer_SpeedTime,
			float game_Scene_Height, IGameEnum.EnumProp enumProp, PointFloat beginPoint, PointFloat endPoint, float height) {
		this.setVisible(true);
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.setAlpha(0.5f);
		isMoveOut = false;
		isRunUpdateScale = false;
		this.enumProp = enumProp;
		this.runTimes = 0;
		this.endPoint = endPoint;
		this.mSceneBase = sceneBase;
		v0X = 0;
		v0Y = 0;
		v0S = 0;
		this.mMaxScale = 1.2f;
		double mScale,mX,mY;

		this.initAcceleration(beginPoint, 0.14999999f, GameConfig.GAME_TIMES);
		mScale = this.beginScale;
		mX = this.beginPoint.x;
		mY = this.beginPoint.y;
		// Clouds with a height below 100 start part way along the path: a height of 40 gives
		// runTimes = 0.6 * GAME_TIMES, and with v0S at zero the scale becomes beginScale +
		// mAccelerationScale * runTimes² / 2.
		if(height < 100)
		{
			runTimes = (100 - height) / 100 * GameConfig.GAME_TIMES;
			mScale = this.beginScale + (this.v0S * runTimes + Math.pow(runTimes, 2) * (this.mAccelerationScale) / 2);
			mX = this.beginPoint.x - (this.v0X * runTimes + Math.pow(runTimes, 2) * (this.mAccelerationX) / 2);
			mY = this.beginPoint.y + (this.v0Y * runTimes + Math.pow(runTimes, 2) * (this.mAccelerationY) / 2);
		}
		mX = mX - enumProp.getLeftTopSize().x * mScale;
		mY = mY - enumProp.getLeftTopSize().y * mScale;
		this.setPosition((float) mX, (float) mY);
		this.setScale((float) mScale);

		// Each branch ends with the cloud at child index 0 of the target layer, so it is drawn
		// before its siblings, behind them.
		if(!this.hasParent() && layer == -1)
		{
			mSceneBase.getScene().getChild(layer).attachChild(
					this, 0);
		}
		else if (layer != mCurrentLayer) {
			this.detachSelf();
			mSceneBase.getScene().getChild(layer).attachChild(this,
					0);
		} else if (layer == mCurrentLayer) {
			mSceneBase.getScene().getChild(layer).setChildIndex(
					this, 0);
		}
		mCurrentLayer = layer;
	}


	@Override
	public void updateMove(float secondsElapsed, float mCurrentSpeed) {
		// runTimes carries on from the value initValues left, so a cloud that started part way
		// keeps its head start; mCurrentSpeed scales only the acceleration terms, so a change in
		// speed during a run also moves the current position.
		runTimes += secondsElapsed;
		double mX = (beginPoint.x - (this.v0X * runTimes + Math
				.pow(runTimes, 2)
				* (mAccelerationX * mCurrentSpeed) / 2));
		double mY = (beginPoint.y + (this.v0Y * runTimes + Math
				.pow(runTimes, 2)
				* (mAccelerationY * mCurrentSpeed) / 2));
		double mScale = beginScale
				+ (this.v0S * runTimes + Math.pow(runTimes, 2)
						* (mAccelerationScale * mCurrentSpeed) / 2);
		// Because isMoveOut is checked, the pool recycle runs only once, even if updateMove is
		// called again before the sprite leaves the scene.
		if (mScale > 1.2 && this.isVisible() && isMoveOut == false) {
			isMoveOut = true;
			this.setVisible(false);
			ISceneListener scene = (ISceneListener)mSceneBase;
			scene.getPoolList().remove(this);
			scene.getPoolRule().recyclePoolItem(
					this.enumProp.getPoolID(), this);
		} else {
			this.setScale((float) mScale);
			mX = mX - enumProp.getLeftTopSize().x * mScale;
			mY = mY - enumProp.getLeftTopSize().y * mScale;
			this.setPosition((float) mX, (float) mY);
		}
	}

	@Override
	public boolean isCollisionDetection(ArrowSpriter mArrowSpriter) {
		return false;
	}

	@Override
	public float getInitHeight() {
		return 0;
	}

	@Override
	public int clearSprite() {
		// Setting isMoveOut together with hiding the sprite stops a later updateMove from
		// recycling the same sprite a second time.
		isMoveOut = true;
		this.setVisible(false);
		this.clearEntityModifiers();
		ISceneListener scene = (ISceneListener)mSceneBase;
		scene.getPoolList().remove(this);
		scene.getPoolRule().recyclePoolItem(
				this.enumProp.getPoolID(), this);
		return -1;
	}

}
