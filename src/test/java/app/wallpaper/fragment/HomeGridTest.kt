/*
 * Drives the home grid through a real MainActivity: the seeded rows in either sort order, the sort
 * sheet, the pagination strip with its page buttons, and taps that open previews. Each test starts
 * from reset, which tears down Glide, clears the database and preference singletons and makes them
 * again for this application. home builds the activity and returns its CategoryFragment. waitFor
 * pumps the main looper in small clock steps until a condition returns a value, and the expected
 * rows are always read fresh from the database because the start-up sync may change them.
 */
package app.wallpaper.fragment

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.image.AppPreferences
import app.image.Image
import app.image.WallpaperDatabase
import app.wallpaper.adapter.ImagePreviewFragment
import app.wallpaper.adapter.PaginationViewHolder
import com.bumptech.glide.Glide
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.activity.MainActivity
import com.talvanix.app.wallpaper.activity.PreviewActivity
import com.talvanix.app.wallpaper.activity.VideoPreviewActivity
import com.talvanix.app.wallpaper.heroes.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The home grid, its sort sheet and its page strip, reached through MainActivity. */
@RunWith(JniRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeGridTest {

    companion object {
        /**
         * The application is read anew each time, since each test gets its own application.
         */
        val app: Application get() = ApplicationProvider.getApplicationContext()

        /** Drops the singletons an earlier test's application left behind. */
        fun reset() {
            // Glide is a process-wide singleton, so it is torn down to drop the previous
            // application's instance.
            Glide.tearDown()
            ListsTestSupport.reset()
            // Made at once for this test's application: a job left running by an earlier test would
            // otherwise make them again for its own.
            AppPreferences.getInstance(app)
            WallpaperDatabase.getInstance(app)
        }

        /**
         * Each call runs the block on a new single-thread executor, which is shut down afterwards.
         * get() blocks the test until the block is done.
         */
        fun <T> io(block: () -> T): T {
            val executor = Executors.newSingleThreadExecutor()
            try {
                return executor.submit(Callable(block)).get()
            } finally {
                executor.shutdown()
            }
        }

        /**
         * Returns the first non-null value, polling for up to 60 s. Each round moves the looper
         * clock forward 20 ms and sleeps 10 ms, so background work can finish.
         */
        fun <T : Any> waitFor(value: () -> T?): T {
            val end = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < end) {
                value()?.let { return it }
                // Frames (layout, the list's diff results) wait for the clock to move.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
            // Running out of time fails the test instead of handing back null.
            throw AssertionError("timed out")
        }
    }

    private val preferences get() = AppPreferences.getInstance(app).preferences

    private fun dao() = WallpaperDatabase.getInstance(app).database.imageDao()

    @Before
    fun setUp() = reset()

    /**
     * The controller is kept so the lifecycle can be driven later, as in the return from a
     * preview.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    private fun home(): CategoryFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The fragment is added after setup, so the lookup waits until it exists.
        return waitFor { activity.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().firstOrNull() }
    }

    /** Every row, newest first (sort 2) or oldest first (sort 3). */
    private fun rows(newestFirst: Boolean = true): List<String> =
        io { dao().getAll() }.sortedBy { if (newestFirst) -it.dateAdded else it.dateAdded }.map { it.id }

    private fun grid(fragment: CategoryFragment) = fragment.getAdapter().currentList.map { it.id }

    /** Waits until the grid shows [expected] (read again each time: the start-up sync may add rows). */
    private fun waitForGrid(fragment: CategoryFragment, expected: () -> List<String>): List<String> =
        waitFor { grid(fragment).takeIf { it.isNotEmpty() && it == expected() } }

    @Test
    fun listsTheSeededWallpapersAndTheSortSheetChangesTheOrder() {
        val fragment = home()
        // Waiting on the whole newest-first table also means the seed has finished.
        val latest = waitForGrid(fragment) { rows() }
        // The start-up sync may replace some seeded rows; these stay.
        assertTrue(latest.containsAll(listOf("hero_1", "team_2", "live_1", "live_2", "villain_1")))

        fragment.getBinding().sortBy.performClick()
        val sheet = waitFor { fragment.childFragmentManager.findFragmentByTag("SortFragment") as SortFragment? }
        waitFor { sheet.view }
        // Without pagination, the sheet offers the shuffled order.
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.shuffled)!!.visibility)
        sheet.requireView().findViewById<View>(R.id.oldest)!!.performClick()

        // Tapping "oldest" stores sort 3, and the grid then follows oldest first.
        assertEquals(3, preferences.getInt("key_sort_by", 0))
        waitForGrid(fragment) { rows(newestFirst = false) }
    }

    private fun View.screenRect(): Rect {
        val at = IntArray(2).also { getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + width, at[1] + height)
    }

    @Test
    fun withPaginationTheStripShowsThePagesAndNextPreviousChangeThePage() {
        // The preference is committed synchronously before the activity starts, so the fragment
        // starts in paged mode.
        preferences.edit().putBoolean("key_pagination", true).commit()
        val fragment = home()
        val binding = fragment.getBinding()
        assertEquals(View.VISIBLE, binding.paginationLayout.visibility)
        // Added once the seed has run (it replaces the table).
        waitForGrid(fragment) { rows() }
        io {
            // Adds 400 heroes rows with dateAdded 1 to 400, enough for several pages of 198.
            dao().insertImages((1..400).map {
                Image(0, "extra_$it", "heroes", "heroes/live/v1/wallpapers/hero_1.png", "", 0, true, false, 0,
                    false, 0, null, it.toLong())
            })
        }
        // The first page holds the newest 198 rows.
        waitForGrid(fragment) { rows().take(198) }

        // Every page control lies clear of both floating buttons.
        val next = waitFor { binding.nextPage.takeIf { it.width > 0 && binding.sortBy.width > 0 } }.screenRect()
        assertFalse(Rect.intersects(next, binding.sortBy.screenRect()))
        assertFalse(Rect.intersects(next, binding.scrollTop.screenRect()))

        // Scroll-to-top shows from 300 px of scroll on, and hides back at the top.
        binding.recyclerView.scrollBy(0, 1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, binding.scrollTop.visibility)
        binding.recyclerView.scrollBy(0, -5000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, binding.scrollTop.visibility)

        // The page count rounds up. For example, 405 rows give (405 + 197) / 198 = 3 pages.
        val pages = (rows().size + 197) / 198
        // The strip has a single item that covers all pages: offset 0, count equal to the page
        // count, and total equal to the page count.
        val item = waitFor { fragment.pagerAdapter.currentList.firstOrNull()?.takeIf { it.total == pages } }
        assertEquals(listOf(0, pages), listOf(item.offset, item.count))
        val strip = binding.viewPager.getChildAt(0) as RecyclerView
        val holder = waitFor { strip.findViewHolderForAdapterPosition(0) as PaginationViewHolder? }
        val numbers = (0 until holder.binding.pages.childCount).map { holder.binding.pages.getChildAt(it) }
        assertEquals((1..pages).map { "$it" }, numbers.map { it.findViewById<TextView>(R.id.text)!!.text.toString() })
        // Page 1 starts as the selected page.
        assertEquals(listOf(true, false, false), numbers.take(3).map { it.isSelected })

        binding.nextPage.performClick()
        // currentPage counts from 1, so one tap on next moves from 1 to 2.
        assertEquals(2, fragment.pagerAdapter.currentPage)
        // Page 2 holds rows 199 to 396 of the newest-first order.
        waitForGrid(fragment) { rows().drop(198).take(198) }

        binding.previousPage.performClick()
        assertEquals(1, fragment.pagerAdapter.currentPage)
        waitForGrid(fragment) { rows().take(198) }

        // The strip's sort button opens the sheet without shuffled, which cannot be paged.
        binding.pageNumber.performClick()
        val sheet = waitFor { fragment.childFragmentManager.findFragmentByTag("SortFragment")?.view }
        // In paged mode the sheet hides shuffled, unlike the non-paged sheet in the first test.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.shuffled)!!.visibility)
    }

    @Test
    fun aTapOnALoadedCellOpensThePreviewOfAnImageOrAVideo() {
        val fragment = home()
        waitForGrid(fragment) { rows() }
        // Each id is paired with the preview screen it should open: hero_1 opens PreviewActivity
        // and live_1 opens VideoPreviewActivity.
        for ((id, screen) in listOf("hero_1" to PreviewActivity::class.java, "live_1" to VideoPreviewActivity::class.java)) {
            // Looked up each time: the start-up sync may still move the rows.
            val cell = waitFor {
                val position = grid(fragment).indexOf(id)
                // Scrolling makes the holder for that position exist. The check on the tag makes
                // sure the holder is bound to this id and not to a recycled row.
                fragment.getBinding().recyclerView.scrollToPosition(position)
                (fragment.getBinding().recyclerView.findViewHolderForAdapterPosition(position) as ImagePreviewFragment?)
                    ?.takeIf { it.binding.image.tag == id }
            }
            // The flag is cleared before each tap, so both taps start from false.
            fragment.isItemClicked = false
            cell.itemView.performClick()

            // The preview is started for a result, so it is read from the queue of activities
            // started for a result.
            val started = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(screen.name, started.component!!.className)
            assertEquals(id, started.getParcelableExtra<Image>("key_image")!!.id)
            // Back from the preview.
            controller.pause().stop().restart().start().resume()
        }
    }
}
