/*
 * Notifies native code that a WeChat Moments share succeeded. It is posted to the GL thread by
 * WeiXinShareListener.
 */
package com.dravivan.ironman.mi;

 final class WeiXinShareSuccessRunnable implements Runnable {

	@Override
	public void run() {
		Salamander.shareWeixinSuccess();
	}
}
