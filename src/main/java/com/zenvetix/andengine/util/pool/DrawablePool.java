/*
 * Keeps one GenericPool of entities per integer id, each built by registerThePool, with all of
 * them sending allocation, obtain and recycle callbacks to the single handler. An id must be
 * registered before obtainPoolItem or recyclePoolItem use it.
 */
package com.zenvetix.andengine.util.pool;

import android.util.SparseArray;

import org.andengine.entity.IEntity;
import org.andengine.util.adt.pool.GenericPool;

/**
 * One pool of entities per id, each made by the handler.
 */
public class DrawablePool {
	private final DrawablePoolHandlerBase mHandler;
	private final SparseArray<GenericPool<IEntity>> mPools = new SparseArray<GenericPool<IEntity>>();

	public DrawablePool(DrawablePoolHandlerBase pHandler) {
		mHandler = pHandler;
	}

	/** The pool of this id allocates pInitial items first, then pGrowth at a time, and keeps up to pMax recycled. */
	public void registerThePool(final int pPoolID, int pInitial, int pGrowth, int pMax) {
		// Registering an id again replaces its pool; the id is passed to allocateItem so the
		// handler knows which kind to build.
		mPools.put(pPoolID, new GenericPool<IEntity>(pInitial, pGrowth, pMax) {
			@Override
			protected IEntity onAllocatePoolItem() {
				return mHandler.allocateItem(pPoolID);
			}

			@Override
			protected void onHandleObtainItem(IEntity pItem) {
				mHandler.onObtainItem(pItem);
			}

			@Override
			protected void onHandleRecycleItem(IEntity pItem) {
				mHandler.onRecycleItem(pItem);
			}
		});
	}

	public IEntity obtainPoolItem(int pPoolID) {
		return getPool(pPoolID).obtainPoolItem();
	}

	public void recyclePoolItem(int pPoolID, IEntity pEntity) {
		getPool(pPoolID).recyclePoolItem(pEntity);
	}

	private GenericPool<IEntity> getPool(int pPoolID) {
		GenericPool<IEntity> pool = mPools.get(pPoolID);
		// An unregistered id fails here instead of yielding a null pool.
		if (pool == null) {
			throw new IllegalArgumentException("No pool registered for id " + pPoolID);
		}
		return pool;
	}
}
