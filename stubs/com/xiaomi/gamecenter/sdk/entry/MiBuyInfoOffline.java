// Stand-in for the Xiaomi game center SDK (store sign-in and offline billing), which is not here.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfoOffline {
	public void setCpOrderId(String cpOrderId) {
	}

	public void setProductCode(String productCode) {
	}

	public void setCount(int count) {
	}
}
