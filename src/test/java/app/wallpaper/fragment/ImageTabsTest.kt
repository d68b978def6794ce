/*
 * Opens the favourites and downloaded tabs of a freshly seeded MainActivity, marks rows through
 * the DAO and waits for each tab's list order. It then long-presses the first cell and deletes
 * through the action mode. Deleting only clears the flag of that tab: the row stays, keeps its
 * other flag, and the action mode ends.
 */
package app.wallpaper.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.fragment.ListsTestSupport.database
import app.wallpaper.fragment.ListsTestSupport.idleUntil
import app.wallpaper.fragment.ListsTestSupport.io
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.heroes.live.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The favourites and downloaded tabs list their images; long press, select, delete. */
@RunWith(JniRobolectricTestRunner::class)
class ImageTabsTest {

    @After
    fun reset() = ListsTestSupport.reset()

    /**
     * The ids come from the adapter's current list, which is what the tab is showing.
     */
    private fun ids(fragment: ImageGridFragment) = fragment.getAdapter().currentList.map { it.id }

    /** Long-presses the cell at [position] (entering selection), then deletes through the action mode. */
    private fun selectAndDelete(fragment: ImageGridFragment, position: Int) {
        val list = fragment.getBinding().recyclerView
        ListsTestSupport.layOut(list)
        // A long press starts selection with that cell selected. The action mode's title is the
        // number selected, here "1".
        list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        val mode = fragment.actionMode!!
        assertEquals("1", mode.title.toString())
        // Delete runs through the action mode's menu, the same path as a tap on the menu item.
        mode.menu.performIdentifierAction(R.id.action_delete, 0)
    }

    @Test
    fun favouritesListNewestFirstAndDeleteRemovesOnlyTheSelected() {
        val main = ListsTestSupport.startMain()
        // Tab 1 holds the favourites list.
        val favourites = ListsTestSupport.tab<AutoWallpaperListFragment>(main, 1)
        // The tab must first show its empty view and text before any rows are marked.
        idleUntil { favourites.getBinding().emptyView.visibility == View.VISIBLE }
        assertTrue(favourites.getBinding().emptyText.text.isNotEmpty())

        io {
            database.imageDao().setFavourite("hero_1", true, 1_000)
            database.imageDao().setFavourite("villain_1", true, 2_000)
        }
        // Newest favourite first: 2000 comes before 1000.
        idleUntil { ids(favourites) == listOf("villain_1", "hero_1") }
        // A view made again shows the same list (and is the one selected from below).
        ListsTestSupport.remakeView(favourites)
        // The remade view must reuse the same adapter, so the selection and delete below act on
        // the list already loaded.
        assertSame(favourites.getAdapter(), favourites.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter)
        assertEquals(View.GONE, favourites.getBinding().emptyView.visibility)

        // Position 0 is villain_1, the newest favourite.
        selectAndDelete(favourites, 0)
        idleUntil { ids(favourites) == listOf("hero_1") }
        // The row itself stays, and only isFavourite turns false.
        assertFalse(io { database.imageDao().getById("villain_1")!! }.isFavourite)
        assertNull(favourites.actionMode)
    }

    @Test
    fun downloadedListsAndDeleteClearsOnlyTheDownloadedFlag() {
        val main = ListsTestSupport.startMain()
        // Tab 2 holds the downloaded list.
        val downloads = ListsTestSupport.tab<ImageListFragment>(main, 2)
        idleUntil { downloads.getBinding().emptyView.visibility == View.VISIBLE }

        io {
            database.imageDao().setFavourite("hero_1", true, 500)
            database.imageDao().setDownloaded("hero_1", true, 3_000)
            database.imageDao().setDownloaded("villain_1", true, 1_000)
        }
        // Download times of 3000 and 1000 order the list hero_1, villain_1.
        idleUntil { ids(downloads) == listOf("hero_1", "villain_1") }

        selectAndDelete(downloads, 0)
        idleUntil { ids(downloads) == listOf("villain_1") }
        // hero_1 was also a favourite, so deleting it from downloads must leave that flag set.
        val kept = io { database.imageDao().getById("hero_1")!! }
        assertFalse(kept.isDownloaded)
        assertTrue(kept.isFavourite)
    }
}
