/*
 * Starts the game and its Java services in order. It registers itself with MyApplication, then
 * sets up FennoTorSdk, ads, purchases and analytics.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.fennotor.FennoTorSdk;
import com.fennotor.admob_ads.Admanager;
import com.fennotor.database.DatabaseUtil;
import com.fennotor.purchase.PurchaseApi;
import com.fennotor.purchase.PurchasePay;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine draws the game, and FennoTorSdk answers its calls.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so services created below can reach the activity through
        // MyApplication.
        MyApplication.getInstance().activity = this;
        new FennoTorSdk(this);
        Admanager.Initadmob(this);
        // Interstitial slots 0 to 3.
        for (int i = 0; i < 4; i++) {
            Admanager.Initinters(i);
        }
        Admanager.InitRewardVideo();
        Admanager.InitNativeAd();
        PurchasePay.init(this);
        DatabaseUtil.InitFirebase(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to PurchaseApi.
        PurchaseApi.onActivityResult(requestCode, resultCode, data);
    }
}
