/*
 * Stores one ModeInfo row for each mode name: whether it is unlocked, whether its help shows, its
 * best score, and whether that score has been uploaded. Each method calls Open, runs its SQL, and
 * calls Close in finally, swallowing errors. Scores follow a cycle: saveScore writes a new best
 * and clears IsUpData, showNoUpDatas lists rows still to upload, and setUpLoad marks a row
 * uploaded under a new ID.
 */
package com.zenvetix.en.gm.archermaster2.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.archermaster2.config.DataBaseConfig;
import com.zenvetix.en.gm.archermaster2.entity.ModeInfo;

import java.util.ArrayList;

public class ModeInfoRule extends DataBaseConfig {
	
	String tableName="ModeInfo";//table name

	public ModeInfoRule(Context ctx){
		mCtx=ctx;
	}
	
	public ModeInfoRule(Context ctx,SQLiteDatabase dbtmp){
		mCtx=ctx;
		db=dbtmp;
	}
	
	
	/**
	 * Get Mode info by Mode name
	 * @param modeName
	 * @return
	 */
	public ModeInfo getModeInfo(String modeName){
		ModeInfo model=null;
		try {
			Open();
			// Only the first matching row is read; the result is null if no row matches or the
			// query fails.
			String sql="select ID,ModeName,IsStart,StartScore,IsShowHelp,IsUpData,MaxScore,StartMessage from "
					+tableName+" where ModeName=?";
			 Cursor c=db.rawQuery(sql, new String[]{modeName});
			
			if (c.moveToFirst()) {
				if (!c.isAfterLast()) {					
					model=new ModeInfo(c.getInt(0),c.getString(1),c.getInt(2),c.getInt(3),c.getInt(4),
							c.getInt(5),c.getInt(6),c.getString(7));
				}
			}
			c.close();
		} catch (Exception e) {
			model=null;
		}finally{
			Close();
		}
		
		return model;
	}
	
	
	/**
	 * start a Mode
	 * @param modeName
	 */
	public void modeStart(String modeName){
		try {
			Open();
			String sql="update "+tableName+" set IsStart=1 where ModeName=?";
			db.execSQL(sql, new Object[]{modeName});
			
		} catch (Exception e) {

		}finally{
			Close();
		}
	}
	
	/**
	 * showed help menu
	 * @param modeName
	 */
	public void showHelp(String modeName){
		try {
			Open();
			String sql="update "+tableName+" set IsShowHelp=0 where ModeName=?";
			db.execSQL(sql, new Object[]{modeName});
			
		} catch (Exception e) {

		}finally{
			Close();
		}
	}
	
	/**
	 * save user Score
	 * @param modeName
	 * @param Score
	 */
	public void saveScore(String modeName,int Score){
		try {
			Open();
			// If no row has this mode name, isMax stays false and nothing is written or inserted.
			boolean isMax=false;//is max Score
			String sql="select MaxScore from "+tableName+" where ModeName=?";
			 Cursor c=db.rawQuery(sql, new String[]{modeName});//get max score
			
			if (c.moveToFirst()) {
				if (!c.isAfterLast()) {					
					// Only a strictly higher score counts. With 120 stored, a score of 120 changes
					// nothing, while 121 stores 121 and sets IsUpData to 0 so the score is
					// uploaded again.
					if ( c.getInt(0)<Score) {
						isMax=true;
					}else {
						isMax=false;
					}
				}
			}
			c.close();
			
			if (isMax) {
				sql="update "+tableName+" set MaxScore="+Score+",IsUpData=0 where ModeName=?";
				db.execSQL(sql, new Object[]{modeName});
			}
			
		} catch (Exception e) {
		}finally{
			Close();
		}
	}
	
	/**
	 * get While Mode BestScore
	 * @return
	 */
public int getBestScore(){
	int Score=0;
	try{
		Open();
		// Always reads the 'WhileModeScene' row; gives 0 if that row is missing or the query
		// fails.
		String sql="select MaxScore from "+tableName+" where ModeName='WhileModeScene'";
		 Cursor c=db.rawQuery(sql, null);//get max score
		 
			if (c.moveToFirst()) {
				if (!c.isAfterLast()) {					
					Score=c.getInt(0);
				}
			}
			 c.close();
	}catch (Exception e) {

	}finally{
		Close();
	}
	
	 return Score;
}
/**
 * get UserData Update to Net
 * @return
 */
public ArrayList<String[]> showNoUpDatas(){
	// Made before the try, so a failure gives an empty list or the rows read up to then.
	ArrayList<String[]> lst=new ArrayList<String[]>();
	try{
		Open();
		
		// Picks unlocked modes with a positive best that has not been uploaded; each entry is {ID,
		// ModeName, MaxScore} as strings.
		String sql="select ID,ModeName,MaxScore from "+tableName+" where IsStart=1 " +
				"and IsUpData=0 and MaxScore>0 ";
		Cursor c=db.rawQuery(sql, null);
		
		if(c.moveToFirst()){
			while (!c.isAfterLast()) {
				String[] strs={c.getString(0),c.getString(1),c.getString(2)};
				lst.add(strs);
				c.moveToNext();
			}
		}
		c.close();
	}catch(Exception e){
		
	}finally{
		Close();
	}
	return lst;
}

public void setUpLoad(int oldid,int newid){
	try{
		Open();
		
		// Replaces the row's ID with newid, so later lookups by oldid find nothing. It also sets
		// IsUpData and stamps UpdateDate from the inherited getDateTime.
		String sql="update "+tableName+" set ID="+newid+",IsUpData=1,UpdateDate='"+getDateTime()
		+"' where ID="+oldid;
		db.execSQL(sql);
	}catch(Exception e){
		
	}finally{
		Close();
	}
}





}
