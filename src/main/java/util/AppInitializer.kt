package util

import android.app.Application
import app.image.AppPreferences
import app.image.WallpaperDatabase

/**
 * Start-up work run when the main screen's view model is created: the app-wide preferences and the
 * wallpaper repository are made once, on the application context, before any screen reads them.
 */
object AppInitializer {
    /**
     * Both singletons get the Application, so no activity context is handed to objects that
     * outlive a screen.
     */
    fun initialize(application: Application) {
        AppPreferences.getInstance(application)
        WallpaperDatabase.getInstance(application)
    }
}
