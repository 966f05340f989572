/*
 * Google Play in-app billing through the Play Store's bound billing service. startSetup binds the
 * service and keeps its interface in mService, which every later call needs. A purchase runs in
 * two halves: launchPurchaseFlow saves the request code and listener and raises mAsyncInProgress,
 * and handleActivityResult answers that listener when the matching result arrives. Inventory
 * queries and consumes each run on a new thread and post their answer through mHandler to the main
 * looper. Every failure becomes an IabResult handed to the listener, so callers see errors only as
 * response codes.
 */
package com.fennotor.purchase.googlepay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * Google Play in-app billing (API 3, type "inapp") through the Play Store's billing service.
 * Setup, the purchase flow and its result run on the UI thread; the inventory query and consume
 * ask the service off it and answer on it.
 */
public class IabHelper {
    /**
     * The service's own codes are zero or positive; the helper's errors are negative so the two
     * never collide.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_ERROR = -1000;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    static final int API_VERSION = 3;
    static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Keys of the Bundles and Intents exchanged with the billing service.
     */
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String BUY_INTENT = "BUY_INTENT";
    static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    static final String TAG = "IabHelper";

    /**
     * Only the application context is kept; it binds the service and supplies the package name
     * sent with every request.
     */
    Context mContext;
    /**
     * Null until the service connects and again after it disconnects. Any call made meanwhile
     * throws inside its try, and the caller receives an IABHELPER_ERROR result.
     */
    IInAppBillingService mService;
    boolean mDebugLog = false;
    // A purchase flow waits for its activity result between launchPurchaseFlow and
    // handleActivityResult, or until flagEndAsync.
    boolean mAsyncInProgress = false;
    /**
     * Set only after a buy intent is granted; handleActivityResult accepts only results with this
     * code.
     */
    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;
    /**
     * Tied to the main looper so threaded work answers on the UI thread, whichever thread started
     * it.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * base64PublicKey is the app's key from the Play Console; purchases are not checked against it.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        // Only the application context is kept; the public key parameter is not stored.
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Binds the Play Store's billing service and asks whether it supports in-app items.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface gives a proxy for a remote binder or the local implementation for an
                // in-process one; a null binder leaves mService null.
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                    return;
                }
                try {
                    // A response of 0 means supported; a service code other than 0 is passed on as
                    // the result, and an exception becomes IABHELPER_ERROR.
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    listener.onIabSetupFinished(new IabResult(response,
                            response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing v3 not supported."));
                } catch (Exception e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_ERROR, "Setup failed: " + e));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Later calls then fail through the null mService until a new connection arrives.
                mService = null;
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        logDebug("Binding the billing service.");
        // When binding fails, the listener is answered before startSetup returns and no connection
        // callback follows.
        if (!mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Asks for the owned purchases off the UI thread and answers on it.
     */
    public void queryInventoryAsyncListener(final QueryInventoryFinishedListener listener) {
        // Each query starts its own thread, so two queries can be in flight together.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inv = new Inventory();
                IabResult result;
                try {
                    // The null argument asks for the first page of owned items only.
                    Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
                    // Bundle.getInt returns 0 when the key is absent, so a reply without
                    // RESPONSE_CODE counts as success.
                    result = new IabResult(owned.getInt(RESPONSE_CODE), "Inventory refresh.");
                    ArrayList<String> data = owned.getStringArrayList(INAPP_PURCHASE_DATA_LIST);
                    // Success with no list leaves the inventory empty. If one JSON entry fails to
                    // parse, the catch replaces the result with an error and the inventory keeps
                    // only the entries read before it.
                    if (result.isSuccess() && data != null) {
                        for (String json : data) {
                            inv.addPurchase(new Purchase(json));
                        }
                    }
                } catch (Exception e) {
                    result = new IabResult(IABHELPER_ERROR, "Inventory refresh failed: " + e);
                }
                // The inner Runnable needs a final copy, since result is assigned on two paths.
                final IabResult r = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(r, inv);
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the billing service for the product's buy intent and starts it for requestCode. A
     * refusal answers the listener at once; a started flow answers in handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String extraData) {
        try {
            // Any thrown exception lands in the catch, including a null mService or a null
            // BUY_INTENT, and the listener gets IABHELPER_ERROR.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP,
                    extraData);
            int response = buyIntentBundle.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(BUY_INTENT);
            // Saved before the intent starts, so a result delivered for it finds the code and
            // listener in place.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mAsyncInProgress = true;
            logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
            // The fill-in Intent is empty and all flag masks are 0, so the pending intent runs as
            // the service built it.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            // A flow that failed to start must not block the next one, so the flag is dropped.
            mAsyncInProgress = false;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Purchase flow failed: " + e), null);
        }
    }

    /**
     * Gives the purchase flow's result to its listener. Returns false when the result is not the
     * flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for another request code, when no flow is pending, or for a second result
        // after the first was handled.
        if (requestCode != mRequestCode || !mAsyncInProgress) {
            return false;
        }
        // Cleared before the listener runs, so the listener can start a new purchase.
        mAsyncInProgress = false;
        // A missing response extra counts as 0, but missing data counts as IABHELPER_ERROR. So
        // RESULT_OK with null data falls to the last branch and reports -1000.
        int response = data == null ? IABHELPER_ERROR : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        IabResult result;
        Purchase purchase = null;
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            try {
                // data is non-null here, since a null data would have made response -1000.
                purchase = new Purchase(data.getStringExtra(INAPP_PURCHASE_DATA));
                result = new IabResult(response, "Success");
            } catch (Exception e) {
                result = new IabResult(IABHELPER_ERROR, "Failed to parse purchase data.");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // RESULT_CANCELED is reported as IABHELPER_USER_CANCELLED (-1005), whatever response
            // code came back.
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else {
            result = new IabResult(response, "Problem purchasing item.");
        }
        // A parse failure gives a failed result and a null purchase even though the service
        // reported success.
        mPurchaseListener.onIabPurchaseFinished(result, result.isSuccess() ? purchase : null);
        return true;
    }

    /**
     * Consumes the purchase off the UI thread and answers the listener on it.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    // The purchase token identifies what to consume. A null purchase throws here
                    // and is reported as IABHELPER_ERROR, yet the listener still receives that
                    // null purchase.
                    int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                    result = new IabResult(response, "Consuming " + purchase.getSku());
                } catch (Exception e) {
                    result = new IabResult(IABHELPER_ERROR, "Consume failed: " + e);
                }
                final IabResult r = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, r);
                    }
                });
            }
        }).start();
    }

    /**
     * Ends a purchase flow that still waits for its result, so that a new one can start.
     */
    public void flagEndAsync() {
        // The listener and request code are left set, but with the flag down, a late result for
        // the old flow makes handleActivityResult return false.
        mAsyncInProgress = false;
    }

    /**
     * Writes to logcat under TAG only after enableDebugLogging(true).
     */
    void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
