/*
 * Animates a SubsamplingScaleImageView across a size change by tweening its zoom scale and centre.
 * captureValues records the view's size and its ImageViewState at both ends of the transition.
 * createAnimator turns those values into a ValueAnimator, and its updates go to an
 * ImageScaleListener on the starting view.
 */
package com.talvanix.app.wallpaper.views

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.ViewGroup
import animation.ImageScaleListener
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlin.math.max

class PhotoSharedTransition : Transition {
  companion object {
    const val DEFAULT_FLAGS = 0
  }

  constructor()
  /**
   * Only this constructor limits the targets to SubsamplingScaleImageView; captureValues ignores
   * other views either way.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    addTarget(SubsamplingScaleImageView::class.java)
  }

  fun captureValues(transitionValues: TransitionValues?) {
    if (transitionValues == null || transitionValues.view !is SubsamplingScaleImageView) return
    val size = Point(transitionValues.view.width, transitionValues.view.height)
    transitionValues.values.put("photo:transition:size", size);
    val viewState = (transitionValues.view as SubsamplingScaleImageView).state
    transitionValues.values.put("photo:transition:state", viewState)
  }

  override fun captureEndValues(transitionValues: TransitionValues?) {
    captureValues(transitionValues)
  }

  override fun captureStartValues(transitionValues: TransitionValues?) {
    captureValues(transitionValues)
  }

  override fun createAnimator(
    sceneRoot: ViewGroup,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator? {
    // No animation when either end lacks values, the size is unchanged, or the source image has no
    // known dimensions, which the ratios below divide by.
    if (startValues == null || endValues == null) return null
    val startViewState =
      startValues.values["photo:transition:state"] as ImageViewState? ?: return null
    val startSize = startValues.values["photo:transition:size"] as Point?;
    val endSize = endValues.values["photo:transition:size"] as Point?
    if (startSize == null || endSize == null) return null
    if (startSize == endSize) return null
    val imageView = startValues.view as SubsamplingScaleImageView
    val sourceSize = Point(imageView.sWidth, imageView.sHeight)
    if (sourceSize.x == 0 || sourceSize.y == 0) return null

    // True when the view grows in either dimension.
    val isBack = (startSize.x < endSize.x || startSize.y < endSize.y)

    val startScale: Float
    val endScale: Float
    val startCenter: PointF
    val endCenter = PointF((sourceSize.x / 2).toFloat(), (sourceSize.y / 2).toFloat())

    if (isBack) {
      startCenter = PointF((sourceSize.x / 2).toFloat(), (sourceSize.y / 2).toFloat())
      // Scale at which the image just covers the view, centred; for a 2000 by 1000 source in a 500
      // by 500 view it is max(0.25, 0.5) = 0.5.
      startScale = max(
        startSize.x / sourceSize.x.toFloat(),
        startSize.y / sourceSize.y.toFloat()
      )
      // Ends at the scale captured from the starting view's state.
      endScale = startViewState.scale
    } else {
      // When shrinking, the animation starts from the captured state and ends at the covering
      // scale of the end size, centred on the source image.
      startCenter = startViewState.center
      startScale = startViewState.scale
      endScale = max(
        endSize.x / sourceSize.x.toFloat(),
        endSize.y / sourceSize.y.toFloat()
      )
    }

    val animator = ValueAnimator.ofPropertyValuesHolder(
      PropertyValuesHolder.ofFloat("photo:transition:size", startScale, endScale),
      PropertyValuesHolder.ofFloat("photo:transition:center_x", startCenter.x, endCenter.x),
      PropertyValuesHolder.ofFloat("photo:transition:center_y", startCenter.y, endCenter.y)
    )

    animator.addUpdateListener(ImageScaleListener(imageView))

    return animator
  }
}
