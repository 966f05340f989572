package com.fennotor;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native library (the cocos2d-x C++ side): FennoTorSdk's native
 * callbacks, as the game receives them. Each is recorded in received and logged under "game".
 */
@Implements(FennoTorSdk.class)
public class ShadowFennoTorSdk {
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void HasCallBack(int value, int type) {
        receive("HasCallBack(" + value + "," + type + ")");
    }

    @Implementation
    protected static void VideoCallBack(int value, int type) {
        receive("VideoCallBack(" + value + "," + type + ")");
    }

    @Implementation
    protected static void BuyCallBack(int value, int type) {
        receive("BuyCallBack(" + value + "," + type + ")");
    }

    @Implementation
    protected static void isOpenCallBack(String swichType, int value) {
        receive("isOpenCallBack(" + swichType + "," + value + ")");
    }

    private static void receive(String call) {
        received.add(call);
        Log.i("game", call);
    }
}
