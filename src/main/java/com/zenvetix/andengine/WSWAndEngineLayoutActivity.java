/*
 * Replaces the plain render view with an inflated layout: the subclass names the layout and the id
 * of a RenderSurfaceView inside it, and the engine renders into that view at the camera size.
 */
package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * A game activity whose content is a layout; the engine's view is one view of it.
 */
public abstract class WSWAndEngineLayoutActivity extends WSWAndengineAnalyticsEmbeddedAdsActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		((RenderSurfaceView) findViewById(getRenderSurfaceViewID())).setRenderer(getEngine(), CAMERA_WIDTH,
				CAMERA_HEIGHT);
	}
}
