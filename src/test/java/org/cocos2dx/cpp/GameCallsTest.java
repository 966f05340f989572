/*
 * Covers each request the game makes of its Java side, one test per request, each starting from a
 * fresh app. The tests call FennoTorSdk or PurchaseApi as the game would. They then check the
 * result where it appears: AdMob, PlayStore and analytics logs, the view tree, started intents, or
 * callbacks recorded in ShadowFennoTorSdk.received.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.fennotor.FennoTorSdk;
import com.fennotor.ShadowFennoTorSdk;
import com.fennotor.admob_ads.Admanager;
import com.fennotor.farmharvestpop.R;
import com.fennotor.purchase.PurchaseApi;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

/** One test for each thing the game asks of its Java side, from the start. */
public class GameCallsTest extends AppTest {

    @Test
    public void startSetsUpAdsBillingAndAnalytics() {
        start();
        assertEquals(activity, MyApplication.getInstance().getActivity());
        // Start requests one rewarded video and two native ads but no interstitial, so all four
        // slots stay empty.
        assertEquals(Arrays.asList("rewarded video load ca-app-pub-9933853172638785/6323426545",
                "native load ca-app-pub-9933853172638785/6559353971",
                "native load ca-app-pub-9933853172638785/7710982647"), logs("AdMob"));
        for (int i = 0; i < 4; i++) {
            assertFalse(Admanager.hasInters(i));
        }
        // Billing setup checks support for API 3 in-app items for this package, then finds no
        // owned purchases.
        assertEquals(Arrays.asList("isBillingSupported 3 com.fennotor.farmharvestpop inapp", "getPurchases inapp: 0 owned"),
                logs("PlayStore"));
        // Start logs two analytics entries.
        assertEquals(2, logs("FirebaseAnalytics").size());
    }

    @Test
    public void interstitialLoadsShowsAndReloads() throws Exception {
        start();
        // The game's GL thread queues a load and then a close before the UI thread runs either.
        Thread game = new Thread(() -> {
            FennoTorSdk.loadInters(1);
            FennoTorSdk.closeAd(0);
        });
        game.start();
        game.join();
        settle();
        assertTrue(FennoTorSdk.hasInters(1));
        FennoTorSdk.loadInters(2);
        // Loading is not immediate; the slot reads false until the looper runs the load.
        assertFalse(FennoTorSdk.hasInters(2));
        settle();
        assertTrue(FennoTorSdk.hasInters(2));
        FennoTorSdk.showInterstitial("success");
        settle();
        List<String> ads = logs("AdMob");
        // Showing appends the show line, and the close that follows reloads the same unit.
        assertEquals("interstitial shown ca-app-pub-9933853172638785/6103934698", ads.get(ads.size() - 2));
        assertEquals("interstitial load ca-app-pub-9933853172638785/6103934698", ads.get(ads.size() - 1));
        assertTrue(FennoTorSdk.hasInters(2));
    }

    @Test
    public void nativeAdShowsOverTheGameAndCloses() {
        start();
        // Native ads load at start, so this is already true with no extra settle.
        assertTrue(FennoTorSdk.hasNative("live"));
        FennoTorSdk.showNative(7, "level");
        assertTrue(shown(R.id.appinstall_headline));
        assertEquals("An app install ad from the ad stand-in",
                activity.<android.widget.TextView>findViewById(R.id.appinstall_body).getText().toString());
        // Closing hides the ad and asks for a new native ad.
        FennoTorSdk.closeAd(7);
        assertFalse(shown(R.id.appinstall_headline));
        List<String> ads = logs("AdMob");
        assertEquals("native load ca-app-pub-9933853172638785/7710982647", ads.get(ads.size() - 1));
    }

