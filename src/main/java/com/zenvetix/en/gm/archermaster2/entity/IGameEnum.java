/*
 * Groups the game's fixed lookup tables as nested enums: skills with per-level text, data strings
 * and costs; props with sprite anchor offsets and either an object-pool ID or parsed target ring
 * bands; plus plain mode, achievement, runway and unlock kinds. Stored integers map back to
 * constants through getEnumSkill and getEnumProp, which scan values() and return null when nothing
 * matches. getEnumMeters and getEnumGold pick the meter and coin prop from the scene's configured
 * name.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import android.graphics.Point;

import com.zenvetix.andengine.scene.SceneBase;

public interface IGameEnum {

	/**
	 * Each skill carries an ID, a display name, nine level messages, nine level data strings and a
	 * cost array; getLVData reads levels 1-based.
	 */
	public enum EnumSkill {
		
		/**
		 * For the two speed skills each data string is two comma-separated numbers matching its
		 * message, the speed factor and the seconds: level 4 gives "2.5,5".
		 */
		Acceleration (1000,"Rocket", 
				new String[] { "Speedx2 in 2s","Speedx2 in 3s","Speedx2 in 4s",
				"Speedx2.5 in 5sec","Speedx2.5 in 6sec","Speedx2.5 in 7sec",
				"Speedx3 in 8sec","Speedx3 in 9sec","Speedx3 in 10sec"},
				new String[] { "2,2",
								"2,3",
								"2,4",
								
								"2.5,5",
								"2.5,6",
								"2.5,7",
								
								"3,8",
								"3,9",
								"3,10"},
			new int[] { 1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000}),
		Deceleration (1001,"Parachute", 
				new String[] { "Speed x 0.75 in 2s","Speed x 0.75 in 3s","Speed x 0.75 in 4s",
				"Speed x 0.5 in 5s","Speed x 0.5 in 6s","Speed x 0.5 in 7s",
				"Speed x 0.25 in 8s","Speed x 0.25 in 9s","Speed x 0.25 in 10s"},
				new String[] { "0.75,2",
								"0.75,3",
								"0.75,4",
								
								"0.5,5",
								"0.5,6",
								"0.5,7",
								
								"0.25,8",
								"0.25,9",
								"0.25,10"},
			new int[] { 1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000}),
		/**
		 * Shield, Clone and Magnet data hold only the duration in seconds, from 2 at level 1 to 10
		 * at level 9.
		 */
		Protection (1002,"Shield", 
				new String[] { "Shield last 2s","Shield last 3s","Shield last 4s",
				"Shield last 5s","Shield last 6s","Shield last 7s",
				"Shield last 8s","Shield last 9s","Shield last 10s"},
				new String[] { "2",
								"3",
								"4",
								
								"5",
								"6",
								"7",
								
								"8",
								"9",
								"10"},
			new int[] { 1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000}),
		Twice (1003,"Clone", 
				new String[] { "Clone one dart and last 2s","Clone one dart and last 3s","Clone one dart and last 4s",
				"Clone one dart and last 5s","Clone one dart and last 6s","Clone one dart and last 7s",
				"Clone one dart and last 8s","Clone one dart and last 9s","Clone one dart and last 10s"},
				new String[] { "2",
								"3",
								"4",
								
								"5",
								"6",
								"7",
								
								"8",
								"9",
								"10"},
			new int[] { 1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000}),
		Magnet (1004,"Magnet", 
				new String[] { "Drag coins in 2s","Drag coins in 3s","Drag coins in 4s",
				"Drag coins in 5s","Drag coins in 6s","Drag coins in 7s",
				"Drag coins in 8s","Drag coins in 9s","Drag coins in 10s"},
				new String[] { "2",
								"3",
								"4",
								
								"5",
								"6",
								"7",
								
								"8",
								"9",
								"10"},
			new int[] { 1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000}),
		/**
		 * BigGold and Ring data hold a coin count per level; level 3 of BigGold gives "100".
		 */
		BigGold (2000, "Large Coin",
				new String[] { "Coins X 50","Coins X 75","Coins X 100",
				"Coins X 125","Coins X 150","Coins X 175",
				"Coins X 200","Coins X 225","Coins X 250"},
					new String[] {	"50",
									"75",
									"100",
									
									"125",
									"150",
									"175",
									
									"200",
									"225",
									"250"},
				new int[] { 1000, 1000,
							1000, 1000,
							1000, 1000,
							1000, 1000,
							1000, 1000}),
		Cicle (2001,"Ring", 
				new String[] { "Coins X 20","Coins X 40","Coins X 60",
				"Coins X 80","Coins X 100","Coins X 120",
				"Coins X 140","Coins X 160","Coins X 180"},
					new String[] {	"20",
									"40",
									"60",
									
									"80",
									"100",
									"120",
									
									"140",
									"160",
									"180"},
				new int[] { 1000, 1000,
							1000, 1000,
							1000, 1000,
							1000, 1000,
							1000, 1000}),
		/**
		 * None uses ID -1, so getEnumSkill(-1) returns it; its datas array has a single entry, so
		 * getLVData accepts only level 1 for it.
		 */
		None(-1, "名称",
				 new String[] { "1级", "2级", "3级",
				 				"4级", "5级", "6级",
				 				"7级", "8级", "9级"},
				new String[] { "基本对应参数_程序用"},
			new int[] { 1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000,
						1000, 1000});

		int id = 0;
		String name;
		String[] messages;
		String[] datas;
		int[] costs;
		
		EnumSkill(int id, String name, String[] messages,
				String[] datas, int[] costs){
			this.id = id;
			this.name = name;
			this.messages = messages;
			this.datas = datas;
			this.costs = costs;
		}
		
		public String getName(){
			return name;
		}
		
		public int getID(){
			return id;
		}
		
		/**
		 * lv 1 reads datas[0]; lv 0, or a level past the last entry, throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public String getLVData(int lv){
			return datas[lv-1];
		}
		
		/**
		 * Returns the constant's own array, so a caller's writes change it for every later user of
		 * the skill.
		 */
		public String[] getMessage(){
			return messages;
		}
		
		public int[] getLvCost(){
			return costs;
		}
		
		/**
		 * Linear scan over values(); an ID no constant declares gives null, so callers must check
		 * the result.
		 */
		public static EnumSkill getEnumSkill(int id) {
			EnumSkill mEnum = null;
			for (EnumSkill enums : EnumSkill.values()) {
				if (id == enums.getID()) {
					mEnum = enums;
					break;
				}
			}
			return mEnum;
		}
	}
	
	public enum EnumAchievement{
		Score,
		Gold,
		Hit
	}
	
	public enum EnumMode{
		Easy,
		Avoidance,
		Ring,
		Bullseye
	}
	
	public enum EnumRunway{
		RunwayLeft(1),
		RunwayCenter(2),
		RunwayRight(3);
		
		private final int value;

		private EnumRunway(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
	
	/**
	 * Each prop has the offset of its anchor inside its texture (toLeft, toTop), which the sprites
	 * scale in their placement math, plus either a pool ID or ring bands, depending on which
	 * constructor it used.
	 */
	public static enum EnumProp {
		Smoke (0,0,200),
		Particle (0,0,201),
		AddScore (0,0,202),

		Grass1(25, 94,1),
		Grass2(46, 98,2),
		Grass3(222, 210,3),
		Grass4(46, 64,4),
		Grass5(49, 143,5),
		
		Floor1(78, 38,6),
		Floor2(78, 38,7),
		Floor3(42, 18,8),
		Line(240, 8,9),
		
		HitGrass1(70, 21,10),
		HitGrass2(40, 35,11),
		HitGrass3(60, 37,12),
		
		CloubLeft(164, 46,13),
		CloubRight(92, 30,14),
		
		Meters (112,68,15),
		HitMeters (112,68,16),
		Gold	(60, 60,17),
		HitGold	(60, 60,18),
		
		Shield	(60, 60,19),
		Circle	(60, 60,20),
		Boom		(60, 60,21),
		Wood		(60, 60,22),
		
		// 大金币
		BigGold(60, 60,23),
		
		/**
		 * Target constants use the ring constructor, so their poolID stays at the default 0.
		 */
		RingTarget(200, 168, getTargetRingsInfos("52,85,20;85,118,40;118,151,60;151,182,80;182,219,100;219,250,80;250,283,60;283,316,40;316,349,20")),
		AvoidanceTarget(200, 322, getTargetRingsInfos("52,85,20;85,118,40;118,151,60;151,182,80;182,219,100;219,250,80;250,283,60;283,316,40;316,349,20")),
		MultiRingTarget(200, 257, getTargetRingsInfos("52,85,20;85,118,40;118,151,60;151,182,80;182,219,100;219,250,80;250,283,60;283,316,40;316,349,20")),
		
		/**
		 * Three bands: the middle span 182 to 219 carries 100 and both outer spans carry 0.
		 */
		RedCenterTarget(200, 168, getTargetRingsInfos("52,182,0;182,219,100;219,349,0")),
		
		Skill_Accelerate(0,0,1001),
		Skill_Deceleration(0,0,1002),
		Skill_Protected(0,0,1003),
		Skill_Twice(0,0,1004),
		Skill_Magnet(0,0,1005)
		;
		
		private TargetRingsInfo[] targetRingsInfos;
		
		private int poolID;

		private int toLeft;

		private int toTop;

		private EnumProp(int mToLeft, int mToTop, TargetRingsInfo[] mTargetRingsInfos) {
			toLeft = mToLeft;
			toTop = mToTop;
			targetRingsInfos = mTargetRingsInfos;
		}
		
		private EnumProp(int mToLeft, int mToTop, int poolID) {
			this.toLeft = mToLeft;
			this.toTop = mToTop;
			this.poolID = poolID;
		}
		

		/**
		 * Splits "a,b,c;..." on ";" then ",", passing the third number first: "52,85,20" becomes
		 * new TargetRingsInfo(20, 52, 85). It runs while the constants are built, so it must not
		 * read EnumProp static fields; a malformed number throws NumberFormatException and fails
		 * class initialisation.
		 */
		private static TargetRingsInfo[] getTargetRingsInfos(String args) {
			String[] rings = args.split(";");
			TargetRingsInfo[] targetRingsInfos = new TargetRingsInfo[rings.length];
			for (int i=0;i<rings.length;i++){
				String[] info = rings[i].split(",");
				targetRingsInfos[i] = new TargetRingsInfo(Integer
						.parseInt(info[2]), Integer.parseInt(info[0]),
						Integer.parseInt(info[1]));
			}
			return targetRingsInfos;
		}

		/**
		 * @return the left/top offset
		 */
		public Point getLeftTopSize() {
			// A new Point on each call, so callers may change it.
			return new Point(toLeft, toTop);
		}

		/**
		 * @return the poolID
		 */
		public int getPoolID() {
			return poolID;
		}
		
		/**
		 * Returns the first match in declaration order, or null. No pool constant declares 0 and
		 * the target constants default to it, so getEnumProp(0) yields RingTarget.
		 */
		public static EnumProp getEnumProp(int poolID){
			EnumProp mEnumProp = null;
			for (EnumProp mEnum : EnumProp.values()){
				if (poolID == mEnum.getPoolID()){
					mEnumProp = mEnum;
					break;
				}
			}
			return mEnumProp;
		}
		
		public static EnumProp getEnumMeters(SceneBase mSceneBase){
			// Bullseye mode uses the hit variant; any other scene name gets Meters.
			return mSceneBase.getSceneConfig().getName().equals("BullseyeModeScene") ? HitMeters : Meters;
		}
		
		public static EnumProp getEnumGold(SceneBase mSceneBase){
			// Same scene-name rule as getEnumMeters.
			return mSceneBase.getSceneConfig().getName().equals("BullseyeModeScene") ? HitGold : Gold;
		}

		/**
		 * @return the targetRingsInfos
		 */
		public TargetRingsInfo[] getTargetRingsInfos() {
			return targetRingsInfos;
		}

	};

	public enum EnumUnLockType {
		Fly, Gold, BigGold, Cicle,
		Skill_Accelerate, Skill_Protected, Skill_Twice,
		Boom, Wood
	}
	
}
