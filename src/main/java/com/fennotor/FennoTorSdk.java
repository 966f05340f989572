/*
 * Connects the Cocos2d-x game to Android ad, purchase and analytics services through static
 * methods that reach the activity and Facebook logger via _instance, which the constructor sets.
 * Ad and purchase requests are posted to the UI thread with runOnUiThread. Their outcomes return
 * to the game through the native HasCallBack, VideoCallBack and BuyCallBack methods, which the
 * run* helpers queue on the Cocos2d-x GL thread. String keys from the game, such as "relive" or
 * "gift", are mapped to the numeric ad slots and locations that Admanager expects. Analytics calls
 * go to the Facebook app events logger and to Umeng.
 */
package com.fennotor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fennotor.admob_ads.Admanager;
import com.fennotor.admob_ads.ExitView;
import com.fennotor.admob_ads.FINAL_STRING;
import com.fennotor.admob_ads.ICallBack;
import com.fennotor.purchase.PurchasePay;
import com.fennotor.purchase.PurchasePayment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FennoTorSdk {

    private AppActivity mActivity;
    /**
     * Assigned by the constructor, so each new instance replaces the last one; static methods that
     * dereference it throw NullPointerException if they run before any instance exists.
     */
    private static  FennoTorSdk _instance;
    private AppEventsLogger logger;
    /**
     * Static like _instance, so every construction overwrites it with the instance for the newest
     * activity.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public void init(){
    }

    public FennoTorSdk(AppActivity mActivity) {
        this.mActivity = mActivity;
        _instance = this;
        // Only dataPoint and dataPointVideo log through this logger, so they depend on
        // construction having happened.
        logger=AppEventsLogger.newLogger(mActivity);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.mActivity);
    }

    public static void showBanner(final int index){
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public static void hideBanner(final int index){
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    public static void showInterstitial(final String index){
        Log.e("-------showInters","index:"+index);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The four tests are independent, but the keys differ, so at most one interstitial
                // is shown; for example "failed" gives location 3. A null index throws
                // NullPointerException inside the UI-thread runnable, not at the call.
                if (index.equals("success")){
                    Admanager.showInters(FINAL_STRING.ADLOCATION_INTERS_WIN);
                }
                if (index.equals("failed")){
                    Admanager.showInters(FINAL_STRING.ADLOCATION_INTERS_FAIL);
                }
                if (index.equals("gift")){
                    Admanager.showInters(FINAL_STRING.ADLOCATION_INTERS_DAILY);
                }
                if (index.equals("minigame")){
                    Admanager.showInters(FINAL_STRING.ADLOCATION_INTERS_SPIN);
                }

            }
        });
    }

    /**
     * The runnable reads the parameter, so a later loadInters or closeAd queued before it runs
     * does not change which interstitial it loads.
     */
    public static void loadInters(final int sIndex){
        FennoTorSdk.sIndex = sIndex;
        Log.e("-------loadInters","loadInters:"+sIndex);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Admanager.Loadinters(sIndex);
            }
        });
    }

    /**
     * Runs on the caller's thread and reads the array directly. index must be a valid position in
     * Admanager.intersLoaded.
     */
    public static boolean hasInters(int index){
        Log.e("---------hasInters","index"+index);
        return Admanager.intersLoaded[index];
    }



    /**
     * Holds the last index passed to loadInters or closeAd.
     */
    private static int sIndex = 0;



    /**
     * 展示原生广告
     */
    public static void showNative(final int index, final String eventContent) {
        Log.e("-------showNative","index:"+index);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The current native ad is always hidden first, so an index outside 3, 6, 7, 8 and
                // 10 leaves no native ad on screen.
                Admanager.disshow_Nativead();
                // Index 3 shows the exit dialog, 7 or 8 shows style 13, 10 shows style 12 and 6
                // shows style 11.
                if (index == 3){
                    Admanager.show_ExitView();
                }else{
                    if (index == 7 || index == 8){
                        Admanager.show_Nativead(FINAL_STRING.NATIVESTYLE_MIDDLE);
                    }else if (index == 10) {
                        Admanager.show_Nativead(FINAL_STRING.NATIVESTYLE_SMALL);
                    }else if (index == 6)  {
                        Admanager.show_Nativead(FINAL_STRING.NATIVESTYLE_BIG);
                    }
                }

            }
        });
    }
    public static void closeAd(final int sIndex){
        FennoTorSdk.sIndex = sIndex;
        Log.e("------hideNative","index"+sIndex);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Index 5 closes the exit dialog; ExitView.setVisible then also hides the native
                // ad if the dialog was marked shown. Every other index only hides the native ad.
                if (sIndex == 5){
                    ExitView.setVisible(View.GONE);
                }else
                    Admanager.disshow_Nativead();
            }
        });

    }
    /**
     * 判断是否加载原生广告
     */
    public static boolean hasNative(String  type) {
        Log.e("------hasNative","index"+type);
        if (type.equals("minigame") || type.equals("free") || type.equals("live") ){
            return Admanager.HasNativead(1);
        }else if (type.equals("relive")){
            return Admanager.HasNativead(2);
        }else if (type.equals("restart")){
            return Admanager.HasNativead(3);
        }else
            return false;


    }

    public static void hasAwardAd( final String index) {
        Log.e("------hasAwardAd","index"+index);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The answer does not come from the return value: closing reports HasCallBack(0,
                // 1) and completing reports HasCallBack(1, 1). The second argument is 1 in both
                // cases. showExcitationVideo registers through the same Admanager.setCallBack.
                Admanager.setCallBack(new ICallBack() {
                    @Override
                    public void onCloseCallBack(String type) {
                        //0、视频失败；1、视频成功回调；
                        runHasCallback(0, 1);
                        Log.e("------onCloseCallBack","index"+index);
                    }
                    @Override
                    public void onCompleteCallBack(String type) {
                        //0、视频失败；1、视频成功回调；
                        runHasCallback(1, 1);
                        Log.e("----onCompleteCallBack","index"+index);
                    }

                });
                // The three key groups are disjoint, so at most one slot (1, 2 or 3) is queried.
                // An unrecognised key still installs the callback but queries nothing.
                if (index.equals("minigame")||index.equals("free")||index.equals("live") || index.equals("gift") || index.equals("step")){
                    Admanager.HasRewardVideo(1);
                }
                 if (index.equals("relive") || index.equals("doublecoin") || index.equals("skillenergy")){
                    Admanager.HasRewardVideo(2);
                }
                 if (index.equals("restart")){
                     Admanager.HasRewardVideo(3);
                }

            }
        });

    }

    public static void showExcitationVideo( final String index)  {
        Log.e("------showVideo","index"+index);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same shape as hasAwardAd, but results go to VideoCallBack: 1 after a completed
                // video, 0 when it is closed.
                Admanager.setCallBack(new ICallBack() {
                    @Override
                    public void onCloseCallBack(String type) {
                        //0、视频失败；1、视频成功回调；
                        runVideoCallback(0, 1);
                    }

                    @Override
                    public void onCompleteCallBack(String type) {
                        //0、视频失败；1、视频成功回调；

                        runVideoCallback(1, 1);

                    }

                });
                // The else-if chain maps "gift" to slot 1, "doublecoin" to slot 2 and "restart" to
                // slot 3; any other key shows no video.
                if (index.equals("minigame")||index.equals("gift") || index.equals("live") || index.equals("step")||index.equals("free")){
                    Admanager.showRewardVideo(1);
                }else
                if (index.equals("relive") || index.equals("doublecoin") || index.equals("skillenergy")){
                    Admanager.showRewardVideo(2);
                }else
                    if (index.equals("restart")){
                        Admanager.showRewardVideo(3);
                    }

            }
        });


    }

    /**
     * The native callbacks are called only through runHasCallback, runVideoCallback,
     * runBuyCallback and isOpen, which queue them on the Cocos2d-x GL thread.
     */
    public static native void HasCallBack(int value,int type);

    public static native void VideoCallBack(int value,int type);

    public static native void BuyCallBack(int value,int type);

    public static void runHasCallback(final int resultCode,final int videoType) {
        // 回调cocos之前调用，可实现线程的切换

        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {

                HasCallBack(resultCode,videoType);
            }
        });
    }
    public static void runVideoCallback(final int resultCode,final int videoType) {
        // 回调cocos之前调用，可实现线程的切换
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {

                VideoCallBack(resultCode,videoType);
            }
        });
    }
    public static void runBuyCallback(final int resultCode,final int buyIndex) {
        // 回调cocos之前调用，可实现线程的切换
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {

                BuyCallBack(resultCode,buyIndex);
            }
        });
    }

    /**
     * Only index drives the purchase; on success the game gets BuyCallBack(1, productIndex) with
     * the index that the listener reports.
     */
    public static void buyGoods( final float price, final String index, final String name, final String description) {
        Log.e("------buyGoods","index"+index);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PurchasePay.setPurchaseListener(new PurchasePayment.OnPurchaseListener() {
                    @Override
                    public void onPurchaseSuccess(Integer index1) {

                        //0、购买失败；1、购买成功回调；
                        runBuyCallback(1,index1);
                        //购买商品回调加入统计
                        UMGameAgent.pay(1.0,1.0,1);

                    }

                    @Override
                    public void onPurchaseFail(Integer aVoid) {
                    }
                });

                // index must be a decimal integer string such as "3"; otherwise new Integer throws
                // NumberFormatException on the UI thread.
                PurchasePay.Purchase(new Integer(index));
            }});

    }


    public static void dataPoint(String eventName,int day,int level) {
        Log.e("-------dataPoint","addLoggerName："+eventName+",day:"+day+",lv:"+level);
        Bundle bundle = new Bundle();
        // Numbers are sent as strings; day 3 and level 12 produce Day="3" and Lv="12".
        bundle.putString("Day",""+day);
        bundle.putString("Lv",""+level);
        _instance.logger.logEvent(eventName,bundle);
    }
    public static void dataPointVideo(String eventName,String type) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns a null type into the string "null" rather than failing.
        bundle.putString("type",""+type);
        _instance.logger.logEvent(eventName,bundle);
    }
    public static void FirebaselogEvent(String eventName,String value1,String value2,String value3) {
        // The parameters are collected but not sent to Firebase.
        Bundle params= new Bundle();

        // Each event maps value1 to value3 to its own Firebase parameter keys; an event not listed
        // leaves the bundle empty. A null eventName makes the switch throw NullPointerException.
        switch (eventName) {
            case FirebaseAnalytics.Event.SELECT_CONTENT:
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE,value1);
                params.putString(FirebaseAnalytics.Param.ITEM_ID,value2);
                break;
            case FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT:
                params.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID,value1);
                break;
            case FirebaseAnalytics.Event.TUTORIAL_BEGIN :
            case FirebaseAnalytics.Event.TUTORIAL_COMPLETE:
                params.putString(FirebaseAnalytics.Param.LEVEL,value1);
                break;

            case FirebaseAnalytics.Event.LEVEL_UP://升级
                params.putString(FirebaseAnalytics.Param.CHARACTER,value1);
                params.putString(FirebaseAnalytics.Param.LEVEL,value2);
                break;
            case FirebaseAnalytics.Event.POST_SCORE:
                params.putString(FirebaseAnalytics.Param.LEVEL,value1);
                params.putString(FirebaseAnalytics.Param.CHARACTER,value2);
                params.putString(FirebaseAnalytics.Param.SCORE,value3);
                break;
            case FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY:
                params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME,value1);
                params.putString(FirebaseAnalytics.Param.VALUE,value2);
                break;
            case FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY:
                params.putString(FirebaseAnalytics.Param.ITEM_NAME,value1);
                params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME,value2);
                params.putString(FirebaseAnalytics.Param.VALUE,value3);
                break;

        }

    }

    public static void UMStartLevel(String info){
        Log.e("--------UMStartLevel","info:"+info+";");
        // The info string is passed unchanged as the Umeng level name; UMFinishLevel and
        // UMFailLevel do the same.
        UMGameAgent.startLevel(info);
    }

    public static void UMFinishLevel(String info){
        Log.e("--------UMFinishLevel","info"+info);
        UMGameAgent.finishLevel(info);
    }

    public static void UMFailLevel(String info){
        Log.e("--------UMFailLevel","info"+info);
        UMGameAgent.failLevel(info);
    }

    public static void UMUserAgent(String type,String info,int i,double d,int index){
        Log.e("--------UMUserAgent","info:"+info+",type:"+type);
        //评价弹窗统计
        if ( info != null &&info.equals("click_5star")){
            Admanager.toRate();
        }
        //视频播放量统计
        if ( type.equals("video") || type.equals("event")) {
            MobclickAgent.onEvent (_instance.mActivity,info);
        }
        //道具统计
        if (type.equals("use")) {
            UMGameAgent.use(info,1,1.0);
        }
        //等级统计
        else if (type.equals("LEVEL")) {
            // info must parse as an integer, for example "7", or Integer.parseInt throws
            // NumberFormatException.
            UMGameAgent.setPlayerLevel(Integer.parseInt(info));
        }
        else {
            // This is reached for any type other than "use" and "LEVEL", including "video" and
            // "event".
            if (info.equals("newgame")){
                Admanager.newGame();
            }
        }
    }

    public static void isOpen(String swichType){
        Log.e("--------isOpen",""+swichType);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {

                // The value is always 1, whatever switch name is asked for.
                isOpenCallBack(swichType,1);
            }
        });


    }

    public static void GameOut() {
        // This takes the index-3 path of showNative: it hides the current native ad and shows the
        // exit view.
        showNative(3,"退出");
    }

    public static void getDate() {
        // Network access has to stay off the main thread. The server time is only logged, and any
        // failure is printed and swallowed. The system property time.server names the server.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(System.getProperty("time.server", "http://www.baidu.com"));
                    URLConnection uc = url.openConnection();
                    uc.connect();//联网
                    // getDate reads the response's Date header in milliseconds since the epoch and
                    // returns 0 when the header is absent.
                    long ld = uc.getDate();//获得网站的时间
                    Log.i("data", "ld---->>>>" + ld);
                    ((HttpURLConnection) uc).disconnect();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static boolean isAllCheckpointOpen(){
        return false;
    }
    public static boolean isTestEnv(){
        return false;
    }
    public static native void isOpenCallBack(String swichType,int value);

}
