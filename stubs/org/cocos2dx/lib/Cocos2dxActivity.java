// Stand-in for the cocos2d-x engine, which is not here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	/** No GL thread without the renderer: the task runs at once. */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
