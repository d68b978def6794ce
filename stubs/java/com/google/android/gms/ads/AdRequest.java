/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK API used by app/wallpaper/ads; there is no ad network here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
