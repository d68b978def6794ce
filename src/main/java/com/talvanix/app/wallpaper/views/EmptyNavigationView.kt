/*
 * A plain view that installs a NavigationInsetsListener on itself at construction, so window
 * insets applied to it go to that listener.
 */
package com.talvanix.app.wallpaper.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import insets.NavigationInsetsListener

class EmptyNavigationView(
  context: Context,
  attrs: AttributeSet
) : View(context, attrs, DEFAULT_FLAGS) {
  companion object {
    const val DEFAULT_FLAGS = 0
  }

  init {
    ViewCompat.setOnApplyWindowInsetsListener(this, NavigationInsetsListener(this))
  }
}
