// Stand-in for the Xiaomi game center SDK (store sign-in and offline billing), which is not here.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

public class MiCommplatform {
	/** What miLogin answers: no account can sign in here. */
	public static int loginCode = -102;
	/** What miUniPayOffline answers: unpaid; only tests set another code. */
	public static int payCode = -18003;
	private static final MiCommplatform instance = new MiCommplatform();

	public static void Init(Context context, MiAppInfo appInfo) {
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(loginCode, null);
	}

	public void miUniPayOffline(Activity activity, MiBuyInfoOffline buyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(payCode);
	}
}
