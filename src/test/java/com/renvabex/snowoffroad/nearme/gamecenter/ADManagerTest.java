/*
 * The ad networks' order, banner, interstitial and video, driven as the engine
 * drives them, through ADManager.geneAD on the MainActivity that Robolectric starts.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// setup() runs create, start and resume, so MainActivity's init has already run with
		// adIndex 421 before each test.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// 61 s ago is past the default interstitial interval; the paraInt3 test shows that the
		// default is more than 20 s.
		lastAdTickAgo(61_000);
		// Drops the lines logged during setup, so adLog returns only what the test itself causes.
		ShadowLog.clear();
	}

	/** ADManager keeps lastAdTick in a static field across tests: set it for each one. */
	private static void lastAdTickAgo(long millis) throws Exception {
		Field tick = ADManager.class.getDeclaredField("lastAdTick");
		tick.setAccessible(true);
		tick.setLong(null, System.currentTimeMillis() - millis);
	}

	private static List<String> adLog() {
		// Runs work posted to the main looper first, so its log lines exist before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADManager")) {
			messages.add(item.msg);
		}
		// Clearing here makes each call return only the lines logged since the previous one.
		ShadowLog.clear();
		return messages;
	}

	private void init(int adIndex, int paraInt3) {
		// Builds a new ADManager each time; the tests show that its init changes what the static
		// geneAD does.
		new ADManager().init(activity, adIndex, "", "", "", "", 0, 0, paraInt3, 0);
	}

	@Test
	public void initChoosesNetworksOnceRewritingThreeToZero() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(List.of("version:1.10", "adIndex:421", "init rem1", "init gdt", "init tt"), adLog());

		// A second init on the already initialised manager logs nothing and keeps the 4, 2, 1
		// order.
		controller.get().adManager.init(activity, 5, "", "", "", "", 0, 0, 0, 0);
		ADManager.geneAD(2);
		assertEquals(List.of("showBanner: 4", "showBanner: 2", "showBanner: 1"), adLog());

		// A new manager with 302 gives the digits 3, 0, 2; the expected banner order 0, 0, 2 shows
		// the 3 rewritten to 0.
		init(302, 0);
		ADManager.geneAD(2);
		assertEquals(List.of("version:1.10", "adIndex:302", "init admob", "init gdt",
				"showBanner: 0", "showBanner: 0", "showBanner: 2"), adLog());
	}

	@Test
	public void bannerShowsHidesAndComesBackAfterPause() {
		assertEquals(1, ADManager.geneAD(2));
		assertEquals(List.of("showBanner: 4", "showBanner: 2", "showBanner: 1"), adLog());
		controller.pause().resume();
		assertEquals(List.of("showBanner: 4", "showBanner: 2", "showBanner: 1"), adLog());

		// geneAD(1) hides the banner, so the next resume shows nothing.
		ADManager.geneAD(1);
		adLog();
		controller.pause().resume();
		assertEquals(List.of(), adLog());
	}

	@Test
	public void interstitialWaitsItsIntervalThenRotatesTheOrder() throws Exception {
		// 3 checks and 4 shows; after a show the order rotates from 421 to 214, and 7 then answers
		// 0.
		assertEquals(1, ADManager.geneAD(3));
		assertEquals(1, ADManager.geneAD(4));
		assertEquals(List.of("showInterstitial: 4", "showInterstitial: 2", "showInterstitial: 1",
				"strADIndex: 214"), adLog());
		assertEquals(0, ADManager.geneAD(7));

		// The show reset the interval, so the check now fails, while 4 still returns 1 but logs no
		// network.
		assertEquals(0, ADManager.geneAD(3));
		assertEquals(1, ADManager.geneAD(4));
		assertEquals(List.of(), adLog());
	}

	@Test
	public void positiveParaInt3ReplacesTheDefaultInterval() throws Exception {
		init(421, 10);
		// With paraInt3 10, a 20 000 ms gap passes the check; re-initialising with 0 restores the
		// default, which fails.
		lastAdTickAgo(20_000);
		assertEquals(1, ADManager.geneAD(3));
		init(421, 0);
		assertEquals(0, ADManager.geneAD(3));
	}

	@Test
	public void videoTriesEachNetworkThenRotatesTheOrder() {
		assertEquals(1, ADManager.geneAD(5));
		assertEquals(1, ADManager.geneAD(6));
		assertEquals(List.of("showRewardVideoAd: 4", "showRewardVideoAd: 2", "showRewardVideoAd: 1",
				"strADIndex: 214"), adLog());
		assertEquals(0, ADManager.geneAD(8));

		// A one-digit adIndex makes the video try network 2 alone.
		init(2, 0);
		adLog();
		ADManager.geneAD(6);
		assertEquals(List.of("showRewardVideoAd: 2"), adLog());
	}
}
