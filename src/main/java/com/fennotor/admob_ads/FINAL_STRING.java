/*
 * Holds the constants shared by the ad code: the AdMob app and ad unit ID strings, the native ad
 * style codes passed to Admanager.show_Nativead, and the interstitial location codes passed to
 * Admanager.showInters.
 */
package com.fennotor.admob_ads;

public class FINAL_STRING {

    public static final String Admob_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String Admob_BANNER = "YOUR_ADMOB_BANNER_ID";
    public static final String Admob_INTERS_SPIN = "YOUR_ADMOB_INTERS_SPIN_ID";
    public static final String Admob_INTERS_DAILY = "YOUR_ADMOB_INTERS_DAILY_ID";
    public static final String Admob_INTERS_WIN = "YOUR_ADMOB_INTERS_WIN_ID";
    public static final String Admob_INTERS_FAIL = "YOUR_ADMOB_INTERS_FAIL_ID";
    public static final String Admob_NATIVE_1 = "YOUR_ADMOB_NATIVE_1_ID";
    public static final String Admob_NATIVE_2 = "YOUR_ADMOB_NATIVE_2_ID";
    public static final String Admob_REWARDVIDEO_1 = "YOUR_ADMOB_REWARDVIDEO_1_ID";
    public static final String Admob_REWARDVIDEO_2 = "YOUR_ADMOB_REWARDVIDEO_2_ID";
    public static final String Admob_REWARDVIDEO_3 = "YOUR_ADMOB_REWARDVIDEO_3_ID";

    public static final int NATIVESTYLE_APP = 6;
    /**
     * The style codes are chosen by FennoTorSdk.showNative and by ExitView, which always uses BIG.
     */
    public static final int NATIVESTYLE_BIG = 11;
    public static final int NATIVESTYLE_SMALL = 12;
    public static final int NATIVESTYLE_MIDDLE = 13;

    /**
     * FennoTorSdk.showInterstitial picks these from "minigame", "gift", "success" and "failed", in
     * that order of value, 0 to 3.
     */
    public static final int ADLOCATION_INTERS_SPIN = 0;
    public static final int ADLOCATION_INTERS_DAILY = 1;
    public static final int ADLOCATION_INTERS_WIN = 2;
    public static final int ADLOCATION_INTERS_FAIL = 3;

}
