/*
 * Gives the base live wallpaper service the path saved under key_live_wallpaper_path, or an empty
 * string when none is stored.
 */
package com.talvanix.app.wallpaper.service

import app.image.AppPreferences
import livewallpaper.BaseWallpaperService

class LiveWallpaperService : BaseWallpaperService() {
    override fun getWallpaperPath(): String {
        val preferences = AppPreferences.getInstance(this)
        val path = preferences.run {
            this.preferences.getString("key_live_wallpaper_path", "") ?: ""
        }
        return path
    }
}
