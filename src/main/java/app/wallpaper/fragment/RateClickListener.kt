package app.wallpaper.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.talvanix.app.wallpaper.heroes.live.R

/**
 * Stateless shared listener that opens this app's page in the Play Store app.
 */
object RateClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        val context = view.context
        // The package name comes from the context, so the page matches the application id that is
        // installed.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        )
        // Bound to the Play Store app, so a missing store throws ActivityNotFoundException.
        intent.setPackage("com.android.vending")
        // Without this catch, a device with no Play Store app would crash on the click.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.unable_to_find_market_app, Toast.LENGTH_SHORT).show()
        }
    }
}
