/*
 * A card whose height is fixed at 1.68 times its width, rounded, ignoring the parent's height; a
 * width of 500 px gives a height of 840 px.
 */
package com.talvanix.app.wallpaper.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

class ImageCardView(
  context: Context,
  attrs: AttributeSet
) : MaterialCardView(context, attrs) {
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = (width * 1.68f).roundToInt()
    super.onMeasure(
      MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    )
  }
}
