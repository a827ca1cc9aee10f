/*
 * The start: launches MainActivity from the project's manifest under Robolectric and plays the
 * engine's part in a few calls, printing the log. Run it with the README's start command.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartRun {
	@Test
	public void start() {
		// Sends every Log line to standard output as it is written, so the run prints the whole
		// log.
		ShadowLog.stream = System.out;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Prints the component that the manifest's launch intent resolves to.
		Log.i("Engine", "launch intent: " + launch.getComponent().flattenToShortString());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Log.i("Engine", "banner: " + ADManager.geneAD(2));
		// Java evaluates the concatenation left to right, so the check (3) runs before the show
		// (4); the same holds for 5 and 6 below.
		Log.i("Engine", "interstitial check: " + ADManager.geneAD(3) + ", show: " + ADManager.geneAD(4));
		Log.i("Engine", "video check: " + ADManager.geneAD(5) + ", show: " + ADManager.geneAD(6));
		// Runs work posted to the main looper, so pending log lines print before passAnti.
		shadowOf(Looper.getMainLooper()).idle();
		Log.i("Engine", "passAnti: " + activity.antiAddiction.passAnti());
		// Goes through the ad manager and the anti-addiction exit flow, which kills the process
		// instead of finishing the activity.
		activity.onBackPressed();
		Log.i("Engine", "process killed: " + ShadowProcess.wasKilled(Process.myPid()));
	}
}
