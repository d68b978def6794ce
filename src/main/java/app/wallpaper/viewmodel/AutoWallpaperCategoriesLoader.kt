/*
 * Reads type 3 auto wallpaper rows, marks each imageId as selected in the view model's shared map,
 * then posts loaded as true.
 */
package app.wallpaper.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class AutoWallpaperCategoriesLoader(val viewModel: BaseViewModel): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wallpapers = viewModel.wallpaperRepository.database.autoWallpaperDao().getAutoWallpapers(3)
        for (i in wallpapers) {
            viewModel.selectedIds[i.imageId] = true
        }
        viewModel.loaded.postValue(true)
    }
}
