package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.image.Image

class FavoritePageViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Taken directly from the DAO.
     */
    val favorites: LiveData<List<Image>> = wallpaperRepository.database.imageDao().getFavoriteImages()

}
