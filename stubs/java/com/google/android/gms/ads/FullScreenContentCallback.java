/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK API used by app/wallpaper/ads; there is no ad network here.
 * No ad is ever shown here, so nothing calls these.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
