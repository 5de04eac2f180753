/*
 * Reports the outcome of a WeChat Moments share. eCode 200 notifies native code on the GL thread,
 * and any other code shows a failure toast with that code.
 */
package com.dravivan.ironman.mi;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

final class WeiXinShareListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {
		@Override
		public void onStart() {
			Toast.makeText(Salamander.activity,"开始分享微信..",Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			if (eCode == 200) {
				Salamander.activity.runOnGLThread(new WeiXinShareSuccessRunnable());
			} else {
				String eMsg = "";
				// -101 adds a not-authorized note to the toast. Other failures show only the code.
				if (eCode == -101){
					eMsg = "没有授权";
				}
				Toast.makeText(Salamander.activity,"分享失败[" + eCode + "] " +eMsg,Toast.LENGTH_SHORT).show();
			}
		}
	}
