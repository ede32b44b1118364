/*
 * Draws one arrow that runs on one of three runways. It does this by switching between a left,
 * centre and right sprite set rather than moving a single sprite, and it lays skill effects over
 * the arrow. mCurrentEnumRunway picks which arrow, hit image and speed effect are live, and the
 * run, hit and skill methods act on that set. changeToRunway carries the arrow's frame and any
 * running speed effect or protection position over to a new runway. mCurrentArrowTimes holds the
 * arrow's per-frame duration: the speed skills change it, and resume, goOn and the stop methods
 * reuse it when they restart the arrow. Skill ends come from TimerHandlers registered on the
 * scene, and the twin-arrow skill slides this entity and a child ArrowSpriterBase apart and back
 * with MoveXModifiers.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumRunway;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumSkill;
import com.zenvetix.en.gm.archermaster2.whilescene.BaseWhileScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class ArrowSpriter extends Entity {
	/**
	 * Used to shift the arrow and effect sprites left of the entity origin; half of it, 98, gives
	 * the running arrows their x of -98.
	 */
	static final int ARROW_WIDTH = 196;
	
	/**
	 * Passed to animate as the per-frame duration in milliseconds for the protection, magnet and
	 * acceleration effects; deceleration effects use twice this, 60.
	 */
	static final int SKILL_ANIMATE_TIMES = 30;//一般技能的播放时间		

	/**
	 * Top-left of the protection ring and the magnet on the centre runway; the left and right
	 * points shift x by 13 each way, to -84 and -58.
	 */
	static final Point mProtectionPoint=new Point(-71,-55);		
	static final Point mProtectionPointLeft=new Point(-71-13,-55);	
	static final Point mProtectionPointRight=new Point(-71+13,-55);	
	/**
	 * Set to centre inside attachAnimatedSprite during construction, so it is not null once the
	 * constructor returns; afterwards only initValues and changeToRunway change it.
	 */
	private IGameEnum.EnumRunway mCurrentEnumRunway;


	private Sprite mArrowShadow;//箭影子
	/**
	 * Default per-frame duration in milliseconds for the running arrow; acceleration halves it to
	 * 10 and deceleration doubles it to 40.
	 */
	static final int SPRITE_ANIMATE_TIMES=20;
	/**
	 * Vertical offset added to the hit images; at 0 they sit exactly where the running arrows are.
	 */
	static final int HIT_MOVE_Y = 0;
	
	/**
	 * The three running arrows share one position and size, and at most the one for
	 * mCurrentEnumRunway is shown, so a runway change is a visibility swap, not a move.
	 */
	private AnimatedSprite mArrowLeft;
	private AnimatedSprite mArrowCenter;//这个第一次初始化后就不改变了，相当于一个静态对象
	private AnimatedSprite mArrowRight;
	
	/**
	 * Still images shown in place of the running arrow by stopRunway and hidden again by resume or
	 * goOn.
	 */
	private Sprite mArrowHitLeft;
	private Sprite mArrowHitCenter;
	private Sprite mArrowHitRight;
	
	
	/**
	 * Speed effect sprites, one per runway; a group is built only when the scene provides its main
	 * texture region, so each group may be null.
	 */
	private AnimatedSprite mArrowAcceleration;
	private AnimatedSprite mArrowAccelerationLeft;
	private AnimatedSprite mArrowAccelerationRight;
	private AnimatedSprite mArrowDeceleration;//减缓
	private AnimatedSprite mArrowDecelerationLeft;
	private AnimatedSprite mArrowDecelerationRight;
	private AnimatedSprite mArrowProtection;//保护
	private AnimatedSprite mArrowMagnet;//吸住剑的磁铁
	
	/**
	 * Created only when the constructor gets hasOther and null otherwise; playTwice, cancelTwice
	 * and the stopTwice methods use it without a null check.
	 */
	private ArrowSpriterBase otherArrowSprite;//双重箭，特殊技能
	
	public AnimatedSprite getmArrowLeft() {
		return mArrowLeft;
	}
	public AnimatedSprite getmArrowCenter() {
		return mArrowCenter;
	}
	public AnimatedSprite getmArrowRight() {
		return mArrowRight;
	}
	


	private SceneBase mSceneBase;
	private TiledTextureRegion mCommonTextureRegion;
	/**
	 * Kept across pauses and runway changes, so the arrow restarts at the pace of whichever speed
	 * skill is running.
	 */
	private int mCurrentArrowTimes=SPRITE_ANIMATE_TIMES;//可能加速或减速等，改变这个值
	
	/**
	 * Taken from the centre arrow's tiled region and truncated to whole pixels; the constructor
	 * uses this one size for all three running arrows and all three hit images.
	 */
	public Point getArrowSize(){
		return new Point((int)mCommonTextureRegion.getWidth(),(int)mCommonTextureRegion.getHeight());
	}
	
	/**
	 * Builds and attaches every child in a fixed order: running arrows, hit images, effects,
	 * shadow, then the optional twin. Each child except the centre arrow and the shadow starts
	 * hidden.
	 */
	public ArrowSpriter(SceneBase sceneBase,float x, float y,boolean hasOther) {
		super(x, y);
		mSceneBase=sceneBase;
		TextureRegion mArrowShadowRegion=WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "ArrowShadow");		
		// mCommonTextureRegion must be set here, before getArrowSize below reads it.
		mCommonTextureRegion=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sceneBase, "Arrow");
		
		Point point=getArrowSize();
		// Arrows sit 98 px left of and 21 px above the entity origin; the hit images reuse the
		// same point.
		Point mpointPosition=new Point(-ARROW_WIDTH/2, -21);
		
		// attachAnimatedSprite also sets the centre runway and starts the centre arrow, so the
		// entity is running as soon as it is built.
		attachAnimatedSprite(mpointPosition, point);		
		attachHitSprite(mpointPosition, point);
		
		attachSkillAnimatedSprite();//弓箭的特效
				
		//影子
		Point mArrowShadowPoint=new Point(-32,197);
		Point mArrowShadowSize=new Point(31+34,17);
		// A 65 by 17 sprite placed 197 px below the origin; it is attached after the arrows and
		// effects, so it is drawn after them.
		mArrowShadow=new Sprite(mArrowShadowPoint.x,  mArrowShadowPoint.y, mArrowShadowSize.x,mArrowShadowSize.y,mArrowShadowRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());		
		attachChild(mArrowShadow);
		
		// The twin starts at local (0,0), on top of this arrow, and stays hidden until playTwice
		// shows it.
		if(hasOther){
			//双重箭
			otherArrowSprite=new ArrowSpriterBase(sceneBase, 0, 0);
			otherArrowSprite.setVisible(false);
			attachChild(otherArrowSprite);
		}
		
		// The shadow is hidden only for the scene whose config name is BullseyeModeScene.
		if(mSceneBase.getSceneConfig().getName().equals("BullseyeModeScene")){
			//靶心
			mArrowShadow.setVisible(false);
		}
	}
	/**
	 * Each effect group is built only when its main region is found, and the left and right
	 * regions in that group are then fetched and used with no check of their own. A scene that
	 * provides a main region must therefore provide its side variants too.
	 */
	private void attachSkillAnimatedSprite() {
		TiledTextureRegion mAccelerationTTRegion=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "AccelerationPic");//加速
		if(mAccelerationTTRegion!=null){
			//向左偏动画
			TiledTextureRegion mAccelerationTTRegionLeft=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "AccelerationPicLeft");//加速
			// The x offsets are -104 left, -66 centre and -28 right.
			mArrowAccelerationLeft=new AnimatedSprite(-ARROW_WIDTH/2-6, 0, 130, 133, mAccelerationTTRegionLeft, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			mArrowAccelerationLeft.setVisible(false);	
			this.attachChild(mArrowAccelerationLeft);
			//正常动画
			mArrowAcceleration=new AnimatedSprite(-ARROW_WIDTH/2+32, 0, 130, 133, mAccelerationTTRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			mArrowAcceleration.setVisible(false);		
			this.attachChild(mArrowAcceleration);
			//向右偏动画
			TiledTextureRegion mAccelerationTTRegionRight=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "AccelerationPicRight");//加速
			mArrowAccelerationRight=new AnimatedSprite(-ARROW_WIDTH/2+70, 0, 130, 133, mAccelerationTTRegionRight, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			mArrowAccelerationRight.setVisible(false);		
			this.attachChild(mArrowAccelerationRight);
		}
		TiledTextureRegion mDecelerationTTRegion=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "DecelerationPic");//减少
		if(mDecelerationTTRegion!=null){
			//正常
			mArrowDeceleration=new AnimatedSprite(-ARROW_WIDTH/2-1, 0, 200, 196, mDecelerationTTRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			mArrowDeceleration.setVisible(false);		
			this.attachChild(mArrowDeceleration);
			//向左偏动画
			TiledTextureRegion mDecelerationTTRegionLeft=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "DecelerationPicLeft");//减少
			mArrowDecelerationLeft=new AnimatedSprite(-ARROW_WIDTH/2-66, 0, 200, 196, mDecelerationTTRegionLeft, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			mArrowDecelerationLeft.setVisible(false);		
			this.attachChild(mArrowDecelerationLeft);
			//向右偏动画
			TiledTextureRegion mDecelerationTTRegionRight=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "DecelerationPicRight");//减少
			mArrowDecelerationRight=new AnimatedSprite(-ARROW_WIDTH/2+64, 0, 200, 196, mDecelerationTTRegionRight, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			mArrowDecelerationRight.setVisible(false);		
			this.attachChild(mArrowDecelerationRight);
		}
		TiledTextureRegion mProtectionTTRegion=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "ProtectionPic");//保护
		if(mProtectionTTRegion!=null){
			// Protection and magnet both start at the centre runway point; playProtection and
			// playMagnet move them for the current runway.
			mArrowProtection=new AnimatedSprite(mProtectionPoint.x, mProtectionPoint.y, 153, 156, mProtectionTTRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			mArrowProtection.setVisible(false);		
			this.attachChild(mArrowProtection);
		}
		TiledTextureRegion mMagnetTRegion=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "Magnet");//磁铁
		if(mMagnetTRegion!=null){
			mArrowMagnet=new AnimatedSprite(mProtectionPoint.x, mProtectionPoint.y, 153, 156, mMagnetTRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			mArrowMagnet.setVisible(false);		
			this.attachChild(mArrowMagnet);
		}
	}
	/**
	 * Resets the speed and shows the centre arrow from frame 0, on the centre runway.
	 */
	public void initValues(float x,float y){
		//箭
		mCurrentArrowTimes=SPRITE_ANIMATE_TIMES;
		// With the duration reset above, this returns the arrow to the state attachAnimatedSprite
		// leaves it in, so the switches elsewhere pick the centre sprites and the default pace.
		mCurrentEnumRunway=EnumRunway.RunwayCenter;
		setPosition(x, y);
		
		mArrowLeft.setVisible(false);
		mArrowRight.setVisible(false);
		
		mArrowHitLeft.setVisible(false);
		mArrowHitCenter.setVisible(false);
		mArrowHitRight.setVisible(false);
		
		// Checking only the centre acceleration sprite is enough, because its left and right
		// siblings are built in the same block; the same holds for deceleration below.
		if(mArrowAcceleration!=null){
			//加速
			mArrowAcceleration.setVisible(false);		
			mArrowAccelerationLeft.setVisible(false);
			mArrowAccelerationRight.setVisible(false);	
		}
		if(mArrowDeceleration!=null){
			//减速
			mArrowDeceleration.setVisible(false);	
			mArrowDecelerationLeft.setVisible(false);
			mArrowDecelerationRight.setVisible(false);
		}
		if(mArrowProtection!=null){
			//保护
			mArrowProtection.setVisible(false);
		}
		
		mArrowCenter.setVisible(true);
		// Starting at tile 0 makes each reuse begin from the first frame, not from where the last
		// run stopped.
		mArrowCenter.setCurrentTileIndex(0);
		mArrowCenter.animate(SPRITE_ANIMATE_TIMES);
	}
		/**
	 * 箭跑动
	 * @param mpointPosition
	 * @param point
	 */
	void attachAnimatedSprite(Point mpointPosition,Point point){
		TiledTextureRegion mArrowLeftTTRegion=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "ArrowLeft");
		TiledTextureRegion mArrowRightTTRegion=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "ArrowRight");
		
		this.mArrowLeft=new AnimatedSprite(mpointPosition.x , mpointPosition.y , point.x , point.y, mArrowLeftTTRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());		
		this.mArrowCenter=new AnimatedSprite(mpointPosition.x , mpointPosition.y , point.x , point.y, mCommonTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		this.mArrowRight=new AnimatedSprite(mpointPosition.x , mpointPosition.y , point.x , point.y, mArrowRightTTRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

		mArrowLeft.setVisible(false);
		mArrowRight.setVisible(false);
		
		// Only the centre arrow is animated at build time; a side arrow starts when changeToRunway
		// first shows it.
		mArrowCenter.animate(SPRITE_ANIMATE_TIMES);
		mCurrentEnumRunway=EnumRunway.RunwayCenter;
		
		this.attachChild(mArrowLeft);
		this.attachChild(mArrowCenter);
		this.attachChild(mArrowRight);
	}
	
	/**
	 * 设置箭命中目标后的样式，此Sprite是共用的，根据箭所在的跑道，显示对应的Sprite
	 * @param mpointPosition
	 * @param point
	 */
	void attachHitSprite(Point mpointPosition,Point point){
		float x=mpointPosition.x;
		float y=mpointPosition.y+HIT_MOVE_Y;
		TextureRegion mArrowHitLeftTextureRegion=WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "ArrowHitLeft");
		TextureRegion mArrowHitCenterTextureRegion=WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "ArrowHitCenter");
		TextureRegion mArrowHitRightTextureRegion=WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "ArrowHitRight");
		this.mArrowHitLeft=new Sprite(x, y, point.x , point.y, mArrowHitLeftTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());		
		this.mArrowHitCenter=new Sprite(x, y, point.x , point.y, mArrowHitCenterTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
		this.mArrowHitRight=new Sprite(x, y, point.x , point.y, mArrowHitRightTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	
		this.attachChild(mArrowHitLeft);
		this.attachChild(mArrowHitCenter);
		this.attachChild(mArrowHitRight);
		
		mArrowHitLeft.setVisible(false);
		mArrowHitCenter.setVisible(false);
		mArrowHitRight.setVisible(false);
	}
	
	/**
	 * Freezes the current runway's arrow and swaps it for that runway's hit image; resume or goOn
	 * undo this. Effect sprites are left as they are.
	 */
	public void stopRunway(){
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowLeft.stopAnimation();
			mArrowLeft.setVisible(false);
			mArrowHitLeft.setVisible(true);
			break;
		case RunwayCenter:
			mArrowCenter.stopAnimation();
			mArrowCenter.setVisible(false);
			mArrowHitCenter.setVisible(true);
			break;
		case RunwayRight:
			mArrowRight.stopAnimation();
			mArrowRight.setVisible(false);
			mArrowHitRight.setVisible(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only stops the frame animation of the current arrow, and of the twin if one exists; nothing
	 * is hidden, so the arrow stays on screen on its last frame.
	 */
	public void pause(){
		getCurrentAnimatedSprite().stopAnimation();
		if(otherArrowSprite!=null){
			otherArrowSprite.pause();
		}
	}
	/**
	 * Restarts the current runway's arrow at mCurrentArrowTimes, so a running speed skill keeps
	 * its pace. It also hides the hit image in case stopRunway showed it, and resumes the twin.
	 */
	public void resume(){
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowHitLeft.setVisible(false);
			mArrowLeft.setVisible(true);
			mArrowLeft.animate(mCurrentArrowTimes);
			break;
		case RunwayCenter:
			mArrowHitCenter.setVisible(false);
			mArrowCenter.setVisible(true);
			mArrowCenter.animate(mCurrentArrowTimes);
			break;
		case RunwayRight:
			mArrowHitRight.setVisible(false);
			mArrowRight.setVisible(true);
			mArrowRight.animate(mCurrentArrowTimes);
			break;
		default:
			break;
		}
		if(otherArrowSprite!=null){
			otherArrowSprite.resume();
		}
	}
	
	/**
	 * 箭命中防下坠，会先停一下，再降下去实现，这里写动画，命中后的还在地上，那么就降下去
	 */
	public void playDown(){
		SoundManager.play("hitShield");
		final AnimatedSprite mAnimatedSprite=getCurrentAnimatedSprite();
		
		pause();
		DelayModifier mDelayModifier=new DelayModifier(0.3f);
		// After a 0.3 s hold the arrow drops 150 px over 0.7 s, then the listener lifts it back by
		// 150 so its local y is unchanged: y = -21 goes to 129 and back to -21. Its animation
		// stays stopped until resume or goOn.
		MoveYModifier mMoveModifier=new MoveYModifier(0.7f, mAnimatedSprite.getY(), mAnimatedSprite.getY()+150,new IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mAnimatedSprite.setPosition(mAnimatedSprite.getX(), mAnimatedSprite.getY()-150);
			}
		});		
		mAnimatedSprite.registerEntityModifier(new SequenceEntityModifier(mDelayModifier,mMoveModifier));
	}
	
	/**
	 * 碰到炸弹了，那么就停止并隐藏，不管是哪个箭
	 */
	public void touchBoom(){		
		// Hiding the entity hides every child, the twin included; it stays hidden until something
		// calls setVisible(true) on it.
		pause();
		setVisible(false);
	}
	
	/**
	 * Same steps as resume, but the twin arrow is not touched.
	 */
	public void goOn(){
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowHitLeft.setVisible(false);
			mArrowLeft.setVisible(true);
			mArrowLeft.animate(mCurrentArrowTimes);
			break;
		case RunwayCenter:
			mArrowHitCenter.setVisible(false);
			mArrowCenter.setVisible(true);
			mArrowCenter.animate(mCurrentArrowTimes);
			break;
		case RunwayRight:
			mArrowHitRight.setVisible(false);
			mArrowRight.setVisible(true);
			mArrowRight.animate(mCurrentArrowTimes);
			break;
		default:
			break;
		}
	}
	

	
	
	/**
	 * Starts the current runway's arrow with the given per-frame duration; mCurrentArrowTimes is
	 * not changed here.
	 */
	void setAnimateTimes(long times){
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowLeft.animate(times);
			break;
		case RunwayCenter:
			mArrowCenter.animate(times);
			break;
		case RunwayRight:
			mArrowRight.animate(times);
			break;
		}
	}
	
	/**
	 * Any runway other than left or right, centre included, maps to the centre arrow.
	 */
	public AnimatedSprite getCurrentAnimatedSprite(){
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			return mArrowLeft;
		case RunwayRight:
			return mArrowRight;
		default:
			return mArrowCenter;
		}
	}
	
	
	/**
	 * 获得另一个箭，双重弓的另一个箭
	 * @return
	 */
	public ArrowSpriterBase getOtherArrowSprite(){
		// Returns the twin only while it is shown, so callers get null both when no twin was built
		// and between twin skills.
		if(otherArrowSprite!=null&&otherArrowSprite.isVisible())
			return otherArrowSprite;
		else
			return null;
	}
	
	public void deadArrowSprite(){
		//双重箭死亡
		if(otherArrowSprite!=null&&otherArrowSprite.isVisible()){
			//取消双重弓
			((BaseWhileScene)mSceneBase).stopSkill(EnumSkill.Twice);
		}
	}
	
	
	/**
	 * 双重弓动画
	 * @param delayTimes
	 * @param skillTimes 技能持续时间
	 */
	public void playTwice(final float delayTimes,float skillTimes,final IEntityModifierListener mTwiceEnd){		
		otherArrowSprite.setVisible(true);
		
		// This entity slides 49 px left while the twin, a child in local coordinates, slides from
		// 0 to 98, so the two end 49 px either side of the start. At x = 240 this arrow ends at
		// 191 and the twin at 191 + 98 = 289.
		MoveXModifier mMoveXEntityModifier=new MoveXModifier(delayTimes, getX(), getX()-42-7	
				);
		
		this.registerEntityModifier(mMoveXEntityModifier);
		
		//复制箭显示
		MoveXModifier mMoveXModifier=new MoveXModifier(delayTimes, 0, 98
				);
		otherArrowSprite.registerEntityModifier(mMoveXModifier);
		
		//结束回调
		mSceneBase.getScene().registerUpdateHandler(new TimerHandler(delayTimes+skillTimes, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
							
						cancelTwice(delayTimes, mTwiceEnd);
					}
				}));	
	}
	
	//双重箭动画结束，要回归真实的位置
	public void cancelTwice(final float delayTimes,IEntityModifierListener mTwiceEnd){
		//箭合了
		MoveXModifier 
		mMoveXEntityModifier=new MoveXModifier(delayTimes, getX(), getX()+42+7, mTwiceEnd);		
		// mTwiceEnd is attached to this entity's move back, so it fires when the arrow is at its
		// real x again. The twin is hidden only when its own slide back to 0 ends.
		registerEntityModifier(mMoveXEntityModifier);
		
		MoveXModifier mMoveXModifier=new MoveXModifier(delayTimes, 98, 0,new IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				otherArrowSprite.setVisible(false);
			}
		});
		otherArrowSprite.registerEntityModifier(mMoveXModifier);
	}

	/**
	 * Jumps back by the 49 px the split moved and hides the twin at once, without waiting for any
	 * move. The twin's local x is left as is, and playTwice starts it from 0 anyway.
	 */
	public void stopTwiceNow(){
		//注意可能超出屏幕了，得换算成真实位置
		setPosition(getX()+42+7, getY());
		otherArrowSprite.setVisible(false);
	}
	/**
	 * Does exactly what stopTwiceNow does.
	 */
	public void stopTwice(){
		//注意可能超出屏幕了，得换算成真实位置
		setPosition(getX()+42+7, getY());
		otherArrowSprite.setVisible(false);
	}
	
	
	/**
	 * True only while the protection ring is shown, so it turns false as soon as stopProtection
	 * hides it.
	 */
	public boolean isProtection(){
		return mArrowProtection!=null&&mArrowProtection.isVisible();
	}
	
	/**
	 * Needs the ProtectionPic region to have been found, since mArrowProtection is used here
	 * without a null check.
	 */
	public void playProtection(float delayTimes){
		mArrowProtection.setVisible(true);//要显示
		/**
		 * 箭在左边时,x-13
		 * 中间时,
		 * 在右边时，x+13
		 */
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowProtection.setPosition(mProtectionPointLeft.x,mProtectionPointLeft.y);
			break;
		case RunwayCenter:
			mArrowProtection.setPosition(mProtectionPoint.x,mProtectionPoint.y);
			break;
		// Any runway that is not left or centre takes the right-hand point.
		default:
			mArrowProtection.setPosition(mProtectionPointRight.x,mProtectionPointRight.y);
			break;
		}
		mArrowProtection.animate(SKILL_ANIMATE_TIMES);
		
		
		//结束回调
		mSceneBase.getScene().registerUpdateHandler(new TimerHandler(delayTimes, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
							
						stopProtection();
					}
				}));	
	}
	
	/**
	 * Same placement and timing as playProtection, but it uses the magnet sprite and the shared
	 * protection points; it needs the Magnet region to have been found.
	 */
	public void playMagnet(float delayTimes){
		mArrowMagnet.setVisible(true);//要显示
		/**
		 * 箭在左边时,x-13
		 * 中间时,
		 * 在右边时，x+13
		 */
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowMagnet.setPosition(mProtectionPointLeft.x,mProtectionPointLeft.y);
			break;
		case RunwayCenter:
			mArrowMagnet.setPosition(mProtectionPoint.x,mProtectionPoint.y);
			break;
		default:
			mArrowMagnet.setPosition(mProtectionPointRight.x,mProtectionPointRight.y);
			break;
		}
		mArrowMagnet.animate(SKILL_ANIMATE_TIMES);
		

		//结束回调
		mSceneBase.getScene().registerUpdateHandler(new TimerHandler(delayTimes, new ITimerCallback() {
							
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
							
				stopArrowMagnet();
			}
		}));	
	}
	
	/**
	 * Also restarts the arrow at mCurrentArrowTimes, keeping the pace of any speed skill still
	 * running.
	 */
	public void stopProtection(){
		//停止动画，隐藏
		mArrowProtection.setVisible(false);
		mArrowProtection.stopAnimation();
		setAnimateTimes(mCurrentArrowTimes);
	}
	
	public void stopArrowMagnet(){
		//停止动画，隐藏
		mArrowMagnet.setVisible(false);
		mArrowMagnet.stopAnimation();
		setAnimateTimes(mCurrentArrowTimes);
	}
	
	/**
	 * Picks the effect sprite for the current runway. Any skill other than Acceleration gets the
	 * deceleration sprite, and the result is null when that group was not built.
	 */
	private AnimatedSprite getCurrentEnumSkillSprite(EnumSkill enumSkill){
		AnimatedSprite as=null;
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			as=enumSkill==EnumSkill.Acceleration?mArrowAccelerationLeft:mArrowDecelerationLeft;
			break;
		case RunwayRight:
			as=enumSkill==EnumSkill.Acceleration?mArrowAccelerationRight:mArrowDecelerationRight;
			break;
		default:
			as=enumSkill==EnumSkill.Acceleration?mArrowAcceleration:mArrowDeceleration;
			break;
		}
		
		return as;
	}
	/** The end timer of the last speed skill played. */
	private TimerHandler mSpeedSkillEnd;

	//加速
	public void playAcceleration(float delayTimes){
		AnimatedSprite mAnimatedSprite=getCurrentEnumSkillSprite(EnumSkill.Acceleration);
		mAnimatedSprite.setVisible(true);//要显示

		mAnimatedSprite.animate(SKILL_ANIMATE_TIMES);
		
		// Halving the per-frame duration from 20 to 10 ms doubles the arrow's frame rate;
		// setAnimateTimes applies it at once.
		mCurrentArrowTimes=SPRITE_ANIMATE_TIMES/2;
		setAnimateTimes(mCurrentArrowTimes);
				
		//结束回调
		mSceneBase.getScene().registerUpdateHandler(mSpeedSkillEnd = new TimerHandler(delayTimes, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// A later speed skill has its own end.
				if (pTimerHandler == mSpeedSkillEnd) {
					stopAcceleration();
				}
			}
		}));	
	}
	
	public void stopAcceleration(){
		// Looks the sprite up by the current runway. This finds the shown effect after a runway
		// change, because changeToRunway moves a shown speed effect to the new runway's sprite.
		// The duration then returns to the 20 ms default.
		AnimatedSprite mSprite=getCurrentEnumSkillSprite(EnumSkill.Acceleration);
		
		//停止动画，隐藏
		mSprite.setVisible(false);
		mSprite.stopAnimation();
		mCurrentArrowTimes=SPRITE_ANIMATE_TIMES;
		setAnimateTimes(mCurrentArrowTimes);
	}
	//减速	
	public void playDeceleration(float delayTimes){
		AnimatedSprite mAnimatedSprite=getCurrentEnumSkillSprite(EnumSkill.Deceleration);
		mAnimatedSprite.setVisible(true);//要显示
		mAnimatedSprite.animate(SKILL_ANIMATE_TIMES*2);
		
		// Doubling from 20 to 40 ms halves the arrow's frame rate; the effect sprite also runs at
		// half speed, 60 ms per frame.
		mCurrentArrowTimes=SPRITE_ANIMATE_TIMES*2;
		setAnimateTimes(mCurrentArrowTimes);
		
		//结束回调
		mSceneBase.getScene().registerUpdateHandler(mSpeedSkillEnd = new TimerHandler(delayTimes, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Same latest-timer check as in playAcceleration.
				if (pTimerHandler == mSpeedSkillEnd) {
					stopDeceleration();
				}
			}
		}));	
	}
	
	public void stopDeceleration(){
		AnimatedSprite mSprite=getCurrentEnumSkillSprite(EnumSkill.Deceleration);
		mSprite.stopAnimation();
		mSprite.setVisible(false);
		mCurrentArrowTimes=SPRITE_ANIMATE_TIMES;
		setAnimateTimes(mCurrentArrowTimes);
	}
	
	
	/**
	 * 把箭移动至新的跑道上。
	 * @param mEnumRunway
	 */
	public void changeToRunway(EnumRunway mEnumRunway){
		// Moving to the runway already in use does nothing, so no frame is skipped and no effect
		// is restarted.
		if(mEnumRunway==mCurrentEnumRunway)
			return;
		
		int mCurrentFrame=-1;
		int skillFrame=-1;
		EnumSkill mEnumSkill=EnumSkill.None;
		//停止当前跑道箭动画，并获取当前帧，然后显示下一个跑道上的箭，并设置帧，继续播放
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mCurrentFrame=mArrowLeft.getCurrentTileIndex();
			mArrowLeft.stopAnimation();
			mArrowLeft.setVisible(false);
			
			if(mArrowAccelerationLeft!=null&&mArrowAccelerationLeft.isVisible()){
				skillFrame=mArrowAccelerationLeft.getCurrentTileIndex();
				mEnumSkill=EnumSkill.Acceleration;
				
				mArrowAccelerationLeft.stopAnimation();
				mArrowAccelerationLeft.setVisible(false);
				
			}else if(mArrowDecelerationLeft!=null&&mArrowDecelerationLeft.isVisible()){
				skillFrame=mArrowDecelerationLeft.getCurrentTileIndex();
				mEnumSkill=EnumSkill.Deceleration;
				
				mArrowDecelerationLeft.stopAnimation();
				mArrowDecelerationLeft.setVisible(false);
			}
			break;
		case RunwayCenter:
			mCurrentFrame=mArrowCenter.getCurrentTileIndex();
			mArrowCenter.stopAnimation();
			mArrowCenter.setVisible(false);
			
			if(mArrowAcceleration!=null&&mArrowAcceleration.isVisible()){
				skillFrame=mArrowAcceleration.getCurrentTileIndex();
				mEnumSkill=EnumSkill.Acceleration;
				
				mArrowAcceleration.stopAnimation();
				mArrowAcceleration.setVisible(false);
				
			}else if(mArrowDeceleration!=null&&mArrowDeceleration.isVisible()){
				skillFrame=mArrowDeceleration.getCurrentTileIndex();
				mEnumSkill=EnumSkill.Deceleration;
				
				mArrowDeceleration.stopAnimation();
				mArrowDeceleration.setVisible(false);
			}
			
			
			break;
		case RunwayRight:
			mCurrentFrame=mArrowRight.getCurrentTileIndex();
			mArrowRight.stopAnimation();
			mArrowRight.setVisible(false);
			
			if(mArrowAccelerationRight!=null&&mArrowAccelerationRight.isVisible()){
				skillFrame=mArrowAccelerationRight.getCurrentTileIndex();
				mEnumSkill=EnumSkill.Acceleration;
				
				mArrowAccelerationRight.stopAnimation();
				mArrowAccelerationRight.setVisible(false);
				
			}else if(mArrowDecelerationRight!=null&&mArrowDecelerationRight.isVisible()){
				skillFrame=mArrowDecelerationRight.getCurrentTileIndex();
				mEnumSkill=EnumSkill.Deceleration;
				
				mArrowDecelerationRight.stopAnimation();
				mArrowDecelerationRight.setVisible(false);
			}
			break;
		}
		
		//保护
		if(mArrowProtection!=null){
			if(mArrowProtection.isVisible()){
				mEnumSkill=EnumSkill.Protection;				
			}
		}
		
		//做个跳帧
		mCurrentFrame=mCurrentFrame+1>=mArrowCenter.getTileCount()?0:mCurrentFrame+1;
		
		// Effects restart at their fixed durations, 30 ms for acceleration and 60 ms for
		// deceleration, as in playAcceleration and playDeceleration, while the arrow uses
		// mCurrentArrowTimes.
		switch (mEnumRunway) {
		case RunwayLeft:
			//先特效
			switch (mEnumSkill) {
				case Acceleration:
					mArrowAccelerationLeft.setCurrentTileIndex(skillFrame);
					mArrowAccelerationLeft.animate(SKILL_ANIMATE_TIMES);
					mArrowAccelerationLeft.setVisible(true);
					break;
				case Deceleration:
					mArrowDecelerationLeft.setCurrentTileIndex(skillFrame);
					mArrowDecelerationLeft.animate(SKILL_ANIMATE_TIMES*2);
					mArrowDecelerationLeft.setVisible(true);
					break;
				case Protection:
					mArrowProtection.setPosition(mProtectionPointLeft.x,mProtectionPointLeft.y);
					break;
				default:
					
					break;
				}
			
			mArrowLeft.setCurrentTileIndex(mCurrentFrame);
			mArrowLeft.animate(mCurrentArrowTimes);
			mArrowLeft.setVisible(true);
			break;
		case RunwayCenter:			
			//先特效
			switch (mEnumSkill) {
				case Acceleration:
					mArrowAcceleration.setCurrentTileIndex(skillFrame);
					mArrowAcceleration.animate(SKILL_ANIMATE_TIMES);
					mArrowAcceleration.setVisible(true);
					break;
				case Deceleration:
					mArrowDeceleration.setCurrentTileIndex(skillFrame);
					mArrowDeceleration.animate(SKILL_ANIMATE_TIMES*2);
					mArrowDeceleration.setVisible(true);
					break;
				case Protection:
					mArrowProtection.setPosition(mProtectionPoint.x,mProtectionPoint.y);
					break;
				default:
					
					break;
				}
			mArrowCenter.setCurrentTileIndex(mCurrentFrame);
			mArrowCenter.animate(mCurrentArrowTimes);
			mArrowCenter.setVisible(true);
			break;
		case RunwayRight:			
			//先特效
			switch (mEnumSkill) {
				case Acceleration:
					mArrowAccelerationRight.setCurrentTileIndex(skillFrame);
					mArrowAccelerationRight.animate(SKILL_ANIMATE_TIMES);
					mArrowAccelerationRight.setVisible(true);
					break;
				case Deceleration:
					mArrowDecelerationRight.setCurrentTileIndex(skillFrame);
					mArrowDecelerationRight.animate(SKILL_ANIMATE_TIMES*2);
					mArrowDecelerationRight.setVisible(true);
					break;
				case Protection:
					mArrowProtection.setPosition(mProtectionPointRight.x,mProtectionPointRight.y);
					break;
				default:
					
					break;
				}
			mArrowRight.setCurrentTileIndex(mCurrentFrame);
			mArrowRight.animate(mCurrentArrowTimes);
			mArrowRight.setVisible(true);
			break;
		}
		
		// Stored last, because the switches above need the old runway to find the outgoing
		// sprites.
		mCurrentEnumRunway=mEnumRunway;
	}
}
