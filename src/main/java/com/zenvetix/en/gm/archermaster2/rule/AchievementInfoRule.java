/*
 * Reads and updates the AchievementInfo table through the inherited db handle. Each method calls
 * Open, runs one query or update, and calls Close in finally. The two list readers give null when
 * any step throws and an empty list when nothing matches. Achievement 9 doubles as the ad switch:
 * starting it clears GameConfig.isShowAD, and isShowAD reports true until that row's IsStart is
 * nonzero.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.archermaster2.config.DataBaseConfig;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.AchievementInfo;

import java.util.ArrayList;

public class AchievementInfoRule extends DataBaseConfig {

	String tableName="AchievementInfo";//table name

	public AchievementInfoRule(Context ctx){
		mCtx=ctx;
	}
	
	/**
	 * Takes a database handle that the caller has already made, rather than leaving db unset.
	 */
	public AchievementInfoRule(Context ctx,SQLiteDatabase dbtmp){
		mCtx=ctx;
		db=dbtmp;
	}

	/**
	 * get no start achievements
	 * @param modeName
	 * @return
	 */
	public ArrayList<AchievementInfo> getNoStartAchievements(String modeName){
		ArrayList<AchievementInfo> lst=null;
		try {
			Open();
			// Matches rows not yet started whose ModeNames contains modeName anywhere, or is
			// empty. For example, "Free" matches "FreeMode,Time", and a row with an empty
			// ModeNames matches for every mode.
			String sql="select ID,Name,IsStart,StartType,StartCount,StartMessage,Remark,ModeNames from "+tableName+" where IsStart=0 and (ModeNames like ? or ModeNames='')";
			Cursor c=db.rawQuery(sql, new String[]{"%"+modeName+"%"});
			lst=new ArrayList<AchievementInfo>();
			AchievementInfo model;
			// moveToFirst is false on an empty result, so no rows gives an empty list, not null.
			if (c.moveToFirst()) {
				while (!c.isAfterLast()) {											
					model=new AchievementInfo(c.getInt(0),c.getString(1),c.getInt(2),c.getString(3),c.getInt(4),
							c.getString(5),c.getString(6),c.getString(7));
					lst.add(model);
				
					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {
			 // Null tells a failed read apart from an empty list of achievements.
			 lst=null;
		}finally{
			Close();
		}
		return lst;
	}

	public ArrayList<AchievementInfo> getAchievements(){
		ArrayList<AchievementInfo> lst=null;
		try {
			Open();
			String sql="select ID,Name,IsStart,StartType,StartCount,StartMessage,Remark,ModeNames from "+tableName+" order by id ";
			Cursor c=db.rawQuery(sql, null);
			lst=new ArrayList<AchievementInfo>();
			AchievementInfo model;
			if (c.moveToFirst()) {
				while (!c.isAfterLast()) {											
					model=new AchievementInfo(c.getInt(0),c.getString(1),c.getInt(2),c.getString(3),c.getInt(4),
							c.getString(5),c.getString(6),c.getString(7));
					lst.add(model);
				
					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {
			 lst=null;
		}finally{
			Close();
		}
		return lst;
	}

	/**
	 * start a Achievement
	 * @param id
	 */
	public void startAchievement(int id){
		try {
			Open();
			String sql="update "+tableName+" set IsStart=1 where ID="+id;
			db.execSQL(sql);
			// achievement 9 turns the ads off
			if (id==9) {
				GameConfig.isShowAD = false;
			}
		} catch (Exception e) {

		}finally{
			Close();
		}
	}
	
	/**
	 * is AD shown (achievement 9 not started)
	 * @return
	 */
	public boolean isShowAD(){
		// Starts at true, so a missing row 9 or a failed query leaves ads shown.
		boolean isShow=true;
		try {
			Open();
			String sql="select IsStart from "+tableName+" where ID=9";
			Cursor c=db.rawQuery(sql, null);
			if(c.moveToFirst()){
				if (!c.isAfterLast()) {
					// Any nonzero IsStart, not just 1, hides ads.
					if (c.getInt(0)==0) {isShow= true;}
					else {isShow=false;}
				}
			}
			c.close();
		} catch (Exception e) {
		
		}finally{
			Close();
		}
		return isShow;
	}


}
