/*
 * Delivers the downloaded gift response body to native code with success code 1.
 */
package com.dravivan.ironman.mi;

final class ReceiveGiftsSuccessRunnable implements Runnable {

	private final String response;
	
	ReceiveGiftsSuccessRunnable(final String response) {
		this.response = response;
	}
	@Override
	public void run() {
		Salamander.receivingGifts(response, 1);
	}
}
