/*
 * Bottom sheet that offers where to apply a wallpaper: home screen, lock screen, or both. Each
 * choice dismisses the sheet and then reports an integer code to the optional listener: 1 for
 * home, 0 for lock, 2 for both. The home-only row and its divider are hidden while a live
 * wallpaper is active.
 */
package app.wallpaper.fragment

import android.app.WallpaperManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.ErrorLogger
import util.StackTraceUtil
import app.ads.WallpaperOptionBinding

class WallpaperOptionSheet : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    interface OptionListener {
        fun onOptionSelected(option: Int)
    }

    lateinit var binding: WallpaperOptionBinding
    /**
     * With no listener set, a choice only closes the sheet.
     */
    @JvmField
    var listener: OptionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WallpaperOptionBinding.inflate(inflater, container, false)

        if (shouldHideHomeOption()) {
            binding.optionHome.visibility = View.GONE
            binding.divider1.visibility = View.GONE
        }

        binding.optionHome.setOnClickListener {
            // The sheet is dismissed before the callback, so the listener runs while the sheet is
            // already closing.
            dismiss()
            listener?.onOptionSelected(1)
        }
        binding.optionLock.setOnClickListener {
            dismiss()
            listener?.onOptionSelected(0)
        }
        binding.optionHomeLock.setOnClickListener {
            dismiss()
            listener?.onOptionSelected(2)
        }

        return binding.root
    }

    // True while a live wallpaper is active; the home-only option is hidden then.
    private fun shouldHideHomeOption(): Boolean {
        // Without a context, the home option stays visible.
        val context = context ?: return false
        try {
            val isLiveWallpaper =
                (WallpaperManager.getInstance(context).wallpaperInfo != null)
            return isLiveWallpaper
        } catch (exception: Exception) {
            // The log uses the simple class name of the stack frame at index 2. A name with no dot
            // is kept whole, since lastIndexOf then gives -1.
            val className = StackTraceUtil.currentStackTrace()[2].className
            ErrorLogger.log(
                "WALL_heroeslive#",
                if (className == null) "null"
                else className.substring(className.lastIndexOf(".") + 1),
                "shouldHideHomeOption",
                exception
            )
        }
        // Any failure is logged and falls back to showing the home option.
        return false
    }
}
