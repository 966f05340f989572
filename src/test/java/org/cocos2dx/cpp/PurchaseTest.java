/*
 * Drives buyGoods against the PlayStoreBilling stub and checks three things: the callbacks
 * gathered in ShadowFennoTorSdk.received, the purchase screen started through Robolectric's shadow
 * activity, and the purchases the store still holds. The paid cases hand a paid store to
 * start(store); the unpaid case calls start() without one.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.vending.billing.PlayStoreBilling;
import com.fennotor.FennoTorSdk;
import com.fennotor.ShadowFennoTorSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** buyGoods through Google Play billing, against the Play Store stand-in. */
public class PurchaseTest extends AppTest {

    /** The Play Store stand-in, set to paid here among the tests alone. */
    private PlayStoreBilling paidStore() {
        // paid() is protected, so an anonymous subclass is the way to make the stub sell instead
        // of answering USER_CANCELED.
        return new PlayStoreBilling(app) {
            @Override
            protected boolean paid() {
                return true;
            }
        };
    }

    private List<String> owned(PlayStoreBilling store) {
        // getPurchases in the stub ignores type and token, so this lists every purchase not yet
        // consumed.
        return store.getPurchases(3, app.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST");
    }

    @Test
    public void unpaidPurchaseGivesNoCallback() {
        start();
        FennoTorSdk.buyGoods(0.99f, "1", "Coins", "Pack");
        settle();
        List<String> store = logs("PlayStore");
        // Code 1 is logged because paid() is false, so no buy intent is built.
        assertEquals("getBuyIntent coins_small: unpaid, USER_CANCELED", store.get(store.size() - 1));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowFennoTorSdk.received.isEmpty());
    }

    @Test
    public void paidPurchaseCallsBackPaysAndIsConsumed() {
        PlayStoreBilling store = paidStore();
        start(store);
        FennoTorSdk.buyGoods(1.99f, "2", "Coins", "Pack");
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        // The purchase is owned before any result comes back, because getBuyIntent records it
        // while building the buy intent.
        assertEquals(1, owned(store).size());
        // The started intent carries INAPP_PURCHASE_DATA, so handing it back as result data stands
        // in for the purchase screen's answer.
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, buy.intent);
        settle();
        assertEquals(Arrays.asList("BuyCallBack(1,2)"), ShadowFennoTorSdk.received);
        assertEquals(Arrays.asList("pay 1.0 1.0 1"), logs("UMGameAgent"));
        // Empty again because the app consumed the purchase's token after the result.
        assertTrue(owned(store).isEmpty());
    }

    @Test
    public void unknownProductAndCanceledPurchaseGiveNoCallback() {
        start(paidStore());
        FennoTorSdk.buyGoods(1f, "9", "None", "None");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        FennoTorSdk.buyGoods(1f, "3", "Coins", "Pack");
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        // A canceled screen returns no data at all, and no callback must follow.
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertTrue(ShadowFennoTorSdk.received.isEmpty());
    }

    @Test
    public void ownedPurchaseIsConsumedWhenBillingIsSetUp() {
        PlayStoreBilling store = paidStore();
        // Buys straight on the stub before start, leaving one owned purchase for billing setup to
        // find.
        store.getBuyIntent(3, app.getPackageName(), "coins_large", "inapp", "");
        assertEquals(1, owned(store).size());
        start(store);
        // Setup consumed the leftover purchase, so none stays owned.
        assertTrue(owned(store).isEmpty());
    }
}
