/*
 * Clears the downloaded flag for every key in selectedIds, whatever its value, then posts editing
 * as false; the selection map itself is left unchanged.
 */
package app.wallpaper.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class DeleteSelectedDownloadsJob(val viewModel: DownloadedPageViewModel): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = viewModel
        for (i in model.selectedIds.entries) {
            model.wallpaperRepository.updateDownloadedImage(i.key, false)
        }
        viewModel.editing.postValue(false)
    }
}
