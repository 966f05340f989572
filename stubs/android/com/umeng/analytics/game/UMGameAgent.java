package com.umeng.analytics.game;

import android.util.Log;

/**
 * Stand-in for Umeng's game analytics agent: it logs each call it receives, with its values.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i(TAG, "failLevel " + level);
    }

    public static void pay(double money, double coin, int source) {
        // Only logs the values, whereas Umeng's agent records the payment for its analytics.
        Log.i(TAG, "pay " + money + " " + coin + " " + source);
    }

    public static void use(String item, int number, double price) {
        Log.i(TAG, "use " + item + " " + number + " " + price);
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "setPlayerLevel " + level);
    }
}
