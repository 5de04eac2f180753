package com.dravivan.ironman.mi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.socialize.controller.UMSocialService;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: the game started from the manifest, the main looper, the log lines of the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@Before
	public void resetState() {
		LoginActivity.hasCreated = false;
		PayActivity.hasCreated = false;
		Salamander.buyPropDateMap.clear();
		MiCommplatform.loginCode = -102;
		MiCommplatform.payCode = -18003;
		UMSocialService.shareCode = -101;
	}

	static Salamander startGame() {
		Salamander game = Robolectric.buildActivity(Salamander.class).setup().get();
		idle();
		return game;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	}

	/** Runs the main looper until done holds, giving background threads and replies up to 10 s. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The log lines written under tag, in order: "salamander" is what reached the game's native part. */
	static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}
}
