/*
 * Shows the exit dialog with a promotion layer that slides in from the right. "btn_exit_ok" ends
 * the process, "btn_exit_cancel" and the back key return to the parent scene, and "btn_install"
 * opens a Google Play store page.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import android.content.Intent;
import android.net.Uri;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;

public class ExitScene extends SceneBase {
	Entity layWSWAD;

	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);

		// The layer is looked up once and cached for later starts.
		if (layWSWAD == null)
			layWSWAD = getEntityManager().getEntity("layWSWAD").getEntity();

		// Puts the layer at x = 480 each time, then the modifier moves it back to its initial X
		// over 0.2 seconds.
		layWSWAD.setPosition(480.0f, layWSWAD.getInitialY());
		layWSWAD.registerEntityModifier(new MoveXModifier(0.2f, 480.0f, layWSWAD
				.getInitialX()));
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onEvent(String event) {
		if (event.equals("btn_exit_ok")) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else if (event.equals("btn_exit_cancel")) {
			showParentScene();
		} else if (event.equals("btn_install")) {
			String packName = "com.zenvetix.mul.gm.archermaster";
			WSWAndEngineActivity
					.getInstance()
					.startActivity(
							new Intent("android.intent.action.VIEW", Uri
									.parse("https://play.google.com/store/apps/details?id="
											+ packName)));
		}
		// Runs for every event, including ones handled above.
		super.onEvent(event);
	}

	@Override
	public boolean onPressBack() {
		showParentScene();
		return super.onPressBack();
	}
}
