/*
 * Runs the skill upgrade shop. onStart hides the ad, registers for gold updates, reads the stored
 * gold and builds a vertically scrolling list of one bar per skill inside mainContent. Each bar
 * gets a SkillInfo that owns its level, cost and name texts. The same method also builds an
 * overlay, mTitle, that starts hidden; while it is visible, touches and level buttons are ignored.
 * A level button sends "btnLv" plus the skill ID, which onEvent turns back into the skill, charges
 * its cost and saves the new level. checkGold hides the overlay and reloads gold after a change
 * made elsewhere.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.archermaster2.ArcherMasterActivity;
import com.zenvetix.en.gm.archermaster2.IActivityListener;
import com.zenvetix.en.gm.archermaster2.ICheckGold;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.scene.IndexScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class LevelUpScene extends SceneBase implements ICheckGold {
	@Override
	public void onStart() {
		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD();
		super.onStart();
		((ArcherMasterActivity) WSWAndEngineActivity.getInstance())
				.setGoldChange(this);
		mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
		gold = mAppConfigRule.getGold();
		txtGold = EntityUtil.createText(this, 310, 40, "lvFont", "" + gold);
		getScene().attachChild(txtGold);
		mainContent = mEntityManager.getEntity("mainContent");

		addMenu();
		isOut = false;
		mTitle = new Entity();
		Sprite SIMG_text = EntityUtil.createSprite(this, 17, 270, "mask");
		mTitle.attachChild(SIMG_text);
		SIMG_text = EntityUtil.createSprite(this, 17 + 12, 270 + 92,
				"SIMG_text_PNG");
		mTitle.attachChild(SIMG_text);
		Button backBtn2 = EntityUtil.createButton(this, 415, 240,
				"canclBtn_col2_row1", "onClose");
		mTitle.attachChild(backBtn2.getEntity());
		backBtn2.getEntity().setScale(0.7f);

		Button freeGold = EntityUtil.createButton(this, 196, 464,
				"FreecoinBtn_col2_row1", "FreecoinBtn_up");
		mTitle.attachChild(freeGold.getEntity());

		mTitle.setVisible(false);
		getScene().attachChild(mTitle);
		isShopScreen = true;
	}

	BaseEntity mainContent;

	private void addMenu() {
		// The map must have an entry for every skill in skills, because intValue() is called on
		// each lookup.
		HashMap<IGameEnum.EnumSkill, Integer> hsDatas = mAppConfigRule.getSkillConfigs();
		hsSkillInfos = new HashMap<IGameEnum.EnumSkill, SkillInfo>();
		SkillInfo mSkillInfo;
		Text txt;
		Sprite spt;
		Text txtName;
		Text txtLV;
		Button btn;
		// phY and points need one entry per element of skills, at least 7 each.
		int[] phY = { 113, 249, 386, 522, 658, 794, 930 };
		Point points[] = { new Point(68, 125), new Point(59, 270),
				new Point(58, 409), new Point(60, 543), new Point(54, 679),
				new Point(51, 815), new Point(51, 951) };
		// Builds one bar per skill at its phY row, with the level, cost and name texts and the
		// upgrade button attached to that bar.
		for (int i = 0; i < skills.length; i++) {
			mSkillInfo = new SkillInfo();
			spt = EntityUtil.createSprite(this, 16, phY[i], "LVupBar");
			// The event name carries the skill ID, and onEvent parses it back.
			btn = EntityUtil.createButton(this, 372, 50, "LvupBtn_col2_row1",
					"btnLv" + skills[i].getID());
			spt.attachChild(btn.getEntity());
			txtLV = EntityUtil.createText(this, 369, 15, "lvFont", "LV"
					+ String.valueOf(hsDatas.get(skills[i])), 10);
			txtLV.setColor(Color.RED);
			spt.attachChild(txtLV);
			txt = EntityUtil.createText(this, 349, 99, "smallFont", "", 10);
			Sprite costBg = EntityUtil.createSprite(this, 309, 88, "costBar");
			spt.attachChild(costBg);
			spt.attachChild(txt);
			txtName = EntityUtil.createText(this, 150, 15, "lvFont", "", 100);
			spt.attachChild(txtName);

			mainContent.getEntity().attachChild(spt);
			mSkillInfo.initInfo(this, skills[i], txtLV, txt, txtName, btn,
					costBg, hsDatas.get(skills[i]).intValue());
			hsSkillInfos.put(skills[i], mSkillInfo);
		}
		// The icons are attached after all bars, so they are drawn on top of them.
		for (int i = 0; i < skills.length; i++) {
			spt = EntityUtil.createSprite(this, points[i].x, points[i].y,
					skills[i].toString());
			mainContent.getEntity().attachChild(spt);
		}
	}

	boolean isOut;
	/**
	 * mOldY is static, so it is shared by every instance; each ACTION_DOWN inside the list resets
	 * it.
	 */
	private static float mOldY = 0;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);

		if (mTitle.isVisible()) {
			return true;
		}
		float newY;
		// A touch at y <= 110 or y >= 663 counts as leaving the list area. The first such event
		// snaps the list back into range once, and isOut blocks repeats until the next press
		// inside.
		if (pSceneTouchEvent.getY() <= 110 || pSceneTouchEvent.getY() >= 663) {
			if (!isOut) {
				isOut = true;
				newY = mainContent.getEntity().getY();
				MoveYModifier mMoveYModifier = null;
				// Keeps the list's Y within -385..0, for example -500 animates to -385 and 40
				// animates to 0, while any value in range stays put.
				if (newY < -385) {
					newY = -385;
					mMoveYModifier = new MoveYModifier(0.2f, mainContent.getEntity().getY(), newY);
					mainContent.getEntity().registerEntityModifier(mMoveYModifier);
				} else if (newY > 0) {
					newY = 0;
					mMoveYModifier = new MoveYModifier(0.2f, mainContent.getEntity().getY(), newY);
					mainContent.getEntity().registerEntityModifier(mMoveYModifier);
				}
			}
		} else {
			if (pSceneTouchEvent.isActionDown()) {
				isOut = false;
				mOldY = pSceneTouchEvent.getY();
			} else if (pSceneTouchEvent.isActionMove()) {// 上下移动
				// Follows the finger: content at -100 with the finger moving from y 400 to 350
				// gives -150.
				newY = mainContent.getEntity().getY()
						+ (pSceneTouchEvent.getY() - mOldY);
				mainContent.getEntity().setPosition(0, newY);
				mOldY = pSceneTouchEvent.getY();
			} else {
				// Any other action, such as a release, snaps the list back into range in the same
				// way.
				newY = mainContent.getEntity().getY();
				MoveYModifier mMoveYModifier = null;
				if (newY < -385) {
					newY = -385;
					mMoveYModifier = new MoveYModifier(0.2f, mainContent.getEntity().getY(), newY);
					mainContent.getEntity().registerEntityModifier(mMoveYModifier);
				} else if (newY > 0) {
					newY = 0;
					mMoveYModifier = new MoveYModifier(0.2f, mainContent.getEntity().getY(), newY);
					mainContent.getEntity().registerEntityModifier(mMoveYModifier);
				}
			}
		}
		return true;
	}

	AppConfigRule mAppConfigRule;
	Text txtGold;
	private IGameEnum.EnumSkill[] skills = new IGameEnum.EnumSkill[] { IGameEnum.EnumSkill.Acceleration,
			IGameEnum.EnumSkill.Twice, IGameEnum.EnumSkill.Deceleration, IGameEnum.EnumSkill.Magnet,
			IGameEnum.EnumSkill.Protection, IGameEnum.EnumSkill.BigGold, IGameEnum.EnumSkill.Cicle };
	int gold = 0;
	HashMap<IGameEnum.EnumSkill, SkillInfo> hsSkillInfos;

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		// After "btnLv" is removed, the rest of the event must be the numeric skill ID.
		if (event.contains("btnLv") && !mTitle.isVisible()) {
			IGameEnum.EnumSkill mEnumSkill = IGameEnum.EnumSkill.getEnumSkill(Integer
					.parseInt(event.replace("btnLv", "")));
			if (mEnumSkill != null) {
				SkillInfo info = hsSkillInfos.get(mEnumSkill);
				// Needs enough gold and a current level of at most 8, so a level 8 skill can still
				// go up once.
				if (info.nextLVcost <= gold && info.currentLV <= 8) {
					// The local gold count is reduced here, and the cost is also passed to
					// levelUpSkill with the skill ID.
					gold -= info.nextLVcost;
					txtGold.setText("" + gold);
					mAppConfigRule.levelUpSkill(mEnumSkill.getID(), info.nextLVcost);
					info.levelUp();
				}
			}
		} else if (event.equals("onClose")) {
			mTitle.setVisible(false);
		}
	}

	@Override
	public boolean onPressBack() {
		transitScene(IndexScene.class);
		return super.onPressBack();
	}

	Entity mTitle;

	@Override
	public void checkGold() {
		// Replaces the local gold count with the stored value.
		mTitle.setVisible(false);
		gold = mAppConfigRule.getGold();
		txtGold.setText("" + gold);
	}
}
