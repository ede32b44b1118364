/*
 * Checks the rules a run depends on: a prop is hit only in the arrow's lane, the shield skill
 * stops bombs and boards, speed skills that overlap each keep their own time, and pooled props are
 * handed out again. RunTestCase's startRun, calmRun and attach set up a run with a prop placed in
 * a lane. With calmRun the arrow stays on the centre runway, which lane 2 props reach and lanes 1
 * and 3 miss.
 */
package com.zenvetix.en.gm.archermaster2.whilescene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;
import com.zenvetix.en.gm.archermaster2.entity.SkyPropSprite;

import org.junit.Test;

/** The rules the run rests on: lanes, the shield, skills that follow each other, and prop reuse. */
public class RunRulesTest extends RunTestCase {

	@Test
	public void propsHitOnlyInTheArrowsLaneAndTheShieldStopsBombsAndBoards() {
		startRun();
		calmRun();
		int gold = run.mSumGold;
		// None of these props are in lane 2, so no gold is added, the run goes on and no
		// AliveScene opens.
		attach(EnumProp.Gold, 1, 100);
		attach(EnumProp.BigGold, 3, 100);
		attach(EnumProp.Wood, 1, 90);
		attach(EnumProp.Shield, 3, 80);
		advance(2.8f);
		assertEquals(gold, run.mSumGold);
		assertTrue(run.isRun);
		assertNull(run.getChildScene());

		// The protection skill is taken in lane 2. The bomb and board that follow in the same lane
		// pass by without ending the run.
		attach(EnumProp.Skill_Protected, 2, 100);
		advance(1f);
		attach(EnumProp.Shield, 2, 100);
		attach(EnumProp.Wood, 2, 90);
		advance(2.8f);
		assertTrue(run.isRun);
		assertNull(run.getChildScene());
	}

	@Test
	public void aSkillAfterAnEndedCloneLeavesTheArrowInItsLane() {
		startRun();
		calmRun();
		// The clone from Skill_Twice has ended within 5.5 s, and the arrow is back near the centre
		// at x 240.
		attach(EnumProp.Skill_Twice, 2, 100);
		advance(5.5f);
		float x = run.mArcherSpriter.getX();
		assertEquals(240f, x, 1f);
		attach(EnumProp.Skill_Accelerate, 2, 100);
		advance(2.6f);
		assertEquals(2f, run.mSpeed, 0.001f);
		// Taking the rocket after the clone must not move the arrow off its lane.
		assertEquals(x, run.mArcherSpriter.getX(), 0.001f);
	}

	@Test
	public void aSpeedSkillTakenDuringAnotherKeepsItsSpeedForItsOwnTime() {
		startRun();
		calmRun();
		attach(EnumProp.Skill_Accelerate, 2, 100);
		advance(2.6f);
		assertEquals(2f, run.mSpeed, 0.001f);
		// A parachute taken while the rocket is running sets speed to 0.75. It keeps that speed
		// after the rocket's time ends.
		attach(EnumProp.Skill_Deceleration, 2, 60);
		advance(1f);
		assertEquals(0.75f, run.mSpeed, 0.001f);
		// The rocket's 2 s are over; the parachute's are not.
		advance(1f);
		assertEquals(0.75f, run.mSpeed, 0.001f);
		advance(1.5f);
		// Once the parachute's own time is up, speed returns to 1.
		assertEquals(1f, run.mSpeed, 0.001f);

		// A rocket during a parachute, then a second rocket during the first.
		attach(EnumProp.Skill_Deceleration, 2, 100);
		advance(2.4f);
		// A rocket taken during a parachute sets speed to 2. A second rocket during the first
		// extends the speed past the first rocket's 2 s.
		attach(EnumProp.Skill_Accelerate, 2, 40);
		advance(1.1f);
		assertEquals(2f, run.mSpeed, 0.001f);
		attach(EnumProp.Skill_Accelerate, 2, 40);
		advance(1f);
		assertEquals(2f, run.mSpeed, 0.001f);
		advance(1.4f);
		assertEquals(2f, run.mSpeed, 0.001f);
		// The second rocket's flame, on the centre runway, burns for its own time too.
		assertTrue(run.mArcherSpriter.getChild(7).isVisible());
	}

	@Test
	public void theNextArrowStartsOnTheCentreRunway() {
		startRun();
		calmRun();
		// Moves the arrow to the left runway at x 100, so the left arrow shows.
		run.mArcherSpriter.setPosition(100, BaseWhileScene.ARCHER_CENTER_Y);
		advance(0.1f);
		assertTrue(run.mArcherSpriter.getmArrowLeft().isVisible());
		// 1990 m reaches the 2000 m stage end within the 2 s, and the next READY begins on the
		// centre runway.
		run.currentArcherMi = 1990;
		advance(2f);
		// A pause and resume during READY shows the arrow of the runway it is on.
		back();
		back();
		assertTrue(run.mArcherSpriter.getmArrowCenter().isVisible());
		assertFalse(run.mArcherSpriter.getmArrowLeft().isVisible());
	}

	@Test
	public void aRecycledPropIsHandedOutAgain() {
		startRun();
		calmRun();
		// A coin in another lane flies past, fades out and goes back to its pool.
		SkyPropSprite coin = attach(EnumProp.Gold, 1, 100);
		advance(3f);
		// The coin in lane 1 is missed, fades out and leaves lstProps. attach then returns that
		// same instance from the pool.
		assertTrue(!run.lstProps.contains(coin));
		assertSame(coin, attach(EnumProp.Gold, 1, 100));

		// A bomb handed out again bobs by 10 from its own place, as on its first flight.
		SkyPropSprite bomb = attach(EnumProp.Shield, 3, 100);
		advance(3f);
		assertSame(bomb, attach(EnumProp.Shield, 3, 100));
		// Follows child 2's y over 40 frames. The swing must stay within -266.5 to -256.5 and span
		// more than 9, so the reused bomb bobs by 10 about its own place without drifting.
		float top = Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
		for (int i = 0; i < 40; i++) {
			advance(1 / 60f);
			top = Math.min(top, bomb.getChild(2).getY());
			bottom = Math.max(bottom, bomb.getChild(2).getY());
		}
		assertTrue(top >= -266.501f && bottom <= -256.499f && bottom - top > 9);
	}
}
