/*
 * Holds one achievement's name, message and unlock title, plus its unlock condition as an
 * IGameEnum.EnumUnLockType and a threshold value, in public fields that the constructor fills.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;

public class AchievementInfo2 {
    public AchievementInfo2(String name,String message,String unLockTitle,IGameEnum.EnumUnLockType unLockType,int unLockValue)
	{
    	this.name=name;
    	this.message=message;
    	this.unLockTitle=unLockTitle;
    	this.unLockType=unLockType;
    	this.unLockValue=unLockValue;
	}
    public String name;
    public String message;
    public String unLockTitle;
    public IGameEnum.EnumUnLockType unLockType;
	public int unLockValue;
}
