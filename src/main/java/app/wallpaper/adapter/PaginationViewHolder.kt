package app.wallpaper.adapter

import android.view.View
import adapters.CategoryPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvanix.app.wallpaper.heroes.live.R
import pagebinding.PaginationBinding

/**
 * View holder of one page of the page-number strip (R.layout.item_pagination). Each number
 * button carries its page number in its tag; a click hands it to the listener.
 */
class PaginationViewHolder(
    private val pageListener: CategoryPagerAdapter.PaginationListener,
    @JvmField val binding: PaginationBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /** Side of a page-number button, in pixels. */
    val size: Int = binding.root.resources.getDimensionPixelSize(R.dimen.pagination_number_size)

    /**
     * Every button this listens to must carry an Int tag. An untagged button, or a tag of another
     * type, makes this cast throw.
     */
    override fun onClick(view: View) {
        pageListener.onPaginationClick(view.tag as Int)
    }
}
