/*
 * Checks that pooled props follow their accelerating path from the begin point to the end point.
 * It takes the PoolRule of a live run scene, builds grass and cloud sprites with
 * GrassAngleTransformationRule's points for index 15, and drives them with the same updateMove
 * calls a frame makes. move cuts a duration into slices of about 5 ms. assertAt checks the scale
 * and also the top-left position, which is the path point minus the prop's left-top offset at that
 * scale.
 */
package com.zenvetix.en.gm.archermaster2.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.zenvetix.en.gm.archermaster2.GameTestCase;
import com.zenvetix.en.gm.archermaster2.config.GameConfig;
import com.zenvetix.en.gm.archermaster2.entity.IGameEnum.EnumProp;
import com.zenvetix.en.gm.archermaster2.rule.GrassAngleTransformationRule;
import com.zenvetix.en.gm.archermaster2.rule.PoolRule;
import com.zenvetix.en.gm.archermaster2.whilescene.BaseWhileScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The accelerating path of the props on a running run: from the begin point at its small scale to the end point. */
public class PropPathTest extends GameTestCase {
	/**
	 * Shared rule instance that gives the begin and end points of each path; every prop here uses
	 * index 15.
	 */
	private static final GrassAngleTransformationRule RULE = GrassAngleTransformationRule.Instance;

	@Test
	public void propsRunFromTheirBeginPointToTheirEndPointInTheGameTime() {
		launchToMenu();
		tapButton("btn_start");
		PoolRule pool = ((BaseWhileScene) scene()).getPoolRule();
		PointFloat begin = RULE.getGrassBeginPoint(15), end = RULE.getGrassEndPoint(15);
		float time = GameConfig.GAME_TIMES;

		// A fresh grass prop starts at the begin point at scale 0.03. After GAME_TIMES seconds at
		// speed 1 it reaches the end point at full scale.
		PropSprite grass = pool.getPropSprite(EnumProp.Grass1, 6, time, 100, begin, end, 100);
		assertAt(grass, begin, EnumProp.Grass1, 0.03f);
		move(grass, time, 1);
		assertAt(grass, end, EnumProp.Grass1, 1);

		PropSprite fast = pool.getPropSprite(EnumProp.Grass1, 6, time, 100, begin, end, 100);
		// At speed 2 the same path takes time / √2. This fits progress that grows with speed times
		// elapsed time squared: 2 × (T/√2)² = T², the same distance as T² at speed 1.
		move(fast, time / (float) Math.sqrt(2), 2);
		assertAt(fast, end, EnumProp.Grass1, 1);

		CloudSprite cloud = pool.getCloudSprite(EnumProp.CloubLeft, 4, time, 100, RULE.getCloudBeginPoint(15), RULE.getCloudEndPoint(15), 100);
		// Just short of its full time the cloud has reached its largest scale of 1.2 and is still
		// shown. The single 0.01 s step below carries it past that point.
		move(cloud, time - 0.001f, 1);
		assertEquals(1.2f, cloud.getScaleX(), 0.002f);
		assertTrue(cloud.isVisible());
		// Past its largest scale the cloud leaves the screen.
		cloud.updateMove(0.01f, 1);
		assertFalse(cloud.isVisible());
	}

	/** The given time in small steps, as the scene's frames move it. */
	private static void move(IUpdatePropAction pProp, float pSeconds, float pSpeed) {
		// The slices are equal and their sum is pSeconds. For example, 1 s gives 200 slices of
		// 0.005 s, and GAME_TIMES / √2 is rounded to the nearest whole count of slices.
		int steps = Math.round(pSeconds / 0.005f);
		for (int i = 0; i < steps; i++) {
			pProp.updateMove(pSeconds / steps, pSpeed);
		}
	}

	/** The prop's point on the path, its left-top offset scaled with it, is the given one. */
	private static void assertAt(Sprite pSprite, PointFloat pPoint, EnumProp pProp, float pScale) {
		Point offset = pProp.getLeftTopSize();
		assertEquals(pScale, pSprite.getScaleX(), 0.002f);
		// The offset shrinks with the sprite. At scale 1 the whole left-top offset is taken off,
		// and at 0.03 only 3% of it, so the tolerance of 0.05 covers float drift only.
		assertEquals(pPoint.x - offset.x * pScale, pSprite.getX(), 0.05f);
		assertEquals(pPoint.y - offset.y * pScale, pSprite.getY(), 0.05f);
	}
}
