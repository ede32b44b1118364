/*
 * Holds a prop's distance, run number and type, set either at construction or through init so one
 * instance can be refilled and reused.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;

public class PropInfo{
	private int distance ;
	private int runNo ;
	private IGameEnum.EnumProp type ;
	public PropInfo(){}
	public PropInfo(int distance,int runNo,IGameEnum.EnumProp type ){
		
		this.distance = distance ;
		this.runNo = runNo ;
		this.type = type ;
	}
	
	public void init(int distance,int runNo,IGameEnum.EnumProp type ){
		
		this.distance = distance ;
		this.runNo = runNo ;
		this.type = type ;
	}
	
	public int getRunNo(){
		return runNo;
	}
	
	public int getDistance(){
		return distance ;
	}
	public IGameEnum.EnumProp getType(){
		return type ;
	}
	
	/**
	 * Replaces runNo with a new value: 1 becomes RandomUtil.getInteger(2, 3), and 2 always becomes
	 * 1. Any other value, including 0 or a negative, becomes RandomUtil.getInteger(1, 2).
	 */
	public void reSetRunNo(){
       switch(runNo){
		case 1:
			runNo = RandomUtil.getInteger(2, 3);
			break ;
		case 2:
			runNo = 1 ;
			break ;
		default:
			runNo = RandomUtil.getInteger(1, 2);
			break ;
       }
	}
	public void setRunNo(int runNo) {
		this.runNo = runNo;
	}

	
}
