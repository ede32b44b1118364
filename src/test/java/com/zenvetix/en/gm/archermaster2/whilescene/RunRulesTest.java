package com.zenvetix.en.gm.archermaster2.whilescene;

import static org.junit.Assert.assertEquals;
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
		attach(EnumProp.Gold, 1, 100);
		attach(EnumProp.BigGold, 3, 100);
		attach(EnumProp.Wood, 1, 90);
		attach(EnumProp.Shield, 3, 80);
		advance(2.8f);
		assertEquals(gold, run.mSumGold);
		assertTrue(run.isRun);
		assertNull(run.getChildScene());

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
		attach(EnumProp.Skill_Twice, 2, 100);
		advance(5.5f);
		float x = run.mArcherSpriter.getX();
		assertEquals(240f, x, 1f);
		attach(EnumProp.Skill_Accelerate, 2, 100);
		advance(2.6f);
		assertEquals(2f, run.mSpeed, 0.001f);
		assertEquals(x, run.mArcherSpriter.getX(), 0.001f);
	}

	@Test
	public void aRecycledPropIsHandedOutAgain() {
		startRun();
		calmRun();
		// A coin in another lane flies past, fades out and goes back to its pool.
		SkyPropSprite coin = attach(EnumProp.Gold, 1, 100);
		advance(3f);
		assertTrue(!run.lstGrass.contains(coin));
		assertSame(coin, attach(EnumProp.Gold, 1, 100));
	}
}
