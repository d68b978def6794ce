/*
 * Pre-draw listener that starts the activity's postponed enter transition just before the next
 * frame is drawn.
 */
package app.ui.listener

import android.view.ViewTreeObserver
import com.talvanix.app.wallpaper.activity.PreviewActivity

class TransitionStarter(val activity: PreviewActivity) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removing itself first makes it act only once.
        activity.binding.root.viewTreeObserver.removeOnPreDrawListener(this)
        activity.startPostponedEnterTransition()
        return true
    }
}
