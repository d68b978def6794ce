/*
 * Keeps a static reference to the running application so its context can be read from anywhere,
 * and applies the saved theme at startup.
 */
package com.talvanix.app.wallpaper

import android.app.Application
import android.content.Context
import app.image.AppPreferences
import theme.ThemeManager

class MainApplication : Application() {
    init {
        mInstance = this
    }

    override fun onCreate() {
        super.onCreate()
        val preferenceHelper = AppPreferences.getInstance(this)
        // Passes -1 when key_theme has never been stored.
        ThemeManager.applyTheme(preferenceHelper.preferences.getInt("key_theme", -1))
    }

    companion object {
        private lateinit var mInstance: MainApplication

        val context: Context
            @JvmStatic get() = mInstance.applicationContext
    }
}
