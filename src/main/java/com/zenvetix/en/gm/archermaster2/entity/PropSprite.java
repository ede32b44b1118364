/*
 * Pooled prop sprite that flies along an accelerating path from a begin point. Elapsed time drives
 * both its position and its scale, and the prop's left/top offset anchors it. initValues must run
 * on each reuse before updateMove: it resets the timers, flags and acceleration fields that
 * updateMove reads, and it attaches or reorders the sprite in the requested layer. When the scale
 * passes 1 a fade starts. Its end, or an earlier clearSprite call, hides the sprite, removes it
 * from the scene's pool list and returns it to the pool rule.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import javax.microedition.khronos.opengles.GL10;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.scene.ISceneListener;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

public class PropSprite extends BaseMoveSprite implements IUpdatePropAction, IEntityModifier.IEntityModifierListener {

	private float initHeight;

	public PropSprite(float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pWidth, pHeight, pTextureRegion);
		// Scaling about the top-left corner matches the placement math, which subtracts the scaled
		// left/top offset from the path point.
		setScaleCenter(0, 0);
		mCurrentLayer = -1;
		this.isRunUpdateScale = false;
		v0X = 0;
		v0Y = 0;
		v0S = 0;
	}
	
	public void initValues(SceneBase sceneBase, int mLayerID, float GAME_Archer_SpeedTime,
			float GAME_Scene_Height, IGameEnum.EnumProp enumProp,  PointFloat beginPoint, 
			PointFloat endPoint,float initHeight) {
		setIgnoreUpdate(false);
		setVisible(true);
		this.initHeight = initHeight;
		isMoveOut = false;
		isRunUpdateScale = false;
		this.enumProp = enumProp;
		runTimes = 0f;
		this.endPoint = endPoint;
		mSceneBase = sceneBase;
		v0X = 0;
		v0Y = 0;
		v0S = 0;
		// Must come before the lines below, which read beginScale, this.beginPoint and the
		// acceleration fields.
		initAcceleration(beginPoint, 0.03f, GameConfig.GAME_TIMES);
		
		// Items that start below full height are advanced along their path as if they had already moved
		double mScale = beginScale, mx = this.beginPoint.x, my = this.beginPoint.y;
		// initHeight 40 starts the sprite 0.6 × GAME_TIMES along its path, ignoring speed; 100 or
		// more starts it at the begin point.
		if (initHeight < 100) {
			runTimes = ((100 - (initHeight))/ 100) * GameConfig.GAME_TIMES;
			mScale = beginScale + (v0S * runTimes + Math.pow(runTimes, 2) * mAccelerationScale / 2);
			mx = mx - (v0X * runTimes + Math.pow(runTimes, 2) * mAccelerationX / 2);
			my = my + (v0Y * runTimes + Math.pow(runTimes, 2) * mAccelerationY / 2);
		}
		// Gold's offset is 60,60, so at scale 0.5 a path point of (300, 400) puts the top-left
		// corner at (270, 370).
		mx = mx - (enumProp.getLeftTopSize().x * mScale);
		my = my - (enumProp.getLeftTopSize().y * mScale);
		this.setPosition((float)mx, (float)my);
		this.setScale((float)mScale);
		if (!this.hasParent() && mLayerID == -1) {
			mSceneBase.getScene().getChild(mLayerID).attachChild(this, 0);
		} else if (mLayerID != mCurrentLayer) {
			this.detachSelf();
			mSceneBase.getScene().getChild(mLayerID).attachChild(this, 0);
		} else if (mLayerID == mCurrentLayer) {
			mSceneBase.getScene().getChild(mLayerID).setChildIndex(this, 0);
		}
		mCurrentLayer = mLayerID;
	}

	@Override
	public void updateMove(float pSecondsElapsed, float mCurrentSpeed) {
		// Recomputed from total elapsed time each frame, so changing mCurrentSpeed rescales all
		// distance covered so far, not only the next step.
		runTimes += pSecondsElapsed;
		double mx = beginPoint.x, my = beginPoint.y;
		mx = mx - (v0X * runTimes + Math.pow(runTimes, 2) * mAccelerationX * mCurrentSpeed / 2);
		my = my + (v0Y * runTimes + Math.pow(runTimes, 2) * mAccelerationY * mCurrentSpeed / 2);

		double mScale = beginScale
				+ (v0S * runTimes + Math.pow(runTimes, 2) * mAccelerationScale * mCurrentSpeed / 2);

		// isMoveOut keeps this to one fade per use; this sprite listens for the fade's end.
		if (mScale > 1 && this.isVisible() && !isMoveOut) {
			isMoveOut = true;
			this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			AlphaModifier mAlphaModifier = new AlphaModifier(GameConfig.MOVE_OUT_TIMES, 1f, 0f, this);
			registerEntityModifier(mAlphaModifier);
		}
		this.setScale((float)mScale);
		mx = mx - (enumProp.getLeftTopSize().x * mScale);
		my = my - (enumProp.getLeftTopSize().y * mScale);
		this.setPosition((float)mx, (float)my);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		this.setVisible(false);
		this.setAlpha(1f);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final ISceneListener mISceneListener = (ISceneListener) mSceneBase;
		mISceneListener.getPoolList().remove(this);
		// The recycle is handed to runOnUpdateThread, while the pool-list removal happens
		// immediately.
		WSWAndEngineActivity.getInstance().runOnUpdateThread(
				new Runnable() {
					@Override
					public void run() {
						mISceneListener.getPoolRule().recyclePoolItem(
								enumProp.getPoolID(),
								PropSprite.this);
					}
				});
	}

	@Override
	public boolean isCollisionDetection(ArrowSpriter mArrowSpriter) {
		// Never reports an arrow hit.
		return false;
	}

	@Override
	public float getInitHeight() {
		return initHeight;
	}

	@Override
	public int clearSprite() {
		// Unlike onModifierFinished, the recycle here runs inline on the calling thread; clearing
		// modifiers first keeps a pending fade from finishing and recycling again.
		setIgnoreUpdate(true);
		setVisible(false);
		setAlpha(1f);
		clearEntityModifiers();
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final ISceneListener mISceneListener = (ISceneListener) mSceneBase;
		mISceneListener.getPoolList().remove(this);
		mISceneListener.getPoolRule().recyclePoolItem(
				enumProp.getPoolID(), PropSprite.this);
		return -1;
	}
}
