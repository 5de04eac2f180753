/*
 * Receives the gift HTTP response from Salamander.requestHttp and passes it to native code on the
 * GL thread. Success sends the body with code 1, and failure sends an empty one with code 0.
 */
package com.dravivan.ironman.mi;

import com.loopj.android.http.AsyncHttpResponseHandler;

final class ReceiveGiftsHandler extends AsyncHttpResponseHandler{
	@Override
	public void onSuccess(final String content) {
		System.out.println(content);
		Salamander.activity.runOnGLThread(new ReceiveGiftsSuccessRunnable(content));
	}

	@Override
	public void onFailure(final Throwable error, final String content) {
		//通知C++，接收礼物失败
		Salamander.activity.runOnGLThread(new ReceiveGiftsFailRunnable());
	}
}
