/*
 * Serves every prop, line, cloud, sky prop and score sprite from a single DrawablePool, keyed by
 * each EnumProp's pool ID. The constructor registers one sub-pool per kind up front. Each get
 * method obtains an item by pool ID, casts it to the sprite class the caller expects, makes it
 * visible and initialises it for the requested layer, time and path. Callers return items through
 * recyclePoolItem with the same pool ID they obtained them under. A cast only succeeds when the
 * pool's factory builds that sprite type for that ID.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.archermaster2.entity.AddScoreSprite;
import com.zenvetix.en.gm.archermaster2.entity.CloudSprite;
import com.zenvetix.en.gm.archermaster2.entity.EntityPool;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;
import com.zenvetix.en.gm.archermaster2.entity.PointFloat;
import com.zenvetix.en.gm.archermaster2.entity.PropLineSprite;
import com.zenvetix.en.gm.archermaster2.entity.PropSprite;
import com.zenvetix.en.gm.archermaster2.entity.SkyPropSprite;
import com.zenvetix.en.gm.archermaster2.whilescene.PropEntityPool;

import org.andengine.entity.IEntity;

public class PoolRule {

	/**
	 * Scene handed to the initValues calls of props, line props and clouds.
	 */
	SceneBase mSceneBase;
	public EntityPool mProp1Grass1EntityPool;
	public EntityPool mProp2Grass2EntityPool;
	public EntityPool mProp3Grass3EntityPool;
	public EntityPool mProp4EntityPool;
	public EntityPool mGoldEntityPool;
	public EntityPool mAddScoreEntityPool;
	public EntityPool mMeterEntityPool;
	public EntityPool getEntityPool(EnumProp mEnumProp)
	{
		return null;
	}
	
	public EntityPool mShieldEntityPool;
	public EntityPool mCircleEntityPool;
	public EntityPool mCloudLeftEntityPool;
	public EntityPool mCloudRightEntityPool;
	/**
	 * One shared pool that holds every registered ID; all obtain and recycle calls go through it.
	 */
	public DrawablePool mDrawablePool;

	public PoolRule(SceneBase _SceneBase) {
		mSceneBase = _SceneBase;
		// The pool is backed by a PropEntityPool built from the same scene that this rule serves.
		mDrawablePool = new DrawablePool(new PropEntityPool(_SceneBase, 0));
		// mMax is reassigned before most registrations and passed as the fourth argument. Most
		// kinds get 100, Gold and HitGold get 300, the clouds get 10, AddScore gets 5, and Shield,
		// Wood and Circle get 20.
		int mMax = 100;

		mDrawablePool.registerThePool(EnumProp.Grass1.getPoolID(), 30, 20, mMax);

		mMax = 100;

		mDrawablePool.registerThePool(EnumProp.Grass2.getPoolID(), 30, 20, mMax);
		mMax = 100;
		mDrawablePool.registerThePool(EnumProp.Grass3.getPoolID(), 30, 20, mMax);
		mMax = 100;
		mDrawablePool.registerThePool(EnumProp.Grass4.getPoolID(), 30, 20, mMax);

		mMax = 100;

		mDrawablePool.registerThePool(EnumProp.Grass5.getPoolID(), 30, 20, mMax);

		mMax = 100;

		mDrawablePool.registerThePool(EnumProp.Floor1.getPoolID(), 30, 20, mMax);
		mMax = 100;

		mDrawablePool.registerThePool(EnumProp.Floor2.getPoolID(), 30, 20, mMax);
		mMax = 100;

		mDrawablePool.registerThePool(EnumProp.Floor3.getPoolID(), 30, 20, mMax);
		mMax = 100;
		mDrawablePool.registerThePool(EnumProp.Line.getPoolID(), 30, 20, mMax);

		mMax = 100;

		mDrawablePool
				.registerThePool(EnumProp.HitGrass1.getPoolID(), 30, 20, mMax);

		mMax = 100;

		mDrawablePool
				.registerThePool(EnumProp.HitGrass2.getPoolID(), 30, 20, mMax);
		mMax = 100;

		mDrawablePool
				.registerThePool(EnumProp.HitGrass3.getPoolID(), 30, 20, mMax);

		// Gold and HitGold are the only kinds registered with 300 as the fourth argument.
		mMax = 300;

		mDrawablePool.registerThePool(EnumProp.Gold.getPoolID(), 30, 20, mMax);

		mMax = 100;

		mDrawablePool.registerThePool(EnumProp.BigGold.getPoolID(), 30, 20,
				mMax);

		mMax = 300;
		mDrawablePool
				.registerThePool(EnumProp.HitGold.getPoolID(), 30, 20, mMax);

		// The two cloud kinds and AddScore use much smaller second and third arguments (2,2 and
		// 2,1) than the ground props (30,20).
		mMax = 10;

		mDrawablePool.registerThePool(EnumProp.CloubLeft.getPoolID(), 2, 2,
				mMax);
		mMax = 10;

		mDrawablePool.registerThePool(EnumProp.CloubRight.getPoolID(), 2, 2,
				mMax);

		mMax = 5;

		mDrawablePool.registerThePool(EnumProp.AddScore.getPoolID(), 2, 1, mMax);

		mMax = 20;
		mDrawablePool.registerThePool(EnumProp.Shield.getPoolID(), 10, 5, mMax);
		mMax = 20;
		mDrawablePool.registerThePool(EnumProp.Wood.getPoolID(), 10, 5, mMax);
		mMax = 20;
		mDrawablePool
				.registerThePool(EnumProp.Circle.getPoolID(), 10, 5, mMax);
		// mMax is not reassigned between the five skill registrations, so all of them receive 5.
		mMax = 5;
		mDrawablePool.registerThePool(EnumProp.Skill_Accelerate.getPoolID(),
				10, 5, mMax);
		mDrawablePool.registerThePool(EnumProp.Skill_Deceleration.getPoolID(),
				10, 5, mMax);
		mDrawablePool.registerThePool(EnumProp.Skill_Twice.getPoolID(), 10, 5,
				mMax);
		mDrawablePool.registerThePool(EnumProp.Skill_Magnet.getPoolID(), 10, 5,
				mMax);
		mDrawablePool.registerThePool(EnumProp.Skill_Protected.getPoolID(), 10,
				5, mMax);
	}

	/**
	 * Obtains the pooled item for this prop kind and reinitialises it. An item can be handed out
	 * again after it is recycled, so visibility and all per-use values are set on every call.
	 */
	public PropSprite getPropSprite(EnumProp mEnumProp, int mLayerID,
			float mGameTime, float mSceneHeight, PointFloat mBeginPoint,
			PointFloat mEndPoint, float mInitHeight) {
		PropSprite mPropSprite = (PropSprite) mDrawablePool
				.obtainPoolItem(mEnumProp.getPoolID());
		mPropSprite.setVisible(true);
		mPropSprite.initValues(mSceneBase, mLayerID, mGameTime, mSceneHeight,
				mEnumProp, mBeginPoint, mEndPoint, mInitHeight);
		return mPropSprite;
	}

	/**
	 * Follows the same obtain, show and initialise path as getPropSprite, and also passes an
	 * initial alpha to the line sprite.
	 */
	public PropLineSprite getPropLineSprite(EnumProp mEnumProp,
			int mLayerID, float mGameTime, float mSceneHeight,
			PointFloat mBeginPoint, PointFloat mEndPoint, float mInitHeight,
			float mInitAlpha) {
		PropLineSprite mPropLineSprite = (PropLineSprite) mDrawablePool
				.obtainPoolItem(mEnumProp.getPoolID());
		mPropLineSprite.setVisible(true);
		mPropLineSprite.initValues(mSceneBase, mLayerID, mGameTime, mSceneHeight,
				mEnumProp, mBeginPoint, mEndPoint, mInitHeight, mInitAlpha);
		return mPropLineSprite;
	}

	public CloudSprite getCloudSprite(EnumProp mEnumProp, int mLayerID,
			float mGameTime, float mSceneHeight, PointFloat mBeginPoint,
			PointFloat mEndPoint, float mInitHeight) {
		CloudSprite mCloudSprite = (CloudSprite) mDrawablePool
				.obtainPoolItem(mEnumProp.getPoolID());
		mCloudSprite.setVisible(true);
		mCloudSprite.initValues(mSceneBase, mLayerID, mGameTime, mSceneHeight,
				mEnumProp, mBeginPoint, mEndPoint, mInitHeight);
		return mCloudSprite;
	}

	/**
	 * Unlike the other initialisers, SkyPropSprite.initValues receives neither the scene nor the
	 * EnumProp. It gets only the layer, time, scene height, path points and initial height.
	 */
	public SkyPropSprite getSkyPropSprite(EnumProp mEnumProp, int mLayerID,
			float mGameTime, float mSceneHeight, PointFloat mBeginPoint,
			PointFloat mEndPoint, float mInitHeight) {
		SkyPropSprite mSkyPropSprite = (SkyPropSprite) mDrawablePool
				.obtainPoolItem(mEnumProp.getPoolID());
		mSkyPropSprite.setVisible(true);
		mSkyPropSprite.initValues(mLayerID, mGameTime, mSceneHeight, mBeginPoint,
				mEndPoint, mInitHeight);
		return mSkyPropSprite;
	}

	/**
	 * The ID must be the one the entity was obtained under, or the entity lands in a different
	 * kind's sub-pool.
	 */
	public void recyclePoolItem(int mPoolID, IEntity mEntity) {
		mDrawablePool.recyclePoolItem(mPoolID, mEntity);
	}

	/**
	 * Always draws from the AddScore pool and does no initValues call, so the caller must set the
	 * sprite's content and position.
	 */
	public AddScoreSprite getAddScoreSprite() {
		AddScoreSprite mAddScoreSprite = (AddScoreSprite) mDrawablePool
				.obtainPoolItem(EnumProp.AddScore.getPoolID());
		mAddScoreSprite.setVisible(true);
		return mAddScoreSprite;
	}

}
