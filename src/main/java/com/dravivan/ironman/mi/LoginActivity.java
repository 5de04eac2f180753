/*
 * Shows the login layout for two seconds while the Mi game-center SDK login runs, then opens the
 * Salamander activity and finishes. A background thread sleeps and then posts to handlerEnterGame.
 * The SDK login callback posts a result code to handlerLoginResult. Both handlers run on the main
 * looper, so the UI work happens there. The timer and the login are independent, so the game opens
 * after the delay whether or not login has finished.
 */
package com.dravivan.ironman.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class LoginActivity extends Activity {

	/**
	 * Static, so it outlives recreation of this activity; the logo timer and login start at most
	 * once per launch, and handlerEnterGame resets it.
	 */
	static boolean hasCreated = false;
	/** The latest instance: one recreated during the logo opens the game when the timer fires. */
	static LoginActivity current;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		current = this;
		if(!hasCreated){
			hasCreated = true;
			Thread threadShowCompanyLogo = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// 显示2秒图片
						Thread.sleep(2 * 1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					handlerEnterGame.sendEmptyMessage(0);
				}
			});
			threadShowCompanyLogo.start();
			MiCommplatform.getInstance().miLogin(LoginActivity.this,
				new OnLoginProcessListener() {
					public void finishLoginProcess(int code, MiAccountInfo arg1) {
						// SDK code 0 maps to message 1 (the success toast) and -12 maps to -1 (the
						// cancel toast); -102, -18006 and every other code map to 0, the failure
						// toast.
						if (code == 0) {
							handlerLoginResult.sendEmptyMessage(1);
						} else if (code == -102) {
							handlerLoginResult.sendEmptyMessage(0);
						} else if (code == -12) {
							handlerLoginResult.sendEmptyMessage(-1);
						} else if (code == -18006) {
							handlerLoginResult.sendEmptyMessage(0);
						} else {
							handlerLoginResult.sendEmptyMessage(0);
						}
					}
				});
		}
	}

	Handler handlerEnterGame = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			// Cleared before leaving so that the next launch of this activity starts a fresh logo
			// timer and login instead of skipping both.
			hasCreated = false;
			Intent intent = new Intent();
			intent.setClass(current, Salamander.class);
			current.startActivity(intent);
			current.finish();
			return false;
		}
	});
	
	Handler handlerLoginResult = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_LONG).show();
			} else if (msg.what == -1) {
				Toast.makeText(LoginActivity.this, "取消登陆[未登录成功，不能正常支付]", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(LoginActivity.this, "登陆失败[未登录成功，不能正常支付]", Toast.LENGTH_LONG).show();
			}
			return false;
		}
	});
}
