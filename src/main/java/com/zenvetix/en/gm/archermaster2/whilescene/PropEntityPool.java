/*
 * Builds prop and effect entities on demand for a drawable pool. allocateItem maps a pool ID to a
 * prop enum value and constructs the matching sprite from a texture region looked up by name in
 * the stored scene. Smoke and Particle give plain or animated sprites at (0,0). Named grass,
 * floor, line, cloud and meter props give sprite subclasses built with fixed numbers. Any other
 * enum value becomes a sky prop built from the enum itself.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.archermaster2.entity.AddScoreSprite;
import com.zenvetix.en.gm.archermaster2.entity.CloudSprite;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;
import com.zenvetix.en.gm.archermaster2.entity.PropLineSprite;
import com.zenvetix.en.gm.archermaster2.entity.PropSprite;
import com.zenvetix.en.gm.archermaster2.entity.SkyPropSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class PropEntityPool extends DrawablePoolHandlerBase{

	SceneBase sceneBase ;
	/**
	 * Hands the scene and layer to the base pool handler and calls disableManageScheme before
	 * returning. The scene is also kept here because every texture lookup in allocateItem needs
	 * it.
	 */
	public PropEntityPool(SceneBase pScene, int  pLayer) {
		super(pScene,pLayer);
		super.disableManageScheme();
		sceneBase = pScene ;
	}
	//公共的道具 烟 /粒子 
	@Override
	public IEntity allocateItem(int pPoolID) {
		// Stays null, and is returned as null, when the pool ID maps to no prop enum value;
		// otherwise exactly one case assigns a new entity.
		Entity entity = null ;
		// The pool ID is used as a key into the prop enum; a null result from getEnumProp is the
		// only path that skips the switch.
		IGameEnum.EnumProp mEnumProp = IGameEnum.EnumProp.getEnumProp(pPoolID);
		if(mEnumProp!=null){
				switch(mEnumProp){
					case Smoke: 
						// Smoke and Particle are created at (0,0) with the activity's shared
						// vertex buffer object manager.
						TextureRegion mTextureRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "smoke");
						entity = new Sprite(0,0, mTextureRegion,
								WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
						break ;
					case Particle: 
						// Particle takes a tiled region, so it is built as an AnimatedSprite
						// rather than a plain Sprite.
						TiledTextureRegion mTiledTextureRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sceneBase,"smokefire");
						entity = new AnimatedSprite(0,0, mTiledTextureRegion,
								WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
						break ;
					case AddScore: //加分 
						// AddScoreSprite takes only the scene and looks up nothing here.
						entity = new AddScoreSprite(sceneBase);
						break ;
					case Grass1:
						TextureRegion mTextureRegion1 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "grass1");
						// Each grass, floor, hit-grass and meter case passes two fixed numbers and
						// its region to PropSprite. Floor1 and Floor2 share the pair 156, 38, and
						// Meters and HitMeters share 224, 87.
						entity = new PropSprite(49, 101,mTextureRegion1);
						break ;
					case Grass2:
						TextureRegion mTextureRegion2 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "grass2");
						entity = new PropSprite(93, 106, mTextureRegion2);
						break ;
					case Grass3:
						TextureRegion mTextureRegion3 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "grass3");
						entity = new PropSprite(443,225, mTextureRegion3);
						break ;
					case Grass4:
						TextureRegion mTextureRegion4 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "grass4");
						entity = new PropSprite(91,81, mTextureRegion4);
						break ;
					case Grass5:
						TextureRegion mTextureRegion5 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "grass5");
						entity = new PropSprite(98, 165,mTextureRegion5);
						break ;
					case Floor1:
						TextureRegion mTextureRegion6 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "floor1");
						entity = new PropSprite(156, 38,mTextureRegion6);
						break ;
					case Floor2:
						TextureRegion mTextureRegion7 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "floor2");
						entity = new PropSprite(156, 38,mTextureRegion7);
						break ;
					case Floor3:
						TextureRegion mTextureRegion8 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "floor3");
						entity = new PropSprite(95, 18,mTextureRegion8);
						break ;
					case Line:
						TextureRegion mTextureRegion9 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "line");
						// Line is the only case built as a PropLineSprite.
						entity = new PropLineSprite(480, 8,mTextureRegion9);
						break ;

					case HitGrass1:
						TextureRegion mTextureRegion10 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "HitGrass1");
						entity = new PropSprite(140, 31,mTextureRegion10);
						break ;
					case HitGrass2:
						TextureRegion hitGrass2 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "HitGrass2");
						entity = new PropSprite(80, 51,hitGrass2);
						break ;
					case HitGrass3:
						TextureRegion hitGrass3 = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "HitGrass3");
						entity = new PropSprite(120, 50,hitGrass3);
						break ;
					case CloubLeft: //云
						TextureRegion mCloudLeft = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "cloudleft");
						// Both cloud cases use CloudSprite, each with its own region and number
						// pair.
						entity = new CloudSprite(328,93, mCloudLeft);
						break ;
					case CloubRight: //云
						TextureRegion mCloudright = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "cloudright");
						entity = new CloudSprite(184,61, mCloudright);
						break ;
					case Meters: //当前跑动的公尺钮
						TextureRegion mCurrentMeters = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "currentMeters");
						entity = new PropSprite(224, 87, mCurrentMeters);
						break ;
					case HitMeters:
						TextureRegion hitMeters = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase, "HitMeters");
						entity = new PropSprite(224, 87, hitMeters);
						break ;
				   default: 
					    // Every enum value without its own case lands here, so a newly added prop
					    // constant becomes a SkyPropSprite unless a case is written for it. The
					    // enum value is passed to that constructor.
					    entity = new SkyPropSprite(0, 0, sceneBase,mEnumProp);
					    break ;
				}
			}

		return entity ;
	}

}
