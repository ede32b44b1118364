/*
 * Lets any code open the quit prompt over the running scene: a registered scene class named
 * ExitScene is started as a child scene and its four texts are filled in.
 */
package com.zenvetix.andengine;

import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * Adds the quit prompt: the registered ExitScene opened over the current scene.
 */
public abstract class WSWAndengineAnalyticsEmbeddedAdsActivity extends WSWAndEngineActivity {
	public static final String EXIT_SCENE = "ExitScene";

	/** Opens ExitScene over the current scene with the title, the message and the yes and no words. */
	public static void showQuitGame(String pTitle, String pMessage, String pYes, String pNo) {
		// The prompt goes over the activity's current scene, not over a child already shown there,
		// and the ExitScene layout must name all four text entities; a missing one throws
		// IllegalArgumentException.
		SceneBase scene = getInstance().getCurrentScene();
		scene.showChildScene(EXIT_SCENE);
		EntityManager entities = scene.getChildScene().getEntityManager();
		((Text) entities.getEntity("txt_exit_title")).setText(pTitle);
		((Text) entities.getEntity("txt_exit_message")).setText(pMessage);
		((Text) entities.getEntity("txt_exit_ok")).setText(pYes);
		((Text) entities.getEntity("txt_exit_cancel")).setText(pNo);
	}
}
