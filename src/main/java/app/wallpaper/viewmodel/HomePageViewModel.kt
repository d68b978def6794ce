/*
 * Publishes the images of one category, or of all categories when categoryId is empty, as LiveData
 * whose query follows the current sort mode and page. It also publishes a live item count and a
 * pagination flag. sortSelection holds the sort mode and the page. Each new value is switch-mapped
 * to a fresh DAO or repository LiveData, filtered by distinctUntilChanged and passed through
 * SortApplier, which only records whether a shuffle was re-emitted with the same selection.
 * Preference changes are observed from init until onCleared, and a pagination toggle resets the
 * paging state.
 */
package app.wallpaper.viewmodel

import android.app.Application
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.arch.core.util.Function
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.image.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("unchecked_cast")
class HomePageViewModel(application: Application, private val categoryId: String) : BaseViewModel(application), OnSharedPreferenceChangeListener {

  //<editor-fold desc="Properties">
  private var lastSort: Pair<Int, Int> = Pair(-1, -1)
  /**
   * The first value is the sort mode read from the cache, the second a zero-based page index that
   * always starts at 0.
   */
  val sortSelection: MutableLiveData<Pair<Int, Int>> = MutableLiveData(Pair(cacheRepository.getSortBy(), 0))

  /**
   * SortApplier sets this on every emission; it is true only for mode 1 when the selection equals
   * the previous one.
   */
  @JvmField
  var sortUnchanged = false

  /**
   * Declared read-only, but onSharedPreferenceChanged casts it back to MutableLiveData to post
   * updates.
   */
  val paginationEnabled: LiveData<Boolean> = MutableLiveData(cacheRepository.isPaginationEnabled())
  val itemCount: LiveData<Int>

  val images: LiveData<List<Image>>
  //</editor-fold>

  init {
    itemCount = if (categoryId.isEmpty()) wallpaperRepository.database.imageDao().countAllLive() else wallpaperRepository.database.imageDao().countByCategoryLive(categoryId)
    cacheRepository.preferences.registerOnSharedPreferenceChangeListener(this)

    val listSwitchMap = Transformations.switchMap(sortSelection) {
      val pageSize = 198
      // With pagination on, page 2 gives offset 396 and limit 198; with it off, offset 0 and limit
      // Int.MAX_VALUE return every row.
      val offset = if (cacheRepository.isPaginationEnabled()) pageSize * it.second else 0
      val limit = if (cacheRepository.isPaginationEnabled()) pageSize else Int.MAX_VALUE

      // an empty category id means all categories
      val currentImages = when (it.first) {
        // The shuffled queries take no offset or limit, so mode 1 ignores the page.
        1 -> if (categoryId.isEmpty()) wallpaperRepository.database.imageDao().getAllShuffledLive() else wallpaperRepository.database.imageDao().getShuffledByCategoryLive(categoryId)
        2 -> wallpaperRepository.loadPage(categoryId, offset, limit)
        3 -> if (categoryId.isEmpty()) wallpaperRepository.database.imageDao().getOldestPage(offset, limit) else wallpaperRepository.database.imageDao().getOldestPageByCategory(categoryId, offset, limit)
        else -> wallpaperRepository.loadPage(categoryId, offset, limit)
      }

      // Equal consecutive lists are dropped here, so SortApplier and observers do not run again on
      // identical data.
      val mediatorLiveData = Transformations.distinctUntilChanged(currentImages)
      Transformations.map(mediatorLiveData, SortApplier(this, it))
    }

    images = listSwitchMap
  }

  override fun onCleared() {
    cacheRepository.preferences.unregisterOnSharedPreferenceChangeListener(this)
  }

  fun setPage(page: Int) {
    // A page change before any selection exists is ignored; postValue lets the preference listener
    // call this from Dispatchers.Default.
    val pair = sortSelection.value ?: return
    sortSelection.postValue(Pair(pair.first, page))
  }

  override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
    if (key == "key_pagination") viewModelScope.launch(Dispatchers.Default) {
      (paginationEnabled as MutableLiveData).postValue(cacheRepository.isPaginationEnabled())
      // Shuffle mode has no paging, so turning pagination on while mode 1 is stored saves mode 2
      // and jumps to its page 0.
      if (cacheRepository.isPaginationEnabled() && cacheRepository.getSortBy() == 1) {
        cacheRepository.preferences.edit {
          putInt("key_sort_by", 2)
        }
        sortSelection.postValue(Pair(2, 0))
      } else setPage(0)
    }
  }

  internal class SortApplier(private val viewModel: HomePageViewModel, private val sortBy: Pair<Int, Int>) : Function<List<Image>, List<Image>> {
    override fun apply(input: List<Image>): List<Image> {
      // lastSort starts as (-1, -1), so the first emission gives false; (1, 0) followed by (1, 0)
      // gives true, while (2, 0) followed by (2, 0) gives false.
      viewModel.sortUnchanged =
          sortBy.first == 1 && viewModel.lastSort.first == sortBy.first && viewModel.lastSort.second == sortBy.second // sort unchanged
      viewModel.lastSort = sortBy // last sort
      return input
    }
  }
}
