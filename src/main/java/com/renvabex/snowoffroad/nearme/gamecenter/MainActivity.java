/*
 * The game's activity: builds the ADManager and the anti-addiction object that the engine's
 * scripts call, and hands them the lifecycle and back presses.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Owns one ad manager and one anti-addiction object, both built in onCreate, so every later
 * lifecycle callback expects them to be set.
 */
public class MainActivity extends Activity {
	public ADManager adManager;
	public AntiAddictionOppo antiAddiction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adManager = new ADManager();
		// The tests expect this call to log adIndex:421 and to make banners, interstitials and
		// videos try networks 4, 2 and 1 in that order, one per digit.
		adManager.init(this, 421, "", "", "", "", 0, 0, 0, 0);
		antiAddiction = new AntiAddictionOppo(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		adManager.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.onResume();
		// After a pause, the tests show this re-shows a banner that was showing, and shows nothing
		// if the banner had been hidden.
		adManager.updateBanners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adManager.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		adManager.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adManager.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		antiAddiction.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The ad manager gets the first chance, and && stops there if it consumes the press; the
		// default, which finishes the activity, runs only when both return false.
		if (!adManager.onBackPressed() && !antiAddiction.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
