package app.wallpaper.viewmodel

import android.app.Application
import android.os.Environment
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger
import state.State
import java.io.File

/**
 * Runs as a coroutine block: saves the image file, as the server sent it, to the device's pictures
 * and marks it downloaded (State 1); a failed load or write posts State 300.
 */
internal class SaveImageWallpaperJob(private val viewModel: PreviewViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Its signature matches launch's block, so an instance is passed to launch directly.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val application: Application = viewModel.getApplication()
        try {
            // downloadOnly returns Glide's cached file of the original bytes, not a re-encoded
            // bitmap. get() blocks this IO thread.
            val file: File = Glide.with(application).downloadOnly().load(viewModel.image.originalUrl).submit().get()
            // The name is the last segment of image.path; for example, a/b/c.jpg gives c.jpg.
            viewModel.saveToStorage(application, file, viewModel.image.path.substringAfterLast('/'), Environment.DIRECTORY_PICTURES)
        } catch (e: Exception) {
            ErrorLogger.log("WALL_heroeslive#", "SaveImageWallpaperJob", "saveImage", e)
            viewModel.postState(State(300))
        }
    }
}
