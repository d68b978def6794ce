package app.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvanix.app.wallpaper.heroes.live.R
import databinding.BaseListBinding
import app.ui.listener.ActionClickListener
import app.ui.listener.MultiActivityClickListener
import kotlin.math.max
import kotlin.math.min

/**
 * Abstract base [Fragment] for list fragments.
 *
 * Extends [BaseLayoutFragment] class.
 * Implements [SortFragment.Callback] interface.
 */
abstract class BaseListFragment :
    BaseLayoutFragment(R.layout.fragment_base_list), SortFragment.Callback {

    /**
     * A flag that blocks further click actions once an item has been clicked;
     * it is reset in [onStart]
     */
    @JvmField
    var isItemClicked = false

    /**
     * A [BaseListBinding] containing the all views within the fragment's parent layout.
     */
    private val binding: BaseListBinding
        get() = BaseListBinding.bind(requireView())

    /**
     * A [View] object indicating an app bar if the Fragment has one
     */
    private val appBarLayout: View? by lazy {
        activity?.findViewById(R.id.app_bar_layout)
    }

    /**
     * A [Boolean] flag determines the existence of the app bar
     */
    private val hasAppBar: Boolean by lazy {
        // Defaults to false when the fragment has no arguments.
        arguments?.getBoolean("key_has_app_bar", false) ?: false
    }

    /**
     * A [Boolean] flag read from the arguments that tells whether the fragment
     * works in auto selection mode.
     */
    val isAutoSelection: Boolean by lazy {
        arguments?.getBoolean("key_auto_selection") ?: false
    }

    /**
     * {@inheritDoc}
     */
    override fun onStart() {
        super.onStart()
        // Returning to this screen re-enables item clicks that were blocked while another screen
        // was being opened.
        isItemClicked = false
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.scrollTop.show()
        binding.scrollTop.setOnClickListener(ActionClickListener(this))

        binding.sortBy.setOnClickListener(MultiActivityClickListener(this@BaseListFragment))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // A non-null tag on the scroll-to-top button means its visibility is being managed
                // elsewhere, so the scroll offset rule is skipped.
                if (binding.scrollTop.tag == null) {
                    // The button shows from 300 pixels of vertical scroll offset on, and hides
                    // near the top.
                    if (view.computeVerticalScrollOffset() >= 300)
                        binding.scrollTop.show()
                    else
                        binding.scrollTop.hide()
                }

                if (hasAppBar) {
                    appBarLayout?.let { appBar ->
                        val appBarY = appBar.translationY
                        when {
                            dy >= 0 -> {
                                // Scrolling down slides the app bar up by dy until it is fully
                                // hidden at minus its bottom edge, e.g. bottom 168 and
                                // translationY -150 with dy 40 gives max(-190, -168) = -168.
                                if (appBarY > -appBar.bottom)
                                    appBar.translationY =
                                        max(appBarY - dy, -appBar.bottom.toFloat())
                            }

                            // Scrolling up brings the app bar back down by dy, clamped so it never
                            // moves below its resting position at 0.
                            0f >= appBarY -> {
                                appBar.translationY = min(appBarY - dy, 0f)
                            }
                        }
                    }
                }

                if (binding.paginationLayout.visibility == View.VISIBLE) {
                    when {
                        dy > 0 -> {
                            setBottomBarVisible(false)
                        }
                        // Small upward scrolls between -1 and -10 pixels leave the bar as it is,
                        // so jitter does not make it flicker.
                        dy == 0 || dy < -10 -> {
                            setBottomBarVisible(true)
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the [BaseListBinding] object associated with this fragment's view.
     */
    @JvmName("getListBinding")
    fun getBinding() = binding

    /**
     * Returns the [hasAppBar] flag of this [Fragment] instance
     * which determines if app-bar exists or not.
     */
    fun hasAppBar() = hasAppBar

    companion object Helpers {
        const val DEFAULT_INDEX: Int = 0

        /**
         * Changes (shows or hides) the [BaseListBinding.paginationLayout]'s position
         * @param show the state to set
         */
        @JvmStatic
        private fun BaseListFragment.setBottomBarVisible(show: Boolean) {
            // The tag stores the last requested state, so repeated scroll events with the same
            // direction start no new animation.
            if (binding.paginationLayout.tag != show) {
                binding.paginationLayout.tag = show
                binding.paginationLayout.animate().apply {
                    // Hiding moves the layout down by its own top offset rather than by its
                    // height.
                    translationY(
                        if (show)
                            0f
                        else
                            binding.paginationLayout.top.toFloat()
                    )
                    setDuration(400).start()
                }
            }
        }
    }
}
