/*
 * Drives the game's numbered actions through the static Salamander.execAction and checks what each
 * leaves behind: the vibrator time, the feedback screen, lines logged by UMSocialService, toasts,
 * the Weibo chooser and browser intents. Each test calls idle after an action, so work queued on
 * the main looper has run before anything is asserted. UMSocialService.shareCode decides what
 * directShare reports, and tests that raise it to 200 see a success call logged under salamander.
 */
package com.dravivan.ironman.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.umeng.socialize.controller.UMSocialService;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's actions, called as the native part calls them. */
public class ActionsTest extends GameTest {
	/**
	 * The share text the tests expect for the share panel and for actions given no text of their
	 * own; actions 1008 and 1009 pass their own text, which is shared instead.
	 */
	private static final String SHARE_TEXT = "红白机经典游戏再现，让你找回儿时的记忆，全球首款横版飞行射击手游《灵魂X战机》诚邀您前来挑战！";

	/** Picks item of the Weibo chooser dialog that the last action opened. */
	private static void chooseWeiBo(int item) {
		// Runs queued looper work first, so the dialog the action opened already exists when
		// getLatestAlertDialog looks for it.
		idle();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("分享到指定微博后可领取奖励", shadowOf(chooser).getTitle());
		assertEquals(Arrays.asList("新浪微博", "腾讯微博"), Arrays.asList(shadowOf(chooser).getItems()));
		shadowOf(chooser).clickOnItem(item);
		// The second idle runs whatever the click queued, so the caller finds the share's log line
		// and toasts.
		idle();
	}

	@Test
	public void vibrateFeedbackAndSharePanel() {
		Salamander game = startGame();
		Salamander.execAction(1001);
		Salamander.execAction(1002);
		Salamander.execAction(1003);
		// One idle after all three actions, so whatever they queued has run before the three
		// results are read.
		idle();
		assertEquals(1000, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(Arrays.asList("startFeedbackActivity"), logs("FeedbackAgent"));
		assertEquals(Arrays.asList("openShare(" + SHARE_TEXT + ", image " + R.drawable.icon + ")"), logs("UMSocialService"));
	}

	@Test
	public void weiBoSharesOnTheChosenPlatform() {
		Salamander game = startGame();
		Salamander.execAction(1004);
		chooseWeiBo(0);
		assertEquals("directShare(SINA, " + SHARE_TEXT + ", image " + R.drawable.weibo_pic + ")", logs("UMSocialService").get(0));
		// showedToast searches every toast shown so far, so the start toast counts even though the
		// latest toast is the failure carrying -101, the shareCode GameTest sets before each test.
		assertTrue(ShadowToast.showedToast("开始分享新浪微博.."));
		assertEquals("分享失败[-101] 没有授权", ShadowToast.getTextOfLatestToast());

		// From here directShare reports 200, so this share should reach the native part as a
		// success call.
		UMSocialService.shareCode = 200;
		Salamander.execAction(1008, "我通关了");
		chooseWeiBo(1);
		assertEquals("directShare(TENCENT, 我通关了, image " + R.drawable.weibo_pic + ")", logs("UMSocialService").get(1));
		assertTrue(ShadowToast.showedToast("开始分享腾讯微博.."));
		assertEquals(Arrays.asList("setPackageName(com/dravivan/ironman/mi/Salamander)", "shareSinaSuccess()"), logs("salamander"));

		// The activity result is expected to reach the share handler unchanged, with request code
		// 5659 and -1, which is Activity.RESULT_OK.
		game.onActivityResult(5659, -1, new Intent());
		assertEquals(Arrays.asList("authorizeCallBack(5659, -1)"), logs("UMSsoHandler"));
	}

	@Test
	public void weiXinSharesToMoments() {
		startGame();
		Salamander.execAction(1005);
		idle();
		assertEquals("directShare(WEIXIN_CIRCLE, " + SHARE_TEXT + ", image " + R.drawable.pic + ")", logs("UMSocialService").get(0));
		assertTrue(ShadowToast.showedToast("开始分享微信.."));
		assertEquals("分享失败[-101] 没有授权", ShadowToast.getTextOfLatestToast());

		UMSocialService.shareCode = 200;
		Salamander.execAction(1009, "我通关了");
		idle();
		assertEquals("directShare(WEIXIN_CIRCLE, 我通关了, image " + R.drawable.pic + ")", logs("UMSocialService").get(1));
		assertEquals("shareWeixinSuccess()", logs("salamander").get(1));
	}

	@Test
	public void webAddressesOpenInTheBrowser() {
		Salamander game = startGame();
		Salamander.execAction(1006);
		idle();
		// getNextStartedActivity removes the intent it returns, so the later call sees only the
		// activity started by 1007.
		Intent ad = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ad.getAction());
		assertEquals("http://ad.publisher.example/", ad.getDataString());
		Salamander.execAction(1007);
		idle();
		assertEquals("http://m.games.example/", shadowOf(game).getNextStartedActivity().getDataString());
	}
}
