/*
 * Holds the particle and smoke counts and a particle-drawing entry point taking a touch point, an
 * entity and a pool rule.
 */
package com.zenvetix.en.gm.archermaster2.fireworks;

import android.graphics.Point;

import com.zenvetix.en.gm.archermaster2.rule.PoolRule;

import org.andengine.entity.Entity;

public class ParticleEffects {
	public static final int PARTICLE_COUNT = 4;
	public static final int SMOKE_COUNT =1;
	
	public static void drawParticle(Point pSceneTouchEvent,Entity pEntity,PoolRule poolRule) {
	}
	
}
