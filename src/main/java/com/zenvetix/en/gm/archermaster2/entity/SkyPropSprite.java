/*
 * Runs one flying target from a pool. The constructor builds the child sprites for its EnumProp.
 * initValues sets the start point on a curved path and the scene layer. updateMove moves the prop
 * along the path by elapsed seconds, and isCollisionDetection decides whether an arrow takes it.
 * Position and scale follow t-squared curves. Once the scale passes 1, the visible sprite fades,
 * and the end of that fade calls hide, which drops the prop from the scene's pool list and
 * recycles it. The flags isMove, isValidate, isMoveOut and isEat are reset for each flight and
 * decide which steps run.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumMode;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumSkill;
import com.zenvetix.en.gm.archermaster2.scene.ISceneListener;
import com.zenvetix.en.gm.archermaster2.whilescene.BaseWhileScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * A flying prop built once per EnumProp in the constructor, reset by initValues for each reuse,
 * and returned to the scene's pool by hide or clearSprite. Every prop type fills skyPropSprite,
 * which the shared code fades, scales and resets.
 */
public class SkyPropSprite extends BaseMoveEntity implements IUpdatePropAction,
		IEntityModifierListener {

	/**
	 * The default prop sprite is 120 square. Its left edge at -60 centres it on the entity's x,
	 * and its top sits 266.5 above the entity's y, so the entity's own point lies below the
	 * picture, where the shadow goes.
	 */
	float spriteWidth = 120;
	float skyPropX = -spriteWidth / 2;
	float skyPropY = -266.5f;

	/**
	 * skyPropSprite is the picture that the shared code fades, scales, resets and measures for the
	 * y band. For Shield and Boom it is the same object as boomSprite. The shadow is a separate
	 * child, and no alpha modifier here is put on it.
	 */
	Sprite skyPropSpriteShadow;
	Sprite skyPropSprite;

    /**
     * These are built only for Shield and Boom, so playBoom and the Shield steps in initValues and
     * clearSprite need one of those types.
     */
    AnimatedSprite boomSprite;
    Sprite boomTop;
    Sprite boomRed;
    Sprite boomlight;

    /**
     * Height of the band in which an arrow's y counts as level with the prop. It is centred in the
     * 120-high sprite: (120 - 50) / 2 = 35 below the sprite's top, down to 85 below.
     */
    static final int VALIDATE_Y_RANGE = 50;

	public SkyPropSprite(float pX, float pY, SceneBase pSceneBase,
			EnumProp pEnumProp) {
		super(pX, pY);

		this.mSceneBase = pSceneBase;
        this.enumProp = pEnumProp;

        isEat = false;

		switch (enumProp) {
		case Gold:
		case BigGold:
			// The build runs only while the entity has no children, so the sprites are made once
			// and are kept across recycles.
			if (getChildCount() == 0) {

                TextureRegion mGoldPic;
                if (enumProp == EnumProp.BigGold) {
                    mGoldPic = WSWAndEngineActivity.getResourceManager().getTextureRegion(
                            this.mSceneBase, "biggold");
                }else {
                    mGoldPic = WSWAndEngineActivity.getResourceManager().getTextureRegion(
                            this.mSceneBase, "goldpic");
                }
                TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager()
						.getTextureRegion(this.mSceneBase, "circleshadow");
				// A shadow 103 wide placed at -51.5, and 15 high placed at -7.5, is centred on the
				// entity's point: -51.5 + 103 / 2 = 0 and -7.5 + 15 / 2 = 0.
				skyPropSpriteShadow = new Sprite(shadowX, shadowY, 103, 15,
						mCircleShadow, WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());

				skyPropSprite = new Sprite(skyPropX, skyPropY, spriteWidth,
						spriteWidth, mGoldPic, WSWAndEngineActivity
								.getInstance().getVertexBufferObjectManager());
				skyPropSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				attachChild(skyPropSprite);
				attachChild(skyPropSpriteShadow);
			}
			break;
		case HitGold:
			skyPropX = -spriteWidth / 2;
			skyPropY = -266.5f;
			if (getChildCount() == 0) {
				TextureRegion mGoldPic = WSWAndEngineActivity.getResourceManager()
						.getTextureRegion(this.mSceneBase, "goldhitpic");
				TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager()
						.getTextureRegion(this.mSceneBase, "goldpicbg");

				skyPropSprite = new Sprite(skyPropX, skyPropY, spriteWidth,
						spriteWidth, mGoldPic, WSWAndEngineActivity
								.getInstance().getVertexBufferObjectManager());

				// The HitGold backing is 120 by 50 and starts at (-60, 0), so it is centred on x
				// but hangs below the entity's point.
				skyPropSpriteShadow = new Sprite(-60, 0, 120, 50,
						mCircleShadow, WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());
				skyPropSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				attachChild(skyPropSprite);
				attachChild(skyPropSpriteShadow);
			}
			break;
        case Shield:
            if (getChildCount() == 0) {

                boomSprite = EntityUtil.createAnimatedSprite(this.mSceneBase, skyPropX, skyPropY, "boom");
                boomTop = EntityUtil.createSprite(this.mSceneBase, boomSprite.getX() + 75, boomSprite.getY()-12, "boomTop");

                // The red flash and the light are placed from the bomb's centre, not from its
                // top-left corner, and start hidden until playBoom shows them.
                float centerx = boomSprite.getX() + boomSprite.getWidth() / 2;
                float centery = boomSprite.getY() + boomSprite.getHeight() / 2;

                boomRed = EntityUtil.createSprite(this.mSceneBase, centerx - 152, centery - 160 + 10, "boomRed");
                boomlight = EntityUtil.createSprite(this.mSceneBase, centerx - 304, centery - 304, "boomlight");
                boomRed.setVisible(false);
                boomlight.setVisible(false);


                TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager()
                        .getTextureRegion(this.mSceneBase, "circleshadow");
                skyPropSpriteShadow = new Sprite(shadowX, shadowY, 103, 15,
                        mCircleShadow, WSWAndEngineActivity.getInstance()
                        .getVertexBufferObjectManager());


                boomSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA);
                boomRed.setBlendFunction(GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA);
                boomlight.setBlendFunction(GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA);

                // Children are drawn in attach order, so the red flash and the light sit behind
                // the bomb, and boomTop is drawn over it. Pointing skyPropSprite at the bomb lets
                // the shared fade, scale and collision code act on it.
                skyPropSprite = boomSprite;
                attachChild(boomRed);
                attachChild(boomlight);
                attachChild(boomSprite);
                attachChild(boomTop);
                attachChild(skyPropSpriteShadow);
            }
            break;
		case Circle:
			if (getChildCount() == 0) {
				TextureRegion mGoldPic = WSWAndEngineActivity.getResourceManager()
						.getTextureRegion(this.mSceneBase, "CirclePic");
				TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager()
						.getTextureRegion(this.mSceneBase, "circleshadow");
				skyPropSpriteShadow = new Sprite(shadowX, shadowY, 103, 15,
						mCircleShadow, WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());

				skyPropSprite = new Sprite(skyPropX, skyPropY, spriteWidth,
						spriteWidth, mGoldPic, WSWAndEngineActivity
								.getInstance().getVertexBufferObjectManager());
				skyPropSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				attachChild(skyPropSprite);
				attachChild(skyPropSpriteShadow);
			}
			break;
		case Boom:
			if (getChildCount() == 0) {

                boomSprite = EntityUtil.createAnimatedSprite(this.mSceneBase, skyPropX, skyPropY, "boom");
                boomTop = EntityUtil.createSprite(this.mSceneBase, boomSprite.getX() + 75, boomSprite.getY()-12, "boomTop");
                boomRed = EntityUtil.createSprite(this.mSceneBase, boomSprite.getX() - 241, boomSprite.getY()-270, "boomRed");
                boomlight = EntityUtil.createSprite(this.mSceneBase, boomSprite.getX() - 100, boomSprite.getY() -86, "boomlight");
                // Scale centres are in each sprite's own coordinates. The ScaleModifiers in
                // playBoom therefore grow boomRed about (304, 304) and boomlight about (152, 160).
                boomRed.setScaleCenter(304,304);
                boomlight.setScaleCenter(152, 160);
                boomRed.setVisible(false);
                boomlight.setVisible(false);

                TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager()
						.getTextureRegion(this.mSceneBase, "circleshadow");
				skyPropSpriteShadow = new Sprite(shadowX, shadowY, 103, 15,
						mCircleShadow, WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());


                boomSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA);

                skyPropSprite = boomSprite;
                attachChild(boomRed);
                attachChild(boomlight);
                attachChild(boomSprite);
                attachChild(boomTop);
				attachChild(skyPropSpriteShadow);
			}
			break;
		case Wood:
			if (getChildCount() == 0) {
                TextureRegion mGoldPic = WSWAndEngineActivity.getResourceManager()
                        .getTextureRegion(this.mSceneBase, "wood");

                TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager()
						.getTextureRegion(this.mSceneBase, "circleshadow");
				skyPropSpriteShadow = new Sprite(shadowX, shadowY, 103, 15,
						mCircleShadow, WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());

				// -60 - 34 = -94 and -266.5 - 14 = -280.5 give the top-left of the 227 by 282
				// board. The Wood collision range widens by the same 34 on each side.
				skyPropSprite = new Sprite(skyPropX - 34, skyPropY - 14, 227,
						282, mGoldPic, WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());
				// Attach order fixes the child indexes that initValues and updateMove use: 0 is
				// wood_Cao, 1 is wood_Tu, 2 is wood_Wen and 3 is wood_kj. All four start hidden,
				// and initValues shows one of them for each game mode.
				skyPropSprite.attachChild(EntityUtil.createSprite(
                        this.mSceneBase, 41, 146, "wood_Cao"));
				skyPropSprite.attachChild(EntityUtil.createSprite(
                        this.mSceneBase, 6, 248, "wood_Tu"));
				skyPropSprite.attachChild(EntityUtil.createSprite(
                        this.mSceneBase, 0, 246, "wood_Wen"));
				skyPropSprite.attachChild(EntityUtil.createSprite(
                        this.mSceneBase, 0, 0, "wood_kj"));

				skyPropSprite.getChild(0).setVisible(false);
				skyPropSprite.getChild(1).setVisible(false);
				skyPropSprite.getChild(2).setVisible(false);
				skyPropSprite.getChild(3).setVisible(false);

				skyPropSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				((Sprite) skyPropSprite.getChild(3)).setBlendFunction(
						GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

				attachChild(skyPropSprite);
				attachChild(skyPropSpriteShadow);
			}
			break;
        case Skill_Accelerate:
        case Skill_Deceleration:
        case Skill_Protected:
        case Skill_Twice:
        case Skill_Magnet:
            if (getChildCount() == 0) {
                // Each skill prop's texture key is its constant's toString, so the five skill
                // types share this one branch.
                TextureRegion mGoldPic = WSWAndEngineActivity.getResourceManager()
                        .getTextureRegion(this.mSceneBase, enumProp.toString());
                TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager()
                        .getTextureRegion(this.mSceneBase, "circleshadow");
                skyPropSpriteShadow = new Sprite(shadowX, shadowY, 103, 15,
                        mCircleShadow, WSWAndEngineActivity.getInstance()
                        .getVertexBufferObjectManager());

                skyPropSprite = new Sprite(skyPropX, skyPropY, spriteWidth,
                        spriteWidth, mGoldPic, WSWAndEngineActivity
                        .getInstance().getVertexBufferObjectManager());
                skyPropSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA);
                attachChild(skyPropSprite);
                attachChild(skyPropSpriteShadow);
            }
            break;
		}
	}

    /**
     * Only the Shield test reads this. With 1, any arrow at x up to getX() + 120 hits. With 2, the
     * arrow must be within getX() ± 45. With 3, it must be at or beyond getX(). Any other value
     * never sets a Shield hit.
     */
    private int runWay;

    public void setRunWay(int runWay) {
        this.runWay = runWay;
    }

    /**
     * Seconds for the eat animation, in which the prop slides to the arrow and shrinks to scale 0.
     */
    static final float EAT_SKYPROP_TIMES = 0.3f;
    static final float shadowX = -51.5f;
    static final float shadowY = -7.5f;

    public void initValues(int layer, float gameTimes, float game_Scene_Height,
			PointFloat beginPoint, PointFloat endPoint, float howHeight) {

        // A previous fade-out leaves alpha at 0 and a Circle hit leaves scale at 2, and both are
        // undone here. setIgnoreUpdate(false) reverses the setIgnoreUpdate(true) made by
        // clearSprite.
        skyPropSprite.setAlpha(1);
        setIgnoreUpdate(false);
		if (enumProp != EnumProp.Shield) {
			skyPropSprite.setScale(1);
		} else {
            boomTop.setVisible(true);
            boomSprite.setScale(1);
            // Frames advance every 100 ms, and clearSprite stops this animation. The loop on
            // boomTop below blinks it from 1 to 0 and back once a second. A Boom prop gets neither
            // the animation nor the bob, only the scale reset of the branch above.
            boomSprite.animate(100);

            // The loops of an earlier flight go first, and the bob starts from the bomb's own y.
            boomSprite.clearEntityModifiers();
            boomTop.clearEntityModifiers();
            float y = skyPropY;
            boomSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                    new MoveYModifier(0.3f, y, 10f + y), new MoveYModifier(0.3f, 10 + y, y))));
            boomTop.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                    new AlphaModifier(0.5f, 1, 0), new AlphaModifier(0.5f, 0, 1))));
		}

		// isValidate false opens the single collision test for this flight. isMoveOut false lets
		// the fade start again. isMove true lets updateMove advance the curve.
		isEat = false;
		isMove = true;
		v0X = 0;
		v0Y = 0;
		v0S = 0;
		isValidate = false;
		isMoveOut = false;
		setVisible(true);
		runTimes = 0;
		this.endPoint = endPoint;
		initAcceleration(beginPoint, 0.03f, GameConfig.GAME_TIMES);

        if(enumProp == EnumProp.Wood){


            skyPropSprite.getChild(0).setVisible(false);
            skyPropSprite.getChild(1).setVisible(false);
            skyPropSprite.getChild(2).setVisible(false);
            skyPropSprite.getChild(3).setVisible(false);
            skyPropSprite.getChild(3).setAlpha(1.0f);
            skyPropSprite.setAlpha(1.0f);
            // One board decoration shows for each listed mode. In Bullseye the board itself goes
            // transparent so only wood_kj shows, which is why updateMove fades child 3 in that
            // mode. A mode not listed shows no decoration.
            switch (((BaseWhileScene)mSceneBase).getCurrentMode()) {
                case Easy:
                    skyPropSprite.getChild(0).setVisible(true);
                    break;
                case Avoidance:
                    skyPropSprite.getChild(1).setVisible(true);
                    break;
                case Ring:
                    skyPropSprite.getChild(2).setVisible(true);
                    break;
                case Bullseye:
                    skyPropSprite.getChild(3).setVisible(true);
                    skyPropSprite.setAlpha(0.0f);
                    break;
            }
        }
		runTimes = 0;
		// These start values equal the curve at t = 0, and they are kept when howHeight is 100.
		double beginscale = beginScale;
		double beginpointx = this.beginPoint.x;
		double beginpointy = this.beginPoint.y;

		if (howHeight != 100) {
			// start part way along the path according to the requested height
			runTimes = (100 - howHeight) / 100.0f * GameConfig.GAME_TIMES;

			// Example: howHeight 75 gives runTimes = 25 / 100 * GAME_TIMES, a quarter of the
			// flight. The curve is evaluated here at speed 1. runTimes keeps this value, so
			// updateMove continues from the same time rather than from 0.
			double s, t = runTimes;

			s = beginScale;
			s += v0S * t + Math.pow(t, 2) * mAccelerationScale / 2;
			beginscale = s;

			s = this.beginPoint.x;
			s -= v0X * t + Math.pow(t, 2) * mAccelerationX / 2;
			beginpointx = s;

			s = this.beginPoint.y;
			s += v0Y * t + Math.pow(t, 2) * mAccelerationY / 2;
			beginpointy = s;
		}
		setPosition((float) beginpointx, (float) beginpointy);
		setScale((float) beginscale);

		// Attaching at index 0 draws the prop before its siblings, which puts it behind them. A
		// prop already in the requested layer is only moved to index 0. A prop in another layer is
		// detached first, because an entity can have only one parent.
		if (!this.hasParent() && layer == -1) {
			mSceneBase.getScene().getChild(layer).attachChild(this, 0);
		} else if (layer != mCurrentLayer) {
			this.detachSelf();
			mSceneBase.getScene().getChild(layer).attachChild(this, 0);
		} else if (layer == mCurrentLayer)
			mSceneBase.getScene().getChild(layer).setChildIndex(this, 0);
		// Stored so that the next initValues can tell whether the layer changes.
		mCurrentLayer = layer;

	}

	@Override
	public void updateMove(float secondsElapsed, float mCurrentSpeed) {
		// Time accumulates in runTimes. mCurrentSpeed multiplies only the acceleration terms, and
		// x subtracts its terms while y and scale add theirs. With all v0 values at 0, beginScale
		// 0.5 and mAccelerationScale 1, scale reaches 1 when t² / 2 = 0.5. That happens at t = 1 s
		// for speed 1, and at about 0.71 s for speed 2.
		if (isMove) {

			runTimes += secondsElapsed;

			double s, t = runTimes;

			s = beginPoint.x;
			s -= (v0X * t + Math.pow(t, 2) * mAccelerationX * mCurrentSpeed / 2);
			double x, y, scale;
			x = s;

			s = beginPoint.y;
			s += (v0Y * t + Math.pow(t, 2) * mAccelerationY * mCurrentSpeed / 2);
			y = s;

			s = beginScale;
			s += (v0S * t + Math.pow(t, 2) * mAccelerationScale * mCurrentSpeed / 2);

			scale = s;
			// The first frame whose scale passes 1 starts a fade of MOVE_OUT_TIMES with this class
			// as listener, so onModifierFinished hides and recycles the prop when the fade ends.
			// isMoveOut limits this to one fade per flight. The prop keeps moving and growing
			// during the fade.
			if (scale > 1 && isVisible() && !isMoveOut) {
				isMoveOut = true;
                // In Bullseye the board's own alpha is already 0, so the visible wood_kj child is
                // faded instead.
                if(enumProp == EnumProp.Wood &&
                        ((BaseWhileScene)mSceneBase).getCurrentMode() == EnumMode.Bullseye) {
                    AlphaModifier mAlphaModifier = new AlphaModifier(GameConfig.MOVE_OUT_TIMES, 1, 0, this);
                    skyPropSprite.getChild(3).registerEntityModifier(mAlphaModifier);
                }else {
                    AlphaModifier mAlphaModifier = new AlphaModifier(GameConfig.MOVE_OUT_TIMES, 1, 0, this);
                    skyPropSprite.registerEntityModifier(mAlphaModifier);
                }

                // An eaten ring also doubles from its current scale while it fades.
                if(isEat && enumProp == EnumProp.Circle){
                    float cicleScale = skyPropSprite.getScaleX();
                    ScaleModifier mScaleModifier = new ScaleModifier
                            (GameConfig.MOVE_OUT_TIMES,cicleScale,cicleScale * 2 );
                    skyPropSprite.registerEntityModifier(mScaleModifier);
                }


			}
			this.setScale((float) scale);
			this.setPosition((float) x, (float) y);

		}
	}

	/**
	 * False stops updateMove. It is cleared when an eat animation takes over position and scale.
	 */
	boolean isMove;

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		skyPropSprite.setAlpha(1);
		hide();
	}

	@Override
	public float getInitHeight() {
		return 0;
	}

	/**
	 * Removes the prop from the scene's pool list at once. recyclePoolItem is deferred to the
	 * engine's update thread through runOnUpdateThread. Unlike clearSprite, hide leaves modifiers
	 * and updates running.
	 */
	public void hide() {
		setVisible(false);
		final ISceneListener mISceneListener = (ISceneListener) mSceneBase;
		mISceneListener.getPoolList().remove(this);

		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mISceneListener.getPoolRule().recyclePoolItem(
						enumProp.getPoolID(), SkyPropSprite.this);
			}
		});

	}

	/**
	 * Holds the last collision result. updateMove reads it so that an eaten Circle grows while
	 * fading out.
	 */
	boolean isEat;

	/**
	 * Each prop is tested once per flight. isValidate is set as soon as an arrow reaches the y
	 * band, even if the x test then misses.
	 */
	@Override
	public boolean isCollisionDetection(ArrowSpriter mArrowSpriter) {
		// For a sprite at -266.5, the band runs from getY() - 231.5 to getY() - 181.5. For Wood,
		// whose sprite sits at -280.5, it runs from getY() - 245.5 to getY() - 195.5. The offsets
		// are not multiplied by the entity's scale.
		boolean isHit = false;
		if (isValidate) {
			return isHit;
		}
		float objectX = skyPropSprite.getX();
		float objectYStart = getY() + skyPropSprite.getY()+ (spriteWidth - VALIDATE_Y_RANGE)/2;
		float objectYEnd = objectYStart + VALIDATE_Y_RANGE;
		if (mArrowSpriter.getY() > objectYEnd || mArrowSpriter.getY() < objectYStart) {
			isHit = false;
			return isHit;
        } else {
			isValidate = true;
		}
        BaseWhileScene mScene = (BaseWhileScene)mSceneBase;
        // While the Magnet skill runs, any gold type in the band is eaten with no x test. This
        // early return also bypasses the isEat assignment at the end of the method.
        if(mScene.isRunSkill && mScene.mSkillType == EnumSkill.Magnet){
            switch (enumProp) {
                case BigGold:
                case HitGold:
                case Gold:
                {
                    isMove = false;
                    MoveModifier mHideMoveModifier = new MoveModifier(
                            EAT_SKYPROP_TIMES, getX(),mArrowSpriter.getX(),getY(),mArrowSpriter.getY());
                    registerEntityModifier(mHideMoveModifier);

                    ScaleModifier mHideScaleModifier = new ScaleModifier(
                            EAT_SKYPROP_TIMES,getScaleX(),0);
                    registerEntityModifier(mHideScaleModifier);

                    return true;
                }
            }
        }

		switch (enumProp) {
		// There is no break here. BigGold vibrates as soon as the y band is reached, hit or miss,
		// and then uses the Gold test.
		case BigGold:
            setVibrate();
		case Gold:
			// objectX is reused as a negative half-width. -74 accepts arrow x within getX() ± 74.
			objectX = -74;
			if (mArrowSpriter.getX() >= getX() + objectX
					&& mArrowSpriter.getX() <= getX() - objectX) {
				isHit = true;
			}

			// The second arrow's x is added to the first arrow's x, so it is taken as an offset
			// from the first arrow.
			if (!isHit
					&& mArrowSpriter.getOtherArrowSprite() != null) {
				ArrowSpriterBase otherArrowSprite = mArrowSpriter
						.getOtherArrowSprite();
				if (mArrowSpriter.getX()+otherArrowSprite.getX() >= getX() + objectX
						&& mArrowSpriter.getX()+otherArrowSprite.getX() <= getX() - objectX) {
					isHit = true;
				}
			}

			// A hit stops the curve and hands position and scale to two 0.3 s modifiers, which
			// slide the prop to the arrow's point and shrink it to 0.
			if (isHit) {
				isMove = false;
                MoveModifier mHideMoveModifier = new MoveModifier(
                        EAT_SKYPROP_TIMES, getX(),mArrowSpriter.getX(),getY(),mArrowSpriter.getY());
                registerEntityModifier(mHideMoveModifier);

                ScaleModifier mHideScaleModifier = new ScaleModifier(
                        EAT_SKYPROP_TIMES,getScaleX(),0);
                registerEntityModifier(mHideScaleModifier);

			}
			break;
		case HitGold:
            // Same test as Gold, with a half-width of 75 instead of 74.
            objectX = -75;
            if (mArrowSpriter.getX() >= getX() + objectX
                    && mArrowSpriter.getX() <= getX() - objectX) {
                isHit = true;
            }

            if (!isHit
                    && mArrowSpriter.getOtherArrowSprite() != null) {
                ArrowSpriterBase otherArrowSprite = mArrowSpriter
                        .getOtherArrowSprite();
                if (mArrowSpriter.getX()+otherArrowSprite.getX() >= getX() + objectX
                        && mArrowSpriter.getX()+otherArrowSprite.getX() <= getX() - objectX) {
                    isHit = true;
                }
            }

            if (isHit) {
                isMove = false;
                MoveModifier mHideMoveModifier = new MoveModifier(
                        EAT_SKYPROP_TIMES, getX(),mArrowSpriter.getX(),getY(),mArrowSpriter.getY());
                registerEntityModifier(mHideMoveModifier);

                ScaleModifier mHideScaleModifier = new ScaleModifier(
                        EAT_SKYPROP_TIMES,getScaleX(),0);
                registerEntityModifier(mHideScaleModifier);

            }
            break;
        case Shield:
            objectX = -45;
            // Example with getX() 200: runWay 1 takes any arrow at x 320 or less, runWay 2 needs x
            // from 155 to 245, and runWay 3 needs x of 200 or more.
            if (runWay == 1) {
                if (mArrowSpriter.getX() <= getX() + spriteWidth) {
                    isHit = true;
                }
                if (isHit) {
                    // When the arrow carries a second arrow, a shield hit kills it through
                    // deadArrowSprite and does not count, so only a single arrow can return true
                    // for a Shield.
                    if (mArrowSpriter.getOtherArrowSprite() != null) {
                        mArrowSpriter.deadArrowSprite();
                        isHit = false;
                    }
                }
                if (!isHit) {
                    ArrowSpriterBase otherArrowSprite = mArrowSpriter.getOtherArrowSprite();
                    if (otherArrowSprite != null) {
                        if (mArrowSpriter.getX() + otherArrowSprite.getX() <= getX() + spriteWidth) {
                            isHit = true;
                        }

                        if (isHit) {
                            if (mArrowSpriter.getOtherArrowSprite() != null) {
                                mArrowSpriter.deadArrowSprite();
                                isHit = false;
                            }
                        }
                    }
                }
            } else if (runWay == 2) {
                if (mArrowSpriter.getX() >= getX() + objectX && mArrowSpriter.getX() <= getX() - objectX) {
                    isHit = true;
                }
                if (isHit) {
                    if (mArrowSpriter.getOtherArrowSprite() != null) {
                        mArrowSpriter.deadArrowSprite();
                        isHit = false;
                    }
                }
                if (!isHit && mArrowSpriter.getOtherArrowSprite() != null) {
                    ArrowSpriterBase otherArrowSprite = mArrowSpriter.getOtherArrowSprite();
                    if (mArrowSpriter.getX() + otherArrowSprite.getX() >= getX() + objectX
                            && mArrowSpriter.getX() + otherArrowSprite.getX() <= getX() - objectX) {
                        isHit = true;
                    }
                    if (isHit) {
                        if (mArrowSpriter.getOtherArrowSprite() != null) {
                            mArrowSpriter.deadArrowSprite();
                            isHit = false;
                        }
                    }
                }
            } else if (runWay == 3) {
                if (mArrowSpriter.getX() >= getX()) {
                    isHit = true;
                }
                if (isHit) {
                    if (mArrowSpriter.getOtherArrowSprite() != null) {
                        mArrowSpriter.deadArrowSprite();
                        isHit = false;
                    }
                }

                if (!isHit) {
                    ArrowSpriterBase otherArrowSprite = mArrowSpriter.getOtherArrowSprite();
                    if (otherArrowSprite != null) {
                        if (mArrowSpriter.getX() + otherArrowSprite.getX() >= getX()) {
                            isHit = true;
                        }
                        if (isHit) {
                            if (mArrowSpriter.getOtherArrowSprite() != null) {
                                mArrowSpriter.deadArrowSprite();
                                isHit = false;
                            }
                        }
                    }
                }
            }

            // An arrow whose isProtection is true never registers a shield hit.
            if (isHit) {
                if (mArrowSpriter.isProtection()) {
                    isHit = false;
                }
            }

            if(isHit)
                setVibrate();
            break;

        // objectX still holds skyPropSprite.getX(), which is -60 here. The first arrow hits within
        // getX() ± 46. The second arrow's range is getX() - 44 to getX() + 164.
        case Circle:
			if (mArrowSpriter.getX() >= getX() + (14 + objectX)
					&& mArrowSpriter.getX() <= getX()
							- (14 + objectX)) {
				isHit = true;
			}

			if (!isHit
					&& mArrowSpriter.getOtherArrowSprite() != null) {
				ArrowSpriterBase otherArrowSprite = mArrowSpriter
						.getOtherArrowSprite();
				if (mArrowSpriter.getX()+otherArrowSprite.getX() >= getX() + objectX + 16
						&& mArrowSpriter.getX()+otherArrowSprite.getX() <= getX() - objectX + 104) {
					isHit = true;
				}
			}

			// A hit ring keeps moving. Only skyPropSprite grows to scale 2, over 0.3 s.
			if (isHit) {
                ScaleModifier mHideScaleModifier = new ScaleModifier(
                        EAT_SKYPROP_TIMES,skyPropSprite.getScaleX(),2);
                skyPropSprite.registerEntityModifier(mHideScaleModifier);
                setVibrate();
			}

			break;
		case Wood:
			// The accepted x range is getX() - 79 to getX() + 79: a half-width of 45, widened by
			// the board's extra 34 on each side.
			objectX = -45;
			if (mArrowSpriter.getX() >= getX() - 34 + objectX
					&& mArrowSpriter.getX() <= getX() - objectX + 34) {
				isHit = true;
			}
			if (isHit) {
				if (mArrowSpriter.getOtherArrowSprite() != null) {
					mArrowSpriter.deadArrowSprite();
					isHit = false;
				}
			}
			if (!isHit && mArrowSpriter.getOtherArrowSprite() != null) {
				ArrowSpriterBase otherArrowSprite = mArrowSpriter.getOtherArrowSprite();
				if (mArrowSpriter.getX() +otherArrowSprite.getX() >= getX() - 34 + objectX
						&& mArrowSpriter.getX() + otherArrowSprite.getX() <= getX() - objectX + 34) {
					isHit = true;
				}
				// deadArrowSprite is called here without checking again, because this block runs
				// only when a second arrow exists.
				if (isHit) {
					mArrowSpriter.deadArrowSprite();
					isHit = false;
				}
			}
			if (isHit) {
				if (mArrowSpriter.isProtection()) {
					isHit = false;
				}
			}

            if (isHit) {
                setVibrate();
            }
			break;
        case Skill_Accelerate:
        case Skill_Deceleration:
        case Skill_Protected:
        case Skill_Twice:
        case Skill_Magnet:
            // The skill props use the same ±74 test and the same slide-and-shrink eat animation as
            // Gold.
            objectX = -74;
            if (mArrowSpriter.getX() >= getX() + objectX
                    && mArrowSpriter.getX() <= getX() - objectX) {
                isHit = true;
            }

            if (!isHit
                    && mArrowSpriter.getOtherArrowSprite() != null) {
                ArrowSpriterBase otherArrowSprite = mArrowSpriter
                        .getOtherArrowSprite();
                if (mArrowSpriter.getX()+otherArrowSprite.getX() >= getX() + objectX
                        && mArrowSpriter.getX()+otherArrowSprite.getX() <= getX() - objectX) {
                    isHit = true;
                }
            }

            if (isHit) {
                isMove = false;
                MoveModifier mHideMoveModifier = new MoveModifier(
                        EAT_SKYPROP_TIMES, getX(),mArrowSpriter.getX(),getY(),mArrowSpriter.getY());
                registerEntityModifier(mHideMoveModifier);

                ScaleModifier mHideScaleModifier = new ScaleModifier(
                        EAT_SKYPROP_TIMES,getScaleX(),0);
                registerEntityModifier(mHideScaleModifier);
            }
            break;
        }

        // isEat records the final result, after the double-arrow and protection cancellations.
        isEat = isHit;
        return isHit;
	}

    /**
     * Vibrates only while the GameConfig.isVibrate setting is on.
     */
    void setVibrate(){
        if(GameConfig.isVibrate) {
            VibratorManager.vibrate();
        }
    }

	@Override
	public int clearSprite() {
		setVisible(false);
        setIgnoreUpdate(true);
        clearEntityModifiers();
        skyPropSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
                GLES20.GL_ONE_MINUS_SRC_ALPHA);
		skyPropSprite.clearEntityModifiers();
        skyPropSprite.setAlpha(1);
        if(enumProp == EnumProp.Shield){
            boomSprite.stopAnimation();
        }
        ISceneListener mISceneListener = (ISceneListener) mSceneBase;
        mISceneListener.getPoolList().remove(this);
        mISceneListener.getPoolRule().recyclePoolItem(enumProp.getPoolID(), this);
		return -1;
	}

    /**
     * Explosion for a Shield or Boom prop. Over 0.7 s, boomlight grows from 0.1 to 2.5 and boomRed
     * to 2.2 while both fade out. After 0.3 s, mWhiteColor hides boomTop and fades the bomb over
     * 0.4 s, so the bomb and the glow both end at 0.7 s.
     */
    public void playBoom(){
        boomSprite.setVisible(true);
        boomlight.registerEntityModifier(new ScaleModifier(0.7f, 0.1f, 2.5f));
        boomRed.registerEntityModifier(new ScaleModifier(0.7f, 0.1f, 2.2f));
        boomlight.registerEntityModifier(new AlphaModifier(0.7f, 1, 0,iGameOver));
        boomRed.registerEntityModifier(new AlphaModifier(0.7f, 1, 0));
        boomSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f,mWhiteColor)));
        boomlight.setVisible(true);
        boomRed.setVisible(true);
    }

    /**
     * Given to a modifier, this hides the whole prop when the modifier finishes, without the pool
     * removal and recycling that hide performs.
     */
    IEntityModifierListener mIEntityModifierListener = new IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            setVisible(false);
        }
    };

    private IEntityModifierListener mWhiteColor = new IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            boomTop.setVisible(false);
            boomSprite.registerEntityModifier(new AlphaModifier(0.4f, 1, 0));
        }
    };

    /**
     * Fires when boomlight's fade in playBoom ends, and passes this prop to the scene's gameOver.
     */
    private IEntityModifierListener iGameOver = new IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            ((BaseWhileScene)mSceneBase).gameOver(SkyPropSprite.this);
        }
    };
}
