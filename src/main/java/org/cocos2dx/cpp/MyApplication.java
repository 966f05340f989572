package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;

public class MyApplication extends Application {
    private static MyApplication instance;
    Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The game's activity, set by AppActivity when it is created.
     */
    public Activity getActivity() {
        return activity;
    }
}
