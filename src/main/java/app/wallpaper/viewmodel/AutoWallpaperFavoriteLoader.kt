/*
 * Reads type 1 auto wallpaper rows, flags each row's imageId as selected in the view model's map,
 * then posts loaded as true.
 */
package app.wallpaper.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class AutoWallpaperFavoriteLoader(val viewModel: BaseViewModel): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wallpapers = viewModel.wallpaperRepository.database.autoWallpaperDao().getAutoWallpapers(1)
        for (i in wallpapers) {
            viewModel.selectedIds[i.imageId] = true
        }
        viewModel.loaded.postValue(true)
    }
}
