// Stand-in for the 2D engine (no registry serves it): a hook that the update loop runs each tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
