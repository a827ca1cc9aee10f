/*
 * Holds the default ad unit IDs, app IDs and signatures for each ad network, plus the game-center
 * app secret, as public static strings. None of them is final, so code can overwrite a value at
 * runtime before it is read. AntiAddictionOppo passes nearme_app_secret to GameCenterSDK.init.
 */
package com.renvabex.snowoffroad.nearme.gamecenter;

public class ADDefaultId {
	static public String gad_default_interid = "YOUR_ADMOB_INTERSTITIAL_ID";
	static public String gad_default_banid = "YOUR_ADMOB_BANNER_ID";
	static public String gad_default_rewardid = "YOUR_ADMOB_REWARD_ID";
	
	static public String cb_default_appid = "YOUR_CB_APP_ID";
	static public String cb_default_sign = "YOUR_CB_APP_SIGNATURE";
	
	/////////////////gdt/////////////////
	static public String gdt_default_appid = "YOUR_GDT_APP_ID";
	static public String gdt_default_interid = "YOUR_GDT_INTERSTITIAL_ID";
	static public String gdt_default_banid = "YOUR_GDT_BANNER_ID";
	static public String gdt_default_videoid = "YOUR_GDT_VIDEO_ID";
	
	/////////////////mi/////////////////
	static public String mi_default_appid = "YOUR_MI_APP_ID";
	static public String mi_default_interid = "YOUR_MI_INTERSTITIAL_ID";
	static public String mi_default_banid = "YOUR_MI_BANNER_ID";
	static public String mi_default_videoid = "YOUR_MI_VIDEO_ID";

	static public String tt_default_appid = "YOUR_TT_APP_ID";
	static public String tt_default_interid = "YOUR_TT_INTERSTITIAL_ID";
	static public String tt_default_banid = "YOUR_TT_BANNER_ID";
	static public String tt_default_videoid = "YOUR_TT_VIDEO_ID";
	
	/**
	 * vivo_app_id and nearme_app_secret are platform account values rather than ad units. Of all
	 * these fields, only nearme_app_secret is read in the files here.
	 */
	static public String vivo_app_id = "YOUR_VIVO_APP_ID";
	static public String nearme_app_secret = "YOUR_NEARME_APP_SECRET";
}
