/*
 * Shows the pay-to-revive dialog in the endless mode and reports gold changes back to it through
 * ICheckGold. onStart pauses game time, registers this scene for gold updates and works out the
 * price from the static WhileModeScene.aliveCount. It then shows current gold, the price, and a
 * warning sprite when gold is short. "OnAlive" spends the gold, counts the revive, resumes time,
 * calls alive() on the parent BaseWhileScene and returns to it. "OnClose" goes to GameOverScene,
 * and "OnFreeGold" opens the free-gold offer or network settings.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.archermaster2.ArcherMasterActivity;
import com.zenvetix.en.gm.archermaster2.IActivityListener;
import com.zenvetix.en.gm.archermaster2.ICheckGold;
import com.zenvetix.en.gm.archermaster2.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster2.scene.GameOverScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class AliveScene extends SceneBase implements ICheckGold {
	@Override
	public void onStart() {
		getScene().setBackgroundEnabled(false);
		TimeManager.pause();
		((ArcherMasterActivity) WSWAndEngineActivity.getInstance())
				.setGoldChange(this);
		mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());

		// The price doubles with each revive: aliveCount 0 gives 2^1*100 = 200, 1 gives 400, 2
		// gives 800.
		aliveNeedGold = (int) Math.pow(2.0, WhileModeScene.aliveCount + 1) * 100;

		// The three entities are created only on the first onStart and kept in fields, so later
		// starts only refresh their text and visibility.
		if (txtGold == null) {
			txtGold = EntityUtil.createText(this, 310, 40, "unlockbar", "", 10);
			getScene().attachChild(txtGold);
		}
		if (txtCost == null) {
			txtCost = EntityUtil
					.createText(this, 232, 482, "smallFont", "", 10);
			getScene().attachChild(txtCost);
		}
		if (noEnoughSprite == null) {
			noEnoughSprite = EntityUtil.createSprite(this, 140, 362, "noEnough");
			getScene().attachChild(noEnoughSprite);
		}
		txtGold.setText("" + (mAppConfigRule.getGold()));
		txtCost.setText("" + (aliveNeedGold));
		noEnoughSprite.setVisible(mAppConfigRule.getGold() < aliveNeedGold);
	}

	@Override
	public void onEvent(String event) {
		if (event.equals("OnFreeGold")) {
			if (!ArcherMasterActivity.ValidateConnectInternetState()) {
				((ArcherMasterActivity) WSWAndEngineActivity.getInstance())
						.settingNet();
			} else {
				// openFreeGold is called on the Android UI thread rather than the engine thread
				// that delivers this event.
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((IActivityListener) WSWAndEngineActivity.getInstance())
										.openFreeGold();
							}
						});

			}
		} else if (event.equals("OnAlive")) {
			// When gold is short, nothing happens and the dialog stays open.
			if (mAppConfigRule.getGold() >= aliveNeedGold) {
				mAppConfigRule.addGold(-aliveNeedGold);
				// The static counter is raised before leaving, so the next revive in this run
				// costs twice as much.
				WhileModeScene.aliveCount++;
				txtGold.setText("" + mAppConfigRule.getGold());
				// Matches the TimeManager.pause() in onStart, so the game does not stay paused
				// after reviving.
				TimeManager.resume();
				((BaseWhileScene) getParent()).alive();
				showParentScene();
			}
		} else if (event.equals("OnClose")) {
			transitScene(GameOverScene.class);
		}
	}

	@Override
	public void onStop() {
	}

	@Override
	public boolean onPressBack() {
		return true;
	}

	Sprite noEnoughSprite;
	int aliveNeedGold;
	Text txtGold;
	Text txtCost;
	private AppConfigRule mAppConfigRule;

	@Override
	public void checkGold() {
		int gold = mAppConfigRule.getGold();
		// Only hides the warning; only the next onStart can show it again.
		if (aliveNeedGold <= mAppConfigRule.getGold()) {
			noEnoughSprite.setVisible(false);
		}
		txtGold.setText("" + gold);
	}
}
