/*
 * Collects game settings from configuration attributes and turns them into lists the scenes can
 * use. initAttributeListener registers listeners for the Golds, Winds, Targets, Grasses and Clouds
 * attributes of each scene name in GameConfig.gameScenes; each listener strips spaces and splits
 * the value on ';' into a per-scene array. Two more listeners handle AchievementConfig and
 * AvoidanceModeSceneShields. The public getters that take a scene name split each stored entry on
 * ',' into string lists or float arrays, and they return null until the matching attribute has
 * been stored. The protected no-argument getters create the maps lazily and are what the listeners
 * write into.
 */
package com.zenvetix.en.gm.archermaster2.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;
import com.zenvetix.en.gm.archermaster2.whilescene.WhileConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GameConfigXMLRule extends ConfigItem {

	/**
	 * Keyed by scene name; each value holds the space-stripped attribute entries split on ';'.
	 */
	private HashMap<String, String[]> modeSceneGolds;
	private HashMap<String, String[]> modeSceneWinds;
	private HashMap<String, String[]> modeSceneTargets;
	private HashMap<String, String[]> modeSceneGrasses;
	private HashMap<String, String[]> modeSceneClouds;
	/**
	 * Rows from AchievementConfig accumulate here; the list is never cleared, so a repeated
	 * attribute appends duplicate rows.
	 */
	private ArrayList<String[]> mAchievementConfig;
	private ArrayList<String> avoidanceModeSceneShields;
	
	protected HashMap<String, String[]> getModeSceneGolds() {
		if (modeSceneGolds==null) {
			modeSceneGolds=new HashMap<String, String[]>();
		}
		return modeSceneGolds;
	}
	
	/**
	 * For example, a stored value of 1,2;3,4 becomes [[1,2],[3,4]].
	 */
	public ArrayList<ArrayList<String>> getModeSceneGolds(String sceneName) {
		if (modeSceneGolds != null && modeSceneGolds.containsKey(sceneName)) {
			ArrayList<ArrayList<String>> list=new ArrayList<ArrayList<String>>();
			int length=modeSceneGolds.get(sceneName).length;
			for (int i = 0; i < length; i++) {
				ArrayList<String> numGold=new ArrayList<String>();
				// String.split drops trailing empty strings, so an entry of 1,2, yields [1,2].
				Collections.addAll(numGold, modeSceneGolds.get(sceneName)[i].split(","));
				list.add(numGold);
			}
			return list;
		}
		return null;
	}
	
	protected HashMap<String, String[]> getModeSceneGrasses() {
		if (modeSceneGrasses==null) {
			modeSceneGrasses=new HashMap<String, String[]>();
		}
		return modeSceneGrasses;
	}
	protected HashMap<String, String[]> getModeSceneClouds() {
		if (modeSceneClouds==null) {
			modeSceneClouds=new HashMap<String, String[]>();
		}
		return modeSceneClouds;
	}
	
	/**
	 * Each entry needs at least three comma-separated numbers: 10,20.5,1 gives {10.0, 20.5, 1.0}.
	 * Extra fields are ignored, fewer fields throw ArrayIndexOutOfBoundsException, and text that
	 * is not a number throws NumberFormatException.
	 */
	public ArrayList<float[]> getModeSceneGrasses(String sceneName) {
		if (modeSceneGrasses != null && modeSceneGrasses.containsKey(sceneName)) {
			ArrayList<float[]> list=new ArrayList<float[]>();
			String[] ss=modeSceneGrasses.get(sceneName);
			for (String str : ss) {
				String[] infos=str.split(",");
				float[] floats=new float[]{
						Float.parseFloat(infos[0]),
						Float.parseFloat(infos[1]),
						Float.parseFloat(infos[2])
				};
				list.add(floats);
			}
			
			return list;
		}
		return null;
	}
	
	public ArrayList<float[]> getModeSceneGrasses(IGameEnum.EnumMode mEnumMode) {
		// Reads from WhileConfig instead of the stored map, and entries here are not
		// space-stripped; Float.parseFloat trims surrounding whitespace itself.
		String grassConfigs=WhileConfig.getGrassConfig(mEnumMode);
		if (grassConfigs != null) {
			ArrayList<float[]> list=new ArrayList<float[]>();
			String[] ss=grassConfigs.split(";");
			for (String str : ss) {
				String[] infos=str.split(",");
				float[] floats=new float[]{
						Float.parseFloat(infos[0]),
						Float.parseFloat(infos[1]),
						Float.parseFloat(infos[2])
				};
				list.add(floats);
			}
			return list;
		}
		return null;
	}
	
	protected HashMap<String, String[]> getModeSceneWinds() {
		if (modeSceneWinds==null) {
			modeSceneWinds=new HashMap<String, String[]>();
		}
		return modeSceneWinds;
	}
	
	/**
	 * Same shape as the gold lists: each ';' entry becomes one list of its ',' fields.
	 */
	public ArrayList<ArrayList<String>> getModeSceneWinds(String sceneName) {
		if (modeSceneWinds != null && modeSceneWinds.containsKey(sceneName)) {
			ArrayList<ArrayList<String>> list=new ArrayList<ArrayList<String>>();
			int length=modeSceneWinds.get(sceneName).length;
			for (int i = 0; i < length; i++) {
				ArrayList<String> numGold=new ArrayList<String>();
				Collections.addAll(numGold, modeSceneWinds.get(sceneName)[i].split(","));
				list.add(numGold);
			}
			return list;
		}
		return null;
	}
	
	protected HashMap<String, String[]> getModeSceneTargets() {
		if (modeSceneTargets==null) {
			modeSceneTargets=new HashMap<String, String[]>();
		}
		return modeSceneTargets;
	}
	
	/**
	 * Same conversion as for golds and winds, applied to the targets map.
	 */
	public ArrayList<ArrayList<String>> getModeSceneTargets(String sceneName) {
		if (modeSceneTargets != null && modeSceneTargets.containsKey(sceneName)) {
			ArrayList<ArrayList<String>> list=new ArrayList<ArrayList<String>>();
			int length=modeSceneTargets.get(sceneName).length;
			for (int i = 0; i < length; i++) {
				ArrayList<String> numGold=new ArrayList<String>();
				Collections.addAll(numGold, modeSceneTargets.get(sceneName)[i].split(","));
				list.add(numGold);
			}
			return list;
		}
		return null;
	}
	
	public ArrayList<String[]> getAchievementConfig() {
		if (mAchievementConfig==null) {
			mAchievementConfig=new ArrayList<String[]>();
		}
		return mAchievementConfig;
	}
	
	public ArrayList<float[]> getModeSceneClouds(String sceneName) {
		if (modeSceneClouds != null && modeSceneClouds.containsKey(sceneName)) {
			ArrayList<float[]> list=new ArrayList<float[]>();
			// An empty attribute value splits into the one-element array [""], which is returned
			// as null instead of failing in parseFloat.
			if (modeSceneClouds.get(sceneName).length==1 && modeSceneClouds.get(sceneName)[0].equals("")) {
				return null;
			}else {
				String[] ss=modeSceneClouds.get(sceneName);
				for (String str : ss) {
					String[] infos=str.split(",");
					// Only the first two fields of each entry are used.
					float[] floats=new float[]{
							Float.parseFloat(infos[0]),
							Float.parseFloat(infos[1]),
					};
					list.add(floats);
				}
				return list;
			}		
		}
		return null;
	}
	
	
	public ArrayList<String> getShields() {
		if (avoidanceModeSceneShields==null) {
			avoidanceModeSceneShields=new ArrayList<String>();
		}
		return avoidanceModeSceneShields;
	}

	@Override
	protected void initChildListener() {
	}

	@Override
	protected void initAttributeListener() {
		for (int i = 0; i < GameConfig.gameScenes.length; i++) {
			// The loop index is copied into a final local so that each anonymous listener captures
			// its own scene.
			final int index=i;
			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i]+"Golds") {
				@Override
				public void setAttribute(ConfigItem item, String value) {
					// Calling put again replaces an earlier value for the same scene; with no null
					// check, a null value makes replace throw NullPointerException.
					getModeSceneGolds().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
				}
			});
			
			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i]+"Winds") {
				@Override
				public void setAttribute(ConfigItem item, String value) {
					getModeSceneWinds().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
				}
			});
			
			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i]+"Targets") {
				@Override
				public void setAttribute(ConfigItem item, String value) {
					getModeSceneTargets().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
				}
			});
			
			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i]+"Grasses") {
				@Override
				public void setAttribute(ConfigItem item, String value) {
					if(value!=null){
						// Grasses and Clouds ignore a null value, which leaves any earlier entry
						// for the scene in place.
						getModeSceneGrasses().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
					}
				}
			});
			
			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i]+"Clouds") {
				@Override
				public void setAttribute(ConfigItem item, String value) {
					if (value!=null) {
						getModeSceneClouds().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
					}
				}
			});
		}
		
		addAttributeListener(new AttributeListener("AchievementConfig") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				if (value!=null) {
					String[] ss=value.split(";");
					for (int i = 0; i < ss.length; i++) {
						// Unlike the scene attributes, spaces are kept here; each ';' entry
						// becomes one String[] split on ','.
						getAchievementConfig().add(ss[i].split(","));
					}
				}				
			}
		});
		
		addAttributeListener(new AttributeListener("AvoidanceModeSceneShields") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				if (value!=null) {
					// Shields are appended, so repeated attributes or repeated names produce
					// duplicate entries.
					Collections.addAll(getShields(), value.replace(" ", "").split(";"));
				}				
			}
		});
	}
}
