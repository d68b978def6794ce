/*
 * Wraps one private SharedPreferences file, named after the package plus "_preferences", behind a
 * lazily created process-wide instance. Typed getters read fixed keys with built-in defaults, and
 * the put methods write any key through apply, which updates memory at once and writes to disk in
 * the background.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(context: Context) {

    companion object {

        @Volatile
        private var INSTANCE: AppPreferences? = null

        @JvmStatic
        fun getInstance(context: Context) = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AppPreferences(context).also { INSTANCE = it }
        }
    }

    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun isAutoChangeEnabled(): Boolean =
        preferences.getBoolean(
            "auto_wallpaper_changer",
            false
        )
    fun getAutoWallpaperType(): Int =
        preferences.getInt(
            "auto_wallpaper_type",
            1
        )
    fun isPaginationEnabled(): Boolean =
        preferences.getBoolean(
            "key_pagination",
            false
        )
    fun getSortBy(): Int =
        preferences.getInt(
            "key_sort_by",
            2
        )
    fun getTimeIntervalIndex(): Int =
        preferences.getInt(
            "time_interval_index",
            2
        )

    fun getInt(key: String): Int {
        // Returns -1 when the key has never been written.
        return preferences.getInt(key, -1)
    }

    fun putInt(key: String, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
