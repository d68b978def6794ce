/*
 * Syncs the image table with the server's lists, one per content key. Each list comes from a local
 * resource when the cached version is current, or from the API otherwise. It is then compared by
 * id with every stored image. New ids are added, changed ids are updated, and stored ids found in
 * no list are removed unless downloaded or favourite. All three sets are written in one
 * updateImages call, and only then are the cloud versions cached. A null list or any exception
 * ends the run before anything is written, so the old versions stay and the next run starts again.
 */
package app.wallpaper.viewmodel

import android.app.Application
import api.ApiClient
import api.ApiService
import app.image.Image
import app.image.SeedState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.ImageResponse
import util.readString

internal object LoadImagesJob {
  /**
   * The subclass keeps the generic List<ImageResponse> type, which erasure would otherwise hide
   * from Gson.
   */
  internal class ImageListTypeToken : TypeToken<List<ImageResponse>>()

  suspend fun load(viewModel: MainViewModel, contentVersions: HashMap<String, Int>) {
    /**
     * The job skips entirely while seeding runs, leaving versions unchanged.
     */
    if (SeedState.isInitializing) {
      Trace.e(this, "loadImages - isDatabaseInitializing")
      return
    }

    try {
      val context = viewModel.getApplication<Application>()

      // load current images
      val currentImages = viewModel.wallpaperRepository.database.imageDao().getAll().map { it.id to it }.toMap().toMutableMap()

      // sync job list
      val addImages = ArrayList<Image>()
      val updateImages = ArrayList<Image>()
      val removeImages = ArrayList<Image>()

      for ((key, contentVersionCloud) in contentVersions) {
        val contentVersionCache = viewModel.cacheRepository.getInt(key)
        // For example, cloud 5 and cache 5 read the bundled copy, while cloud 6 and cache 5 fetch
        // from the network.
        val imageResponses = if (contentVersionCloud <= contentVersionCache) {
          val result = context.readString(key)
          Gson().fromJson<List<ImageResponse>>(result, ImageListTypeToken().type)
        } else {
          val call = ApiClient.instance.create<ApiService>(ApiService::class.java).images(key)
          call.execute().body()
        }

        if (imageResponses == null) {
          Trace.e(this, "loadImages - imageResponse is null")
          return
        }

        // collect new and changed images
        imageResponses.forEach { imageRes ->
          val newImage = Image(
              0, imageRes.id, imageRes.categoryId, imageRes.path, imageRes.videoName,
              imageRes.duration, true, false, -1L, false, -1L, null, imageRes.addedTime
          )
          if (currentImages.containsKey(newImage.id)) {
            val oldImage = currentImages[newImage.id]
            if (oldImage == null) return@forEach
            // Only path, category, video name and duration count as changes; the added time does
            // not.
            if (newImage.path != oldImage.path || newImage.categoryId != oldImage.categoryId || newImage.videoName != oldImage.videoName || newImage.duration != oldImage.duration) updateImages.add(newImage) // changed
            // Once removed, a repeat of the same id under a later key no longer matches and is
            // queued as a new image.
            currentImages.remove(newImage.id) // remove update list
          } else addImages.add(newImage) // create new
        }
      }
      // removeImages - still have in current list
      currentImages.forEach {
        val image = it.value
        // Downloaded or favourite images are kept even when the server no longer lists them.
        if (!image.isDownloaded && !image.isFavourite) removeImages.add(image)
      }

      // This runs only after every key produced a list, so a partial sync is never written.
      viewModel.wallpaperRepository.updateImages(addImages, updateImages, removeImages)
      // content check - done
      for ((key, contentVersionCloud) in contentVersions) {
        // Versions are saved only after the write, so a failure before this point leads to a
        // retry.
        viewModel.cacheRepository.putInt(key, contentVersionCloud)
      }
    } catch (e: Exception) {
      // failures are ignored
    }
  }
}
