package theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the stored theme: -1 follows the system, 1 is light, 2 is dark (AppCompat night modes).
 */
object ThemeManager {
    /**
     * Applies app-wide, and AppCompat recreates started activities when the mode changes.
     */
    fun applyTheme(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
