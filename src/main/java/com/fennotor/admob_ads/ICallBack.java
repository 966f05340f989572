package com.fennotor.admob_ads;

/**
 * Answer of a rewarded video: Admanager calls onCompleteCallBack when a video is ready or has
 * rewarded, and onCloseCallBack when none is ready or it closed without a reward.
 */
public interface ICallBack {
    void onCloseCallBack(String type);

    void onCompleteCallBack(String type);
}
