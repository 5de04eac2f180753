/*
 * Follows the app from its launcher entry. The manifest's launch intent opens LoginActivity, which
 * shows an image and signs in through MiCommplatform. Its loginCode picks which toast appears.
 * Later the login screen finishes and starts Salamander. Further tests check that a rebuilt login
 * screen starts the game only once, and that the game screen logs its setup, holds 13 props and
 * asks before exiting on Back.
 */
package com.dravivan.ironman.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start from the manifest, sign-in, and the game screen. */
public class LaunchTest extends GameTest {

	private static LoginActivity login() {
		// Resolves the launcher intent from the manifest, so a change of launcher activity fails
		// here instead of the test building the wrong screen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dravivan.ironman.mi");
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		idle();
		return login;
	}

	@Test
	public void launchSignsInThenOpensTheGameAfterTheLogo() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof OfflineApplication);
		assertEquals(22916, OfflineApplication.appInfo.getAppId());

		LoginActivity login = login();
		ViewGroup content = login.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ImageView);
		// With loginCode at -102, the value GameTest sets before each test, the failure toast is
		// expected.
		assertEquals("登陆失败[未登录成功，不能正常支付]", ShadowToast.getTextOfLatestToast());
		// The screen is still open right after sign-in; waitFor then polls for up to 10 s until it
		// finishes.
		assertFalse(login.isFinishing());

		waitFor(login::isFinishing);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(Salamander.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(Salamander.class, next).setup();
		// Starting the game from that intent must register the package name with the native part.
		assertTrue(logs("salamander").contains("setPackageName(com/dravivan/ironman/mi/Salamander)"));
	}

	@Test
	public void recreatedLoginOpensTheGameOnce() throws Exception {
		// recreate rebuilds the login screen right after setup, and exactly one start of
		// Salamander must still follow.
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup().recreate();
		waitFor(screen.get()::isFinishing);
		assertEquals(Salamander.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
		// The previous call removed the first start, so null here means there was no second start.
		assertNull(shadowOf(screen.get()).getNextStartedActivity());
	}

	@Test
	public void loginToastsSuccessAndCancel() throws Exception {
		// 0 makes miLogin report success; -12 further down gives the cancel toast.
		MiCommplatform.loginCode = 0;
		LoginActivity login = login();
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		waitFor(login::isFinishing);

		MiCommplatform.loginCode = -12;
		login = login();
		assertEquals("取消登陆[未登录成功，不能正常支付]", ShadowToast.getTextOfLatestToast());
		waitFor(login::isFinishing);
	}

	@Test
	public void gameScreenStartsAndBackAsksBeforeExit() {
		ActivityController<Salamander> screen = Robolectric.buildActivity(Salamander.class).setup();
		Salamander game = screen.get();
		// The whole list is compared, so setPackageName must be the only native call made at
		// start.
		assertEquals("[setPackageName(com/dravivan/ironman/mi/Salamander)]", logs("salamander").toString());
		assertEquals(13, Salamander.propMap.size());
		assertTrue(logs("UMGameAgent").contains("init"));
		assertTrue(logs("UMGameAgent").contains("onResume"));

		// Back is handled on key up and must open a confirmation dialog instead of exiting.
		game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出吗？", shadowOf(dialog).getMessage());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// idle runs the dismissal queued by the Cancel click before isShowing is read.
		idle();
		assertFalse(dialog.isShowing());

		// Pausing the screen must report onPause to analytics.
		screen.pause();
		assertTrue(logs("UMGameAgent").contains("onPause"));
	}
}
