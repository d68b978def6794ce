package app.wallpaper.model

import androidx.recyclerview.widget.DiffUtil

/**
 * One page of the page-number strip: it shows the page numbers offset + 1 .. offset + count,
 * out of pageSize numbers per strip page and total pages in all.
 */
data class PageItem(
    @JvmField val offset: Int,
    @JvmField val count: Int,
    @JvmField val pageSize: Int,
    @JvmField val total: Int
) {
    /**
     * Items match by offset. A change in count, pageSize or total rebinds that strip page; for
     * example, offset 10 with count 10 shows pages 11 to 20.
     */
    class DiffCallback : DiffUtil.ItemCallback<PageItem>() {
        override fun areItemsTheSame(oldItem: PageItem, newItem: PageItem): Boolean =
            oldItem.offset == newItem.offset

        override fun areContentsTheSame(oldItem: PageItem, newItem: PageItem): Boolean =
            oldItem == newItem
    }
}
