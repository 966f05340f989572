/*
 * A static facade over the game's platform hooks. Each static lifecycle call goes to one lazily
 * created instance, whose hooks are empty except activity results, which are passed on to
 * PurchasePay for billing. One result callback can be stored and fired with a result item, text
 * and optional exception. The rest are standalone helpers: logging gated by OPEN_LOG, links that
 * open store pages, and a reflection lookup of resource ids.
 */
package com.fennotor.purchase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fennotor.admob_ads.MyLog;

public class PurchaseApi {

    public static String TAG="admanager";
    /**
     * The single instance, created by getInterface; it also holds the one result callback.
     */
    private static PurchaseApi _gucciApi = null;
    private static Activity _activity;
    private GucciCallBack _callback = null;

    public static Boolean OPEN_GAME_CENTER = true;
    /**
     * Gates showLog; when false, neither messages nor stack traces are printed.
     */
    public static Boolean OPEN_LOG = true;
    public Boolean OPEN_PAY_MODE = true;
    public static final String UMENG_MSG_MORE = "MORE";
    public static final String UMENG_MSG_EXIT = "EXIT";
    public static final String UMENG_MSG_RATE = "RATE";

    public static int ADNUM_WIN;
    public static int ADNUM_FAIL;

    public static void init(Activity activity){
        showLog("GuccApi init", null);
    }

    /**
     * Synchronized so that concurrent first calls still end up sharing one instance.
     */
    public static synchronized PurchaseApi getInterface(){
        if (_gucciApi == null)
            _gucciApi = new PurchaseApi();
        return _gucciApi;
    }

    private void onCreate(Activity activity){
        _activity = activity;
    }

    /**
     * PurchasePay.init must have run first, since the forwarded call uses its payment object
     * without a null check.
     */
    public void activityResult(int requestCode, int resultCode, Intent data){
        //用于google 支付。
        PurchasePay.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each static lifecycle method routes to a hook on the singleton; those hooks do nothing here.
     */
    public static void onResume(){
        getInterface().resume();
    }

    public void resume() {
    }

    public static void onStart(){
        getInterface().start();
    }

    public void start() {
    }

    public static void onPause(){
        getInterface().pause();
    }

    public void pause() {
    }

    public static void onStop(){
        getInterface().stop();
    }

    public void stop() {
    }

    public static void onDestroy(){
        getInterface().destroy();
    }

    public void destroy() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        getInterface().activityResult(requestCode, resultCode, data);
    }

    /**
     * Always false, so a back press is never reported as handled.
     */
    public static boolean onBackPressed(){
        return getInterface().backPressed();
    }

    public boolean backPressed() {
        return false;
    }

    public static void showLog(String log, Throwable e){
        if (!OPEN_LOG)
            return ;

        // Null or empty text is skipped, so a call with only an exception prints just its stack
        // trace.
        if(!TextUtils.isEmpty(log)){
            System.out.println (log);
        }

        if(e!= null){
            e.printStackTrace();
        }
    }

    public enum Gucci_Type{
        Banner_Type,
        Interstitial_Type,
        Video_Type,
        Buy_Type,
        Load_Interstitial_Type,
        Load_Banner_Type,
        ADmeng_Type,
        HasVideo,
    }

    public static void onApi(Gucci_Type type, String flag){
        // Delegates with operation 0.
        onApi(type, flag, 0);
    }

    public static void onApi(Gucci_Type type, String flag, long operation){
    }

    public interface GucciCallBack{
        public void onResult(Gucci_BackItem item, String info, Exception e);
    }

    public enum Gucci_BackItem{
        BACK_GOOGLE_IPA_SUCCESS,
        BACK_GOOGLE_IPA_FAIL,
        BACK_ERROR,
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    public static void addImaginecnCallBack(GucciCallBack callBack){
        PurchaseApi.getInterface()._callback = callBack;
    }

    public static void sendImagiencnCallBack(Gucci_BackItem item, String info, Exception e){
        // Does nothing when no callback has been added.
        if(PurchaseApi.getInterface()._callback != null)
            PurchaseApi.getInterface()._callback.onResult(item, info, e);
    }
//-------------------------------------------------------
    public static void toRating(Context context) {
        // Builds the store details link from the app's own package name.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        MyLog.d("aaaaaaaaaaaaaa = "+uri);
        if (uri != null) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // If no app can handle the link, the exception is swallowed and nothing opens.
                context.startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public static void newGame(Context context){

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.fennotor.farmharvestpop&referrer=utm_source%3Dfarmharvest3");
        MyLog.d("to farm3 = "+uri);
        if (uri != null) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public static void toMore(Context context){
        // A fixed developer page in the store, opened the same way as the links above.
        String moreGamesUrl = "https://play.google.com/store/apps/dev?id=6572061599624528195";

        if (!TextUtils.isEmpty(moreGamesUrl)) {
            Uri uri = Uri.parse(moreGamesUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            }catch (ActivityNotFoundException e) {

            }
        }
    }

    /**
     * Looks up a resource id by reflection on the app's R class, e.g. className "drawable" and
     * resName "icon" read R.drawable.icon; returns 0 when the class, nested type or field is
     * missing.
     */
    public static int getIdByName(Context ctx, String className, String resName) {
        String packageName = ctx.getPackageName();
        Class r = null;
        int id = 0;
        try {
            r = Class.forName(packageName + ".R");

            Class[] classes = r.getClasses();
            Class desireClass = null;

            for (int i = 0; i < classes.length; ++i) {
                // Nested class names look like pkg.R$drawable, so the part after '$' is compared
                // with className.
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    desireClass = classes[i];

                    break;
                }
            }

            if (desireClass != null)
                id = desireClass.getField(resName).getInt(desireClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return id;
    }

}
