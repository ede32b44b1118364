// Stand-in for the 2D engine's render view (no registry serves it): nothing is drawn; it turns the
// MotionEvents it gets into TouchEvents in camera units and hands them to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;
	private float mCameraWidth, mCameraHeight;

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(Engine pEngine, float pCameraWidth, float pCameraHeight) {
		mEngine = pEngine;
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
	}

	/** Camera units per view pixel on x; 1 before the view has a size. */
	public float getCameraScaleX() {
		return getWidth() > 0 ? mCameraWidth / getWidth() : 1;
	}

	public float getCameraScaleY() {
		return getHeight() > 0 ? mCameraHeight / getHeight() : 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine == null) {
			return false;
		}
		mEngine.onTouchEvent(TouchEvent.obtain(pEvent.getX() * getCameraScaleX(), pEvent.getY() * getCameraScaleY(),
				pEvent.getActionMasked()));
		return true;
	}
}
