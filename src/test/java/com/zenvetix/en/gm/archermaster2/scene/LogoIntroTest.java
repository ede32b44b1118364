/*
 * Checks LogoScene's intro by moving the engine clock with advance and reading the scene's
 * entities at set moments. The checks at 1.95 s and 2.05 s bracket the flight listener that fires
 * at 2.0 s and swaps bigArrow for the animated arrow. A later jump to 3.8 s lands after both the
 * flash and the menu slide have ended, and after the one-shot arrow animation has handed back to
 * bigArrow.
 */
package com.zenvetix.en.gm.archermaster2.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.en.gm.archermaster2.GameTestCase;

import org.junit.Test;

/**
 * The intro's timing, through the engine's timers, modifiers and animation: the flight's listener at
 * 2.0 s, the menus at 3.4 s, arrowMore finishing and handing back to bigArrow.
 */
public class LogoIntroTest extends GameTestCase {

	@Test
	public void theIntroFlightLandsAtTwoSecondsAndTheAnimatedArrowHandsBack() {
		launch();
		LogoScene logo = (LogoScene) scene();
		// Stops 0.05 s before the 2.0 s listener, so the swap has not happened yet.
		advance(1.95f);
		assertFalse(logo.mAnimatedSpriteArrow.isVisible());
		assertTrue(logo.bigArrow.getEntity().isVisible());
		// The flight ends on its last move's end value, at full scale.
		advance(0.1f);
		assertEquals(191f, logo.layerArrow.getX(), 0.001f);
		assertEquals(-1f, logo.layerArrow.getY(), 0.001f);
		assertEquals(1f, logo.layerArrow.getScaleX(), 0.001f);
		assertTrue(logo.mAnimatedSpriteArrow.isVisible());
		assertFalse(logo.bigArrow.getEntity().isVisible());
		assertTrue(logo.mAnimatedSpriteArrow.isAnimationRunning());

		// The white flash (0.7 s after the intro's start) fades in and out and ends at alpha 0.
		// The menus slide from 3.5 s (1.9 s after the intro's start, then a 0.1 s delay) for 0.2 s.
		advance(1.75f);
		assertEquals(0f, scene().getEntityManager().getEntity("whitebg").getEntity().getAlpha(), 0.001f);
		// The menus slid in from their offsets and ended exactly at 0.
		assertEquals(0f, logo.menuEntity.getX(), 0.001f);
		assertEquals(0f, logo.menuLeftEntity.getX(), 0.001f);
		assertTrue(logo.menuEntity.isVisible());

		// The non-looping arrow animation has finished and bigArrow shows again.
		assertFalse(logo.mAnimatedSpriteArrow.isAnimationRunning());
		assertFalse(logo.mAnimatedSpriteArrow.isVisible());
		assertTrue(logo.bigArrow.getEntity().isVisible());
	}
}
