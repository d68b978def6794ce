/*
 * Stores the install time, a launch count and an opt-out flag in a private preferences file, and
 * gates the rating prompt on them. setup must run on each launch for the count to grow. show only
 * reads these values; its dialog buttons then either write the opt-out flag or restart the
 * counting.
 */
package dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StyleRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvanix.app.wallpaper.heroes.live.R
import java.util.concurrent.TimeUnit

/**
 * The rate-this-app prompt. [setup] records the first launch and counts launches; [show] asks
 * once the app is installed for [Config.installDays] days and launched [Config.launchTimes]
 * times. "Rate now" opens the store page and "No, thanks" stop the asking; "Later" starts the
 * count again.
 */
object RateAppDialog {

    class Config(val installDays: Int, val launchTimes: Int)

    /**
     * A var, so callers can replace the thresholds before show runs; by default the prompt needs
     * at least 7 days and 10 launches.
     */
    var config = Config(7, 10)

    private const val KEY_INSTALL_DATE = "rate_install_date"
    private const val KEY_LAUNCH_TIMES = "rate_launch_times"
    private const val KEY_OPT_OUT = "rate_opt_out"

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("rate_app_dialog", Context.MODE_PRIVATE)

    /** Call once per launch, from the launcher activity's onCreate. */
    fun setup(activity: Activity) {
        val preferences = preferences(activity)
        val editor = preferences.edit()
        // A stored value of 0 means no install time has been saved yet, so only the first setup
        // writes one and later launches keep the original time.
        if (preferences.getLong(KEY_INSTALL_DATE, 0L) == 0L) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
        }
        // A missing counter reads as 0, so the first launch stores 1.
        editor.putInt(KEY_LAUNCH_TIMES, preferences.getInt(KEY_LAUNCH_TIMES, 0) + 1)
        editor.apply()
    }

    /** Shows the prompt when the configured days and launches have passed. */
    fun show(activity: Activity, @StyleRes style: Int) {
        val preferences = preferences(activity)
        if (preferences.getBoolean(KEY_OPT_OUT, false)) return
        // If setup never stored a time, the current time stands in, which gives 0 days and keeps
        // the prompt hidden.
        val installDate = preferences.getLong(KEY_INSTALL_DATE, System.currentTimeMillis())
        // toDays truncates, so 6 days and 23 hours counts as 6, which is still below the default
        // 7.
        val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installDate)
        // Both thresholds must be met: with the defaults, day 8 with 9 launches still returns
        // early, and the 10th launch lets the prompt through.
        if (days < config.installDays || preferences.getInt(KEY_LAUNCH_TIMES, 0) < config.launchTimes) return

        MaterialAlertDialogBuilder(activity, style)
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                preferences.edit().putBoolean(KEY_OPT_OUT, true).apply()
                // The opt-out is saved before leaving, so the prompt stays away even if no app can
                // open the store page.
                openStorePage(activity)
            }
            .setNeutralButton(R.string.rate_later) { _, _ ->
                preferences.edit()
                    .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                    .putInt(KEY_LAUNCH_TIMES, 0)
                    .apply()
            }
            .setNegativeButton(R.string.rate_never) { _, _ ->
                preferences.edit().putBoolean(KEY_OPT_OUT, true).apply()
            }
            .show()
    }

    private fun openStorePage(activity: Activity) {
        // A web URL for this app's own package, which both the store app and a browser can open.
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
        try {
            // First tries the store app alone, by pinning the intent to its package.
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.android.vending"))
        } catch (e: ActivityNotFoundException) {
            try {
                // With no store app present, the same URL goes to any handler, such as a browser.
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                // Neither intent has a handler, so the user sees a short notice and
                // startActivity's exception goes no further.
                Toast.makeText(activity, R.string.unable_to_find_market_app, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
