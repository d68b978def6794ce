/*
 * A card whose height is fixed from its width at a ratio of 2.5 to 1, ignoring the parent's
 * height; a width of 1000 px gives a height of 400 px.
 */
package com.talvanix.app.wallpaper.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

class CategoryCardView(
  context: Context,
  attrs: AttributeSet
) : MaterialCardView(context, attrs) {
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = (width / 2.5f).roundToInt()
    super.onMeasure(
      MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    )
  }
}
