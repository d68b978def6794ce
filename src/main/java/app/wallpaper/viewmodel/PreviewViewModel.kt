package app.wallpaper.viewmodel

import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.image.Image
import app.wallpaper.ads.AdManager
import com.bumptech.glide.Glide
import com.talvanix.app.wallpaper.api.NativeObject
import com.talvanix.app.wallpaper.heroes.live.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import state.State
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * The preview screens' model for one wallpaper: its live row, the screen states, setting it as
 * wallpaper, sharing, saving to the device and (for a video) fetching the video file.
 */
class PreviewViewModel(application: Application, val image: Image) : BaseViewModel(application) {

    /** The row, live; while there is no such row (a sync removed it) the last one stays. */
    val imageLiveData: LiveData<Image> = MediatorLiveData<Image>().apply {
        // There is no value until Room's first emission; the constructor's image is never
        // published here.
        addSource(wallpaperRepository.database.imageDao().getByIdLive(image.id)) { row -> if (row != null) value = row }
    }
    val stateLiveData = MutableLiveData<State>()
    var isFirstTimeAskingPermission = true

    /** Set while a share job runs, so repeated taps start no second one. */
    @Volatile
    var isProcessing = false

    /** States are set on the main thread one by one, so none is lost the way postValue merges them. */
    internal suspend fun postState(state: State) = withContext(Dispatchers.Main) { stateLiveData.value = state }

