/*
 * Unsets the favourite flag for each key in selectedIds, passing the current time in milliseconds
 * with every update, then posts editing as false without clearing the map.
 */
package app.wallpaper.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class DeleteSelectedFavoritesJob(private val viewModel: FavoritePageViewModel): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = viewModel
        for (i in model.selectedIds.entries) {
            model.wallpaperRepository.database.imageDao().setFavourite(i.key, false, System.currentTimeMillis())
        }
        viewModel.editing.postValue(false)
    }
}
