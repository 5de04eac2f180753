// Stand-in for the cocos2d-x engine, which is not here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxSound {
	public int playEffect(String path, boolean loop) {
		Log.i("Cocos2dxSound", "playEffect(" + path + ", " + loop + ")");
		return 0;
	}
}
