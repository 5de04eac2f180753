// Stand-in for the Umeng analytics SDK, which is not here: each report writes one log line.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	/**
	 * Only logs under the UMGameAgent tag for tests to read; unlike the Umeng SDK, nothing is
	 * collected or sent to its analytics service.
	 */
	private static void report(String call) {
		Log.i("UMGameAgent", call);
	}

	public static void init(Context context) {
		report("init");
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
		report("onResume");
	}

	public static void onPause(Context context) {
		report("onPause");
	}

	public static void onKillProcess(Context context) {
		report("onKillProcess");
	}

	public static void onEvent(Context context, String event) {
		report("onEvent(" + event + ")");
	}

	public static void onEvent(Context context, String event, String label) {
		report("onEvent(" + event + ", " + label + ")");
	}

	public static void flush(Context context) {
		report("flush");
	}

	public static void bonus(double coin, int trigger) {
		report("bonus(" + coin + ", " + trigger + ")");
	}

	public static void bonus(String item, int num, double price, int trigger) {
		report("bonus(" + item + ", " + num + ", " + price + ", " + trigger + ")");
	}

	public static void use(String item, int num, double price) {
		report("use(" + item + ", " + num + ", " + price + ")");
	}

	public static void pay(double money, double coin, int source) {
		report("pay(" + money + ", " + coin + ", " + source + ")");
	}

	public static void startLevel(String level) {
		report("startLevel(" + level + ")");
	}

	public static void finishLevel(String level) {
		report("finishLevel(" + level + ")");
	}

	public static void failLevel(String level) {
		report("failLevel(" + level + ")");
	}
}
