/*
 * Shows images in a recycler list, giving each row a thumbnail loaded through Glide and an
 * animation view made visible when a new load starts. Items with a positive duration also get a
 * duration badge, and in selection mode a checkbox appears over a tinted cover. onCreateViewHolder
 * checks the row layout's child views and wraps them in a view holder with the item listener, and
 * onBindViewHolder fills that holder from the current list. The caller sets selectionMode and
 * checkedStates, which are read at bind time. Each row's image also gets a transition name built
 * from the item id.
 */
package adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.google.android.material.textview.MaterialTextView
import com.talvanix.app.wallpaper.heroes.live.R
import com.talvanix.app.wallpaper.views.ImageCardView
import com.talvanix.app.wallpaper.glide.GlideApp
import app.wallpaper.adapter.ImageActionCallback
import app.wallpaper.adapter.ImageLoadListener
import app.wallpaper.adapter.ImagePreviewFragment
import app.ads.ItemImageBinding
import app.image.Image
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ImageAdapter(
  val itemListener: ImageActionCallback
) : ListAdapter<Image, RecyclerView.ViewHolder>(Image.DiffCallback()) {
  /**
   * While true, rows show a checkbox and a tinted foreground over the image.
   */
  var selectionMode = false
  /**
   * Checked flags keyed by image id; a null map or an absent id counts as unchecked.
   */
  var checkedStates: HashMap<String, Boolean>? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
    // Tracks which view is being looked up so the exception names the first missing one, in the
    // order checkbox, duration, duration layout, image, animation view.
    var missingId = R.id.checkbox
    val checkbox = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.checkbox)
    if (checkbox != null) {
      missingId = R.id.duration
      val duration = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.duration)
      if (duration != null) {
        missingId = R.id.duration_layout
        val durationLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.duration_layout)
        if (durationLayout != null) {
          missingId = R.id.image
          val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
          if (image != null) {
            missingId = R.id.lottie_view
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (lottieView != null) {
              val binding = ItemImageBinding(
                view as ImageCardView, checkbox, duration, durationLayout, image, lottieView
              )
              return ImagePreviewFragment(itemListener, binding)
            }
          }
        }
      }
    }
    throw NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ImagePreviewFragment
    val item: Image? = getItem(position)
    val isItemChecked = isItemChecked(position)
    if (item == null) return
    // Reloads only when the row last showed a different item; the image tag is cleared and the
    // animation view shown before the new load starts.
    if (holder.itemView.tag != item.id) {
      holder.binding.image.tag = null
      holder.binding.lottieView.visibility = View.VISIBLE

      GlideApp.with(holder.binding.image)
        .asBitmap()
        .load(item.thumbnail)
        .thumbnail(0.5f)
        .placeholder(ColorDrawable(ContextCompat.getColor(holder.itemView.context, R.color.placeholder)))
        .transition(BitmapTransitionOptions.withCrossFade(300))
        .priority(Priority.HIGH)
        .listener(ImageLoadListener(holder, item))
        .into(holder.binding.image)
    }
    if (!selectionMode) {
      holder.binding.checkbox.visibility = View.GONE
      holder.binding.image.foreground = null
    } else {
      holder.binding.checkbox.visibility = View.VISIBLE
      holder.binding.image.foreground =
        ColorDrawable(ContextCompat.getColor(holder.itemView.context, R.color.bg_cover_item))

      if (isItemChecked) {
        holder.binding.checkbox.setImageResource(R.drawable.ic_checkbox_selected)
      } else {
        holder.binding.checkbox.setImageResource(R.drawable.ic_checkbox_unselected)
      }
    }
    // Minutes are not wrapped at 60: 125000 ms gives 02:05 and 3725000 ms gives 62:05.
    if (item.duration > 0L) {
      holder.binding.durationLayout.visibility = View.VISIBLE
      holder.binding.duration.text = String.format(
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(item.duration),
        TimeUnit.MILLISECONDS.toSeconds(item.duration) % 60
      )
    } else {
      holder.binding.durationLayout.visibility = View.GONE
    }
    holder.itemView.tag = item.id
    // Unique per item, so a shared-element transition can match this image.
    holder.binding.image.transitionName = "transition_name_" + item.id
  }

  /**
   * Returns null for a position outside 0 until itemCount rather than indexing the list.
   */
  fun getItemOrNull(position: Int): Image? {
    return if (position >= 0 && position < itemCount) {
      currentList[position]
    } else {
      null
    }
  }

  /**
   * Returns false when checkedStates is null or lacks the item's id.
   */
  fun isItemChecked(position: Int): Boolean {
    val item = getItem(position) ?: return false
    return checkedStates?.get(item.id) ?: false
  }
}
