/*
 * Callback told to update the gold count after gold is credited.
 */
package com.zenvetix.en.gm.archermaster2;

public interface ICheckGold {
	/**
	 * 更新现有金币数量
	 */
	void checkGold();
}
