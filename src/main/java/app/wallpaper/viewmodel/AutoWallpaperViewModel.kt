/*
 * Exposes auto wallpaper settings as live data, each seeded once from the preferences cache; the
 * one setter saves the type to shared preferences before posting it.
 */
package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData

class AutoWallpaperViewModel(application: Application): BaseViewModel(application) {

    @JvmField
    val autoWallpaperEnabled = MutableLiveData<Boolean>(cacheRepository.isAutoChangeEnabled())
    val autoWallpaperType = MutableLiveData<Int>(cacheRepository.getAutoWallpaperType())
    @JvmField
    val timeIntervalIndex = MutableLiveData(cacheRepository.getTimeIntervalIndex())

    fun setAutoWallpaperType(type: Int) {
        // An unchanged type skips the write, but a null current value still writes, so a first
        // choice is saved.
        if (autoWallpaperType.value == null || (autoWallpaperType.value != type)) {
            val sp = cacheRepository.preferences
            with(sp.edit()) {
                putInt("auto_wallpaper_type", type)
                apply()
            }
            autoWallpaperType.postValue(type)
        }
    }

}
