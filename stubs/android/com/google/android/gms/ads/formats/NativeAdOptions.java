package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for the AdMob SDK's native ad options, built and handed to the loader.
 */
public class NativeAdOptions {
    public static final int ORIENTATION_LANDSCAPE = 2;
    private VideoOptions videoOptions;
    private int imageOrientation;

    public static class Builder {
        private final NativeAdOptions options = new NativeAdOptions();

        public Builder setVideoOptions(VideoOptions videoOptions) {
            options.videoOptions = videoOptions;
            return this;
        }

        public Builder setImageOrientation(int imageOrientation) {
            options.imageOrientation = imageOrientation;
            return this;
        }

        public NativeAdOptions build() {
            return options;
        }
    }
}
