package com.fennotor.purchase.googlepay;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the player owns and has not consumed, by product id.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
