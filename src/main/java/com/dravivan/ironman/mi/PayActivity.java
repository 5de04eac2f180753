/*
 * Runs one offline purchase through the game-center SDK and returns its outcome to the calling
 * activity. The caller's intent supplies the product code, id and price. onCreate builds a
 * purchase with a random order id and a quantity of one, and the SDK callback turns the SDK's code
 * into successCode and failReason. A worker thread waits one second and then posts successCode to
 * backHandler on the main looper. backHandler packs the result intent, sets result code 888888 on
 * current and finishes that instance.
 */
package com.dravivan.ironman.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.UUID;

public class PayActivity extends Activity {
	static boolean hasCreated = false;
	/** The latest instance: one recreated during a payment returns its result. */
	static PayActivity current;
	String propId, propCode;
	int propPrice;
	int successCode = 0;
	String failReason = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		current = this;
		if(!hasCreated){
			hasCreated = true;
			propCode = intent.getStringExtra("propCode");
			propId = intent.getStringExtra("propId");
			// Defaults to 2 when the caller sends no price; the value is only echoed back in the
			// result.
			propPrice = intent.getIntExtra("propPrice", 2);
			MiBuyInfoOffline miBuyInfo = new MiBuyInfoOffline();
			UUID uuid = UUID.randomUUID();
			miBuyInfo.setCpOrderId(uuid.toString());// 自定义订单ID
			miBuyInfo.setProductCode(propCode);// 自定义商品code值
			miBuyInfo.setCount(1); // 购买数量为1
			MiCommplatform.getInstance().miUniPayOffline(this, miBuyInfo,
				new OnPayProcessListener() {
					public void finishPayProcess(int code) {
						String reason = "";
						if (code == 0) { // 购买成功
							successCode = 1;
						} else if (code == -12
								|| code == -18004) { // 取消支付
							reason = "取消了购买";
							successCode = -1;
						} else if (code == -18003) { // 取消支付
							reason = "取消了购买";
							successCode = 0;
						} else if (code == -18005) { // 重复支付
							reason = "重复的购买";
							successCode = 0;
						} else if (code == -18006) { // 操作正在进行
							reason = "操作正在进行";
							successCode = 0;
						} else if (code == -102) { // 需要重新登陆
							reason = "请重新登陆";
							successCode = 0;
						} else {// 其他错误
							reason = "未知错误";
							successCode = 0;
						}
						// The reason text is prefixed to the raw code, so success gives failReason
						// "0" and code -18005 gives the duplicate-purchase text followed by
						// -18005.
						failReason = reason + code;
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Message msg = backHandler.obtainMessage();
								msg.what = successCode;
								backHandler.sendMessage(msg);
							}
						}).start();
					}
			});
		}
	}

	Handler backHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			Log.e("fjz", "onBackPressed");
			// Resetting this lets the next launch start a new purchase. The fields read below
			// belong to the instance that started the payment and owns this handler, while the
			// result is set on current, the latest instance.
			hasCreated = false;
			int code = msg.what;
			// 返回结果
			final Intent result = new Intent();
			result.putExtra("propId", propId);
			result.putExtra("propCode", propCode);
			result.putExtra("propPrice", propPrice);
			result.putExtra("successCode", code);
			result.putExtra("failReason", failReason);
			current.setResult(888888, result);
			current.finish();
			return false;
		}
	});
}
