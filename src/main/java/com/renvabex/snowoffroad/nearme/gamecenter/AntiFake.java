/*
 * Offers the same calls as AntiAddictionOppo without any checks: passAnti always returns true and
 * the rest do nothing.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

import android.content.Intent;

public class AntiFake {
	
	public boolean passAnti(){
		return true;
	}
	public boolean onBackPressed() {
		return false;
	}
	
	public void commonCall(int param) {

    }
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
