package com.zenvetix.en.gm.archermaster2.entity;

public interface IUpdatePropAction {

	void updateMove(float secondsElapsed, float mCurrentSpeed);

	boolean isCollisionDetection(ArrowSpriter mArrowSpriter);
	
	/**
	 * Both shown implementations return -1 after recycling the sprite.
	 */
	int clearSprte();
	
	IGameEnum.EnumProp getEnumProp();
	
	float getInitHeight();
	
	boolean isVolidate();
}
