/*
 * Plays the game-over sound and shows the banner ad. It fills the result texts from
 * GameConfig.gameOverParms, then requests an interstitial ad after a 0.1 s delay. onEvent maps
 * each button event either to a scene transition or to an activity action, and onStop hides the
 * banner again.
 */
package com.zenvetix.en.gm.archermaster2.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster2.IActivityListener;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.rule.ModeInfoRule;
import com.zenvetix.en.gm.archermaster2.whilescene.LevelUpScene;
import com.zenvetix.en.gm.archermaster2.whilescene.WhileModeScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class GameOverScene extends SceneBase {

	Class<? extends SceneBase> mNextClass;

	@Override
	public void onStart() {

		SoundManager.play("gameOver");

		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();

		// Texts are filled only when the string has exactly three comma-separated fields;
		// otherwise they keep their layout values. Only the first two fields are shown.
		String parms[] = GameConfig.gameOverParms.split(",");

		if (parms.length == 3) {
			Text txt_Score = (Text) mEntityManager.getEntity("txt_Score");
			// txt_Score shows the stored best score, not a value from parms.
			txt_Score.setText(  new ModeInfoRule(
					WSWAndEngineActivity.getInstance()).getBestScore() + " m");

			Text txt_Gold = (Text) mEntityManager.getEntity("txt_Gold");
			// txt_Gold displays the first field with a "Score:" label, and txt_Hit displays the
			// second with a "Gold:" label.
			txt_Gold.setText("Score:" 
			 + parms[0] + " m");

			Text txt_TxtHit = (Text) mEntityManager.getEntity("txt_Hit");

			txt_TxtHit.setText("Gold:" + parms[1]);

		}

		 

		// The delay modifier on the scene calls the listener's onModifierFinished after 0.1 s, and
		// that call shows the "gamegift" interstitial.
		getScene().registerEntityModifier(
				new DelayModifier(0.1f, mShowFullADListener));
	}

	IEntityModifier.IEntityModifierListener mShowFullADListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			((IActivityListener) WSWAndEngineActivity.getInstance())
					.showInterstitialAds("gamegift");
		}
	};

	/**
	 * Unrecognised events are ignored; unlike AchievementScene, super.onEvent is not called here.
	 */
	@Override
	public void onEvent(String event) {

		if (event.equals("OnReturn")) {
			transitScene(IndexScene.class);
		} else if (event.equals("OnLevelUp")) {
			transitScene(LevelUpScene.class);
		} else if (event.equals("OnReGame")) {
			transitScene(WhileModeScene.class);
		} else if (event.equals("OnAchievement")) {
			transitScene(AchievementScene.class);
		} else if (event.equals("OnShare")) {
			((IActivityListener) WSWAndEngineActivity.getInstance())
					.shareGame();

		} else if (event.equals("OnMore")) {

			((IActivityListener) WSWAndEngineActivity.getInstance())
					.showMoreGame();
		} else if (event.equals("OnMessage")) {

			((IActivityListener) WSWAndEngineActivity.getInstance())
					.writeComment();

		}

	}

	/**
	 * The back key is consumed and does nothing, so the player leaves only through the scene's
	 * buttons.
	 */
	@Override
	public boolean onPressBack() {
		return true;
	}

	@Override
	public void onStop() {
		// Hides the banner that onStart showed.
		super.onStop();

		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD();
	}

}
