/*
 * Observer for ImageListFragment: kind 0 shows the image list, with the empty view only when it
 * has no items, and any other kind redraws checked states after the view model's selection
 * changes.
 */
package app.wallpaper.fragment;

import java.util.List;

public final class ListObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final ImageListFragment owner;

    public ListObserver(ImageListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        int visibility = 0;
        switch (kind) {
            case 0: {
                ImageListFragment fragment = this.owner;
                List images = (List) value;
                int index = ImageListFragment.DEFAULT_INDEX2;
                int count = images.size();
                if (count > 0) {
                    // 8 is View.GONE; with an empty list visibility stays 0, View.VISIBLE.
                    visibility = 8;
                }

                fragment.getListBinding().emptyView.setVisibility(visibility);
                fragment.getImageAdapter().submitList(images);
                break;
            }
            default: {
                ImageListFragment fragment = this.owner;
                Boolean changed = (Boolean) value;
                int index = ImageListFragment.DEFAULT_INDEX2;
                // The Boolean is only a signal; the checked states come from selectedIds each
                // time, then every row rebinds.
                fragment.getImageAdapter().setCheckedStates(fragment.getViewModel().selectedIds);
                fragment.getImageAdapter().notifyItemRangeChanged(0, fragment.getImageAdapter().getItemCount());
            }
        }

    }
}
