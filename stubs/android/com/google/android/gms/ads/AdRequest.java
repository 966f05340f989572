package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request. The stand-in's ads fill every request.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
