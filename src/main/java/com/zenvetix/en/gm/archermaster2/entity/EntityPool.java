/*
 * Creates the display entities for one kind of prop: each pool is tied to a single enum value and
 * scene, and the AndEngine GenericPool calls onAllocatePoolItem to build a fresh entity of that
 * kind whenever it has no recycled one to hand out. Most kinds look up a texture region by name
 * for the scene from the shared resource manager and wrap it in a sprite class with fixed numeric
 * arguments. Others build their own sprite types. Placing the entity is left to the caller, as
 * CloudSprite.initValues does.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class EntityPool extends GenericPool<Entity> {

	/**
	 * The kind that every item of this pool belongs to; it picks the switch branch in
	 * onAllocatePoolItem for each allocation.
	 */
	IGameEnum.EnumProp enumProp;
	/**
	 * Scene whose resources the texture lookups use; it is also passed to the sprite types that
	 * take a scene.
	 */
	SceneBase sceneBase;
	public EntityPool(SceneBase sceneBase,
			IGameEnum.EnumProp enumProp) {
		this.enumProp = enumProp;
		this.sceneBase = sceneBase;
	}

	/**
	 * GenericPool calls this only when it has no free item, so the texture lookups and
	 * constructors run once per new instance, not each time an item is reused.
	 */
	@Override
	protected Entity onAllocatePoolItem() {
		Entity mEntity = null;
		switch (this.enumProp) {
		// mTextureRegion is declared in this case but stays in scope for the later cases of the
		// switch; each of them assigns it before using it.
		case Smoke:
			TextureRegion mTextureRegion  = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase,
					"smoke");
			mEntity = new Sprite(0, 0,
					mTextureRegion,
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			break;
		// Particle needs a tiled region because AnimatedSprite plays its frames from one.
		case Particle:
			TiledTextureRegion mTiledTextureRegion  = WSWAndEngineActivity.getResourceManager()
					.getTiledTextureRegion(sceneBase,
							"smokefire");
			mEntity = new AnimatedSprite(0, 0,
					mTiledTextureRegion,
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			break;

		// AddScoreSprite takes only the scene and needs no texture lookup here.
		case AddScore:
			mEntity = new AddScoreSprite(sceneBase);
			break;
		case Grass1:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"grass1");
			mEntity = new PropSprite(49,
					101, mTextureRegion);
			break;
		case Grass2:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"grass2");
			mEntity = new PropSprite(93,
					106, mTextureRegion);
			break;
		case Grass3:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"grass2");
			mEntity = new PropSprite(443,
					225, mTextureRegion);
			break;
		case Grass4:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"grass4");
			mEntity = new PropSprite(91,
					81, mTextureRegion);
			break;
		case Grass5:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"grass5");
			mEntity = new PropSprite(98,
					165, mTextureRegion);
			break;
		case Floor1:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"floor1");
			mEntity = new PropSprite(156,
					38, mTextureRegion);
			break;
		case Floor2:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"floor2");
			mEntity = new PropSprite(156,
					38, mTextureRegion);
			break;
		case Floor3:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"floor3");
			mEntity = new PropSprite(95,
					18, mTextureRegion);
			break;
		// Line is the only kind built as a PropLineSprite.
		case Line:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"line");
			mEntity = new PropLineSprite(480,
					8, mTextureRegion);
			break;
		case HitGrass1:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"HitGrass1");
			mEntity = new PropSprite(140,31, mTextureRegion);
			break;
		case HitGrass2:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"HitGrass2");
			mEntity = new PropSprite(80,51, mTextureRegion);
			break;
		case HitGrass3:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"HitGrass2");
			mEntity = new PropSprite(120,50, mTextureRegion);
			break;
		case CloubLeft:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"cloudleft");
			// CloudSprite takes its width and height first, so the two cloud kinds differ in size
			// as well as in texture.
			mEntity = new CloudSprite(328,93, mTextureRegion);
			break;
		case CloubRight:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"cloudright");
			mEntity = new CloudSprite(184,61, mTextureRegion);
			break;
		case Meters:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"currentMeters");
			mEntity = new PropSprite(224,
					87, mTextureRegion);
			break;
		case HitMeters:
			mTextureRegion  = WSWAndEngineActivity.getResourceManager()
			.getTextureRegion(sceneBase,
					"HitMeters");
			mEntity = new PropSprite(224,
					87, mTextureRegion);
			break;
		// Every kind without its own case gets a SkyPropSprite, which receives the enum value
		// itself and so can differ by kind.
		default:
			mEntity = new SkyPropSprite(0, 0, sceneBase, enumProp);
			break;
		}

		// mEntity is assigned in every branch, default included, so the result is not null.
		return mEntity;
	}

}
