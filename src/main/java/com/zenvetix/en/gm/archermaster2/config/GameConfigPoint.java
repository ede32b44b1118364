/*
 * Screen positions and sizes for the target and the unlock notice, in the game's pixel
 * coordinates. The target end point and shadow point keep the start point's x and lie 39 and 6
 * below it, giving y values of 527 and 494.
 */
package com.zenvetix.en.gm.archermaster2.config;

import android.graphics.Point;

import com.zenvetix.en.gm.archermaster2.entity.PointFloat;

public class GameConfigPoint {

	/**
	 * The view of top
	 */
	public static final Point Point_Top = new Point(240, 485);

	/**
	 * 靶子中心的大小
	 */
	public static final Point TARGET_CENTER_SIZE = new Point(200, 168);
	
	/**
	 * 靶子启动的点
	 */
	public static final PointFloat TARGET_CENTER_POINT = new PointFloat(240, 488);
	
	/**
	 * 靶子结束的点
	 */
	public static final PointFloat TARGET_CENTER_END_POINT = new PointFloat(240, 488+39);
	
	/**
	 * 靶子的阴影点
	 */
	public static final PointFloat TARGET_SHADOW_POINT = new PointFloat(240, 488+6);
	
	/**
	 * 解锁提示的点
	 */
	public static Point UNLOCK_POINT = new Point(93, 16);

}
