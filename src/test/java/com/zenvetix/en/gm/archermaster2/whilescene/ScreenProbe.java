/*
 * Each method casts the SceneBase it is given to the scene it reads or drives, so passing any
 * other scene throws ClassCastException. The level and gold readers return the text the scene
 * shows at the moment of the call.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumSkill;

/** Test helper: what the screens tests do in a run and read on LevelUpScene, from this package. */
public final class ScreenProbe {
	/** Puts a board 10 m ahead on the middle lane of a running WhileModeScene, as its own props come. */
	public static void boardAhead(SceneBase pRun) {
		((WhileModeScene) pRun).attachSkyProp(GameConfig.GAME_TIMES, 100, 2, 10, EnumProp.Wood, 7);
	}

	/**
	 * The level-up button held in the skill's hsSkillInfos entry.
	 */
	public static Button levelUpButton(SceneBase pShop, EnumSkill pSkill) {
		return ((LevelUpScene) pShop).hsSkillInfos.get(pSkill).btnLevelUp;
	}

	/** The level shown on the skill's bar. */
	public static String level(SceneBase pShop, EnumSkill pSkill) {
		return ((LevelUpScene) pShop).hsSkillInfos.get(pSkill).txtLv.getText().toString();
	}

	/** The gold shown at the top. */
	public static String gold(SceneBase pShop) {
		return ((LevelUpScene) pShop).txtGold.getText().toString();
	}
}
