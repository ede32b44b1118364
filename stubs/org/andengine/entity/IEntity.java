// Stand-in for the 2D engine (no registry serves it): a node of the entity tree.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	float getAlpha();

	void setAlpha(float pAlpha);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pEntity);

	void attachChild(IEntity pEntity);

	void attachChild(IEntity pEntity, int pIndex);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	IEntity getChild(int pIndex);

	int getChildCount();

	void setChildIndex(IEntity pEntity, int pIndex);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	/** Converts a point of this entity's own space into the space of the tree's root. */
	float[] convertLocalToSceneCoordinates(float pX, float pY);
}
