package app.wallpaper.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Starts the first AdMob interstitial load once the SDK has finished initializing.
 */
class AdmobInitListener(private val manager: AdmobInterstitialManager) : OnInitializationCompleteListener {
    /**
     * Loading starts whether or not each adapter in [status] reports ready.
     */
    override fun onInitializationComplete(status: InitializationStatus) {
        manager.loadInterstitial()
    }
}
