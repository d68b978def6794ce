package app.wallpaper.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ads.ItemImageBinding
import app.ui.listener.ActionClickListener

/**
 * View holder of one grid cell (R.layout.item_image); a click on the cell is handed to the
 * callback with the cell's image view, a long click with the cell itself.
 */
class ImagePreviewFragment(
    itemListener: ImageActionCallback,
    @JvmField val binding: ItemImageBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * When this is null, a long click is still consumed but reaches no callback.
     */
    @JvmField
    var callback: ImageActionCallback? = itemListener

    init {
        itemView.setOnClickListener(ActionClickListener(this))
        // position is read when the click happens, not when the holder was bound.
        itemView.setOnLongClickListener { view ->
            callback?.onItemLongClick(view, position)
            true
        }
    }
}
