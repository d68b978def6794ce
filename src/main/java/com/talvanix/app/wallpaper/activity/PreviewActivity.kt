/*
 * Shows a still wallpaper in a zoomable SubsamplingScaleImageView and sets it as the wallpaper
 * from the part of the image the user is looking at. onCreate wires the buttons, tries to load the
 * original image from Glide's disk cache into CacheImageTarget, and observes the view model's
 * image and state data. The companion methods take the activity as an argument: setImageToView
 * shows a bitmap and reveals the controls, setImageToFullSizeView swaps in a larger bitmap without
 * moving the view, and startEnterTransition starts the shared-element entry once. When an option
 * is chosen, the visible rectangle and view size go to the view model, which applies the wallpaper
 * on the IO dispatcher.
 */
package com.talvanix.app.wallpaper.activity

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import com.davemorrissey.labs.subscaleview.ImageViewState
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Priority
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.talvanix.app.wallpaper.heroes.live.R
import debug.DebugLogger
import com.talvanix.app.wallpaper.glide.GlideApp
import com.talvanix.app.wallpaper.glide.MyGlideModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import logger.StackTraces
import app.wallpaper.fragment.WallpaperOptionSheet
import app.ui.listener.CacheImageTarget
import app.ui.listener.PreviewActionListener
import app.ui.listener.PreviewClickListener
import app.ui.listener.TransitionStarter
import app.ui.listener.WallpaperPreviewActivity

class PreviewActivity : WallpaperPreviewActivity(), WallpaperOptionSheet.OptionListener {

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * A zero width or height on either the bitmap or the view only logs a message and returns,
         * so nothing is shown and the controls stay hidden.
         */
        fun setImageToView(activity: PreviewActivity, bitmap: Bitmap) {
            if (bitmap.width == DEFAULT_VALUE || bitmap.height == DEFAULT_VALUE) {
                DebugLogger.log("setImageToView - bitmap size = 0")
            } else if (activity.binding.previewImage.width == DEFAULT_VALUE ||
                activity.binding.previewImage.height == DEFAULT_VALUE
            ) {
                DebugLogger.log("setImageToView - view size = 0")
            } else {
                try {
                    activity.binding.previewImage.setImage(ImageSource.cachedBitmap(bitmap))
                } catch (e: Exception) {
                    // logged with the simple name of the calling class
                    val className = StackTraces.current()[2].className
                    // The class name is cut after its last dot, so "a.b.Foo" is logged as "Foo",
                    // and a null name is logged as "null".
                    ErrorLogger.log(
                        "WALL_heroeslive#",
                        if (className == null) "null" else className.substring(className.lastIndexOf(".") + 1),
                        "setImageToView",
                        e
                    )
                }
                // This runs after the try block, so the controls appear 300 ms later whether or
                // not setImage threw.
                activity.binding.previewImage.postDelayed({ activity.setControlsVisibility(View.VISIBLE) }, 300L)
            }
        }

        /**
         * Swaps the full-resolution bitmap in for the preview one, keeping the part of the image
         * on screen: scale and centre are converted to the new bitmap's size.
         */
        fun setImageToFullSizeView(activity: PreviewActivity, bitmap: Bitmap) {
            val view = activity.binding.previewImage
            // Example: the shown bitmap is 1000 px wide and the new one is 4000 px, so the ratio
            // is 4. A scale of 0.5 becomes 0.125 and a centre of (300, 200) becomes (1200, 800).
            // If no image is loaded yet (sWidth is 0), the ratio stays 1.
            val ratio = if (view.sWidth > 0) bitmap.width / view.sWidth.toFloat() else 1f
            // A null state means there is no current view position, and the new bitmap is shown at
            // the view's default scale.
            val state = view.state?.let {
                ImageViewState(it.scale / ratio, PointF(it.center.x * ratio, it.center.y * ratio), it.orientation)
            }
            view.setImage(ImageSource.cachedBitmap(bitmap), state)
        }

