// Stand-in for the Umeng social sharing SDK, which is not here.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.controller.UMSsoHandler;

public class SocializeConfig {
	private UMSsoHandler ssoHandler;

	public void setSsoHandler(UMSsoHandler ssoHandler) {
		this.ssoHandler = ssoHandler;
	}

	/**
	 * Ignores requestCode, unlike the SDK: returns the last handler set, or null.
	 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandler;
	}

	public void setShareMail(boolean shareMail) {
	}

	public void setShareSms(boolean shareSms) {
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}

	public void setPlatforms(SHARE_MEDIA... platforms) {
	}

	public void supportWXCirclePlatform(Context context, String appId, String contentUrl) {
	}
}
