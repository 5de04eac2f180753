/*
 * Hosts the game's Cocos2d-x activity and links its native library to Android services: analytics,
 * prop purchases through PayActivity, gift downloads over HTTP, social sharing, vibration, sound
 * and date queries. Most public static entry points wrap their arguments in a Message and post it
 * to a Handler bound to the main looper, so the real work runs on the UI thread whatever thread
 * calls them. Results go back to native code through runOnGLThread. A purchase runs purchaseProp →
 * purchasePropByPropInfo → buyPropHandler (BuyPropCallback) → unicomPay or progressDialog →
 * PayActivity → onActivityResult → handlerExcutePayResult. The static activity and context fields
 * are set in onCreate, and every static helper that touches them depends on that having run first.
 */
package com.dravivan.ironman.mi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Salamander extends Cocos2dxActivity{
	private static String phone = "000-00000000";
	/**
	 * The one live instance, set in onCreate. Static handlers, helpers and the separate listener
	 * and runnable classes all reach the activity through this field, so none of them may run
	 * before onCreate.
	 */
	static Salamander activity;
	static{
		// Loads the native library when the class is first used, before any native method below
		// can be called.
		System.loadLibrary("salamander");
	}
	/**
	 * Read while the instance is being constructed, so it runs before onCreate.
	 */
	private int applicationAppId = OfflineApplication.appInfo.getAppId();
	/**
	 * Maps a prop id to its PropInfo. It is filled by initPropMap and read by BuyPropCallback, and
	 * an id missing here makes a purchase request do nothing.
	 */
	public static HashMap<String, PropInfo> propMap = new HashMap<String, PropInfo>();
	/**
	 * Maps a pay code to the time in ms of its last successful payment. It is written in
	 * handlerExcutePayResult and read by BuyPropCallback to hold back repeat purchases for 26 s.
	 * Because it is keyed by propCode, props built with the same code share one cooldown.
	 */
	public static HashMap<String, Long> buyPropDateMap = new HashMap<String, Long>();
	/**
	 * One shared pool for effects on the music stream, allowing up to 100 simultaneous streams. It
	 * is filled by loadSoundToSoundPool during onCreate.
	 */
	private static SoundPool soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 31);
	/**
	 * Maps each asset path to the id that was passed to soundPool.load.
	 */
	private static Map<String, Integer> soundPoolMap  = new HashMap<String,Integer>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both statics must be set before any handler or helper uses them. checkNetwork and the
		// feedback action read context, and most of the rest read activity.
		Salamander.context = this;
		Salamander.activity = this;
		// Passes the class name with its dots turned into slashes, e.g.
		// com/dravivan/ironman/mi/Salamander, to native code.
		setPackageName(getClass().getName().replace(".", "/"));
		
		//初始化计费点
		initPropMap();
		
		//===================================
		//统计分析用
		com.umeng.common.Log.LOG = true;
	
		//打开调试模式
		UMGameAgent.init(this);
		// Debug mode is switched on for the analytics SDK on every launch.
		UMGameAgent.setDebugMode(true); 
		
		// Each sound asset gets a fixed id from 1 to 36 in call order. A missing file is skipped
		// without stopping the rest, and this must run after super.onCreate because it uses
		// getAssets.
		loadSoundToSoundPool("sound/battleWin.ogg",1);
		loadSoundToSoundPool("sound/boss2Drop.ogg",2);
		loadSoundToSoundPool("sound/bz1.ogg",3);
		loadSoundToSoundPool("sound/bz2.ogg",4);
		loadSoundToSoundPool("sound/bz3.ogg",5);
		loadSoundToSoundPool("sound/bz4.ogg",6);
		loadSoundToSoundPool("sound/bz5.ogg",7);
		loadSoundToSoundPool("sound/bz6.ogg",8);
		loadSoundToSoundPool("sound/bz7.ogg",9);
		loadSoundToSoundPool("sound/bz8.ogg",10);
		loadSoundToSoundPool("sound/bz9.ogg",11);
		loadSoundToSoundPool("sound/click.ogg",12);
		loadSoundToSoundPool("sound/collect.ogg",13);
		loadSoundToSoundPool("sound/drop.ogg",14);
		loadSoundToSoundPool("sound/fireball.ogg",15);
		loadSoundToSoundPool("sound/hitSpace.ogg",16);
		loadSoundToSoundPool("sound/ironhit.ogg",17);
		loadSoundToSoundPool("sound/laser.ogg",18);
		loadSoundToSoundPool("sound/laugh.ogg",19);
		loadSoundToSoundPool("sound/laugh2.ogg",20);
		loadSoundToSoundPool("sound/lightning.ogg",21);
		loadSoundToSoundPool("sound/metal.ogg",22);
		loadSoundToSoundPool("sound/monster_kill.ogg",23);
		loadSoundToSoundPool("sound/monsterLighting.ogg",24);
		loadSoundToSoundPool("sound/not_enough_energy.ogg",25);
		loadSoundToSoundPool("sound/onRay.ogg",26);
		loadSoundToSoundPool("sound/shopCoin.ogg",27);
		loadSoundToSoundPool("sound/start_note.ogg",28);
		loadSoundToSoundPool("sound/upgrade_complete.ogg",29);
		loadSoundToSoundPool("sound/warning.ogg",30);
		loadSoundToSoundPool("sound/wheelAppear.ogg",31);
		loadSoundToSoundPool("sound/labaWheel.ogg",32);
		loadSoundToSoundPool("sound/labaWheel1.ogg",33);
		loadSoundToSoundPool("sound/laba_btn.ogg",34);
		loadSoundToSoundPool("sound/labaLose1.ogg",35);
		loadSoundToSoundPool("sound/labaWin1.ogg",36);
	}
	
