/*
 * Reports a purchase failure with the reason "exception" to native code. A null id sends nothing.
 */
package com.dravivan.ironman.mi;

final class BuyPropFailRunnable implements Runnable {
	private final String propId;
	
	BuyPropFailRunnable(final String propId){
		this.propId = propId;
	}
	@Override
	public void run() {
		if (propId != null) {
			Salamander.faildSendPropGift(propId, "exception");
		}
	}
}
