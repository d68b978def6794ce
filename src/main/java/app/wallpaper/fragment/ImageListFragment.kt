/*
 * Lists downloaded images in the shared grid. In auto-selection mode, each tap adds or removes a
 * download from the automatic wallpaper set through DownloadedPageViewModel. Selection mode
 * follows the view model's editing LiveData, which long presses, taps and the closing action mode
 * write to. Its observer refreshes the adapter and the menu. The grid's checks come from the view
 * model's selectedIds and are cleared when editing ends.
 */
package app.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity
import app.wallpaper.viewmodel.DownloadedPageViewModel

class ImageListFragment : ImageGridFragment() {
    companion object {
        const val DEFAULT_INDEX2: Int = 0
    }

    val viewModel: DownloadedPageViewModel by lazy {
        ViewModelProvider(this)[DownloadedPageViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // editing is set here before the adapter and observers are wired. The editing observer
        // still receives true when it is registered, since LiveData delivers the latest value.
        if (isAutoSelection) {
            viewModel.editing.value = true
        }
        getAdapter().checkedStates = viewModel.selectedIds
        viewModel.downloads.observe(viewLifecycleOwner, Observer(::onLoaded))
        viewModel.editing.observe(viewLifecycleOwner, Observer {
            setSelectionMode(it)
            // Ending selection empties the checks and, under the changer activity, asks it for the
            // interval save.
            if (!it) {
                getAdapter().checkedStates?.clear()
                if (activity is AutoWallpaperChangerActivity) {
                    (activity as AutoWallpaperChangerActivity).requestSaveIntervalChange()
                }
            }
            getAdapter().notifyDataSetChanged()
            requireActivity().invalidateOptionsMenu()
        })

        // Each finished load re-enters editing in auto-selection, unless an action mode is already
        // showing.
        viewModel.loaded.observe(viewLifecycleOwner, Observer {
            if (isAutoSelection && actionMode == null) {
                viewModel.editing.value = true
            }
        })
        viewModel.selectAutoWallpaperDownloads()
    }

    override fun onItemClick(view: View, position: Int) {
        super.onItemClick(view, position)
        if (getAdapter().selectionMode && isAutoSelection) {
            // The saved flag is the inverse of the checked state seen after the base click
            // handling: checked becomes false, and unchecked becomes true.
            val isSelected = getAdapter().isItemChecked(position)
            val image = getAdapter().getItemOrNull(position)

            // Positions with no item are ignored.
            if (image == null) {
                return
            } else {
                viewModel.saveAutoWallpaperDownload(image.id, !isSelected)
            }
        }
    }

    override fun onOptionClick(sortBy: Int) {
        "onOptionClick - sortBy: $sortBy".logAll()
    }

    override fun onItemLongClick(view: View, position: Int) {
        super.onItemLongClick(view, position)
        // The guard skips a redundant write, since setValue would notify the observer again even
        // for the same value.
        if (viewModel.editing.value != true)
            viewModel.editing.value = true
        // Forwarding the long press as a click toggles the item right away in auto-selection.
        onItemClick(view, position)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        super.onDestroyActionMode(mode)
        // null is also replaced with false here.
        if (viewModel.editing.value != false)
            viewModel.editing.value = false
    }

    override fun deleteSelected() {
        viewModel.deleteSelectedDownloads()
    }
}
