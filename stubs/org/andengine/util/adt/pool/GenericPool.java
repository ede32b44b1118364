// Stand-in for the 2D engine (no registry serves it): hands out recycled items before it allocates
// new ones. The first allocation makes the initial size, later ones grow by the growth; at most
// the given maximum of recycled items is kept.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final int mInitialSize, mGrowth, mAvailableItemCountMaximum;
	private boolean mAllocated;

	public GenericPool() {
		this(0, 1, Integer.MAX_VALUE);
	}

	public GenericPool(int pInitialSize, int pGrowth, int pAvailableItemsMaximum) {
		mInitialSize = pInitialSize;
		mGrowth = Math.max(1, pGrowth);
		mAvailableItemCountMaximum = pAvailableItemsMaximum;
	}

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(T pItem) {
	}

	protected void onHandleRecycleItem(T pItem) {
	}

	public synchronized T obtainPoolItem() {
		if (mAvailableItems.isEmpty()) {
			// The initial items are made on the first obtain here; AndEngine makes them in the
			// constructor.
			int count = mAllocated ? mGrowth : Math.max(mInitialSize, 1);
			mAllocated = true;
			for (int i = 0; i < count; i++) {
				mAvailableItems.add(onAllocatePoolItem());
			}
		}
		T item = mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		onHandleRecycleItem(pItem);
		if (mAvailableItems.size() < mAvailableItemCountMaximum && !mAvailableItems.contains(pItem)) {
			mAvailableItems.add(pItem);
		}
	}
}
