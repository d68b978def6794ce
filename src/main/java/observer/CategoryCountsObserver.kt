package observer

import androidx.lifecycle.Observer
import app.wallpaper.fragment.CategoryListFragment

/**
 * Hands the image count of each category (category id to count) to the category list's adapter.
 */
class CategoryCountsObserver(private val fragment: CategoryListFragment) : Observer<Map<String, Int>> {

    override fun onChanged(value: Map<String, Int>) {
        val adapter = fragment.getAdapter()
        // Clearing before putAll replaces the whole map, so keys absent from the new map
        // disappear. The notify comes last, so the adapter redraws from complete data.
        adapter.itemCounts.clear()
        adapter.itemCounts.putAll(value)
        adapter.notifyDataSetChanged()
    }
}
