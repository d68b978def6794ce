/*
 * Picks which interstitial network shows an ad and makes sure each network SDK is started only
 * once per AdManager. Both managers come from their classes' companion instance fields, which are
 * created if absent, so every holder of those fields shares the same objects. updateConfig sets
 * the network and the AdMob id. With network "admob", a show that AdMob reports as not done falls
 * back to Unity; any other value goes straight to Unity.
 */
package app.wallpaper.ads

import android.app.Activity

class AdManager {
    companion object {
        @Volatile
        private var instance: AdManager? = null
        @JvmStatic
        fun getInstance(): AdManager {
            return instance ?: synchronized(this) {
                instance ?: AdManager().also { instance = it }
            }
        }
    }

    val admobManager: AdmobInterstitialManager =
        AdmobInterstitialManager.instance ?: synchronized(AdmobInterstitialManager) {
            AdmobInterstitialManager.instance ?: AdmobInterstitialManager().also {
                AdmobInterstitialManager.instance = it
            }
        }

    val unityManager: UnityInterstitialManager =
        UnityInterstitialManager.instance ?: synchronized(UnityInterstitialManager) {
            UnityInterstitialManager.instance ?: UnityInterstitialManager().also {
                UnityInterstitialManager.instance = it
            }
        }


    var network: String = "unity" // Init Default UnityAds
    /**
     * Always returns true, even when neither network showed an ad.
     */
    fun showInterstitialAds(activity: Activity, force: Boolean): Boolean {
        if (network == "admob") {
            if (!admobManager.showInterstitialAds(activity, force)) {
                unityManager.showInterstitialAds(activity, force)
            }
        } else {
            unityManager.showInterstitialAds(activity, force)
        }
        return true
    }

    // Each SDK is initialized once per process; a recreated MainActivity only marks the managers active.
    private var admobStarted = false
    private var unityStarted = false

    /**
     * Repeat calls are ignored because the flag is set before initialize runs.
     */
    fun admobProcess(activity: Activity) {
        if (!admobStarted) {
            admobStarted = true
            admobManager.initialize(activity)
        }
    }

    fun unityProcess(activity: Activity) {
        if (!unityStarted) {
            unityStarted = true
            unityManager.initialize(activity)
        }
    }

    fun updateConfig(network: String, id: String) {
        this.network = network
        admobManager.updateConfig(id)
    }
}
