/*
 * Shows the user's favorites in the shared image grid. When isAutoSelection is set, the grid stays
 * in selection mode, and each tap marks or unmarks a favorite for the automatic wallpaper changer.
 * The editing LiveData on FavoritePageViewModel is the one switch for selection mode: taps, long
 * presses and the closing action mode all write to it, and its observer updates the adapter and
 * the menu. The adapter's checked states come from the view model's selectedIds, and they are
 * cleared when editing ends.
 */
package app.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity
import com.talvanix.app.wallpaper.heroes.live.R
import app.wallpaper.viewmodel.FavoritePageViewModel

class AutoWallpaperListFragment : ImageGridFragment() {
    companion object {
        const val DEFAULT_INDEX3: Int = 0
    }

    val viewModel: FavoritePageViewModel by lazy {
        ViewModelProvider(this)[FavoritePageViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the auto wallpaper changer host gets the favorites-specific empty message.
        if (activity is AutoWallpaperChangerActivity) {
            getBinding().emptyText.setText(R.string.no_favorites_wallpaper)
        }

        getAdapter().checkedStates = viewModel.selectedIds
        // Setting editing before the observers exist is not lost, because LiveData hands its
        // latest value to the editing observer once that observer is registered and active.
        if (isAutoSelection) {
            viewModel.editing.value = true
        }
        viewModel.favorites.observe(viewLifecycleOwner, Observer(::onLoaded))
        viewModel.editing.observe(viewLifecycleOwner, Observer {
            setSelectionMode(it)
            // Leaving editing clears every check. Under the changer activity, it also asks that
            // activity for the interval save.
            if (!it) {
                getAdapter().checkedStates?.clear()
                if (activity is AutoWallpaperChangerActivity) {
                    (activity as AutoWallpaperChangerActivity).requestSaveIntervalChange()
                }
            }
            getAdapter().notifyDataSetChanged()
            requireActivity().invalidateOptionsMenu()
        })
        // After a load, auto-selection re-enters editing only while no action mode is open, so a
        // reload during selection does not push another true.
        viewModel.loaded.observe(viewLifecycleOwner, Observer {
            if (isAutoSelection && actionMode == null) {
                viewModel.editing.value = true
            }
        })
        viewModel.selectAutoWallpaperFavorites()
    }

    override fun onItemClick(view: View, position: Int) {
        super.onItemClick(view, position)
        if (getAdapter().selectionMode && isAutoSelection) {
            // The checked state is read after the base click handling, and its negation is saved.
            // An item read as checked is saved with false, and an unchecked one with true.
            val isSelected = getAdapter().isItemChecked(position)
            val image = getAdapter().getItemOrNull(position)

            if (image == null) {
                return
            } else {
                viewModel.saveAutoWallpaperFavorite(image.id, !isSelected)
            }
        }
    }

    override fun onOptionClick(sortBy: Int) {
        "onOptionClick - sortBy: $sortBy".logAll()
    }

    override fun onItemLongClick(view: View, position: Int) {
        super.onItemLongClick(view, position)
        // LiveData setValue notifies observers even for an equal value, so this guard avoids
        // rerunning the selection-mode setup when editing is already on.
        if (viewModel.editing.value != true)
            viewModel.editing.value = true
        // The long press then counts as a tap, so in auto-selection it also toggles the pressed
        // item.
        onItemClick(view, position)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        super.onDestroyActionMode(mode)
        // A null value counts as not false, so it is also replaced by false.
        if (viewModel.editing.value != false)
            viewModel.editing.value = false
    }

    override fun deleteSelected() {
        viewModel.deleteSelectedFavorites()
    }
}
