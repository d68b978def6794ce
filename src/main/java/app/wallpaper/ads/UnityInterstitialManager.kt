/*
 * Loads and shows Unity Ads interstitials for one placement read from string resources. initialize
 * starts the SDK, and its completion callback makes the first load. loadListener retries failed
 * loads, while showListener records show times and reloads after a completed or failed show.
 * Unlike the AdMob manager, this one keeps no ad reference: showInterstitialAds asks the SDK to
 * show the placement directly, and outcomes arrive later through showListener.
 */
package app.wallpaper.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.talvanix.app.wallpaper.heroes.live.R
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import logging.CallerInfo
import logging.ErrorLogger
import util.StackTraceUtil

class UnityInterstitialManager : BaseAdManager() {
    companion object {
        @Volatile
        var instance: UnityInterstitialManager? = null
    }

    private var placementId: String = ""


    override fun initialize(context: Context) {
        super.initialize(context)
        try {
            UnityAds.initialize(
                context,
                context.getString(R.string.unity_id),
                false,
                object : IUnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        // The first load happens only once the SDK reports that initialization is
                        // complete.
                        loadInterstitial()
                    }

                    override fun onInitializationFailed(
                        error: UnityAds.UnityAdsInitializationError,
                        message: String,
                    ) {
                        // On init failure only a log is written; no load is attempted from here.
                        Log.e(
                            "WALL_heroeslive#${
                                CallerInfo.stackTrace()[2].className?.substringAfterLast(
                                    "."
                                ) ?: "null"
                            }",
                            "onInitializationFailed error: $error - message: $message"
                        )
                    }
                })
        } catch (e: Exception) {
            ErrorLogger.log(
                "WALL_heroeslive#",
                CallerInfo.stackTrace()[2].className?.substringAfterLast(".") ?: "null",
                "init",
                e
            )
        }
        // placementId is assigned after the SDK initialize call is issued, not inside its
        // callback.
        placementId = context.getString(R.string.unity_interstitial_id)
    }

    fun loadInterstitial() {
        try {
            // Unlike the AdMob manager, this has no isLoading guard; only isActive stops a load.
            if (!isActive) {
                return
            }

            // This is counted on every request, including retries; a successful load for this
            // placement resets it.
            loadAttempts++
            UnityAds.load(placementId, loadListener)
        } catch (e: Exception) {
            ErrorLogger.log(
                "WALL_heroeslive#",
                StackTraceUtil.stackTrace()[2].className?.substringAfterLast(".") ?: "null",
                "requestNewInterstitial",
                e
            )
        }
    }

    private val loadListener: IUnityAdsLoadListener =
        object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                Log.i(
                    "WALL_heroeslive#${
                        StackTraceUtil.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
                    }",
                    "onUnityAdsAdLoaded - placementId: $placementId"
                )
                // Only a load for this manager's placement resets the counter; callbacks for other
                // placements leave it alone.
                if (placementId == this@UnityInterstitialManager.placementId) {
                    loadAttempts = 0
                }
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String,
                error: UnityAds.UnityAdsLoadError,
                message: String,
            ) {
                Log.i(
                    "WALL_heroeslive#${
                        CallerInfo.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
                    }",
                    "onUnityAdsFailedToLoad - placementId: $placementId - error: $error - message: $message - loadCount: $loadAttempts"
                )

                // Init failures are not retried and leave loadAttempts unchanged.
                if (error == UnityAds.UnityAdsLoadError.INITIALIZE_FAILED) {
                    return
                }


                // Retrying stops after more than 10 attempts for this placement, and the count
                // resets. A failure for any other placement id always triggers another load of
                // this placement.
                if (loadAttempts > 10 && placementId == this@UnityInterstitialManager.placementId) {
                    loadAttempts = 0
                } else {
                    loadInterstitial()
                }
            }
        }


    fun showInterstitialAds(activity: Activity, force: Boolean): Boolean {
        // Example: with minIntervalMillis 120000 and lastShownTime 130000 ms ago, 130000 >=
        // 120000, so the show is attempted; at 50000 ms it is skipped. The boundary is inclusive,
        // matching the AdMob check.
        if (force || System.currentTimeMillis() - lastShownTime >= minIntervalMillis) {
            try {
                UnityAds.show(activity, placementId, showListener)
                // true only means UnityAds.show returned without throwing; later outcomes arrive
                // in showListener.
                return true
            } catch (e: Exception) {
                Log.e(
                    "WALL_heroeslive#${
                        CallerInfo.stackTrace()[2].className?.substringAfterLast(
                            "."
                        ) ?: "null"
                    }", "showInterstitialAds", e
                )
                e.printStackTrace()
                // A thrown show triggers a reload and returns false, the only false result here.
                loadInterstitial()
                return false
            }

        }
        Log.i(
            "WALL_heroeslive#${
                CallerInfo.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
            }", "showInterstitialAds - time is not enough - " + (System.currentTimeMillis() - lastShownTime) + " - " + minIntervalMillis
        )
        // Being inside the interval counts as handled and returns true.
        return true
    }

    private val showListener: IUnityAdsShowListener =
        object : IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(
                placementId: String,
                error: UnityAds.UnityAdsShowError,
                message: String,
            ) {
                Log.i(
                    "WALL_heroeslive#${
                        CallerInfo.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
                    }",
                    "onUnityAdsShowFailure - placementId: $placementId - error: $error - message: $message"
                )
                // A failed show triggers a new load without touching lastShownTime, so a later
                // call may show again at once.
                loadInterstitial()
            }

            override fun onUnityAdsShowStart(placementId: String) {
                Log.i(
                    "WALL_heroeslive#${
                        StackTraceUtil.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
                    }",
                    "onUnityAdsShowStart - placementId: $placementId"
                )
                // Show start, click and completion all restart the interval clock, so the next gap
                // is measured from the latest of them.
                lastShownTime = System.currentTimeMillis()
            }

            override fun onUnityAdsShowClick(placementId: String) {
                Log.i(
                    "WALL_heroeslive#${
                        StackTraceUtil.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
                    }",
                    "onUnityAdsShowClick - placementId: $placementId"
                )
                lastShownTime = System.currentTimeMillis()
            }

            override fun onUnityAdsShowComplete(
                placementId: String,
                state: UnityAds.UnityAdsShowCompletionState,
            ) {
                Log.i(
                    "WALL_heroeslive#${
                        CallerInfo.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
                    }",
                    "onUnityAdsShowComplete - placementId: $placementId - state: $state"
                )
                lastShownTime = System.currentTimeMillis()
                // Completion is where the next ad is preloaded; show start does not load.
                loadInterstitial()
            }
        }
}
