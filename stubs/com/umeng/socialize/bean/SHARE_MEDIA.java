// Stand-in for the Umeng social sharing SDK, which is not here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT, WEIXIN_CIRCLE
}
