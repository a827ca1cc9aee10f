/*
 * Stand-in for the game-center SDK (a vendor sign-in and real-name service, not rebuilt). It
 * answers on the main thread, later, as the service does, with the player's answers read from
 * system properties that a run can set:
 *   gamecenter.login        "false" makes the login fail (default: it succeeds);
 *   gamecenter.verify.code  a failure code for the real-name check, e.g. 1012 or 1013;
 *   gamecenter.verify.age   else the age that the check answers with (default 18).
 * onExit stands for the player confirming the exit dialog; jumpLeisureSubject only logs.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
	private static final String TAG = "GameCenterSDK";
	private static GameCenterSDK instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static void init(String appSecret, Context context) {
		Log.i(TAG, "init with app secret " + appSecret);
		instance = new GameCenterSDK();
	}

	public static GameCenterSDK getInstance() {
		return instance;
	}

	public void doLogin(Activity activity, ApiCallback callback) {
		boolean succ = !"false".equals(System.getProperty("gamecenter.login"));
		Log.i(TAG, "login " + (succ ? "accepted" : "refused"));
		handler.post(() -> {
			if (succ) {
				callback.onSuccess("login ok");
			} else {
				callback.onFailure("login refused", -1);
			}
		});
	}

	public void doGetVerifiedInfo(ApiCallback callback) {
		String code = System.getProperty("gamecenter.verify.code");
		String age = System.getProperty("gamecenter.verify.age", "18");
		Log.i(TAG, "real-name answer: " + (code != null ? "failure " + code : "age " + age));
		handler.post(() -> {
			if (code != null) {
				callback.onFailure("real-name check failed", Integer.parseInt(code));
			} else {
				callback.onSuccess(age);
			}
		});
	}

	public void onExit(Activity activity, GameExitCallback callback) {
		Log.i(TAG, "exit dialog confirmed");
		callback.exitGame();
	}

	public void jumpLeisureSubject() {
		Log.i(TAG, "leisure zone opened");
	}
}
