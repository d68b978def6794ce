/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK API used by app/wallpaper/ads; there is no ad network here.
 * Initialization needs no network, so it completes and the listener is called on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Initializes nothing, unlike the real SDK; only posts the listener.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
