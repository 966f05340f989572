package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's video options, built and handed to native ads.
 */
public class VideoOptions {
    private boolean startMuted;

    public static class Builder {
        private final VideoOptions options = new VideoOptions();

        public Builder setStartMuted(boolean startMuted) {
            options.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return options;
        }
    }
}
