/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK API used by app/wallpaper/ads; there is no ad network here.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
