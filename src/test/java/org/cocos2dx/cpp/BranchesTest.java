/*
 * Checks the branches behind the game's calls: which interstitial each name shows and when it is
 * ready again, which layout each native index picks, and how rewarded-video queries answer for
 * unknown, ready and skipped videos. Each test starts the app, calls FennoTorSdk directly and
 * reads the results from AdMob logs, the view tree or ShadowFennoTorSdk.received.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fennotor.FennoTorSdk;
import com.fennotor.ShadowFennoTorSdk;
import com.fennotor.admob_ads.Admanager;
import com.fennotor.farmharvestpop.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The rules and branches that the game's calls rest on. */
public class BranchesTest extends AppTest {

    @Test
    public void interstitialNamesShowTheirPlacementsAndAnUnknownNameNothing() {
        start();
        // All four slots are loaded first, so each name below has an ad ready to show.
        for (int i = 0; i < 4; i++) {
            FennoTorSdk.loadInters(i);
        }
        settle();
        // Each game name is paired with the unit suffix its show line must end with.
        String[][] placements = {{"minigame", "4998860290"}, {"gift", "7844515480"}, {"success", "6103934698"},
                {"failed", "9468464632"}};
        for (String[] placement : placements) {
            FennoTorSdk.showInterstitial(placement[0]);
            List<String> ads = logs("AdMob");
            // Only the newest AdMob line is checked, since each show appends exactly one.
            assertEquals("interstitial shown ca-app-pub-9933853172638785/" + placement[1], ads.get(ads.size() - 1));
        }
        int before = logs("AdMob").size();
        FennoTorSdk.showInterstitial("unknown");
        // An unknown name adds no AdMob line at all.
        assertEquals(before, logs("AdMob").size());
    }

    @Test
    public void closedSpinInterstitialIsNotReadyUntilItsReloadArrives() {
        start();
        FennoTorSdk.loadInters(0);
        settle();
        assertTrue(FennoTorSdk.hasInters(0));
        FennoTorSdk.showInterstitial("minigame");
        // idle() runs only tasks due now, so the closed ad is gone but its reload has not arrived
        // yet.
        shadowOf(getMainLooper()).idle();
        assertFalse(FennoTorSdk.hasInters(0));
        settle();
        assertTrue(FennoTorSdk.hasInters(0));
    }

    @Test
    public void hasNativeIsTrueForKnownTypesOnceLoaded() {
        // Before start nothing has loaded, so a known type still answers false.
        assertFalse(FennoTorSdk.hasNative("minigame"));
        start();
        for (String type : new String[] {"minigame", "relive", "restart"}) {
            assertTrue(type, FennoTorSdk.hasNative(type));
        }
        assertFalse(FennoTorSdk.hasNative("unknown"));
    }

    @Test
    public void showNativeIndexesTakeTheirInstallLayouts() {
        start();
        // Each index selects a layout; assertNull checks a view is absent from the hierarchy, not
        // merely hidden.
        FennoTorSdk.showNative(6, "");
        assertTrue(shown(R.id.appinstall_price));
        FennoTorSdk.showNative(10, "");
        assertTrue(shown(R.id.appinstall_call_to_action));
        assertNull(activity.findViewById(R.id.appinstall_headline));
        FennoTorSdk.showNative(8, "");
        assertTrue(shown(R.id.appinstall_headline));
        assertNull(activity.findViewById(R.id.appinstall_image));
        FennoTorSdk.showNative(2, "");
        assertNull(activity.findViewById(R.id.appinstall_call_to_action));
    }

    @Test
    public void showNativeIndexesTakeTheirContentLayouts() {
        // Set before start so the ad code takes content ads instead of install ads.
        System.setProperty("ads.native", "content");
        start();
        FennoTorSdk.showNative(6, "");
        assertTrue(shown(R.id.contentad_image));
        FennoTorSdk.showNative(10, "");
        assertEquals(scaledWidth(540), containerWidth());
        assertNull(activity.findViewById(R.id.contentad_image));
        FennoTorSdk.showNative(7, "");
        assertEquals(scaledWidth(680), containerWidth());
        assertTrue(shown(R.id.contentad_headline));
    }

    /**
     * Scales a width given for a 720-pixel-wide design to the real screen; at 1080 pixels, 540
     * becomes 810, with the cast cutting fractions.
     */
    private int scaledWidth(int designWidth) {
        return (int) (designWidth * (activity.getResources().getDisplayMetrics().widthPixels / 720f));
    }

    private int containerWidth() {
        // The size is set on the content ad view's parent, not on the view itself.
        return ((View) Admanager.mNativeContentadView.getParent()).getLayoutParams().width;
    }

    @Test
    public void rewardedVideoGroupsMissesAndSkips() {
        start();
        // An unknown type gets no callback at all, even after settling.
        FennoTorSdk.hasAwardAd("unknown");
        FennoTorSdk.showExcitationVideo("unknown");
        settle();
        assertTrue(ShadowFennoTorSdk.received.isEmpty());
        FennoTorSdk.hasAwardAd("step");
        FennoTorSdk.hasAwardAd("doublecoin");
        FennoTorSdk.hasAwardAd("restart");
        // From here, the next video closes without a reward.
        System.setProperty("ads.video", "skip");
        FennoTorSdk.showExcitationVideo("skillenergy");
        shadowOf(getMainLooper()).idle();
        FennoTorSdk.hasAwardAd("gift");
        // Three ready answers, then the skipped video's answer with 0, then "gift" answering not
        // ready because the video is still being reloaded. The last AdMob line is that reload
        // request.
        assertEquals(Arrays.asList("HasCallBack(1,1)", "HasCallBack(1,1)", "HasCallBack(1,1)", "VideoCallBack(0,1)",
                "HasCallBack(0,1)"), ShadowFennoTorSdk.received);
        List<String> ads = logs("AdMob");
        assertEquals("rewarded video load ca-app-pub-9933853172638785/6323426545", ads.get(ads.size() - 1));
    }

    @Test
    public void userAgentEventWithNewgameLogsAndOpensTheGameAndOtherTypesDoNothing() {
        start();
        // Only the "newgame" name, here under type "event", is logged and opens a store page.
        FennoTorSdk.UMUserAgent("event", "newgame", 0, 0, 0);
        assertEquals(Arrays.asList("onEvent newgame"), logs("MobclickAgent"));
        assertTrue(nextStarted().getDataString().contains("id=com.fennotor.farmharvestpop"));
        FennoTorSdk.UMUserAgent("other", "tap", 0, 0, 0);
        // Another type starts nothing and adds no log under either tag.
        assertNull(nextStarted());
        assertEquals(1, logs("MobclickAgent").size());
        assertTrue(logs("UMGameAgent").isEmpty());
    }
}
