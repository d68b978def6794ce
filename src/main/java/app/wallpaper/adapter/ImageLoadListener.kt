package app.wallpaper.adapter

import android.graphics.Bitmap
import android.view.View
import app.image.Image
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Ends the loading animation of a grid cell. A loaded image is tagged with its item's id, which
 * marks the cell as ready to open the preview; a failed one stays untagged.
 */
class ImageLoadListener(
    private val holder: ImagePreviewFragment,
    private val item: Image
) : RequestListener<Bitmap> {

    /**
     * The animation is hidden and the tag stays unset, so the cell is not marked ready. Returning
     * false lets Glide still update the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        holder.binding.lottieView.visibility = View.GONE
        return false
    }

    /**
     * Returning false lets Glide still set the bitmap on the target.
     */
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.binding.lottieView.visibility = View.GONE
        // The id is only set once a bitmap has actually arrived.
        holder.binding.image.tag = item.id
        return false
    }
}
