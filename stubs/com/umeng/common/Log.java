// Stand-in for the Umeng SDKs' log switch, which is not here.
package com.umeng.common;

public class Log {
	public static boolean LOG = false;
}
