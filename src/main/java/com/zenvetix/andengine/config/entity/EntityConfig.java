package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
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
	protected String mName;
	protected float mX, mY;
	private String mVisible;

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("name") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				mName = value;
			}
		});
		addAttributeListener(new AttributeListener("x") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				setX(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener("y") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				setY(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener("visible") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				mVisible = value;
			}
		});
	}

	@Override
	protected void initChildListener() {
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	/** Makes the entity at x, y. */
	protected abstract BaseEntity createEntity(EntityManager pEntityManager);

	/** Makes the entity and attaches it to the scene. */
	public BaseEntity create(EntityManager pEntityManager) {
		return create(pEntityManager, pEntityManager.getSceneBase().getScene());
	}

	public BaseEntity create(EntityManager pEntityManager, IEntity pParent) {
		BaseEntity entity = createEntity(pEntityManager);
		entity.getEntity().setVisible(!"false".equals(mVisible));
		pParent.attachChild(entity.getEntity());
		if (mName != null) {
			pEntityManager.addEntity(mName, entity);
		}
		return entity;
	}

	/** Lets an item read the entity elements of a layout into the list. */
	public static void addEntityChildListeners(ConfigItem pItem, final ArrayList<EntityConfig> pEntities) {
		pItem.addChildListener(new ChildListener("layer") {
			@Override
			public ConfigItem createChild(ConfigItem parent) {
				return add(pEntities, new LayerConfig());
			}
		});
		pItem.addChildListener(new ChildListener("image") {
			@Override
			public ConfigItem createChild(ConfigItem parent) {
				return add(pEntities, new ImageConfig());
			}
		});
		pItem.addChildListener(new ChildListener("animatedImage") {
			@Override
			public ConfigItem createChild(ConfigItem parent) {
				return add(pEntities, new AnimatedImageConfig());
			}
		});
		pItem.addChildListener(new ChildListener("text") {
			@Override
			public ConfigItem createChild(ConfigItem parent) {
				return add(pEntities, new TextConfig());
			}
		});
		pItem.addChildListener(new ChildListener("button") {
			@Override
			public ConfigItem createChild(ConfigItem parent) {
				return add(pEntities, new ButtonConfig(false));
			}
		});
		pItem.addChildListener(new ChildListener("pushButton") {
			@Override
			public ConfigItem createChild(ConfigItem parent) {
				return add(pEntities, new ButtonConfig(true));
			}
		});
	}

	private static EntityConfig add(ArrayList<EntityConfig> pEntities, EntityConfig pEntity) {
		pEntities.add(pEntity);
		return pEntity;
	}
}
