package app.wallpaper.fragment

import androidx.fragment.app.Fragment

/**
 * Abstract base Fragment class for those fragments that have a specified layout and
 * want to pass it via constructor.
 *
 * Extends [Fragment] class
 * @param layoutId the layout resource that is inflated as the fragment's view
 */
abstract class BaseLayoutFragment(layoutId: Int) : Fragment(layoutId)
