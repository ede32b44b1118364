/*
 * Shows the achievements as a vertically scrolling list. onStart fetches the achievement list,
 * builds one bar per entry inside the "mainContent" entity and records maxY as the scroll limit.
 * Touches then drag mainContent, and it is animated back inside [-maxY, 0] on release or when the
 * finger reaches the top or bottom margin. Touch handling relies on mainContent and maxY, so
 * onStart must have run first.
 */
package com.zenvetix.en.gm.archermaster2.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ImageConfig;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster2.IActivityListener;
import com.zenvetix.en.gm.archermaster2.entity.AchievementInfo;
import com.zenvetix.en.gm.archermaster2.rule.AchievementInfoRule;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class AchievementScene extends SceneBase {

	int maxY;
	/**
	 * Y of the previous touch event, so that each move shifts the list only by the finger's delta.
	 */
	private static float mOldY;
	BaseEntity mainContent;

	/**
	 * Ensures the margin snap-back runs only once per excursion; the next action-down clears it.
	 */
	boolean isOut;

	@Override
	public void onStart() {

		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();

		mainContent = mEntityManager.getEntity("mainContent");

		loadAchievements();

		isOut = false;

	}

	private void loadAchievements() {

		AchievementInfoRule mAchievementInfoRule = new AchievementInfoRule(
				WSWAndEngineActivity.getInstance());
		ArrayList<AchievementInfo> infos = mAchievementInfoRule
				.getAchievements();
		int x = 20;
		int y = 116;
		for (AchievementInfo info : infos) {

			createAchievementBar(x, y, info);
			// Bars are stacked 135 px apart starting at y = 116.
			y = y + 251 - 116;
		}

		// Example: five achievements leave y at 116 + 5 × 135 = 791, so maxY = 111 and the list
		// can scroll up by 111 px.
		maxY = y - 680;

	}

	private void createAchievementBar(float x, float y, AchievementInfo info) {

		ImageConfig mBarConfig = new ImageConfig();
		mBarConfig.setX(x);
		mBarConfig.setY(y);
		mBarConfig.setHeight(128f);
		mBarConfig.setWidth(446f);
		// isStart chooses the unlocked texture; any other entry shows the locked bar.
		if (info.isStart()) {
			mBarConfig.setTextureRegion("bar_unlock");
		} else {
			mBarConfig.setTextureRegion("bar_lock");
		}

		Image achievementBar = (Image) mBarConfig.create(mEntityManager);

		// 成就名称
		Text mAchievementName = new Text(106f, 20f, WSWAndEngineActivity
				.getResourceManager().getFont(this, "modeFont"),
				info.getName(), 500, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());

		// The constructor's fifth argument caps the text at 500 characters, and word wrapping
		// keeps the name within 350 px of the bar.
		mAchievementName.setAutoWrap(Text.TextOptions.AutoWrap.WORDS);
		mAchievementName.setAutoWrapWidth(350);

		achievementBar.getEntity().attachChild(mAchievementName);

		// 成就说明

		Text mRemark = new Text(106f, 70f, WSWAndEngineActivity
				.getResourceManager().getFont(this, "scoreFont"),
				info.getRemark(), 180, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());

		mRemark.setAutoWrap(Text.TextOptions.AutoWrap.WORDS);
		// The remark is capped at 180 characters and wraps at 250 px.
		mRemark.setAutoWrapWidth(250);

		achievementBar.getEntity().attachChild(mRemark);

		// AndEngine refuses to attach an entity that already has a parent, so the bar is detached
		// from wherever create placed it before it is moved under mainContent.
		achievementBar.getEntity().detachSelf();

		mainContent.getEntity().attachChild(achievementBar.getEntity());
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		super.onSceneTouchEvent(pScene, pSceneTouchEvent);

		// Touches at y ≤ 110 or y ≥ 663 count as leaving the list area; they are consumed and only
		// trigger the snap-back.
		if (pSceneTouchEvent.getY() <= (100 + 10)
				|| pSceneTouchEvent.getY() >= (688 - 25)) {

			if (!isOut) {
				isOut = true;
				float newY = mainContent.getEntity().getY();

				if (newY < -maxY) {
					newY = -maxY;

					MoveYModifier mMoveYModifier = new MoveYModifier(0.2F,
							mainContent.getEntity().getY(), newY);

					mainContent.getEntity().registerEntityModifier(
							mMoveYModifier);
				} else if (newY > 0) {
					newY = 0;
					MoveYModifier mMoveYModifier = new MoveYModifier(0.2F,
							mainContent.getEntity().getY(), newY);

					mainContent.getEntity().registerEntityModifier(
							mMoveYModifier);
				}

			}

			return true;

		}

		if (pSceneTouchEvent.isActionDown()) {
			isOut = false;
			mOldY = pSceneTouchEvent.getY();

		} else if (pSceneTouchEvent.isActionMove()) {

			// Example: content at y = -40 and a finger moving from 300 to 280 moves the content to
			// -60.
			float newY = (mainContent.getEntity().getY()
					+ (pSceneTouchEvent.getY() - mOldY)) ;

			mainContent.getEntity().setPosition(0, newY);
			mOldY = pSceneTouchEvent.getY();

		} else {

			// On release or any other action, a list that was dragged past either limit is
			// animated back over 0.2 s.
			float newY = mainContent.getEntity().getY();
			if (newY < -maxY) {
				newY = -maxY;
				MoveYModifier mMoveYModifier = new MoveYModifier(0.2F,
						mainContent.getEntity().getY(), newY);

				mainContent.getEntity().registerEntityModifier(mMoveYModifier);
			} else if (newY > 0) {
				newY = 0;

				MoveYModifier mMoveYModifier = new MoveYModifier(0.2F,
						mainContent.getEntity().getY(), newY);

				mainContent.getEntity().registerEntityModifier(mMoveYModifier);
			}
		}

		return true;
	}

	@Override
	public void onEvent(String event) {

		super.onEvent(event);

		// Return goes back to the index scene; the back key is routed through the same event.
		if (event.equals("OnReturn")) {
			transitScene(IndexScene.class);
		}

	}

	@Override
	public boolean onPressBack() {

		onEvent("OnReturn");
		return true;

	}

}
