/*
 * Screens built on this ask AdManager for an interstitial on every resume.
 */
package app.ui.listener

import app.wallpaper.ads.AdManager

abstract class TrackedActivity : BaseActivity() {

    override fun onResume() {
        super.onResume()
        AdManager.getInstance().showInterstitialAds(this, false)
    }
}
