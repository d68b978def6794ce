/*
 * Shows categories in a recycler list, binding each row to a name, an optional item count, a
 * thumbnail loaded through Glide and, in selection mode, a checkbox. onCreateViewHolder checks the
 * row layout's child views and wraps them in a view holder with the item listener.
 * onBindViewHolder then fills that holder from the current list. The caller owns three pieces of
 * state that are read at bind time: selectionMode, checkedStates and itemCounts. A change to any
 * of them shows only in rows bound afterwards.
 */
package adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ItemCategoryBinding
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.google.android.material.textview.MaterialTextView
import com.talvanix.app.wallpaper.heroes.live.R
import com.talvanix.app.wallpaper.views.CategoryCardView
import com.talvanix.app.wallpaper.glide.GlideApp
import app.wallpaper.adapter.ImageActionCallback
import app.wallpaper.adapter.WallpaperDetailFragment
import app.image.Category
import java.util.HashMap

class CategoryAdapter(
  val itemListener: ImageActionCallback
) : ListAdapter<Category, RecyclerView.ViewHolder>(Category.DiffCallback()) {
  /**
   * While true, every bound row shows a checkbox and a tinted title background.
   */
  var selectionMode = false
  /**
   * Checked flags keyed by category id; a null map or an absent id counts as unchecked.
   */
  var checkedStates: HashMap<String, Boolean>? = null
  /**
   * Counts keyed by category id; only ids present here get a visible count label.
   */
  val itemCounts = HashMap<String, Int>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
    // Holds the id of the view being looked up, so the exception below names the first one that is
    // missing.
    var missingId = R.id.checkbox
    val checkbox = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.checkbox)
    if (checkbox != null) {
      missingId = R.id.count
      val count = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.count)
      if (count != null) {
        missingId = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
        if (image != null) {
          missingId = com.unity3d.ads.R.id.title
          val title = ViewBindings.findChildViewById<MaterialTextView>(view, com.unity3d.ads.R.id.title)
          if (title != null) {
            return WallpaperDetailFragment(
              itemListener,
              ItemCategoryBinding(view as CategoryCardView, checkbox, count, image, title)
            )
          }
        }
      }
    }
    throw NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as WallpaperDetailFragment
    val item: Category = getItem(position)
    val isItemChecked = isItemChecked(position)
    holder.binding.title.text = item.name
    if (itemCounts.containsKey(item.id)) {
      holder.binding.count.visibility = View.VISIBLE
      holder.binding.count.text = holder.binding.count.resources.getString(
        R.string.category_item_count,
        itemCounts[item.id] ?: 0
      )
    } else {
      holder.binding.count.visibility = View.GONE
    }
    // The tag holds the id of the item last bound to this row, so rebinding the same category, as
    // for a selection change, does not restart the thumbnail load and its cross-fade.
    if (holder.itemView.tag != item.id) {
      GlideApp.with(holder.binding.image)
        .asBitmap()
        .load(item.thumbnail)
        .placeholder(ColorDrawable(ContextCompat.getColor(holder.itemView.context, R.color.placeholder)))
        .transition(BitmapTransitionOptions.withCrossFade(300))
        .priority(Priority.HIGH)
        .into(holder.binding.image)
    }
    if (!selectionMode) {
      holder.binding.checkbox.visibility = View.GONE
      holder.binding.title.background = null
    } else {
      holder.binding.checkbox.visibility = View.VISIBLE

      holder.binding.title.background =
        ColorDrawable(ContextCompat.getColor(holder.itemView.context, R.color.bg_cover_item))

      if (isItemChecked) {
        holder.binding.checkbox.setImageResource(R.drawable.ic_checkbox_selected)
      } else {
        holder.binding.checkbox.setImageResource(R.drawable.ic_checkbox_unselected)
      }
    }
    // Set last so that the next bind can compare the new item's id against it.
    holder.itemView.tag = item.id
  }

  /**
   * Returns false when checkedStates is null or has no entry for the item's id.
   */
  fun isItemChecked(position: Int): Boolean {
    val item = getItem(position) ?: return false
    return checkedStates?.get(item.id) ?: false
  }
}
