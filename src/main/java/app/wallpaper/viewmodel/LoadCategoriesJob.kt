/*
 * Fetches categories from the API with a blocking call and stores those that are new or whose
 * version, icon or name changed, then records contentVersion under key_category_version. A null
 * body or any exception returns before the version is saved, so a later config load whose server
 * version is still higher retries the job.
 */
package app.wallpaper.viewmodel

import androidx.core.content.edit
import api.ApiClient
import api.ApiService
import app.image.Category

internal object LoadCategoriesJob {
  suspend fun load(viewModel: MainViewModel, contentVersion: Int) {
    try {
      // fetch categories
      val categoryResponses = ApiClient.instance.create<ApiService>(ApiService::class.java).categories().execute().body()
      if (categoryResponses == null) {
        Trace.e(this, "loadCategories - categoryResponses is null")
        return
      }

      // The map is keyed by id; stored categories missing from the response are never removed by
      // this job.
      val currentCategories = viewModel.wallpaperRepository.database.categoryDao().getAllCategories().map { it.id to it }.toMap() // convert to map
      val categories = mutableListOf<Category>()
      categoryResponses.forEach {
        // create new category if not exist
        if (!currentCategories.containsKey(it.id)) categories.add(
            Category(
                id = it.id, idx = it.id.hashCode(), name = it.name,
                icon = it.icon, sortIndex = it.sortIndex, version = it.version
            )
        )
        else {
          val category = currentCategories[it.id]
          // A change in sortIndex alone does not cause a rewrite.
          if (category != null && (it.version != category.version || it.icon != category.icon || it.name != category.name)) {
            categories.add(
                Category(
                    id = it.id, idx = it.id.hashCode(), name = it.name,
                    icon = it.icon, sortIndex = it.sortIndex, version = it.version
                )
            )
          }
        }
      }

      // New and changed categories go to the repository together in one list.
      viewModel.wallpaperRepository.insertCategories(categories)
      viewModel.cacheRepository.preferences.edit {
        putInt("key_category_version", contentVersion)
      }
    } catch (e: Exception) {
      Trace.error(this, "loadCategories", e)
    }
  }
}
