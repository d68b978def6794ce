/*
 * Starts the seeded app, adds the category list fragment to MainActivity and checks each row's
 * title and image count in sortIndex order. It then taps a row and follows the started Intent into
 * CategoryActivity, checking that its grid only holds that category's images. A second test checks
 * that CategoryActivity finishes when it gets no category extra.
 */
package app.wallpaper.fragment

import android.content.Intent
import app.image.Category
import app.wallpaper.adapter.WallpaperDetailFragment
import app.wallpaper.fragment.ListsTestSupport.database
import app.wallpaper.fragment.ListsTestSupport.idleUntil
import app.wallpaper.fragment.ListsTestSupport.io
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.activity.CategoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The category list with image counts; a tap opens CategoryActivity with that category's grid. */
@RunWith(JniRobolectricTestRunner::class)
class CategoryListFragmentTest {

    @After
    fun reset() = ListsTestSupport.reset()

    @Test
    fun listShowsCountsAndTapOpensTheCategory() {
        val main = ListsTestSupport.startMain()
        // The list is expected to follow sortIndex, so the database rows are sorted the same way
        // before comparing by position.
        val categories = io { database.categoryDao().getAllCategories() }.sortedBy { it.sortIndex }
        // Counts are read from the database and become the expected "N wallpapers" text of each
        // row.
        val counts = io { categories.associate { it.id to database.imageDao().countByCategoryId(it.id) } }
        val fragment = CategoryListFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Rows and their counts fill separately, so the wait lasts until both have one entry per
        // category.
        idleUntil { fragment.getAdapter().itemCount == categories.size && fragment.getAdapter().itemCounts.size == categories.size }

        val list = fragment.getBinding().recyclerView
        // Without a layout pass, the RecyclerView has no view holders to look up.
        ListsTestSupport.layOut(list)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as WallpaperDetailFragment
        categories.forEachIndexed { position, category ->
            assertEquals(category.name, row(position).binding.title.text.toString())
            assertEquals("${counts[category.id]} wallpapers", row(position).binding.count.text.toString())
        }

        // The second row is tapped, so the extra must match categories[1].
        row(1).itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, started.component!!.className)
        val category = started.getParcelableExtra<Category>("key_category")!!
        assertEquals(categories[1], category)

        val screen = Robolectric.buildActivity(CategoryActivity::class.java, started).setup().get()
        assertEquals(category.name, screen.title.toString())
        // The grid is found by the tag "CategoryFragment_" plus the category id.
        val grid = screen.supportFragmentManager.findFragmentByTag("CategoryFragment_" + category.id) as CategoryFragment
        // The grid must reach exactly that category's stored count.
        idleUntil { grid.getAdapter().itemCount == counts[category.id] }
        assertTrue(grid.getAdapter().currentList.all { it.categoryId == category.id })
    }

    @Test
    fun categoryActivityWithoutTheExtraFinishes() {
        // No startMain runs here, so the singletons are cleared by hand.
        ListsTestSupport.reset()
        val screen = Robolectric.buildActivity(CategoryActivity::class.java, Intent()).create().get()
        // With an empty Intent there is no "key_category" extra, and the activity finishes during
        // create.
        assertTrue(screen.isFinishing)
    }
}
