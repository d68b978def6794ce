package app.wallpaper.fragment

import adapters.CategoryAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.adapter.ImageActionCallback
import com.talvanix.app.wallpaper.activity.CategoryActivity
import com.talvanix.app.wallpaper.heroes.live.R
import decoration.ListItemDecoration
import observer.CategoryCountsObserver
import app.wallpaper.viewmodel.CategoryPageViewModel

/**
 * A [Fragment] object which extends base fragment class and [ActionClickListenerCallback]
 * interface to show a linear [RecyclerView] list of categories through a [CategoryListAdapter]
 */
class CategoryListFragment : BaseListFragment(), ImageActionCallback {
    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    /**
     * The category page model class which covers the logic that
     * actions in this fragment require.
     */
    private val viewModel: CategoryPageViewModel by lazy {
        ViewModelProvider(this)[CategoryPageViewModel::class.java]
    }

    /**
     * A [CategoryListAdapter] instance to show a dynamic [RecyclerView]
     * list of category items.
     */
    private val adapter: CategoryAdapter by lazy {
        CategoryAdapter(this)
    }

    /**
     * {@inheritDoc}
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(false)

    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().recyclerView.apply {

            addItemDecoration(
                ListItemDecoration(
                    requireContext(),
                    hasAppBar(),
                    0
                )
            )
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            adapter = this@CategoryListFragment.getAdapter()
        }

        // The adapter shares the selection map held by the view model, so selections survive
        // configuration changes.
        getAdapter().checkedStates = viewModel.selectedIds

        // Auto selection mode starts in selection mode, both in the view model and in the adapter.
        if (isAutoSelection) {
            viewModel.editing.value = true
            getAdapter().selectionMode = true
        }

        viewModel.categories.observe(
            viewLifecycleOwner,
            CategoriesObserver(this, 0)
        )

        viewModel.categoryCounts.observe(
            viewLifecycleOwner,
            CategoryCountsObserver(this)
        )

        viewModel.loaded.observe(
            viewLifecycleOwner,
            CategoriesObserver(this, 1)
        )
        // Observers are attached before loading so the first results are delivered to them.
        viewModel.loadCategories()

    }

    /**
     * Opens the clicked category, or toggles its selection in auto selection mode
     */
    override fun onItemClick(view: View, position: Int) {
        "onItemClick - position: $position".d(LOG_TAG)

        val item = getAdapter().run {
            // Out-of-range positions, such as a click that arrives during a list update, end the
            // method early.
            if (position >= 0 && position < itemCount)
                currentList[position]
            else null
        } ?: return

        if (getAdapter().selectionMode && isAutoSelection) {
            // The state is read before toggling, so the view model receives the state the item had
            // prior to this click.
            val selected = getAdapter().isItemChecked(position)

            getAdapter().currentList[position]?.let { category ->
                getAdapter().run {
                    if (isItemChecked(position))
                        checkedStates?.remove(category.id)
                    else
                        checkedStates?.put(category.id, true)

                    notifyItemChanged(position)
                }
            }


            // In auto selection mode a click only changes the saved categories and never opens the
            // category screen.
            viewModel.saveAutoWallpaperCategory(item.id, selected)
            return
        }

        if (!isItemClicked) {
            // Blocks further clicks until onStart runs again after returning from the category
            // screen.
            isItemClicked = true

            activity?.let {
                startActivity(
                    Intent(it, CategoryActivity::class.java).putExtra(
                        "key_category",
                        item
                    )
                )

                it.overridePendingTransition(
                    R.anim.slide_in_up,
                    R.anim.alpha_out
                )
            }
        }
    }

    /**
     * Logs the chosen sort option
     */
    override fun onOptionClick(sortBy: Int) {
        "onOptionClick - sortBy: $sortBy".d(LOG_TAG)
    }

    /**
     * Logs the long clicked position
     */
    override fun onItemLongClick(view: View, position: Int) {
        "onItemLongClick - position: $position".d(LOG_TAG)
    }

    /**
     * Returns the [CategoryListAdapter] object associates to this [Fragment] instance
     */
    @JvmName("getCategoryAdapter")
    fun getAdapter() = adapter


    /**
     * Returns the [CategoryPageViewModel] object associates to this [Fragment] instance
     */
    @JvmName("getCategoryViewModel")
    fun getViewModel() = viewModel
}
