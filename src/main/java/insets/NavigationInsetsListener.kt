package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps [navigationView]'s height equal to the navigation bar inset. Returns the insets it
 * received unchanged, after adjusting the view's height.
 */
class NavigationInsetsListener(private val navigationView: View) : OnApplyWindowInsetsListener {

    /**
     * Returns the insets unconsumed, so views handled after this one still see the navigation bar
     * inset.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The height may be MATCH_PARENT or WRAP_CONTENT (negative), which never equals a positive
        // inset and gets replaced.
        val height = navigationView.layoutParams.height
        val inset = insets.bottom
        // Match the view's height to the navigation bar inset once it is known.
        if (height != inset && inset > 0) {
            // A zero or negative inset never gets here, so the view keeps its last height until a
            // positive inset arrives. requestLayout runs only when the height actually changes.
            navigationView.layoutParams.height = insets.bottom
            navigationView.requestLayout()
        }
        return windowInsets
    }
}
