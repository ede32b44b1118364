/*
 * Builds item layouts along a three-lane track. getPropConfigs turns a fixed per-mode string into
 * placed items. getRandomPropConfigs generates a 2000-unit stretch starting at a given distance.
 * That path first draws pickups through getEatPropConfigs, then lays obstacles per 1000-unit
 * segment and merges the pickups in by distance, and finally lays coin rows, merging the combined
 * list in again while moving clashing items to other lanes. Each merge takes from the head of an
 * ascending list, so every generator must keep its distances ascending.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.en.gm.archermaster2.common.WSWLog;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumMode;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;

import java.util.ArrayList;

public class WhileConfig {
	/**
	 * Minimum distance gap between consecutive pickups kept by getEatPropConfigs; 1.5 times it
	 * (60) is how close two same-lane items may be before one is moved across lanes.
	 */
	public static final int GAME_ARROW_SPEED = 40;

	/**
	 * Length of track each random generation covers, as two 1000-unit segments; positions landing
	 * exactly on a multiple of it are shifted off that boundary.
	 */
	public static final int Mode_Scene_Length = 2000;

	public static final int WhileModeTimes = 50;

	/**
	 * Distance beyond which per-segment counts stop growing: 13 pickups, 14 obstacles and 17 coin
	 * rows.
	 */
	public static final int MaxSpeed_MI = 12000;

	/**
	 * Obstacle types, drawn uniformly for each obstacle slot.
	 */
	public static final EnumProp[] propTypes = { EnumProp.Shield, EnumProp.Wood };

	public static final EnumProp[] eatPropTypes = { EnumProp.BigGold, EnumProp.Circle, EnumProp.Skill_Accelerate,
			EnumProp.Skill_Deceleration, EnumProp.Skill_Protected, EnumProp.Skill_Twice, EnumProp.Skill_Magnet };

	/**
	 * 配置项格式: 距离:跑道[:道具ID], 道具ID为1时使用模式对应的道具
	 */
	public static ArrayList<PropInfo> getPropConfigs(EnumMode mEnumMode) {
		// Requires one of the four modes that have a layout string, since getGoldPropConfigs gives
		// null for any other.
		ArrayList<PropInfo> lst = new ArrayList<PropInfo>();
		String[] configs = getGoldPropConfigs(mEnumMode).split(";");
		String[] infoConfig;
		// Plain entries use the mode's coin type (HitGold in Bullseye). Entries with ID 1 use the
		// mode's item, which is Circle in Ring and Shield otherwise.
		EnumProp gold = EnumProp.Gold, prop = EnumProp.Shield;
		switch (mEnumMode) {
			case Easy:
				gold = EnumProp.Gold;
				break;
			case Ring:
				gold = EnumProp.Gold;
				prop = EnumProp.Circle;
				break;
			case Bullseye:
				gold = EnumProp.HitGold;
				break;
			case Avoidance:
				gold = EnumProp.Gold;
				prop = EnumProp.Shield;
				break;
			default:
				break;
		}

		for (String config : configs) {
			infoConfig = config.split(",");
			for (String infoItem : infoConfig) {
				String[] fields = infoItem.split(":");
				if (fields.length == 2) {
					// Fields hold distance then lane, but getPropInfo takes lane first, so "70:1"
					// places a coin in lane 1 at distance 70.
					lst.add(PropInfoPool.getPropInfo(Integer.parseInt(fields[1]), Integer.parseInt(fields[0]), gold));
				} else if (fields.length == 3) {
					int propPoolID = Integer.parseInt(fields[2]);
					switch (propPoolID) {
						case 1:
							lst.add(PropInfoPool.getPropInfo(Integer.parseInt(fields[1]), Integer.parseInt(fields[0]),
									prop));
							break;
						default:
							// Any other ID is looked up directly: "250:1:22" places
							// EnumProp.getEnumProp(22) in lane 1 at distance 250.
							lst.add(PropInfoPool.getPropInfo(Integer.parseInt(fields[1]), Integer.parseInt(fields[0]),
									EnumProp.getEnumProp(propPoolID)));
							break;

					}

				}
			}
		}
		return lst;
	}

	private static ArrayList<PropInfo> getEatPropConfigs(int runSumMi) {
		ArrayList<PropInfo> lstProp = new ArrayList<PropInfo>();

		// Gives one slot per 1000 units travelled plus one. For runSumMi 3000 this is 4 slots per
		// segment, each 250 wide.
		int randomCount = runSumMi / 1000 + 1;
		if (runSumMi > MaxSpeed_MI) {
			randomCount = 13;
		}
		int maxLength = runSumMi;
		int maxDistance;
		int distance;
		int runNo;// 跑道编号
		EnumProp prop;
		// Slots tile the stretch back to back from runSumMi, so distances come out ascending,
		// which the merge in getRandomPropConfigs relies on.
		for (int i = runSumMi; i < runSumMi + Mode_Scene_Length; i += 1000) {
			maxDistance = 1000 / randomCount;
			for (int j = 0; j < randomCount; j++) {
				runNo = RandomUtil.getInteger(1, 3);
				// Draws a position inside the current slot, never below 50.
				distance = RandomUtil.getInteger(maxLength < 50 ? 50 : maxLength, maxLength + maxDistance);
				prop = eatPropTypes[RandomUtil.getInteger(0, eatPropTypes.length - 1)];
				// Drops a pickup that lies within GAME_ARROW_SPEED of the last one kept, so some
				// slots stay empty.
				if (lstProp.size() == 0
						|| distance - lstProp.get(lstProp.size() - 1).getDistance() >= GAME_ARROW_SPEED) {
					lstProp.add(PropInfoPool.getPropInfo(runNo, distance, prop));
					WSWLog.i("---道具位置 (distantce:" + distance + "  porp:" + prop.toString() + ")");
				}
				maxLength += maxDistance;
			}
			// Recomputed from the segment just finished, so with runSumMi 3000 both segments get 4
			// slots.
			if (i < MaxSpeed_MI) {
				randomCount = i / 1000 + 1;
			} else {
				randomCount = 13;
			}
		}
		return lstProp;
	}

	public static ArrayList<PropInfo> getRandomPropConfigs(EnumMode mEnumMode, int runSumMi) {
		ArrayList<PropInfo> lst = new ArrayList<PropInfo>();
		// Coins are HitGold in Bullseye and Gold in every other mode.
		EnumProp gold = EnumProp.Gold;
		switch (mEnumMode) {
			case Easy:
				gold = EnumProp.Gold;
				break;
			case Ring:
				gold = EnumProp.Gold;
				break;
			case Bullseye:
				gold = EnumProp.HitGold;
				break;
			case Avoidance:
				gold = EnumProp.Gold;
				break;
			default:
				break;
		}
		ArrayList<PropInfo> lstEatProp = getEatPropConfigs(runSumMi);
		ArrayList<PropInfo> lstProp = new ArrayList<PropInfo>();
		EnumProp prop;
		int propCount = runSumMi / 1000 + 2;

		int maxLength;
		int distance;
		int runNo;// 跑道编号
		int count;
		for (int i = runSumMi; i < runSumMi + Mode_Scene_Length; i += 1000) {
			// 随机放置其他道具
			if (i > MaxSpeed_MI) {
				propCount = 14;
			} else {
				// For i 3000 this gives 5 obstacles in the segment.
				propCount = i / 1000 + 2;
			}
			maxLength = i;
			for (int j = 0; j < propCount; j++) {
				runNo = RandomUtil.getInteger(1, 3);
				prop = propTypes[RandomUtil.getInteger(0, propTypes.length - 1)];
				// A slot falling exactly on a multiple of 2000 moves the base by half a step. For
				// i 2000 with 4 obstacles the base becomes 2125, and the others land at 2375, 2625
				// and 2875. For i 3000 with 5 they land at 3000, 3200 and so on up to 3800.
				if (maxLength % Mode_Scene_Length > 0) {
					distance = maxLength + 1000 / propCount * j;
				} else {
					maxLength += 1000 / propCount / 2;
					distance = maxLength;
				}

				// Moves every pending pickup that lies before this obstacle into lstProp first,
				// keeping it sorted; a pickup in the obstacle's lane gets reSetRunNo.
				if (lstEatProp.size() > 0) {// 吃到的增益道具放进去
					if (distance > lstEatProp.get(0).getDistance()) {
						while (lstEatProp.size() > 0 && distance > lstEatProp.get(0).getDistance()) {
							if (runNo == lstEatProp.get(0).getRunNo()) {
								lstEatProp.get(0).reSetRunNo();
							}
							lstProp.add(lstEatProp.get(0));
							lstEatProp.remove(0);
						}
					}
				}

				lstProp.add(PropInfoPool.getPropInfo(runNo, distance, prop));
			}
		}

		// 随机放置金币
		int goldCount = runSumMi / 1000 + 5;
		int goldLength = 1000;
		if (runSumMi > MaxSpeed_MI) {
			goldCount = 17;
		}
		// Row spacing is fixed once from runSumMi, while goldCount is recomputed for each segment
		// below.
		int countDistance = goldLength / goldCount;
		for (int i = runSumMi; i < runSumMi + Mode_Scene_Length; i += 1000) {
			if (i < MaxSpeed_MI) {
				goldCount = i / 1000 + 5;
			} else {
				goldCount = 17;
			}
			maxLength = i;
			for (int j = 0; j < goldCount; j++) {
				// Each row is 3 to 7 coins, 15 apart, in one random lane.
				count = RandomUtil.getInteger(3, 7);
				runNo = RandomUtil.getInteger(1, 3);
				for (int re2 = 0; re2 < count; re2++) {
					distance = re2 * 15 + maxLength;
					if (distance > runSumMi + Mode_Scene_Length) {
						break;
					}
					// A coin on a 2000 boundary is pushed 10 further and the row is rebased, so a
					// base of 2000 gives coins at 2010, 2025 and 2040.
					if (distance % Mode_Scene_Length == 0) {
						distance = maxLength + 10;
						maxLength = distance;
					}
					if (lstProp.size() > 0) {
						if (distance > lstProp.get(0).getDistance()) {
							// Flushes every earlier obstacle or pickup into the output before this
							// coin, so lst stays ordered by distance.
							while (lstProp.size() > 0 && distance > lstProp.get(0).getDistance()) {
								if (runNo == lstProp.get(0).getRunNo()) {
									lstProp.get(0).reSetRunNo();
								}
								// If the flushed item and the next one share a lane within 60 of
								// each other, the next one moves to the lane used by neither the
								// flushed item nor the coin. The lane product 2, 3 or 6 picks lane
								// 3, 2 or 1; equal lanes give 1, 4 or 9 and change nothing.
								if (lstProp.size() > 1) {
									if (lstProp.get(0).getRunNo() == lstProp.get(1).getRunNo()) {
										int dis = Math.abs(lstProp.get(0).getDistance() - lstProp.get(1).getDistance());
										if (dis < GAME_ARROW_SPEED * 1.5f) {
											switch (lstProp.get(0).getRunNo() * runNo) {
												case 2:
													lstProp.get(1).setRunNo(3);
													break;
												case 3:
													lstProp.get(1).setRunNo(2);
													break;
												case 6:
													lstProp.get(1).setRunNo(1);
													break;
											}
										}
									}
								}
								WSWLog.i("自动生成道具位置 (" + lstProp.get(0).getRunNo() + "," + lstProp.get(0).getDistance()
										+ ") " + lstProp.get(0).getType());
								lst.add(lstProp.get(0));
								lstProp.remove(0);
							}
						}
					}
					lst.add(PropInfoPool.getPropInfo(runNo, distance, gold));
					WSWLog.i("自动生成金币位置 (" + runNo + "," + distance + ") " + count);
				}
				maxLength += countDistance;
			}
		}
		// Clears leading items within 50 of the start, e.g. up to 3050 for runSumMi 3000; a
		// stretch starting at 100 or less keeps them.
		if (runSumMi > 100) {
			while (lst.size() > 0 && lst.get(0).getDistance() - runSumMi <= 50) {
				lst.remove(0);
			}
		}
		return lst;
	}

	/**
	 * 草丛配置
	 */
	public static String getGrassConfig(EnumMode mEnumMode) {
		// Fixed strings of semicolon-separated entries, each three comma-separated integers, per
		// mode; null for any other mode.
		String grassConfig;
		switch (mEnumMode) {
			case Easy:
				grassConfig = "2,17,1;10,5,2;10,27,2;30,0,1;30,3,2;30,7,1;30,25,2;50,5,2;50,20,1;50,23,2;50,30,2;70,0,2;70,7,1;70,17,1;70,23,1;70,24,1;70,27,2;90,0,2;90,3,1;90,20,2;90,30,1";
				break;
			case Avoidance:
				grassConfig = "2,17,4;2,18,4;10,5,5;10,27,5;30,0,4;30,1,4;30,3,5;30,7,4;30,8,4;30,25,5;50,5,5;50,20,4;50,21,4;50,23,5;50,30,5;70,0,5;70,7,4;70,8,4;70,17,4;70,18,4;70,23,4;70,24,4;70,25,4;70,27,5;90,0,5;90,3,4;90,4,4;90,5,4;90,20,5;90,29,4;90,30,4";
				break;
			case Ring:
				grassConfig = "5,3,6;5,17,7;10,25,7;20,5,6;20,23,7;20,30,7;30,20,7;40,7,6;40,27,7;50,0,6;50,25,7;65,17,7;70,3,6;70,7,6;70,23,7;80,30,7;85,20,7;90,0,6;90,27,7;100,5,6";
				break;
			case Bullseye:
				grassConfig = "5,3,11;10,0,9;20,0,9;20,5,12;20,23,11;30,0,9;40,0,9;40,7,11;40,27,12;50,0,9;50,4,12;50,25,11;60,0,9;70,0,9;70,6,11;70,24,12;80,0,9;90,0,9;90,5,12;90,26,11;100,0,9";
				break;
			default:
				grassConfig = null;
				break;

		}
		return grassConfig;
	}

	/**
	 * 金币配置-道具配置
	 */
	public static String getGoldPropConfigs(EnumMode mEnumMode) {
		// Layouts in the distance:lane[:ID] form read by getPropConfigs, spanning distances 50 to
		// 1200; null for any other mode.
		String propConfigs;
		switch (mEnumMode) {
			case Easy:
				propConfigs = "50:1:1001,70:1,100:1,120:2,150:3,170:3,190:3,200:2,250:1:22,270:1,290:1,310:1:23,330:1,360:2,390:3:1002,410:3:22,430:3:23,450:3,470:3,500:2:19,530:1,550:1,570:1,590:1:22,610:1,630:1,650:1,670:1:20,690:1:20,710:1:20,730:1,750:1,770:1,790:1,810:1,830:1,850:1:1005,870:1,890:1:23,910:1:19,930:1,950:1,970:1,990:1:1003,1010:1,1030:1,1050:1,1070:1,1090:1,1110:1:1002,1130:1:23,1150:1,1170:1,1190:1,1200:1:19";
				break;
			case Avoidance:
				propConfigs = "50:3:1,100:1,120:1,140:1,170:1:1,230:3,250:3,270:3:1005,300:3:1,330:1,350:1,370:1,390:1,410:1,440:1:1,470:3,490:3,510:3,530:3,550:3,570:3:1,600:1,620:1,640:1,670:1:1,730:3,750:3,770:3,800:3:1,830:1,850:1,870:1,890:1,910:1,940:1:1,970:3,990:3,1010:3,1030:3,1050:3,1070:1,1090:1,1110:1:1,1130:3,1150:3,1170:1,1200:1";
				break;
			case Ring:
				propConfigs = "50:1,70:1,90:1,110:1,140:2:1,170:3:1,190:3,210:3,230:3,260:2:1,290:1:1,310:1,330:1,350:1,380:2:1,410:3:1,440:2:1,470:1:1,500:2:1,530:3,550:3,570:1,590:1:22,610:1,630:1,650:1,670:1:20,690:1:20,710:1:20,730:1,750:1,770:1,790:1,810:1,830:1,850:1:1005,870:1,890:1:23,910:1:19,930:1,950:1,970:1,990:1:1003,1010:1,1030:1,1050:1,1070:1,1090:1,1110:1:1002,1130:1:19,1150:1,1170:1,1190:1,1200:1";
				break;
			case Bullseye:
				propConfigs = "50:1,70:1,90:1,120:2,150:3,170:3,190:3,220:2,250:1:1004,270:1,290:1,310:1,330:1,360:2,390:3,410:3,430:3,450:3,470:3,500:2:22,550:1:1003,570:1,590:1:22,610:1,630:1,650:1,670:1:20,690:1:20,710:1:20,730:1,750:1,770:1,790:1,810:1,830:1,850:1:1005,870:1,890:1:23,910:1:19,930:1,950:1,970:1,990:1:1003,1010:1,1030:1,1050:1,1070:1,1090:1,1110:1:19,1130:1:23,1150:1,1170:1,1190:1,1200:1";
				break;
			default:
				propConfigs = null;
				break;

		}
		return propConfigs;
	}
}
