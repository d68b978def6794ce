package decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around the items of a list: type 0 is a linear list, type 1 a three-column grid. With
 * an app bar the first row gets extra top space so it starts below the bar.
 */
class ListItemDecoration(
    context: Context,
    private val hasAppBar: Boolean,
    private val type: Int
) : RecyclerView.ItemDecoration() {

    /**
     * 4dp in pixels, truncated: for example, density 2.75 gives 11.
     */
    private val space = (context.resources.displayMetrics.density * 4).toInt()

    /**
     * The tag is 0 when the theme does not resolve actionBarSize, so no extra space is added.
     */
    private val appBarHeight: Int = TypedValue().let {
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, it, true))
            TypedValue.complexToDimensionPixelSize(it.data, context.resources.displayMetrics)
        else 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed gets -1 here, which never counts as the first row.
        val position = parent.getChildAdapterPosition(view)
        val firstRow = if (type == 1) position in 0..2 else position == 0
        // Equal space on every side, so neighbouring items sit 2 * space apart.
        outRect.set(space, space, space, space)
        if (firstRow && hasAppBar) outRect.top += appBarHeight
    }
}
