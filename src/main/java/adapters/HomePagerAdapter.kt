package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvanix.app.wallpaper.heroes.live.R
import app.wallpaper.fragment.AutoWallpaperListFragment
import app.wallpaper.fragment.CategoryFragment
import app.wallpaper.fragment.ImageListFragment
import app.wallpaper.fragment.SettingsFragment

class HomePagerAdapter(fragmentActivity: FragmentActivity) :
  FragmentStateAdapter(fragmentActivity) {
  /**
   * The makers of the fragments; their order sets the page order. createFragment builds a new
   * instance each time, as the pager asks again for a page that it removed or restores.
   */
  val fragments: ArrayList<() -> Fragment>

  init {
    // Tab titles, built but not kept
    val titles: ArrayList<Int> = arrayListOf(
      R.string.home,
      R.string.favorites,
      R.string.downloaded,
      R.string.settings
    )
    fragments = arrayListOf(
      { CategoryFragment.newInstance("") },
      ::AutoWallpaperListFragment,
      ::ImageListFragment,
      ::SettingsFragment
    )
  }

  override fun getItemCount(): Int = fragments.size

  /**
   * position must be 0 to 3; anything else throws from the list lookup.
   */
  override fun createFragment(position: Int): Fragment = fragments[position]()
}
