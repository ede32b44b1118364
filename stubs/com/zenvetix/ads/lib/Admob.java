// Stand-in for the ad library's Admob settings: plain fields, read by AdPool.
package com.zenvetix.ads.lib;

import com.google.ads.AdSize;

public class Admob {
	public static int PRIORITY;
	public static String UNITID;
	public static AdSize TYPE;
	public static boolean ISDEBUGMODE;
	public static int FETCHTIMES;
}
