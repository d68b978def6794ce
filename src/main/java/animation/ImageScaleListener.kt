/*
 * Drives a subsampling image view from an animator: on each frame, three named float values become
 * the view's scale and centre in a single call, so zoom and pan stay in step.
 */
package animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * Applies PhotoSharedTransition's animated scale ("photo:transition:size") and centre
 * ("photo:transition:center_x" / "_y") to the image on every frame.
 */
class ImageScaleListener(private val imageView: SubsamplingScaleImageView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A name with no matching value holder returns null, and the cast then throws, so the
        // animator must carry all three names.
        val scale = animation.getAnimatedValue("photo:transition:size") as Float
        val centerX = animation.getAnimatedValue("photo:transition:center_x") as Float
        val centerY = animation.getAnimatedValue("photo:transition:center_y") as Float
        imageView.setScaleAndCenter(scale, PointF(centerX, centerY))
    }
}
