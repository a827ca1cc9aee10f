/*
 * The game-center login and real-name check, leaving with back, the leisure zone,
 * and play without the game center, on the MainActivity that Robolectric starts.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

	@After
	public void tearDown() {
		// System properties are JVM-wide, so answers left set would reach later tests.
		clearAnswers();
	}

	private static void clearAnswers() {
		System.clearProperty("gamecenter.login");
		System.clearProperty("gamecenter.verify.code");
		System.clearProperty("gamecenter.verify.age");
	}

	/** Starts the game with the player's answers set as "name=value" pairs. */
	private static MainActivity start(String... answers) {
		// Clears first, because one test may call start several times with different answers.
		clearAnswers();
		for (String answer : answers) {
			// "verify.age=30" sets gamecenter.verify.age to 30; an answer without = has no pair[1]
			// and throws.
			String[] pair = answer.split("=");
			System.setProperty("gamecenter." + pair[0], pair[1]);
		}
		// setup() runs the lifecycle, and the tests check passAnti right after it, so the posted
		// login and real-name answers have arrived by then.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void loginAndRealNameCheckLetAnAdultPlay() {
		MainActivity activity = start("verify.age=30");
		assertTrue(activity.antiAddiction.passAnti());
		assertEquals(List.of("login succ", "Verify succ and age >= 18"), log("OPPO"));
	}

	@Test
	public void realNameAnswersDecidePassAnti() {
		// A minor, a non-numeric age and failure code 1012 all pass; code 1013 and a refused login
		// do not.
		assertTrue(start("verify.age=12").antiAddiction.passAnti());
		assertTrue(log("OPPO").contains("Verify succ and age < 18"));
		assertTrue(start("verify.age=unknown").antiAddiction.passAnti());
		assertTrue(start("verify.code=1012").antiAddiction.passAnti());
		assertFalse(start("verify.code=1013").antiAddiction.passAnti());
		assertFalse(start("login=false").antiAddiction.passAnti());
	}

	@Test
	public void backRunsTheExitFlowAndKillsTheProcess() {
		MainActivity activity = start();
		// The ad manager declines, the anti-addiction object runs the exit flow and kills the
		// process, and MainActivity never reaches the default finish.
		activity.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void commonCallOneOpensTheLeisureZone() {
		AntiAddictionOppo anti = start().antiAddiction;
		// Only 1 opens the leisure zone; 2 logs nothing of it.
		anti.commonCall(2);
		assertFalse(log("GameCenterSDK").contains("leisure zone opened"));
		anti.commonCall(1);
		assertTrue(log("GameCenterSDK").contains("leisure zone opened"));
	}

	@Test
	public void withoutTheGameCenterPlayIsAllowedAndBackIsNotHandled() {
		AntiFake anti = new AntiFake();
		assertTrue(anti.passAnti());
		// false here means MainActivity would fall through to the default back handling.
		assertFalse(anti.onBackPressed());
	}
}
