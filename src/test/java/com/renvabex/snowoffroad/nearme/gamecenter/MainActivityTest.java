/*
 * Android starts the game from the manifest's launch intent, and MainActivity builds the
 * ADManager and the anti-addiction object that the engine's scripts call.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs under Robolectric, so the manifest and package manager are the project's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchIntentStartsMainActivityWithItsManagers() {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's package is the same package that MainActivity is declared in.
		assertEquals("com.renvabex.snowoffroad.nearme.gamecenter", app.getPackageName());
		// Resolves the launcher entry declared in the manifest, which must name MainActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// Starting from that intent runs onCreate, whose ADManager init logs adIndex:421 and whose
		// anti-addiction object must be set.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertTrue(ShadowLog.getLogsForTag("ADManager").stream().anyMatch(i -> i.msg.equals("adIndex:421")));
		assertNotNull(activity.antiAddiction);
	}
}
