// Stand-in for the cocos2d-x engine, which is not here.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static Cocos2dxSound sCocos2dSound = new Cocos2dxSound();
}
