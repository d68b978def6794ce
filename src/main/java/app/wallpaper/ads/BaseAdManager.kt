/*
 * Holds the pacing and load state shared by both ad managers. initialize reads the show interval
 * (default 120000 ms) and sets lastShownTime to 0 if the first ad may show at once, else to now.
 */
package app.wallpaper.ads

import android.content.Context
import app.image.AppPreferences

abstract class BaseAdManager {
    var minIntervalMillis = 0L
    var lastShownTime = 0L
    var isActive = false
    var loadAttempts = 0
    var isLoading = false

    open fun initialize(context: Context) {
        val preferences =
            AppPreferences.getInstance(context)
        minIntervalMillis = preferences.preferences.getLong("ads_limit_time", 120000)
        lastShownTime = if (preferences.preferences.getBoolean("show_ads_first", false)) {
            0
        } else {
            System.currentTimeMillis()
        }
        isLoading = false
    }
}
