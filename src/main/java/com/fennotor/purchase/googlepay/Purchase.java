/*
 * Holds one purchase parsed from the billing service's JSON. It keeps the raw text for toString
 * and the product id, token and payload that IabHelper and Inventory look up.
 */
package com.fennotor.purchase.googlepay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase, read from the purchase data JSON the billing service returns.
 */
public class Purchase {
    private final String mOriginalJson;
    private final String mSku;
    private final String mToken;
    private final String mDeveloperPayload;

    public Purchase(String json) throws JSONException {
        mOriginalJson = json;
        // Malformed JSON throws JSONException from here, and IabHelper turns that into an error
        // result.
        JSONObject o = new JSONObject(json);
        // optString gives "" for a missing key, so absent fields read as empty strings, not null.
        mSku = o.optString("productId");
        mToken = o.optString("purchaseToken");
        mDeveloperPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + mOriginalJson;
    }
}
