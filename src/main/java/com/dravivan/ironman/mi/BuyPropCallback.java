/*
 * Main-thread callback for purchase requests. It looks the prop id up in Salamander.propMap and
 * opens the payment screen. If the same pay code succeeded less than 26 s ago, it first shows a
 * progress dialog for the time that remains.
 */
package com.dravivan.ironman.mi;

import android.os.Handler;
import android.os.Message;

final class BuyPropCallback implements Handler.Callback {


	@Override
	public boolean handleMessage(final Message msg){
		final String propId = (String) msg.obj;
		try {
			PropInfo propInfo = Salamander.propMap.get(propId);
			if (propInfo != null) {
				// Stays false when there is no earlier success for this code, or when it is at
				// least 26000 ms old.
				boolean needProgressDialog = false;// 表示是否需要进度条。
				if (Salamander.buyPropDateMap
						.containsKey(propInfo.propCode)) {
					Long buyDate = Salamander.buyPropDateMap
							.get(propInfo.propCode);
					Long currentDate = System.currentTimeMillis();
					// abs makes a clock that was set backwards count as elapsed time too.
					Long timespan = Math.abs(currentDate - buyDate);
					// For example, a success 10000 ms ago gives a 16000 ms dialog, after which
					// progressDialog starts payment itself, so unicomPay is skipped here.
					if (timespan < 26000L) {
						needProgressDialog = true;
						Salamander.activity.progressDialog(
								26000L - timespan,
								propInfo);
					}
				}
				if (needProgressDialog == false) {
					Salamander.activity.unicomPay(propInfo);
				}
			}
		} catch (Exception e) {
			// An exception reports failure to native code on the GL thread. An id missing from
			// propMap does nothing and reports nothing.
			Salamander.activity.runOnGLThread(new BuyPropFailRunnable(propId));
			e.printStackTrace();
		}
		return false;
	}
}
