/*
 * Builds two horizontal ranges centred on x = 240 when the static Instance is created: one on the
 * archer baseline (y = 742.5) and one on the target shadow line. Each range is split into three
 * equal lanes. getBeginPoint returns a lane centre on the target line, and getEndPoint returns the
 * matching lane centre on the archer line. Constructing another instance overwrites the shared
 * static ranges.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import android.graphics.Point;

import com.zenvetix.en.gm.archermaster2.config.GameConfigPoint;
import com.zenvetix.en.gm.archermaster2.entity.PointFloat;

/**
 * <p>
 * 游戏射箭空中阴影规则
 * </p>
 * 
 */

public class SkyShadowAngleTransformationRule extends BaseAngleTransformationRule {


	final Point Point_Top = GameConfigPoint.Point_Top;
	final Point Point_Left = new Point(0, 800);
	final Point Point_Right = new Point(480, 800);

	final float mArcherBottomCenterY=742.5f;
	final float mAngleBottomCenterY=GameConfigPoint.TARGET_SHADOW_POINT.y;
	
	public static SkyShadowAngleTransformationRule Instance = new SkyShadowAngleTransformationRule();

	public static Point Point_ShadowXRange;
	public static Point Point_TargetXRange;

	final float RunwayCount=3f;
	
	public SkyShadowAngleTransformationRule() {
		float mAngle;

		// One angle, taken from Point_Top toward the corner (0, 800) relative to the centre x of
		// 240, is used for both ranges.
		mAngle = getAngle(800 - Point_Top.y, 240
				- Point_Left.x);
		int mXLen =(int) getWidth(mAngle, mArcherBottomCenterY-Point_Top.y) ;
		// The range is stored as a Point whose x is the left edge and whose y is the right edge:
		// [240 - mXLen, 240 + mXLen].
		Point_ShadowXRange =new Point(240 -mXLen,
				mXLen + 240);

		mXLen =(int) getWidth(mAngle,   mAngleBottomCenterY - Point_Top.y) ;
		Point_TargetXRange = new Point(240 - mXLen, 
				mXLen + 240  ); 

	}
	
	public  PointFloat getBeginPoint(int mRunway)
	{
		// Runway is 1-based. Example: with a range of (90, 390), the lane width is 100, so runway
		// 1 gives x = 140, runway 2 gives x = 240 and runway 3 gives x = 340.
		float mAverageOffsetX=(Point_TargetXRange.y-Point_TargetXRange.x)/RunwayCount;
		float mY=mAngleBottomCenterY;
		float mX=Point_TargetXRange.x+mAverageOffsetX/2f +mAverageOffsetX*((mRunway-1)); 
		return new PointFloat(mX, mY);
	}
	 
 
	public  PointFloat getEndPoint(int mRunway)
	{
		// Uses the same lane arithmetic on the archer-line range, so a given runway maps to
		// matching lanes at both ends of the path.
		float mAverageOffsetX=(Point_ShadowXRange.y-Point_ShadowXRange.x)/RunwayCount;
		float mY=mArcherBottomCenterY;
		float mX=Point_ShadowXRange.x+mAverageOffsetX/2f +mAverageOffsetX*((mRunway-1)); 
		return new PointFloat(mX, mY);
	}
}
