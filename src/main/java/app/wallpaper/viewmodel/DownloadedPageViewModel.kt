package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.image.Image

class DownloadedPageViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Taken directly from the DAO.
     */
    val downloads: LiveData<List<Image>> = wallpaperRepository.database.imageDao().getDownloadedImages()

}
