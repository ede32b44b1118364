/*
 * Pooled scenery sprite whose vertical position follows an accelerating path from a begin point,
 * while its alpha tracks the path's growing scale factor; the sprite itself is never scaled and
 * stays at x 0. initValues must run on each reuse before updateMove, because it resets the timers,
 * flags and acceleration fields that updateMove reads. Once the scale factor passes 1 a fade
 * starts. When the fade ends, onModifierFinished hides the sprite, drops it from the scene's pool
 * list and hands it back to the pool rule; clearSprite does the same at once.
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

public class PropLineSprite extends BaseMoveSprite implements IUpdatePropAction, IEntityModifier.IEntityModifierListener {
	
	private float initHeight;
	private float initAlpha;

	public PropLineSprite(float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pWidth, pHeight, pTextureRegion);
		setScaleCenter(0, 0);
		// -1 means the sprite sits on no layer yet; initValues compares against this to choose
		// between attaching and reordering.
		mCurrentLayer = -1;
		this.isRunUpdateScale = false;
		v0X = 0;
		v0Y = 0;
		v0S = 0;
		initAlpha = 1f;
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void initValues(SceneBase sceneBase, int mLayerID, float GAME_Archer_SpeedTime,
			float GAME_Scene_Height, IGameEnum.EnumProp enumProp, PointFloat beginPoint, 
			PointFloat endPoint,float initHeight, float initAlpha) {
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
		this.initAlpha = initAlpha;
		
		// Must come before the lines below, which read beginScale, this.beginPoint and the
		// acceleration fields.
		initAcceleration(beginPoint, 0.03f, GameConfig.GAME_TIMES);
		
		// Items that start below full height are advanced along their path as if they had already moved
		double mScale = beginScale, mx = this.beginPoint.x, my = this.beginPoint.y;
		// With initHeight 40 the sprite starts 0.6 × GAME_TIMES into its path; 100 or more leaves
		// runTimes at 0. Unlike updateMove, no speed factor applies here.
		if (initHeight < 100) {
			runTimes = ((100 - (initHeight))/ 100) * GameConfig.GAME_TIMES;
			mScale = beginScale + (v0S * runTimes + Math.pow(runTimes, 2) * mAccelerationScale / 2);
			mx = mx - (v0X * runTimes + Math.pow(runTimes, 2) * mAccelerationX / 2);
			my = my + (v0Y * runTimes + Math.pow(runTimes, 2) * mAccelerationY / 2);
		}
		mx = mx - (enumProp.getLeftTopSize().x * mScale);
		float mPoolItem_y = (float) (my - enumProp.getLeftTopSize().y * mScale);
		this.setPosition(0, mPoolItem_y);
		// Alpha is the scale factor times initAlpha: scale 0.5 with initAlpha 0.8 gives 0.4.
		this.setAlpha((float) mScale * this.initAlpha);
		if (!this.hasParent() && mLayerID == -1) {
			mSceneBase.getScene().getChild(mLayerID).attachChild(this, 0);
		} else if (mLayerID != mCurrentLayer) {
			this.detachSelf();
			mSceneBase.getScene().getChild(mLayerID).attachChild(this, 0);
		} else if (mLayerID == mCurrentLayer) {
			mSceneBase.getScene().getChild(mLayerID).setChildIndex(this, 0);
		}
		// Kept so the next initValues can tell whether the layer changed.
		mCurrentLayer = mLayerID;
	}

	@Override
	public void updateMove(float pSecondsElapsed, float mCurrentSpeed) {
		// Position is recomputed from the total elapsed time rather than stepped, so a change in
		// mCurrentSpeed rescales all distance covered so far. With v0 at 0, displacement is
		// a·t²·speed/2: a 3, t 2, speed 1 gives 6.
		runTimes += pSecondsElapsed;
		double mx = beginPoint.x, my = beginPoint.y;
		mx = mx - (v0X * runTimes + Math.pow(runTimes, 2) * mAccelerationX * mCurrentSpeed / 2);
		my = my + (v0Y * runTimes + Math.pow(runTimes, 2) * mAccelerationY * mCurrentSpeed / 2);

		double mScale = beginScale
				+ (v0S * runTimes + Math.pow(runTimes, 2) * mAccelerationScale * mCurrentSpeed / 2);

		// isMoveOut lets only one fade register per use; the visibility check stops a new fade
		// once onModifierFinished has hidden the sprite.
		if (mScale > 1 && this.isVisible() && !isMoveOut) {
			isMoveOut = true;
			this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// This sprite is the fade's listener, so onModifierFinished runs when alpha reaches 0.
			AlphaModifier mAlphaModifier = new AlphaModifier(GameConfig.MOVE_OUT_TIMES, 1f, 0f, this);
			registerEntityModifier(mAlphaModifier);
		}
		this.setAlpha((float) mScale * this.initAlpha);
		mx = mx - (enumProp.getLeftTopSize().x * mScale);
		float mPoolItem_y = (float) (my - enumProp.getLeftTopSize().y * mScale);
		this.setPosition(0, mPoolItem_y);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Resets alpha and blend mode so the pooled sprite starts at full alpha on reuse. Removal
		// from the pool list happens now, while the recycle is handed to runOnUpdateThread.
		this.setVisible(false);
		this.setAlpha(1f);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final ISceneListener mISceneListener = (ISceneListener) mSceneBase;
		mISceneListener.getPoolList().remove(this);
		WSWAndEngineActivity.getInstance().runOnUpdateThread(
				new Runnable() {
					@Override
					public void run() {
						mISceneListener.getPoolRule().recyclePoolItem(
								enumProp.getPoolID(),
								PropLineSprite.this);
					}
				});
	}

	@Override
	public boolean isCollisionDetection(ArrowSpriter mArrowSpriter) {
		// These props never report an arrow hit.
		return false;
	}
	
	@Override
	public float getInitHeight() {
		return initHeight;
	}

	@Override
	public int clearSprite() {
		// Same teardown as onModifierFinished, but any running fade is cleared first, so the
		// fade's finish callback does not also run.
		setVisible(false);
		setIgnoreUpdate(true);
		setAlpha(1f);
		clearEntityModifiers();
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final ISceneListener mISceneListener = (ISceneListener) mSceneBase;
		mISceneListener.getPoolList().remove(this);
		WSWAndEngineActivity.getInstance().runOnUpdateThread(
				new Runnable() {
					@Override
					public void run() {
						mISceneListener.getPoolRule().recyclePoolItem(
								enumProp.getPoolID(),
								PropLineSprite.this);
					}
				});
		return -1;
	}

}
