/*
 * Applies one toggle of a category's auto wallpaper choice as a single database write on the
 * calling coroutine; it posts nothing back, so selectedIds and the loaded flag are not updated by
 * it.
 */
package app.wallpaper.viewmodel

import app.image.AutoWallpaper
import kotlinx.coroutines.CoroutineScope

/**
 * isUpdate true removes the type 3 row for categoryId; false inserts one with id 0.
 */
internal class SaveAutoWallpaperCategoryJob(private val viewModel: BaseViewModel,
                                          private val categoryId: String,
                                          private val isUpdate: Boolean): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val d = viewModel.wallpaperRepository
        if (isUpdate) {
            d.database.autoWallpaperDao().deleteAutoWallpapers(3, categoryId)
        } else {
            d.database.autoWallpaperDao().insertAutoWallpaper(AutoWallpaper(0,3, categoryId))
        }
    }
}
