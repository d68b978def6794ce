package app.wallpaper.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.MultiActivityClickListener
import binding.ItemCategoryBinding

/**
 * View holder of one category row (R.layout.item_category); a click on the row is handed to the
 * callback with the holder's position.
 */
class WallpaperDetailFragment(
    itemListener: ImageActionCallback,
    @JvmField val binding: ItemCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    @JvmField
    var callback: ImageActionCallback? = itemListener

    /**
     * The listener receives the holder rather than a position, so it can read the position and
     * callback at click time.
     */
    init {
        binding.root.setOnClickListener(MultiActivityClickListener(this))
    }
}
