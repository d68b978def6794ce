/*
 * Last Glide target in the preview chain: when the original bitmap arrives, it fades out the
 * loading layer and, 400 ms later, hands the bitmap to PreviewActivity.setImageToFullSizeView.
 */
package app.ui.listener

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvanix.app.wallpaper.activity.PreviewActivity

class FullImageTarget(val activity: PreviewActivity) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.hideLoadingLayout()
        activity.binding.previewImage.postDelayed({
            PreviewActivity.setImageToFullSizeView(
                activity,
                resource
            )
        }, 400)
    }
}
