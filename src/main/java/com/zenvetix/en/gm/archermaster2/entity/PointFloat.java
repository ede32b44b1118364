/*
 * A mutable float pair; everyone holding one instance sees its changes.
 */
package com.zenvetix.en.gm.archermaster2.entity;

/**
 * A point with float coordinates, used for the props' paths.
 */
public class PointFloat {
	public float x;
	public float y;

	public PointFloat(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
