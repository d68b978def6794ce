/*
 * Observer for AutoWallpaperListFragment: kind 0 receives the image list, shows or hides the empty
 * view and submits the list, while any other kind treats the value as a selection-change signal
 * and redraws each row's checked state from the view model.
 */
package app.wallpaper.fragment;

import java.util.List;

public final class GalleryObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final AutoWallpaperListFragment owner;

    public GalleryObserver(AutoWallpaperListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // 0 is View.VISIBLE and 8 is View.GONE; the empty view stays visible only when the list
        // has size 0.
        int visibility = 0;
        switch (kind) {
            case 0: {
                AutoWallpaperListFragment fragment = this.owner;
                List images = (List) value;
                int index = AutoWallpaperListFragment.DEFAULT_INDEX3;
                int count = images.size();
                if (count > 0) {
                    visibility = 8;
                }

                fragment.getListBinding().emptyView.setVisibility(visibility);
                fragment.getImageAdapter().submitList(images);
                break;
            }
            default: {
                AutoWallpaperListFragment fragment = this.owner;
                Boolean changed = (Boolean) value;
                int index = AutoWallpaperListFragment.DEFAULT_INDEX3;
                fragment.getImageAdapter().setCheckedStates(fragment.getViewModel().selectedIds);
                // Positions 0 to itemCount cover every row, so all bound rows rebind with the new
                // states.
                fragment.getImageAdapter().notifyItemRangeChanged(0, fragment.getImageAdapter().getItemCount());
            }
        }

    }
}
