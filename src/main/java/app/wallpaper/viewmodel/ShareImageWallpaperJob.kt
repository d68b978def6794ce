/*
 * Has the view model write its image to a share file, then launches the share on the main thread;
 * isProcessing is true meanwhile and reset on both failure and success.
 */
package app.wallpaper.viewmodel

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

internal class ShareImageWallpaperJob(private val viewModel: PreviewViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isProcessing = true
        val application: Application = viewModel.getApplication()
        val file: File = viewModel.getShareFile(application)
        if (!viewModel.writeImageToFile(application, file)) {
            viewModel.isProcessing = false
            return
        }
        // The file is handed over for sharing on the main thread
        scope.launch(Dispatchers.Main) { viewModel.shareFile(application, file, "image/jpg") }
        // launch returns at once, so the flag drops before the share may have run.
        viewModel.isProcessing = false
    }
}
