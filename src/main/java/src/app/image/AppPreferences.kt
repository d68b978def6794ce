package app.image

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(context: Context) {

    companion object {

        @Volatile
        private var INSTANCE: AppPreferences? = null

        /**
         * Double-checked singleton: the first context passed is kept and later ones are ignored.
         */
        fun newInstance(context: Context) = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AppPreferences(context).also { INSTANCE = it }
        }
    }

    /**
     * The name packageName + "_preferences" is the file Android uses for default shared
     * preferences, so settings screens and this class read the same values.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    val isAutoChangeEnabled: Boolean
        get() = preferences.getBoolean(
            "auto_wallpaper_changer",
            false
        )
    val autoWallpaperType: Int
        get() = preferences.getInt(
            "auto_wallpaper_type",
            1
        )
    val isPaginationEnabled: Boolean
        get() = preferences.getBoolean(
            "key_pagination",
            false
        )
    val sortBy: Int
        get() = preferences.getInt(
            "key_sort_by",
            2
        )
    val timeIntervalIndex: Int
        get() = preferences.getInt(
            "time_interval_index",
            2
        )

    fun getInt(key: String): Int {
        // -1 means the key was never stored.
        return preferences.getInt(key, -1)
    }

    fun putInt(key: String, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        // apply writes asynchronously; the in-memory value is visible at once, but the disk write
        // can be lost if the process dies first.
        editor.apply()
    }
}