    /**
     * This runs off the main thread, where Room refuses synchronous queries by default.
     */
    fun setFavorite(favorite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            wallpaperRepository.database.imageDao().setFavourite(image.id, favorite, System.currentTimeMillis())
        }
    }

    /**
     * Crops [region] (source-file coordinates) out of the image at [url], scales it to the view's
     * size and sets it: [which] 1 home screen, 0 lock screen, else both. States 20, then 22 or 21.
     */
    suspend fun applyWallpaper(url: String, region: RectF, viewWidth: Int, viewHeight: Int, which: Int) {
        // State 20 is posted before the blocking load, so the screen can show progress while it
        // runs.
        postState(State(20))
        try {
            val application: Application = getApplication()
            // submit().get() blocks the calling thread, so call this from a background dispatcher,
            // never Main.
            val source: Bitmap = Glide.with(application).asBitmap().load(url).submit().get()
            val crop = Rect()
            // Rounds each edge to the nearest pixel; for example, 10.4..99.6 becomes 10..100.
            region.round(crop)
            // Nothing visible yet (the image was not laid out): the whole image
            if (!crop.intersect(0, 0, source.width, source.height)) crop.set(0, 0, source.width, source.height)
            // After the intersect, the crop lies inside the source, so its edges are within the
            // bitmap.
            var wallpaper = Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height())
            // A view size of 0 (not yet measured) keeps the crop at source resolution.
            if (viewWidth > 0 && viewHeight > 0) {
                wallpaper = Bitmap.createScaledBitmap(wallpaper, viewWidth, viewHeight, true)
            }
            val manager = WallpaperManager.getInstance(application)
            // Choosing the home or lock screen needs API 24; below that, [which] is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val flags = when (which) {
                    1 -> WallpaperManager.FLAG_SYSTEM
                    0 -> WallpaperManager.FLAG_LOCK
                    else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                }
                // A null crop hint uses the whole bitmap, and true allows this wallpaper to be
                // backed up.
                manager.setBitmap(wallpaper, null, true, flags)
            } else {
                manager.setBitmap(wallpaper)
            }
            postState(State(22))
        } catch (e: Exception) {
            ErrorLogger.log("WALL_heroeslive#", "PreviewViewModel", "applyWallpaper", e)
            postState(State(21))
        }
    }

    /** Saves this wallpaper to the device (after the storage permission was granted). */
    fun downloadSourceFile(activity: Activity) {
        // An empty videoName marks a still image. Otherwise the file that downloadVideo wrote is
        // saved.
        val job: suspend (CoroutineScope) -> Unit =
            if (image.videoName.isEmpty()) SaveImageWallpaperJob(this) else SaveVideoWallpaperJob(this)
        // IO, because both jobs block on Glide loads and file copies.
        viewModelScope.launch(Dispatchers.IO, block = job)
        // The ad is requested at once; the save goes on in viewModelScope regardless.
        AdManager.getInstance().showInterstitialAds(activity, true)
    }

    /**
     * The path lies under cacheDir/share, which the FileProvider paths must cover for shareFile to
     * work.
     */
    fun getShareFile(application: Application): File = File(application.cacheDir, "share/${image.id}.jpg")

    /** Writes the image as a JPEG to [file]; false when it could not be loaded or written. */
    fun writeImageToFile(application: Application, file: File): Boolean = try {
        // Blocks until Glide has the bitmap, so call this off the main thread.
        val bitmap: Bitmap = Glide.with(application).asBitmap().load(image.originalUrl).submit().get()
        // Creates cache/share on first use, since FileOutputStream fails on a missing directory.
        file.parentFile?.mkdirs()
        // The Boolean from compress is the function's result.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    } catch (e: Exception) {
        ErrorLogger.log("WALL_heroeslive#", "PreviewViewModel", "writeImageToFile", e)
        false
    }

    /** Opens the share chooser for [file], readable by the chosen app through the FileProvider. */
    fun shareFile(application: Application, file: File, mime: String) {
        // Throws IllegalArgumentException if [file] lies outside the provider's configured paths.
        val uri = FileProvider.getUriForFile(application, FILE_PROVIDER, file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mime)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK is needed because an Application context, not an activity, starts the chooser.
        application.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Shares the video file once it is downloaded. */
    fun shareVideo(application: Application, file: File, mime: String) {
        // Does nothing until downloadVideo has produced the file.
        if (file.exists()) shareFile(application, file, mime)
    }

    /** The local copy of this wallpaper's video. */
    fun getWallpaperFile(application: Application): File = File(File(application.filesDir, "videos"), image.videoName)

    /**
     * Fetches the video from the content server into [getWallpaperFile]: State 192 with
     * "key_download_percent" as it goes, 200 when done, 300 on failure (no partial file is kept).
     */
    suspend fun downloadVideo() {
        // The file is filesDir/videos/videoName, the same file SaveVideoWallpaperJob copies from.
        val file = getWallpaperFile(getApplication())
        // The data goes to a .part file that is renamed at the end, so the final name only ever
        // holds a complete download.
        val part = File(file.path + ".part")
        try {
            file.parentFile?.mkdirs()
            postState(progress(0))
            // baseUrl() must end with a slash, because the path is appended to it directly.
            val connection = URL(NativeObject.baseUrl() + "heroes/live/v1/videos/" + image.videoName)
                .openConnection() as HttpURLConnection
            try {
                // 60 seconds each for connecting and reading; a longer stall throws and ends in
                // state 300.
                connection.connectTimeout = 60000
                connection.readTimeout = 60000
                // Any final status other than 200 fails the download.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
                // contentLength is -1 when the length is unknown or larger than Int.MAX_VALUE.
                // Progress then stays at 0 until state 200.
                val total = connection.contentLength.toLong()
                var done = 0L
                var percent = 0
                connection.inputStream.use { input ->
                    FileOutputStream(part).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            done += count
                            // Posts only when the whole percent changes, so at most about 100
                            // states. The product is taken in Long; for example, 4,200,000 of
                            // 10,000,000 bytes gives 42.
                            if (total > 0 && (done * 100 / total).toInt() != percent) {
                                percent = (done * 100 / total).toInt()
                                postState(progress(percent))
                            }
                        }
                    }
                }
            } finally {
                // Runs even when the status check or the copy throws.
                connection.disconnect()
            }
            // A false result counts as failure, so the .part file is deleted below.
            if (!part.renameTo(file)) throw IOException("cannot rename $part")
            postState(State(200))
        } catch (e: Exception) {
            // Only the partial file is removed; a complete file already at the final name stays.
            part.delete()
            ErrorLogger.log("WALL_heroeslive#", "PreviewViewModel", "downloadVideo", e)
            postState(State(300))
        }
    }

    /**
     * Percent runs from 0 to 100.
     */
    private fun progress(percent: Int) = State(192).apply { extras.putInt("key_download_percent", percent) }

    /**
     * Copies [source] into the device's shared [directory] (Pictures or Movies) under the app's
     * folder, marks the row downloaded and posts State 1 with the path, title and content URI.
     */
    internal suspend fun saveToStorage(application: Application, source: File, name: String, directory: String) {
        // For example, Pictures/ followed by the app name: a folder relative to shared storage.
        val folder = directory + File.separator + application.getString(R.string.app_name)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // The type is guessed from the extension of [name]; an unknown extension is recorded
            // as image/jpeg.
            put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(name) ?: "image/jpeg")
        }
        // Movies goes to the video collection; any other directory goes to images.
        val collection = if (directory == Environment.DIRECTORY_MOVIES) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val path: String
        val uri: Uri
        // From API 29 the file is written through MediaStore into RELATIVE_PATH instead of a
        // direct file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            // A null insert fails the save, and the caller's job then posts 300.
            uri = application.contentResolver.insert(collection, values) ?: throw IOException("MediaStore insert failed")
            application.contentResolver.openOutputStream(uri)?.use { output ->
                source.inputStream().use { it.copyTo(output) }
            } ?: throw IOException("cannot open $uri")
            // This is a relative display path, not a file system path.
            path = folder + File.separator + name
        } else {
            @Suppress("DEPRECATION")
            val target = File(Environment.getExternalStorageDirectory(), folder + File.separator + name)
            // Creates the app folder on the first save.
            target.parentFile?.mkdirs()
            // true overwrites an earlier file of the same name.
            source.copyTo(target, true)
            path = target.absolutePath
            @Suppress("DEPRECATION")
            values.put(MediaStore.MediaColumns.DATA, path)
            // When the insert returns null, a file URI is used, so the row still gets a URI.
            uri = application.contentResolver.insert(collection, values) ?: Uri.fromFile(target)
        }
        // The row is only marked after the file is written; any earlier exception leaves it
        // unmarked.
        val imageDao = wallpaperRepository.database.imageDao()
        imageDao.setDownloaded(image.id, true, System.currentTimeMillis())
        imageDao.setMediaUri(image.id, uri.toString())
        postState(State(1).apply {
            extras.putString("key_wallpaper_storage_path", path)
            extras.putString("key_wallpaper_title", name)
            extras.putString("key_wallpaper_uri", uri.toString())
        })
    }

    companion object {
        /** The FileProvider declared in the manifest (res/xml/file_paths.xml). */
        const val FILE_PROVIDER = "com.talvanix.app.wallpaper.heroes.live.provider"
    }
}
