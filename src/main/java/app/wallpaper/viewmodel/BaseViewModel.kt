/*
 * Base for the page view models: gives each the database and preferences singletons, plus the
 * selection map, editing flag and loaded flag that loaders and jobs write.
 */
package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.image.AppPreferences
import app.image.WallpaperDatabase
import java.util.HashMap

abstract class BaseViewModel(application: Application): AndroidViewModel(application) {
    val wallpaperRepository = WallpaperDatabase.getInstance(application)
    @JvmField
    val cacheRepository = AppPreferences.getInstance(application)
    val editing = MutableLiveData<Boolean>()
    @JvmField
    val selectedIds = HashMap<String, Boolean>()
    val loaded = MutableLiveData<Boolean>()
}
