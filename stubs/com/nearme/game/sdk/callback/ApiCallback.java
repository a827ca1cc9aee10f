/*
 * Stand-in for the game-center SDK's ApiCallback (the vendor's sign-in and real-name service is
 * not rebuilt): the answer to a login or real-name request.
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
	void onSuccess(String resultMsg);

	void onFailure(String resultMsg, int resultCode);
}
