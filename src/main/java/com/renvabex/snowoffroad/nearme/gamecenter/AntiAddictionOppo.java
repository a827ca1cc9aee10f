/*
 * Runs the game-center login and real-name verification flow and reports whether the player may
 * play. The constructor initializes GameCenterSDK with the app secret from ADDefaultId and starts
 * login at once. A successful login sets loginSucc and chains into the verification request; a
 * verification success or a 1012 failure sets verifySucc. passAnti needs both flags, so it stays
 * false until both asynchronous callbacks have come back.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class AntiAddictionOppo {
	private boolean loginSucc = false;
	private boolean verifySucc = false;
	private boolean jobFlag = false;
	private Activity mainActivity; 
	 
	private Handler handler;
	
	public AntiAddictionOppo(Activity activity){
		mainActivity = activity;
		
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
			}
		};
        GameCenterSDK.init(ADDefaultId.nearme_app_secret, mainActivity);
        login();
	}
	
	public void login() {
        GameCenterSDK.getInstance().doLogin(mainActivity, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                Log.i("OPPO", "login succ");
                loginSucc = true;
                getVerifiedInfo();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.i("OPPO", "login failed");
            }
        });
    }

    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
            	// verifySucc is set before parsing, so a resultMsg that is not a number still
            	// counts as verified; the parse error is only printed.
            	verifySucc = true;
            	// resultMsg is parsed as the verified age
        		try {
        			int ret = Integer.parseInt(resultMsg);
        			if (ret < 18){
                		Log.i("OPPO", "Verify succ and age < 18");
        			} else{
                		Log.i("OPPO", "Verify succ and age >= 18");
        			}

        		} catch (Exception err) {
        			err.printStackTrace();
        		}	 
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // 1012 lets play go on and counts as verified; 1013 only logs and leaves
                // verifySucc false, so passAnti keeps returning false.
                if (resultCode == 1012) {// 实名验证失败但是可以继续操作
                	verifySucc = true;
            		Log.i("OPPO", "Verify failed and can continue");
                } else if (resultCode == 1013) { // 实名验证失败，游戏需要退出
                	//game exit
            		Log.i("OPPO", "Verify failed and should exit");
                }
            }
        });
    }

    public boolean passAnti(){
    	return loginSucc && verifySucc;
    }
    /**
     * Always returns true, so the back press is handled here; the process is killed only if the
     * SDK calls exitGame.
     */
    public boolean onBackPressed() {
        GameCenterSDK.getInstance().onExit(mainActivity, new GameExitCallback() {
            @Override
            public void exitGame() {
            	android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        return true;
	}
	
	/**
	 * Only param 1 does anything; any other value is ignored.
	 */
	public void commonCall(int param) {
        if (param == 1) { // 跳转至休闲专区
            GameCenterSDK.getInstance().jumpLeisureSubject();
        }
    }
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
