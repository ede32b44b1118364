/*
 * Base of a layout's entity elements: it keeps name, x, y and visible as strings. In create, it
 * asks the subclass for the engine entity, applies visibility, attaches the entity to a parent and
 * registers it by name. addEntityChildListeners maps the six entity tags to fresh configs appended
 * to a list, which SceneConfig and LayerConfig use for their entities.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.ChildListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/**
 * An entity of a scene layout: name, x, y and visible; create() makes it, attaches it and names it
 * in the scene's entity manager.
 */
public abstract class EntityConfig extends ConfigItem {
	@Override
	protected void initAttributeListener() {
		addValueAttributes("name", "x", "y", "visible");
	}

	@Override
	protected void initChildListener() {
	}

	/**
	 * Stored as text and parsed back by getFloat, so values set in code and values read from XML
	 * follow the same path.
	 */
	public void setX(float pX) {
		setValue("x", String.valueOf(pX));
	}

	public void setY(float pY) {
		setValue("y", String.valueOf(pY));
	}

	/** A number attribute, 0 when it is not given. */
	protected float getFloat(String pName) {
		String value = getValue(pName);
		// A value that is not a number throws NumberFormatException.
		return value == null ? 0 : Float.parseFloat(value);
	}

	/** Makes the entity at x, y. */
	protected abstract BaseEntity createEntity(EntityManager pEntityManager);

	/** Makes the entity and attaches it to the scene. */
	public BaseEntity create(EntityManager pEntityManager) {
		return create(pEntityManager, pEntityManager.getSceneBase().getScene());
	}

	public BaseEntity create(EntityManager pEntityManager, IEntity pParent) {
		BaseEntity entity = createEntity(pEntityManager);
		// Only the exact text false hides the entity; an absent or any other value leaves it
		// visible.
		entity.getEntity().setVisible(!"false".equals(getValue("visible")));
		pParent.attachChild(entity.getEntity());
		// Unnamed entities are attached but cannot be looked up; a repeated name replaces the
		// earlier entry in the manager.
		if (getValue("name") != null) {
			pEntityManager.addEntity(getValue("name"), entity);
		}
		return entity;
	}

	/** Lets an item read the entity elements of a layout into the list. */
	public static void addEntityChildListeners(ConfigItem pItem, final ArrayList<EntityConfig> pEntities) {
		for (String tag : new String[] { "layer", "image", "animatedImage", "text", "button", "pushButton" }) {
			pItem.addChildListener(new ChildListener(tag) {
				@Override
				public ConfigItem createChild(ConfigItem parent) {
					// The config is appended when made, before its element is read, so the list
					// keeps file order.
					EntityConfig entity = newEntityConfig(getName());
					pEntities.add(entity);
					return entity;
				}
			});
		}
	}

	private static EntityConfig newEntityConfig(String pTag) {
		switch (pTag) {
		case "layer":
			return new LayerConfig();
		case "image":
			return new ImageConfig();
		case "animatedImage":
			return new AnimatedImageConfig();
		case "text":
			return new TextConfig();
		// The only other registered tags are button and pushButton, so both end up here.
		default:
			return new ButtonConfig(pTag.equals("pushButton"));
		}
	}
}
