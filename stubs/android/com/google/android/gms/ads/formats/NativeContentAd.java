package com.google.android.gms.ads.formats;

/**
 * Stand-in for the AdMob SDK's content ad, filled with plain words and a solid colour image.
 */
public class NativeContentAd extends NativeAd {

    public NativeContentAd() {
        super("Sample news", "A content ad from the ad stand-in", "Open");
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
