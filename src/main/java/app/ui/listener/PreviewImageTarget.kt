/*
 * Glide target for the thumbnail. Once the thumbnail arrives, it raises the loading layer, shows
 * the thumbnail and starts the enter transition. It then starts loading the original image into a
 * FullImageTarget.
 */
package app.ui.listener

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvanix.app.wallpaper.activity.PreviewActivity

class PreviewImageTarget(val activity: PreviewActivity) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.showLoadingLayout()
        PreviewActivity.setImageToView(activity, resource)
        PreviewActivity.startEnterTransition(activity)

        // Unlike the thumbnail request, this one may use the network and waits up to 60000 ms.
        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1080x1920 image takes about 4.1 MB
        // rather than 8.3 MB.
        Glide.with(activity)
            .asBitmap()
            .load(activity.imageData.originalUrl)
            .dontAnimate()
            .dontTransform()
            .priority(Priority.IMMEDIATE)
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .timeout(60000)
                    .skipMemoryCache(true)
            )
            .into(FullImageTarget(activity))
    }
}
