/*
 * Tells native code that a gift download failed, with an empty response and code 0.
 */
package com.dravivan.ironman.mi;

final class ReceiveGiftsFailRunnable implements Runnable {

	@Override
	public void run() {
		Salamander.receivingGifts("", 0);
	}
}
