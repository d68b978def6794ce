package app.wallpaper.viewmodel

import android.app.Application
import android.os.Environment
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger
import state.State
import java.io.File

/**
 * Runs as a coroutine block: copies the downloaded video to the device's movies and marks it
 * downloaded (State 1); no video file yet, or a failed write, posts State 300.
 */
internal class SaveVideoWallpaperJob(private val viewModel: PreviewViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val application: Application = viewModel.getApplication()
        val file: File = viewModel.getWallpaperFile(application)
        try {
            // downloadVideo must have finished first. Without the file this posts 300 instead of
            // creating an empty entry.
            if (!file.exists()) throw java.io.FileNotFoundException(file.path)
            // Saved under videoName, so its MIME type is guessed from that name's extension.
            viewModel.saveToStorage(application, file, viewModel.image.videoName, Environment.DIRECTORY_MOVIES)
        } catch (e: Exception) {
            ErrorLogger.log("WALL_heroeslive#", "SaveVideoWallpaperJob", "saveVideo", e)
            viewModel.postState(State(300))
        }
    }
}
