/*
 * Gives each test a started app over reset static state. clearStatics runs before every test and
 * puts the Admanager flags and ads, ExitView.view, PurchasePayment.mPayment, the received
 * callbacks and the ad properties back to empty. start() binds a billing service and creates
 * AppActivity; the other helpers read logs, visible views and started intents.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.PlayStoreBilling;
import com.fennotor.ShadowFennoTorSdk;
import com.fennotor.admob_ads.Admanager;
import com.fennotor.admob_ads.ExitView;
import com.fennotor.purchase.PurchasePayment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the app as the device does, on a fresh state: Robolectric keeps the app's static fields
 * between the tests of one sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected AppActivity activity;

    @Before
    public void clearStatics() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Admanager.isLoadExit = false;
        Admanager.IsNativead_show = false;
        // Four false slots, matching the four interstitial indexes.
        Admanager.intersLoaded = new boolean[4];
        Admanager.mNativeappinstallAd_1 = Admanager.mNativeappinstallAd_2 = null;
        Admanager.mNativeContentAd_1 = Admanager.mNativeContentAd_2 = null;
        clear(ExitView.class, "view");
        clear(PurchasePayment.class, "mPayment");
        ShadowFennoTorSdk.received.clear();
        // Tests set these properties before start(); clearing them keeps one test's choice from
        // reaching the next.
        System.clearProperty("ads.native");
        System.clearProperty("ads.video");
    }

    /**
     * Sets a static field to null by reflection, private ones included. The null receiver means
     * the field must be static.
     */
    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected void start() {
        start(new PlayStoreBilling(app));
    }

    /** Binds playStore for the billing intent, then starts AppActivity and lets it settle. */
    protected void start(PlayStoreBilling playStore) {
        // Must match the intent the app binds with in both action and package; a mismatch makes
        // billing setup report the service unavailable.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "PlayStore"), playStore);
        activity = Robolectric.setupActivity(AppActivity.class);
        settle();
    }

    /** Runs the main looper past the stand-ins' loads, and gives the app's threads time. */
    protected static void settle() {
        // Three rounds: each advances the main looper by two seconds of clock, then sleeps briefly
        // so app threads can post back for the next round to run. An interrupt becomes an
        // AssertionError so callers need not declare it.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static List<String> logs(String tag) {
        // Messages only, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected boolean shown(int id) {
        View view = activity.findViewById(id);
        // False both for a view not in the hierarchy and for one with a hidden ancestor, since
        // isShown checks every parent.
        return view != null && view.isShown();
    }

    protected Intent nextStarted() {
        // Removes the intent it returns, so a second call gives the next one or null.
        return shadowOf(app).getNextStartedActivity();
    }
}
