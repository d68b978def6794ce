package com.talvanix.app.wallpaper.glide

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point in place of the GlideApp that Glide's annotation processor would generate for
 * [MyGlideModule]; the module's options reach every request through Glide itself.
 */
object GlideApp {
    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)
}
