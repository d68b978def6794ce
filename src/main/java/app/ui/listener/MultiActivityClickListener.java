/*
 * Routes clicks from five screens through one View.OnClickListener, with kind fixed by the
 * constructor overload and target cast back in onClick. Kinds 0 and 1 act as back buttons. Kind 2
 * passes the clicked view and a position to the detail fragment's callback. Kind 3 opens a sort
 * sheet for a list fragment. Kind 4 moves a paged category list forward by one item, moves the
 * pager to the matching page and may show an interstitial.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import adapters.CategoryPagerAdapter;

import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity;
import com.talvanix.app.wallpaper.activity.CategoryActivity;

import app.runtime.NullChecks;
import app.wallpaper.adapter.ImageActionCallback;
import app.wallpaper.adapter.WallpaperDetailFragment;
import app.wallpaper.ads.AdManager;
import app.wallpaper.fragment.BaseListFragment;
import app.wallpaper.fragment.CategoryFragment;
import app.wallpaper.fragment.SortFragment;
import app.wallpaper.model.PageItem;

public final class MultiActivityClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public MultiActivityClickListener(AutoWallpaperChangerActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public MultiActivityClickListener(CategoryActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public MultiActivityClickListener(WallpaperDetailFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public MultiActivityClickListener(BaseListFragment target) {
        this.kind = 3;
        this.target = target;
    }

    public MultiActivityClickListener(CategoryFragment target) {
        this.kind = 4;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                AutoWallpaperChangerActivity autoWallpaperChangerActivity = (AutoWallpaperChangerActivity) this.target;
                int ignored = AutoWallpaperChangerActivity.CLINIT_MARKER;
                NullChecks.checkParameterNotNull(autoWallpaperChangerActivity, "this$0");
                autoWallpaperChangerActivity.onBackPressed();
                return;
            }
            case 1: {
                CategoryActivity categoryActivity = (CategoryActivity) this.target;
                int ignored = CategoryActivity.CLINIT_MARKER;
                NullChecks.checkParameterNotNull(categoryActivity, "this$0");
                categoryActivity.onBackPressed();
                return;
            }
            case 2: {
                WallpaperDetailFragment wallpaperDetailFragment = (WallpaperDetailFragment) this.target;
                int ignored = WallpaperDetailFragment.DEFAULT_POSITION;
                NullChecks.checkParameterNotNull(wallpaperDetailFragment, "this$0");
                ImageActionCallback imageActionCallback = wallpaperDetailFragment.callback;
                if (imageActionCallback != null) {
                    // The clicked view itself is passed on, not a view taken from a binding.
                    NullChecks.checkValueNotNull(v, "it");
                    imageActionCallback.onItemClick(v, wallpaperDetailFragment.getPosition());
                    return;
                }
                return;
            }
            case 3: {
                BaseListFragment baseListFragment = (BaseListFragment) this.target;
                int ignored = BaseListFragment.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull(baseListFragment, "this$0");
                // The list fragment becomes the sheet's listener. The sheet is shown on that
                // fragment's child fragment manager, so it belongs to the fragment rather than the
                // activity.
                SortFragment sortFragment = new SortFragment();
                sortFragment.listener = baseListFragment;
                Bundle bundle = new Bundle();
                // Pagination is switched off in the sort sheet opened from here.
                bundle.putBoolean("key_pagination", false);
                sortFragment.setArguments(bundle);
                FragmentManager fragmentManager = baseListFragment.getChildFragmentManager();
                NullChecks.checkValueNotNull(fragmentManager, "childFragmentManager");
                sortFragment.show(fragmentManager);
                return;
            }
            default: {
                CategoryFragment categoryFragment = (CategoryFragment) this.target;
                int ignored = CategoryFragment.DEFAULT_INDEX4;
                NullChecks.checkParameterNotNull(categoryFragment, "this$0");
                CategoryPagerAdapter pagerAdapter = categoryFragment.getPagerAdapter();
                // Only the first item of the current list is read, and it supplies total and
                // pageSize. An empty adapter gives null, and then the click does nothing.
                PageItem pageItem = pagerAdapter.getItemCount() == 0 ? null : pagerAdapter.getCurrentList().get(0);
                if (pageItem == null) {
                    return;
                }
                int nextPage = pagerAdapter.currentPage + 1;
                // Moving forward is allowed up to and including total. With currentPage 29 and
                // total 30, nextPage 30 passes. With currentPage 30 it stops.
                if (pageItem.total >= nextPage) {
                    categoryFragment.onPaginationClick(nextPage);
                    // Turns the one-based number into a zero-based pager index. nextPage 11 with
                    // pageSize 10 gives (11 - 1) / 10 = 1, and nextPage 10 gives 0.
                    int pageIndex = (nextPage - 1) / pageItem.pageSize;
                    // The pager moves, with animation, only when it is not already on that page.
                    if (categoryFragment.getListBinding().viewPager.getCurrentItem() != pageIndex) {
                        categoryFragment.getListBinding().viewPager.setCurrentItem(pageIndex, true);
                    }
                    FragmentActivity activity = categoryFragment.getActivity();
                    // A fragment with no activity skips only the ad step. The page change above
                    // has already been made.
                    if (activity == null) {
                        return;
                    }
                    AdManager.Companion.getInstance().showInterstitialAds(activity, false);
                    return;
                }
                return;
            }
        }
    }
}
