/*
 * Holds process-wide game settings as static fields. Fixed tuning constants cover timing, arrow
 * count, speed, wind and target scale. Mutable statics hold run-time state such as the sound,
 * vibration, ad and first-run flags, the chosen play scene class, the device ID and the parsed XML
 * configuration.
 */
package com.zenvetix.en.gm.archermaster2.config;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster2.whilescene.WhileModeScene;

public class GameConfig {
	
	

	/**
	 * 游戏初始时间
	 */
	public static float GAME_TIMES=2.5f;
	
	/**
	 * 游戏显示弓箭时间
	 */
	public static float GAME_ARROW_TIMES=0.0f;
	
	/**
	 * 游戏最大弓箭数
	 */
	public static final int GAME_ARROW_MAX = 5;
	
	public static final float BeginTopSecond = 1.5f;
	/**
	 * The width of game.
	 */
	public static final float Game_WIDTH_METER = 30;
	/**
	 * The min height of game.
	 */
	public static final int GAME_HEIGHT = 100;
	
	/**
	 * 箭矇在靶上的停留时间
	 */
	public static final float MOVE_OUT_TIMES=0.125f;
	
	
	/**
	 * 现在语言
	 */
	public static final String GAME_LANGUAGE="en";
	
	/**
	 * 射箭速度 m/s
	 */
	public static final float ARCHER_SPEED=24*60;
	
	/**
	 * 风的最大值
	 */
	public static final float GAME_MAX_WIND=5f;
	
	/**
	 * 靶子的默认缩放率
	 */
	public final static float TARGET_DEFAULT_SCALE = 0.03f;

	public static Class<? extends SceneBase> mPlayModeScene;
	
	/**
	 * Holds a single entry, the string WhileModeScene; GameConfigXMLRule builds attribute names
	 * from these entries, for example WhileModeSceneGolds.
	 */
	public static final String[] gameScenes=new String[]{
		WhileModeScene.class.getSimpleName(),
		};
	
	/**
	 * 游戏信息
	 */
	public static  String[] gameScenesMessage=new String[]{
		"While Mode",
		"Avoidance Mode",
		"Multi-ring Mode",
		"Bullseye Mode",
	};
	
	/**
	 * Starts with a space so it can be appended directly to a mode or achievement name.
	 */
	public static String unlockName=" Unlocked";
	
	
	/**
	 * 游戏版本入口号
	 */
	public static final String GameID="dartsmasterEn";
	
	/**
	 * 手机登陆之后的唯一id
	 */
	public static String Game_PhoneGuid;
	
	/**
	 * Null until assigned; it holds the per-scene lists parsed from the XML attributes.
	 */
	public static GameConfigXMLRule gameConfigXMLRule;
	
	/**
	 * 是否开启震动
	 */
	public static boolean isVibrate=true;
	
	/**
	 * 是否开启声音
	 */
	public static boolean isPlaySound=true;
	/**
	 * 是否已经运行过游戏
	 */
	public static boolean isRuned=true;

	/**
	 * 游戏结束的参数
	 */
	public static String gameOverParms="";
	
	/**
	 * 保存设备屏幕的配置
	 */
	public static int sensor_Direction = 1;
	
	/**
	 * 是否显示游戏的广告
	 */
	public static boolean isShowAD=true;
	
	/**
	 * 是否应该关闭触屏锁屏判断
	 */
	public static boolean isValidateScreen=false;
	/**
	 * 数据库的名称
	 */
	public static String DBName="dartsmasterEn2.db";
}
