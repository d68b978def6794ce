package app.wallpaper.fragment

import adapters.ImageAdapter
import android.app.ActivityOptions
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.GridLayoutManager
import app.image.Image
import app.wallpaper.adapter.ImageActionCallback
import com.talvanix.app.wallpaper.heroes.live.R
import contract.DetailArgs
import contract.DetailContract
import decoration.ListItemDecoration

/**
 * Abstract class which is extended by those fragments that have grid layout.
 *
 * Extends [BaseListFragment] class.
 */
abstract class ImageGridFragment : BaseListFragment(), ImageActionCallback, ActionMode.Callback {

    /**
     * A [ActionMode] object instance to control the behavior of the code when
     * the application is in the selection mode
     * @see ImageGridFragment.setSelectionMode
     */
    @JvmField
    var actionMode: ActionMode? = null

    /**
     * A [ImageAdapter] instance to control to show dynamic content base on the user's action
     * within this fragment.
     * @see ImageGridFragment.getAdapter
     */
    private val adapter: ImageAdapter by lazy {
        ImageAdapter(this)
    }

    /**
     * Launcher that opens the detail screen of a clicked image
     */
    private val detailLauncher = registerForActivityResult(
        DetailContract()
    ) {
        // Do nothing
    }

    /**
     * A [SharedElementCallback] instance that maps the shared elements of the exit
     * transition to the image views of the list.
     */
    private val sharedElementCallback = object : SharedElementCallback() {

        /**
         * {@inheritDoc}
         */
        override fun onMapSharedElements(
            names: MutableList<String>?,
            sharedElements: MutableMap<String, View>?
        ) {
            "onMapSharedElements - names: $names".d(LOG_TAG)
            if (names == null || sharedElements == null) return

            try {
                for (name in names) {

                    // Only names the system could not map are resolved here, so views it already
                    // found are kept.
                    if (sharedElements[name] == null) {
                        // The transition name ends with the item id after a 16 character prefix
                        val holder =
                            getBinding().recyclerView.findViewHolderForItemId(name.substring(16).toLong())
                                ?: continue
                        val view = holder.itemView.findViewById<AppCompatImageView>(R.id.image) ?: continue
                        "onMapSharedElements - view:: - ${view.toString()} - ${name.substring(16)}}".d(
                            LOG_TAG
                        )
                        sharedElements[name] = view
                    }
                }
            } catch (e: Exception) {
                LogUtil.log(tag = "onMapSharedElements", ex = e)
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered on the activity so that returning from the detail screen maps the shared
        // image back to its current grid cell.
        activity?.let { ActivityCompat.setExitSharedElementCallback(it, sharedElementCallback) }
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().recyclerView.apply {
            addItemDecoration(ListItemDecoration(requireContext(), hasAppBar(), 1))
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@ImageGridFragment.getAdapter()
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater?.inflate(R.menu.image_selection, menu)

        return true
    }

    /**
     * {@inheritDoc}
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        "onActionItemClicked - item: $item".d(LOG_TAG)
        if (item.itemId == R.id.action_delete) {
            deleteSelected()
        }

        // Returning false leaves other handling of the item, including the delete action, not
        // marked as consumed.
        return false
    }

    /**
     * {@inheritDoc}
     */
    override fun onItemClick(view: View, position: Int) {
        "onItemClick - position: $position".d(LOG_TAG)
        // Invalid or empty positions are ignored before any selection or navigation happens.
        val image = getAdapter().getItemOrNull(position) ?: return
        if (getAdapter().selectionMode) {
            getAdapter().run {
                val image = currentList[position]
                if (image != null) {
                    // Selection is toggled by the image key, so the selected set survives
                    // rebinding of positions.
                    if (isItemChecked(position))
                        checkedStates?.remove(image.id)
                    else
                        checkedStates?.put(image.id, true)

                    notifyItemChanged(position)
                }
            }

            // The action mode title shows the current number of selected images, 0 when there is
            // no selected map.
            actionMode?.title = "${getAdapter().checkedStates?.size ?: 0}"

            return
        }

        if (!isItemClicked) {
            // A tagged view counts as loaded; until its image is loaded a click does nothing, so
            // the transition never starts from an empty view.
            val isViewLoaded = view.tag != null

            "onItemClick - view: $view - transitionName: ${view.transitionName} - isViewLoaded: $isViewLoaded".d(LOG_TAG)

            if (isViewLoaded) {
                try {
                    // Set before launching so that a second tap during the transition cannot open
                    // the detail screen twice.
                    isItemClicked = true

                    val options =
                        ActivityOptions.makeSceneTransitionAnimation(
                            /* activity = */ activity,
                            /* sharedElement = */ view,
                            /* sharedElementName = */ view.transitionName
                        ).toBundle()
                    detailLauncher.launch(
                        DetailArgs(
                            image,
                            options,
                            false
                        )
                    )

                    activity?.overridePendingTransition(
                        R.anim.slide_in_up,
                        R.anim.alpha_out
                    )
                } catch (e: Exception) {
                    LogUtil.log(tag = "onItemClick", ex = e)
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Moves the action mode bar to the bottom of the screen
        activity?.findViewById<View>(R.id.action_mode_bar)?.let { actionBar ->
            val lp = actionBar.layoutParams as FrameLayout.LayoutParams
            // The cast assumes the action mode bar sits inside a FrameLayout.
            lp.gravity = Gravity.BOTTOM
            actionBar.requestLayout()
        }

        return true
    }

    /**
     * {@inheritDoc}
     */
    override fun onItemLongClick(view: View, position: Int) {
        "onItemLongClick - position: $position".d(LOG_TAG)
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
    }

    /**
     * Returns the [ImageAdapter] object associates to this [Fragment] instance
     */
    @JvmName("getImageAdapter")
    fun getAdapter() = adapter

    /**
     * Changes the selection mode state and starts or finishes the [ActionMode]
     * unless the fragment works in auto selection mode
     * @param enabled the state to set
     */
    fun setSelectionMode(enabled: Boolean) {
        "selectionModeChange - isSelectionMode: $enabled".d(LOG_TAG)

        getAdapter().selectionMode = enabled

        // In auto selection mode no action mode bar is shown and the selected ids are not cleared
        // when selection is turned off.
        if (!isAutoSelection) {
            if (enabled) {
                // The hosting activity must be an AppCompatActivity, otherwise this cast throws.
                actionMode = (activity as AppCompatActivity).startSupportActionMode(this)
                actionMode?.title = "${getAdapter().checkedStates?.size ?: 0}"
            } else {
                getAdapter().checkedStates?.clear()
                actionMode?.finish()
                actionMode = null
            }
        }

        // Every item is rebound so that the selection state shows or hides on all cells.
        getAdapter().notifyItemRangeChanged(0, getAdapter().itemCount)
    }

    /**
     * Shows the loaded images, and the empty view when there are none.
     */
    fun onLoaded(images: List<Image>) {
        getBinding().emptyView.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
        getAdapter().submitList(images)
    }

    /**
     * Called when the delete action of the selection mode is clicked.
     * Does nothing by default.
     */
    open fun deleteSelected() {}

}
