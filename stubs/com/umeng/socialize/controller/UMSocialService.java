// Stand-in for the Umeng social sharing SDK, which is not here.
// Sharing writes one log line; directShare answers shareCode (not authorised here).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	public static int shareCode = -101;
	private final SocializeConfig config = new SocializeConfig();
	private String content;
	private UMImage media;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setCustomId(String customId) {
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareMedia(UMImage media) {
		this.media = media;
	}

	public void openShare(Activity activity, boolean forceShow) {
		Log.i("UMSocialService", "openShare(" + content + ", " + media + ")");
	}

	/**
	 * Unlike the SDK, nothing is posted to any platform: the listener gets onStart and onComplete
	 * before this returns.
	 */
	public void directShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		Log.i("UMSocialService", "directShare(" + platform + ", " + content + ", " + media + ")");
		listener.onStart();
		listener.onComplete(platform, shareCode, null);
	}
}
