/*
 * Inflates the sort sheet and attaches a SortClickListener to each option row, carrying this
 * fragment and the option's code; the host sets listener and opens the sheet through show.
 */
package app.wallpaper.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talvanix.app.wallpaper.heroes.live.R

/**
 * The sort sheet: shuffled (1), latest (2) and oldest (3). A click stores the choice in
 * key_sort_by and tells [listener] (see [SortClickListener]). Opened with key_pagination set,
 * it leaves out shuffled, which cannot be paged.
 */
class SortFragment : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    interface Callback {
        fun onOptionClick(sortBy: Int)
    }

    @JvmField
    var listener: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_sort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a local so the pagination check below can hide it; requireViewById throws when
        // the layout lacks the id.
        val shuffled = ViewCompat.requireViewById<View>(view, R.id.shuffled)
        shuffled.setOnClickListener(SortClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.latest).setOnClickListener(SortClickListener(this, 2))
        ViewCompat.requireViewById<View>(view, R.id.oldest).setOnClickListener(SortClickListener(this, 3))
        // A missing arguments bundle or a missing key both count as false, so shuffled stays
        // visible.
        if (arguments?.getBoolean("key_pagination", false) == true) {
            shuffled.visibility = View.GONE
        }
    }

    fun show(manager: FragmentManager) {
        // The fixed tag "SortFragment" lets the FragmentManager find the open sheet by tag.
        show(manager, "SortFragment")
    }
}
