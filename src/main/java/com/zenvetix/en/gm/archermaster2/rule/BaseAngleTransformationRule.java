/*
 * Converts between angles in degrees and the sides of a right triangle. getAngle gives the angle
 * facing height, and getWidth gives the adjacent side for a given height and angle.
 */
package com.zenvetix.en.gm.archermaster2.rule;

public class BaseAngleTransformationRule {
	protected  float getAngle(float height,float width){  
	    double length = Math.sqrt(Math.pow(height, 2)+Math.pow(width, 2));  
	    double angle = Math.asin(height / length);  
	    return (float)(angle*180/Math.PI);  
	}  
	
	protected float getWidth(double mAngle,double height){		
		return (float)(height/Math.tan(Math.PI*mAngle/180));
	}

}
