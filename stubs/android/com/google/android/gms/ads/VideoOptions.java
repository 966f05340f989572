package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's video options, built and handed to native ads. The stand-in's ads
 * have no video.
 */
public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
