/*
 * Shows rows of numbered page buttons, one row per PageItem, and marks the button whose number
 * equals currentPage as selected. Each button carries its page number as a tag and uses the row's
 * view holder as its click listener.
 */
package adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.talvanix.app.wallpaper.heroes.live.R
import app.wallpaper.adapter.PaginationViewHolder
import pagebinding.PaginationBinding
import app.wallpaper.model.PageItem
import java.util.Objects

class CategoryPagerAdapter(
  val pageListener: PaginationListener
) : ListAdapter<PageItem, RecyclerView.ViewHolder>(PageItem.DiffCallback()) {
  /**
   * Read on each bind; a change shows only in rows bound afterwards.
   */
  @JvmField
  var currentPage: Int = 1

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pagination, parent, false)
    Objects.requireNonNull(view, "rootView")
    val binding = PaginationBinding(view as LinearLayoutCompat)

    return PaginationViewHolder(pageListener, binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as PaginationViewHolder
    val item: PageItem = getItem(position)
    val cp = currentPage
    // Holders are recycled, so the previous item's buttons are dropped first; the new buttons are
    // freshly inflated and start unselected, which is why selection is never cleared.
    holder.binding.pages.removeAllViews()
    // A row whose count equals the page size is centred; a shorter one is aligned to the start.
    if (item.count == item.pageSize) {
      holder.binding.pages.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    } else {
      holder.binding.pages.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }
    // Buttons are numbered offset + 1 through offset + count, so offset 10 and count 5 give 11 to
    // 15; a count below 1 adds no buttons.
    var pageIndex = item.offset
    for (i in 1..item.count) {
      pageIndex += 1
      val itemView = LayoutInflater.from(holder.itemView.context)
        .inflate(R.layout.layout_paging_number, holder.binding.pages, false)
      val pageButton = ViewBindings.findChildViewById<MaterialTextView>(itemView, com.unity3d.ads.R.id.text)
        ?: throw NullPointerException(
          "Missing required view with ID: " + itemView.resources.getResourceName(com.unity3d.ads.R.id.text)
        )
      val cardView = itemView as MaterialCardView
      cardView.setOnClickListener(holder)
      cardView.tag = pageIndex
      pageButton.text = pageIndex.toString()
      if (cp == pageIndex) {
        cardView.isSelected = true
        pageButton.isSelected = true
      }
      // Each button is a square of holder.size by holder.size.
      holder.binding.pages.addView(
        itemView,
        LinearLayout.LayoutParams(holder.size, holder.size)
      )
    }
  }

  interface PaginationListener {
    fun onPaginationClick(page: Int)
  }
}