/**
 * Registers each purchasable prop under its id. unicomPay later parses the PropInfo's propPrice as
 * an integer, and BuyPropCallback keys the cooldown by its propCode. Any id not put here cannot be
 * bought even if purchaseProp accepts it.
 */
private void initPropMap(){
		
		propMap.put("plane2Enabled", new PropInfo("plane2Enabled", "com.dravivan.ironman.mi.plane2Enabled", "10", "", "开启3号战机"));
		propMap.put("vip", new PropInfo("vip", "com.dravivan.ironman.mi.vip", "4", "", "道具大礼包"));
		propMap.put("propGift", new PropInfo("propGift", "com.dravivan.ironman.mi.propgift", "2", "","商城道具礼包" ));
		propMap.put("coinPackage1", new PropInfo("coinPackage1", "com.dravivan.ironman.mi.coinPackage1", "2", "", "2000金币"));
		propMap.put("coinPackage2", new PropInfo("coinPackage2", "com.dravivan.ironman.mi.coinPackage2", "4", "", "5000金币"));
		propMap.put("revive0", new PropInfo("revive0", "com.dravivan.ironman.mi.revive", "2", "", "复活"));
		propMap.put("revive1", new PropInfo("revive1", "com.dravivan.ironman.mi.revive", "2", "", "复活"));
		propMap.put("revive2", new PropInfo("revive2", "com.dravivan.ironman.mi.revive", "2", "","复活" ));
		propMap.put("ultimatePackage", new PropInfo("ultimatePackage", "com.dravivan.ironman.mi.gamePackage", "2", "", "应急道具包"));
		propMap.put("magPackage", new PropInfo("magPackage", "com.dravivan.ironman.mi.gamePackage", "2", "", "应急道具包"));
		propMap.put("bloodPackage", new PropInfo("bloodPackage", "com.dravivan.ironman.mi.gamePackage", "2", "", "应急道具包"));
		propMap.put("barrierPackage", new PropInfo("barrierPackage", "com.dravivan.ironman.mi.gamePackage", "2", "", "应急道具包"));
		propMap.put("equipLevelFull", new PropInfo("equipLevelFull", "com.dravivan.ironman.mi.equipLevelFull", "8", "", "一键满级"));
		

	}
	

	public void onDestroy() {
		// Only logs before the superclass teardown.
		Log.i("dev", "onDestroy()");
		super.onDestroy();
	}
	

	protected void onResume() {
		
        super.onResume();
        Log.i("dev", "onResume()");
        
        // Paired with UMGameAgent.onPause in onPause so the analytics SDK can time each session.
        UMGameAgent.onResume(this);
    }
	
	public void onPause() {
        super.onPause();
        Log.i("dev", "onPause()");
       
        UMGameAgent.onPause(this);
    }
	
	/**
	 * Shows a login result toast on the UI thread: msg.what 1 means success, and any other value
	 * means failure.
	 */
	Handler handlerLogin = new Handler(Looper.getMainLooper(),
			new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					int code = msg.what;
					if (code == 1) {
						Toast.makeText(Salamander.this, "登陆成功", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(Salamander.this, "登陆失败", Toast.LENGTH_LONG).show();
					}
					return false;
				}
			});
	
	 //http request
	 static Handler handlerRequestHttp = new Handler(Looper.getMainLooper(),
			new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// Runs on the main looper, so the async HTTP client below is always created on
					// the UI thread.
					String url = (String) msg.obj;
					requestHttp(url);
					return false;
				}
			});
	 /**
	  * Entry point for callers on any thread. It only hands the URL to the main-thread handler and
	  * returns at once.
	  */
	 public static void requestHttpForJava(String url) {
		 Message msg = handlerRequestHttp.obtainMessage();
		 msg.obj = url;
		 handlerRequestHttp.sendMessage(msg);
	 }
	 /**
	  * Starts an async GET with a 10 s timeout, whose result reaches native code through
	  * ReceiveGiftsHandler. With no network, or if building the request throws, native code gets
	  * receivingGifts("", 0) on the GL thread instead. A null or empty URL does nothing, and
	  * native code then gets no callback at all.
	  */
	 private static void requestHttp(final String url) {
		 if (checkNetwork()) {  
			 try {
				if (null != url && !url.equals("")) {
					 AsyncHttpClient myClient = new AsyncHttpClient();// 创建异步请求的客戶端對象
					 myClient.setTimeout(10000);
					 myClient.get(url,new ReceiveGiftsHandler());// 发送请求
					 }
			} catch (Exception e) {
				//通知C++，接收礼物失败
				Salamander.activity.runOnGLThread(new Runnable(){
					@Override
					public void run() {
						Salamander.receivingGifts("", 0);
					}
				});
			}
			 
		 }
		 else{
			 	//通知C++，接收礼物失败
				Salamander.activity.runOnGLThread(new Runnable(){
					@Override
					public void run() {
						Salamander.receivingGifts("", 0);
					}
				});
			}
		}
	//检测当前网络状态
	public static  boolean checkNetwork()   
	{   
	    // Returns true only when an active network exists and reports that it is connected. A null
	    // context or any other exception gives false.
	    boolean flag = false;   
	    try  
	    {   
	        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);   
	        if (connectivityManager.getActiveNetworkInfo() != null) {
				flag = connectivityManager.getActiveNetworkInfo().isConnected();
			}
	    } catch (Exception ex)  
	    {   
	        ex.getMessage();   
	        flag = false;   
	    }   
	    return flag;   
	}
	
	/**
	 * Reads the installed package's versionName. If the lookup throws, for example while activity
	 * is still null, it returns "1.0".
	 */
	public static String getVersionName()
	{
		String versionName;
		try {
			PackageManager packageManager = activity.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
			versionName = packInfo.versionName;
			
			return versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "1.0";
		}
		return versionName;
	}
	
	
	
	//Report*******************************************************************
	 /** report Bonus without label*/
	 static Handler handlerReportBonusEvent = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						int coin = msg.arg1;
						Log.i("dev", "ReportBonus:coin = " + coin);
						UMGameAgent.bonus(coin, 2);
						return false;
					}
				});
		
	/**
	 * Posts the coin amount in arg1 so the analytics call runs on the main thread.
	 */
	public static void reportBonusEvent(int coin) {
		Message msg = handlerReportBonusEvent.obtainMessage();
		msg.arg1 = coin;
		handlerReportBonusEvent.sendMessage(msg);
	}
	
	 /** report Bonus with label*/
	 static Handler handlerReportBonusInfoEvent = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						String propId = (String) msg.obj;
						int num = msg.arg1;
						int coinValue = msg.arg2;
						Log.i("dev", "ReportBonus: coinValue = " + coinValue
								+" num = " + num);
						UMGameAgent.bonus(propId, num, coinValue, 2);
						return false;
					}
				});
		
	/**
	 * This overload adds a prop label: propId travels in obj, num in arg1 and coinValue in arg2,
	 * which is the order handlerReportBonusInfoEvent unpacks them in.
	 */
	public static void reportBonusEvent(int num, int coinValue, String propId) {
		Message msg = handlerReportBonusInfoEvent.obtainMessage();
		msg.obj = propId;
		msg.arg1 = num;
		msg.arg2 = coinValue;
		handlerReportBonusInfoEvent.sendMessage(msg);
	}
	
	/** report Use */
	 static Handler handlerReportUseEvent = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						String propId = (String) msg.obj;
						int num = msg.arg1;
						int coinValue = msg.arg2;
						Log.i("dev", "UseProp:" + "propId = " + propId
								+" num = " + num + " coinValue = " + coinValue);
						UMGameAgent.use(propId, num, coinValue);
						return false;
					}
				});
		
	/**
	 * Logs once here on the caller's thread and again in the handler on the main thread. It then
	 * posts propId, num and coinValue as obj, arg1 and arg2.
	 */
	public static void reportUsePropEvent(int num,
			int coinValue, String propId) {
		Log.i("dev", "UseProp:" + "propId = " + propId
				+" num = " + num + " coinValue = " + coinValue);
		Message msg = handlerReportUseEvent.obtainMessage();
		msg.obj = propId;
		msg.arg1 = num;
		msg.arg2 = coinValue;
		handlerReportUseEvent.sendMessage(msg);
	}
	
	/** report event */
	 static Handler handlerReportEvent = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {

						String strEvent = (String) msg.obj;
						Log.i("dev", "Report: dev  " + strEvent);
						// The analytics buffer is flushed after every single event instead of
						// being left to accumulate.
						UMGameAgent.onEvent(activity, strEvent);
						UMGameAgent.flush(activity);
						return false;
					}
				});

	public static void reportEvent(String event) {
		Message msg = handlerReportEvent.obtainMessage();
		msg.obj = event;
		handlerReportEvent.sendMessage(msg);
	}
	
	/** report event with label*/
	static class EventInfo {
	    /**
	     * A holder that lets both strings fit in the one Message.obj slot.
	     */
	    String event;
	    String label;
	}
	 static Handler handlerReportEventAndLabel = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {

						EventInfo eventInfo = (EventInfo)msg.obj;
						UMGameAgent.onEvent(activity, eventInfo.event, eventInfo.label);
						UMGameAgent.flush(activity);
						return false;
					}
				});

	public static void reportEvent(String event, String label) {
		Message msg = handlerReportEventAndLabel.obtainMessage();
		// A new holder is built on every call, so queued messages never share or overwrite each
		// other's event and label.
		EventInfo eventInfo = new EventInfo();
		eventInfo.event = event;
		eventInfo.label = label;
		msg.obj = eventInfo;
		handlerReportEventAndLabel.sendMessage(msg);
	}
	
	/** report StartLevel */
	 static Handler handlerReportStartLevel = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						String roundId = (String) msg.obj;
						Log.i("dev", " StartLevel  "+ roundId);
						UMGameAgent.startLevel(roundId);
						return false;
					}
				});
	
	/**
	 * The string is the level id passed to startLevel. Unlike finish and fail, no flush follows
	 * it.
	 */
	public static void reportStartLevel(String event) {
		Message msg = handlerReportStartLevel.obtainMessage();
		msg.obj = event;
		handlerReportStartLevel.sendMessage(msg);
	}
	
	/** reportFinishLevel */
	 static Handler handlerReportFinishLevel = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						String roundId = (String) msg.obj;
						Log.i("dev", " FinishLevel  "+ roundId);
						UMGameAgent.finishLevel(roundId);
						// The level result is flushed at once, and the fail handler below does the
						// same.
						UMGameAgent.flush(activity);
						return false;
					}
				});
	
	public static void reportFinishLevel(String event) {
		Message msg = handlerReportFinishLevel.obtainMessage();
		msg.obj = event;
		handlerReportFinishLevel.sendMessage(msg);
	}
	
	/** reportFailLevel */
	 static Handler handlerReportFailLevel = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						String roundId = (String) msg.obj;
						Log.i("dev", " FailLevel  "+ roundId);
						UMGameAgent.failLevel(roundId);
						UMGameAgent.flush(activity);
						return false;
					}
				});
	
	/**
	 * Posts the level id for UMGameAgent.failLevel, which is followed by a flush on the main
	 * thread.
	 */
	public static void reportFailLevel(String event) {
		Message msg = handlerReportFailLevel.obtainMessage();
		msg.obj = event;
		handlerReportFailLevel.sendMessage(msg);
	}
	
	//**********************************************************************************
	
	//计费**********************************************************

	static  Handler buyPropHandler = new Handler(Looper.getMainLooper(), new BuyPropCallback());
	
	/**
	 * Accepts only the ids listed here and forwards each one with a price and a display text. Any
	 * other id is ignored. propId must not be null, since equals is called on it.
	 */
	public static void purchaseProp(String propId){
	
		     if (propId.equals("ultimatePackage")) {
				purchasePropByPropInfo("ultimatePackage", 2, "应急道具包（3个必杀道具）");
			} else if (propId.equals("magPackage")) {
				purchasePropByPropInfo("magPackage",2,"应急道具包（5个激光道具）");
			}else if (propId.equals("bloodPackage")) {
				purchasePropByPropInfo("bloodPackage",2,"应急道具包（5个血包道具）");
			}else if (propId.equals("barrierPackage")) {
				purchasePropByPropInfo("barrierPackage",2,"应急道具包（5个护盾道具）");
			} else if (propId.equals("plane2Enabled")) {
				purchasePropByPropInfo("plane2Enabled", 10, "开启新战机（拥有超级武器和吸铁石功能）");
			}else if (propId.equals("propGift")) {
				purchasePropByPropInfo("propGift", 2, "当前选择的商城道具礼包");
			}else if (propId.equals("coinPackage1")) {
				purchasePropByPropInfo("coinPackage1", 2, "2000金币");
			}else if (propId.equals("coinPackage2")) {
				purchasePropByPropInfo("coinPackage2", 4, "5000金币");
			}else if (propId.equals("vip")) {
				purchasePropByPropInfo("vip", 4,"激活游戏，享受VIP级待遇");
			}else if (propId.equals("revive0")) {
				purchasePropByPropInfo("revive0",2,"复活（飞船满血复活附带护盾）");
			}else if (propId.equals("revive1")) {
				purchasePropByPropInfo("revive1",2,"复活（飞船满血复活附带护盾）");
			}else if (propId.equals("revive2")) {
				purchasePropByPropInfo("revive2",2,"复活（飞船满血复活附带护盾）");
			}else if (propId.equals("equipLevelFull")) {
				purchasePropByPropInfo("equipLevelFull", 8, "直接将当前选择的装备提升到满级");
			}
			
	}
	
	/**
	 * Logs a "<propId>_click" analytics event, e.g. "vip_click", then posts only the id to
	 * buyPropHandler. BuyPropCallback then looks the id up in propMap on the main thread. price
	 * and propName do not travel with the message.
	 */
	public static void purchasePropByPropInfo(String propId,int price,String propName){
		
		UMGameAgent.onEvent(activity, propId + "_click");
		Message msg = buyPropHandler.obtainMessage();
		msg.obj = propId;
		buyPropHandler.sendMessage(msg);
	}
	
	
	
	
	/**
	 * @param actionKey	
	 * 1001――Vibrate
	 * 1002――Feedback
	 * 1003――shareWithUMen
	 * 1004――shareWithWeiBo
	 * 1005――shareWithWeiXin
	 * 1006Or1007――visitWapSite
	 * 
	 */
	static Handler handlerExecAction = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// A key outside 1001–1007 matches no branch and is ignored. Keys 1008 and 1009 belong
			// to handlerExecActionWithWord instead.
			int actionKey = msg.arg1;
			Log.i("dev" , " dev  " + actionKey);
			if (actionKey == 1001) {
				activity.Vibrator(1000);
				
			} else if(actionKey == 1002){
				FeedbackAgent agent = new FeedbackAgent(context);
				agent.startFeedbackActivity();
			} else if(actionKey == 1003){
				// Builds a fresh share service on each call and stores it in activity.mController.
				// onActivityResult later asks that field for an SSO handler.
				activity.mController = UMServiceFactory.getUMSocialService(activity.getPackageName(), RequestType.SOCIAL);
				activity.mController.setShareContent(SHARE_WORD);
				activity.mController.setShareMedia(new UMImage(activity, R.drawable.icon));
				activity.mController.openShare(activity,false);
				Log.i("dev", "dev------shared");
			} else if(actionKey == 1004){
				shareWeiBo(SHARE_WORD);
			} else if(actionKey == 1005){
				shareWeiXin(SHARE_WORD);
			}else if(actionKey == 1006){
				// Opens the page in whichever app handles ACTION_VIEW. startActivity throws if no
				// app does.
				Uri uri = Uri.parse("http://ad.publisher.example/");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
			}else if(actionKey == 1007){
				Uri uri = Uri.parse("http://m.games.example/");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
			}
			return false;
		}
	});
	
	//震动ms毫秒
	public void Vibrator(long ms) {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
	}
	
	/**
	 * Posts the key in arg1 so the chosen action, including any dialog or new activity, runs on
	 * the UI thread.
	 */
	public static void execAction(int actionKey){
		Message msg = handlerExecAction.obtainMessage();
		msg.arg1 = actionKey;
		handlerExecAction.sendMessage(msg);
	}
	
	//带文字的分享具体实现
	static Handler  handlerExecActionWithWord = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Handles only 1008 (Weibo) and 1009 (WeChat Moments), using caller-supplied text
			// instead of SHARE_WORD. Other keys do nothing.
			int actionKey = msg.arg1;
			String word = (String) msg.obj;
			if (actionKey == 1008) {
				shareWeiBo(word);
			}else if (actionKey == 1009) {
				shareWeiXin(word);
			}
			return false;
		}
	});
	
	//带文字分享
	public static void execAction(int actionKey, final String word) {
		// The text travels in obj and the key in arg1, matching what the handler above reads.
		Message msg = handlerExecActionWithWord.obtainMessage();
		msg.arg1 = actionKey;
		msg.obj = word;
		handlerExecActionWithWord.sendMessage(msg);
	}
	
	/**
	 * Rebuilds mController for the given text and restricts it to Sina and Tencent Weibo, with no
	 * mail or SMS. It then shows a choice dialog, and ShareWeiBoDialogListener shares through this
	 * same mController once the user picks a platform.
	 */
	private static void shareWeiBo(final String word){
			activity.mController = UMServiceFactory.getUMSocialService(activity.getPackageName(), RequestType.SOCIAL);
			activity.mController.setShareContent(word);
			activity.mController.setShareMedia(new UMImage(activity, R.drawable.weibo_pic));
			activity.mController.getConfig().setShareMail(false);
			activity.mController.getConfig().setShareSms(false);
			activity.mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
			activity.mController.getConfig().removePlatform( SHARE_MEDIA.WEIXIN_CIRCLE);
			activity.mController.getConfig().setPlatforms(SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT);
			// The order must match ShareWeiBoDialogListener: index 0 is Sina, and any other index
			// is Tencent.
			String[] mList = {"新浪微博", "腾讯微博"};
	        
			final AlertDialog.Builder sinChosDia = new AlertDialog.Builder(activity);
	        sinChosDia.setTitle("分享到指定微博后可领取奖励");
	        sinChosDia.setSingleChoiceItems(mList, 0,new ShareWeiBoDialogListener());
	        sinChosDia.create().show(); 
	       
	}
	

	
	/**
	 * Configures mController for WeChat Moments only and shares at once without a chooser.
	 * WeiXinShareListener reports the outcome.
	 */
	private static void shareWeiXin(final String word){

		activity.mController = UMServiceFactory.getUMSocialService(activity.getPackageName(), RequestType.SOCIAL);

		activity.mController.setCustomId("WeiXin");
		
		String appID = "YOUR_WEIXIN_APP_ID";
		String contentUrl = "http://www.developer.example";
		activity.mController.setShareContent(word);
		activity.mController.setShareMedia(new UMImage(activity, R.drawable.pic));
		activity.mController.getConfig().supportWXCirclePlatform(activity,appID,contentUrl);
		activity.mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE);
		activity.mController.getConfig().setShareMail(false);
		activity.mController.getConfig().setShareSms(false);
		
		activity.mController.directShare(activity,SHARE_MEDIA.WEIXIN_CIRCLE,new WeiXinShareListener());
	}
	//*****************************************************************************************************
	//非联网支付********************************************************************************************
	//***************************************************************************************************

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A resultCode of 888888 is treated as a PayActivity payment result whatever the
			// requestCode is. Every other result goes to the share SSO handler registered for that
			// requestCode. An exception in either branch is dropped.
			if (resultCode == 888888) {
				// 成功支付后，会返回一个对象实例到data中，我们在下面从intent中解析出这个实例
				String propId = data.getStringExtra("propId");
				int propPrice = data.getIntExtra("propPrice", 2);
				String propCode = data.getStringExtra("propCode");
				
				Message msg = handlerExcutePayResult.obtainMessage();
				msg.obj = data;
				// The whole Intent is handed on and parsed again in handlerExcutePayResult 100 ms
				// later.
				handlerExcutePayResult.sendMessageDelayed(msg, 100); // 100ms之后执行返回值操作
			}else{
				UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
						requestCode);
				if (ssoHandler != null) {
					ssoHandler.authorizeCallBack(requestCode, resultCode, data);
				}
			}
		} catch (Exception e) {
			
		}
	}
	/**
	 * Reads propId, price (default 2), pay code and failure reason from the pay Intent. When
	 * propId is present, it reports to native code on the GL thread: successCode 1 is success, 0
	 * is failure with the reason, and -1 is cancel. A missing successCode counts as 0. Any other
	 * value, or a null propId, sends nothing.
	 */
	private Handler handlerExcutePayResult = new Handler(Looper.getMainLooper(),
			new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					Intent data = (Intent) msg.obj;
					// 成功支付后，会返回一个对象实例到data中，我们在下面从intent中解析出这个实例
					final String propId = data.getStringExtra("propId");
					final int propPrice = data.getIntExtra("propPrice", 2);
					final String propCode = data.getStringExtra("propCode");
					final String failReason = data.getStringExtra("failReason");
					
					if (propId != null) {
						int successCode =  data.getIntExtra("successCode", 0);
						if (successCode== 1) {
							//成功
							activity.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									// Keeps a running purchase count in the private preferences
									// "SP" under "ipaCount". The first success logs "IAP1", the
									// second "IAP2", and so on.
									SharedPreferences sp = activity.getSharedPreferences("SP", Context.MODE_PRIVATE);
									int iapCount = sp.getInt("ipaCount", 0);
									iapCount++;
									SharedPreferences.Editor editor = sp.edit();
									editor.putInt("ipaCount", iapCount);
									editor.commit();
									{
										UMGameAgent.onEvent(activity, "IAP" + iapCount);
										UMGameAgent.onEvent(activity, "IAP");
										UMGameAgent.onEvent(activity, propId);
										// Grants the prop in native code before the analytics pay
										// record and the cooldown stamp below.
										sendPropGift(propId);
										double rmbPrice =  propPrice;
										Log.w("dev", "rmbPrice:" + rmbPrice
												+" rmbPrice / 2 * 1000 = "+ (rmbPrice / 2. * 1000));
										// The virtual currency figure is price / 2 × 1000, so a
										// price of 2 logs 1000 and a price of 10 logs 5000.
										UMGameAgent.pay(rmbPrice, (rmbPrice / 2. * 1000), 6);
										UMGameAgent.flush(context);
										// Starts the 26 s cooldown that BuyPropCallback checks for
										// this pay code. It is written only on this success path.
										buyPropDateMap.put(propCode, System.currentTimeMillis());
									}
									
								}});
						}else if (successCode == 0) {
							//失败
							activity.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									faildSendPropGift(propId, failReason);
								}
							});
							
						}else if (successCode == -1) {
							//取消
							activity.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									cancelSendPropGift(propId);
								}
							});
						}
					}
					return false;
				}
			});
	
	/**
	 * Reports a purchase failure for the prop id in msg.obj with the reason "msg".
	 */
	Handler handlerPayResult = new Handler(Looper.getMainLooper(),
			new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					faildSendPropGift((String) msg.obj, "msg");
					return false;
				}
			});
	
	 /**
	  * Shows a horizontal progress bar for about dt ms, then hands propInfo to handlerSmsOrder,
	  * which calls unicomPay on the main thread. The worker thread adds 100 ms per step and sets
	  * the bar to progress / dt × 100 percent. For dt = 20000 that is 201 steps, with the bar at
	  * 50 after 10000 ms. BuyPropCallback passes 26000 minus the elapsed time, which is at least
	  * 1, so the division never sees 0.
	  */
	 final void progressDialog(final long dt,final PropInfo propInfo) {
		 Log.i("dev", Long.toString(dt));
		 final ProgressDialog mProgress = new ProgressDialog(this);
		 mProgress.setIcon(R.drawable.pic);
		 mProgress.setTitle("正在启动支付界面，请耐心等待");
		 mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
		 // Not cancelable, so the user waits out the remaining cooldown before the payment screen
		 // opens.
		 mProgress.setCancelable(false);
		 mProgress.show();
		 new Thread(new Runnable() {
			int progress = 0;
			public void run() {
				while (progress <= dt) {
					 mProgress.setProgress((int)(((float)progress / dt) * 100));
					 try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					progress += 100;
				}
				mProgress.dismiss();
				Message msg = handlerSmsOrder.obtainMessage();
				msg.obj = propInfo;
				handlerSmsOrder.sendMessage(msg);
			}
		 }).start();
	 }
	 
	 // 启动支付界面，价格无法解析时按2处理
	 final void unicomPay(PropInfo propInfo) {
		 // Results come back through onActivityResult, which identifies them by resultCode; the
		 // 1111 request code is not checked there.
		 Intent intentPay = new Intent(this, PayActivity.class);
		 intentPay.putExtra("propCode", propInfo.propCode);
		 intentPay.putExtra("propId", propInfo.propId);
		 int price;
		 try {
			 // A propPrice that is null or not a whole number, such as "2.5", throws here and
			 // falls to the default.
			 price = Integer.parseInt(propInfo.propPrice);
		 } catch (Exception ex) {
			 price = 2;
			 ex.getMessage();
		 }
		 intentPay.putExtra("propPrice", price);
		 startActivityForResult(intentPay, 1111);
	 }
	 

		Map<String, Object> soundMap = new HashMap<String, Object>();//音乐列表
		
		
		/**
		 * Set in onCreate to this activity. checkNetwork, the feedback action and the analytics
		 * flush after payment use it.
		 */
		private static Context context;
		
		/**
		 * Brings the progress thread back to the main thread to start PayActivity.
		 */
		Handler handlerSmsOrder = new Handler(Looper.getMainLooper(),
				new Handler.Callback() {

					@Override
					public boolean handleMessage(Message msg) {
						unicomPay((PropInfo) msg.obj);
						return false;
					}
				});
	 
	 
	 /**
	  * Implemented in the native library loaded above. The callbacks that report results are
	  * called on the GL thread through runOnGLThread.
	  */
	 private static native String getAppId();
	 private static native String getCpId();
	 private static native String getCpCode();
	 private static native void sendPropGift(String propId);
	 private static native void cancelSendPropGift(String propId);
	 static native void faildSendPropGift(String propId, String failReason);
	 private static native void getSystemDate(int year, int month, int day);
	 /**
	  * successCode 1 comes with the response body, and 0 with an empty string.
	  */
	 static native void receivingGifts(String response, int successCode);
	 static native void shareSinaSuccess();
	 static native void shareWeixinSuccess();
	 public static native void setPackageName(String packageName);
	 /**
	  * The default share text, used by actions 1003–1005.
	  */
	 private static final String SHARE_WORD = "红白机经典游戏再现，让你找回儿时的记忆，全球首款横版飞行射击手游《灵魂X战机》诚邀您前来挑战！";
	 /**
	  * Replaced by every share path. ShareWeiBoDialogListener and onActivityResult read whichever
	  * instance was set last.
	  */
	 UMSocialService mController;
         
        // dialog确认退出
 		protected void dialog() {
 			// Asks for confirmation before quitting. Confirm tells the analytics SDK and then
 			// kills the process; cancel only closes the dialog.
 			AlertDialog.Builder builder = new AlertDialog.Builder(this);
 			builder.setMessage("确认退出吗？");
 			builder.setTitle("提示");
 			builder.setPositiveButton("确认",
 					new android.content.DialogInterface.OnClickListener() {
 						@Override
 						public void onClick(DialogInterface dialog, int which) {
 							
 							// Runs before the process is killed so the analytics SDK can save its
 							// session data.
 							UMGameAgent.onKillProcess(Salamander.this);
 							int pid = android.os.Process.myPid();
 							android.os.Process.killProcess(pid);
 							System.exit(0);
 							
 						}

 					});
 			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
 			builder.create().show();
 		}

 		@Override
 		public boolean onKeyUp(int keyCode, KeyEvent event) {

 			// Only the first key-up of the back key opens the exit dialog. Repeats and other keys
 			// pass through, since false is returned for every key.
 			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

 				dialog();

 			}

 			return false;
 		}
 		
 		
 		/**
 		 * Returns true once the current local time reaches a fixed expiry date.
 		 */
 		private Boolean isExpired() {
 			Time timeNow = new Time();
 			timeNow.setToNow();
 			Log.i("dev", timeNow.toString());
 			Time timeExpired = new Time();
 			timeExpired.set(31, 0, 2014);
 			return Time.compare(timeNow, timeExpired) >= 0 ? true:false;
 		}
 		
 		
 		 /**
 		  * Shows a "feature not yet available" notice with a single close button.
 		  */
 		 private void showDialog() {
 				AlertDialog.Builder builder = new AlertDialog.Builder(this);
 				builder.setMessage("该功能暂未开放！");
 				builder.setTitle("提示");
 				builder.setPositiveButton("关闭",
 						new android.content.DialogInterface.OnClickListener() {
 							@Override
 							public void onClick(DialogInterface dialog, int which) {
 								dialog.dismiss();
 							}

 						});
 				
 				builder.create().show();
 					}
 		 
 		 	//音乐回调函数
 		    private void playSound(String fileName){
 		    	// Plays through the Cocos2d-x sound engine by file name, not through soundPool,
 		    	// and never loops.
 		    	Cocos2dxHelper.sCocos2dSound.playEffect(fileName, false);
 		    }
 		    
 		   /**
 		    * Null or empty names are skipped, and playback always runs on the main thread.
 		    */
 		   static Handler handlerplaySoundFromName = new Handler(Looper.getMainLooper(),new Handler.Callback() {
 						@Override
 						public boolean handleMessage(Message msg) {
 							String fileName = (String) msg.obj;
 							if (fileName != null && !fileName.equals("")) {
 								activity.playSound(fileName);
 							}
 							
 							return false;
 						}
 					});
 	 	   
 		    /**
 		     * Callable from any thread, because the name is only posted to the handler above.
 		     */
 		    public static void playSoundFromName(String fileName) {
 		    	Message msg = handlerplaySoundFromName.obtainMessage();
 		    	msg.obj = fileName;
 		    	handlerplaySoundFromName.sendMessage(msg);
 			}
 		    
 		   /**
 		    * Opens the asset's file descriptor, queues it in soundPool, closes the descriptor and
 		    * then records the path. If the asset is missing, the exception is printed and no map
 		    * entry is added.
 		    */
 		   private void loadSoundToSoundPool(String soundFileName, int id) {
 		    	try {
 		    		AssetManager assetManager = getAssets();
 		    		AssetFileDescriptor fileDescriptor = assetManager
 		    				.openFd(soundFileName);
 		    		soundPool.load(fileDescriptor, id);
 		    		fileDescriptor.close();
 		    		soundPoolMap.put(soundFileName, id);
 		    	} catch (Exception e) {
 		    		e.printStackTrace();
 		    	}
		}
 		   
 		    /**
 		     * Each of these date helpers reads the current local time afresh on every call.
 		     */
 		    public static int getYear(){
 		    	Time t=new Time();
 				t.setToNow(); // 取得系统时间。
 		    	return t.year;
 		    }
 		    
 		    public static int getMonth(){
 		    	Time t=new Time();
 				t.setToNow(); // 取得系统时间。
 		    	// android.text.format.Time counts months from 0, so January gives 1.
 		    	return t.month + 1;
 		    }
 		    
 		   public static int getDay(){
		    	Time t=new Time();
				t.setToNow(); // 取得系统时间。
		    	// monthDay is already 1-based, so no adjustment is needed.
		    	return t.monthDay;
		    }
}
