// Stand-in for the Xiaomi game center SDK (store sign-in and offline billing), which is not here.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	private int appId;

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppKey(String appKey) {
	}

	public void setAppType(MiGameType appType) {
	}

	public void setOrientation(ScreenOrientation orientation) {
	}
}
