/*
 * Holds the engine entity that EntityManager names and that subclasses return with a narrower
 * type.
 */
package com.zenvetix.andengine.entity;

import org.andengine.entity.Entity;

/**
 * An entity of a scene layout, wrapping its engine entity (a plain one for a layer).
 */
public class BaseEntity {
	private final Entity mEntity;

	public BaseEntity(Entity pEntity) {
		mEntity = pEntity;
	}

	public Entity getEntity() {
		return mEntity;
	}
}
