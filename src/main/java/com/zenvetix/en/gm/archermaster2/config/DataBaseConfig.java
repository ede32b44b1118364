/*
 * Defines the SQLite schema for skills, app settings, play modes and achievements, and seeds
 * default rows when the database file is first created. mCtx must be set before Open, because
 * DatabaseHelper is built from it; Open then yields the writable db handle, and Close releases it
 * through the helper. getDateTime supplies the text stored in every CreateDate and UpdateDate
 * column.
 */
package com.zenvetix.en.gm.archermaster2.config;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvetix.en.gm.archermaster2.entity.AchievementInfo;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataBaseConfig {

	protected DatabaseHelper dbHelper;
	/**
	 * Writable handle assigned by Open; null before Open has run.
	 */
	protected SQLiteDatabase db;
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops and
	 * recreates every table.
	 */
	public static final int DATABASE_VERSION = 1;

	// skillInfo -
	protected static final String DATABASE_SkillInfo_TABLENAME = "SkillInfo";
	/**
	 * One row per skill ID holding its level; initSkill seeds each listed skill at level 1.
	 */
	protected static final String DATABASE_SkillInfo_CREATE = "Create table "
			+ DATABASE_SkillInfo_TABLENAME + "(" + "ID integer primary key,"
			+ "LV integer not null" + ")";

	// appConfig
	protected static final String DATABASE_AppConfig_TABLENAME = "AppConfig";
	/**
	 * Single settings row; the positional insert in onCreate depends on this column order: ID,
	 * isPlaySound, isVibrate, isRuned, Gold.
	 */
	protected static final String DATABASE_AppConfig_CREATE = "Create table "
			+ DATABASE_AppConfig_TABLENAME + "(" + "ID integer primary key,"
			+ "isPlaySound integer not null,"+ "isVibrate integer not null,"+ "isRuned integer not null,"+"Gold integer not null" + ")";
	
	// 无限模式
	protected static final String DATABASE_ModeInfo_TABLENAME = "ModeInfo";
	/**
	 * Per-mode record; the seed row in initModes fills all ten columns positionally in this order.
	 */
	protected static final String DATABASE_ModeInfo_CREATE = "Create table "
			+ DATABASE_ModeInfo_TABLENAME + "(" + "ID integer primary key,"
			+ "ModeName  text not null,"+ "IsStart  integer not null," + "StartScore  integer not null," + "StartMessage  text not null,"
			 + "IsShowHelp  integer not null," + "IsUpData  integer not null,"
			+ "MaxScore  integer not null,"
			+ "CreateDate text not null,"
			+ "UpdateDate text not null" + ")";
	
	
	// 成就表
	protected static final String DATABASE_Achievement_TABLENAME = "AchievementInfo";
	/**
	 * Name is the only column allowed to be null; initAchievement inserts values positionally in
	 * this column order.
	 */
	protected static final String DATABASE_Achievement_CREATE = "Create table "
			+ DATABASE_Achievement_TABLENAME + "(" + "ID integer primary key,"
			+ "Name  text ,"+ "IsStart  integer not null," + "StartType  text not null," + "StartCount  integer not null," 
			+ "StartMessage  text not null,"
			 + "Remark  text not null," 
			 + "ModeNames  text not null,"
			 + "CreateDate text not null,"
			+ "UpdateDate text not null" + ")";
	
	/**
	 * 解锁模式分数
	 */
	public static final int UNLOCK_MODE_SCORE=500;
	
	protected static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			// The file name comes from GameConfig.DBName and the schema version from
			// DATABASE_VERSION.
			super(context, GameConfig.DBName, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_SkillInfo_CREATE);
			db.execSQL(DATABASE_AppConfig_CREATE);
			db.execSQL(DATABASE_ModeInfo_CREATE);
			db.execSQL(DATABASE_Achievement_CREATE);	
			
		    // Seeds settings row 1 as sound on, vibrate on, not yet run, and 0 gold.
		    db.execSQL("insert into AppConfig values(1,1,1,0,0)");
		    
			this.initModes(db);
			this.initAchievement(db);			
			this.initSkill(db);
		}

	
		private void initSkill(SQLiteDatabase db) {
			int[] i=new int[]{
					IGameEnum.EnumSkill.Acceleration.getID(),
					IGameEnum.EnumSkill.Deceleration.getID(),
					IGameEnum.EnumSkill.Magnet.getID(),
					IGameEnum.EnumSkill.Protection.getID(),
					IGameEnum.EnumSkill.Twice.getID(),
					IGameEnum.EnumSkill.BigGold.getID(),
					IGameEnum.EnumSkill.Cicle.getID()};
			for (int index : i) {				
				// Every skill starts at level 1; the ID is the primary key, so two skills sharing
				// an ID would make the second insert throw.
				db.execSQL("insert into SkillInfo values("+index+","+1+")");
			}
		}

		private void initModes(SQLiteDatabase db)
		{
			// Seeds mode row 0 named WhileModeScene, the same simple name listed in
			// GameConfig.gameScenes, with IsStart 1, StartScore 0, an empty message, IsShowHelp 1,
			// IsUpData 0 and MaxScore 0.
			db.execSQL("insert into ModeInfo values(0,'WhileModeScene',1,0,'',1,0,0,'"+getDateTime()+"','"+ getDateTime()+"')");
		}
		private void initAchievement(SQLiteDatabase db)
		{
			AchievementInfo[] datas=new AchievementInfo[]{
				new AchievementInfo(1,"Dart Newbie",0,IGameEnum.EnumUnLockType.Fly.toString(),1000,"Flying 1000m","",""),
				new AchievementInfo(2,"Dart Pro",0,IGameEnum.EnumUnLockType.Fly.toString(),8000,"Flying 8000m","",""),
				new AchievementInfo(3,"Dart Master",0,IGameEnum.EnumUnLockType.Fly.toString(),20000,"Flying 20000m","",""),
				new AchievementInfo(4,"Dart King",0,IGameEnum.EnumUnLockType.Fly.toString(),100000,"Flying 100000m","",""),
				new AchievementInfo(5,"Gold Master",0,IGameEnum.EnumUnLockType.Gold.toString(),1000,"Gain 1000 Gold","",""),
				new AchievementInfo(6,"Gold King",0,IGameEnum.EnumUnLockType.Gold.toString(),10000,"Gain 10000 Gold","",""),
				new AchievementInfo(7,"Archer",0,IGameEnum.EnumUnLockType.Cicle.toString(),10,"Through 10 Rings","",""),
				new AchievementInfo(8,"Archer Master",0,IGameEnum.EnumUnLockType.Cicle.toString(),100,"Through 100 Rings","",""),
				new AchievementInfo(9,"Rocket Master",0,IGameEnum.EnumUnLockType.Skill_Accelerate.toString(),10,"Get “Rocket“ 10 times.","",""),
				new AchievementInfo(10,"Richman",0,IGameEnum.EnumUnLockType.BigGold.toString(),100,"Get “Big Coin“ 100 times.","",""),
				new AchievementInfo(11,"Immortal",0,IGameEnum.EnumUnLockType.Skill_Protected.toString(),100,"Get “Shield“ 100 times.","",""),
				new AchievementInfo(12,"Bomber",0,IGameEnum.EnumUnLockType.Boom.toString(),10,"Reach“Bomb”10 times.","",""),
				new AchievementInfo(13,"Blinder",0,IGameEnum.EnumUnLockType.Wood.toString(),10,"Reach“Board”10 times.","",""),
				new AchievementInfo(14,"Clone Master",0,IGameEnum.EnumUnLockType.Skill_Twice.toString(),100,"Get “Clone”10 times.","",""),
			};
			for (int i = 0; i < datas.length; i++) {
				AchievementInfo info=datas[i];
				// Text values are concatenated straight into the SQL, so names and messages must
				// contain no single quote; IsStart is always written as 0, getStartMessage() fills
				// both StartMessage and Remark, and ModeNames is left empty.
				db.execSQL("insert into AchievementInfo values("+info.getId()+",'"+info.getName()+"',0,'"+info.getStartType()+"',"+info.getStartCount()+",'"+info.getStartMessage()+"','"+info.getStartMessage()+"','','"+getDateTime()+"','"+ getDateTime()+"')");
			}
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The tables are dropped whatever the old version is, so after onCreate all saved
			// settings, scores and progress return to their defaults.
			db.execSQL("Drop table if exists "+DATABASE_AppConfig_TABLENAME);
			db.execSQL("Drop table if exists "+DATABASE_ModeInfo_TABLENAME);
			db.execSQL("Drop table if exists "+DATABASE_SkillInfo_TABLENAME);
			db.execSQL("Drop table if exists "+DATABASE_Achievement_TABLENAME);
			onCreate(db);
		}

	}	
	protected Context mCtx = null;
	/**
	 * On the first open, getWritableDatabase creates the file and runs onCreate; if the stored
	 * version is lower than DATABASE_VERSION, it runs onUpgrade instead.
	 */
	public void Open() throws SQLException {
		
		dbHelper = new DatabaseHelper(mCtx);
		db = dbHelper.getWritableDatabase();
	}
	
	public void Close()
	{
		// If Open was never called, dbHelper is null and nothing happens.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
	
	public static String getDateTime() {        
		// SimpleDateFormat prints the full year for three or more y letters, so the text reads
		// year-month-day hours:minutes:seconds in 24-hour time, in the device's default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return df.format(curDate);
	 }
}
