/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK API used by app/wallpaper/ads; there is no ad network here.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
