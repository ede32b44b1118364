/*
 * Keeps the single AppConfig row with ID 1 (sound, vibration, first-run flag and gold) and reads
 * and raises skill levels in SkillInfo. Each method calls Open, runs its SQL, and calls Close in
 * finally. Failures are caught: readers fall back to defaults, writers do nothing, and
 * levelUpSkill reports them by returning false.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.archermaster2.config.DataBaseConfig;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;

import java.util.HashMap;

/**
 * appconfig rule
 * extends DataBaseConfig (Basic database operating)
 */
public class AppConfigRule extends DataBaseConfig {
	
	public AppConfigRule(Context ctx){
		mCtx=ctx;
	}
	
	public AppConfigRule(Context ctx,SQLiteDatabase dbtmp){
		mCtx=ctx;
		db=dbtmp;
	}
	
	/**
	 * return isPlaySound,isVibrate,isRuned
	 * @return
	 */
	public boolean[] getAppConfig(){
		boolean[] zs;
		
		try{
			Open();
			String sql="select isPlaySound,isVibrate,isRuned from AppConfig where ID=1 ";
			Cursor c=db.rawQuery(sql, null);
			
			// If the row is missing, these values come back as sound off, vibration off and
			// isRuned true. An exception gives {true, true, false} instead. In both cases the
			// order is isPlaySound, isVibrate, isRuned.
			boolean isPlaySound=false;
			boolean isVibrate=false;
			boolean isRuned=true;
			
			if(c.moveToFirst()){
				if (!c.isAfterLast()) {					
					// Only a stored 1 counts as true; any other number reads as false.
					isPlaySound=c.getInt(0)==1;
					isVibrate=c.getInt(1)==1;
					isRuned=c.getInt(2)==1;
				}
			}
			c.close();
			zs=new boolean[]{isPlaySound,isVibrate,isRuned};
		}catch(Exception e){
			zs=new boolean[]{true,true,false};
		}finally{
			Close();
		}
		
		return zs;
	}
	
	public void addGold(int addGold){
		try{
			Open();
			// A negative addGold lowers the total, because the value is added into the SQL as it
			// is.
			String sql="update AppConfig set Gold=Gold+"+addGold+" where ID=1";
			db.execSQL(sql);
		}catch(Exception e){
			
		}finally{
			Close();
		}
	}
	/**
	 * get User All Gold;
	 * @return
	 */
public int getGold(){
	// Stays 0 when the row is missing or the query throws.
	int	allGold=0;
	try{
		
		Open();
		String sql="select Gold from AppConfig where ID=1 ";
		
		Cursor cu=db.rawQuery(sql, null);
		if(cu.moveToFirst()){
			if(!cu.isAfterLast()){
				allGold=cu.getInt(0);
				
			}
			
		}
		cu.close();
	}catch(Exception e){
		
	}finally{
		Close();
	}

	return allGold;
}
	
	/**
	 * change app,sound or vibrate state
	 * @param columnName
	 */
	public void changeState(String columnName,boolean isValue){
		try{
			Open();
		
			// columnName goes into the SQL as a column name, so it must name a real AppConfig
			// column; otherwise execSQL throws and the error is swallowed. isRuned is always set
			// to 1, whatever isValue is.
			if(!columnName.equals("isRuned")){
				String sql="update AppConfig set "+columnName+"="+(isValue?1:0)+" where ID=1";
				db.execSQL(sql);
			}else {
				String sql="update AppConfig set isRuned=1 where ID=1";
				db.execSQL(sql);
			}
		}catch(Exception e){
			
		}finally{
			Close();
		}
	}
	
	/**
	 * Adds one to the skill's LV, then takes gold away from the AppConfig row. The two statements
	 * run one after the other, and the method returns false if either one throws.
	 */
	public boolean   levelUpSkill(int skillID,int gold){
		try{
			Open();
			String sql="update SkillInfo set LV=LV+1 where ID="+skillID;
			db.execSQL(sql);
			sql="update AppConfig set Gold=Gold-"+gold+" where ID=1";
			db.execSQL(sql);
			
		}catch(Exception e){
			return false;
		}finally{
			Close();
		}
		
		return true;
	}
	public HashMap<IGameEnum.EnumSkill, Integer> getSkillConfigs(){
		// The map is made before the try, so a failure partway through returns the entries read up
		// to then. Each key comes from getEnumSkill for the row's ID; if two IDs give the same
		// key, the later row's level wins.
		HashMap<IGameEnum.EnumSkill, Integer> hs=new HashMap<IGameEnum.EnumSkill, Integer>();
		try {
			Open();
			String sql="select ID,LV from SkillInfo";
			 Cursor c=db.rawQuery(sql, null);
			if(c.moveToFirst()){
				while (!c.isAfterLast()) {
					hs.put(IGameEnum.EnumSkill.getEnumSkill(c.getInt(0)), c.getInt(1));
					
					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {
		}finally{
			Close();
		}				
		return hs;
	}

	
	
	
}
