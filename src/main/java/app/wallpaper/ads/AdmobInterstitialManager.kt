/*
 * Loads and shows AdMob interstitials, keeping at most one loaded ad. loadInterstitial requests an
 * ad through loadCallback, which stores the ad or retries. showInterstitialAds shows the ad
 * through showCallback, whose dismiss and failure handlers clear it and request the next one.
 * Loading needs isActive and a non-empty adUnitId, which initialize reads from preferences and
 * updateConfig can replace. Timing and retry state come from BaseAdManager.
 */
package app.wallpaper.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.talvanix.app.wallpaper.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.CallerInfo
import logging.ErrorLogger
import app.image.AppPreferences
import util.StackTraceUtil

class AdmobInterstitialManager : BaseAdManager() {
    companion object {
        @Volatile
        var instance: AdmobInterstitialManager? = null
    }

    private var loadedAd: InterstitialAd? = null
    var adUnitId = ""

    override fun initialize(context: Context) {
        super.initialize(context)
        adUnitId =
            AppPreferences.getInstance(context).preferences.getString("admob_interstitial_id", "")
                ?: ""

        MobileAds.initialize(context, AdmobInitListener(this))

    }

    fun loadInterstitial() {
        try {
            // While inactive or without an ad unit id nothing is requested, so loadAttempts and
            // isLoading stay unchanged.
            if (!isActive || adUnitId.isEmpty()) {
                return
            }

            // loadAttempts counts loads since the last success; loadCallback keeps retrying on
            // failure until this count exceeds 10.
            loadAttempts++
            val adRequest = AdRequest.Builder().build()
            isLoading = true
            InterstitialAd.load(
                MainApplication.context,
                adUnitId,
                adRequest,
                loadCallback
            )
        } catch (e: Exception) {
            val classname = StackTraceUtil.stackTrace()[2].className
            ErrorLogger.log(
                "WALL_heroeslive#",
                classname?.substringAfterLast(".") ?: "null",
                "requestNewInterstitial",
                e
            )
        }
    }

    fun showInterstitialAds(activity: Activity, force: Boolean): Boolean {
        // Example: with minIntervalMillis 120000 and an ad shown 50000 ms ago, a non-forced call
        // returns true here without showing, so AdManager does not fall back.
        if (!force && System.currentTimeMillis() - lastShownTime < minIntervalMillis) {
            Log.i(
                "WALL_heroeslive#${
                    CallerInfo.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
                }", "showInterstitialAds - time is not enough - " + (System.currentTimeMillis() - lastShownTime) + " - " + minIntervalMillis
            )
            return true
        }
        // While a load is pending nothing is shown or requested, and the method falls through to
        // false.
        if (!isLoading) {
            val ad = loadedAd
            if (ad == null) {
                // With no ad yet, this requests one and returns false so the caller can use the
                // other network.
                loadInterstitial()
            } else {
                try {
                    ad.fullScreenContentCallback = showCallback
                    ad.show(activity)
                    return true
                } catch (e: Exception) {
                    ErrorLogger.log(
                        "WALL_heroeslive#",
                        CallerInfo.stackTrace()[2].className?.substringAfterLast(".") ?: "null",
                        "showInterstitialAds",
                        e
                    )
                }
            }
        }
        // Not shown here; the caller falls back to the other network
        return false
    }

    fun updateConfig(id: String) {
        // Only a changed id triggers work; an empty id just clears adUnitId, which blocks later
        // loads.
        if (adUnitId != id) {
            adUnitId = id
            if (id.isNotEmpty()) {
                // The load is dispatched to the main thread, so it runs after this call returns.
                GlobalScope.launch(Dispatchers.Main) {
                    loadInterstitial()
                }
            }
        }
    }


    private val loadCallback: InterstitialAdLoadCallback =
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                loadedAd = interstitialAd
                isLoading = false
                loadAttempts = 0
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
                loadedAd = null
                // After more than 10 consecutive failures the counter resets and retrying stops
                // until the next loadInterstitial call; otherwise a new load starts at once.
                if (loadAttempts > 10) {
                    loadAttempts = 0
                } else {
                    loadInterstitial()
                }
            }
        }


    private val showCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdClicked() {

            }

            // The shown ad is dropped, the interval clock restarts from now and the next ad is
            // preloaded.
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                loadedAd = null
                lastShownTime = System.currentTimeMillis()
                loadInterstitial()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                loadedAd = null
                lastShownTime = System.currentTimeMillis()
                loadInterstitial()
            }

            override fun onAdImpression() {}

            override fun onAdShowedFullScreenContent() {
                lastShownTime = System.currentTimeMillis()
            }
        }
}
