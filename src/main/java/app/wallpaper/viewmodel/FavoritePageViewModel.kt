package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.image.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritePageViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Taken directly from the DAO.
     */
    val favorites: LiveData<List<Image>> = wallpaperRepository.database.imageDao().getFavouritesLive()

    /** Marks the images chosen for the auto wallpaper changer as selected. */
    fun selectAutoWallpaperFavorites() {
        viewModelScope.launch(Dispatchers.IO, block = AutoWallpaperFavoriteLoader(this))
    }

    /** Removes the image from the auto wallpaper choice when isUpdate is true, else adds it. */
    fun saveAutoWallpaperFavorite(imageId: String, isUpdate: Boolean) {
        viewModelScope.launch(Dispatchers.IO, block = SaveAutoWallpaperFavoriteJob(this, imageId, isUpdate))
    }

    /** Unfavourites every selected image, then leaves editing. */
    fun deleteSelectedFavorites() {
        viewModelScope.launch(Dispatchers.IO, block = DeleteSelectedFavoritesJob(this))
    }
}
