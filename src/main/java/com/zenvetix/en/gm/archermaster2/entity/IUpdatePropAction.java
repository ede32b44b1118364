/*
 * The scene drives moving props through this contract: updateMove advances them,
 * isCollisionDetection tests arrows, and clearSprite recycles them.
 */
package com.zenvetix.en.gm.archermaster2.entity;

public interface IUpdatePropAction {

	void updateMove(float secondsElapsed, float mCurrentSpeed);

	boolean isCollisionDetection(ArrowSpriter mArrowSpriter);
	
	/**
	 * Every implementation returns -1 after recycling the sprite.
	 */
	int clearSprite();
	
	IGameEnum.EnumProp getEnumProp();
	
	float getInitHeight();
	
	boolean isValidate();
}
