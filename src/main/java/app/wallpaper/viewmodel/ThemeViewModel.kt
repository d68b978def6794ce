/*
 * Stores the chosen night mode under key_theme in preferences, then applies it to the whole app at
 * once through AppCompatDelegate.
 */
package app.wallpaper.viewmodel

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

class ThemeViewModel(application: Application): BaseViewModel(application) {

    fun setTheme(theme: Int) {
        val sp = cacheRepository.preferences
        with(sp.edit()) {
            putInt("key_theme", theme)
            apply()
        }
        AppCompatDelegate.setDefaultNightMode(theme)
    }
}