        fun startEnterTransition(activity: PreviewActivity) {
            // The flag is set even when animation is off, so the pre-draw listener is added at
            // most once per activity instance.
            if (!activity.transitionStarted) {
                activity.transitionStarted = true
                if (activity.isAllowAnimation()) {
                    activity.binding.transitionView.viewTreeObserver
                        .addOnPreDrawListener(TransitionStarter(activity))
                }
            }
        }

    }

    /**
     * By lazy, the intent extra is read on first use rather than at construction. It defaults to
     * false when the extra is absent.
     */
    private val allowAnimation: Boolean by lazy { intent.getBooleanExtra("key_allow_animation", false) }
    fun isAllowAnimation() = allowAnimation

    var transitionStarted = false

    override fun onOptionSelected(which: Int) {
        //  visible part of the image, in coordinates of the source file
        val offset = Rect().apply {
            // These values are read on the main thread before the coroutine starts, because the IO
            // block below must not touch views.
            binding.previewImage.visibleFileRect(this)
        }
        val region = RectF(offset)

        val url = imageData.originalUrl
        val imgW = binding.previewImage.width
        val imgH = binding.previewImage.height

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            //  set wallpaper
            viewModel.applyWallpaper(url, region, imgW, imgH, which)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The entry transition is postponed only on a fresh launch with animation allowed. A
        // restored activity shows at once. startEnterTransition is what attaches TransitionStarter
        // to transitionView for the postponed case.
        if (null == savedInstanceState && isAllowAnimation()) {
            ActivityCompat.setEnterSharedElementCallback(this, sharedElementCallback)
            postponeEnterTransition()
        }
        binding.apply {
            videoPlayerView.visibility = View.GONE
            previewImage.visibility = View.VISIBLE
            setControlsVisibility(View.GONE)
            updateFavoriteButton(imageData.isFavourite)
            // The image id makes the shared-element name unique per wallpaper.
            transitionView.transitionName = "transition_name_${imageData.id}"
            previewImage.apply {
                maxScale = 16f
                setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                // Each button gets the activity plus a different index, so the same two listener
                // classes serve several buttons.
                setOnClickListener(
                    PreviewClickListener(
                        this@PreviewActivity, 0
                    )
                )
            }
            shareButton.setOnClickListener(
                PreviewActionListener(
                    this@PreviewActivity,
                    0
                )
            )
            favoriteButton.setOnClickListener(
                PreviewClickListener(
                    this@PreviewActivity,
                    1
                )
            )
            downloadButton.setOnClickListener(
                PreviewActionListener(
                    this@PreviewActivity,
                    1
                )
            )
            moreButton.setOnClickListener(
                PreviewClickListener(
                    this@PreviewActivity,
                    2
                )
            )
            applyButton.setOnClickListener(
                PreviewActionListener(
                    this@PreviewActivity,
                    2
                )
            )
        }
        // onlyRetrieveFromCache makes this load succeed only if the original is already cached,
        // and no network request is made. dontTransform keeps the bitmap at its stored size
        // instead of fitting it to the target.
        val requestBuilder = GlideApp.with(this)
            .asBitmap()
            .load(imageData.originalUrl)
            .dontAnimate()
            .dontTransform()
            .onlyRetrieveFromCache(true)
            .priority(Priority.IMMEDIATE)
        // skipMemoryCache on top of the shared options means a hit can only come from the disk
        // cache.
        val options = MyGlideModule.requestOptions().skipMemoryCache(true)
        requestBuilder.apply(options).into(CacheImageTarget(this))

        viewModel.imageLiveData.observe(this) {
            updateImage(it)
        }
        viewModel.stateLiveData.observe(this) {
            updateState(it)
        }
    }

    private val sharedElementCallback: SharedElementCallback =
        object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: List<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the bitmaps and tiles the scale view holds, after the base class has torn down.
        binding.previewImage.recycle()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        binding.controlsLayout.visibility = View.GONE
        setControlsVisibility(View.GONE)
        // With animation allowed, the shared-element return is left to the framework. Otherwise
        // the custom fade and slide exit is used.
        if (!isAllowAnimation()) {
            overridePendingTransition(
                R.anim.alpha_in, R.anim.slide_out_down
            )
        }
    }

}
