// Stand-in for the 2D engine (no registry serves it): something on a scene that can be touched.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the point (in scene units) lies on this area. */
	boolean contains(float pX, float pY);

	/** Returns true when the area handled the touch. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
