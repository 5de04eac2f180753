/*
 * Runs on the GL thread after a successful Tencent share and notifies native code through
 * shareSinaSuccess.
 */
package com.dravivan.ironman.mi;

 final class TencentShareSuccessRunnable implements Runnable {

	@Override
	public void run() {
		Salamander.shareSinaSuccess();
	}
}
