package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.image.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadedPageViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Taken directly from the DAO.
     */
    val downloads: LiveData<List<Image>> = wallpaperRepository.database.imageDao().getDownloadedLive()

    /** Marks the images chosen for the auto wallpaper changer as selected. */
    fun selectAutoWallpaperDownloads() {
        viewModelScope.launch(Dispatchers.IO, block = AutoWallpaperDownloadLoader(this))
    }

    /** Removes the image from the auto wallpaper choice when isUpdate is true, else adds it. */
    fun saveAutoWallpaperDownload(imageId: String, isUpdate: Boolean) {
        viewModelScope.launch(Dispatchers.IO, block = SaveAutoWallpaperDownloadJob(this, imageId, isUpdate))
    }

    /** Clears the downloaded flag of every selected image, then leaves editing. */
    fun deleteSelectedDownloads() {
        viewModelScope.launch(Dispatchers.IO, block = DeleteSelectedDownloadsJob(this))
    }
}
