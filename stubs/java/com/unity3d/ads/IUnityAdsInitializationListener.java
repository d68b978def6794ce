/*
 * Stand-in for the Unity Ads SDK API used by app/wallpaper/ads; there is no ad network here.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
