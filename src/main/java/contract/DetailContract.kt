/*
 * Turns DetailArgs into a launch Intent and the finished screen's result code into a Boolean, for
 * use with registerForActivityResult.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.talvanix.app.wallpaper.activity.PreviewActivity
import com.talvanix.app.wallpaper.activity.VideoPreviewActivity

/**
 * Opens the preview of an image: [VideoPreviewActivity] for a video wallpaper, [PreviewActivity]
 * otherwise. The result only tells whether the screen ended with RESULT_OK.
 */
class DetailContract : ActivityResultContract<DetailArgs, Boolean>() {

    override fun createIntent(context: Context, input: DetailArgs): Intent {
        val target = if (input.image.videoName.isNotEmpty())
            VideoPreviewActivity::class.java
        else
            PreviewActivity::class.java
        val intent = Intent(context, target)
            .putExtra("key_image", input.image)
            .putExtra("key_allow_animation", input.allowAnimation)
        // ComponentActivity's result registry takes this extra out of the intent and uses it as
        // the launch options, which is how the transition options reach the new screen.
        input.options?.let {
            intent.putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, it)
        }
        return intent
    }

    /**
     * Cancel or any other code yields false; the returned intent's data is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
