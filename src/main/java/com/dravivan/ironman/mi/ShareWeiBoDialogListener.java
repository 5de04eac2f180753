/*
 * Handles the platform choice in the dialog from Salamander.shareWeiBo. It closes the dialog, then
 * shares through the mController that shareWeiBo configured: index 0 goes to Sina, and any other
 * index to Tencent.
 */
package com.dravivan.ironman.mi;

import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareWeiBoDialogListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	    if (which == 0) {
			Salamander.activity.mController.directShare(Salamander.activity, 
					SHARE_MEDIA.SINA,new SinaShareListener());
		}else {
			Salamander.activity.mController.directShare(Salamander.activity,
					SHARE_MEDIA.TENCENT, new TencentShareListener());
		}
	        
	}
	
}
