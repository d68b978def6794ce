package app.wallpaper.adapter

import android.view.View

/**
 * Receives the clicks on the items of the image and category lists; the position is the
 * adapter position of the clicked item.
 */
interface ImageActionCallback {
    fun onItemClick(view: View, position: Int)

    /**
     * Grid cells pass the cell view itself here, and the click is always consumed.
     */
    fun onItemLongClick(view: View, position: Int)
}
