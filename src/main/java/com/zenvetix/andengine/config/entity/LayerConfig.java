/*
 * A layer element: a plain Entity at x and y with its own list of nested entity configs.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;

/**
 * A layer: a plain entity holding the entities inside it.
 */
public class LayerConfig extends EntityConfig {
	private final ArrayList<EntityConfig> mChildren = new ArrayList<EntityConfig>();

	public LayerConfig() {
		// The subclass field exists only now, after the base constructor, so the listeners are
		// added here rather than in initChildListener.
		addEntityChildListeners(this, mChildren);
	}

	@Override
	protected BaseEntity createEntity(EntityManager pEntityManager) {
		BaseEntity layer = new BaseEntity(new Entity(getFloat("x"), getFloat("y")));
		// Children attach to the layer before the layer itself is attached, and are still named in
		// the scene-wide entity manager.
		for (EntityConfig child : mChildren) {
			child.create(pEntityManager, layer.getEntity());
		}
		return layer;
	}
}