    @Test
    public void firstGameOutShowsTheExitDialogWithItsButtons() {
        start();
        // The first GameOut shows the exit dialog with an install ad inside it.
        FennoTorSdk.GameOut();
        assertTrue(shown(R.id.exit_yes_button));
        assertTrue(shown(R.id.appinstall_price));
        activity.findViewById(R.id.exit_cancel_button).performClick();
        assertFalse(shown(R.id.exit_yes_button));
        assertFalse(shown(R.id.appinstall_price));
        // The more-games button stays reachable after cancel and opens the developer page.
        activity.findViewById(R.id.more_game_button).performClick();
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=6572061599624528195", more.getDataString());
        // Turns System.exit into an exception whose message carries the status, so "exit 0" proves
        // the yes button quits with status 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.findViewById(R.id.exit_yes_button).performClick();
            fail("Exit did not quit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed even when the assertion fails, so later tests run without it.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void rewardedVideoAnswersReadyThenRewards() {
        start();
        FennoTorSdk.hasAwardAd("free");
        FennoTorSdk.showExcitationVideo("free");
        settle();
        // Ready is reported first, then the reward, each with 1.
        assertEquals(Arrays.asList("HasCallBack(1,1)", "VideoCallBack(1,1)"), ShadowFennoTorSdk.received);
    }

    @Test
    public void analyticsEventsReachTheirServices() {
        start();
        // The arguments are day, then level, so 3 and 12 are logged as Lv="12" Day="3".
        FennoTorSdk.dataPoint("level_start", 3, 12);
        FennoTorSdk.dataPointVideo("video_watch", "relive");
        assertEquals(Arrays.asList("logEvent level_start Lv=\"12\" Day=\"3\"", "logEvent video_watch type=\"relive\""),
                logs("AppEventsLogger"));
        FennoTorSdk.UMStartLevel("4");
        FennoTorSdk.UMFinishLevel("4");
        FennoTorSdk.UMFailLevel("5");
        // Type "use" becomes a use entry and type "LEVEL" sets the player level; type "video" goes
        // to MobclickAgent as an event instead.
        FennoTorSdk.UMUserAgent("use", "hammer", 1, 1.0, 0);
        FennoTorSdk.UMUserAgent("LEVEL", "7", 1, 1.0, 0);
        assertEquals(Arrays.asList("startLevel 4", "finishLevel 4", "failLevel 5", "use hammer 1 1.0", "setPlayerLevel 7"),
                logs("UMGameAgent"));
        FennoTorSdk.UMUserAgent("video", "relive_video", 1, 1.0, 0);
        assertEquals(Arrays.asList("onEvent relive_video"), logs("MobclickAgent"));
        FennoTorSdk.FirebaselogEvent(FirebaseAnalytics.Event.POST_SCORE, "4", "farmer", "1200");
        // Still two entries: the POST_SCORE event adds none under this tag.
        assertEquals(2, logs("FirebaseAnalytics").size());
    }

    @Test
    public void storeLinksOpenThePlayStore() {
        start();
        FennoTorSdk.UMUserAgent("rate", "click_5star", 0, 0, 0);
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.fennotor.farmharvestpop", rate.getDataString());
        FennoTorSdk.UMUserAgent("game", "newgame", 0, 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.fennotor.farmharvestpop&referrer=utm_source%3Dfarmharvest3",
                nextStarted().getDataString());
        // Each call started exactly one activity.
        assertNull(nextStarted());
    }

    @Test
    public void switchQueryAnswersOpen() {
        start();
        FennoTorSdk.isOpen("daily_gift");
        // Answered at once, with no settle in between.
        assertEquals(Arrays.asList("isOpenCallBack(daily_gift,1)"), ShadowFennoTorSdk.received);
    }

    @Test
    public void serverTimeIsLoggedFromTheConfiguredServer() throws Exception {
        // Port 0 lets the system choose a free port; every request gets 204 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> exchange.sendResponseHeaders(204, -1));
        server.start();
        // Set before start so the app uses this server.
        System.setProperty("time.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            start();
            long asked = System.currentTimeMillis();
            FennoTorSdk.getDate();
            // Polls for up to 50 × 100 ms, about five seconds, since the answer comes from another
            // thread.
            for (int i = 0; i < 50 && logs("data").isEmpty(); i++) {
                Thread.sleep(100);
            }
            // The log line is a fixed prefix followed by milliseconds; the value must fall within
            // five seconds of when it was asked for.
            long date = Long.parseLong(logs("data").get(0).substring("ld---->>>>".length()));
            assertTrue(Math.abs(date - asked) < 5000);
        } finally {
            // Cleared so later tests do not use this server, which stops at once.
            System.clearProperty("time.server");
            server.stop(0);
        }
    }

    @Test
    public void resourceIdsAreFoundByName() {
        start();
        assertEquals(R.layout.exitview, PurchaseApi.getIdByName(activity, "layout", "exitview"));
        // An unknown name gives 0 and does not throw.
        assertEquals(0, PurchaseApi.getIdByName(activity, "layout", "no_such_layout"));
    }
}
