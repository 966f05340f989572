package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Play Store's billing service on a device. It answers unpaid: the player
 * cancels every purchase. Only a test may make it sell, by overriding paid(); then a purchase's
 * BUY_INTENT carries, as the purchase screen's result, the purchase data of the asked product, and
 * the purchase stays owned until it is consumed.
 */
public class PlayStoreBilling extends IInAppBillingService.Stub {
    private static final String TAG = "PlayStore";
    private final Context context;
    private final Map<String, String> owned = new LinkedHashMap<>();
    private int sold;

    public PlayStoreBilling(Context context) {
        this.context = context;
    }

    protected boolean paid() {
        return false;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        Log.i(TAG, "isBillingSupported " + apiVersion + " " + packageName + " " + type);
        return 0;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Bundle answer = new Bundle();
        if (!paid()) {
            Log.i(TAG, "getBuyIntent " + sku + ": unpaid, USER_CANCELED");
            answer.putInt("RESPONSE_CODE", 1);
        } else if (sku == null) {
            Log.i(TAG, "getBuyIntent: no such product, ITEM_UNAVAILABLE");
            answer.putInt("RESPONSE_CODE", 4);
        } else {
            // Unlike the Play Store, which answers ITEM_ALREADY_OWNED (7) while a product is still
            // owned, this stub sells the same product again under a new token.
            String token = packageName + ".purchase." + ++sold;
            String data = new JSONObject(Map.of("productId", sku, "purchaseToken", token,
                    "developerPayload", developerPayload)).toString();
            owned.put(token, data);
            Log.i(TAG, "getBuyIntent " + sku + ": paid, " + token);
            Intent result = new Intent("com.android.vending.billing.PURCHASE").putExtra("RESPONSE_CODE", 0)
                    .putExtra("INAPP_PURCHASE_DATA", data);
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT",
                    PendingIntent.getActivity(context, sold, result, PendingIntent.FLAG_IMMUTABLE));
        }
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
        Log.i(TAG, "getPurchases " + type + ": " + owned.size() + " owned");
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // Only the data list is filled: the Play Store also returns INAPP_PURCHASE_ITEM_LIST and
        // INAPP_DATA_SIGNATURE_LIST.
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        boolean wasOwned = owned.remove(purchaseToken) != null;
        Log.i(TAG, "consumePurchase " + purchaseToken + (wasOwned ? ": consumed" : ": ITEM_NOT_OWNED"));
        return wasOwned ? 0 : 8;
    }
}
