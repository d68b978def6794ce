/*
 * Shows one category's images in a ViewPager2 fed by CategoryPagerAdapter, with optional
 * page-by-page navigation. The category id travels in the fragment arguments into
 * HomePageViewModelFactory. The view model's LiveData then drive the images, the item count and
 * whether the pagination controls show. The previous button, the next button and the adapter's
 * pagination callback all meet in onPaginationClick, which keeps the adapter's 1-based currentPage
 * in step with the view model's 0-based page. Sort choices and page changes also each request an
 * interstitial ad from AdManager.
 */
package app.wallpaper.fragment

import adapters.CategoryPagerAdapter
import app.wallpaper.ads.AdManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.MultiActivityClickListener
import app.wallpaper.viewmodel.HomePageViewModel
import app.wallpaper.viewmodel.HomePageViewModelFactory

class CategoryFragment : ImageGridFragment(), CategoryPagerAdapter.PaginationListener {
    companion object {
        const val DEFAULT_INDEX4: Int = 0

        /**
         * An empty category id leaves key_has_app_bar unset, so only a non-empty id sets it to
         * true.
         */
        fun newInstance(categoryId: String): Fragment {
            val fragment = CategoryFragment()
            val args = Bundle()
            args.putString("key_category_id", categoryId)
            if (categoryId.isNotEmpty()) {
                args.putBoolean("key_has_app_bar", true)
            }
            fragment.arguments = args
            return fragment
        }
    }

    val viewModel: HomePageViewModel by lazy {
        // Reading viewModel before arguments are set throws. A missing id falls back to an empty
        // string.
        val args = arguments
            ?: throw IllegalStateException("Fragment ${this} does not have any arguments.")
        val categoryId = args.getString("key_category_id") ?: ""
        ViewModelProvider(
            this,
            HomePageViewModelFactory(
                requireActivity().application,
                categoryId
            )
        )[HomePageViewModel::class.java]
    }

    /**
     * The adapter receives this fragment, which implements
     * CategoryPagerAdapter.PaginationListener.
     */
    val pagerAdapter by lazy { CategoryPagerAdapter(this) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().viewPager.apply {
            // ViewPager2 keeps up to three pages on each side of the current one created.
            offscreenPageLimit = 3
            adapter = pagerAdapter
        }
        viewModel.images.observe(viewLifecycleOwner, Observer {
            ImageObserver(this, 0).onChanged(it)
        })
        viewModel.paginationEnabled.observe(viewLifecycleOwner, Observer {
            getBinding().paginationLayout.isVisible = it
            // While pagination shows, swiping is turned off, so the page changes only through the
            // controls.
            getBinding().viewPager.isUserInputEnabled = !it
        })
        viewModel.itemCount.observe(viewLifecycleOwner, Observer {
            ImageObserver(this, 1).onChanged(it)
        })
        getBinding().previousPage.setOnClickListener {
            val savedPage = pagerAdapter.currentPage
            // Pages start at 1, so on the first page the back button does nothing.
            if (savedPage == 1) return@setOnClickListener
            onPaginationClick(savedPage - 1)
        }
        getBinding().pageNumber.setOnClickListener(
            PaginationClickListener(this, 0)
        )
        getBinding().nextPage.setOnClickListener {
            val savedPage = pagerAdapter.currentPage
            // With an empty list the last page is 0. The call below still runs, but
            // onPaginationClick returns at once because the adapter has no items. For example, on
            // page 5 of 5 the click is ignored, and on page 4 it moves to 5.
            val lastPage = pagerAdapter.currentList.firstOrNull()?.total ?: 0
            // Stops on the last page, the total page count the strip items carry.
            if (savedPage == lastPage) return@setOnClickListener
            onPaginationClick(savedPage + 1)
        }
    }

    override fun onOptionClick(sortBy: Int) {
        "onOptionClick - sortBy: $sortBy".logAll()
        // The second slot of the pair is fixed at 0 for every sort choice.
        viewModel.sortSelection.setValue(
            Pair(
                first = sortBy,
                second = 0
            )
        )

        // Without an attached activity the ad step is skipped; the sort has already been applied.
        val activity = this.activity ?: return
        AdManager.getInstance()
            .showInterstitialAds(
                activity,
                false
            )
    }

    override fun onPaginationClick(page: Int) {
        "onPaginationClick - page: $page".logAll()
        // An empty adapter ignores page requests, leaving currentPage unchanged.
        if (pagerAdapter.itemCount == 0) return
        pagerAdapter.currentPage = page
        // Rebinds all items after currentPage changes.
        pagerAdapter.notifyDataSetChanged()
        // The view model counts from 0, so page 3 here becomes setPage(2).
        viewModel.setPage(page - 1)

        val activity = this.activity ?: return
        AdManager.getInstance()
            .showInterstitialAds(
                activity,
                false
            )
    }
}
