/*
 * Once per process, builds the app description (landscape, app id, key, offline game type) and
 * passes it to MiCommplatform.Init, which runs before any activity starts.
 */
package com.dravivan.ironman.mi;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiGameType;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

public class OfflineApplication extends Application {
	public static MiAppInfo appInfo;
	
	@Override
	public void onCreate() {
		super.onCreate();
		appInfo = new MiAppInfo();
		appInfo.setOrientation(ScreenOrientation.horizontal);
		appInfo.setAppId(22916);
		appInfo.setAppKey("YOUR_APP_KEY");
		appInfo.setAppType(MiGameType.offline);
		MiCommplatform.Init(this, appInfo); 
	}
}
