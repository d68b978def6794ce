/*
 * Builds MainActivity and checks the bottom bar's four tab titles and the pager's page count. It
 * then selects a tab, recreates the activity and checks that both the bar and the pager come back
 * on that tab.
 */
package com.talvanix.app.wallpaper.activity

import android.os.Looper
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.wallpaper.fragment.HomeGridTest
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.heroes.live.R
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The start screen (the four tabs of the bottom bar, kept across recreation). */
@RunWith(JniRobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun showsFourTabsAndKeepsTheSelectedOneAcrossRecreation() {
        HomeGridTest.reset()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val bar = controller.get().findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar)!!
        assertEquals(listOf("Home", "Favorites", "Downloaded", "Settings"), bar.tabs.map { it.title })
        assertEquals(4, controller.get().findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.itemCount)

        bar.selectTabAt(2)
        // Runs the main looper so the tab change reaches the pager.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, controller.get().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)

        // Destroys the activity and builds a new one from its saved state; controller.get() then
        // returns the new instance.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = controller.get()
        assertEquals(2, restored.findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar)!!.selectedIndex)
        assertEquals(2, restored.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)

        // The pager may ask again for a page it removed: each ask must get a fragment not yet added.
        val adapter = restored.findViewById<ViewPager2>(R.id.view_pager)!!.adapter as FragmentStateAdapter
        assertNotSame(adapter.createFragment(0), adapter.createFragment(0))
    }
}
