package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for the AdMob SDK's app install ad, filled with plain words and a solid colour icon.
 */
public class NativeAppInstallAd extends NativeAd {
    private final VideoController videoController = new VideoController();

    public NativeAppInstallAd() {
        super("Sample app", "An app install ad from the ad stand-in", "Install");
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(0xFF2E7D32));
    }

    public CharSequence getPrice() {
        return "Free";
    }

    public CharSequence getStore() {
        return "Google Play";
    }

    /**
     * Fixed at 4.5 here, whereas AdMob gives the ad's own rating, or null when it has none.
     */
    public Double getStarRating() {
        return 4.5;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
