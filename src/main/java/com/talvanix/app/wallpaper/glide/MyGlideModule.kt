/*
 * Sets Glide's app-wide defaults: log errors only, use the platform decoder for bitmaps, and apply
 * the shared request options that requestOptions builds.
 */
package com.talvanix.app.wallpaper.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class MyGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)

        // Only takes effect on API 29 and above
        builder.setImageDecoderEnabledForBitmaps(true)

        builder.setDefaultRequestOptions(requestOptions())

    }

    companion object {
        fun requestOptions(): RequestOptions {
            // Caches the fetched source bytes on disk, prefers 2-byte RGB_565 pixels with no
            // alpha, and times out after 60 seconds.
            return RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).format(
                DecodeFormat.PREFER_RGB_565
            ).timeout(60000)
        }


    }
}
