/*
 * Static front for the billing object: init builds it with GameConfig's key and SKU table,
 * Purchase starts a buy for a product number, and onActivityResult hands results back. init must
 * run before the other two, since both use mPayment unchecked.
 */
package com.fennotor.purchase;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

public class PurchasePay {
	public static final String TAG = "GucciApi";
	public static PurchasePay _imaginecnPay = null;
	public PurchasePayment mPayment;

    public static String TO_GROUP = "Ads_Group";

	public static Map<Integer, String> SKU_MAP = GameConfig.SKU_MAP;
	/**
	 * Copied when this class loads, so GameConfig.publicKey must be set before PurchasePay is
	 * first used; SKU_MAP instead shares the same map object.
	 */
	public static String publicKey = GameConfig.publicKey;

	public PurchasePayment.OnPurchaseListener mPurchaseListener = null; 
	
	public static PurchasePay getInterface(){
		if(_imaginecnPay == null){
			_imaginecnPay = new PurchasePay();
		}
		return _imaginecnPay;
	}
	
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data){
		return getInterface().mPayment.handleActivityResult(requestCode, resultCode, data);
	}
	
	public static void init(Activity context){
			getInterface().mPayment = PurchasePayment.getGooglePayment(context, publicKey);
			getInterface().mPayment.initSku(SKU_MAP);
	}

	public static void Purchase(int index){
		Log.i(TAG, "Buy Goods Purchase:" + index);
		getInterface().mPayment.purchase(index, getInterface().mPurchaseListener);
	}

	/**
	 * Must be set before Purchase, which passes on whichever listener is stored at that call.
	 */
	public static void setPurchaseListener(PurchasePayment.OnPurchaseListener purchaseListener){
		getInterface().mPurchaseListener = purchaseListener;
	}

}
