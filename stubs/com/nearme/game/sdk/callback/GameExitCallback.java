/*
 * Stand-in for the game-center SDK's GameExitCallback (the vendor's service is not rebuilt):
 * called when the player confirms leaving the game.
 */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
	void exitGame();
}
