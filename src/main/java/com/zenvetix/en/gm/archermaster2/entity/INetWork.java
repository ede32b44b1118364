/*
 * Declares one callback, validateNetWork; its checks live entirely in implementers.
 */
package com.zenvetix.en.gm.archermaster2.entity;

public interface INetWork {
	
	public void validateNetWork();

}
