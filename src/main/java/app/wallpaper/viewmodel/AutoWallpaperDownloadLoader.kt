/*
 * Reads type 2 auto wallpaper rows, sets each row's imageId to true in the view model's
 * selectedIds, then posts loaded as true.
 */
package app.wallpaper.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class AutoWallpaperDownloadLoader(val viewModel: BaseViewModel): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wallpapers = viewModel.wallpaperRepository.database.autoWallpaperDao().getAutoWallpapers(2)
        for (i in wallpapers) {
            viewModel.selectedIds[i.imageId] = true
        }
        viewModel.loaded.postValue(true)
    }
}
