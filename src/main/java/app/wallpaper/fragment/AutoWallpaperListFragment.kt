package app.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity
import com.talvanix.app.wallpaper.heroes.live.R
import app.wallpaper.viewmodel.FavoritePageViewModel

/**
 * Lists favorite images and, in auto selection, lets taps choose which favorites the automatic
 * wallpaper changer uses.
 */
class AutoWallpaperListFragment : ImageGridFragment() {
    companion object {
        const val DEFAULT_INDEX3: Int = 0
    }

    val viewModel: FavoritePageViewModel by lazy {
        ViewModelProvider(this)[FavoritePageViewModel::class.java]
    }

    override fun L(savedInstanceState: Bundle?) {
        super.L(savedInstanceState)
        i0(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside the changer screen the empty state gets its own message instead of the default
        // text.
        if (activity is AutoWallpaperChangerActivity) {
            binding.emptyText.setText(R.string.no_favorites_wallpaper)
        }

        // The adapter shares the view model's selection set, so clearing it in the editing
        // observer clears the view model's selection too.
        adapter.selectedIds = viewModel.selectedIds
        if (isAutoSelection()) {
            viewModel.editing.j(true)
        }
        viewModel.favorites.f(viewLifecycleOwner, Observer(::onLoaded))
        viewModel.editing.f(viewLifecycleOwner, Observer {
            adapter.isEditing = it
            // Turning editing off drops every selection and, in the changer screen, asks for the
            // interval to be saved.
            if (!it) {
                adapter.selectedIds.clear()
                if (activity is AutoWallpaperChangerActivity) {
                    (activity as AutoWallpaperChangerActivity).requestSaveIntervalChange()
                }
            }
            adapter.a.b()
            requireActivity().invalidateOptionsMenu()
        })
        // After each load, auto selection switches editing back on unless an action mode is open.
        viewModel.loaded.f(viewLifecycleOwner, Observer {
            if (isAutoSelection() && actionMode == null) {
                viewModel.editing.j(true)
            }
        })
        viewModel.selectAutoWallpaperFavorites()
    }

    override fun onItemClick(view: View, position: Int) {
        super.onItemClick(view, position)
        // Selection is stored only while editing with auto selection; the saved flag is the
        // inverse of the current state, so a tap toggles it.
        if (adapter.isEditing && isAutoSelection()) {
            val isSelected = adapter.isSelected(position)
            val image = adapter.getImage(position)

            if (image == null) {
                return
            } else {
                viewModel.saveAutoWallpaperFavorite(image.imageId, !isSelected)
            }
        }
    }

    override fun onOptionClick(sortBy: Int) {
        "onOptionClick - sortBy: $sortBy".logAll()
    }

    override fun onItemLongClick(view: View, position: Int) {
        super.onItemLongClick(view, position)
        // Writing only on a change keeps the editing observer from running twice.
        if (viewModel.editing.d() != true)
            viewModel.editing.l(true)
        onItemClick(view, position)
    }

    override fun onDestroyActionMode(mode: l.a_2) {
        super.onDestroyActionMode(mode)
        // Ending the action mode turns editing off, and the observer clears the selection.
        if (viewModel.editing.d() != false)
            viewModel.editing.l(false)
    }

    override fun deleteSelected() {
        viewModel.deleteSelectedFavorites()
    }
}
