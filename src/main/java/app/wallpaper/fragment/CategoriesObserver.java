/*
 * Observer for CategoryListFragment whose kind, fixed at construction, picks the reaction: kind 0
 * treats the value as the category list and hands it to the adapter, while any other kind treats
 * it as a selection-change signal and redraws every row's checked state.
 */
package app.wallpaper.fragment;

import java.util.List;

public final class CategoriesObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final CategoryListFragment owner;

    public CategoriesObserver(CategoryListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                CategoryListFragment fragment = this.owner;
                List categories = (List) value;
                int index = CategoryListFragment.INITIAL_INDEX;
                fragment.getCategoryAdapter().submitList(categories);
                break;
            }
            default: {
                CategoryListFragment fragment = this.owner;
                Boolean changed = (Boolean) value;
                int index = CategoryListFragment.INITIAL_INDEX;
                // The Boolean itself is not read; the view model's current selectedIds are copied
                // into the adapter each time.
                fragment.getCategoryAdapter().setCheckedStates(fragment.getCategoryViewModel().selectedIds);
                fragment.getCategoryAdapter().notifyItemRangeChanged(0, fragment.getCategoryAdapter().getItemCount());
            }
        }

    }
}
