/*
 * Glide target that receives a bitmap for the preview screen. On success it shows the bitmap and
 * starts the enter transition. On failure it falls back to the thumbnail and hands that request to
 * a PreviewImageTarget, which then fetches the original.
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

class CacheImageTarget(val activity: PreviewActivity) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        PreviewActivity.setImageToView(activity, resource)
        PreviewActivity.startEnterTransition(activity)
    }

    // The full image is not cached yet, so the preview image is loaded first
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // onlyRetrieveFromCache makes this request fail instead of downloading when no thumbnail
        // is on disk. PreviewImageTarget does not override onLoadFailed, so the chain then stops
        // silently.
        Glide.with(activity)
            .asBitmap()
            .load(activity.imageData.thumbnail)
            .dontAnimate()
            .dontTransform()
            .onlyRetrieveFromCache(true)
            .priority(Priority.IMMEDIATE)
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .timeout(60000)
                    .skipMemoryCache(true)
            )
            .into(PreviewImageTarget(activity))
    }
}
