/*
 * Calls Salamander's static report, sound and query methods the way native code would. Results are
 * read either from the UMGameAgent and Cocos2dxSound log tags or from return values.
 */
package com.dravivan.ironman.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;

/** Analytics reports, sounds and the game's queries, called as the native part calls them. */
public class GameCallsTest extends GameTest {

	@Test
	public void reportsReachAnalytics() {
		startGame();
		Salamander.reportBonusEvent(50);
		Salamander.reportBonusEvent(3, 20, "revive0");
		Salamander.reportUsePropEvent(2, 40, "bloodPackage");
		Salamander.reportEvent("shop_open");
		Salamander.reportEvent("boss", "level3");
		Salamander.reportStartLevel("level1");
		Salamander.reportFinishLevel("level1");
		Salamander.reportFailLevel("level2");
		idle();
		// containsAll rather than equals, because the log also holds the init and onResume lines
		// written at startup; the order of the reports is not checked.
		assertTrue(logs("UMGameAgent").containsAll(Arrays.asList("bonus(50.0, 2)",
				"bonus(revive0, 3, 20.0, 2)", "use(bloodPackage, 2, 40.0)", "onEvent(shop_open)",
				"onEvent(boss, level3)", "startLevel(level1)", "finishLevel(level1)", "failLevel(level2)")));
	}

	@Test
	public void soundPlaysThroughTheEngineUnlessTheNameIsEmpty() {
		startGame();
		Salamander.playSoundFromName("sound/click.ogg");
		// An empty name must play nothing, so exactly one playEffect line is expected.
		Salamander.playSoundFromName("");
		idle();
		assertEquals(Arrays.asList("playEffect(sound/click.ogg, false)"), logs("Cocos2dxSound"));
	}

	@Test
	public void queriesAnswerDateVersionAndNetwork() {
		Salamander game = startGame();
		// Robolectric's clock starts in 1970: set it to now, as a device's is
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		LocalDate today = LocalDate.now();
		assertEquals(today.getYear(), Salamander.getYear());
		assertEquals(today.getMonthValue(), Salamander.getMonth());
		assertEquals(today.getDayOfMonth(), Salamander.getDay());
		assertEquals("1.0", Salamander.getVersionName());

		// Robolectric starts with an active network, so checkNetwork is true until the active
		// network info is cleared to null.
		assertTrue(Salamander.checkNetwork());
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Salamander.checkNetwork());
	}
}
