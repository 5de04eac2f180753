/*
 * Plays purchases end to end. Salamander.purchaseProp starts PayActivity for a result, and
 * PayActivity pays through MiCommplatform.miUniPayOffline, whose payCode picks the outcome. The
 * test then hands the pay screen's result back to the game itself. The last salamander log line
 * shows what the native part was told: sendPropGift, cancelSendPropGift or faildSendPropGift.
 * Other tests rebuild the pay screen mid-way, repeat a recent purchase that first shows a progress
 * dialog, and try an unknown prop id.
 */
package com.dravivan.ironman.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Buying a prop through the pay screen and the store SDK's offline pay. */
public class PurchaseTest extends GameTest {

	/** Buys propId as the game does and plays the pay screen, recreated mid-way if asked, through to its result; returns how the pay screen was started. */
	private static Intent buy(Salamander game, String propId, boolean recreated) throws Exception {
		Salamander.purchaseProp(propId);
		idle();
		// The intent the game started for a result; receiveResult matches it against the game's
		// started intents to find the request code.
		Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
		ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class, started).setup();
		// When asked, the screen is rebuilt once after setup, and the rebuilt instance is the one
		// awaited and read for its result.
		PayActivity pay = recreated ? screen.recreate().get() : screen.get();
		waitFor(pay::isFinishing);
		// Robolectric does not pass results between activities built separately, so the pay
		// screen's code and intent are delivered to the game here.
		shadowOf(game).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		idle();
		return started;
	}

	/** The last call that reached the game's native part. */
	private static String lastCall() {
		List<String> calls = logs("salamander");
		// After startGame the log always holds at least setPackageName, so the list is never empty
		// here.
		return calls.get(calls.size() - 1);
	}

	@Test
	public void unpaidPurchaseTellsTheGameItFailed() throws Exception {
		Intent started = buy(startGame(), "plane2Enabled", false);
		assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
		// The code sent to the store is the package name, a dot, then the prop id.
		assertEquals("com.dravivan.ironman.mi.plane2Enabled", started.getStringExtra("propCode"));
		assertEquals("plane2Enabled", started.getStringExtra("propId"));
		assertEquals(10, started.getIntExtra("propPrice", 0));
		// -18003, the payCode GameTest sets before each test, must end as a failure carrying that
		// code.
		assertEquals("faildSendPropGift(plane2Enabled, 取消了购买-18003)", lastCall());
	}

	@Test
	public void paidAndCancelledPurchasesReachTheGame() throws Exception {
		Salamander game = startGame();
		MiCommplatform.payCode = 0;
		buy(game, "vip", false);
		assertEquals("sendPropGift(vip)", lastCall());
		// A paid purchase raises ipaCount in the "SP" preferences from 0 to 1.
		assertEquals(1, game.getSharedPreferences("SP", 0).getInt("ipaCount", 0));
		assertTrue(logs("UMGameAgent").contains("pay(4.0, 2000.0, 6)"));
		// The purchase time is kept under the full code, the same key the repeat-purchase test
		// fills by hand.
		assertTrue(Salamander.buyPropDateMap.containsKey("com.dravivan.ironman.mi.vip"));

		// -12 makes miUniPayOffline report a cancel.
		MiCommplatform.payCode = -12;
		buy(game, "revive1", false);
		assertEquals("cancelSendPropGift(revive1)", lastCall());
	}

	@Test
	public void payScreenRecreatedWhilePayingReturnsTheResult() throws Exception {
		buy(startGame(), "vip", true);
		// Even when rebuilt mid-pay, the screen must return its result, which here is the default
		// unpaid failure.
		assertEquals("faildSendPropGift(vip, 取消了购买-18003)", lastCall());
	}

	@Test
	public void repeatPurchaseWaitsThenOpensThePayScreen() throws Exception {
		Salamander game = startGame();
		// Marks coinPackage1 as bought 25,700 ms, or 25.7 s, ago, under the full code as the game
		// keys it.
		Salamander.buyPropDateMap.put("com.dravivan.ironman.mi.coinPackage1", System.currentTimeMillis() - 25700L);
		Salamander.purchaseProp("coinPackage1");
		idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在启动支付界面，请耐心等待", shadowOf(progress).getTitle());
		// Nothing is started yet; the pay screen appears only after the wait, which waitFor polls
		// for.
		assertNull(shadowOf(game).peekNextStartedActivityForResult());

		waitFor(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
		assertEquals("coinPackage1", shadowOf(game).getNextStartedActivityForResult().intent.getStringExtra("propId"));
	}

	@Test
	public void unknownPropStartsNoPayScreen() {
		Salamander game = startGame();
		Salamander.purchaseProp("nothing");
		idle();
		// An unknown id must start nothing, and the result queue must stay empty.
		assertNull(shadowOf(game).getNextStartedActivityForResult());
	}
}
