package com.fennotor.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.fennotor.purchase.googlepay.IabHelper;
import com.fennotor.purchase.googlepay.IabResult;
import com.fennotor.purchase.googlepay.Inventory;
import com.fennotor.purchase.googlepay.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchasePayment {

	public interface OnPurchaseListener
	{
		void onPurchaseSuccess(Integer index);
		void onPurchaseFail(Integer index);
	}
	
	static PurchasePayment mPayment;

	String mPublicKey;
	static final int RC_REQUEST = 10001;
	Integer mProductId = 0;
	
	IabHelper mHelper;
	Activity mActivity;
	
	
	OnPurchaseListener mPurchaseListener;
	
	
	
	List<String> mNonConsumeSkuList = new ArrayList<String>();
	@SuppressLint("UseSparseArrays")
	Map<Integer,String> mConsumeSkuList = new HashMap<Integer, String>();
	List<String> mSubscriptionSkuList = new ArrayList<String>();
	
	
	static final String TAG = "GucciPayment";


	/**
	 * 获取支付实例 Google
	 * @param context Context
	 * @param key String
	 * @return 支付实例
	 */
	public static PurchasePayment getGooglePayment(Activity context, String key){
		
		if(mPayment == null){
			mPayment = new PurchasePayment();
			mPayment.initPayment(context, key);
		}
		
		return mPayment;
	}

	/**
	 * 获取支付实例 Amazon
	 * @return 支付实例
	 */
	public static PurchasePayment getAmazonPayment(){

		if(mPayment == null){
			mPayment = new PurchasePayment();
		}

		return mPayment;
	}

	/**
	 * 初始化支付
	 * @param context Activity
	 * @param key googlepay公钥
	 */
	public void initPayment(Activity context, String key){

		mActivity = context;
		mPublicKey = key;
		
		mHelper = new IabHelper(context, mPublicKey);
		
		// 打开LOG
		mHelper.enableDebugLogging(true);
		
		// 启动初始购买,并初始化setup
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				Log.d(TAG, "Setup finished.");

				if (result.isSuccess()) {
					// Have we been disposed of in the meantime? If so, quit.
					if (mHelper == null) return;

					// setup 完成后，需要查询可购买商品
					Log.d(TAG, "Setup successful. Querying inventory.");
					try{
						mHelper.queryInventoryAsyncListener(mGotInventoryListener);
					} catch (Exception e) {
						Log.e("ImaginecnPayment", "queryInventoryAsync error: " + e.getMessage());
					}
					
				} else {
					complain("Problem setting up in-app billing: " + result);
				}
			}
			
		});
	}

	/**
	 * 初始化商品ID
	 * @param skuMap Map<Integer,String>
	 */
	public void initSku(Map<Integer,String> skuMap){
		if(skuMap != null && skuMap.size()>0)
			this.mConsumeSkuList = skuMap;
	}

	// The payload is read but not checked; every purchase is accepted.
	boolean verifyDeveloperPayload(Purchase p) {
	    String payload = p.getDeveloperPayload();

	    return true;
	}

	void complain(String message) {
	    Log.e(TAG, "**** ImaginecnPayment Error: " + message);
	}
	
	/**
	 * OnActivityResult 事件中调用此方法
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 购买
	 * @param id
	 * @param listener
	 */
	public void purchase(Integer id, OnPurchaseListener listener){
		mPurchaseListener = listener;
		mProductId = id;
		try{
			String sku = mConsumeSkuList.get(mProductId);
			Log.i("ImaginecnPayment", "sku: "+ sku);
			if (mHelper != null) mHelper.flagEndAsync();
			mHelper.launchPurchaseFlow(mActivity, sku, RC_REQUEST, 
					mPurchaseFinishedListener, "");
		} catch (Exception e) {
			Log.e("ImaginecnPayment", "purchase error: " + e.getMessage());
			if (mPurchaseListener != null)
				mPurchaseListener.onPurchaseFail(mProductId);
		}
	}

	/**
	 * 购买完成回调
	 **/
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				mPurchaseListener.onPurchaseFail(mProductId);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				mPurchaseListener.onPurchaseFail(mProductId);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			Log.d(TAG, "Purchase is gas. Starting gas consumption.");
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		
			mPurchaseListener.onPurchaseSuccess(mProductId);
		}
	};

	/**
	 * 消耗完成回调
	 **/
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            else {
                complain("Error while consuming: " + result);
            }

            Log.d(TAG, "End consumption flow.");
        }
    };
	
	/**
	 * 初始化完成回调
	 **/
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
	        Log.d(TAG, "Query inventory finished.");

	        // Have we been disposed of in the meantime? If so, quit.
	        if (mHelper == null) return;

	        // Is it a failure?
	        if (result.isFailure()) {
	            complain("Failed to query inventory: " + result);
	            return;
	        }

	        Log.d(TAG, "Query inventory was successful.");
	        /*
	         * Check for items we own. Notice that for each purchase, we check
	         * the developer payload to see if it's correct! See
	         * verifyDeveloperPayload().
	         */
			
			for(Integer i: mConsumeSkuList.keySet()){
				// An owned, not yet consumed purchase is consumed right away
		        Purchase gasPurchase = inventory.getPurchase(mConsumeSkuList.get(i));
		        if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
		            Log.d(TAG, "We have purchase. Consuming it.");
		            mHelper.consumeAsync(gasPurchase, mConsumeFinishedListener);
		            break;
		        }
			}

	        Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};
}
