/*
 * Recycles PropInfo objects through one static list shared by every caller. getPropInfo reuses the
 * first stored instance or creates one when the list is empty, and removePropInfo adds one back.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;

import java.util.ArrayList;

public class PropInfoPool {

	  static ArrayList<PropInfo> lst = new ArrayList<PropInfo> ();
	  /**
	   * Takes runNo before distance, the reverse of PropInfo's constructor and init.
	   */
	  public static PropInfo getPropInfo(int runNo,int distance, IGameEnum.EnumProp type){
		  PropInfo mPropInfo ; 
		  if(lst.size()==0){
		 	  mPropInfo = new PropInfo(distance,runNo,type);
		  }else{
			  mPropInfo =   lst.get(0);
			  mPropInfo.init(distance,runNo,type);
			  lst.remove(0);
		  }
		  return mPropInfo  ;
	  }
	  
	  public static void removePropInfo(PropInfo info){
		  lst.add(info);
	  }
}
