package app.wallpaper.helper

import android.app.WallpaperManager
import android.content.Context

/**
 * Holds the system wallpaper service of the application; refresh drops the wallpaper it has
 * loaded, so the next read returns the wallpaper set now.
 */
object WallpaperHelper {
    private var wallpaperManager: WallpaperManager? = null

    @JvmStatic
    fun initialize(context: Context) {
        // The application context is used because this object lives as long as the process.
        wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
    }

    /**
     * This also works before initialize: it then fetches a manager for this call only, without
     * storing it.
     */
    @JvmStatic
    fun refresh(context: Context) {
        (wallpaperManager ?: WallpaperManager.getInstance(context.applicationContext)).forgetLoadedWallpaper()
    }
}
