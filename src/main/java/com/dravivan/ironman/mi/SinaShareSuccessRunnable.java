/*
 * Notifies native code that a Sina share succeeded. It is posted to the GL thread by
 * SinaShareListener.
 */
package com.dravivan.ironman.mi;

 final class SinaShareSuccessRunnable implements Runnable {

	@Override
	public void run() {
		Salamander.shareSinaSuccess();
	}
}
