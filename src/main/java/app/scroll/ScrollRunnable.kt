package app.scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Smoothly scrolls the list to the given position once it runs.
 */
class ScrollRunnable(
    private val recyclerView: RecyclerView,
    private val position: Int
) : Runnable {
    /**
     * The position is fixed when this runnable is built; later changes to the list do not move it.
     */
    override fun run() {
        recyclerView.smoothScrollToPosition(position)
    }
}
