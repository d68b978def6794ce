/*
 * Counts images per category with one query per category on the calling coroutine, gathers them in
 * a map keyed by category id, then posts the map once.
 */
package app.wallpaper.viewmodel

import app.image.Category
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

internal class CategoryCountLoader(private val categories: List<Category>, private val viewModel: CategoryPageViewModel): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val counts = HashMap<String, Int>()
        for (i in categories) {
            counts[i.id] = viewModel.wallpaperRepository.database.imageDao().countByCategoryId(i.id)
        }
        viewModel.categoryCounts.postValue(counts)
    }
}
