/*
 * Maps positions given in game meters onto a perspective view that narrows toward
 * GameConfigPoint.Point_Top. The constructor finds the slope angle of the edge running from the
 * bottom-left corner (-480,800) up to the vanishing point above x=240. It then stores the screen
 * x-span at the archer depth and at the target-shadow depth in static Points, with x as the left
 * end and y as the right end. The getters move a meter offset across the span at one depth, and
 * the cloud variants mirror y through the height of 800.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import android.graphics.Point;

import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.config.GameConfigPoint;
import com.zenvetix.en.gm.archermaster2.entity.PointFloat;

/****
 * grass angle coordinate transformation config
 */
public class GrassAngleTransformationRule extends BaseAngleTransformationRule {
	
	public final static Point Point_Top=GameConfigPoint.Point_Top;
	public final static Point Point_Left=new Point(-480,800);
	public final static Point Point_Right=new Point(960,800);
	public static  Point Point_TargetCenterXRange;
	public static  Point Point_Archer=new Point(240,539);
	
	public static  Point Point_TargetXRange;
	public static  Point Point_ArcherXRange;

	/**
	 * Built during static initialization, so this line must stay after Point_Top and Point_Archer,
	 * which the constructor reads. Point_ArcherXRange and Point_TargetXRange have no initializer,
	 * so the values the constructor stores in them are kept.
	 */
	public static GrassAngleTransformationRule Instance=new GrassAngleTransformationRule();
	public static final float mArcherBottomCenterY=744f;
	float mAngleBottomCenterY=GameConfigPoint.TARGET_SHADOW_POINT.y;
	float mAngle;//角度
	public GrassAngleTransformationRule() {		
		// The opposite side is the drop from Point_Top to the bottom edge at 800, and the adjacent
		// side is 240-(-480)=720. So at y=800 the half-width is 720, giving the span -480..960,
		// which matches Point_Left and Point_Right.
		mAngle=this.getAngle(800-Point_Top.y, Point_Archer.x-Point_Left.x);
		
		int mXLen=(int)this.getWidth(mAngle, (mArcherBottomCenterY-Point_Top.y));
		
		Point_ArcherXRange=new Point(240-mXLen,240+mXLen);
		
		mXLen=(int)this.getWidth(mAngle, mAngleBottomCenterY-Point_Top.y);
		Point_TargetXRange=new Point(240-mXLen,240+mXLen);
		
		
	}
	
	public PointFloat getGrassBeginPoint(float widthM){
		// Pixels per meter at the target depth: widthM 0 gives the left end, and widthM equal to
		// Game_WIDTH_METER gives the right end.
		float x=(Point_TargetXRange.y-Point_TargetXRange.x)/GameConfig.Game_WIDTH_METER;
		float y=mAngleBottomCenterY;
		return new PointFloat(Point_TargetXRange.x+widthM * x,y);
	}
	
	public PointFloat getGrassBeginTopPoint(float widthM){		
		float x=240f;
		float y=272f;
		return new PointFloat(x,y);
	}
	
	public PointFloat getCloudBeginPoint(float widthM){
		float x=(Point_TargetXRange.y-Point_TargetXRange.x)/GameConfig.Game_WIDTH_METER;
		// Mirrors the grass depth across the screen height, so clouds sit as far below the top
		// edge as the grass sits above the bottom.
		float y=800f-mAngleBottomCenterY;
		return new PointFloat(Point_TargetXRange.x+widthM * x,y);
	}
	
	public float getTargetCenterX(Point targetStart,float widthM){		
		int mXLen=(int)this.getWidth(mAngle,targetStart.y-Point_Top.y);
		// Also overwrites the shared static Point_TargetCenterXRange with the span at
		// targetStart's depth.
		Point_TargetCenterXRange=new Point(240-mXLen,240+mXLen);
		return Point_TargetCenterXRange.x+(Point_TargetCenterXRange.y-Point_TargetCenterXRange.x)*widthM/GameConfig.Game_WIDTH_METER;
	}
	
	public PointFloat getGrassEndPoint(float widthM){
		float x=(Point_ArcherXRange.y-Point_ArcherXRange.x)/GameConfig.Game_WIDTH_METER;
		float y=mArcherBottomCenterY;
		return new PointFloat(Point_ArcherXRange.x+x*widthM,y);
	}
	
	public PointFloat getGrassEndTopPoint(float widthM){		
		float y=0f;
		return new PointFloat(240,y);
	}
	
	
	public PointFloat getCloudEndPoint(float widthM){
		float x=(Point_ArcherXRange.y-Point_ArcherXRange.x)/GameConfig.Game_WIDTH_METER;
		float y=800f-mArcherBottomCenterY;
		return new PointFloat(Point_ArcherXRange.x+x*widthM,y);
	}
	
	public PointFloat getTargetBeginPoint(float widthM){
		float y=GameConfigPoint.TARGET_CENTER_POINT.y;
		// Works like getTargetCenterX, but at TARGET_CENTER_POINT.y, in float, and without storing
		// a span.
		float mXLen=this.getWidth(mAngle, y-Point_Top.y);
		float x=mXLen*2/GameConfig.Game_WIDTH_METER;
		 x=240-mXLen+x*widthM;
		return new PointFloat(x,y);
	}
	
	public float getTargetOffSetX(float oldX,float y,float moveOffset){
		if (moveOffset!=0) {
			float mXLen=this.getWidth(mAngle, y-Point_Top.y);
			// moveOffset is scaled by the half-width at that depth, so an offset of 1 moves from
			// the center to the edge. An offset of 0 returns oldX unchanged.
			oldX+=mXLen*moveOffset;
		}
		return oldX;
	}
	
	public PointFloat getTargetEndPoint(float widthM){
		// Uses the full bottom width of 1440 px from Point_Left to Point_Right, not a span that
		// depends on depth.
		float x=(Point_Right.x-Point_Left.x)/GameConfig.Game_WIDTH_METER;
		float y=GameConfigPoint.TARGET_CENTER_END_POINT.y;
		return new PointFloat(Point_Left.x+x*widthM,y);
	}	
	



	/****
	 * 计算草扫描的时间
	 */
	public float getGrassTimes(Point beginPoint,Point endPoint){
		// Speed is set so that covering the vertical gap from the target shadow to the archer
		// depth takes GAME_TIMES. The time is then the straight-line length divided by this speed.
		float mPXSpeed=(mArcherBottomCenterY-mAngleBottomCenterY)/GameConfig.GAME_TIMES;
		
		
		double mLength=Math.sqrt(Math.pow(beginPoint.x-endPoint.x, 2)+Math.pow(beginPoint.y-endPoint.y, 2));
		
		return (float)(mLength/mPXSpeed);
	}
	

	
	

}
