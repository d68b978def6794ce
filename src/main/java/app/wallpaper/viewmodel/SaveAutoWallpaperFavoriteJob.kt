/*
 * Toggles one image's type 1 auto wallpaper choice with a single database write: isUpdate true
 * deletes matching rows, otherwise a new row is inserted; selectedIds is not touched.
 */
package app.wallpaper.viewmodel

import app.image.AutoWallpaper
import kotlinx.coroutines.CoroutineScope

internal class SaveAutoWallpaperFavoriteJob(private val viewModel: BaseViewModel,
                                          private val imageId: String,
                                          private val isUpdate: Boolean): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val d = viewModel.wallpaperRepository
        if (isUpdate) {
            d.database.autoWallpaperDao().deleteAutoWallpapers(1, imageId)
        } else {
            d.database.autoWallpaperDao().insertAutoWallpaper(AutoWallpaper(0,1, imageId))
        }
    }
}
