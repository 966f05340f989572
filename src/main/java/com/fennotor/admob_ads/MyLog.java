package com.fennotor.admob_ads;

import android.util.Log;

/**
 * isLog gates every method: i and e both log at error level under TAG1, while d logs at info level
 * under TAG2.
 */
public class MyLog {
    public static String TAG1 = "admob_log";
    public static String TAG2 = "purchase_log";
    public static Boolean isLog = true;
    public static void i( String str){
        if (isLog) Log.e(TAG1, str);
    }
    public static void e( String str){
        if (isLog) Log.e(TAG1, str);
    }
    public static void d( String str){
        if (isLog) Log.i(TAG2, str);
    }
}
