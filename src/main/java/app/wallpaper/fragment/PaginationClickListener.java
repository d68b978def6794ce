/*
 * Click handler for the pagination controls of CategoryFragment. Kind 0 opens a SortFragment in
 * pagination mode with the fragment as its callback; any other kind steps to the previous page,
 * keeps the number pager on the group holding that page and may show an interstitial ad.
 */
package app.wallpaper.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import adapters.CategoryPagerAdapter;

import app.wallpaper.ads.AdManager;
import app.wallpaper.model.PageItem;

public final class PaginationClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final CategoryFragment owner;

    public PaginationClickListener(CategoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CategoryFragment fragment = this.owner;
                int index = CategoryFragment.DEFAULT_INDEX4;
                SortFragment sortFragment = new SortFragment();
                // This listener receives onOptionClick from SortClickListener when an option is
                // picked.
                sortFragment.listener = fragment;
                Bundle arguments = new Bundle();
                arguments.putBoolean("key_pagination", true);
                sortFragment.setArguments(arguments);
                FragmentManager manager = fragment.getChildFragmentManager();
                sortFragment.show(manager);
                break;
            }
            default: {
                CategoryFragment fragment = this.owner;
                int index = CategoryFragment.DEFAULT_INDEX4;
                CategoryPagerAdapter pageAdapter = fragment.getPagerAdapter();
                PageItem firstItem;
                // An empty pager adapter leaves firstItem null and the click does nothing.
                if (pageAdapter.getItemCount() == 0) {
                    firstItem = null;
                } else {
                    firstItem = pageAdapter.getCurrentList().get(0);
                }

                if (firstItem != null) {
                    int previousPage = pageAdapter.currentPage - 1;
                    // Pages are numbered from 1, so on page 1 there is no previous page and
                    // nothing happens.
                    if (previousPage >= 1) {
                        fragment.onPaginationClick(previousPage);
                        // Example: currentPage 7 and pageSize 5 give previousPage 6 and pager
                        // position (6 - 1) / 5 = 1, the second group.
                        int pagerPage = (previousPage - 1) / firstItem.pageSize;
                        // The pager scrolls, with animation, only when that group differs from the
                        // one shown.
                        if (fragment.getListBinding().viewPager.getCurrentItem() != pagerPage) {
                            fragment.getListBinding().viewPager.setCurrentItem(pagerPage, true);
                        }

                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            AdManager.getInstance().showInterstitialAds(activity, false);
                        }
                    }
                }
            }
        }

    }
}
