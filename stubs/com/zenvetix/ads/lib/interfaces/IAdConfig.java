// Stand-in for the ad library's configuration callback: sets the Admob fields.
package com.zenvetix.ads.lib.interfaces;

public interface IAdConfig {
	void configure();
}
