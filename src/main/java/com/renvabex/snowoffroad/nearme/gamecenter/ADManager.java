/*
 * Chooses which ad networks to use and in what order, and routes banner, interstitial and
 * rewarded-video requests to them on the thread that built the manager. init stores the client
 * parameters once and turns the integer adIndex into strADIndex, a string of network digits tried
 * in order. The static geneAD turns game calls into handler messages, so an ADManager must be
 * constructed before geneAD is first called. The handler walks strADIndex, stopping at the first
 * network whose show method returns true, and rotates that order after each interstitial or video
 * request.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class ADManager {

	private static final String TAG = "ADManager";
	private static final String VER = "1.10";
	/**
	 * Set at class load, so the first interstitial also waits a full interval from then; it is
	 * updated only when AD_CODE_IT_SHOW passes the interval check.
	 */
	private static long lastAdTick = System.currentTimeMillis();
	private static int min_interstitial_interval = 60;//unit: second
	
	/**
	 * Each network is matched as one decimal digit of adIndex; AD_IDX_ADMOB2 is rewritten to
	 * AD_IDX_ADMOB before use, so digit 3 never reaches the show methods.
	 */
	private static final int AD_IDX_ADMOB  = 0;
	private static final int AD_IDX_REM1  = 1;
	private static final int AD_IDX_GDT    = 2;
	private static final int AD_IDX_ADMOB2  = 3;
	private static final int AD_IDX_TT     = 4;
	private static final int AD_IDX_CB     = 5;
	private static final int AD_IDX_MI     = 6;
	
	/**
	 * Codes shared by geneAD and the handler; the _RET codes are answered directly by geneAD and
	 * are never posted.
	 */
	private static final int AD_CODE_BA_HIDE = 1;
	private static final int AD_CODE_BA_SHOW = 2;
	private static final int AD_CODE_IT_CHECK = 3;
	private static final int AD_CODE_IT_SHOW = 4;
	private static final int AD_CODE_VD_CHECK = 5;
	private static final int AD_CODE_VD_SHOW = 6;
	private static final int AD_CODE_IT_RET = 7;
	private static final int AD_CODE_VD_RET = 8;

	public int magic_code = 1;
	
	private static int adIndex = 0;
    /**
     * Network order built by init; until init runs it is empty and the handler loops try nothing.
     */
    private static String strADIndex = "";
    
    private static int paraInt1 = 0;
    private static int paraInt2 = 0;
    private static int paraInt3 = 0;
    private static int paraInt4 = 0;
    private static String paraStr1 = "";
    private static String paraStr2 = "";
    private static String paraStr3 = "";
    private static String paraStr4 = "";
    
    /**
     * Cleared to 0 by the CHECK messages on the handler thread and read back by the RET codes;
     * because the clear is posted, a RET read right after a CHECK may still see the older value.
     */
    private static int itResult = 0;
    private static int videoResult = 0;
    
    private static Handler handler;
	Activity context = null;
	private int lastAdVisible = View.GONE;
	
	public ADManager(){
		Log.w(TAG, "version:"+VER);
		// Handler() binds to the looper of the constructing thread, so the constructor needs a
		// thread with a looper; handler is static, so a second ADManager replaces the handler that
		// geneAD posts to.
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				switch (message.what) {
					case AD_CODE_BA_HIDE: {//各平台banner消失
						hideBanners();
						lastAdVisible = View.GONE;
						break;
					}
					case AD_CODE_BA_SHOW: {//显示Banner
						hideBanners();
						// Tries networks in priority order, e.g. "421" tries 4, then 2, then 1,
						// stopping at the first that reports a shown banner.
						for (int i = 0; i < ADManager.strADIndex.length(); i++) {
							int nAdx = ADManager.strADIndex.charAt(i) - '0';
							if (showBanner(nAdx))
								break;
						}

						lastAdVisible = View.VISIBLE;

						break;
					}
					case AD_CODE_IT_CHECK: {
						itResult = 0;
						break;
					}
					case AD_CODE_IT_SHOW: {
						for (int i = 0; i < ADManager.strADIndex.length(); i++) {
							int nAdx = ADManager.strADIndex.charAt(i) - '0';
							if (showInterstitial(nAdx))
								break;
						}
						// Rotating after every request spreads interstitials across networks even
						// when the first network succeeds.
						wrapIndex();
						break;
					}
					case AD_CODE_VD_CHECK: {
						videoResult = 0;
						break;
					}
					case AD_CODE_VD_SHOW: {
						for (int i = 0; i < ADManager.strADIndex.length(); i++) {
							int nAdx = ADManager.strADIndex.charAt(i) - '0';
							if (showRewardVideoAd(nAdx))
								break;
						}
						wrapIndex();
						break;
					}
					default:
						break;
				}
			}
		};
	}
	
	/**
	 * Moves the first digit to the end, so "421" becomes "214"; a string shorter than two digits
	 * is left unchanged, since rotating it would change nothing.
	 */
	public void wrapIndex(){
		if (strADIndex.length()<2)
		{
			return;
		}
		
		String firstDigit = strADIndex.substring(0, 1);
		strADIndex = strADIndex.substring(1);
		strADIndex += firstDigit;
		
		Log.i(TAG, "strADIndex: "+strADIndex);
	}

	/**
	 * Reapplies the last requested visibility; lastAdVisible starts as GONE, so before any show
	 * request this only hides.
	 */
	public void updateBanners(){
		if (this.lastAdVisible == View.GONE) {
			hideBanners();
		}
		if (this.lastAdVisible == View.VISIBLE) {
			handler.sendEmptyMessage(AD_CODE_BA_SHOW);
		}
	}
	
	public void hideBanners(){

	}
	
	public boolean showBanner(int idxAd){
		Log.i(TAG, "showBanner: "+idxAd);
		return false;
	}
	
	public boolean showInterstitial(int idxAd){
		Log.i(TAG, "showInterstitial: "+idxAd);
		return false;
	}
	
	public boolean showRewardVideoAd(int idxAd){
		Log.i(TAG, "showRewardVideoAd: "+idxAd);
		return false;
	}
	
	public void init(Activity activity, 
			int client_adIndex, 
			String client_paraStr1, 
			String client_paraStr2, 
			String client_paraStr3, 
			String client_paraStr4, 
			int client_paraInt1, 
			int client_paraInt2, 
			int client_paraInt3, 
			int client_paraInt4) {
		// Only the first call takes effect; later calls with other parameters are ignored.
		if (context != null) {
			return;
		}
		
		context = activity;
		adIndex = client_adIndex;
        paraStr1 = client_paraStr1;
        paraStr2 = client_paraStr2;
        paraStr3 = client_paraStr3;
        paraStr4 = client_paraStr4;
        paraInt1 = client_paraInt1;
        paraInt2 = client_paraInt2;
        paraInt3 = client_paraInt3;
        paraInt4 = client_paraInt4;
        
        // E.g. adIndex 302 gives "302", then "002"; duplicates are kept, so that network is tried
        // twice in a row.
        strADIndex = String.valueOf(adIndex);
        strADIndex = strADIndex.replace(String.valueOf(AD_IDX_ADMOB2), String.valueOf(AD_IDX_ADMOB));
        
        createADs();
	}
	
	/**
	 * Sizes a banner at a 6.4:1 ratio. In landscape its height is 10% of screen height, so
	 * 1920x1080 gives 691x108. In portrait its width is 80% of screen width, so 1080x1920 gives
	 * 864x135. It reads context, so init must have run.
	 */
	private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(screenSize);
        if (screenSize.x > screenSize.y) {
            return new FrameLayout.LayoutParams(Math.round(screenSize.y * 0.1f * 6.4f), Math.round(screenSize.y * 0.1f));
        } else {
            return new FrameLayout.LayoutParams(Math.round(screenSize.x * 0.8f), Math.round(screenSize.x * 0.8f/ 6.4f));
        }
    }

	private boolean isLandscape(){
        Point screenSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return screenSize.x > screenSize.y;
    }
	
    private void createADs(){		
    	
    	Log.w(TAG, "adIndex:"+adIndex);
    	String adxIndexStr = String.valueOf(adIndex);
    	adxIndexStr = adxIndexStr.replace(String.valueOf(AD_IDX_ADMOB2), String.valueOf(AD_IDX_ADMOB));
 
        // contains fires once per network however often its digit repeats.
        if (adxIndexStr.contains(String.valueOf(AD_IDX_ADMOB))){
    		Log.i(TAG, "init admob");
        }
        
        if (adxIndexStr.contains(String.valueOf(AD_IDX_REM1))){
    		Log.i(TAG, "init rem1");   
        }
        
        if (adxIndexStr.contains(String.valueOf(AD_IDX_GDT))){
    		Log.i(TAG, "init gdt");   
        }

        if (adxIndexStr.contains(String.valueOf(AD_IDX_CB))){
    		Log.i(TAG, "init cb");    		
    		
        }
        
        if (adxIndexStr.contains(String.valueOf(AD_IDX_TT))){
    		Log.i(TAG, "init tt");   
        }
        
        if (adxIndexStr.contains(String.valueOf(AD_IDX_MI))){
    		  		
        }
    }

	public boolean onBackPressed() {
        return false;
    }

    // Dispatches an ad operation code; returns 0 when the interstitial interval has not elapsed
    // on a check, the stored result for the result codes, and 1 otherwise.
    public static int geneAD(int code) {
        switch (code) {
        case AD_CODE_BA_HIDE:
        	handler.sendEmptyMessage(AD_CODE_BA_HIDE);
            break;
        case AD_CODE_BA_SHOW:
        	handler.sendEmptyMessage(AD_CODE_BA_SHOW);
            break;
        case AD_CODE_IT_CHECK: {
            // A positive paraInt3 replaces the default, in seconds. E.g. paraInt3 0 gives 60 s, so
            // a check made 45000 ms after lastAdTick returns 0.
            int minAdInterval = paraInt3 <= 0 ? min_interstitial_interval : paraInt3; //two interstitial ad shown interval
            if (System.currentTimeMillis() - lastAdTick < minAdInterval*1000){
                return 0;
            }
        	handler.sendEmptyMessage(AD_CODE_IT_CHECK);
            break;
        }
        case AD_CODE_IT_SHOW:
        {
            // Uses the same interval test as the check, but a show that comes too early is dropped
            // silently and still returns 1. lastAdTick is reset before posting, so the next
            // interval counts from this request.
            int minAdInterval = paraInt3 <= 0 ? min_interstitial_interval : paraInt3;
            if (System.currentTimeMillis() - lastAdTick < minAdInterval*1000){
                break;
            }
            lastAdTick = System.currentTimeMillis();
        	handler.sendEmptyMessage(AD_CODE_IT_SHOW);
            break;
        }
        case AD_CODE_IT_RET:
            return itResult;
        case AD_CODE_VD_CHECK:
        	handler.sendEmptyMessage(AD_CODE_VD_CHECK);
            break;
        case AD_CODE_VD_SHOW:
        	handler.sendEmptyMessage(AD_CODE_VD_SHOW);
            break;
        case AD_CODE_VD_RET:
            return videoResult;
        default:
        	break;
        }

        // Posted codes return 1 at once, before the handler has acted on them.
        return 1;
    }

	public void onDestroy() {
		
	}
	
	public void onResume() {

	}

	public void onPause() {
	}
	public void onStop() {

	}

	public void onStart() {
	}

}
