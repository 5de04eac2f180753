// Stand-in for the Umeng social sharing SDK, which is not here.
package com.umeng.socialize.controller;

import android.content.Intent;
import android.util.Log;

public class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.i("UMSsoHandler", "authorizeCallBack(" + requestCode + ", " + resultCode + ")");
	}
}
